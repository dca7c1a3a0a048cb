/*
 * Filter and paging parameters for a track query: a begin and end date, keywords, an organisation
 * id, a hotline flag, and page number and size, all set through setters with no getters.
 */
package cn.lornelor.international.bean.request;

public class TrackRequest {
    private String beginDate;
    private String endDate;
    /**
     * hotlineFlag, pageNo and pageSize are ints, so each stays 0 unless its setter is called.
     */
    private int hotlineFlag;
    private String keywords;
    private String orgId;
    private int pageNo;
    private int pageSize;

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHotlineFlag(int hotlineFlag) {
        this.hotlineFlag = hotlineFlag;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
