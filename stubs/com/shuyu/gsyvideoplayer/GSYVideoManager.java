// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), the app's patched copy:
// the one shared player behind every player view. It keeps the source, play state and listeners; the
// media players behind it decode nothing (see tv.danmaku.ijk.media.player.AbstractMediaPlayer).
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.BasePlayerManager;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static GSYVideoManager videoManager;

    private Context context;
    private IPlayerManager playerManager;
    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;
    private IPlayerInitSuccessListener mPlayerInitSuccessListener;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute = false;
    private boolean isFloatPlayer = false;
    // Playing time of the current source, for getStayTime.
    private long stayMillis;
    private long playingSince = -1;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Stops whatever plays now and drops the player. */
    public static void releaseAllVideos() {
        if (GSYVideoManager.instance().listener() != null) {
            GSYVideoManager.instance().listener().onCompletion();
        }
        GSYVideoManager.instance().releaseMediaPlayer();
    }

    /** Leaves fullscreen if a fullscreen player is showing in this activity; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup vp = (ViewGroup) activity.findViewById(android.R.id.content);
        View oldF = vp.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        if (oldF != null) {
            if (GSYVideoManager.instance().lastListener() != null) {
                GSYVideoManager.instance().lastListener().onBackFullscreen();
            }
            return true;
        }
        return false;
    }

    static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener listener) {
        this.mPlayerInitSuccessListener = listener;
    }

    /**
     * Preparation runs at once on the calling thread, unlike GSYVideoPlayer, whose manager posts
     * prepare and release as messages to its own worker thread and reports player events back
     * through a main-thread handler.
     */
    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache, File cachePath) {
        releaseMediaPlayer();
        GSYModel model = new GSYModel(url, mapHeadData, loop, speed, cache, cachePath);
        playerManager = PlayerFactory.getPlayManager();
        if (playerManager instanceof BasePlayerManager) {
            ((BasePlayerManager) playerManager).setPlayerInitSuccessListener(mPlayerInitSuccessListener);
        }
        playerManager.setNeedMute(needMute);
        playerManager.initVideoPlayer(context, model);
        stayMillis = 0;
        playingSince = -1;
        IMediaPlayer mediaPlayer = playerManager.getMediaPlayer();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                stopStayClock();
                if (listener != null) {
                    listener.onAutoCompletion();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                stopStayClock();
                if (listener != null) {
                    listener.onError(what, extra);
                }
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onInfo(what, extra);
                }
                return false;
            }
        });
        mediaPlayer.prepareAsync();
    }

    @Override
    public IPlayerManager getPlayer() {
        return playerManager;
    }

    @Override
    public void releaseMediaPlayer() {
        stopStayClock();
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
        playTag = "";
        playPosition = -22;
    }

    @Override
    public long getCurrentPosition() {
        return playerManager != null ? playerManager.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return playerManager != null ? playerManager.getDuration() : 0;
    }

    @Override
    public void seekTo(long time) {
        if (playerManager != null) {
            playerManager.seekTo(time);
        }
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.start();
            if (playerManager.isPlaying() && playingSince < 0) {
                playingSince = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public void pause() {
        stopStayClock();
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (playerManager != null) {
            playerManager.setNeedMute(needMute);
        }
    }

    /** Whether the floating (audio) player owns the shared player now. */
    public boolean isFloatPlayer() {
        return isFloatPlayer;
    }

    public void setIsFloatPlayer(boolean isFloatPlayer) {
        this.isFloatPlayer = isFloatPlayer;
    }

    /** Seconds the current source has been playing. */
    public long getStayTime() {
        long millis = stayMillis;
        if (playingSince >= 0) {
            millis += SystemClock.elapsedRealtime() - playingSince;
        }
        return millis / 1000;
    }

    private void stopStayClock() {
        if (playingSince >= 0) {
            stayMillis += SystemClock.elapsedRealtime() - playingSince;
            playingSince = -1;
        }
    }
}
