/*
 * Holds one string hide flag; isHide returns that raw string, not a boolean.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventHideShareBean {

    /**
     * 是否隐藏
     */
    private String hide;

    public String isHide() {
        return hide;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }
}
