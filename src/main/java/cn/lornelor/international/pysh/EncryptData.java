/*
 * Static, stateless helpers that query the system through a Context: the active network as a small
 * integer code, the status bar height from the platform dimension resource, and a millisecond
 * timestamp rendered as date-time text.
 */
package cn.lornelor.international.pysh;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 网络类型、状态栏高度和时间戳格式化
 */
public class EncryptData {

    /**
     * 当前网络类型：-1 无网络，1 WIFI，2 移动网络 wap，3 移动网络 net
     */
    public static int GetNetype(Context context) {
        int netType = -1;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // No active network means offline, so -1 is returned.
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            // Mobile connections are split by the extra info: "cmnet" in any letter case gives 3,
            // and anything else, including null, gives 2.
            if ("cmnet".equalsIgnoreCase(networkInfo.getExtraInfo())) {
                netType = 3;
            } else {
                netType = 2;
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        // Types other than mobile and wifi, such as ethernet, keep -1 just like offline.
        return netType;
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStateBar(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimen; when it is not found, 0 is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String stampToDate(String s) {
        // A new formatter per call, using the device's default time zone and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Throws NumberFormatException when s is null or not a whole number; "0" formats as the
        // epoch in local time.
        long lt = Long.parseLong(s);
        return simpleDateFormat.format(new Date(lt));
    }
}
