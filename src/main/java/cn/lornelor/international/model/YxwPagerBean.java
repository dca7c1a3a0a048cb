/*
 * Wraps one int position, which only the constructor sets.
 */
package cn.lornelor.international.model;

public class YxwPagerBean {
    private int position;

    public YxwPagerBean(int position) {
        this.position = position;
    }
}
