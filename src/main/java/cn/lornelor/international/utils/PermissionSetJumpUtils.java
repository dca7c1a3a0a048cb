/*
 * Opens the system settings page for the app's own package, using the Context given to
 * getInstance, which makes a new wrapper on each call. When that page cannot be opened, the
 * general settings screen is shown instead.
 */
package cn.lornelor.international.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页，让用户开启权限
 */
public class PermissionSetJumpUtils {

    private final Context mContext;

    private PermissionSetJumpUtils(Context context) {
        mContext = context;
    }

    public static PermissionSetJumpUtils getInstance(Context context) {
        return new PermissionSetJumpUtils(context);
    }

    public void GoToSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If no activity handles the details intent, the exception leads to the general settings
        // screen; an exception from that second start reaches the caller.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(settings);
        }
    }
}
