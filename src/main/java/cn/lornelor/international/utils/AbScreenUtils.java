/*
 * Converts dp to pixels using the screen density and truncates: 10 dp at density 2.75 gives 27.5,
 * returned as 27.
 */
package cn.lornelor.international.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 屏幕尺寸换算
 */
public class AbScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
