// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): told every play state the player UI moves to.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
