/*
 * Pairs a dxqId string with a joinFlog boolean. Both are set by the constructor, and the setters
 * can change them afterwards, so a receiver sees whatever was set last.
 */
package cn.lornelor.international.event;

public class DxqJoinTypeChangeEvent {
    private String dxqId;
    private boolean joinFlog;

    public DxqJoinTypeChangeEvent(String dxqId, boolean joinFlog) {
        this.dxqId = dxqId;
        this.joinFlog = joinFlog;
    }

    public String getDxqId() {
        return dxqId;
    }

    public void setDxqId(String dxqId) {
        this.dxqId = dxqId;
    }

    public boolean isJoinFlog() {
        return joinFlog;
    }

    public void setJoinFlog(boolean joinFlog) {
        this.joinFlog = joinFlog;
    }
}
