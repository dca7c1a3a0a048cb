package cn.lornelor.international.activity;

import cn.lornelor.international.BaseActivity;

/**
 * 账号页面（登录、注册、找回密码、验证码）的基类。
 * Googletoken is the human-check token sent along with a phone-code request. No check service is
 * built into this app, so the token stays empty; againGoogleToke fetches a fresh one after each
 * use.
 */
public class BaseUserFenJiActivity extends BaseActivity {

    protected String Googletoken = "";

    /**
     * 验证码发送后重新获取token，一个token只用一次
     */
    protected void againGoogleToke() {
        Googletoken = "";
    }
}
