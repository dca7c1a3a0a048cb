// Stand-in for MobSDK (com.mob), which no registry serves: it keeps the key it is given; the
// privacy grant cannot be submitted here, so the callback gets onFailure on the main thread.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    private static String sAppkey;
    private static String sAppSecret;

    public static void init(Context context, String appkey, String appSecret) {
        sAppkey = appkey;
        sAppSecret = appSecret;
    }

    public static String getAppkey() {
        return sAppkey;
    }

    public static String getAppSecret() {
        return sAppSecret;
    }

    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new UnsupportedOperationException("MobSDK is not available"));
            }
        });
    }
}
