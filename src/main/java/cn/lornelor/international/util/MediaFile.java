package cn.lornelor.international.util;

import java.util.Locale;

/**
 * 按扩展名判断媒体文件类型
 */
public class MediaFile {

    private static final String[] VIDEO_TYPES = {"mp4", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "wmv", "asf", "mkv",
            "webm", "ts", "avi", "flv", "mov", "mpg", "mpeg", "rm", "rmvb"};
    private static final String[] AUDIO_TYPES = {"mp3", "m4a", "wav", "amr", "awb", "wma", "ogg", "oga", "aac",
            "mka", "mid", "midi", "flac", "imy", "3ga"};
    private static final String[] IMAGE_TYPES = {"jpg", "jpeg", "gif", "png", "bmp", "wbmp", "webp", "heic", "heif"};

    private static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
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

    public static boolean isAudioFileType(String path) {
        return contains(AUDIO_TYPES, getExtension(path));
    }

    public static boolean isImageFileType(String path) {
        return contains(IMAGE_TYPES, getExtension(path));
    }
}
