package cn.lornelor.international.m_news;

import android.content.ComponentName;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.player.VideoInfo;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Base of the pages that play a video or audio item in mMyYSNYVideo. It keeps the player's
 * position and state across pause and resume and leaves fullscreen before going back.
 */
public class FloatingPlayerControlActivity extends BaseActivity {

    /**
     * Kind of media the audio service plays for the page last shown; 12 is the floating player's
     * audio list (FloatingVideoService type 12), which gets the "next" button in the notification.
     */
    public static int mediaType;

    /**
     * The item this page shows.
     */
    public NewsItem newsItem;
    public MyYSNYVideo mMyYSNYVideo;
    protected OrientationUtils mOrientationUtils;
    /**
     * True once the player has started playing.
     */
    protected boolean mIsPlay;
    /**
     * Address of the stream being played.
     */
    protected String originPath;
    /**
     * Playback handed over by the floating player ("EXTRA_1"), or null.
     */
    protected VideoInfo onGoingVideoInfo;

    private int mCurPlayPosition;
    private int mCurPlayDuration;
    private int mLastPlayerState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pages opened for an item get it under "EXTRA".
        Object extra = getIntent().getSerializableExtra("EXTRA");
        if (extra instanceof NewsItem) {
            newsItem = (NewsItem) extra;
        }
        onGoingVideoInfo = getIntent().getParcelableExtra("EXTRA_1");
    }

    /**
     * What the floating player needs to take over this page's playback and to come back here:
     * the item under "EXTRA", this page under "EXTRA_2" and the stream under "originPath".
     */
    protected Bundle getPlayerInfoBean() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA", newsItem);
        bundle.putParcelable("EXTRA_2", new ComponentName(this, getClass()));
        bundle.putString("originPath", originPath);
        return bundle;
    }

    /**
     * Lets the layout draw under a transparent status bar.
     */
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        if (on) {
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(Color.TRANSPARENT);
        } else {
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Starts url when the player has none yet; otherwise resumes from the state saved in
     * onPlayerPause.
     */
    protected void onPlayerResume(String url, int type) {
        if (mMyYSNYVideo == null) {
            return;
        }
        GSYVideoManager.instance().setIsFloatPlayer(false);
        GSYVideoType.setShowType(type);
        MyYSNYVideo player = (MyYSNYVideo) mMyYSNYVideo.getCurrentPlayer();
        if (TextUtils.isEmpty(player.getOriginUrl()) && !TextUtils.isEmpty(url)) {
            player.setUp(VideoUtils.getP2pUrl(url), false, "");
            player.startPlayLogic();
            return;
        }
        // State 5 (paused by the user) stays paused.
        if (mLastPlayerState == 5 && player.getCurrentState() != 0) {
            return;
        }
        if (player.getCurrentPositionWhenPlaying() == 0) {
            if (player.getCurrentState() != 1) {
                if (!TextUtils.isEmpty(player.getOriginUrl())) {
                    if (mCurPlayPosition > 0 && mCurPlayDuration > 0) {
                        player.setSeekOnStart(mCurPlayPosition);
                    }
                    player.startPlayLogic();
                    player.onVideoResume(false);
                }
            } else {
                player.onVideoResume(false);
            }
        } else {
            player.onVideoResume(false);
        }
    }

    /**
     * Saves position, duration and state for onPlayerResume and pauses the player.
     */
    protected void onPlayerPause() {
        if (mMyYSNYVideo != null) {
            MyYSNYVideo player = (MyYSNYVideo) mMyYSNYVideo.getCurrentPlayer();
            mCurPlayPosition = player.getCurrentPositionWhenPlaying();
            mCurPlayDuration = player.getDuration();
            mLastPlayerState = player.getCurrentState();
            if (mCurPlayDuration != 0 || player.getCurrentState() == 1) {
                player.onVideoPause();
            }
        }
    }

    /**
     * Leaves fullscreen first; only a second back closes the page.
     */
    protected void onPlayerBackPressed() {
        if (mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
        }
        if (GSYVideoADManager.backFromWindowFull(this) || GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    protected void onPlayerDestroy() {
        if (mMyYSNYVideo != null) {
            mMyYSNYVideo.getCurrentPlayer().release();
        }
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
    }
}
