/*
 * Holds the object id, user id and page number and size for a paged user-behaviour list request;
 * the class has setters only and no getters.
 */
package cn.lornelor.international.bean.request;

public class RequestUserBehaviorList {
    private String objectId;
    private int pageNum;
    private int pageSize;
    private String userId;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
