/*
 * Holds a single int pos, set by the constructor and not range-checked.
 */
package cn.lornelor.international.event;

public class HomeTabSelectEvent {
    public int pos;

    public HomeTabSelectEvent(int pos) {
        this.pos = pos;
    }
}
