/*
 * Wraps android.util.Log so that every call is silent unless Constant.LOG_OPEN is set. It adds
 * chunked output for long text and keeps one static timestamp for measuring time between calls.
 */
package cn.lornelor.international.m_common.utils;

import android.util.Log;

import cn.lornelor.international.Constant;

public class LogUtils {
    public static void i(String tag, String content) {
        if (Constant.LOG_OPEN) {
            Log.i(tag, content);
        }
    }

    public static void e(String tag, String content) {

        if (Constant.LOG_OPEN) {
            Log.e(tag, content);
        }

    }

    public static void d(String tag, String content) {

        if (Constant.LOG_OPEN) {
            Log.d(tag, content);
        }

    }

    /**
     * Emits content in pieces of 2001 minus the tag length. For example, a 5000-character message
     * with a 10-character tag goes out as 1991, 1991 and 1018 characters.
     */
    public static void str(String tag, String content) {
        if (Constant.LOG_OPEN) {
            int MAX_LOG = 2001 - tag.length();
            while (content.length() > MAX_LOG) {
                String part1 = content.substring(0, MAX_LOG);
                String part2 = content.substring(MAX_LOG);
                content = part2;
                Log.i(tag, part1);
            }
            Log.i(tag, content);
        }
    }

    static long lastTimeMills;

    public static void startTimer() {
        lastTimeMills = System.currentTimeMillis();
    }

    /**
     * Logs the time since startTimer or the previous call, then restarts the timer. If startTimer
     * was never called, the base is 0 and the figure is the full epoch time in milliseconds.
     */
    public static void spendedLogAndRestart(String tag) {
        i("代码耗时", tag + "：" + (System.currentTimeMillis() - lastTimeMills) + "毫秒");
        lastTimeMills = System.currentTimeMillis();
    }
}
