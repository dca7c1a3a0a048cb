// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): helpers of the play strategies.
package com.tencent.qcloud.tuiplayer.core.tools;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;

import java.util.HashMap;
import java.util.Map;

public class StrategyHelper {
    /** Two sources are the same when both are there and have the same url. */
    public static boolean isSameSource(TUILiveSource a, TUILiveSource b) {
        if (a == null || b == null) {
            return false;
        }
        return a == b || TextUtils.equals(a.getUrl(), b.getUrl());
    }

    /** The entries of a preload's extra info. */
    public static Map<String, Object> parseBundle(Bundle bundle) {
        Map<String, Object> info = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                info.put(key, bundle.get(key));
            }
        }
        return info;
    }
}
