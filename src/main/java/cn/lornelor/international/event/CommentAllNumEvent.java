/*
 * Holds a comment count together with the article id it belongs to. Both are set at construction.
 */
package cn.lornelor.international.event;

/**
 * Description:评论数量变化
 */
public class CommentAllNumEvent {
    public int num;
    public String articleId;

    public CommentAllNumEvent(int num, String articleId) {
        this.num = num;
        this.articleId = articleId;
    }
}
