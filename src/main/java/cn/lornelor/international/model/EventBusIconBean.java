package cn.lornelor.international.model;

public class EventBusIconBean {
    private String icon;

    public String getIcon() {
        return icon;
    }
}
