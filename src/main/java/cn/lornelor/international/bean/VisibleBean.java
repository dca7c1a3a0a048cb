/*
 * Wraps one public, non-final boolean that the constructor sets and that callers can change later.
 */
package cn.lornelor.international.bean;

public class VisibleBean {
    public boolean isVisible;

    public VisibleBean(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
