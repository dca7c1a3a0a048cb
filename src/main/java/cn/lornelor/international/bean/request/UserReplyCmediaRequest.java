/*
 * Mutable holder of three strings for a reply request: the reply content, the cmediaId and the
 * hlId. Each value is null until its setter runs, and the field names match those in
 * FivveStarRequest.
 */
package cn.lornelor.international.bean.request;

public class UserReplyCmediaRequest {

    private String authorReplyContent;//回复内容
    private String cmediaId;//投稿id
    private String hlId;//回复人id

    public String getAuthorReplyContent() {
        return authorReplyContent;
    }

    public void setAuthorReplyContent(String authorReplyContent) {
        this.authorReplyContent = authorReplyContent;
    }

    public String getCmediaId() {
        return cmediaId;
    }

    public void setCmediaId(String cmediaId) {
        this.cmediaId = cmediaId;
    }

    public String getHlId() {
        return hlId;
    }

    public void setHlId(String hlId) {
        this.hlId = hlId;
    }
}
