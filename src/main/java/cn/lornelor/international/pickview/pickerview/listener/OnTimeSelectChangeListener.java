/*
 * Callback for each wheel change during the two-step pick; it receives the full current time.
 */
package cn.lornelor.international.pickview.pickerview.listener;

import java.util.Date;

/**
 * 滚轮停下、选中的时间变了时回调。
 */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
