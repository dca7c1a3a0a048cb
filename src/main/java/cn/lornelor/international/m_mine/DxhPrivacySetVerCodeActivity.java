/*
 * Runs a phone-code verification screen in three steps. onCreate wires the views and, when the
 * phone comes with the intent, sends a code at once. sendCode signs a request and starts a
 * one-second countdown that blocks resending. submit posts the code to a hook path and hands a
 * reply whose code is 200 to onCodeChecked. The countdown state (curTime, canSend, handler, timer)
 * is shared by sendCode, the timer and resetResend, and a failed send resets it. By default
 * onCodeChecked queries insurance info with the name and ID card number from the intent and opens
 * the list.
 */
package cn.lornelor.international.m_mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.shebao.InformationResultBean;
import cn.lornelor.international.bean.SendMessageBean;
import cn.lornelor.international.bean.SendMessageResponse;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.DateUtil;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.SHAUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 社保查询的手机验证：验证码发到 "EXTRA_2" 的手机号，验证通过后用姓名 "EXTRA" 和身份证号
 * "EXTRA_1" 查询社保信息并打开查询列表。
 * YzSendCodeActivity and BindPhoneActivity extend it: the code sending with its 60 s countdown,
 * the resend button and the six digits submit are shared here, and they override only the hooks
 * (initPage, isPhoneGiven, sendCode, submit, getCheckCodePath, onCodeChecked).
 */
public class DxhPrivacySetVerCodeActivity extends BaseActivity {

