// Stand-in for GSYVideoPlayer's ijk player manager (com.shuyu.gsyvideoplayer); the ijk core is native and not here.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerManager extends BasePlayerManager {
    @Override
    protected IMediaPlayer createMediaPlayer(Context context) {
        return new IjkMediaPlayer();
    }
}
