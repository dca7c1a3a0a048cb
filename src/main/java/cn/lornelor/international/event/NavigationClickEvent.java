/*
 * Holds a single int po, set by the constructor and not range-checked.
 */
package cn.lornelor.international.event;

public class NavigationClickEvent {
    public int po;

    public NavigationClickEvent(int po) {
        this.po = po;
    }
}
