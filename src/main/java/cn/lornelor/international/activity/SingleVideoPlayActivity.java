/*
 * Plays one video on a full page from the url extra. It configures the player, passes the url
 * through VideoUtils.getP2pUrl and starts playback. The player follows the activity: it pauses in
 * onPause, resumes in onResume and is released in onDestroy. A back press first leaves window
 * fullscreen before the activity closes.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.personview.StatusBarUtils;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * 单个视频播放页，"url" 为视频地址（热线、融合号内容中的视频）
 */
public class SingleVideoPlayActivity extends BaseActivity {
    private MyYSNYVideo videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_video);
        StatusBarUtils.setWindowStatusBarColor(this, getResources().getColor(R.color.black));
        videoView = findViewById(R.id.videoview);
        // The player is configured before the url check, so it is set up even when there is
        // nothing to play.
        setPlayerConfig();
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            AlertUtils.getsingleton().toast("视频源未获取");
            // With no url the page stays open with a configured but empty player, and the
            // lifecycle calls below still run on it.
            return;
        }
        videoView.setUp(VideoUtils.getP2pUrl(url), false, "");
        videoView.startPlayLogic();
    }

    private void setPlayerConfig() {
        // Sets the library-wide show type to the default screen type before the player is built.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Turns mute off on the shared GSYVideoManager instance once the video is
                        // prepared.
                        GSYVideoManager.instance().setNeedMute(false);
                    }
                }).build(videoView);
        videoView.setIsBackButtonVisible(true);
        videoView.getFullscreenButton().setVisibility(View.GONE);
        videoView.setIsInterceptTouchEvent(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.getCurrentPlayer().onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.getCurrentPlayer().onVideoResume(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.getCurrentPlayer().release();
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoADManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
