// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): a media player that keeps its source, play state,
// position and listeners and reports them back, but decodes nothing. Preparing succeeds on the main thread.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

/**
 * Unlike ijkplayer's abstract class, which leaves playback to native subclasses, this one plays
 * nothing itself and only tracks state.
 */
public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    private String dataSource;
    private boolean prepared;
    private boolean released;
    private boolean playing;
    private boolean looping;
    private long position;
    private float volume = 1f;
    private SurfaceHolder display;

    @Override
    public void setDataSource(String path) {
        this.dataSource = path;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    /** Kept; nothing is drawn on it. */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        this.display = sh;
    }

    @Override
    public void prepareAsync() {
        // Unlike ijkplayer, preparing always succeeds, on the main looper, without opening the
        // source; a release before it runs cancels the callback.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                prepared = true;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(AbstractMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (prepared && !released) {
            playing = true;
        }
    }

    @Override
    public void stop() {
        playing = false;
        prepared = false;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void release() {
        released = true;
        playing = false;
        prepared = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void reset() {
        playing = false;
        prepared = false;
        position = 0;
        dataSource = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        // Stays where the last seekTo or reset put it; unlike a real player, it does not advance
        // while playing.
        return position;
    }

    /** Nothing is decoded, so the length of the source is not known. */
    @Override
    public long getDuration() {
        return 0;
    }

    /** Nothing is decoded, so no frame size is known. */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void seekTo(long msec) {
        position = msec;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Only the left volume is kept; the right one is ignored.
        this.volume = leftVolume;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }
}
