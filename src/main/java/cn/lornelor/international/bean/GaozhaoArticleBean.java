/*
 * A channel with its code, id and name, a list of NewsItem articles and a listHide flag.
 */
package cn.lornelor.international.bean;

import cn.lornelor.international.model.mybeans.NewsItem;
import java.util.List;

public class GaozhaoArticleBean {
    private String channelCode;
    private String channelId;
    private String channelName;
    /**
     * content has a getter only, so the article list can be read from this object but not replaced
     * through it.
     */
    private List<NewsItem> content;
    private boolean listHide;

    /**
     * channelCode has a setter but no getter, so nothing in this class reads it back.
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public List<NewsItem> getContent() {
        return content;
    }

    public boolean isListHide() {
        return listHide;
    }

    public void setListHide(boolean listHide) {
        this.listHide = listHide;
    }
}
