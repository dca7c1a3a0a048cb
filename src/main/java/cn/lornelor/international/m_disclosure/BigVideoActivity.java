/*
 * Plays the first video attached to a circle post, passed in the intent as a serialized RowsBean
 * under "EXTRA", in a GSY player view. onCreate switches the player backend to Exo2, applies the
 * option builder and starts playback. The lifecycle callbacks hand off to private helpers. onPause
 * stores the position, duration and state in three fields, and onResume reads them to choose
 * between doing nothing, resuming, or restarting with a seek. onDestroy releases the player, and
 * Back first tries to leave window fullscreen before closing.
 */
package cn.lornelor.international.m_disclosure;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.bean.CircleDetailBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.personview.StatusBarUtils;
import cn.lornelor.international.pysh.EncryptData;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class BigVideoActivity extends SwipeBackActivity {
    private MyYSNYVideo videoView;
    private CircleDetailBean.RowsBean contentBean;
    /**
     * Written only by onPlayerPause and read by the next onPlayerResume, so these three fields
     * describe the player as it was at the last pause.
     */
    private int mCurPlayPosition;
    private int mCurPlayDuration;
    private int mLastPlayerState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PlayerFactory is a global setting, so it must be set before the layout builds the player
        // and before playback starts, or the player would not use the Exo2 manager.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        setContentView(R.layout.activity_big_video);
        StatusBarUtils.setWindowStatusBarColor(this, getResources().getColor(R.color.black));
        contentBean = (CircleDetailBean.RowsBean)getIntent().getSerializableExtra("EXTRA");
        videoView = findViewById(R.id.videoview);
        setPlayerConfig();//设置播放配置
        // Upload files are comma separated and only the first entry is played, e.g. "a.mp4,b.mp4"
        // plays a.mp4 through its p2p URL.
        String[] urls = contentBean.getUploadFiles().split(",");
        if (!TextUtils.isEmpty(urls[0])) {
            videoView.setUp(VideoUtils.getP2pUrl(urls[0]), false, "");
        }
        videoView.startPlayLogic();

        // Only for GetNetype results 2 and 3 is the mobile data toast shown; playback has already
        // started either way.
        int netType = EncryptData.GetNetype(BigVideoActivity.this);
        if (netType == 2 || netType == 3) {
            AlertUtils.getsingleton().toast("您正在使用手机流量播放，请注意流量消耗");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPlayerPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With an empty url, onPlayerResume never takes its set-up-new-source branch from here,
        // and the show type is reset to 0.
        onPlayerResume("", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onPlayerDestroy();
    }

    @Override
    public void onBackPressed() {
        // Routed through onPlayerBackPressed so that a fullscreen window is closed first instead
        // of finishing the activity.
        onPlayerBackPressed();
    }

    private void setPlayerConfig() {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        // build(videoView) applies every option to the small-screen view; the callbacks keep the
        // fullscreen button hidden and the back button shown whenever fullscreen is entered or
        // left.
        new GSYVideoOptionBuilder()
                .setNeedShowWifiTip(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // objects[1] is cast to MyYSNYVideo, so the player the callback reports
                        // must be that type.
                        MyYSNYVideo player = (MyYSNYVideo) objects[1];
                        player.getFullscreenButton().setVisibility(View.GONE);
                        player.setIsBackButtonVisible(true);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                        // Sound is turned back on each time a video is prepared.
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        MyYSNYVideo player = (MyYSNYVideo) objects[1];
                        player.getFullscreenButton().setVisibility(View.GONE);
                        player.setIsBackButtonVisible(true);

                    }
                }).build(videoView);

        // The small-screen view gets the same button setup that the callbacks give the fullscreen
        // one.
        videoView.setIsBackButtonVisible(true);
        videoView.getFullscreenButton().setVisibility(View.GONE);

        //小屏不拦截触摸事件
        videoView.setIsInterceptTouchEvent(false);
    }

    /**
     * Picks a restart strategy from the live player state and from what onPlayerPause recorded;
     * the order of these checks decides which branch wins.
     */
    private void onPlayerResume(String url, int type) {
        if (videoView == null) {
            return;
        }

        GSYVideoManager.instance().setIsFloatPlayer(false);

        GSYVideoType.setShowType(type);

        MyYSNYVideo player = (MyYSNYVideo) videoView.getCurrentPlayer();
        if (TextUtils.isEmpty(player.getOriginUrl()) && !TextUtils.isEmpty(url)) {
            player.setUp(VideoUtils.getP2pUrl(url), false, "");
            player.startPlayLogic();
        } else {
            //这里的逻辑顺序请严格按照，否则有你瞅的
            if (mLastPlayerState == 5 && player.getCurrentState() != 0) {
                return;
            }

            // A position of 0 means no progress is reported, so the source is started again unless
            // the player is in state 1.
            if (player.getCurrentPositionWhenPlaying() == 0) {
                //判断是否需要从起始位置播放
                if (player.getCurrentState() != 1) {
                    if (!TextUtils.isEmpty(player.getOriginUrl())) {
                        // The seek is applied only when both values are positive, e.g. paused at
                        // 42000 of 120000 gives setSeekOnStart(42000).
                        if (mCurPlayPosition > 0 && mCurPlayDuration > 0) {
                            player.setSeekOnStart(mCurPlayPosition);//mCurPlayPosition播放进度;
                        }
                        player.startPlayLogic();
                        player.onVideoResume(false);
                    }
                } else {
                    player.onVideoResume(false);
                }
            } else {
                // When the state recorded at pause was 3, playback is restarted at the player's
                // current position rather than just resumed.
                if (mLastPlayerState == 3) {
                    int seekToInter = player.getCurrentPositionWhenPlaying();
                    if (seekToInter > 0 && mCurPlayDuration > 0) {
                        player.setSeekOnStart(seekToInter);//seekToInter播放进度;
                    }
                    player.startPlayLogic();
                    player.onVideoResume(false);
                } else {
                    player.onVideoResume(false);
                }
            }
        }
    }

    private void onPlayerPause() {
        if (videoView != null) {
            MyYSNYVideo player = (MyYSNYVideo) videoView.getCurrentPlayer();
            // 记录播放进度和状态
            mCurPlayPosition = player.getCurrentPositionWhenPlaying();//获得视频的进度
            mCurPlayDuration = player.getDuration();// 获得视频的总时长
            mLastPlayerState = player.getCurrentState();// 获得之前视频的状态
            // The pause call is skipped when no duration is known, unless the state is 1.
            if (mCurPlayDuration != 0 || player.getCurrentState() == 1) {
                player.onVideoPause();
            }
        }
    }

    private void onPlayerBackPressed() {
        //先返回正常状态
        if (GSYVideoADManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    private void onPlayerDestroy() {
        if (videoView != null) {
            // The current player, which may be a fullscreen one, is released before breakTv is
            // called on the view.
            videoView.getCurrentPlayer().release();
            videoView.breakTv();
        }
    }
}
