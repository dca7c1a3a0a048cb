/*
 * Holds one boolean, disable, read through isDisable and false by default.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventDisableGestureBackForwardBean {
    private boolean disable;

    public boolean isDisable() {
        return disable;
    }
}
