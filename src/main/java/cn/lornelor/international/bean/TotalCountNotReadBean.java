/*
 * Mutable pair of an unread total and an sx flag, both with getters and setters, defaulting to 0
 * and false.
 */
package cn.lornelor.international.bean;

public class TotalCountNotReadBean {
    private boolean sx;
    private int total;

    public boolean isSx() {
        return sx;
    }

    public void setSx(boolean sx) {
        this.sx = sx;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
