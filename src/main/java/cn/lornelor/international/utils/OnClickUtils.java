/*
 * Throttles clicks with a single static timestamp shared by every caller.
 */
package cn.lornelor.international.utils;

/**
 * 防止连续点击
 */
public class OnClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * 距上次点击不到 500 毫秒时为 true
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        // The timestamp moves even on a fast click, so taps 400 ms apart keep counting as fast.
        lastClickTime = now;
        return fast;
    }
}
