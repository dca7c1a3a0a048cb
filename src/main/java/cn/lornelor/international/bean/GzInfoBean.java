package cn.lornelor.international.bean;

public class GzInfoBean {
    private boolean gz;
    public boolean isGz;
    public String origin;

    public boolean isGz() {
        return gz;
    }

    public String getOrigin() {
        return origin;
    }
}
