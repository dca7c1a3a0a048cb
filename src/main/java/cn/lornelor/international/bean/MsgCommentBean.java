/*
 * Holds one comment message: the article id and title, the comment id and type, the commenting
 * user id, nickname and dxnumId, the parent comment id and a type string. All values are strings
 * with getters only, so any unset one reads as null.
 */
package cn.lornelor.international.bean;

public class MsgCommentBean {
    private String articleId;
    private String articleTitle;
    private String commentId;
    private String commentType;
    private String commentUserId;
    private String dxnumId;
    private String nickname;
    private String parentCommentId;
    private String type;

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getDxnumId() {
        return dxnumId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public String getType() {
        return type;
    }
}
