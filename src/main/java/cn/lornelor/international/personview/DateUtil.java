/*
 * Gives the current epoch time in whole seconds, truncated, as text.
 */
package cn.lornelor.international.personview;

/**
 * 时间工具
 */
public class DateUtil {

    /**
     * 当前时间的秒级时间戳
     */
    public static String getSecondTimeMillis() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
