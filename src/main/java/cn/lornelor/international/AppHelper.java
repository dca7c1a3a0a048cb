/*
 * Keeps login state and builds the strings that login requests send. Login state lives in
 * SharePreferenceU: a saved access token means logged in, setLoginIn writes the login and, when
 * given, the user, and cleanLoginState clears them. Each getLoginMap or getBindMap method puts a
 * type key and its credentials into a map and turns it into JSON through GSON. The other helpers
 * open the login page, check the app language, record the time of the last update check and log
 * placeholder bindings.
 */
package cn.lornelor.international;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.m_mine.LoginActivity;
import cn.lornelor.international.model.mybeans.Login;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.LanguageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录状态和登录相关的参数
 */
public class AppHelper {

    private static final String TAG = "AppHelper";
    private static final String KEY_APK_VERSION_CHECK_TIME = "APK_VERSION_CHECK_TIME";

    /**
     * 有保存的 access_token 即为已登录
     */
    public static boolean isLogined() {
        // Only whether a token string is present is checked, not whether the server still accepts
        // it.
        return !TextUtils.isEmpty(SharePreferenceU.getAccess_token());
    }

    /**
     * 保存登录信息；user 不为 null 时一并保存用户信息
     */
    public static void setLoginIn(Login login, User user) {
        SharePreferenceU.writeLogin(login);
        // With a null user, only the login is written.
        if (user != null) {
            SharePreferenceU.write(user);
        }
    }

    /**
     * 清除登录信息、用户信息和大象号信息
     */
    public static void cleanLoginState() {
        SharePreferenceU.clearLoginInfo();
    }

    /**
     * 打开登录页，非 Activity 的上下文以新任务打开
     */
    public static void jumpLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context, such as a Service or the Application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 应用当前语言是否为英文
     */
    public static boolean isEn() {
        // An exact match on en, so a value such as en-US returns false.
        return "en".equals(LanguageUtil.getAppLanguage(MyApp.getMyApp()));
    }

    /**
     * 记下最近一次检查新版本的时间
     */
    public static void setApkVersionCheckTime() {
        // Stored as milliseconds since the epoch.
        SharePreferenceU.write(KEY_APK_VERSION_CHECK_TIME, System.currentTimeMillis());
    }

    /*
     * 换取 token 时 username 参数的内容：按登录方式组成的 json
     */

    /**
     * 手机号加验证码登录
     */
    public static String getLoginMapCode(String mobile, String code) {
        // The map is a HashMap, so key order in the JSON is not fixed and the receiver must read
        // fields by name.
        Map<String, String> map = new HashMap<>();
        map.put("loginType", "code");
        map.put("mobile", mobile);
        map.put("code", code);
        return GSON.toJson(map);
    }

    /**
     * 账号加密码登录
     */
    public static String getLoginMapPassword(String username) {
        Map<String, String> map = new HashMap<>();
        map.put("loginType", "password");
        map.put("username", username);
        return GSON.toJson(map);
    }

    /**
     * 微信登录
     */
    public static String getLoginMapWechat(String openId, String accessToken) {
        Map<String, String> map = new HashMap<>();
        map.put("loginType", "wechat");
        map.put("openId", openId);
        map.put("accessToken", accessToken);
        return GSON.toJson(map);
    }

    /**
     * 绑定微信的请求体
     */
    public static String getBindMapWechat(String openId, String unionId, String nickName, String imgUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "wechat");
        map.put("openId", openId);
        map.put("unionId", unionId);
        map.put("nickName", nickName);
        map.put("imgUrl", imgUrl);
        return GSON.toJson(map);
    }

    /**
     * 登录后把推送设备 id 绑定到用户。本版本没有集成推送 SDK，没有设备 id 可绑定。
     */
    public static void bindAPPId() {
        Log.i(TAG, "bindAPPId: no push sdk, nothing to bind");
    }

    /**
     * 登录后把用户 id 交给 HuaYu 模块。本版本没有集成该模块。
     */
    public static void bindHuaYu(String userId) {
        Log.i(TAG, "bindHuaYu: " + userId);
    }
}
