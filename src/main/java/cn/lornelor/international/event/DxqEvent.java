/*
 * Holds one int type code. The constructor sets it and does not check its range.
 */
package cn.lornelor.international.event;

public class DxqEvent {
    public int type ;

    public DxqEvent(int type) {
        this.type = type;
    }
}
