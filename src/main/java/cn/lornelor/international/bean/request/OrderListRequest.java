/*
 * Paged request body with page and limit ints, both set through setters.
 */
package cn.lornelor.international.bean.request;

public class OrderListRequest {
    private int limit;
    private int page;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
