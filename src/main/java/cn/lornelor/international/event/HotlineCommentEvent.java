package cn.lornelor.international.event;

/**
 * Posted after a comment on a hotline article is sent; id is the article id whose comment count
 * goes up by one.
 */
public class HotlineCommentEvent {
    private String id;

    public HotlineCommentEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
