/*
 * Extends the GSY standard player with its own layout, routing playback states, taps and mute
 * toggles to up to four optional listeners set from outside. init binds the extra views and click
 * handlers; setStateAndUi forwards each state change to the bottom icon and the listeners. The
 * mute flag lives on GSYVideoManager.instance() rather than on this view, so the icon is re-read
 * from there after every change. registerNetChangeReceiver is paired with detaching from the
 * window, which unregisters the receiver.
 */
package cn.lornelor.international.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.widgets.player.VideoInfo;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 应用的视频播放器：标准播放器加上静音按钮、底部播放按钮、播放量、流量提示、封面、投屏状态和小窗播放。
 * The fullscreen copy is built by the parent through the (Context, Boolean) constructor, and
 * cloneParams hands it this player's listeners and settings.
 */
public class MyYSNYVideo extends StandardGSYVideoPlayer {

    /**
     * 列表里用 tag 记下这个播放器所在的位置（字符串），按字符串取出
     */
    @Override
    public String getTag() {
        // A position stored as an Integer such as 3 comes back as "3"; a missing tag stays null.
        Object tag = super.getTag();
        return tag == null ? null : tag.toString();
    }


    /**
     * 点击画面（非全屏的列表中，用来进入详情）
     */
    public interface OnScreenClickListener {
        void onScreenClick();
    }

    /**
     * 播放状态变化
     */
    public interface OnVideoPlayListener {
        void onVideoPlayNormal();

        void onVideoPlayPrepareing();

        void onVideoPlayPlaying();

        void onVideoPlayPause();

        void onVideoPlayError();

        void onVideoPlayBufferStart();

        void onVideoPlayComplete();
    }

    /**
     * 播放完成后点击重播
     */
    public interface OnRePlayVideoListener {
        void onRePlay();
    }

    /**
     * 播放/暂停、全屏按钮、静音按钮；onVolumeChange gives the volume asked for, 0 for silent.
     */
    public interface OnPlayerStateChangeListener {
        void onPlayingChange(boolean isPlaying);

        void onFullClick();

        void onVolumeChange(int isMute);
    }

    protected OnScreenClickListener mOnScreenClickListener;
    protected OnVideoPlayListener mOnVideoPlayListener;
    protected OnRePlayVideoListener mOnRePlayVideoListener;
    protected OnPlayerStateChangeListener mOnPlayerStateChangeListener;

    /**
     * 进度条、当前时间、总时长（直播时隐藏）
     */
    public SeekBar mProgress;
    public TextView mCurrent;
    public TextView mTotal;
    /**
     * 静音按钮
     */
    public ImageView mBottomAudio;
    /**
     * 播放量
     */
    public TextView mViewtextWithImg;
    /**
     * 非WIFI提示
     */
    public View mLlNet;
    /**
     * 本次播放是自动播放（true）还是点击播放按钮（false）
     */
    public boolean mIsCurAutoPlay;
    /**
     * 列表中第一次准备播放时是否隐藏封面
     */
    protected boolean mIsShowGif;

    // Views of this player's layout; set in init, so they carry no initializer.
    private ImageView mBottomStart;
    private TextView mTvToast;
    private ImageView mCoverImg;
    private TextView mCoverTitle;
    private View mVideoBackground;
    private View mIvFloat;

    /**
     * True by default: a press on the video surface stops the enclosing list from taking over the
     * gesture.
     */
    private boolean mIsInterceptTouchEvent = true;
    private boolean mEnableDoubleTap = true;
    /**
     * While true, resolveUIState keeps the cover title shown; set by setTvConnect and cleared by
     * breakTv.
     */
    private boolean mIsTvConnect;
    /**
     * Null hides the float button, which is the only way startFloatPlay is reached.
     */
    private Bundle mPlayerInfo;
    /**
     * Non-null only between registerNetChangeReceiver and detaching from the window.
     */
    private BroadcastReceiver mNetChangeReceiver;

    public MyYSNYVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyYSNYVideo(Context context) {
        super(context);
    }

