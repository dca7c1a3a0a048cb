/*
 * Shows an update prompt that can't be cancelled. The static factory puts the version and listener
 * straight into fields of a new instance, turns off cancelling and shows it. onCreateView builds a
 * white rounded card in code, with a title, a message and two text buttons. Confirm only reports
 * to the listener and leaves the dialog open, while close dismisses first and then reports. The
 * fields are not saved to a bundle, so an instance that the system recreates has no listener, and
 * onCreate dismisses it.
 */
package cn.lornelor.international.widgets;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.lornelor.international.R;
import cn.lornelor.international.model.AppVersion;

/**
 * 发现新版本的提示框：立即更新回调onConfirmClick，以后再说关掉后回调onCloseClick。
 * 返回键和点外面关不掉，只能走按钮。
 */
public class NewVersionDialogFragment extends DialogFragment {

    /**
     * Tag under which showDialogFragment adds the fragment to the manager.
     */
    private static final String TAG = "NewVersionDialogFragment";

    public interface OnDialogClickListener {
        void onConfirmClick();

        void onCloseClick();
    }

    private AppVersion.ResultBean mVersion;
    /**
     * Only the factory sets this, so it is null in any instance the framework recreates.
     */
    private OnDialogClickListener mListener;

    /**
     * setCancelable(false) blocks the back key and outside taps, so the two buttons are the only
     * way to close the dialog. show() does a normal commit, so call this while the manager can
     * still commit.
     */
    public static NewVersionDialogFragment showDialogFragment(FragmentManager fragmentManager,
                                                              AppVersion.ResultBean version,
                                                              OnDialogClickListener listener) {
        NewVersionDialogFragment fragment = new NewVersionDialogFragment();
        fragment.mVersion = version;
        fragment.mListener = listener;
        fragment.setCancelable(false);
        fragment.show(fragmentManager, TAG);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is built, for STYLE_NO_TITLE
        // and the theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogFragmentStyle);
        // 重建后回调已丢失，按钮无法生效，直接关掉
        if (savedInstanceState != null && mListener == null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Converts dp to whole pixels for the current display, truncating the result; for example,
     * 20dp at density 2.0 gives 40px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(12));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);
        // Keeps the card at least 280dp wide, so it does not hug the short texts.
        root.setMinimumWidth(dp(280));

        TextView title = new TextView(inflater.getContext());
        title.setText("发现新版本");
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(inflater.getContext());
        content.setText("新版本已发布，是否立即更新？");
        content.setTextSize(15);
        content.setTextColor(Color.parseColor("#666666"));
        content.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLp.topMargin = dp(14);
        contentLp.bottomMargin = dp(18);
        root.addView(content, contentLp);

        TextView confirm = new TextView(inflater.getContext());
        confirm.setText("立即更新");
        confirm.setTextSize(16);
        confirm.setTextColor(Color.WHITE);
        confirm.setGravity(Gravity.CENTER);
        GradientDrawable confirmBg = new GradientDrawable();
        confirmBg.setColor(getResources().getColor(R.color.dxh_blue));
        confirmBg.setCornerRadius(dp(20));
        confirm.setBackground(confirmBg);
        // Confirm and close are both full width and 40dp tall. Close has no background, so it
        // shows as a plain text row.
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        TextView close = new TextView(inflater.getContext());
        close.setText("以后再说");
        close.setTextSize(14);
        close.setTextColor(Color.parseColor("#999999"));
        close.setGravity(Gravity.CENTER);
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更新过程中弹框留着，下载开始时由调用方关掉
                if (mListener != null) {
                    mListener.onConfirmClick();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs. dismissAllowingStateLoss
                // avoids an exception when the click lands after the activity state was saved.
                dismissAllowingStateLoss();
                if (mListener != null) {
                    mListener.onCloseClick();
                }
            }
        });
        return root;
    }
}