    /**
     * Set only by this class's initPage and read only by getInformation; a subclass that overrides
     * initPage leaves it null.
     */
    private String realName;
    private String idCardNum;
    /**
     * Filled by initPage or, in subclasses, just before sending; sendCode and submit both read it,
     * so it must be set before either runs.
     */
    protected String phone;
    /**
     * Protected so subclass submit overrides can read the typed code.
     */
    protected EditText etCode;
    private TextView tvResend;
    /**
     * Seconds left to wait, 60 at rest; the timer lowers it and resetResend puts it back to 60.
     */
    private int curTime = 60;
    /**
     * False from the start of a send until resetResend, so taps during the countdown or while a
     * request is in flight are refused.
     */
    private boolean canSend = true;
    /**
     * Created with the activity on the main thread, so the timer's view updates run there.
     */
    private Handler handler = new Handler();
    /**
     * Counts the resend wait down once a second.
     */
    private Runnable timer = new Runnable() {
        @Override
        public void run() {
            // Trace: sendCode shows 60s, the first tick shows 59s, and the tick that brings
            // curTime to 0 calls resetResend, so the wait is 60 ticks of about a second.
            curTime--;
            if (curTime <= 0) {
                resetResend();
            } else {
                tvResend.setText("重新发送(" + curTime + "s)");
                handler.postDelayed(timer, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_code);
        ScreenUtils.setStatusBarWhite(this);
        // initPage runs before etCode and tvResend are looked up, so an override must not use
        // them.
        initPage();
        etCode = findViewById(R.id.et_code);
        tvResend = findViewById(R.id.tv_resend);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six digits submit at once.
                if (isPhoneGiven() && s.length() == 6) {
                    submit();
                }
            }
        });
        // Comes last because sendCode writes the countdown text to tvResend, which must already be
        // found.
        if (isPhoneGiven()) {
            sendCode();
        }
    }

    /**
     * Reads the extras and fills the title and the phone line.
     */
    protected void initPage() {
        realName = getIntent().getStringExtra("EXTRA");
        idCardNum = getIntent().getStringExtra("EXTRA_1");
        phone = getIntent().getStringExtra("EXTRA_2");
        ((TextView) findViewById(R.id.tv_title)).setText("手机验证");
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码将发送至手机" + phone);
    }

    /**
     * Whether the phone comes with the intent: then the code is sent at once and six digits
     * submit at once. A screen where the phone is typed in returns false.
     */
    protected boolean isPhoneGiven() {
        return true;
    }

    protected void sendCode() {
        // A tap during the countdown only shows a toast; no second request is sent.
        if (!canSend) {
            AlertUtils.getsingleton().toast("已为您发送验证码，请等待...");
            return;
        }
        // Checks length only: 11 characters, digits or not.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            AlertUtils.getsingleton().toast("手机号错误");
            return;
        }
        // Set before the network call, so a second tap while the request is in flight is refused
        // too.
        canSend = false;
        // The timestamp goes both into the signed string and into SendMessageBean, so the two
        // carry the same value.
        String time = DateUtil.getSecondTimeMillis();
        String pam = "customToken=YOUR_CUSTOM_TOKEN" + "&timestamp=" + time + "&phoneNumber=" + phone;
        // Signs the query string with SHA-384; Base64 without NO_WRAP ends its output with a line
        // break (48 digest bytes give 64 characters plus a newline), and the replace strips it.
        String sign = Base64.encodeToString(SHAUtil.encrypt384(pam), Base64.URL_SAFE).replaceAll("[\n\r]", "");
        // The countdown starts before the reply arrives; a failed send stops it through
        // resetResend.
        tvResend.setText("重新发送(" + curTime + "s)");
        handler.postDelayed(timer, 1000);
        SAASRetrofitFactory.createUserApi().sendCode(new SendMessageBean(phone, time, sign, ""))
                .enqueue(new Callback<SendMessageResponse>() {
                    @Override
                    public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                        // Success needs both a body and isSuccess; a null body or a false flag
                        // shows the server message if any and makes sending possible again.
                        if (response.body() != null && response.body().isSuccess()) {
                            AlertUtils.getsingleton().toast("发送成功");
                        } else {
                            AlertUtils.getsingleton().toast(response.body() == null || TextUtils.isEmpty(response.body().getMessage())
                                    ? "发送失败" : response.body().getMessage());
                            resetResend();
                        }
                    }

                    @Override
                    public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                        AlertUtils.getsingleton().toast("发送失败");
                        resetResend();
                    }
                });
    }

    /**
     * Cancels a pending tick so the timer stops even mid-countdown, restores 60 seconds and allows
     * sending again.
     */
    private void resetResend() {
        handler.removeCallbacks(timer);
        curTime = 60;
        canSend = true;
        tvResend.setText("获取验证码");
    }

    /**
     * Checks the code at getCheckCodePath, then takes the next step in onCodeChecked.
     */
    protected void submit() {
        String code = etCode.getText().toString().trim();
        // Only the length is checked; six characters of any kind are posted.
        if (code.length() != 6) {
            AlertUtils.getsingleton().toast("请输入6位验证码");
            return;
        }
        // Only the path comes from the hook, so subclasses change the endpoint while the header,
        // the mobile and the code parameters stay the same.
        String url = BaseUrlList.UserUrl + getCheckCodePath();
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addParams("mobile", phone)
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        AlertUtils.getsingleton().toast("验证失败，请检查您的网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Defaults to -1, so a reply that does not parse or lacks code counts as a
                        // failure.
                        int resultCode = -1;
                        String message = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            resultCode = jsonObject.optInt("code", -1);
                            message = jsonObject.optString("message");
                        } catch (Exception e) {
                        }
                        // Only a code of 200 in the JSON body leads on; otherwise the server
                        // message is shown, or a wrong-code toast if the message is empty.
                        if (resultCode != 200) {
                            AlertUtils.getsingleton().toast(TextUtils.isEmpty(message) ? "验证码错误" : message);
                            return;
                        }
                        onCodeChecked();
                    }
                });
    }

    /**
     * Path, under the user server, the mobile and the code are posted to.
     */
    protected String getCheckCodePath() {
        return "plugins_userc/user/sms/checkValidCode";
    }

    /**
     * The server accepted the code: queries the insurance information.
     */
    protected void onCodeChecked() {
        getInformation();
    }

    /**
     * Queries by the ID card number and the name from the intent; the screen stays open on failure
     * so the user can try again.
     */
    private void getInformation() {
        SAASRetrofitFactory.createUserApi().getShebaoUserInfo(idCardNum, realName)
                .enqueue(new MyBaseCallback<BaseEntity<InformationResultBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<InformationResultBean> entity) {
                        super.onSuccess(entity);
                        // A successful call with no result means no record was found; the screen
                        // stays open.
                        if (entity.getResult() == null) {
                            AlertUtils.getsingleton().toast("未查询到社保信息");
                            return;
                        }
                        Intent intent = new Intent(DxhPrivacySetVerCodeActivity.this, InsuranceListActivity.class);
                        intent.putExtra(InsuranceListActivity.USERINFO, entity.getResult());
                        startActivity(intent);
                        // Closes the verification screens behind the list.
                        EventBus.getDefault().post("ExitApp");
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        AlertUtils.getsingleton().toast("查询失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending tick so the timer does not write to tvResend after the screen is gone.
        handler.removeCallbacks(timer);
    }
}
