// Stand-in for the LeLink casting SDK's ScreenUtil (com.hpplay.common.utils), which no registry serves.
package com.hpplay.common.utils;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
