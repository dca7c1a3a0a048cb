/*
 * Centered dialog built in code that asks the user to turn on notifications: a bold title, a
 * message, and two buttons of equal width. Only type 3 picks the subscription wording; every other
 * value gets the general text. Cancel only dismisses. The open button dismisses and then opens
 * this app's notification settings, or the app details page when that screen can't be started. A
 * touch outside also dismisses.
 */
package cn.lornelor.international.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;

/**
 * 提示打开通知权限的弹窗，"去开启" 打开本应用的通知设置。
 * type：0 启动时的提示，3 订阅大象号后的提示。
 */
public class TipPushDialog extends Dialog {

    public TipPushDialog(final Context context, int type) {
        super(context, R.style.dialog_pop_center);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // 20dp padding on the top and sides, 16dp at the bottom below the buttons.
        int padding = dp(20);
        root.setPadding(padding, padding, padding, dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("开启消息通知");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        TextView content = new TextView(context);
        // Only 3 is tested, so 0 or any other type shows the general message.
        content.setText(type == 3 ? "订阅成功！开启通知，第一时间收到订阅的更新" : "开启通知，第一时间获取重要新闻和消息提醒");
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setTextColor(Color.parseColor("#666666"));
        content.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLp.topMargin = dp(12);
        contentLp.bottomMargin = dp(20);
        root.addView(content, contentLp);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "暂不开启", "#666666");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView open = button(context, "去开启", "#2F6CB2");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the settings screen starts, so it is already gone
                // when the user comes back.
                dismiss();
                openNotificationSetting(context);
            }
        });
        // Width 0 with weight 1 splits the row evenly between the two buttons, each 44dp tall.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1));
        buttons.addView(open, new LinearLayout.LayoutParams(0, dp(44), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The content is a fixed 290dp wide and as tall as it needs to be.
        setContentView(root, new ViewGroup.LayoutParams(dp(290), ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
    }

    private int dp(float dp) {
        // The result is cut to an int, not rounded; for example 20dp at density 2.75 gives 55 and
        // 10dp gives 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    private TextView button(Context context, String text, String color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    /**
     * 本应用的通知设置，打不开时打开应用详情
     */
    private static void openNotificationSetting(Context context) {
        Intent intent = new Intent();
        try {
            // From Android 8 the public action and the EXTRA_APP_PACKAGE extra name this app's
            // notification page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else {
                // Older versions get the same action string, with the package name and uid passed
                // under plain string keys.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception from the first start, such as ActivityNotFoundException, leads to the
            // app details screen for this package instead.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
    }
}
