/*
 * A mutable parameter bag for a comment: the article's id, title and type, the comment text and
 * picture, the commenter's id, nickname and icon, the reply targets, and several flags. Every
 * field is a primitive or a String, so default Java serialization covers the whole object. Several
 * fields have only setters, so they can be filled in but not read back through this class.
 */
package cn.lornelor.international.model.mybeans;

import java.io.Serializable;

public class CommentParam implements Serializable {
    private boolean allowRepeat;
    private String appFusionId;
    private String articleId;
    private String articleTitle;
    private String articleType;
    private String comment;
    /**
     * commentAuditFlag holds whatever the caller sets, and nothing here changes it.
     */
    private int commentAuditFlag;
    private int commentType;
    private String commentUserId;
    private boolean dxhMsg;
    private String dxhMsgType;
    private String icon;
    /**
     * isDXH is a String while dxhMsg is a boolean, and the two are set independently.
     */
    private String isDXH;
    private String moudleId;
    private String nickName;
    /**
     * parentCommentId, replyToComment, replyToUserId and replyToUserNickname have separate setters
     * and stay null until set, so each one a reply needs must be filled in on its own.
     */
    private String parentCommentId;
    private String picUrl;
    private long playMoment;
    private boolean publishFirst;
    private String replyToComment;
    private String replyToUserId;
    private String replyToUserNickname;
    /**
     * source and commentType are ints with no range check, so any value passes through.
     */
    private int source;
    private String tenantId;
    /**
     * -1 marks typeId as not set, since a long field would otherwise default to 0. Check it
     * against -1, not 0, to tell whether it was assigned.
     */
    private long typeId = -1;

    public void setAllowRepeat(boolean allowRepeat) {
        this.allowRepeat = allowRepeat;
    }

    public void setAppFusionId(String appFusionId) {
        this.appFusionId = appFusionId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getCommentAuditFlag() {
        return commentAuditFlag;
    }

    public void setCommentAuditFlag(int commentAuditFlag) {
        this.commentAuditFlag = commentAuditFlag;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public boolean isDxhMsg() {
        return dxhMsg;
    }

    public void setDxhMsg(boolean dxhMsg) {
        this.dxhMsg = dxhMsg;
    }

    public void setDxhMsgType(String dxhMsgType) {
        this.dxhMsgType = dxhMsgType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsDXH(String isDXH) {
        this.isDXH = isDXH;
    }

    public String getMoudleId() {
        return moudleId;
    }

    public void setMoudleId(String moudleId) {
        this.moudleId = moudleId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlayMoment(long playMoment) {
        this.playMoment = playMoment;
    }

    public boolean isPublishFirst() {
        return publishFirst;
    }

    public void setPublishFirst(boolean publishFirst) {
        this.publishFirst = publishFirst;
    }

    public String getReplyToComment() {
        return replyToComment;
    }

    public void setReplyToComment(String replyToComment) {
        this.replyToComment = replyToComment;
    }

    public String getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(String replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public String getReplyToUserNickname() {
        return replyToUserNickname;
    }

    public void setReplyToUserNickname(String replyToUserNickname) {
        this.replyToUserNickname = replyToUserNickname;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }
}
