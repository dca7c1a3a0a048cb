/*
 * Holds a single msg string that can be set but has no getter.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventResultMsgBean {
    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
