/*
 * Callback pair for the final confirm of the two-step pick; the Date form carries only the start.
 */
package cn.lornelor.international.pickview.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 起止时间选择的回调。确定后先回调开始时间的Date，再回调按显示格式排好的开始和结束时间。
 */
public interface OnTimeSelectListenerTwo {

    void onTimeSelect(Date date, View v);

    void onTimeSelect(String startTime, String endTime, View v);
}
