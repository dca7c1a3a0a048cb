/*
 * Carries one int shuaxin value, set at construction and changeable through its setter.
 */
package cn.lornelor.international.model;

public class MainFragmentShuaBean {
    int shuaxin;

    public int getShuaxin() {
        return shuaxin;
    }

    public void setShuaxin(int shuaxin) {
        this.shuaxin = shuaxin;
    }

    public MainFragmentShuaBean(int shuaxin) {
        this.shuaxin = shuaxin;
    }
}
