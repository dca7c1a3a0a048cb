/*
 * Holds three int counters, sc, gz and dz, each read and written through its own getter and setter
 * and each 0 until set.
 */
package cn.lornelor.international.bean;

public class ThumbsUpCountsBean {

    private int sc;
    private int gz;
    private int dz;

    public int getDz() {
        return dz;
    }

    public void setDz(int dz) {
        this.dz = dz;
    }

    public int getSc() {
        return sc;
    }

    public void setSc(int sc) {
        this.sc = sc;
    }

    public int getGz() {
        return gz;
    }

    public void setGz(int gz) {
        this.gz = gz;
    }
}
