/*
 * Builds an AlertDialog holding two date pickers capped at the current time on the first showPop,
 * and reuses it on later calls. The positive button's listener is attached in onShow, so confirm
 * decides whether the dialog closes. It compares the two dates at midnight, toasts and stays open
 * when the end is earlier, and otherwise dismisses and passes both dates to the listener as
 * DayTimeEntity values.
 */
package cn.lornelor.international.m_common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.lornelor.international.m_common.utils.AlertUtils;

import com.rich.library.DayTimeEntity;

import java.util.Calendar;

/**
 * 选择起止日期的弹窗，确定后回调开始日和结束日（月份从 0 开始）
 */
public class DataPickerDialog {

    public interface OnPickerListener {
        void onPicker(DayTimeEntity start, DayTimeEntity end);
    }

    private final Activity mActivity;
    private OnPickerListener mListener;
    private AlertDialog mDialog;
    private DatePicker mStartPicker;
    private DatePicker mEndPicker;

    public DataPickerDialog(Activity activity) {
        mActivity = activity;
    }

    public void setOnPickerListener(OnPickerListener listener) {
        mListener = listener;
    }

    /**
     * Padding is 12 dp converted to pixels, e.g. 36 px at density 3, with no bottom padding so the
     * label sits directly above its picker.
     */
    private TextView label(String text) {
        TextView textView = new TextView(mActivity);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, 0);
        return textView;
    }

    private void build() {
        long now = System.currentTimeMillis();
        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(label("开始日期"));
        mStartPicker = new DatePicker(mActivity);
        // Both pickers share one "now" taken when the dialog is built, so later showPop calls
        // reuse that same cap.
        mStartPicker.setMaxDate(now);
        content.addView(mStartPicker);
        content.addView(label("结束日期"));
        mEndPicker = new DatePicker(mActivity);
        mEndPicker.setMaxDate(now);
        content.addView(mEndPicker);
        ScrollView scrollView = new ScrollView(mActivity);
        scrollView.addView(content);

        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle("选择时间段")
                .setView(scrollView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Set once the dialog is shown because getButton only returns the button after the
                // dialog has been created; this listener takes the place of the default one, so a
                // click no longer dismisses the dialog on its own.
                mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> confirm());
            }
        });
    }

    private void confirm() {
        Calendar start = Calendar.getInstance();
        // Hours, minutes and seconds are set to zero so the two dates are compared by day rather
        // than by the time the Calendars were created.
        start.set(mStartPicker.getYear(), mStartPicker.getMonth(), mStartPicker.getDayOfMonth(), 0, 0, 0);
        Calendar end = Calendar.getInstance();
        end.set(mEndPicker.getYear(), mEndPicker.getMonth(), mEndPicker.getDayOfMonth(), 0, 0, 0);
        // An earlier end keeps the dialog open with a toast and no callback, so the user can
        // correct it.
        if (end.before(start)) {
            AlertUtils.getsingleton().toast("结束日期不能早于开始日期");
            return;
        }
        mDialog.dismiss();
        if (mListener != null) {
            // The entities are built from the pickers' own fields rather than the Calendars above,
            // with 0 as the last argument for both.
            mListener.onPicker(
                    new DayTimeEntity(mStartPicker.getDayOfMonth(), mStartPicker.getMonth(), mStartPicker.getYear(), 0),
                    new DayTimeEntity(mEndPicker.getDayOfMonth(), mEndPicker.getMonth(), mEndPicker.getYear(), 0));
        }
    }

    public void showPop() {
        // A finishing activity cannot host a new window, so nothing is built or shown.
        if (mActivity.isFinishing()) {
            return;
        }
        if (mDialog == null) {
            build();
        }
        mDialog.show();
    }
}
