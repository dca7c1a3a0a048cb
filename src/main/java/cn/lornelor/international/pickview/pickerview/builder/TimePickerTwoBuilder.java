/*
 * Holds display options and callbacks for the start-and-end time picker. Each setter stores one
 * value and returns the builder for chaining. build passes the builder itself to
 * TimePickerTwoView, which reads the public fields directly. Most fields are read once while the
 * view is constructed. The title text is read again on each show, and the change listener is read
 * on each wheel change.
 */
package cn.lornelor.international.pickview.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import java.util.Calendar;

import cn.lornelor.international.pickview.pickerview.listener.OnTimeSelectChangeListener;
import cn.lornelor.international.pickview.pickerview.listener.OnTimeSelectListenerTwo;
import cn.lornelor.international.pickview.pickerview.view.TimePickerTwoView;

/**
 * 起止时间选择器的参数，build出TimePickerTwoView。
 */
public class TimePickerTwoBuilder {

    /**
     * Used by the view for the dialog, for inflation and for screen metrics.
     */
    public final Context context;
    /**
     * Fixed in the constructor; the view checks it for null before calling.
     */
    public final OnTimeSelectListenerTwo timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;

    // 年月日时分秒各列是否显示
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle = "";
    /**
     * Title size is applied in sp; the content size is handed to each WheelView as given.
     */
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = Color.parseColor("#057dff");
    public int textColorCancel = Color.parseColor("#057dff");
    public int bgColorTitle = Color.parseColor("#f5f5f5");
    public int bgColorWheel = Color.WHITE;
    public int dividerColor = Color.parseColor("#d5d5d5");
    public int textColorOut = Color.parseColor("#a8a8a8");
    public int textColorCenter = Color.parseColor("#2a2a2a");
    public float lineSpacingMultiplier = 1.6f;
    /**
     * Controls only whether a tap outside the dialog closes it.
     */
    public boolean cancelable = true;
    /**
     * Passed to all six wheels.
     */
    public boolean cyclic;
    public boolean isCenterLabel = true;
    public boolean isDialog;
    /**
     * Starting value for both steps when startTime or endTime is empty or cannot be parsed; null
     * means the moment the view is built.
     */
    public Calendar date;
    /**
     * Either bound may be null; the view then allows 100 years below or above the shown year on
     * that side. The view clones both bounds, so later changes to these Calendars do not reach it.
     */
    public Calendar startDate;
    public Calendar endDate;
    /**
     * Needs six entries, one per column from year to second, because the view indexes them from 0
     * to 5.
     */
    public String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};
    /**
     * Parsed with the pattern built from type, so the text must use the same visible columns.
     */
    public String startTime;
    public String endTime;

    public TimePickerTwoBuilder(Context context, OnTimeSelectListenerTwo listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    /**
     * Must hold six values, from year to second. They choose the visible wheels and the text
     * format of results. The array is stored as given, not copied.
     */
    public TimePickerTwoBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerTwoBuilder setCancelText(String textContentCancel) {
        this.textContentCancel = textContentCancel;
        return this;
    }

    public TimePickerTwoBuilder setSubmitText(String textContentConfirm) {
        this.textContentConfirm = textContentConfirm;
        return this;
    }

    public TimePickerTwoBuilder setTitleSize(int textSizeTitle) {
        this.textSizeTitle = textSizeTitle;
        return this;
    }

    public TimePickerTwoBuilder setContentTextSize(int textSizeContent) {
        this.textSizeContent = textSizeContent;
        return this;
    }

    public TimePickerTwoBuilder setTitleText(String textContentTitle) {
        this.textContentTitle = textContentTitle;
        return this;
    }

    public TimePickerTwoBuilder setOutSideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TimePickerTwoBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerTwoBuilder setTitleColor(int textColorTitle) {
        this.textColorTitle = textColorTitle;
        return this;
    }

    public TimePickerTwoBuilder setSubmitColor(int textColorConfirm) {
        this.textColorConfirm = textColorConfirm;
        return this;
    }

    public TimePickerTwoBuilder setCancelColor(int textColorCancel) {
        this.textColorCancel = textColorCancel;
        return this;
    }

    public TimePickerTwoBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public TimePickerTwoBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerTwoBuilder setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        return this;
    }

    public TimePickerTwoBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public TimePickerTwoBuilder setTitleBgColor(int bgColorTitle) {
        this.bgColorTitle = bgColorTitle;
        return this;
    }

    public TimePickerTwoBuilder setBgColor(int bgColorWheel) {
        this.bgColorWheel = bgColorWheel;
        return this;
    }

    /**
     * 没有setStartTime/setEndTime时滚轮先停在这个时间。
     */
    public TimePickerTwoBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Shown times are clamped into this range, and the wheels list only values inside it.
     */
    public TimePickerTwoBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerTwoBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerTwoBuilder isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
        return this;
    }

    /**
     * true居中弹框，false从底部弹出。
     */
    public TimePickerTwoBuilder isDialog(boolean isDialog) {
        // The centred form is 90% of the screen width; the bottom form spans the full width.
        this.isDialog = isDialog;
        return this;
    }

    /**
     * Called after each wheel selection with the whole current time, including hidden columns.
     */
    public TimePickerTwoBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    /**
     * 上次选的开始时间（格式同回调），空时用setDate。
     */
    public TimePickerTwoBuilder setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * Last chosen end time in the same format as the callback; empty or unparseable text falls
     * back to setDate.
     */
    public TimePickerTwoBuilder setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * Each call makes a new view and dialog, each with its own state.
     */
    public TimePickerTwoView build() {
        return new TimePickerTwoView(this);
    }
}
