/*
 * Text check that treats null, empty and whitespace-only strings alike as empty.
 */
package cn.lornelor.international.pysh;

/**
 * 字符串判断
 */
public class Utils {

    /**
     * 不为 null，去掉首尾空白后也不为空
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.trim().length() > 0;
    }
}
