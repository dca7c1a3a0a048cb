/*
 * Formats a byte count with 1024-based units and two decimal places.
 */
package cn.lornelor.international.utils;

import java.text.DecimalFormat;

/**
 * 文件大小显示
 */
public class FileSizeUtil {

    /**
     * 字节数转 B、KB、MB、GB，保留两位小数，如 1572864 -> "1.50MB"
     */
    public static String FormetFileSize(long fileSize) {
        // Each branch that uses this pattern has a value of at least 1, so the optional leading
        // digit always prints.
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileSize <= 0) {
            return "0B";
        }
        if (fileSize < 1024) {
            return fileSize + "B";
        } else if (fileSize < 1048576) {
            return df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            return df.format((double) fileSize / 1048576) + "MB";
        }
        // Sizes from 1073741824 up stay in GB, e.g. 2199023255552 bytes gives "2048.00GB".
        return df.format((double) fileSize / 1073741824) + "GB";
    }
}
