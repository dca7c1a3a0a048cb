/*
 * One page of DisclosureBean entries, together with the total number of pages.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class BaoliaoListBean {
    private List<DisclosureBean> content;
    private int totalPage;

    public List<DisclosureBean> getContent() {
        return content;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
