/*
 * Holds one page of subscriptions with the page number, total and page count. Each ContentBean
 * keeps a channel id next to a ChannelsBean; the two are only held side by side and are never
 * checked against each other.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class PodCastSubscribeBean {
    private List<ContentBean> content;
    private int pageNo;
    private int total;
    private int totalPage;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class ContentBean {
        private ChannelsBean channelDto;
        private String channelId;

        public ChannelsBean getChannelDto() {
            return channelDto;
        }

        public String getChannelId() {
            return channelId;
        }
    }
}
