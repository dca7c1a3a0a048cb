/*
 * Carries a boxed Boolean pause flag fixed at construction, so the value passed in may be null.
 */
package cn.lornelor.international.model;

public class EventBusPauseBean {
    Boolean pause;

    public EventBusPauseBean(Boolean pause) {
        this.pause = pause;
    }

    public Boolean getPause() {
        return pause;
    }
}
