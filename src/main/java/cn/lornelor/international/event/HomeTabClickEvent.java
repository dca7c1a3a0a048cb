/*
 * Holds a single int index, set by the constructor and not range-checked.
 */
package cn.lornelor.international.event;

public class HomeTabClickEvent {
    public int index;

    public HomeTabClickEvent(int index) {
        this.index = index;
    }
}
