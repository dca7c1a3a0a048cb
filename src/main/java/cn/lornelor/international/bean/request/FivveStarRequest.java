/*
 * Mutable holder of three strings for an appraisal request: the appraisal text, the cmediaId and
 * the hlId. It has no constructor arguments, so each value stays null until its setter runs.
 */
package cn.lornelor.international.bean.request;

public class FivveStarRequest {

    private String authorAppraise;//作者对用户的评价
    private String cmediaId;//用户投稿id
    private String hlId;//用户id

    public String getAuthorAppraise() {
        return authorAppraise;
    }

    public void setAuthorAppraise(String authorAppraise) {
        this.authorAppraise = authorAppraise;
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
