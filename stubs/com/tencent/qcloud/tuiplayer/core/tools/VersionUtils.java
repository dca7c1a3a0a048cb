// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): compares dotted SDK versions.
package com.tencent.qcloud.tuiplayer.core.tools;

import android.text.TextUtils;

public class VersionUtils {
    /** True when version is at least minVersion; an empty minVersion accepts any version. */
    public static boolean checkVersion(String version, String minVersion) {
        if (TextUtils.isEmpty(minVersion)) {
            return true;
        }
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        String[] a = version.split("\\.");
        String[] b = minVersion.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? parse(a[i]) : 0;
            long y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    private static long parse(String part) {
        try {
            return Long.parseLong(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
