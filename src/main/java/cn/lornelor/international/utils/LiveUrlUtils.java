/*
 * Returns the given playback URL unchanged, null included.
 */
package cn.lornelor.international.utils;

/**
 * 音视频的播放地址。这个构建里没有播放加速（P2P 代理）的引擎，地址原样用于播放。
 */
public class LiveUrlUtils {

    public static String getPlayUrl(String url) {
        return url;
    }
}
