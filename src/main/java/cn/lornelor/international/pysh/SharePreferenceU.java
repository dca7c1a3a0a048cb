/*
 * Static wrapper around two preference files. The main file, opened lazily through getSp(), holds
 * login, user and account data as Gson JSON. Plain copies such as USER_ID sit beside that JSON, so
 * common values are read without parsing. Typed read, write (blocking commit) and apply
 * (background) overloads underlie the higher-level getters and setters. The event file is opened
 * separately through getETsp(). clearLoginInfo removes the login-related keys in one edit.
 */
package cn.lornelor.international.pysh;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.model.mybeans.Login;
import cn.lornelor.international.model.mybeans.User;

/**
 * 全局偏好存储：文件 global_prefers（多进程模式，h5 事件也直接读这个文件）。
 * 登录信息、用户信息、大象号信息以 json 串保存；用户 id、手机号等常用字段另存一份，便于直接读取。
 * 启动页事件（AppStartEvent）单独存放在 app_start_event 文件中，发送成功后逐条删除。
 */
public class SharePreferenceU {

    /**
     * Public so other code can open the same file by name.
     */
    public static final String PREFERS_NAME = "global_prefers";
    private static final String ET_PREFERS_NAME = "app_start_event";

    private static final String KEY_LOGIN = "LOGIN_INFO";
    private static final String KEY_USER = "USER_INFO";
    private static final String KEY_DXH_INFO = "DXH_USER_INFO";
    private static final String KEY_BAN_USER = "IS_BAN_USER";
    private static final String KEY_IS_DXZT = "IS_DXZT";
    private static final String KEY_ALLOW_FLOATING_WINDOW = "ALLOW_FLOATING_WINDOW";
    // 定位结果：经纬度信息、城市、区县
    public static final String KEY_LOCATION_GPS = "LOCATION_GPS_MSG";
    public static final String KEY_LOCATION_CITY = "LOCATION_CITY";
    public static final String KEY_LOCATION_DISTRICT = "LOCATION_DISTRICT";

    /**
     * Set by initPrefers or, when that was never called, on first use through getSp() with the
     * application object.
     */
    private static SharedPreferences sp;
    /**
     * initPrefers resets it to null, and the next getETsp() call opens it again.
     */
    private static SharedPreferences etSp;

    /**
     * 用给定上下文所属应用的偏好文件（同一应用里每次取到的是同一个对象）
     */
    public static void initPrefers(Context context) {
        // The application context keeps the stored SharedPreferences from holding on to an
        // activity.
        sp = context.getApplicationContext().getSharedPreferences(PREFERS_NAME, Context.MODE_MULTI_PROCESS);
        etSp = null;
    }

    private static SharedPreferences getSp() {
        if (sp == null) {
            // Lazy fallback so reads and writes work even if initPrefers was never called.
            initPrefers(MyApp.getMyApp());
        }
        return sp;
    }

