package cn.lornelor.international.bean.request;

public class RequestUserBehaviorList {
    private String objectId;
    private double pageNum;
    private double pageSize;
    private String userId;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPageNum(double pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(double pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
