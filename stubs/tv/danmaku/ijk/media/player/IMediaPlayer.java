// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player); the ijk core is native and not here.
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

/**
 * Declares only part of ijkplayer's interface, and setDataSource here throws no checked
 * IOException, unlike ijkplayer's.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_ERROR_UNKNOWN = 1;

    void setDataSource(String path);

    String getDataSource();

    void setDisplay(SurfaceHolder sh);

    void prepareAsync();

    void start();

    void stop();

    void pause();

    void release();

    void reset();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void seekTo(long msec);

    int getVideoWidth();

    int getVideoHeight();

    void setVolume(float leftVolume, float rightVolume);

    void setLooping(boolean looping);

    boolean isLooping();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
