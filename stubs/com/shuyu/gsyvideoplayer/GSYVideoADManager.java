// Stand-in for GSYVideoPlayer's GSYVideoADManager (com.shuyu.gsyvideoplayer): the ad player's manager.
// The app plays no ads through it, so there is never an ad player in fullscreen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoADManager {
    /** Leaves an ad player's fullscreen; true when there was one. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
