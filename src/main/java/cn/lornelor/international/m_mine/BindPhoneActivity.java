/*
 * Binds a phone number to an account that signed in through WeChat, using the base verification
 * screen with an input box in place of the fixed phone line. Submitting checks the phone and code
 * and asks for a token with them. With that token it loads the user info and stores the login,
 * then sends the WeChat profile from the intent to the bind call. The bind result does not change
 * the outcome: its error and success callbacks both end in finishLogin, which closes the screen
 * with RESULT_OK.
 */
package cn.lornelor.international.m_mine;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.mybeans.Login;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.UserInfoUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 微信登录的账号还没有手机号时绑定手机号：用手机号和验证码登录，再把微信绑到这个账号上。
 * "EXTRA" is the WeChat user info as JSON (openid, unionid, nickname, headimgurl). The caller
 * gets RESULT_OK once the user is logged in. The sending and the countdown come from
 * DxhPrivacySetVerCodeActivity.
 */
public class BindPhoneActivity extends DxhPrivacySetVerCodeActivity {

    /**
     * Raw JSON from the intent, kept until bindWechat parses it after the login is stored; if it
     * is missing or not valid JSON, the catch there leaves all four values as empty strings.
     */
    private String wxUserInfo;
    private EditText phoneEdit;

    @Override
    protected void initPage() {
        // Replaces the base extras reading entirely, so realName and idCardNum in the base stay
        // null and EXTRA holds the WeChat JSON, not a name.
        wxUserInfo = getIntent().getStringExtra("EXTRA");
        ((TextView) findViewById(R.id.tv_title)).setText("绑定手机号");
        // The shared layout has both a fixed phone line and a hidden input; this screen hides the
        // line and shows the input, which sendCode and submit read.
        findViewById(R.id.tv_phone).setVisibility(View.GONE);
        phoneEdit = findViewById(R.id.phoneedit);
        phoneEdit.setVisibility(View.VISIBLE);
    }

    /**
     * The phone is typed in here, so nothing is sent or submitted on its own.
     */
    @Override
    protected boolean isPhoneGiven() {
        // Returning false stops the base onCreate from sending a code at start and stops the text
        // watcher from submitting at six digits, so the user must press resend and OK.
        return false;
    }

    /**
     * The code goes to the phone typed in.
     */
    @Override
    protected void sendCode() {
        // Read from the box at each press, so the base length check and countdown apply to the
        // number typed last.
        phone = phoneEdit.getText().toString().trim();
        super.sendCode();
    }

    /**
     * Logs in with the phone and code, then binds the WeChat account to it.
     */
    @Override
    protected void submit() {
        // Read again because the number may have been edited after the code was sent; the token
        // request uses what the box holds now.
        phone = phoneEdit.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Only the length is checked, so any 11 characters pass.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            AlertUtils.getsingleton().toast("手机号格式错误");
            return;
        }
        if (code.length() != 6) {
            AlertUtils.getsingleton().toast("请输入6位验证码");
            return;
        }
        // The code is verified by this token request itself, not by the base check path.
        NetUtils.getToken(AppHelper.getLoginMapCode(phone, code), "123456", new Login.LoginCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                AlertUtils.getsingleton().toast("登录失败，请检查您的网络");
            }

            @Override
            public void onResponse(final Login response, int id) {
                // A reply without an access token counts as a failed login; the server's
                // error_description is shown when present, otherwise a plain failure toast.
                if (response == null || TextUtils.isEmpty(response.getAccess_token())) {
                    AlertUtils.getsingleton().toast(response == null || TextUtils.isEmpty(response.getError_description())
                            ? "登录失败" : response.getError_description());
                    return;
                }
                // Nothing is stored until the user info comes back with this token; an error here
                // leaves the user logged out.
                UserInfoUtils.getUserInfo("Bearer " + response.getAccess_token(), new UserInfoUtils.OnGetUserInfoCallBack() {
                    @Override
                    public void onResponse(String jsonStr, ArrayList<DxhUserInfoBean> dxhInfoBeans) {
                        response.setLoginTime(System.currentTimeMillis());
                        AppHelper.setLoginIn(response, GSON.toObject(jsonStr, User.class));
                        // A profile is written only when exactly one comes back; none or several
                        // write nothing.
                        if (dxhInfoBeans != null && dxhInfoBeans.size() == 1) {
                            SharePreferenceU.writeDxhInfo(dxhInfoBeans.get(0));
                        }
                        // Binding starts only after setLoginIn has stored the new login.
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
        // Both callbacks call finishLogin, so a failed bind still ends the screen as a successful
        // login.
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

    /**
     * Posts EventLogin("yes") so screens listening on EventBus can refresh, then returns RESULT_OK
     * to the caller and closes.
     */
    private void finishLogin() {
        AlertUtils.getsingleton().toast("登录成功");
        EventBus.getDefault().post(new EventLogin("yes"));
        setResult(Activity.RESULT_OK);
        finish();
    }
}
