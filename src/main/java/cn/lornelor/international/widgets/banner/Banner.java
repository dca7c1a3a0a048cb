/*
 * Hosts a ViewPager2 that pages through a BannerAdapter and forwards page events to an optional
 * Indicator as data indexes, using getRealPosition. When the adapter has more than one item it
 * holds two extra padding pages, and the idle-scroll callback jumps from them back to the matching
 * real page so paging appears endless. Auto-looping reposts mLoopTask on a main-thread handler,
 * with start and stop guarded by mIsLooping. Touches, adapter data changes and an optional
 * lifecycle observer start and stop it, and mIsPaused keeps a data change from restarting a
 * stopped banner.
 */
package cn.lornelor.international.widgets.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import cn.lornelor.international.widgets.banner.adapter.BannerAdapter;
import cn.lornelor.international.widgets.banner.config.IndicatorConfig;
import cn.lornelor.international.widgets.banner.indicator.Indicator;
import cn.lornelor.international.widgets.banner.listener.OnBannerListener;

/**
 * 基于ViewPager2的轮播。多于一条时首尾各垫一页实现无限循环，isAutoLoop打开后
 * 每隔loopTime翻一页。指示器可以放进轮播里，也可以由页面自己摆放（attachToBanner为false）。
 * addBannerLifecycleObserver后随页面的onStart/onStop开始和停止，onDestroy时释放。
 */
public class Banner extends FrameLayout {

    public static final int HORIZONTAL = ViewPager2.ORIENTATION_HORIZONTAL;
    public static final int VERTICAL = ViewPager2.ORIENTATION_VERTICAL;

