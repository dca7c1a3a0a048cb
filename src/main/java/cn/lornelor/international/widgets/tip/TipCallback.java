/*
 * Receives the state string a tip reports, such as STATE_END when it is done.
 */
package cn.lornelor.international.widgets.tip;

public interface TipCallback {
    void onCallback(String state);
}
