/*
 * Keeps at most one pending video timer and one pending radio timer on a main-thread Handler. When
 * a timer fires after the delay set in AddIntegrationAction, it clears its own field and reports
 * the points through AddIntegrationAction. Starting a timer first cancels any pending timer of the
 * same kind, so only the latest article or channel can earn points. The stop methods remove the
 * pending task so that no report is sent. Get the shared instance from getInstance.
 */
package cn.lornelor.international.util;

import android.os.Handler;
import android.os.Looper;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.business.AddIntegrationAction;

/**
 * 积分计时：看视频、听广播满一定时长（AddIntegrationAction 的时长）后上报一次积分
 */
public class IntegrationTimer {

    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread never sees a
     * partly constructed instance.
     */
    private static volatile IntegrationTimer instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mVideoTask;
    private Runnable mRadioTask;

    private IntegrationTimer() {
    }

    public static IntegrationTimer getInstance() {
        if (instance == null) {
            synchronized (IntegrationTimer.class) {
                if (instance == null) {
                    instance = new IntegrationTimer();
                }
            }
        }
        return instance;
    }

    /**
     * 开始看视频计时，之前的视频计时作废
     */
    public void startViewVideoTimer(final String articleId) {
        stopViewVideoTimer();
        mVideoTask = new Runnable() {
            @Override
            public void run() {
                // The field is cleared before reporting, so a later stop call finds nothing to
                // remove and a new start call is not affected by the task that already ran.
                mVideoTask = null;
                new AddIntegrationAction().viewVideo(MyApp.getMyApp(), articleId);
            }
        };
        mHandler.postDelayed(mVideoTask, AddIntegrationAction.viewVideoTime);
    }

    public void stopViewVideoTimer() {
        if (mVideoTask != null) {
            mHandler.removeCallbacks(mVideoTask);
            mVideoTask = null;
        }
    }

    /**
     * 开始听广播计时，之前的广播计时作废
     */
    public void startRadioTimer(final String channelId) {
        stopRadioTimer();
        mRadioTask = new Runnable() {
            @Override
            public void run() {
                mRadioTask = null;
                new AddIntegrationAction().viewRadio(MyApp.getMyApp(), channelId);
            }
        };
        mHandler.postDelayed(mRadioTask, AddIntegrationAction.viewTvTime);
    }

    public void stopRadioTimer() {
        if (mRadioTask != null) {
            mHandler.removeCallbacks(mRadioTask);
            mRadioTask = null;
        }
    }

    public void stopAll() {
        stopViewVideoTimer();
        stopRadioTimer();
    }
}
