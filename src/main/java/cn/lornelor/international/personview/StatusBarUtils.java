/*
 * Thin wrappers over ScreenUtils, plus one method that picks the status bar colour from the
 * locally stored theme configuration.
 */
package cn.lornelor.international.personview;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import cn.lornelor.international.ThemeConfigUtils;
import cn.lornelor.international.model.mybeans.ThemeConfigs;

/**
 * 状态栏颜色、透明和高度
 */
public class StatusBarUtils {

    /**
     * 主题色状态栏：主题配置已下载且开启时用配置的颜色，否则为白色
     */
    public static void setWindowStatusBarColor(Activity activity) {
        int color = Color.WHITE;
        // The theme colour is used only when the config exists, is downloaded, has status enabled
        // and holds a non-empty colour; otherwise the bar is white. The string must be in a form
        // Color.parseColor accepts, or that call throws IllegalArgumentException.
        ThemeConfigs.ResultBean theme = ThemeConfigUtils.themeConfigsLocal;
        if (theme != null && theme.isDownloaded() && theme.isStatus() && !TextUtils.isEmpty(theme.getColor())) {
            color = Color.parseColor(theme.getColor());
        }
        setWindowStatusBarColor(activity, color);
    }

    /**
     * 指定颜色的状态栏，图标深浅随颜色
     */
    public static void setWindowStatusBarColor(Activity activity, int color) {
        // Icons turn dark on colours with luminance above 0.5, as decided in ScreenUtils.
        ScreenUtils.setStatusBarColor(activity, color);
    }

    public static void setStatusBarWhite(Activity activity) {
        ScreenUtils.setStatusBarWhite(activity);
    }

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    public static void setWindowStatusBarTransparent(Activity activity) {
        ScreenUtils.setWindowStatusBarTransparent(activity);
    }

    public static int statusBarHeight(Activity activity) {
        return ScreenUtils.getStatusBarHeight(activity);
    }

    public static int getNavigationBarHeight(Activity activity) {
        return ScreenUtils.getNavigationBarHeight(activity);
    }
}
