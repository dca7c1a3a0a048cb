/*
 * Holds a single notify string with both a getter and a setter.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventNotifyRefreshBean {
    private String notify;

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }
}
