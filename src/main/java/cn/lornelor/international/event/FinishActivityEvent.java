/*
 * Holds an int type, and TYPE_CHANGE_PHONE (1) is the only named value for it.
 */
package cn.lornelor.international.event;

/**
 * Description:结束界面
 */
public class FinishActivityEvent {
    public static final int TYPE_CHANGE_PHONE = 1;
    public int type;

    public FinishActivityEvent(int type) {
        this.type = type;
    }
}
