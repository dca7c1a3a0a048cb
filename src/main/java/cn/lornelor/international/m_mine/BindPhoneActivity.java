package cn.lornelor.international.m_mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.bean.SendMessageBean;
import cn.lornelor.international.bean.SendMessageResponse;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.mybeans.Login;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.DateUtil;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.SHAUtil;
import cn.lornelor.international.utils.UserInfoUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微信登录的账号还没有手机号时绑定手机号：用手机号和验证码登录，再把微信绑到这个账号上。
 * "EXTRA" is the WeChat user info as JSON (openid, unionid, nickname, headimgurl). The caller
 * gets RESULT_OK once the user is logged in.
 */
public class BindPhoneActivity extends BaseActivity {

    private String wxUserInfo;
    private String phone;
    private EditText phoneEdit;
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
        wxUserInfo = getIntent().getStringExtra("EXTRA");
        ((TextView) findViewById(R.id.tv_title)).setText("绑定手机号");
        findViewById(R.id.tv_phone).setVisibility(View.GONE);
        phoneEdit = findViewById(R.id.phoneedit);
        phoneEdit.setVisibility(View.VISIBLE);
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
                phone = phoneEdit.getText().toString().trim();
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
            }
        });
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
     * Logs in with the phone and code, then binds the WeChat account to it.
     */
    private void submit() {
        phone = phoneEdit.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            AlertUtils.getsingleton().toast("手机号格式错误");
            return;
        }
        if (code.length() != 6) {
            AlertUtils.getsingleton().toast("请输入6位验证码");
            return;
        }
        NetUtils.getToken(AppHelper.getLoginMapCode(phone, code), "123456", new Login.LoginCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                AlertUtils.getsingleton().toast("登录失败，请检查您的网络");
            }

            @Override
            public void onResponse(final Login response, int id) {
                if (response == null || TextUtils.isEmpty(response.getAccess_token())) {
                    AlertUtils.getsingleton().toast(response == null || TextUtils.isEmpty(response.getError_description())
                            ? "登录失败" : response.getError_description());
                    return;
                }
                UserInfoUtils.getUserInfo("Bearer " + response.getAccess_token(), new UserInfoUtils.OnGetUserInfoCallBack() {
                    @Override
                    public void onResponse(String jsonStr, ArrayList<DxhUserInfoBean> dxhInfoBeans) {
                        response.setLoginTime(System.currentTimeMillis());
                        AppHelper.setLoginIn(response, GSON.toObject(jsonStr, User.class));
                        if (dxhInfoBeans != null && dxhInfoBeans.size() == 1) {
                            SharePreferenceU.writeDxhInfo(dxhInfoBeans.get(0));
                        }
                        bindWechat();
                    }

                    @Override
                    public void onError(String msg) {
                        AlertUtils.getsingleton().toast(TextUtils.isEmpty(msg) ? "出错了~" : msg);
                    }
                });
            }
        });
    }

    private void bindWechat() {
        String openId = "", unionId = "", nickName = "", imgUrl = "";
        try {
            JSONObject info = new JSONObject(wxUserInfo);
            openId = info.optString("openid");
            unionId = info.optString("unionid");
            nickName = info.optString("nickname");
            imgUrl = info.optString("headimgurl");
        } catch (Exception e) {
        }
        NetUtils.bindWechat(openId, unionId, nickName, imgUrl, new Login.LoginCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                finishLogin();
            }

            @Override
            public void onResponse(Login response, int id) {
                finishLogin();
            }
        });
    }

    private void finishLogin() {
        AlertUtils.getsingleton().toast("登录成功");
        EventBus.getDefault().post(new EventLogin("yes"));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(timer);
    }
}
