/*
 * Static helpers that send the app's HTTP requests through OkHttpUtils and read the device's
 * network state. Each request method builds a GET, form POST or JSON POST against a base URL from
 * BaseUrlList. Many of them add a bearer token or the logged-in user id read from
 * SharePreferenceU, and most hand the reply to a callback supplied by the caller. syncUserInfo
 * parses its own reply instead: it writes the user back to preferences and clears login state when
 * the server rejects the token. The network-state methods query ConnectivityManager, WifiManager
 * or NetworkInterface on each call and keep no state between calls.
 */
package cn.lornelor.international.m_common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.Login;
import cn.lornelor.international.model.mybeans.Result;
import cn.lornelor.international.model.mybeans.SearchTops;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.model.mybeans.Weather;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * 获取网络数据工具类
 */
public class NetUtils {

    //刷新用户信息
    public static void syncUserInfo(OnResultListener listener) {
        // The token is read once and sent twice, as the Authorization header and as the token
        // query parameter, so both always carry the same value.
        String access_token = SharePreferenceU.getAccess_token();
        OkHttpUtils
                .get()
                .url(BaseUrlList.GwUrl + "/userc/user/getUserInfoByToken")
                .addHeader("Authorization", "Bearer " + access_token)
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("token", access_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An expired login is detected by searching the exception text for "401",
                        // so any error whose message contains that string clears the stored login
                        // before the listener is told of the failure.
                        String err = e.toString();
                        Log.e("错误", err);
                        if (err.contains("401")) {
                            AppHelper.cleanLoginState();
                        }
                        if (listener != null)
                            listener.onFailed(err);
                    }

                    @Override
                    public void onResponse(String _respose, int id) {
                        LogUtils.e("onResponse: ", _respose);
                        User user = GSON.toObject(_respose, User.class);
                        // Code 200 notifies the listener before saving, so a listener that reads
                        // SharePreferenceU inside onDataFormatSuc still sees the previously stored
                        // user. Code 610 shows a toast and clears login without calling the
                        // listener. Any other code, or a body GSON cannot parse, goes to onFailed.
                        if (user != null && user.getCode() == 200) {
                            if (listener != null) {
                                listener.onDataFormatSuc(user);
                            }
                            // 更新用户信息
                            SharePreferenceU.write(user);
                        } else if (user != null && user.getCode() == 610){
                            // 登录信息过期，请重新登录
                            AlertUtils.getsingleton().toast("登录信息过期，请重新登录");
                            AppHelper.cleanLoginState();
                        } else if (listener != null) {
                            listener.onFailed("user == null || user.getCode() != 0");
                        }
                    }
                });
    }

    public class NetType {

    }

    /**
     * Returns true only when an active network exists and reports Wi-Fi, cellular, Ethernet or VPN
     * transport. Only the transport is tested, not whether the network has validated internet
     * access. A null manager, null capabilities or any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
                    if (nc == null) return false;
                    return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Every callback has an empty default, so a caller overrides only what it needs. onFailed
     * receives either the exception text or a fixed message.
     */
    public static abstract class OnResultListener {

        public void onFailed(String error) {
        }

        public void onDataFormatSuc(Object object) {
        }

        public void onDataFormatSuc(Result result) {
        }
    }

    /**
     * 获取城市天气
     */
    public static void getWeather(String areaName, Weather.WeatherCallBack callBack) {
        // The callback is passed straight to OkHttpUtils, so parsing the reply is left to
        // Weather.WeatherCallBack.
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "mobile/cms/getWeatherInfoIcon")
                .addParams("cityName", areaName)
                .build().execute(callBack);
    }

    public static <T> void getArticleDetail(String articleId, ArticleDetail.ArticleDetailCallBack callBack) {

        // Authorization comes ready-made from getBearToken rather than being built here. userId is
        // added only while AppHelper reports a login, so anonymous readers send no userId
        // parameter.
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("articleId", articleId)
                .addParams("version", "v3");
        if (AppHelper.isLogined()) {
            getBuilder.addParams("userId", SharePreferenceU.getUserId());
        }
        getBuilder.build()
                .execute(callBack);
    }

    public static <T> void getArticleDetailSh(String articleId, ArticleDetail.ArticleDetailCallBack callBack) {

        // Same request shape as getArticleDetail, but it targets the ExaMineUrl preview endpoint
        // and sends from=audit instead of version=v3.
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(BaseUrlList.ExaMineUrl + "cms/articlepreview")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("articleId", articleId)
                .addParams("from", "audit");
        if (AppHelper.isLogined()) {
            getBuilder.addParams("userId", SharePreferenceU.getUserId());
        }
        getBuilder.build()
                .execute(callBack);
    }

    public static void getSpecialArticleDetails(String specialId, ArticleDetail.ArticleDetailCallBack callBack) {

        // Sends no Authorization header and fixes pageSize at 100. As in the article methods,
        // userId is added only when the user is logged in.
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "mobile/cms/getSpecialArticleByScenicSpot")
                .addParams("articleId", specialId)
                .addParams("commentVersion", "v2")
                .addParams("pageSize", "100")
                .addParams("businessId", "internationalAPP")
                .addParams("tenantId", "YOUR_TENANT_ID");
        if (AppHelper.isLogined()) {
            getBuilder.addParams("userId", SharePreferenceU.getUserId());
        }
        getBuilder.build()
                .execute(callBack);
    }

    public static void getSearchTop(SearchTops.SearchTopsCallBack callBack) {
        // Every parameter is a constant, so each call sends an identical request.
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "mobile/cms/channelsearchtop")
                .addParams("channelId", "1163778997692272640").addParams("businessId", "internationalAPP").addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(callBack);
    }

    public static void subscribeLive(String businessId,String businessTitle,String livetime, Result.ResultCallBack
             callBack) {
        // Form POST whose bearer header is built from getAccess_token. The three values are logged
        // before the request is sent.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(BaseUrlList.MessageUrl + "plugins_znx/userPerMessage/saveUserPerMessage")
                .addParams("businessTitle",businessTitle)
                .addParams("livetime",livetime)
                .addParams("businessId",businessId)
                .addHeader("Authorization",  "Bearer " + SharePreferenceU.getAccess_token());
        Log.e("结果","99" + businessTitle);
        Log.e("结果","99" + livetime);
        Log.e("结果","99" + businessId);
        postFormBuilder.build().execute(callBack);
    }

    /**
     * 获取token
     */
    public static void getToken(String username, String password, Login.LoginCallback callback) {
        // Form login to LoginUrl that sends client credentials and autoCreate=1. The reply is
        // parsed by Login.LoginCallback.
        OkHttpUtils.post().url(BaseUrlList.LoginUrl + "auth/login")
                .addParams("grant_type", "password")
                .addParams("client_id", "YOUR_OAUTH_CLIENT_ID")
                .addParams("client_secret", "YOUR_OAUTH_CLIENT_SECRET")
                .addParams("username", username)
                .addParams("password", password)
                .addParams("source", "sdxa")
                .addParams("autoCreate", "1")
                .build()
                .execute(callback);
    }
    /**
     * 获取token
     */
    public static void getTokenNoCreate(String username, String password, Login.LoginCallback callback) { // 不自动创建自有账号
        // Unlike getToken, this posts to UserUrl with no client credentials and no autoCreate
        // parameter.
        OkHttpUtils.post().url(BaseUrlList.UserUrl + "auth/login")
                .addParams("grant_type", "password")
                .addParams("username", username)
                .addParams("password", password)
                .addParams("source", "sdxa")
                .build()
                .execute(callback);
    }
    public static void getTokenByPwd(String username, String password, Login.LoginCallback callback) {
        // The same password login sent as a JSON body. It uses camelCase keys plus userType,
        // repeats clientId as a header and serialises the map with GSON.
        Map<String,String> map = new HashMap<>();
        map.put("clientId","YOUR_AUTH_CLIENT_ID");
        map.put("grantType","password");
        map.put("userType","app_user");
        map.put("username",username);
        map.put("password",password);

        OkHttpUtils.postString().url(BaseUrlList.LoginUrl + "auth/login")
                .addHeader("clientId","YOUR_AUTH_CLIENT_ID")
                .mediaType(MediaType.parse("application/json"))
                .content(GSON.toJson(map))
                .build()
                .execute(callback);
    }
    public static void bindWechat(String openId, String unionId, String nickName, String imgUrl, Login.LoginCallback callback) { // 绑定微信
        // The JSON body is built by AppHelper.getBindMapWechat from the four values. No
        // Authorization header is sent.
        OkHttpUtils.postString()
                .url(BaseUrlList.UserUrl + "plugins_userc/user/push/bindThirdpartyUnLogin")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(AppHelper.getBindMapWechat(openId,unionId,nickName,imgUrl))
                .build()
                .execute(callback);
    }

    /**
     * 闪验登录获取token
     */
    public static void getShanyanToken(String opToken, String token, Login.LoginCallback callback) {
        // Reuses getToken's password grant: opToken goes as username and token as password, with
        // no source parameter.
        OkHttpUtils.post().url(BaseUrlList.LoginUrl + "auth/login")
                .addParams("grant_type", "password")
                .addParams("client_id", "YOUR_OAUTH_CLIENT_ID")
                .addParams("client_secret", "YOUR_OAUTH_CLIENT_SECRET")
                .addParams("username", opToken)
                .addParams("password", token)
                .addParams("autoCreate", "1")
                .build()
                .execute(callback);
    }

    /**
     * Posts to UserUrl auth/login with no parameters and no headers.
     */
    public static void getUserGDDJTFlag() {
        OkHttpUtils
                .post()
                .url(BaseUrlList.UserUrl + "auth/login")
                .build()
                .execute(new Callback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //请求失败
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        //请求成功
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Because this returns null, onResponse always receives null.
                        return null;
                    }
                });
    }

    /**
     * 获取 network 网络类型
     */
    public static int getNetworkType(Context context) {
        // 0无活动网络、-1未匹配网络、1未连接、2以太、3wifi、4蜂窝网络
        int netType = 0;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }

        // 网络类型
        if (!networkInfo.isConnected()) {
            netType = 1;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            // 类型：eth0 2
            netType = 2;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            // 类型：wlan0 3
            netType = 3;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) { // rmnet0
            // Every listed subtype from GPRS to LTE maps to the same value 4, so these generations
            // are not told apart. Any subtype not listed gives -1.
            switch (networkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS: //1
                case TelephonyManager.NETWORK_TYPE_EDGE: //2
                case TelephonyManager.NETWORK_TYPE_CDMA: //4
                case TelephonyManager.NETWORK_TYPE_1xRTT: //7
                case TelephonyManager.NETWORK_TYPE_IDEN://11
                case TelephonyManager.NETWORK_TYPE_HSPA: //10
                case TelephonyManager.NETWORK_TYPE_UMTS: //3
                case TelephonyManager.NETWORK_TYPE_EHRPD: //14
                case TelephonyManager.NETWORK_TYPE_EVDO_0: //5
                case TelephonyManager.NETWORK_TYPE_EVDO_A://6
                case TelephonyManager.NETWORK_TYPE_EVDO_B: //12
                case TelephonyManager.NETWORK_TYPE_HSDPA: //8
                case TelephonyManager.NETWORK_TYPE_HSPAP: //15
                case TelephonyManager.NETWORK_TYPE_HSUPA://9
                case TelephonyManager.NETWORK_TYPE_LTE: //13
                    netType = 4;
                    break;
                default:
                    netType = -1;
            }
        } else {
            netType = -1;
        }
        return netType;
    }

    /**
     * True only for a connected network of mobile type. Ethernet, Wi-Fi, any other type, a
     * disconnected network and no network all give false.
     */
    public static boolean isFlow(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        if (!networkInfo.isConnected()) {
            return false;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return false;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return false;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }

    /**
     * 本机 ip地址
     */
    public static String getIpAddress(Context context) {
        // Prefers the Wi-Fi address when Wi-Fi is enabled and reports a non-zero address.
        // Otherwise it walks every interface and keeps the last non-loopback, non-link-local
        // address it finds, which may be IPv4 or IPv6. A SocketException is logged and leaves the
        // value null, which is returned as an empty string.
        String ipAddress = null;
        // 获取wifi服务
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 判断wifi是否开启
        if (wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getIpAddress() != 0) {
            // IP地址是一个32位的int
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            ipAddress = intToIp(ip); // 本地连接 ip
            LogUtils.i("Jfdklsafda", ipAddress + "==" + ip);
        } else {
            // 遍历网络接口获取地址
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                for (; en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                            ipAddress = inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException ex) {
                Log.e("WifiPreferenceIpAddress", ex.toString());
            }
        }
        return TextUtils.isEmpty(ipAddress) ? "" : ipAddress;
    }

    /**
     * int转化为ip地址
     */
    private static String intToIp(int paramInt) {
        // WifiManager holds the first octet in the lowest byte, so bytes are read from low to
        // high: 0x0101A8C0 gives 192.168.1.1. In Java >> binds tighter than &, and the 0xFF mask
        // removes the sign bits the arithmetic shift brings in.
        return (paramInt & 0xFF) + "." + (0xFF & paramInt >> 8) + "." + (0xFF & paramInt >> 16) + "." + (0xFF & paramInt >> 24);
    }
}
