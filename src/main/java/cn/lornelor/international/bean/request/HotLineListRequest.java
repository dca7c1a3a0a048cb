/*
 * Paged request body: pageNo and pageSize plus the hotlineFlag, location, mediaIds and userId
 * strings, all set through setters only. Strings left unset stay null and the page ints stay 0.
 */
package cn.lornelor.international.bean.request;

public class HotLineListRequest {
    private String hotlineFlag;
    private String location;
    private String mediaIds;
    private int pageNo;
    private int pageSize;
    private String userId;

    public void setHotlineFlag(String hotlineFlag) {
        this.hotlineFlag = hotlineFlag;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMediaIds(String mediaIds) {
        this.mediaIds = mediaIds;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
