/*
 * Holds one string, h5CallBackName, with a plain getter and setter and no checks.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class H5CallBackNameBean {

    private String h5CallBackName;

    public String getH5CallBackName() {
        return h5CallBackName;
    }

    public void setH5CallBackName(String h5CallBackName) {
        this.h5CallBackName = h5CallBackName;
    }
}