    /*
     * 读
     */
    public static String read(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static boolean read(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static int read(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static long read(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    /*
     * 写，立即提交
     */
    public static void write(String key, String value) {
        // commit() writes to disk before returning and blocks the caller. The apply overloads
        // below update memory now and write the disk later.
        getSp().edit().putString(key, value).commit();
    }

    public static void write(String key, boolean value) {
        getSp().edit().putBoolean(key, value).commit();
    }

    public static void write(String key, int value) {
        getSp().edit().putInt(key, value).commit();
    }

    public static void write(String key, long value) {
        getSp().edit().putLong(key, value).commit();
    }

    /*
     * 写，后台提交
     */
    public static void apply(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static void apply(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void apply(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static void apply(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static void delete(String key) {
        getSp().edit().remove(key).commit();
    }

    /*
     * 登录信息
     */
    public static void writeLogin(Login login) {
        // A null login removes the key instead of storing the text "null", so getLogin returns
        // null afterwards.
        if (login == null) {
            delete(KEY_LOGIN);
        } else {
            write(KEY_LOGIN, GSON.toJson(login));
        }
    }

    public static Login getLogin() {
        String json = read(KEY_LOGIN, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Gson throws JsonSyntaxException if the stored text is not valid JSON for Login.
        return GSON.toObject(json, Login.class);
    }

    /**
     * 当前登录的 access_token，未登录时为 ""
     */
    public static String getAccess_token() {
        Login login = getLogin();
        if (login == null || login.getAccess_token() == null) {
            return "";
        }
        return login.getAccess_token();
    }

    /**
     * 请求头 Authorization 的值："Bearer " 加 access_token，未登录时为 ""
     */
    public static String getBearToken() {
        String token = getAccess_token();
        // An empty token yields "" rather than a bare "Bearer ". For example, token "abc" gives
        // "Bearer abc".
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        return "Bearer " + token;
    }

    /*
     * 用户信息
     */

    /**
     * 保存用户信息 json，并把 id、手机号、机构另存为单独的键；昵称、头像有值时才覆盖
     * （微信登录时头像先由微信信息写入）
     */
    public static void write(User user) {
        if (user == null) {
            return;
        }
        // All keys go through one editor and one commit, so the JSON and its plain copies are
        // written together.
        SharedPreferences.Editor editor = getSp().edit();
        editor.putString(KEY_USER, GSON.toJson(user));
        User.ResultBean result = user.getResult();
        if (result != null) {
            // valueOf turns a missing value into "", never the text "null".
            editor.putString("USER_ID", valueOf(result.getId()));
            editor.putString("USER_MOBILE", valueOf(result.getMobile()));
            editor.putString("USER_ORGID", valueOf(result.getOrgId()));
            // An empty nickname or icon keeps the previously stored value instead of blanking it.
            if (!TextUtils.isEmpty(result.getNickname())) {
                editor.putString("USER_NICKNAME", result.getNickname());
            }
            if (!TextUtils.isEmpty(result.getIcon())) {
                editor.putString("USER_ICON", result.getIcon());
            }
        }
        editor.commit();
    }

    private static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static User getUser() {
        String json = read(KEY_USER, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.toObject(json, User.class);
    }

    public static User getUserInfo() {
        return getUser();
    }

    /**
     * 当前用户 id，没有用户信息时为 ""
     */
    public static String getUserId() {
        return read("USER_ID", "");
    }

    /*
     * 大象号信息
     */
    public static void writeDxhInfo(DxhUserInfoBean dxhUserInfoBean) {
        if (dxhUserInfoBean == null) {
            delete(KEY_DXH_INFO);
        } else {
            write(KEY_DXH_INFO, GSON.toJson(dxhUserInfoBean));
        }
    }

    public static DxhUserInfoBean getDxhInfo() {
        String json = read(KEY_DXH_INFO, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.toObject(json, DxhUserInfoBean.class);
    }

    /**
     * 当前大象号的号码 id（dxnumId），没有大象号时为 ""
     */
    public static String getDxhId() {
        DxhUserInfoBean info = getDxhInfo();
        if (info == null || info.getDxnumId() == null) {
            return "";
        }
        return info.getDxnumId();
    }

    /*
     * 禁用状态
     */
    public static void writeIsBanUser(Boolean isBan) {
        // A null Boolean is stored as false.
        write(KEY_BAN_USER, isBan != null && isBan);
    }

    public static boolean getIsBanUser() {
        return read(KEY_BAN_USER, false);
    }

    /**
     * 首页是否为智推（推荐流）
     */
    public static boolean readIsDxzt() {
        return read(KEY_IS_DXZT, false);
    }

    /**
     * 是否允许显示悬浮播放窗，默认允许
     */
    public static boolean isAllowFloatingWindow() {
        // Defaults to true while the key has never been written.
        return read(KEY_ALLOW_FLOATING_WINDOW, true);
    }

    /*
     * 定位
     */
    public static String getLocationGPSMsg() {
        return read(KEY_LOCATION_GPS, "");
    }

    public static String getCity() {
        return read(KEY_LOCATION_CITY, "");
    }

    public static String getLocationDistrict() {
        return read(KEY_LOCATION_DISTRICT, "");
    }

    /**
     * 清除登录、用户和大象号信息
     */
    public static void clearLoginInfo() {
        // One edit removes the JSON entries, the ban flag and the plain copies together; location
        // and other settings stay.
        getSp().edit()
                .remove(KEY_LOGIN)
                .remove(KEY_USER)
                .remove(KEY_DXH_INFO)
                .remove(KEY_BAN_USER)
                .remove("USER_ID")
                .remove("USER_MOBILE")
                .remove("USER_ORGID")
                .remove("USER_NICKNAME")
                .remove("USER_ICON")
                .commit();
    }

    /*
     * 启动事件的备份：键为事件时间戳，值为事件 json
     */
    public static SharedPreferences getETsp() {
        if (etSp == null) {
            // Opened through MyApp, so it works even when initPrefers was not called; it uses
            // MODE_PRIVATE, unlike the main file.
            etSp = MyApp.getMyApp().getSharedPreferences(ET_PREFERS_NAME, Context.MODE_PRIVATE);
        }
        return etSp;
    }

    public static void writeET(String key, String value) {
        // Committed synchronously, so the entry is on disk when the call returns.
        getETsp().edit().putString(key, value).commit();
    }

    public static void deleteET(String key) {
        getETsp().edit().remove(key).commit();
    }
}
