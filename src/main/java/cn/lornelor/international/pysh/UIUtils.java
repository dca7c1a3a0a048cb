/*
 * Pixel conversion and resources taken from the application object, so callers need no Context of
 * their own.
 */
package cn.lornelor.international.pysh;

import android.content.res.Resources;

import cn.lornelor.international.MyApp;

/**
 * 以 Application 为上下文的尺寸换算和资源获取
 */
public class UIUtils {

    public static Resources getResources() {
        return MyApp.getMyApp().getResources();
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }
}