    private final ViewPager2 mViewPager2;
    private BannerAdapter mAdapter;
    private Indicator mIndicator;
    /**
     * Delay in milliseconds between automatic page turns; a change applies from the next scheduled
     * turn.
     */
    private long mLoopTime = 3000;
    private boolean mIsAutoLoop = true;
    /**
     * True while mLoopTask is posted; stop uses it to decide whether there is anything to remove.
     */
    private boolean mIsLooping;
    /**
     * Set while the lifecycle owner is stopped or after destroy, so the adapter data observer does
     * not restart the loop then.
     */
    private boolean mIsPaused;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            // Each run turns one page and posts itself again. When the data drops to one item or
            // auto-loop is turned off, the chain ends and mIsLooping is cleared so a later start
            // posts a fresh task.
            if (mAdapter != null && mAdapter.getRealCount() > 1 && mIsAutoLoop) {
                int next = mViewPager2.getCurrentItem() + 1;
                // With 3 real items the pager has 5 pages: from page 3, next is 4 and the scroll
                // is animated; from page 4, next is 5, which equals the count, so it goes to page
                // 0 without animation.
                mViewPager2.setCurrentItem(next % mAdapter.getItemCount(), next < mAdapter.getItemCount());
                mHandler.postDelayed(this, mLoopTime);
            } else {
                mIsLooping = false;
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager2 = new ViewPager2(context);
        addView(mViewPager2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mIndicator != null && mAdapter != null) {
                    // Positions are converted to data indexes so the indicator never sees the
                    // padding pages.
                    mIndicator.onPageScrolled(mAdapter.getRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null && mAdapter != null) {
                    mIndicator.onPageSelected(mAdapter.getRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 停在垫出来的首尾页时跳回对应的真实页
                if (state == ViewPager2.SCROLL_STATE_IDLE && mAdapter != null && mAdapter.getIncreaseCount() > 0) {
                    // With 3 real items (5 pages), settling on page 0 jumps to page 3 and settling
                    // on page 4 jumps to page 1. Both jumps are unanimated and land on a page
                    // showing the same item, so nothing visibly changes.
                    int current = mViewPager2.getCurrentItem();
                    if (current == 0) {
                        mViewPager2.setCurrentItem(mAdapter.getRealCount(), false);
                    } else if (current == mAdapter.getItemCount() - 1) {
                        mViewPager2.setCurrentItem(1, false);
                    }
                }
                if (mIndicator != null) {
                    mIndicator.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * The adapter must not be null. The pager starts on the first real item, and the registered
     * observer handles later full data changes.
     */
    public Banner setAdapter(BannerAdapter adapter) {
        mAdapter = adapter;
        mViewPager2.setAdapter(adapter);
        // With padding, page 1 holds data index 0; without it, page 0 does.
        mViewPager2.setCurrentItem(adapter.getIncreaseCount() > 0 ? 1 : 0, false);
        // Only onChanged is overridden, so item-range notifications do not move the pager or
        // refresh the indicator.
        adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // 数据换了从第一条重新开始
                mViewPager2.setCurrentItem(mAdapter.getIncreaseCount() > 0 ? 1 : 0, false);
                notifyIndicator();
                // A data change restarts the loop only when there is more than one item and the
                // owner is not stopped; otherwise any pending turn is cancelled.
                if (mAdapter.getRealCount() > 1 && !mIsPaused) {
                    start();
                } else {
                    stop();
                }
            }
        });
        notifyIndicator();
        return this;
    }

    public BannerAdapter getAdapter() {
        return mAdapter;
    }

    @SuppressWarnings("unchecked")
    public Banner setOnBannerListener(OnBannerListener listener) {
        // The listener is stored on the current adapter, so this call takes effect only after
        // setAdapter and has to be repeated when a new adapter is set.
        if (mAdapter != null) {
            mAdapter.setOnBannerListener(listener);
        }
        return this;
    }

    /**
     * Installs a new indicator and writes attachToBanner into its config so that a later
     * replacement knows whether its view must be removed from this frame.
     */
    public Banner setIndicator(Indicator indicator, boolean attachToBanner) {
        // The old view is removed only if it was added here; an indicator placed by the page stays
        // where the page put it.
        if (mIndicator != null && mIndicator.getIndicatorConfig().isAttachToBanner()) {
            removeView(mIndicator.getIndicatorView());
        }
        mIndicator = indicator;
        IndicatorConfig config = indicator.getIndicatorConfig();
        config.setAttachToBanner(attachToBanner);
        if (attachToBanner) {
            View view = indicator.getIndicatorView();
            // A view can have only one parent, so it is taken out of any page layout before
            // addView.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // LEFT and RIGHT map to START and END; any other position value is centred. All of
            // them sit at the bottom.
            int gravity = config.getPosition() == IndicatorConfig.LEFT ? android.view.Gravity.START
                    : config.getPosition() == IndicatorConfig.RIGHT ? android.view.Gravity.END
                    : android.view.Gravity.CENTER_HORIZONTAL;
            lp.gravity = gravity | android.view.Gravity.BOTTOM;
            // A 10dp bottom margin, for example 30 pixels at density 3.
            lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
            addView(view, lp);
        }
        notifyIndicator();
        return this;
    }

    private void notifyIndicator() {
        if (mIndicator != null && mAdapter != null) {
            // Sends the real item count and the current data index, for example (3, 0) for 3 items
            // shown on page 1.
            mIndicator.onPageChanged(mAdapter.getRealCount(), mAdapter.getRealPosition(mViewPager2.getCurrentItem()));
        }
    }

    public Banner setOrientation(int orientation) {
        mViewPager2.setOrientation(orientation);
        return this;
    }

    public Banner setLoopTime(long loopTime) {
        mLoopTime = loopTime;
        return this;
    }

    public Banner isAutoLoop(boolean isAutoLoop) {
        mIsAutoLoop = isAutoLoop;
        return this;
    }

    public Banner setCurrentItem(int position, boolean smoothScroll) {
        mViewPager2.setCurrentItem(position, smoothScroll);
        return this;
    }

    public int getCurrentItem() {
        return mViewPager2.getCurrentItem();
    }

    /**
     * Does nothing when auto-loop is off. Otherwise it cancels any pending task first, so repeated
     * calls never queue two turns, and schedules the first turn one loop time later.
     */
    public Banner start() {
        if (mIsAutoLoop) {
            stop();
            mIsLooping = true;
            mHandler.postDelayed(mLoopTask, mLoopTime);
        }
        return this;
    }

    public Banner stop() {
        if (mIsLooping) {
            mHandler.removeCallbacks(mLoopTask);
            mIsLooping = false;
        }
        return this;
    }

    /**
     * Marking the banner as paused stops a later data change from restarting it;
     * removeCallbacksAndMessages(null) clears everything posted on this handler.
     */
    public void destroy() {
        mIsPaused = true;
        stop();
        mHandler.removeCallbacksAndMessages(null);
    }

    public Banner addBannerLifecycleObserver(LifecycleOwner owner) {
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // ON_START clears the pause and starts the loop, and ON_STOP pauses and stops
                    // it. ON_DESTROY releases the banner and removes this observer from the
                    // owner's lifecycle.
                    if (event == Lifecycle.Event.ON_START) {
                        mIsPaused = false;
                        start();
                    } else if (event == Lifecycle.Event.ON_STOP) {
                        mIsPaused = true;
                        stop();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        destroy();
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto-play pauses while a finger is down, so it does not fight the drag, and resumes on
        // release or cancel. This is skipped when user input is disabled or auto-loop is off, and
        // the event is always passed on.
        if (mIsAutoLoop && mViewPager2.isUserInputEnabled()) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stop();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                start();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
