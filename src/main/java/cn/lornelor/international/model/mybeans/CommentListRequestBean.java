package cn.lornelor.international.model.mybeans;

public class CommentListRequestBean {
    private String dxhId;
    private String replyToCommentId;

    public void setDxhId(String dxhId) {
        this.dxhId = dxhId;
    }

    public void setReplyToCommentId(String replyToCommentId) {
        this.replyToCommentId = replyToCommentId;
    }
}
