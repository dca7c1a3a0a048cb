package cn.lornelor.international.m_news;

import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.VideoUtils;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Base of the pages that play a video in mMyYSNYVideo above their own content (video news, live,
 * film collection, course and replay pages): the player options they share, the fullscreen button,
 * playing originPath, and the player's part in resume, pause, back and destroy.
 */
public class VideoPlayActivityBase extends FloatingPlayerControlActivity {

    /**
     * Shows layoutResID under a white status bar; its R.id.backimg goes back.
     */
    protected void setPageContent(int layoutResID) {
        setContentView(layoutResID);
        ScreenUtils.setStatusBarWhite(this);
        findViewById(R.id.backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Sets the player options the pages share on mMyYSNYVideo.
     */
    protected void buildPlayerOptions() {
        new GSYVideoOptionBuilder()
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setRotateViewAuto(false)
                .setIsTouchWiget(true)
                .setLockLand(false)
                .setCacheWithPlay(false)
                .build(mMyYSNYVideo);
    }

    /**
     * Builds the player with its fullscreen button and gives it what the floating player needs, so
     * originPath must be set first.
     */
    protected void initFullscreenPlayer() {
        mOrientationUtils = new OrientationUtils(this, mMyYSNYVideo);
        mOrientationUtils.setEnable(false);
        buildPlayerOptions();
        mMyYSNYVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrientationUtils.resolveByClick();
                mMyYSNYVideo.startWindowFullscreen(VideoPlayActivityBase.this, true, true);
            }
        });
        mMyYSNYVideo.setPlayerInfo(getPlayerInfoBean());
    }

    /**
     * Plays originPath; a video handed back by the floating player goes on from its position.
     */
    protected void playOriginPath() {
        mMyYSNYVideo.setUp(VideoUtils.getP2pUrl(originPath), false, "");
        if (onGoingVideoInfo != null) {
            mMyYSNYVideo.setSeekOnStart(onGoingVideoInfo.getCurPosition());
        }
        mMyYSNYVideo.startPlayLogic();
        mIsPlay = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPlayerResume("", 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPlayerPause();
    }

    @Override
    public void onBackPressed() {
        onPlayerBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onPlayerDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
