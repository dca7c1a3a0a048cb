// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the common part of the player managers,
// delegating to the IMediaPlayer each one creates.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.GSYModel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class BasePlayerManager implements IPlayerManager {
    protected IPlayerInitSuccessListener mPlayerInitSuccessListener;
    protected IMediaPlayer mediaPlayer;
    private boolean needMute;

    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener listener) {
        this.mPlayerInitSuccessListener = listener;
    }

    /** Makes the media player of this kind. */
    protected abstract IMediaPlayer createMediaPlayer(Context context);

    @Override
    public void initVideoPlayer(Context context, GSYModel model) {
        mediaPlayer = createMediaPlayer(context);
        mediaPlayer.setLooping(model.isLooping());
        setNeedMute(needMute);
        // Only the URL and the looping flag reach the player in this stub; the model's headers and
        // speed are dropped, whereas the library's ijk manager passes the headers with the source
        // and applies a speed other than 1.
        mediaPlayer.setDataSource(model.getUrl());
        if (mPlayerInitSuccessListener != null) {
            mPlayerInitSuccessListener.onPlayerInitSuccess(mediaPlayer, model);
        }
    }

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) mediaPlayer.stop();
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) mediaPlayer.seekTo(time);
    }
}
