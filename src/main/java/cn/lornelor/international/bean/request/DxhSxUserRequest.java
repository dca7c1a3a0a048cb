package cn.lornelor.international.bean.request;

public class DxhSxUserRequest {
    private double isStranger;
    private double limit;
    private double page;

    public void setIsStranger(double isStranger) {
        this.isStranger = isStranger;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public void setPage(double page) {
        this.page = page;
    }
}
