/*
 * Wraps a ChannelsBean, which has a getter but no setter, so it is fixed at construction.
 */
package cn.lornelor.international.event;

import cn.lornelor.international.bean.ChannelsBean;

public class PodCastGetChannelEvent {
    private ChannelsBean channelsBean;

    public ChannelsBean getChannelsBean() {
        return channelsBean;
    }

    public PodCastGetChannelEvent(ChannelsBean channelsBean) {
        this.channelsBean = channelsBean;
    }
}
