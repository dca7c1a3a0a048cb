package cn.lornelor.international.bean;

public class ActionBean {
    private String id;
    private boolean select;
    private double type;

    public void setId(String id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setType(double type) {
        this.type = type;
    }
}
