/*
 * Shows one expert-comment item, plays its video in an embedded player, and lets the user record,
 * replay and submit a voice comment. onCreate binds the views, configures the player, reads the
 * item id from the intent and calls getData. The response decides whether the screen offers a new
 * recording or shows the finished one. A recording made in the audio screen comes back through
 * onActivityResult and is stored as the tag of the time label; getTextUrlString parses that tag as
 * JSON, and both playback and submission use it. The isMp3Play flag is set when a recording plays
 * and cleared when the video is prepared, and it decides whether lifecycle callbacks pause the
 * audio service or the video player.
 */
package cn.lornelor.international.m_mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.AudioPlayService;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.LycCommentDetailBean;
import cn.lornelor.international.bean.request.LycCommentSubmitRequest;
import cn.lornelor.international.m_common.utils.ShowToast;
import cn.lornelor.international.m_news.AudioActivity;
import cn.lornelor.international.m_news.FloatingPlayerControlActivity;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.player.AudioInfo;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 专家点评 详情
 */
public class ExpertCommentDetailActivity extends FloatingPlayerControlActivity implements View.OnClickListener {

    Button btnRecordSubmit;
    CardView cardRecord;
    TextView tvRecordReRecord;
    TextView tvRecordTime;
    AvatarImageView imgRecordHeader;
    LinearLayout linRecord;
    LinearLayout linAdd;
    TextView tvContent;
    TextView tvUpdateTime;
    LinearLayout linLong;
    TextView tvVideoLong;
    TextView tvOrder;
    TextView tvTitle;
    TitleLayout titlelayout;
    /**
     * Item id from the intent; -1 when the extra is absent.
     */
    private int id;
    ImageView imgRecordRe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_expert_comment_detail);
        ScreenUtils.setStatusBarWhite(this);
        imgRecordRe = findViewById(R.id.img_record_re);
        btnRecordSubmit = findViewById(R.id.btn_record_submit);
        cardRecord = findViewById(R.id.card_record);
        tvRecordReRecord = findViewById(R.id.tv_record_re_record);
        tvRecordTime = findViewById(R.id.tv_record_time);
        imgRecordHeader = findViewById(R.id.img_record_header);
        linRecord = findViewById(R.id.lin_record);
        linAdd = findViewById(R.id.lin_add);
        tvContent = findViewById(R.id.tv_content);
        tvUpdateTime = findViewById(R.id.tv_update_time);
        linLong = findViewById(R.id.lin_long);
        tvVideoLong = findViewById(R.id.tv_video_long);
        tvOrder = findViewById(R.id.tv_order);
        tvTitle = findViewById(R.id.tv_title);
        titlelayout = findViewById(R.id.titlelayout);
        // Assigned before setPlayerConfig, which sizes and configures this player; getData only
        // sets its source later.
        mMyYSNYVideo = (MyYSNYVideo) findViewById(R.id.myVideoView);
        linAdd.setOnClickListener(this);
        tvRecordReRecord.setOnClickListener(this);
        btnRecordSubmit.setOnClickListener(this);
        linRecord.setOnClickListener(this);
        setPlayerConfig();
        mBaseNetworkService = SAASRetrofitFactory.createLycApi();
        // A missing extra gives -1, and any negative id closes the screen before a request is
        // made.
        id = getIntent().getIntExtra(EXPERT_COMMENT_DETAIL_ID, -1);
        if (id < 0) {
            showToast("未获取到点评详情");
            finish();
            return;
        }
        // A running floating video window is closed here, and the audio service's foreground state
        // is dropped, so playback on this screen does not overlap with it.
        if (FloatingVideoService.floatingVideoService != null) {
            FloatingVideoService.floatingVideoService.finishFloatingService();
            if (AudioPlayService.audioPlayService != null && !AudioPlayService.audioPlayService.isReleased()) {
                AudioPlayService.audioPlayService.stopForeground(true);
            }
        }
        //播放视频后，强制打开声音开关
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
            @Override
            public void onPlayerInitSuccess(IMediaPlayer player, GSYModel model) {
                GSYVideoManager.instance().setNeedMute(false);
            }
        });

        getData();
    }

    /**
     * Null until the first successful getData; the submit and re-record handlers check it before
     * use.
     */
    private LycCommentDetailBean detailBean;
    private SAASNetworkService mBaseNetworkService;
    public final static String EXPERT_COMMENT_DETAIL_ID = "Expert_Comment_Detail_ID";
    public static final String Tag = "Expert_detail";

    private void getData() {
        // Called once from onCreate and again after a successful submit, so the new comment status
        // is drawn from the server response.
        mBaseNetworkService.getLycCommentDetail(id).enqueue(new MyBaseCallback<BaseEntity<LycCommentDetailBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<LycCommentDetailBean> lycCommentDetailBeanBaseEntity) {
                // Also closes the loading dialog that the submit path opens; that path leaves the
                // dialog open until this response arrives.
                dismissLoadingDialog();
                super.onSuccess(lycCommentDetailBeanBaseEntity);
                if (lycCommentDetailBeanBaseEntity.getData() != null) {
                    detailBean = lycCommentDetailBeanBaseEntity.getData();
                    tvTitle.setText(detailBean.getDescribe());
                    tvOrder.setText("上传者：" + detailBean.getName());
                    // The duration row is shown only when the video time passes the isString
                    // check.
                    if (MyStringUtils.isString(detailBean.getVideotime())) {
                        tvVideoLong.setText("时长：" + detailBean.getVideotime());
                        linLong.setVisibility(View.VISIBLE);
                    } else {
                        linLong.setVisibility(View.GONE);
                    }
                    tvUpdateTime.setText("上传时间：" + detailBean.getJoinDate());
                    tvContent.setText(detailBean.getDetail());
                    mMyYSNYVideo.setUp(detailBean.getVideo(), false, "");
                    mMyYSNYVideo.startPlayLogicWifi();
                    Glide.with(ExpertCommentDetailActivity.this).load(detailBean.getCmtepic()).into(imgRecordHeader);
                    mMyYSNYVideo.setCanClickCover("", detailBean.getPic());
                    mMyYSNYVideo.setUp(detailBean.getVideo(), Constant.DEBUG, "");
                    mMyYSNYVideo.startPlayLogicWifi();
                    // Status 0 means no comment yet, so only the add entry is shown. Any other
                    // value shows the stored recording read-only: its sound goes into the tag so a
                    // tap can replay it, the re-record icon is hidden, and the label gets the
                    // finished text.
                    if (detailBean.getCmtstatus() == 0) {
                        linAdd.setVisibility(View.VISIBLE);
                        cardRecord.setVisibility(View.GONE);
                        btnRecordSubmit.setVisibility(View.GONE);
                    } else {
                        linAdd.setVisibility(View.GONE);
                        cardRecord.setVisibility(View.VISIBLE);
                        btnRecordSubmit.setVisibility(View.GONE);
                        tvRecordTime.setText(detailBean.getSoundtime());
                        // The tag holds the server's sound value, which getTextUrlString later
                        // parses as JSON with a location field.
                        tvRecordTime.setTag(detailBean.getSound());
                        imgRecordRe.setVisibility(View.GONE);
                        tvRecordReRecord.setText("已完成");
                        tvRecordReRecord.setTextColor(getResources().getColor(R.color.text_gray));
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                dismissLoadingDialog();
                super.onFail(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Stays null unless a case opens the audio screen.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.lin_record:
                playMp3();
                //播放录音
                break;
            case R.id.lin_add:
                //跳转至录音
                intent = new Intent(ExpertCommentDetailActivity.this, AudioActivity.class);
                // Both recording entry points pass the same MAX_TIME and request code 112, and
                // onActivityResult matches on that code.
                intent.putExtra(AudioActivity.MAX_TIME, 5);
                startActivityForResult(intent, 112);
                break;
            case R.id.btn_record_submit:
                //上传录音
                if (detailBean != null && MyStringUtils.isString(getTextUrlString())) {
                    showLoadingDialog();
                    LycCommentSubmitRequest request = new LycCommentSubmitRequest();
                    request.setId(detailBean.getId());
                    request.setCmteid(detailBean.getCmteid());
                    request.setSound(getTextUrlString());
                    request.setSoundtime(String.valueOf(tvRecordTime.getText()));
                    // On success the dialog is left open; the getData call that follows closes it
                    // in either of its callbacks.
                    mBaseNetworkService.putLycComment(request).enqueue(new MyBaseCallback<BaseEntity>(this) {
                        @Override
                        public void onSuccess(BaseEntity baseEntity) {
                            super.onSuccess(baseEntity);
                            ShowToast.showToast("点评成功");
                            getData();
                        }

                        @Override
                        public void onFail(String msg) {
                            dismissLoadingDialog();
                            super.onFail(msg);
                        }
                    });
                } else {
                    // The same toast covers both a detail that has not loaded and a missing or
                    // unreadable recording.
                    ShowToast.showToast("获取作品详情失败");
                }

                break;
            case R.id.tv_record_re_record:
                // Re-recording is allowed only while the status is 0; for a finished comment,
                // tapping this label does nothing.
                if (detailBean != null && (detailBean.getCmtstatus() == 0)) {
                    intent = new Intent(ExpertCommentDetailActivity.this, AudioActivity.class);
                    intent.putExtra(AudioActivity.MAX_TIME, 5);
                    startActivityForResult(intent, 112);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 112 comes from both the add entry and the re-record label.
        if (requestCode == 112) {
            // Any result other than RESULT_OK keeps the current record views unchanged.
            if (resultCode == RESULT_OK) {
                //成功
                Log.e(Tag, "录音文件地址" + data.getStringExtra("url"));
                // Switches to the recorded-but-unsubmitted state: the card, the submit button and
                // the re-record icon become visible.
                linAdd.setVisibility(View.GONE);
                cardRecord.setVisibility(View.VISIBLE);
                btnRecordSubmit.setVisibility(View.VISIBLE);
                imgRecordRe.setVisibility(View.VISIBLE);
                tvRecordReRecord.setText("重录");
                tvRecordReRecord.setTextColor(getResources().getColor(R.color.tv_live_de));
                // Colons become apostrophes, so a returned "00:05" shows as "00'05"; this text is
                // later sent as the sound time.
                tvRecordTime.setText(data.getStringExtra("time").replace(":", "'"));
                // The url extra becomes the tag. getTextUrlString expects JSON with a location
                // field and otherwise returns null, which blocks both playback and submit.
                tvRecordTime.setTag(data.getStringExtra("url"));
            }
        }
    }

    /**
     * True once a recording has been played, until the video's onPrepared clears it; onPause,
     * onResume and onDestroy branch on it.
     */
    private boolean isMp3Play;
    private String mMp3Url;

    private void playMp3() {
        String url = getTextUrlString();
        if (MyStringUtils.isString(url)) {
            // Rotation is turned off while audio plays, so the video's orientation handling does
            // not react.
            if (mOrientationUtils != null) {
                mOrientationUtils.setEnable(false);
            }
            if (!url.startsWith("https")) {
                url = url.replace("http", "https");
            }
            // The first tap starts the audio service with the recording. Later taps on the same
            // recording only toggle pause and play, judged by whether the shared GSY player is playing.
            if (isMp3Play && url.equals(mMp3Url)) {
                if (GSYVideoManager.instance().getPlayer() != null &&
                        GSYVideoManager.instance().getPlayer().getMediaPlayer() != null
                        && GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying()) {
                    AudioPlayService.audioPlayService.notifyPause();
                } else {
                    AudioPlayService.audioPlayService.notifyPlaying();
                }
            } else {
                // A new or different recording starts the audio service with non-looping playback
                // and the notification hint set.
                AudioInfo info = new AudioInfo(url);
                info.setHintNotification(true);
                info.setNoLoop(true);//不循环播放
                AudioPlayService.startMusicService(info);
            }
            // The rewritten url is stored, so the next tap compares against the same form.
            mMp3Url = url;
            isMp3Play = true;
        }
    }

    /**
     * Returns the location field of the JSON held in the time label's tag. Any exception,
     * including a missing tag, text that isn't JSON or a missing key, yields null.
     */
    private String getTextUrlString() {
        try {
            String str = (String) tvRecordTime.getTag();
            JSONObject object = new JSONObject(str);
            return object.getString("location");
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        onPlayerBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whichever source was last active: the audio service after a recording played,
        // otherwise the video player.
        if (isMp3Play) {
            AudioPlayService.audioPlayService.notifyPause();
        } else {
            onPlayerPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The audio service's foreground state is removed only if a recording was played; the
        // video player is torn down in every case.
        if (isMp3Play) {
            if (AudioPlayService.audioPlayService != null) {
                AudioPlayService.audioPlayService.stopForeground(true);
            }
        }
        onPlayerDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video resumes only when a recording was not the last thing played.
        if (!isMp3Play) {
            onPlayerResume("", 0);
        }
    }


    private void setPlayerConfig() {
        //屏幕宽度
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The height keeps a 16:9 ratio, and integer division happens first: a width of 1080 gives
        // 1080 / 16 = 67, times 9 = 603.
        lp.width = ScreenUtils.widthPixels;
        lp.height = lp.width / 16 * 9;
        mMyYSNYVideo.setLayoutParams(lp);
        // Created once and shared by the lock listener, the fullscreen button and the playback
        // callbacks.
        if (mOrientationUtils == null) {
            mOrientationUtils = new OrientationUtils(this, mMyYSNYVideo);
        }
        //初始化不打开外部的旋转
        mOrientationUtils.setEnable(false);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        // These options take effect on mMyYSNYVideo through the build call at the end of the
        // chain.
        new GSYVideoOptionBuilder()
                .setLooping(false)
                .setNeedShowWifiTip(false)
                .setRotateViewAuto(false)
                .setIsTouchWiget(true)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Fullscreen always gets a back button, matching the rule below that it
                        // shows only in fullscreen.
                        MyYSNYVideo gsyVideoPlayer = (MyYSNYVideo) objects[1];
                        gsyVideoPlayer.setIsBackButtonVisible(true);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Sound is forced on again once the video is ready.
                        GSYVideoManager.instance().setNeedMute(false);
                        MyYSNYVideo gsyVideoPlayer = (MyYSNYVideo) objects[1];
                        if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            gsyVideoPlayer.setIsBackButtonVisible(true);
                        } else {
                            gsyVideoPlayer.setIsBackButtonVisible(false);
                        }
                        // A prepared video makes the video the active source, and clearing
                        // isMp3Play sends onPause and onResume back to the video player.
                        mIsPlay = true;
                        isMp3Play = false;

                        // Rotation is enabled half a second after prepare, and only when the
                        // player's lock is off, which agrees with the lock listener below.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!((MyYSNYVideo) mMyYSNYVideo.getCurrentPlayer()).getIsLocked()) {
                                    mOrientationUtils.setEnable(true);
                                }
                                Log.d("sdfgg", "CURRENT_STATE_PREPAREING");
                            }
                        }, 500);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (mOrientationUtils != null) {
                            // Leaving fullscreen returns the screen to portrait.
                            mOrientationUtils.backToProtVideo();
                        }
                        MyYSNYVideo gsyVideoPlayer = (MyYSNYVideo) objects[1];
                        gsyVideoPlayer.setIsBackButtonVisible(false);
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (mOrientationUtils != null) {
                            // Locking turns rotation off and unlocking turns it back on.
                            mOrientationUtils.setEnable(!lock);
                        }
                    }
                }).build(mMyYSNYVideo);
        mMyYSNYVideo.setOnVideoPlayListener(new MyYSNYVideo.OnVideoPlayListener() {
            @Override
            public void onVideoPlayNormal() {

            }

            @Override
            public void onVideoPlayPrepareing() {

            }

            @Override
            public void onVideoPlayPlaying() {

            }

            @Override
            public void onVideoPlayBufferStart() {
                Log.d("", "");
            }

            @Override
            public void onVideoPlayPause() {

            }

            @Override
            public void onVideoPlayError() {

                // After an error outside fullscreen, rotation is turned off so the device cannot
                // rotate a player that is not playing.
                if (!mMyYSNYVideo.isIfCurrentIsFullscreen()) {
                    mOrientationUtils.setEnable(false);
                }
            }

            @Override
            public void onVideoPlayComplete() {

                // Completion also turns rotation off outside fullscreen, and all players are then
                // released.
                if (!mMyYSNYVideo.isIfCurrentIsFullscreen()) {
                    mOrientationUtils.setEnable(false);
                }
                GSYVideoManager.releaseAllVideos();

            }
        });

        // The fullscreen button rotates the screen first and then opens the fullscreen window,
        // hiding both the action bar and the status bar.
        mMyYSNYVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                mOrientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                mMyYSNYVideo.startWindowFullscreen(ExpertCommentDetailActivity.this, true, true);
            }
        });
        //只有在全屏下才显示返回键
        mMyYSNYVideo.setIsBackButtonVisible(false);
        mMyYSNYVideo.setIsInterceptTouchEvent(true);
        mMyYSNYVideo.setIsShowMyVideoViewCenterPlayBtn(true);
    }
}
