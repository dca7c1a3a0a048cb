package cn.lornelor.international.m_mine.login;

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
import cn.lornelor.international.bean.SendMessageBean;
import cn.lornelor.international.bean.SendMessageResponse;
import cn.lornelor.international.event.FinishActivityEvent;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.BaseUrlList;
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
 * 更换手机号的验证码页。"EXTRA" 0：验证原手机号，通过后去填新号码；1：绑定新手机号 "EXTRA_1"。
 */
public class YzSendCodeActivity extends BaseActivity {

    private int businessType;
    private String phone;
    private EditText etCode;
    private TextView tvResend;
    private int curTime = 60;
    private boolean canSend = true;
    private Handler handler = new Handler();
    /**
     * Counts the resend wait down once a second.
     */
    private Runnable timer = new Runnable() {
        @Override
        public void run() {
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
        businessType = getIntent().getIntExtra("EXTRA", 0);
        phone = getIntent().getStringExtra("EXTRA_1");
        ((TextView) findViewById(R.id.tv_title)).setText(businessType == 0 ? "验证原手机号" : "绑定新手机号");
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码将发送至手机" + phone);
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
                if (s.length() == 6) {
                    submit();
                }
            }
        });
        sendCode();
    }

    private void sendCode() {
        if (!canSend) {
            AlertUtils.getsingleton().toast("已为您发送验证码，请等待...");
            return;
        }
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            AlertUtils.getsingleton().toast("手机号错误");
            return;
        }
        canSend = false;
        String time = DateUtil.getSecondTimeMillis();
        String pam = "customToken=YOUR_CUSTOM_TOKEN" + "&timestamp=" + time + "&phoneNumber=" + phone;
        String sign = Base64.encodeToString(SHAUtil.encrypt384(pam), Base64.URL_SAFE).replaceAll("[\n\r]", "");
        tvResend.setText("重新发送(" + curTime + "s)");
        handler.postDelayed(timer, 1000);
        SAASRetrofitFactory.createUserApi().sendCode(new SendMessageBean(phone, time, sign, ""))
                .enqueue(new Callback<SendMessageResponse>() {
                    @Override
                    public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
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

    private void resetResend() {
        handler.removeCallbacks(timer);
        curTime = 60;
        canSend = true;
        tvResend.setText("获取验证码");
    }

    /**
     * Type 0 checks the code of the old number, then asks for the new one; type 1 moves the
     * account to the new number.
     */
    private void submit() {
        String code = etCode.getText().toString().trim();
        if (code.length() != 6) {
            AlertUtils.getsingleton().toast("请输入6位验证码");
            return;
        }
        String url = BaseUrlList.UserUrl + (businessType == 0 ? "plugins_userc/user/sms/checkValidCode" : "plugins_userc/user/updateMobile");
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
                        int resultCode = -1;
                        String message = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            resultCode = jsonObject.optInt("code", -1);
                            message = jsonObject.optString("message");
                        } catch (Exception e) {
                        }
                        if (resultCode != 200) {
                            AlertUtils.getsingleton().toast(TextUtils.isEmpty(message) ? "验证码错误" : message);
                            return;
                        }
                        // Closes the phone entry screen before the next step opens.
                        EventBus.getDefault().post(new FinishActivityEvent(1));
                        if (businessType == 0) {
                            startActivity(new Intent(YzSendCodeActivity.this, YzPhoneActivity.class).putExtra("EXTRA", 1));
                        } else {
                            startActivity(new Intent(YzSendCodeActivity.this, YzChangePhoneOkActivity.class));
                        }
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(timer);
    }
}