    public MyYSNYVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // init looks up the bottom buttons, cover, toast, background and float views in this
        // layout, and several are later used without null checks, so it must contain those ids.
        return R.layout.video_layout_my_ysny;
    }

    @Override
    protected void init(Context context) {
        // super.init sets mProgressBar and the time views, which are copied into the public fields
        // right after.
        super.init(context);
        mProgress = mProgressBar;
        mCurrent = mCurrentTimeTextView;
        mTotal = mTotalTimeTextView;
        mBottomAudio = findViewById(R.id.bottom_audio);
        mBottomStart = findViewById(R.id.bottom_start);
        mViewtextWithImg = findViewById(R.id.view_text_with_img);
        mLlNet = findViewById(R.id.ll_net);
        mTvToast = findViewById(R.id.tv_toast);
        mCoverImg = findViewById(R.id.cover_img);
        mCoverTitle = findViewById(R.id.cover_title);
        mVideoBackground = findViewById(R.id.video_background);
        mIvFloat = findViewById(R.id.iv_float);
        mBottomAudio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the volume to switch to: 1 when sound is currently muted,
                // 0 when it is on; without a listener the player toggles mute itself.
                boolean isMute = GSYVideoManager.instance().isNeedMute();
                if (mOnPlayerStateChangeListener != null) {
                    mOnPlayerStateChangeListener.onVolumeChange(isMute ? 1 : 0);
                } else if (isMute) {
                    setVolume();
                } else {
                    setSilence();
                }
            }
        });
        mBottomStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mIvFloat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startFloatPlay();
            }
        });
        // Shows the icon matching the shared mute flag as soon as the view is built.
        updateAudioImage();
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        if (from instanceof MyYSNYVideo && to instanceof MyYSNYVideo) {
            MyYSNYVideo sf = (MyYSNYVideo) from;
            MyYSNYVideo st = (MyYSNYVideo) to;
            st.mOnScreenClickListener = sf.mOnScreenClickListener;
            st.mOnVideoPlayListener = sf.mOnVideoPlayListener;
            st.mOnRePlayVideoListener = sf.mOnRePlayVideoListener;
            st.mOnPlayerStateChangeListener = sf.mOnPlayerStateChangeListener;
            st.mIsCurAutoPlay = sf.mIsCurAutoPlay;
            st.mIsShowGif = sf.mIsShowGif;
            st.mIsInterceptTouchEvent = sf.mIsInterceptTouchEvent;
            st.mEnableDoubleTap = sf.mEnableDoubleTap;
            st.mIsTvConnect = sf.mIsTvConnect;
            // Goes through setPlayerInfo so the copy's float button visibility follows the copied
            // info.
            st.setPlayerInfo(sf.mPlayerInfo);
            // The play-count text and its visibility are copied by hand since they are this
            // class's own views.
            st.mViewtextWithImg.setText(sf.mViewtextWithImg.getText());
            st.mViewtextWithImg.setVisibility(sf.mViewtextWithImg.getVisibility());
            // Refreshes the copy's mute icon from the shared flag.
            st.updateAudioImage();
        }
    }

    public void setOnScreenClickListener(OnScreenClickListener onScreenClickListener) {
        this.mOnScreenClickListener = onScreenClickListener;
    }

    public void setOnVideoPlayListener(OnVideoPlayListener onVideoPlayListener) {
        this.mOnVideoPlayListener = onVideoPlayListener;
    }

    public void setOnRePlayVideoListener(OnRePlayVideoListener onRePlayVideoListener) {
        this.mOnRePlayVideoListener = onRePlayVideoListener;
    }

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener onPlayerStateChangeListener) {
        this.mOnPlayerStateChangeListener = onPlayerStateChangeListener;
    }

    @Override
    public void startPlayLogic() {
        // Marks this start as automatic; clickStartIcon clears the flag when the user starts
        // playback by tapping.
        mIsCurAutoPlay = true;
        // Hiding the mobile-data hint here is how the continue button in startPlayLogicWifi
        // dismisses it.
        if (mLlNet != null) {
            mLlNet.setVisibility(GONE);
        }
        super.startPlayLogic();
    }

    /**
     * 非WIFI时先提示，点击继续后再播放
     */
    public void startPlayLogicWifi() {
        if (NetUtils.isFlow(getContext())) {
            mLlNet.setVisibility(VISIBLE);
            // The continue listener is set again on each call; tapping it runs startPlayLogic,
            // which hides the hint and starts.
            findViewById(R.id.tv_net_continue).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPlayLogic();
                }
            });
        } else {
            startPlayLogic();
        }
    }

    @Override
    protected void clickStartIcon() {
        mIsCurAutoPlay = false;
        // 播放完成后点击为重播
        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE && mOnRePlayVideoListener != null) {
            mOnRePlayVideoListener.onRePlay();
            // The replay listener replaces the base handling completely; super is not called in
            // that case.
            return;
        }
        super.clickStartIcon();
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // The bottom button shows pause only while playing and play in every other state.
        if (mBottomStart != null) {
            mBottomStart.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
        if (mOnPlayerStateChangeListener != null) {
            // Only playing and paused are reported here; buffering, errors and completion leave
            // this listener silent.
            if (state == CURRENT_STATE_PLAYING) {
                mOnPlayerStateChangeListener.onPlayingChange(true);
            } else if (state == CURRENT_STATE_PAUSE) {
                mOnPlayerStateChangeListener.onPlayingChange(false);
            }
        }
        if (mOnVideoPlayListener == null) {
            return;
        }
        // Runs after super, so listeners see the UI already switched to the new state; states not
        // listed are ignored.
        switch (state) {
            case CURRENT_STATE_NORMAL:
                mOnVideoPlayListener.onVideoPlayNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                mOnVideoPlayListener.onVideoPlayPrepareing();
                break;
            case CURRENT_STATE_PLAYING:
                mOnVideoPlayListener.onVideoPlayPlaying();
                break;
            case CURRENT_STATE_PAUSE:
                mOnVideoPlayListener.onVideoPlayPause();
                break;
            case CURRENT_STATE_ERROR:
                mOnVideoPlayListener.onVideoPlayError();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                mOnVideoPlayListener.onVideoPlayBufferStart();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                mOnVideoPlayListener.onVideoPlayComplete();
                break;
            default:
                break;
        }
    }

    @Override
    protected void resolveUIState(int state) {
        super.resolveUIState(state);
        // 投屏时画面上只留封面文字
        if (mIsTvConnect && mCoverTitle != null) {
            mCoverTitle.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is told about the fullscreen tap, and the base class still handles it
        // afterwards.
        if (v.getId() == R.id.fullscreen && mOnPlayerStateChangeListener != null) {
            mOnPlayerStateChangeListener.onFullClick();
        }
        super.onClick(v);
    }

    /**
     * 非全屏时点击画面交给OnScreenClickListener
     */
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // In fullscreen, or with no listener, the tap falls through to the base behaviour of
        // toggling the controls.
        if (!mIfCurrentIsFullscreen && mOnScreenClickListener != null) {
            mOnScreenClickListener.onScreenClick();
            return;
        }
        super.onClickUiToggle(e);
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        // With double tap disabled the gesture is dropped instead of reaching the base handler.
        if (!mEnableDoubleTap) {
            return;
        }
        super.touchDoubleUp(e);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 拦截时不让外层列表抢走手势
        if (mIsInterceptTouchEvent && v.getId() == R.id.surface_container
                && event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Only on ACTION_DOWN; the request lasts until the gesture ends, and the base handler
            // still receives every event.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouch(v, event);
    }

    public void setIsBackButtonVisible(boolean visible) {
        if (mBackButton != null) {
            mBackButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setIsInterceptTouchEvent(boolean isInterceptTouchEvent) {
        this.mIsInterceptTouchEvent = isInterceptTouchEvent;
    }

    public void setIsRepeatPlay(boolean isRepeatPlay) {
        // Repeat play is the base looping flag.
        setLooping(isRepeatPlay);
    }

    public void setIsShowGif(boolean isShowGif) {
        this.mIsShowGif = isShowGif;
    }

    public void enableDoubleTap(boolean enable) {
        this.mEnableDoubleTap = enable;
    }

    public void setIsShowMyVideoViewCenterPlayBtn(boolean show) {
        if (mStartButton != null) {
            mStartButton.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * 画面上方短暂显示的提示
     */
    public void setToast(String toast) {
        mTvToast.setText(toast);
        mTvToast.setVisibility(VISIBLE);
        // Dropping the pending hide restarts the two-second window: a toast at 0 s and another at
        // 1.5 s stays until 3.5 s.
        mTvToast.removeCallbacks(mHideToast);
        mTvToast.postDelayed(mHideToast, 2000);
    }

    private final Runnable mHideToast = new Runnable() {
        @Override
        public void run() {
            if (mTvToast != null) {
                mTvToast.setVisibility(GONE);
            }
        }
    };

    /**
     * 退出全屏
     */
    public void setUnFullScreen() {
        // Does nothing when no fullscreen copy is showing.
        if (getFullWindowPlayer() != null) {
            clearFullscreenLayout();
        }
    }

    public void setSilence() {
        // Sets the flag on the shared manager, then redraws only this view's icon.
        GSYVideoManager.instance().setNeedMute(true);
        updateAudioImage();
    }

    public void setVolume() {
        GSYVideoManager.instance().setNeedMute(false);
        updateAudioImage();
    }

    private void updateAudioImage() {
        if (mBottomAudio != null) {
            mBottomAudio.setImageResource(GSYVideoManager.instance().isNeedMute()
                    ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
        }
    }

    public ViewGroup getTopContainer() {
        return mTopContainer;
    }

    public ImageView getBottomStartButton() {
        return mBottomStart;
    }

    /**
     * hide为true时隐藏全部控件
     */
    public void hideAllWidget(boolean hide) {
        // false leaves the widgets as they are; nothing is shown again.
        if (hide) {
            hideAllWidget();
        }
    }

    public boolean getIsLocked() {
        return mLockCurScreen;
    }

    /**
     * 视频区域的底色
     */
    public void setVideoBackgroundRes(int res) {
        mVideoBackground.setBackgroundResource(res);
    }

    public void showVideoBackground() {
        mVideoBackground.setVisibility(VISIBLE);
    }

    /**
     * 不可点击的封面（如直播未开始）
     */
    public void setNoClickCover(String url) {
        mCoverImg.setVisibility(VISIBLE);
        // setOnClickListener marks a view clickable even with null, so setClickable(false) must
        // come after it for the cover to stop consuming taps.
        mCoverImg.setOnClickListener(null);
        mCoverImg.setClickable(false);
        Glide.with(getContext()).load(url).into(mCoverImg);
    }

    /**
     * 可点击的封面，点击后开始播放
     */
    public void setCanClickCover(String title, String url) {
        mCoverImg.setVisibility(VISIBLE);
        Glide.with(getContext()).load(url).into(mCoverImg);
        setConverTitle(title);
        // Tapping hides the cover and its title and starts through startPlayLogic, so the start
        // counts as automatic.
        mCoverImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCoverImg.setVisibility(GONE);
                mCoverTitle.setVisibility(GONE);
                startPlayLogic();
            }
        });
    }

    /**
     * 封面上的文字，空时不显示
     */
    public void setConverTitle(String title) {
        mCoverTitle.setText(title);
        // A null or empty title hides the text view.
        mCoverTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /**
     * 已连上电视：本地暂停，画面显示投屏中
     */
    public void setTvConnect() {
        mIsTvConnect = true;
        // Only pauses local playback; the flag is set first so resolveUIState keeps the cover
        // title up.
        onVideoPause();
    }

    public boolean isSendTv() {
        return mIsTvConnect;
    }

    /**
     * 投屏中换了片源：重新选择电视播放当前地址
     */
    public void sendTv() {
        // Passes this player and its current source address to the device picker dialog.
        new YNSYLeLinkListDialogForMyVideo(getContext(), this, mOriginUrl).show();
    }

    /**
     * 断开投屏，恢复本地画面
     */
    public void breakTv() {
        mIsTvConnect = false;
        // Does not resume playback.
        mCoverTitle.setVisibility(GONE);
    }

    /**
     * 页面信息（"EXTRA" 内容、"EXTRA_2" 页面、"originPath" 片源），有了它才能切到小窗播放
     */
    public void setPlayerInfo(Bundle playerInfo) {
        this.mPlayerInfo = playerInfo;
        // A null Bundle hides the float button, which keeps startFloatPlay from running without
        // info.
        mIvFloat.setVisibility(playerInfo == null ? GONE : VISIBLE);
    }

    /**
     * 小窗播放：把当前进度交给悬浮窗，关闭本页
     */
    private void startFloatPlay() {
        Context context = getContext();
        // Without overlay permission the user is sent to the system settings page for this package
        // and nothing else happens; NEW_TASK lets the start work from a non-Activity context.
        if (!Settings.canDrawOverlays(context)) {
            AlertUtils.getsingleton().toast("请开启悬浮窗权限");
            context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        // Keys read from the Bundle given to setPlayerInfo.
        String originPath = mPlayerInfo.getString("originPath");
        // The current position, playing state and mute flag are packed with the source path.
        VideoInfo info = new VideoInfo(originPath, getCurrentPositionWhenPlaying(),
                GSYVideoManager.instance().isPlaying(), GSYVideoManager.instance().isNeedMute());
        Intent intent = new Intent(context, FloatingVideoService.class);
        intent.putExtra("EXTRA_TYPE", 0);
        intent.putExtra("EXTRA", mPlayerInfo.getSerializable("EXTRA"));
        intent.putExtra("EXTRA_1", info);
        intent.putExtra("EXTRA_2", (ComponentName) mPlayerInfo.getParcelable("EXTRA_2"));
        context.startService(intent);
        // Finishes the hosting Activity after starting the service, when one is found behind the
        // context.
        Activity activity = scanForActivity(context);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 网络切到流量时暂停并提示，点击继续后接着播放
     */
    public void registerNetChangeReceiver() {
        // A second call while registered is ignored, so the receiver is never registered twice.
        if (mNetChangeReceiver != null) {
            return;
        }
        mNetChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a playing video is paused; a change arriving while paused or stopped does
                // nothing.
                if (mCurrentState == CURRENT_STATE_PLAYING && NetUtils.isFlow(context)) {
                    onVideoPause();
                    mLlNet.setVisibility(VISIBLE);
                    findViewById(R.id.tv_net_continue).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLlNet.setVisibility(GONE);
                            onVideoResume(false);
                        }
                    });
                }
            }
        };
        getContext().registerReceiver(mNetChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the field lets registerNetChangeReceiver register again if the view is attached
        // later.
        if (mNetChangeReceiver != null) {
            getContext().unregisterReceiver(mNetChangeReceiver);
            mNetChangeReceiver = null;
        }
    }
}
