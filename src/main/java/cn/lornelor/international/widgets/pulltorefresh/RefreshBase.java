/*
 * Wraps a scrolling view created by the subclass in a FrameLayout inside a SmartRefreshLayout,
 * which is added to this LinearLayout. Library pull and load-more events set mRefreshing and go to
 * the one listener that is set. OnRefreshListener2 gets separate down and up calls, and
 * OnRefreshListener gets onRefresh for both. applyMode recomputes whether pulling and loading are
 * enabled from the mode and the intercept flag after every change and every finish, which also
 * undoes the forced enable used to show the header from code. An optional empty view overlays the
 * content in the same frame.
 */
package cn.lornelor.international.widgets.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 下拉刷新、上拉加载的外壳。子类用createRefreshableView给出里面真正滚动的view，
 * 手势、头部和尾部交给SmartRefreshLayout。下拉回调onPullDownToRefresh，
 * 上拉（滑到底自动加载）回调onPullUpToRefresh；只设了OnRefreshListener时两者都回调onRefresh。
 * 数据回来后调onRefreshComplete收起头部或尾部。
 */
public abstract class RefreshBase<T extends View> extends LinearLayout {

    /**
     * 允许的方向：不允许、只下拉、只上拉、两者都行。
     */
    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(RefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(RefreshBase<V> refreshView);

        void onPullUpToRefresh(RefreshBase<V> refreshView);
    }

    T mRefreshableView;
    private SmartRefreshLayout mRefreshLayout;
    private FrameLayout mContentFrame;
    private View mEmptyView;

    private Mode mMode = Mode.BOTH;
    /**
     * True from a pull, a load or setRefreshing until onRefreshComplete or setLoadFailed;
     * setRefreshing does nothing while it is set.
     */
    private boolean mRefreshing;
    /**
     * When false, both pull and load stay disabled whatever the mode.
     */
    private boolean mInterceptTouchEvent = true;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public RefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public RefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RefreshBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 建出里面滚动的view，构造时调用一次。
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Called from the constructor, so field initialisers of the subclass haven't run yet when
        // createRefreshableView executes.
        mRefreshableView = createRefreshableView(context, attrs);
        mContentFrame = new FrameLayout(context);
        mContentFrame.addView(mRefreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The frame holding the list and any empty view is the single content view the library
        // scrolls.
        mRefreshLayout = new SmartRefreshLayout(context);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        mRefreshLayout.setRefreshContent(mContentFrame);
        // 默认刷新中不能滚动内容
        mRefreshLayout.setDisableContentWhenRefresh(true);
        // Together with the line above, content can't be scrolled during a refresh or a load.
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshing = true;
                // 重新从第一页拉，尾部又可以加载了
                mRefreshLayout.setNoMoreData(false);
                callPullDown();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Unlike a refresh, load-more leaves the no-more-data flag as it is.
                mRefreshing = true;
                callPullUp();
            }
        });
        addView(mRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyMode();
    }

    private void callPullDown() {
        if (mOnRefreshListener2 != null) {
            // The two setters clear each other, so at most one listener is non-null.
            mOnRefreshListener2.onPullDownToRefresh(this);
        } else if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void callPullUp() {
        if (mOnRefreshListener2 != null) {
            mOnRefreshListener2.onPullUpToRefresh(this);
        } else if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void applyMode() {
        // Example: PULL_FROM_END with intercepting on enables only loading; with intercepting off
        // both are disabled.
        mRefreshLayout.setEnableRefresh(mInterceptTouchEvent && mMode.permitsPullFromStart());
        mRefreshLayout.setEnableLoadMore(mInterceptTouchEvent && mMode.permitsPullFromEnd());
    }

    /**
     * 头部转起来但不回调监听。不允许下拉时也临时打开，收起后按mode恢复。
     */
    private void showHeaderRefreshing() {
        // Forces refresh on so the header can show even when the mode forbids pulling; a later
        // applyMode restores the mode's setting.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.autoRefreshAnimationOnly();
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        // Null falls back to BOTH, the default.
        if (mode == null) {
            mode = Mode.BOTH;
        }
        mMode = mode;
        applyMode();
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        // Replaces any OnRefreshListener2.
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        // Replaces any OnRefreshListener.
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * 代码里触发下拉刷新：头部转起来并回调onPullDownToRefresh（或onRefresh）。
     */
    public void setRefreshing(boolean doScroll) {
        // Ignored while a refresh or load is already running.
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        // With doScroll false the listener is still called but no header appears.
        if (doScroll) {
            showHeaderRefreshing();
        }
        // Resets no-more-data, as a library pull does.
        mRefreshLayout.setNoMoreData(false);
        callPullDown();
    }

    public void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * 一次刷新或加载结束，收起头部和尾部。
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        // Both sides are finished because the caller doesn't say which one was running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        applyMode();
    }

    /**
     * 加载失败，头部或尾部显示失败后收起。
     */
    public void setLoadFailed() {
        mRefreshing = false;
        // Passing false marks the finish as failed in the header or footer display.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        applyMode();
    }

    /**
     * 没有更多时尾部显示没有更多数据，不再上拉加载。
     */
    public void setHasMoreData(boolean hasMoreData) {
        // Cleared again by each pull and by setRefreshing.
        mRefreshLayout.setNoMoreData(!hasMoreData);
    }

    /**
     * 只显示或收起头部的加载动画，不回调监听。
     */
    public void setShowRefreshView(boolean show) {
        if (show) {
            showHeaderRefreshing();
        } else {
            // Leaves mRefreshing as it is; applyMode undoes the forced enable from showing the
            // header.
            mRefreshLayout.finishRefresh();
            applyMode();
        }
    }

    public void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        // Applies to refresh and load-more alike.
        mRefreshLayout.setDisableContentWhenRefresh(!allowScrollingWhileRefreshing);
        mRefreshLayout.setDisableContentWhenLoading(!allowScrollingWhileRefreshing);
    }

    /**
     * false时不再接手拖动手势，触摸全给里面的view，只能用setRefreshing刷新。
     */
    public void setIsInterceptTouchEvent(boolean isInterceptTouchEvent) {
        mInterceptTouchEvent = isInterceptTouchEvent;
        applyMode();
    }

    public void setFooterLoadingVisibility(int visibility) {
        // Only hides or shows the footer view; whether loading is enabled still follows the mode.
        if (mRefreshLayout.getRefreshFooter() != null) {
            mRefreshLayout.getRefreshFooter().getView().setVisibility(visibility);
        }
    }

    /**
     * 内容为空时盖在列表位置上的view。
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyView != null) {
            // The previous empty view is detached from the frame before the new one takes its
            // place.
            mContentFrame.removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        if (emptyView != null) {
            // A view can have only one parent, so it is removed from its old one first.
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            mContentFrame.addView(emptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateEmptyView();
    }

    /**
     * 子类在内容数量变化时调用。
     */
    protected void updateEmptyView() {
        if (mEmptyView != null) {
            // Shown only while the subclass reports empty content.
            mEmptyView.setVisibility(isContentEmpty() ? VISIBLE : GONE);
        }
    }

    protected boolean isContentEmpty() {
        // The default never reports empty, so the empty view stays hidden unless a subclass
        // overrides this.
        return false;
    }
}
