/*
 * Read-only holder of four strings (articleId, channelId, title and typeId); it has no setters and
 * only the default constructor.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventCommentBean {
    private String articleId;
    private String channelId;
    private String title;
    private String typeId;

    public String getArticleId() {
        return articleId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
    }
}
