/*
 * Request body holding page, limit and an isStranger int, each set through a setter; any left
 * unset stay 0.
 */
package cn.lornelor.international.bean.request;

public class DxhSxUserRequest {
    private int isStranger;
    private int limit;
    private int page;

    public void setIsStranger(int isStranger) {
        this.isStranger = isStranger;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
