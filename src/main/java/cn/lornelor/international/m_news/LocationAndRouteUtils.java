package cn.lornelor.international.m_news;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks used before handing a link over to another app.
 */
public class LocationAndRouteUtils {

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean isInstallApk(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
