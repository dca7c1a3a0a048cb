/*
 * Bundles fusionId, userId and the int paging values limit and page for a list request. All four
 * are fixed at construction and have no accessors.
 */
package cn.lornelor.international.bean.request;

public class SxListRequest {
    private String fusionId;
    private String userId;
    private int limit;
    private int page;

    public SxListRequest(String fusionId, String userId, int limit, int page) {
        this.fusionId = fusionId;
        this.userId = userId;
        this.limit = limit;
        this.page = page;
    }
}
