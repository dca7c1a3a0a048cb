/*
 * Holds a list of JobBean entries and a total count, both read-only here.
 */
package cn.lornelor.international.bean;

import java.util.List;

public class JobListBean {
    private List<JobBean> list;
    private int total;

    public List<JobBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
