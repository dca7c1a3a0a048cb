/*
 * Static device helper: getIMEIOld checks READ_PHONE_STATE first, and only then asks
 * TelephonyManager for the device id.
 */
package cn.lornelor.international.shence.sdk.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * 神策 SDK 的设备工具
 */
public class SensorsDataUtils {

    /**
     * 旧方式取 IMEI（TelephonyManager.getDeviceId）；没有 READ_PHONE_STATE 权限或取不到时返回 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEIOld(Context context) {
        String imei = "";
        try {
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return imei;
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Every failure path, whether a missing service, a null id or a thrown exception, ends
            // at the empty string, so callers never get null.
            if (tm != null) {
                String deviceId = tm.getDeviceId();
                if (deviceId != null) {
                    imei = deviceId;
                }
            }
        } catch (Exception e) {
            // 系统不允许读取时按没有处理
        }
        return imei;
    }
}
