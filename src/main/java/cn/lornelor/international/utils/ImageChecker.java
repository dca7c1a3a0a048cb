/*
 * Decides whether a URL names an image by its file extension, compared case-insensitively against
 * a fixed list.
 */
package cn.lornelor.international.utils;

import android.net.Uri;

import java.util.Locale;

/**
 * 按地址的扩展名判断是不是图片（否则按视频处理）
 */
public class ImageChecker {

    private static final String[] IMAGE_TYPES = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"};

    public boolean isImage(String url) {
        if (url == null) {
            return false;
        }
        String path = url;
        try {
            // Taking the URI path keeps a query or fragment, as in "a.png?x=1", from hiding the
            // extension.
            String p = Uri.parse(url).getPath();
            if (p != null) {
                path = p;
            }
        } catch (Exception e) {
            // 不是合法地址时按原文判断
        }
        // The last dot wins, so "a.png.mp4" is not an image; a path ending in a dot yields an
        // empty extension and returns false.
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String type : IMAGE_TYPES) {
            if (type.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
