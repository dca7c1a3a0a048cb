// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), the app's patched copy: display type and live flag.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public final static int SCREEN_TYPE_DEFAULT = 0;
    public final static int SCREEN_TYPE_16_9 = 1;
    public final static int SCREEN_TYPE_4_3 = 2;
    public final static int SCREEN_TYPE_FULL = 4;
    public final static int SCREEN_MATCH_FULL = -4;

    private static int TYPE = SCREEN_TYPE_DEFAULT;
    private static boolean sIsLiveType = false;

    public static int getShowType() {
        return TYPE;
    }

    public static void setShowType(int type) {
        TYPE = type;
    }

    /** Whether the sources now played are live streams. */
    public static boolean isLiveType() {
        return sIsLiveType;
    }

    public static void setIsLiveType(boolean isLiveType) {
        sIsLiveType = isLiveType;
    }
}
