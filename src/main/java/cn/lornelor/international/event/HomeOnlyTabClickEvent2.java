/*
 * Holds a single tab index, set by the constructor and not range-checked.
 */
package cn.lornelor.international.event;

/**
 * Description:只用来切换tab
 */
public class HomeOnlyTabClickEvent2 {
    public int index;

    public HomeOnlyTabClickEvent2(int index) {
        this.index = index;
    }
}
