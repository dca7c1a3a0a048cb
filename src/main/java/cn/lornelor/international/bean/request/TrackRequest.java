package cn.lornelor.international.bean.request;

public class TrackRequest {
    private String beginDate;
    private String endDate;
    private double hotlineFlag;
    private String keywords;
    private String orgId;
    private double pageNo;
    private double pageSize;

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHotlineFlag(double hotlineFlag) {
        this.hotlineFlag = hotlineFlag;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPageNo(double pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(double pageSize) {
        this.pageSize = pageSize;
    }
}
