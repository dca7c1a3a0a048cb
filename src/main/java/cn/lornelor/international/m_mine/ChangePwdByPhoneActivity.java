/*
 * Lets a user reset a forgotten password with a code sent to the address typed into the account
 * field. Tapping the code label requests a code and starts a 60-second countdown driven by a
 * Handler, and a failed send stops the countdown through initPhoneCodeTextState. The commit button
 * checks that every field is filled and that both passwords match. It then posts the address, code
 * and new password, and closes the screen when the server answers code 200. The countdown state in
 * curTime and phoneCodeBtnEnabledFlag is shared by the click handler, the Handler and the request
 * callbacks.
 */
package cn.lornelor.international.m_mine;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.BaseUserFenJiActivity;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.Result;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.StatusBarUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.LoadingDialog;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 通过邮箱验证码重置密码
 */
public class ChangePwdByPhoneActivity extends BaseUserFenJiActivity implements View.OnClickListener {
    private SAASNetworkService mSaasNetworkService;
    private LoadingDialog loadingDialog;
    private EditText pwdedit1;
    private EditText pwdedit2;
    /**
     * Holds the account address; its trimmed text is sent as the email parameter both when
     * requesting a code and when submitting.
     */
    EditText phoneedit;
    EditText codeedit;
    /**
     * Label that both requests a code and shows the countdown; it reads "获取验证码" when idle and "N
     * s" while counting.
     */
    TextView phoneCodeText;
    SAASNetworkService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd_byphone);
        StatusBarUtils.setStatusBarWhite(this);
        findViewById(R.id.backimg).setOnClickListener(this);
        findViewById(R.id.commitbtn).setOnClickListener(this);

        phoneCodeText = findViewById(R.id.codetext);
        phoneedit = findViewById(R.id.phoneedit);
        codeedit = findViewById(R.id.codeedit);
        pwdedit1 = findViewById(R.id.pwdedit1);
        pwdedit2 = findViewById(R.id.pwdedit2);
        // Must run after phoneCodeText is bound, since it writes the label text; it also sets
        // curTime to 60 and enables code requests.
        initPhoneCodeTextState();
        phoneCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode2();
            }
        });
        iniWebView();
    }

    int time = 1;
    final int MSG_TIMER = 100;
    /**
     * True when a tap on the code label may send a request; cleared at send and set again only by
     * initPhoneCodeTextState, so taps during the countdown do nothing.
     */
    boolean phoneCodeBtnEnabledFlag;
    /**
     * Seconds left in the countdown, reset to 60 and decremented once per MSG_TIMER tick.
     */
    private int curTime;

    /**
     * Returns the code label to its idle state; removing pending ticks first means a reset from an
     * error callback or from the last tick leaves no countdown running to overwrite the label.
     */
    private void initPhoneCodeTextState() {
        // 停止正在进行的倒计时
        handler.removeMessages(MSG_TIMER);
        curTime = 60;
        phoneCodeBtnEnabledFlag = true;
        phoneCodeText.setText("获取验证码");
    }

    /**
     * Runs the countdown one second at a time: from 60, each tick pre-decrements and shows the new
     * value (59 s, 58 s … 0 s), and the tick after 0 s finds curTime at 0 and re-enables the
     * label, about 61 seconds after the request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TIMER) {
                if (curTime == 0) {
                    //重新启用
                    initPhoneCodeTextState();
                } else {
                    phoneCodeText.setText(-- curTime + " s");
                    // Re-posting from inside the tick keeps the chain going; removing MSG_TIMER in
                    // initPhoneCodeTextState ends it.
                    this.sendEmptyMessageDelayed(MSG_TIMER, 1000);
                }
            }
        }
    };

    private void getCode2() {
        String phone = phoneedit.getText().toString().trim();
        if (service == null) {
            service = SAASRetrofitFactory.createUserApi();
        }
        if (phoneCodeBtnEnabledFlag) {
            if (TextUtils.isEmpty(phone)) {
                AlertUtils.getsingleton().toast("未输入账号");
                return;
            }
            // The button is disabled and the countdown started before the request returns, so a
            // second tap during the network call is ignored.
            phoneCodeBtnEnabledFlag = false;
            phoneCodeText.setText(curTime + " s");
            handler.sendEmptyMessageDelayed(MSG_TIMER, 1000);
            // A GET with the address as the email query parameter plus the stored bearer token;
            // the callbacks decide whether the countdown keeps running.
            OkHttpUtils.get().url(BaseUrlList.UserUrl + "resource/email/code")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("clientId", "YOUR_CLIENT_ID")
                    .addParams("email", phone)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("发送", e.toString());
                            // On a network failure the countdown stops so the user can retry at
                            // once.
                            initPhoneCodeTextState();
                            AlertUtils.getsingleton().toast("发送失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Stays null when the body cannot be parsed, which the check below
                            // treats as a failed send.
                            Result result = null;
                            try {
                                result = GSON.toObject(response, Result.class);
                            } catch (Exception e) {
                                Log.e("发送", e.toString());
                            }
                            // Only code 200 counts as sent. Any other code or an unreadable body shows
                            // the server message, or "发送失败" if there is none, and re-enables the button.
                            if (result != null && result.getCode() == 200) {
                                AlertUtils.getsingleton().toast("发送成功");
                            } else {
                                AlertUtils.getsingleton().toast(result == null || TextUtils.isEmpty(result.getMsg()) ? "发送失败" : result.getMsg());
                                initPhoneCodeTextState();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backimg:
                finish();
                break;

            case R.id.commitbtn:
                commit();
                break;

            default:
                break;
        }
    }

    /**
     * 确认修改
     */
    private void commit() {
        // Address and code are trimmed, but the passwords are compared and sent exactly as typed,
        // so surrounding spaces count as part of the password.
        String phone = phoneedit.getText().toString().trim();
        String codeStr = codeedit.getText().toString().trim();
        String pwd1 = pwdedit1.getText().toString();
        String pwd2 = pwdedit2.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(codeStr) || TextUtils.isEmpty(pwd2)) {
            AlertUtils.getsingleton().makeText(this, "必要内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // On a mismatch both password fields are cleared while the address and code are kept.
        if (pwd1.equals(pwd2) == false) {
            AlertUtils.getsingleton().toast("两次输入的密码不相同，请重新输入");
            pwdedit1.setText(null);
            pwdedit2.setText(null);
            return;
        }
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        // A form-encoded POST with email, code and pwd fields that also carries the stored bearer
        // token.
        PostFormBuilder builder = OkHttpUtils.post().url(BaseUrlList.UserUrl + "auth/forget")
                .addHeader("Authorization", SharePreferenceU.getBearToken());
        builder.addHeader("clientId", "YOUR_CLIENT_ID");
        builder.addParams("email", phone);
        builder.addParams("code", codeStr);
        builder.addParams("pwd", pwd1);
        showLoadingDialog();
        // Connect, read and write timeouts are each 60 000 ms; the loading dialog shown just
        // before is dismissed first in both callbacks.
        builder.build().connTimeOut(60 * 1000).readTimeOut(60 * 1000).writeTimeOut(60 * 1000).execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        String err = e.toString();
                        Log.e("错误", err);
                        // The toast shows the exception text itself.
                        AlertUtils.getsingleton().toast(err);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        Log.e("呵呵呵呵", response);
                        try {
                            Result result = GSON.toObject(response, Result.class);
                            // Only code 200 closes the screen; any other code shows the server
                            // message and keeps the form filled in for another try.
                            if (result.getCode() == 200) {
                                AlertUtils.getsingleton().toast(result.getMsg());
                                finish();
                            } else {
                                AlertUtils.getsingleton().toast(result.getMsg());
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Applies a default Configuration (font scale 1 among the defaults) to the resources on every
     * call, so text is sized without the user's system font-size setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
