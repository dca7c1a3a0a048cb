// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): one kind of media player behind GSYVideoManager.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.GSYModel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Narrower than the library interface: it has no setSpeed, for one.
 */
public interface IPlayerManager {
    IMediaPlayer getMediaPlayer();

    void initVideoPlayer(Context context, GSYModel model);

    void setNeedMute(boolean needMute);

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void seekTo(long time);
}
