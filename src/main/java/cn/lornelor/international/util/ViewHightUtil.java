/*
 * Sets a view's layout width and height in pixels, worked out from dp values, from the screen
 * width in pixels with a 16:9 or 9:16 ratio, or from a given width and ratio. Every method ends in
 * setSize, which changes the view's existing LayoutParams, or creates plain ones when the view has
 * none, and then sets them again so layout is requested.
 */
package cn.lornelor.international.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 按屏幕宽度和比例设置控件宽高
 */
public class ViewHightUtil {

    private static int dp2px(View view, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example 15dp at density 2.75
        // gives 41.25 + 0.5, which becomes 41.
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int screenWidth(View view) {
        return view.getResources().getDisplayMetrics().widthPixels;
    }

    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // Plain ViewGroup.LayoutParams carry no margins or weight.
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * 宽高都按 dp 设置
     */
    public static void setViewWidthAndHeight(View view, int widthDp, int heightDp) {
        setSize(view, dp2px(view, widthDp), dp2px(view, heightDp));
    }

    /**
     * 占满屏宽，16:9
     */
    public static void setViewHeight_16t9(View view) {
        int width = screenWidth(view);
        // Integer math truncates; for example a 1080px screen gives 1080 by 607.
        setSize(view, width, width * 9 / 16);
    }

    /**
     * 屏宽减去 marginDp 后 count 等分，每份 16:9
     */
    public static void setViewHight_16t9(View view, int count, int marginDp) {
        // Example: a 1080px screen with a 30dp margin at density 3 (90px) and count 2 gives 495
        // wide and 495 * 9 / 16 = 278 high. A count of 0 throws ArithmeticException.
        int width = (screenWidth(view) - dp2px(view, marginDp)) / count;
        setSize(view, width, width * 9 / 16);
    }

    /**
     * 屏宽减去 marginDp 后 count 等分，每份 9:16（竖版）
     */
    public static void setViewHight_9t16(View view, int count, int marginDp) {
        int width = (screenWidth(view) - dp2px(view, marginDp)) / count;
        // The same width, with height 16/9 of it; 495 wide gives 880 high.
        setSize(view, width, width * 16 / 9);
    }

    /**
     * 给定宽度（像素）和宽高比 ratio（宽/高）
     */
    public static void setViewHight_custom(View view, int width, float ratio) {
        // Ratio is width over height; for example 600 with 1.5 gives 400, and the fraction is cut
        // off.
        setSize(view, width, (int) (width / ratio));
    }
}
