/*
 * Keeps one floating progress view, created with the application context, and moves it into the
 * content view of each activity that resumes while it is showing. build hides any previous window
 * and replaces the static reference. show registers lifecycle callbacks and attaches the view to
 * the top activity; hide unregisters them, drops pending posts and detaches the view. Progress
 * updates are forced onto the main thread and fill the optional progress bar and text.
 */
package cn.lornelor.international.floatingview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;

/**
 * 应用内悬浮窗（发布进度）：build 创建，show 后显示在当前页面上，并随页面切换移到新的前台页面，
 * 直到 hide。布局中 progressbar（ProgressBar）和 tv_progress（TextView）存在时显示进度和结果。
 * 状态：上传中、成功、失败；失败时稍后自动关闭。
 */
public class FloatWindow {

    public static final int STATE_UPLOADING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_ERROR = 2;

    // 失败后自动关闭的延时，毫秒
    private static final long ERROR_HIDE_DELAY = 2000;

    /**
     * The single current window, also returned by get(); build replaces it, and hide does not
     * clear it.
     */
    private static FloatWindow sFloatWindow;

    private final Application mApplication;
    private final DkFloatingView mFloatingView;
    private final ProgressBar mProgressBar;
    private final TextView mTvProgress;
    /**
     * Bound to the main looper, so re-posted progress updates and the delayed error hide both run
     * on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mCurState = STATE_UPLOADING;
    private boolean mShowing;

    private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Each resumed page receives the view; attach ignores the call unless the window is
            // showing or when the page already holds the view.
            attach(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Detaches only when the view still sits in this page's content, so a page destroyed
            // after the next page took the view does not remove it from there.
            if (mFloatingView.getParent() == activity.findViewById(android.R.id.content)) {
                mFloatingView.detach();
            }
        }
    };

    private FloatWindow(Context context, int layoutId) {
        // The view is built with the application context, so it can move between activities
        // without holding a reference to any one of them.
        mApplication = (Application) context.getApplicationContext();
        mFloatingView = new DkFloatingView(mApplication, layoutId);
        // Either child may be absent from a given layout, and every later use checks for null.
        mProgressBar = mFloatingView.findViewById(R.id.progressbar);
        mTvProgress = mFloatingView.findViewById(R.id.tv_progress);
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
        }
        // Starts in the uploading state with "0%" shown.
        setProgress(0);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * 最近一次 build 的悬浮窗
     */
    public static FloatWindow get() {
        return sFloatWindow;
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutId;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setLayoutId(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        /**
         * 关闭上一个悬浮窗，创建新的（show 后才显示）
         */
        public FloatWindow build() {
            if (sFloatWindow != null) {
                // The old window is hidden, which unregisters its callbacks and detaches its view,
                // before the static reference is replaced.
                sFloatWindow.hide();
            }
            sFloatWindow = new FloatWindow(mContext, mLayoutId);
            return sFloatWindow;
        }
    }

    /**
     * 显示在当前最上层的页面上，之后跟随前台页面
     */
    public void show() {
        // A second show is ignored so the lifecycle callbacks are never registered twice.
        if (mShowing) {
            return;
        }
        mShowing = true;
        mApplication.registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        // If there is no top activity, the view appears at the next activity resume instead.
        Activity top = MyApp.getMyApp().getTopActivity();
        if (top != null) {
            attach(top);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    private void attach(Activity activity) {
        // Pages that are finishing are skipped so the view is not added to a screen that is going
        // away.
        if (!mShowing || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || mFloatingView.getParent() == content) {
            return;
        }
        // A view can have only one parent, so it is first removed from the previous page.
        mFloatingView.detach();
        // 右侧、屏幕中线以上 235dp
        float density = activity.getResources().getDisplayMetrics().density;
        // Gravity centers the view vertically at the right edge, and the bottom margin lifts it;
        // for example, at density 3 the margins are 36px on the right and 705px at the bottom.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        lp.rightMargin = (int) (12 * density);
        lp.bottomMargin = (int) (235 * density);
        content.addView(mFloatingView, lp);
    }

    public void setOnClickListener(DkFloatingView.ViewClickListener listener) {
        mFloatingView.setViewClickListener(listener);
    }

    /**
     * 上传进度 0~100，到 100 为成功
     */
    public void setProgress(final int progress) {
        // 上传、压缩的进度回调可能在后台线程
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts the same value to the main thread and returns, so the views are only
            // touched there.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setProgress(progress);
                }
            });
            return;
        }
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
        // Example: 99 shows "99%" and stays uploading; 100 or more shows the success text and
        // switches the state to success.
        if (progress >= 100) {
            mCurState = STATE_SUCCESS;
            if (mTvProgress != null) {
                mTvProgress.setText("发布成功");
            }
        } else {
            mCurState = STATE_UPLOADING;
            if (mTvProgress != null) {
                mTvProgress.setText(progress + "%");
            }
        }
    }

    /**
     * 上传失败，稍后自动关闭
     */
    public void error() {
        mCurState = STATE_ERROR;
        if (mTvProgress != null) {
            mTvProgress.setText("发布失败");
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The state is checked again when the runnable runs, so a progress update within
                // the 2 seconds moves the state off error and keeps the window open.
                if (mCurState == STATE_ERROR) {
                    hide();
                }
            }
        }, ERROR_HIDE_DELAY);
    }

    public int getCurState() {
        return mCurState;
    }

    /**
     * 关闭悬浮窗
     */
    public void hide() {
        mShowing = false;
        // Clears queued progress posts and any pending error hide.
        mHandler.removeCallbacksAndMessages(null);
        // Unregistered so later resumes stop re-attaching the view.
        mApplication.unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
        mFloatingView.detach();
    }
}
