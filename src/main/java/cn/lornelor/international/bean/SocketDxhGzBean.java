/*
 * Message body holding a dxnumId and a selected flag, set through setters, with no getters.
 */
package cn.lornelor.international.bean;

public class SocketDxhGzBean {
    private String dxnumId;
    private boolean selected;

    public void setDxnumId(String dxnumId) {
        this.dxnumId = dxnumId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
