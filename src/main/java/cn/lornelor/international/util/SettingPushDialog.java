/*
 * Bottom dialog built fully in code: a bold title, one row per push option, a grey divider and a
 * cancel row. TYPES and NAMES are parallel arrays, and mItems holds the rows in the same order, so
 * updateItems can color the row whose type equals mSelected blue and the others dark grey. Tapping
 * an option stores it, recolors the rows, dismisses the dialog and then passes the type to the
 * listener. Cancel, or a touch outside, dismisses with no callback.
 */
package cn.lornelor.international.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;

/**
 * 推送设置的选择框（底部弹出）：1 所有人，2 我关注的人，0 不接收此类消息。
 * 选中后回调 onSelect 并关闭。
 */
public class SettingPushDialog extends Dialog {

    public interface OnSelectListener {
        void onSelect(int type);
    }

    /**
     * Display order of the options; it must stay the same length as NAMES, because the loops index
     * both arrays and mItems by the same i.
     */
    private static final int[] TYPES = {1, 2, 0};
    private static final String[] NAMES = {"所有人", "我关注的人", "不接收此类消息"};

    private final OnSelectListener mListener;
    private final TextView[] mItems = new TextView[TYPES.length];
    /**
     * Starts as the caller's value; a value not found in TYPES, for example -1, leaves every row
     * unhighlighted.
     */
    private int mSelected;

    public SettingPushDialog(Context context, String title, int selected, OnSelectListener listener) {
        super(context, R.style.dialog_bottom_pop);
        mListener = listener;
        mSelected = selected;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        float r = dp(10);
        // Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only the top
        // corners are rounded, which fits a sheet fixed to the bottom.
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        root.setBackground(bg);

        TextView titleView = newText(context, title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.parseColor("#333333"));
        root.addView(titleView);

        for (int i = 0; i < TYPES.length; i++) {
            final int type = TYPES[i];
            TextView item = newText(context, NAMES[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is recorded before the listener runs, so the colors match even
                    // though the dialog is already closing.
                    mSelected = type;
                    updateItems();
                    dismiss();
                    // A null listener is allowed; the choice is then only shown and not reported.
                    if (mListener != null) {
                        mListener.onSelect(type);
                    }
                }
            });
            mItems[i] = item;
            root.addView(item);
        }

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#F5F5F5"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(8)));

        TextView cancel = newText(context, "取消");
        cancel.setTextColor(Color.parseColor("#666666"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);

        setContentView(root);
        // Must run after the loop has filled mItems, otherwise it would call setTextColor on null
        // rows.
        updateItems();
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Bottom gravity together with full width and wrapped height makes the window a sheet
            // across the bottom of the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private float dp(float dp) {
        // Converts dp to pixels with the display density; for example 10dp at density 3 gives
        // 30px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    private TextView newText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        // Every row, the title included, is 52dp tall and spans the full width.
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(52)));
        return textView;
    }

    private void updateItems() {
        for (int i = 0; i < TYPES.length; i++) {
            mItems[i].setTextColor(Color.parseColor(TYPES[i] == mSelected ? "#2F6CB2" : "#333333"));
        }
    }
}
