/*
 * Wires a scroll listener that, on the change from idle to dragging, walks the RecyclerView's
 * attached children and hands each sufficiently visible one to a Reporter. The clock in sStartTime
 * is static, so every list set up here shares it; it restarts when a listener is attached and each
 * time scrolling settles to idle. As a result, stayTime measures how long the current rows sat
 * still before the user started dragging. The news Reporter forwards only NewsItem tags and turns
 * stayTime into a decimal string.
 */
package cn.lornelor.international.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.model.mybeans.NewsItem;

/**
 * 新闻列表的曝光统计：条目（itemView 的 tag 为 NewsItem）可见一半以上算曝光，
 * 停留时长为上次 resetTime 起的秒数，经 ShenCeUtils.exposure 上报。
 */
public class ExposureUtils {

    // 可见一半以上才算曝光
    private static final int VISIBLE_PERCENT = 50;
    // 滑动离开时上报
    public static final int TYPE_SCROLL = 1;
    // 页面隐藏时上报
    public static final int TYPE_HIDE = 2;

    /**
     * Held in seconds, so every stayTime derived from it is a whole number of seconds.
     */
    private static long sStartTime = System.currentTimeMillis() / 1000;

    /**
     * 重新开始计停留时间（页面重新可见、列表停止滑动时）
     */
    public static void resetTime() {
        sStartTime = System.currentTimeMillis() / 1000;
    }

    private static boolean isExposed(View view) {
        // A zero or negative height is rejected first, so the percentage below never divides by
        // zero.
        if (view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        // getLocalVisibleRect is false when nothing of the view is on screen; otherwise an integer
        // percent is compared, e.g. 99 of 200 px gives 49 (not exposed) and 100 of 200 px gives
        // exactly 50 (exposed).
        return view.getLocalVisibleRect(rect) && rect.height() * 100 / view.getHeight() >= VISIBLE_PERCENT;
    }

    /**
     * 上报一个可见条目的曝光：tag 为条目 view 的 tag，stayTime 为停留秒数
     */
    public interface Reporter {
        void report(Object tag, long stayTime);
    }

    /**
     * 当前可见的条目各上报一次曝光
     *
     * @param type     TYPE_SCROLL 或 TYPE_HIDE
     * @param pageName 页面名，如 "南阳$##$主编精选$##$精选流$##$"
     */
    public static void getVisibleViews(RecyclerView recyclerView, int type, String pageName) {
        getVisibleViews(recyclerView, newsReporter(pageName));
    }

    /**
     * 当前可见的条目各交给 reporter 一次
     */
    private static void getVisibleViews(RecyclerView recyclerView, Reporter reporter) {
        if (recyclerView == null) {
            return;
        }
        // Computed once, so every row reported in this pass gets the same stayTime.
        long stayTime = System.currentTimeMillis() / 1000 - sStartTime;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (isExposed(child)) {
                // The tag can be any object; the reporter decides which tags it accepts.
                reporter.report(child.getTag(), stayTime);
            }
        }
    }

    // 新闻条目（tag 为 NewsItem）的上报
    private static Reporter newsReporter(final String pageName) {
        return new Reporter() {
            @Override
            public void report(Object tag, long stayTime) {
                if (tag instanceof NewsItem) {
                    NewsItem item = (NewsItem) tag;
                    ShenCeUtils.exposure(item, String.valueOf(stayTime), pageName, item.getRequestId());
                }
            }
        };
    }

    /**
     * 给列表加上曝光统计：开始拖动时上报之前可见的条目，停止后重新计时
     *
     * @param isSearch 搜索结果列表
     */
    public static void recordViewShowCount(RecyclerView recyclerView, final boolean isSearch, final String pageName) {
        recordViewShowCount(recyclerView, newsReporter(pageName));
    }

    /**
     * 给列表加上曝光统计，可见的条目交给 reporter
     */
    public static void recordViewShowCount(RecyclerView recyclerView, final Reporter reporter) {
        if (recyclerView == null) {
            return;
        }
        resetTime();
        // Each call adds another listener, so calling twice on one list reports every row twice.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Only the idle-to-dragging edge reports, so a fling or settle that follows a drag
                // does not report again.
                if (lastState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    getVisibleViews(rv, reporter);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Restarting on idle makes the next report count only the time the list has
                    // been at rest.
                    resetTime();
                }
                lastState = newState;
            }
        });
    }
}
