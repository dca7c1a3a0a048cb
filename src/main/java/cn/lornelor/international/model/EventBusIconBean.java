/*
 * Holds an icon string fixed in the constructor and read back with getIcon.
 */
package cn.lornelor.international.model;

public class EventBusIconBean {
    private String icon;

    public EventBusIconBean(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }
}
