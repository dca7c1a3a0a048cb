/*
 * Wraps a list of ChannelsBean items behind one getter.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class ListChannelsBean {
    private List<ChannelsBean> items;

    public List<ChannelsBean> getItems() {
        return items;
    }
}
