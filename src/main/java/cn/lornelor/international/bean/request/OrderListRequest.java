package cn.lornelor.international.bean.request;

public class OrderListRequest {
    private double limit;
    private double page;

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public void setPage(double page) {
        this.page = page;
    }
}
