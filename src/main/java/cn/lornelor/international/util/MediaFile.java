/*
 * Decides whether a path names a video from its extension alone, without opening the file.
 * getExtension lowercases the text after the last dot, and isVideoFileType looks that text up in
 * VIDEO_TYPES.
 */
package cn.lornelor.international.util;

import java.util.Locale;

/**
 * 按扩展名判断媒体文件类型
 */
public class MediaFile {

    private static final String[] VIDEO_TYPES = {"mp4", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "wmv", "asf", "mkv",
            "webm", "ts", "avi", "flv", "mov", "mpg", "mpeg", "rm", "rmvb"};

    private static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // No dot or a trailing dot gives "", which matches no entry. For example, "clip.MP4" gives
        // "mp4" and "clip." gives "".
        if (dot < 0 || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static boolean contains(String[] types, String ext) {
        for (String type : types) {
            if (type.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVideoFileType(String path) {
        return contains(VIDEO_TYPES, getExtension(path));
    }
}
