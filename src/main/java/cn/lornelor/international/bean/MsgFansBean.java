/*
 * Holds a single dxnumId string behind one getter.
 */
package cn.lornelor.international.bean;

public class MsgFansBean {
    private String dxnumId;

    public String getDxnumId() {
        return dxnumId;
    }
}
