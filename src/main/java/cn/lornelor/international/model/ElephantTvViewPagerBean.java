/*
 * Carries a position set in the constructor; the class exposes no getter for it.
 */
package cn.lornelor.international.model;

public class ElephantTvViewPagerBean {
    private int position;

    public ElephantTvViewPagerBean(int position) {
        this.position = position;
    }
}
