/*
 * Static helpers that turn dp into pixels with the screen density, read the system status bar
 * height, and desaturate a view through its layer paint.
 */
package cn.lornelor.international.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * 界面工具：dp 换算、状态栏高度、置灰
 */
public class UIUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // When the system dimen is not found, falls back to 24 dp at this context's density.
        return dp2px(context, 24);
    }

    private static Paint grayPaint() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        return paint;
    }

    /**
     * 控件及其子控件置灰（纪念日等）
     */
    public static void setViewGray(View view) {
        if (view == null) {
            return;
        }
        // The hardware layer draws the view and all its children through the zero-saturation
        // filter, so everything inside shows in gray.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint());
    }

    /**
     * 整页置灰，传 decorView
     */
    public static void setViewColorGray(View view) {
        setViewGray(view);
    }
}
