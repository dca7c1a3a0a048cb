// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): the kit's log, over android.util.Log.
package com.tencent.qcloud.tuiplayer.core.tools;

import android.util.Log;

public class TUIPlayerLog {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void v(String module, String tag, String msg) {
        Log.v(tag, "[" + module + "] " + msg);
    }

    public static void w(String module, String tag, String msg) {
        Log.w(tag, "[" + module + "] " + msg);
    }

    public static void e(String module, String tag, String msg) {
        Log.e(tag, "[" + module + "] " + msg);
    }
}
