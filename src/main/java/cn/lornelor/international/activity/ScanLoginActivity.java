/*
 * Confirms or rejects a login on another device that was started by scanning a QR code. jump
 * passes the scanned QrcodeBean as a parcelable extra and onCreate reads it back. Every button
 * ends in operateLogin, which posts the code with operationType 1 to confirm or 0 to reject,
 * waiting behind a non-cancelable loading dialog. Confirming is allowed only while the agreement
 * radio button is checked; the title-bar back row and the cancel button both reject.
 */
package cn.lornelor.international.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.PolicyActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.QrcodeBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码登录
 */
public class ScanLoginActivity extends BaseActivity {
    private QrcodeBean mQrcodeBean;
    private static final String EXTRA_QRCODE_BEAN = "EXTRA_QRCODE_BEAN";
    private RelativeLayout mRlBack;
    private RadioButton mRbAgree;
    private TextView mTvLogin;
    private TextView mTvCancel;
    private TextView mTvContent;
    private RelativeLayout mRlAgree;
    /**
     * Holds the agreement state. A RadioButton click can only check the button, so this flag
     * carries the toggle and setChecked forces the button to match it.
     */
    private boolean isAgree = false;

    /**
     * 启动
     */
    public static void jump(Context mActivity, QrcodeBean qrcodeBean) {
        Intent intent = new Intent(mActivity, ScanLoginActivity.class);
        intent.putExtra(EXTRA_QRCODE_BEAN, qrcodeBean);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        setContentView(R.layout.activity_scan_login);
        mQrcodeBean = getIntent().getParcelableExtra(EXTRA_QRCODE_BEAN);

        initView();
        initListener();
    }

    private void initView() {
        mRlBack = findViewById(R.id.rl_back);
        mRbAgree = findViewById(R.id.rb_agree);
        mTvLogin = findViewById(R.id.tv_login);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvContent = findViewById(R.id.tv_content);
        mRlAgree = findViewById(R.id.rl_agree);
        TextView mTvPolicyContent = findViewById(R.id.tv_agree);
        RelativeLayout mTitleLayout = findViewById(R.id.rl_title);
        // The params are cast to LinearLayout's type because that is the title's parent. The added
        // top margin keeps the title below the transparent status bar.
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mTitleLayout.getLayoutParams(); //取标题栏当前的布局参数
        linearParams.topMargin = ScreenUtils.getStatusBarHeight(this);// 顶部留出状态栏高度
        mTitleLayout.setLayoutParams(linearParams);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意“用户协议”和“隐私政策”");
        // Span 7 to 13 covers “用户协议” with its quote marks, indices 7 to 12 of the 20-character
        // text. It opens PolicyActivity with no type extra.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(ScanLoginActivity.this, PolicyActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_blue));
                ds.setUnderlineText(false);
            }
        }, 7, 13, 0);

        // Span 14 to 20 covers “隐私政策” with its quotes, the last six characters, and opens
        // PolicyActivity with type 1. Changing the sentence means recounting both ranges.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(ScanLoginActivity.this, PolicyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_blue));
                ds.setUnderlineText(false);
            }
        }, 14, 20, 0);
        // Without LinkMovementMethod the ClickableSpans would draw but not respond to taps.
        mTvPolicyContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPolicyContent.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

        // The confirmation text is replaced only when saved profile info with a non-empty nickname
        // exists; otherwise the layout's own text stays.
        if (SharePreferenceU.getDxhInfo() != null && !TextUtils.isEmpty(SharePreferenceU.getDxhInfo().getNickname()))
            mTvContent.setText(String.format("%s", "Elephant“" + SharePreferenceU.getDxhInfo().getNickname() + "”在其他设备登录，请确认是本人操作，确认后将访问你的公开信息（昵称、头像等）"));


    }

    private void initListener() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operateLogin(false);
            }
        });

        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRbAgree.isChecked())
                    operateLogin(true);
                else
                    showToast("请先勾选我已阅读并同意");
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operateLogin(false);
            }
        });

        // The row and the radio button flip the same flag, so tapping either one toggles the
        // agreement once.
        mRlAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAgree = !isAgree;
                mRbAgree.setChecked(isAgree);
            }
        });

        mRbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAgree = !isAgree;
                mRbAgree.setChecked(isAgree);
            }
        });
    }


    /**
     * 操作登录
     */
    private void operateLogin(boolean isLogin) {
        // A new dialog is created on each call and cannot be dismissed by the user, which blocks
        // further taps until the request answers.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("qrcode", mQrcodeBean.getQrcode());
        map.put("operationType", isLogin ? "1" : "0");

        SAASRetrofitFactory.createDxhApi().scanQrcodeLogin(map).enqueue(new MyBaseCallback<BaseEntity<QrcodeBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<QrcodeBean> response) {
                super.onSuccess(response);
                loadingDialog.dismiss();
                if (response != null && response.getCode() == 200) {
                    QrcodeBean qrcodeBean = response.getResult();
                    if (qrcodeBean != null) {
                        // The page closes here only when the returned status is "2" after
                        // confirming or "4" after rejecting. Any other status, code or null result
                        // falls through.
                        if ((isLogin && "2".equals(qrcodeBean.getQrcodeStatus())) || (!isLogin && "4".equals(qrcodeBean.getQrcodeStatus()))) {
                            finish();
                            return;
                        }
                    }
                }
                // On fall-through, a confirm keeps the page open and shows the server message, or
                // a generic failure text when there is none; a reject closes the page anyway.
                if (isLogin) {
                    if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                        showToast(response.getMsg());
                    } else {
                        showToast("操作失败!");
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                // On a network failure a confirm passes the message to the base callback and keeps
                // the page open for another try; a reject just closes it.
                loadingDialog.dismiss();
                if (isLogin) {
                    super.onFail(msg);
                } else {
                    finish();
                }
            }
        });
    }

}
