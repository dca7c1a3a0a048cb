/*
 * Shows a privacy consent dialog that back presses and outside touches cannot close. Its app_yhys
 * text gets tappable privacy-policy and user-agreement links that open WebActivity1 in the current
 * language. btn1 (refuse) goes to the dismiss listener, and btn2 (agree) runs reInitSDK and then
 * the confirm listener. If a button's listener is null, that button just closes the dialog.
 * reInitSDK is static and can be called without a dialog.
 */
package cn.lornelor.international.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.m_news.WebActivity1;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;

import com.mob.MobSDK;
import com.mob.OperationCallback;

/**
 * 功能模块：隐私权限弹窗
 */
public class UserToKnowDialog extends Dialog implements View.OnClickListener {
    /**
     * Either listener may be null. When one is set, it receives this dialog and a which value of
     * 1, and onClick leaves closing the dialog to it.
     */
    DialogInterface.OnClickListener confirm;
    DialogInterface.OnClickListener dismiss;
    private Button btn_left;
    private Button button2;
    private TextView textContent;
    private String content;

    /**
     * Relabels the refuse button and returns this so calls can be chained.
     */
    public UserToKnowDialog setLeftText(String text) {
        if(btn_left != null) {
            btn_left.setText(text);
        }
        return this;
    }

    public UserToKnowDialog(Activity context, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener dismiss) {
        super(context, R.style.dialog_pop_center);
        setOwnerActivity(context);
        setContentView(R.layout.dialog_usertoknow);

        // The span offsets below are found in this exact string, so the resource text must contain
        // the marker titles character for character.
        content = UIUtils.getResources().getString(R.string.app_yhys);
        this.confirm = confirm;
        this.dismiss = dismiss;

        textContent = findViewById(R.id.textView);
        textContent.setText(content);

        btn_left = findViewById(R.id.btn1);
        btn_left.setOnClickListener(this);
        button2 = findViewById(R.id.btn2);
        button2.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(content);

        int d1;
        int l1;
        // The marker length includes the corner brackets, so the link covers the whole bracketed
        // title. "《Privacy Policy》" is 1 + 14 + 1 = 16 characters and "《隐私政策》" is 1 + 4 + 1 = 6.
        // If the title appears more than once, lastIndexOf links the last occurrence.
        if (AppHelper.isEn()) {
            d1 = content.lastIndexOf("《Privacy Policy》");
            l1 = 16;
        } else {
            d1 = content.lastIndexOf("《隐私政策》");
            l1 = 6;
        }
        // lastIndexOf returns -1 when the marker is absent, for example when the string resource
        // and the language setting disagree, and then no link is added.
        if(d1 >= 0 && d1 < content.length()) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    Uri uri;
                    if (AppHelper.isEn()) {
                        uri = Uri.parse("https://share.example/info/privacyPolicy/en");
                    } else {
                        uri = Uri.parse("https://share.example/info/privacyPolicy/cn");
                    }
                    WebActivity1.WebInfo webInfo = new WebActivity1.WebInfo(uri.toString());
                    webInfo.setShowTitleLogo(true);
                    // WebActivity1 receives the WebInfo under the key "EXTRA". The privacy page
                    // shows the title logo, while the agreement page below does not.
                    context.startActivity(new Intent(context, WebActivity1.class).putExtra("EXTRA", webInfo));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(UIUtils.getResources().getColor(R.color.text_blue));
                    ds.setUnderlineText(false);
                }
            }, d1, d1 + l1, 0);
        }

        int d3;
        int l3;
        // This follows the same scheme as the privacy link: "《Terms of Use》" is 1 + 12 + 1 = 14
        // characters and "《用户协议》" is 6.
        if (AppHelper.isEn()) {
            d3 = content.lastIndexOf("《Terms of Use》");
            l3 = 14;
        } else {
            d3 = content.lastIndexOf("《用户协议》");
            l3 = 6;
        }
        if(d3 >= 0 && d3 < content.length()) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    Uri uri;
                    if (AppHelper.isEn()) {
                        uri = Uri.parse("https://share.example/info/userAgreement/en");
                    } else {
                        uri = Uri.parse("https://share.example/info/userAgreement/cn");
                    }
                    WebActivity1.WebInfo webInfo = new WebActivity1.WebInfo(uri.toString());
                    webInfo.setShowTitleLogo(false);
                    context.startActivity(new Intent(context, WebActivity1.class).putExtra("EXTRA", webInfo));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(UIUtils.getResources().getColor(R.color.text_blue));
                    ds.setUnderlineText(false);
                }
            }, d3, d3 + l3, 0);
        }

        // Without LinkMovementMethod, taps would not reach the spans' onClick. The spanned text
        // replaces the plain text set earlier.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        textContent.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn1) {
            Log.i("--ys--", "隐私权限弹窗，用户不同意");
            if (dismiss != null) {
                dismiss.onClick(UserToKnowDialog.this, 1);
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.btn2) {
            Log.i("--ys--", "隐私权限弹窗，用户同意隐私权限获取");
            if (confirm != null) {

                reInitSDK();

                confirm.onClick(UserToKnowDialog.this, 1);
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
        // MobSDK is initialised again with the key and secret it already holds, then told that the
        // policy was granted. The callback only logs the outcome, so a failed submission does not
        // stop the flow.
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
