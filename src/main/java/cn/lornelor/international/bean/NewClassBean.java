/*
 * Holds three separate lists of ClassModelBean entries, dxhk, jgkc and suoyou, each read through
 * its own getter.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class NewClassBean {
    private List<ClassModelBean> dxhk;
    private List<ClassModelBean> jgkc;
    private List<ClassModelBean> suoyou;

    public List<ClassModelBean> getDxhk() {
        return dxhk;
    }

    public List<ClassModelBean> getJgkc() {
        return jgkc;
    }

    public List<ClassModelBean> getSuoyou() {
        return suoyou;
    }
}
