// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer): fullscreen. A second
// player of the same class is laid over the activity's content and takes over the shared player.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.reflect.Constructor;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    /** The id of the fullscreen player in the activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    protected boolean mActionBar = false;
    protected boolean mStatusBar = false;
    /**
     * This stub only stores these four flags and copies them to the fullscreen player, while the
     * library uses them to animate the move to fullscreen, rotate the screen, hold landscape and
     * choose fullscreen by video size.
     */
    protected boolean mShowFullAnimation = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand = false;
    protected boolean mAutoFullWithSize = false;
    protected View.OnClickListener mBackFromFullScreenListener;

    public GSYBaseVideoPlayer(@NonNull Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    protected static Activity scanForActivity(Context context) {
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

    private ViewGroup getViewGroup() {
        Activity activity = scanForActivity(getContext());
        if (activity == null) {
            return null;
        }
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * Shows this player in fullscreen.
     *
     * @param actionBar hide the action bar
     * @param statusBar hide the status bar
     * @return the fullscreen player
     */
    public GSYBaseVideoPlayer startWindowFullscreen(final Context context, final boolean actionBar, final boolean statusBar) {
        // Unlike the library, this stub sets up no animation, rotation or OrientationUtils: the
        // fullscreen player is added at once and the screen keeps its orientation, where the
        // library can animate in, rotate and lock landscape.
        mActionBar = actionBar;
        mStatusBar = statusBar;
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup vp = (ViewGroup) activity.findViewById(android.R.id.content);
        View old = vp.findViewById(FULLSCREEN_ID);
        if (old != null) {
            vp.removeView(old);
        }
        hideSupportActionBar(activity, actionBar, statusBar);
        cancelDismissControlViewTimer();

        GSYBaseVideoPlayer gsyVideoPlayer;
        try {
            Constructor<? extends GSYBaseVideoPlayer> constructor = getClass().getConstructor(Context.class, Boolean.class);
            gsyVideoPlayer = constructor.newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
        gsyVideoPlayer.setId(FULLSCREEN_ID);
        gsyVideoPlayer.setIfCurrentIsFullscreen(true);
        gsyVideoPlayer.setBackgroundColor(Color.BLACK);
        cloneParams(this, gsyVideoPlayer);
        vp.addView(gsyVideoPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackFromFullScreenListener != null) {
                    mBackFromFullScreenListener.onClick(v);
                } else {
                    clearFullscreenLayout();
                }
            }
        };
        if (gsyVideoPlayer.getFullscreenButton() != null) {
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(back);
        }
        if (gsyVideoPlayer.getBackButton() != null) {
            gsyVideoPlayer.getBackButton().setVisibility(VISIBLE);
            gsyVideoPlayer.getBackButton().setOnClickListener(back);
        }

        if (isCurrentMediaListener()) {
            getGSYVideoManager().setLastListener(this);
            getGSYVideoManager().setListener(gsyVideoPlayer);
        }
        gsyVideoPlayer.mCurrentState = mCurrentState;
        gsyVideoPlayer.resolveUIState(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, gsyVideoPlayer);
        }
        return gsyVideoPlayer;
    }

    /** Leaves fullscreen: the fullscreen player is removed and this one takes the shared player back. */
    public void clearFullscreenLayout() {
        // This stub leaves the orientation unchanged; the library turns the screen back to
        // portrait through the fullscreen player's OrientationUtils and waits its delay before
        // showing the small player again.
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return;
        }
        View old = vp.findViewById(FULLSCREEN_ID);
        if (old == null) {
            return;
        }
        GSYBaseVideoPlayer gsyVideoPlayer = (GSYBaseVideoPlayer) old;
        gsyVideoPlayer.cancelDismissControlViewTimer();
        vp.removeView(old);
        Activity activity = scanForActivity(getContext());
        showSupportActionBar(activity, mActionBar, mStatusBar);
        mCurrentState = gsyVideoPlayer.mCurrentState;
        mCurrentPosition = gsyVideoPlayer.mCurrentPosition;
        mHadPlay = gsyVideoPlayer.mHadPlay;
        mHadPrepared = gsyVideoPlayer.mHadPrepared;
        if (getGSYVideoManager().listener() == gsyVideoPlayer) {
            getGSYVideoManager().setListener(this);
            getGSYVideoManager().setLastListener(null);
        }
        resolveUIState(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /** The fullscreen player while there is one, else this player. */
    public GSYVideoPlayer getCurrentPlayer() {
        // This stub has no small floating window; the library checks for one after the fullscreen
        // player before falling back to this player.
        GSYVideoPlayer full = getFullWindowPlayer();
        if (full != null) {
            return full;
        }
        return (GSYVideoPlayer) this;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return null;
        }
        View full = vp.findViewById(FULLSCREEN_ID);
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /** Landscape shows the fullscreen player, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils, boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isIfCurrentIsFullscreen() && getFullWindowPlayer() == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            if (getFullWindowPlayer() != null) {
                clearFullscreenLayout();
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mHadPrepared = from.mHadPrepared;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mSpeed = from.mSpeed;
        to.mLooping = from.mLooping;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGsyStateUiListener = from.mGsyStateUiListener;
        to.mOnManualListener = from.mOnManualListener;
        to.mLockClickListener = from.mLockClickListener;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mIsTouchWigetFull = from.mIsTouchWigetFull;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mActionBar = from.mActionBar;
        to.mStatusBar = from.mStatusBar;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    protected void hideSupportActionBar(Activity activity, boolean actionBar, boolean statusBar) {
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected void showSupportActionBar(Activity activity, boolean actionBar, boolean statusBar) {
        if (activity == null) {
            return;
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.show();
            }
        }
        if (statusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setBackFromFullScreenListener(View.OnClickListener backFromFullScreenListener) {
        this.mBackFromFullScreenListener = backFromFullScreenListener;
    }

    public boolean isShowFullAnimation() {
        return mShowFullAnimation;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.mShowFullAnimation = showFullAnimation;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.mRotateViewAuto = rotateViewAuto;
    }

    public boolean isLockLand() {
        return mLockLand;
    }

    public void setLockLand(boolean lockLand) {
        this.mLockLand = lockLand;
    }

    public boolean isAutoFullWithSize() {
        return mAutoFullWithSize;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.mAutoFullWithSize = autoFullWithSize;
    }
}
