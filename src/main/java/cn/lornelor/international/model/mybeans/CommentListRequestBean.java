/*
 * Request parameters for a comment list, with page and pageSize kept as strings. The constructors
 * fill in the ids and the paging, and dxhId and replyToCommentId are set afterwards.
 */
package cn.lornelor.international.model.mybeans;

public class CommentListRequestBean {
    private String appFusionId;
    private String commentId;
    private String dxhId;
    private String page;
    private String pageSize;
    private String replyToCommentId;
    private String userId;

    /**
     * Leaves appFusionId, userId, dxhId and replyToCommentId null until they are set.
     */
    public CommentListRequestBean(String commentId, String page, String pageSize) {
        this.commentId = commentId;
        this.page = page;
        this.pageSize = pageSize;
    }

    public CommentListRequestBean(String appFusionId, String commentId, String page, String pageSize, String userId) {
        this.appFusionId = appFusionId;
        this.commentId = commentId;
        this.page = page;
        this.pageSize = pageSize;
        this.userId = userId;
    }

    public void setDxhId(String dxhId) {
        this.dxhId = dxhId;
    }

    public void setReplyToCommentId(String replyToCommentId) {
        this.replyToCommentId = replyToCommentId;
    }
}
