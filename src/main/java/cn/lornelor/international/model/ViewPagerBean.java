/*
 * Holds a position int fixed in the constructor and returned by getPostion.
 */
package cn.lornelor.international.model;

public class ViewPagerBean {
    private int postion;

    public ViewPagerBean(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }
}
