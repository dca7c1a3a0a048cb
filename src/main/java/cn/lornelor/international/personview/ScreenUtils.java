/*
 * Static helpers for the display. They hold screen size, density and status bar height, and choose
 * a launch-screen image set by aspect ratio. They also convert dp to px, read system bar heights,
 * and set the status bar colour and icon shade through window flags. init must run before dp2px or
 * the public fields are used, because until then the fields hold zero and dp2px returns 0.
 */
package cn.lornelor.international.personview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

import cn.lornelor.international.R;

/**
 * 屏幕尺寸、状态栏和导航栏的工具。尺寸字段在 Application 启动时由 init 填好。
 */
public class ScreenUtils {

    /**
     * Set only by init, so these keep the orientation and size seen at that moment.
     */
    public static int widthPixels;
    public static int heightPixels;
    public static float density;
    public static int statusBarHeight;
    /**
     * 启动页图片按屏幕比例选用哪一套
     */
    public static LaunchScreenOptions launchScreenOptions = new LaunchScreenOptions();

    /**
     * Holds an R.id value naming one of four image sets; it stays welcome_2436 until init runs.
     */
    public static class LaunchScreenOptions {
        /**
         * R.id.welcome_1334 / welcome_2160 / welcome_2240 / welcome_2436 之一
         */
        public int screenType = R.id.welcome_2436;
    }

    /**
     * 读取屏幕宽高、密度和状态栏高度，并按屏幕高宽比选定启动页图片
     */
    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        density = dm.density;
        statusBarHeight = getStatusBarHeight(context);

        // 750x1334、1080x2160、1080x2240、1125x2436 四种比例，取最接近的一种
        int w = Math.min(widthPixels, heightPixels);
        int h = Math.max(widthPixels, heightPixels);
        // Dividing the longer side by the shorter gives the same ratio in either orientation. A
        // zero side gives 0, which is nearest the first entry and so selects welcome_1334.
        float ratio = w == 0 ? 0 : (float) h / w;
        float[] ratios = {1334f / 750f, 2160f / 1080f, 2240f / 1080f, 2436f / 1125f};
        int[] types = {R.id.welcome_1334, R.id.welcome_2160, R.id.welcome_2240, R.id.welcome_2436};
        int best = types.length - 1;
        float bestDiff = Float.MAX_VALUE;
        // The nearest ratio wins, and a tie keeps the earlier entry because the comparison is
        // strict. Example: 1080 x 2340 gives 2.167, nearest 2.165, so welcome_2436; 1080 x 1920
        // gives 1.778, nearest 1.779, so welcome_1334.
        for (int i = 0; i < ratios.length; i++) {
            float diff = Math.abs(ratios[i] - ratio);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = i;
            }
        }
        launchScreenOptions.screenType = types[best];
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive halves up: 10 dp at density 2.75 is 27.5,
        // plus 0.5, giving 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's own dimension by name; when it is missing the id is 0 and the
        // result stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 导航栏高度（px）
     */
    public static int getNavigationBarHeight(Activity activity) {
        int result = 0;
        // Returns the platform value whether or not the bar is on screen; pair it with
        // isShowNavBar to know whether the bar is visible.
        int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 底部导航栏是否显示：屏幕实际高度大于窗口可用高度即为显示
     */
    public static boolean isShowNavBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Real metrics include the system bar areas that getMetrics leaves out. Checking the width
        // as well covers landscape, where the bar sits at the side.
        return realMetrics.heightPixels - metrics.heightPixels > 0
                || realMetrics.widthPixels - metrics.widthPixels > 0;
    }

    /**
     * 状态栏透明，内容延伸到状态栏下，状态栏图标为白色
     */
    public static void setWindowStatusBarTransparent(Activity activity) {
        setWindowStatusBarTransparent(activity, false);
    }

    /**
     * 状态栏透明，内容延伸到状态栏下；darkIcon 为 true 时状态栏图标、文字为深色
     */
    public static void setWindowStatusBarTransparent(Activity activity, boolean darkIcon) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and asking to draw bar backgrounds is what lets
        // setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lays content out under the status bar; LAYOUT_STABLE keeps the insets
        // the same when the bars hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The light-bar flag exists only from API 23, so below that the icons stay light whatever
        // darkIcon says.
        if (darkIcon && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 白色状态栏，深色图标
     */
    public static void setStatusBarWhite(Activity activity) {
        setStatusBarColor(activity, Color.WHITE);
    }

    /**
     * 纯色状态栏，内容不延伸到状态栏下；浅色背景配深色图标，深色背景配白色图标
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Starting from VISIBLE replaces any earlier flags instead of adding to them, so a
        // previous transparent layout is undone.
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        // Luminance above 0.5 counts as a light background: white (1.0) gets dark icons, and black
        // (0.0) keeps light ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ColorUtils.calculateLuminance(color) > 0.5) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
