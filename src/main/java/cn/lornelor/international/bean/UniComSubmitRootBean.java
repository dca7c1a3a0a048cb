/*
 * Wraps a single UniComSubmitBean under the hlInfo field, which stays null until set.
 */
package cn.lornelor.international.bean;

public class UniComSubmitRootBean {

    private UniComSubmitBean hlInfo;

    public UniComSubmitBean getHlInfo() {
        return hlInfo;
    }

    public void setHlInfo(UniComSubmitBean hlInfo) {
        this.hlInfo = hlInfo;
    }

}
