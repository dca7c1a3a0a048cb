/*
 * Shows a reminder dialog, titled from app_wxts, that back presses and outside touches cannot
 * close. Its app_xty text carries one link on "《用户协议与隐私政策》", and tapping that link calls the
 * showDialog listener. btn1, relabelled from app_tcyy, goes to the dismiss listener, and btn2 runs
 * reInitSDK and then the confirm listener. Each button falls back to closing the dialog when its
 * listener is null.
 */
package cn.lornelor.international.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;

import com.mob.MobSDK;
import com.mob.OperationCallback;

/**
 * 功能模块：隐私权限弹窗
 */
public class UserToKnowTipsDialog extends Dialog implements View.OnClickListener {
    DialogInterface.OnClickListener confirm;
    DialogInterface.OnClickListener dismiss;
    /**
     * Called with this dialog and a which value of 1 when the link is tapped. When it is null, the
     * link does nothing.
     */
    DialogInterface.OnClickListener showDialog;
    private Button btn_left;
    private Button button2;
    private TextView textContent;
    private String content;

    public UserToKnowTipsDialog(Activity context, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener dismiss, DialogInterface.OnClickListener dialog) {
        super(context, R.style.dialog_pop_center);
        setOwnerActivity(context);
        setContentView(R.layout.dialog_userto_tips);

        content = UIUtils.getResources().getString(R.string.app_xty);
        this.confirm = confirm;
        this.dismiss = dismiss;
        this.showDialog = dialog;

        textContent = findViewById(R.id.textView);
        textContent.setText(content);

        btn_left = findViewById(R.id.btn1);
        btn_left.setOnClickListener(this);
        button2 = findViewById(R.id.btn2);
        button2.setOnClickListener(this);

        // These labels are set after inflation and replace whatever the dialog_userto_tips layout
        // holds.
        btn_left.setText(UIUtils.getResources().getString(R.string.app_tcyy));
        ((TextView)findViewById(R.id.titletext)).setText(UIUtils.getResources().getString(R.string.app_wxts));

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(content);

        int d1;
        int l1;
        // indexOf links the first occurrence. The length 11 is the 9 characters of the title plus
        // its two corner brackets.
        d1 = content.indexOf("《用户协议与隐私政策》");
        l1 = 11;
        // indexOf returns -1 when the title is missing from the text, and then no link is added.
        if(d1 >= 0 && d1 < content.length()) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    if(showDialog != null) {
                        showDialog.onClick(UserToKnowTipsDialog.this, 1);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(UIUtils.getResources().getColor(R.color.text_blue));
                    ds.setUnderlineText(false);
                }
            }, d1, d1 + l1, 0);
        }

        // LinkMovementMethod lets taps reach the span's onClick.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        textContent.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn1) {
            if (dismiss != null) {
                dismiss.onClick(UserToKnowTipsDialog.this, 1);
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.btn2) {
            if (confirm != null) {
                reInitSDK();
                confirm.onClick(UserToKnowTipsDialog.this, 1);
            }
            else {
                dismiss();
            }
        }
    }

    /**
     * 功能模块：需要重新调用的初始化方法
     */
    public static void reInitSDK() {
        // Takes the same steps as UserToKnowDialog.reInitSDK: store USER_TO_KNOW_SHOWN = true,
        // enable SensorsDataAPI collection, run MyApp's init methods, then initialise MobSDK again
        // and report the grant. A change to consent handling belongs in both copies.
        Log.i("--ys--", "隐私权限弹窗，用户同权限，重新初始化第三方SDK");
        // 记录用户同意隐私协议
        SharePreferenceU.write("USER_TO_KNOW_SHOWN", true);
        // 开启神策数据收集
        SensorsDataAPI.sharedInstance().enableDataCollect();
        // 重新初始化闪验与神策
        MyApp.getMyApp().initShanYan();
        MyApp.getMyApp().initShenChe();
        // 重新调用初始化分享
        MyApp.getMyApp().initWx();
        MobSDK.init(MyApp.getMyApp(), MobSDK.getAppkey(), MobSDK.getAppSecret());
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                Log.d("dlskafjlda", "隐私协议授权结果提交：成功");
            }
            @Override
            public void onFailure(Throwable t) {
                Log.d("dlskafjlda", "隐私协议授权结果提交：失败");
            }
        });
    }
}
