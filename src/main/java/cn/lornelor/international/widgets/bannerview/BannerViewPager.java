/*
 * Combines a ViewPager2 with a private dot indicator and drives both from a BaseBannerAdapter.
 * Setters only record options. create applies the page style, attaches the adapter, picks the
 * starting page and starts auto-play, and refreshData repeats the last three steps after new data.
 * With looping on, the pager starts near the middle of the adapter's range at a multiple of the
 * list size, and BannerUtils maps positions back to data indexes for the dots. Auto-play turns
 * pages with an animated fake drag, and touches, attach and detach start and stop it.
 */
package cn.lornelor.international.widgets.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import cn.lornelor.international.widgets.bannerview.utils.BannerUtils;

/**
 * 轮播：里面是ViewPager2加底部的圆点指示器。可循环、自动播放（setInterval间隔，
 * setScrollDuration每次翻页用时），可露出两边的页面（setRevealWidth、setPageMargin、setPageStyle）。
 * 先setAdapter并设好参数，再调create生效。手指按住时暂停自动播放。
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {

    /** 页面样式：普通 */
    public static final int PAGE_STYLE_NORMAL = 0;
    /** 露出两边，两边的页面缩小 */
    public static final int PAGE_STYLE_MULTI_PAGE_OVERLAP = 4;
    /** 露出两边 */
    public static final int PAGE_STYLE_MULTI_PAGE = 8;

    /** 指示器位置：居中、靠左、靠右 */
    public static final int INDICATOR_GRAVITY_CENTER = 0;
    public static final int INDICATOR_GRAVITY_START = 2;
    public static final int INDICATOR_GRAVITY_END = 4;

    private final ViewPager2 mViewPager;
    private final IndicatorView mIndicatorView;
    private BaseBannerAdapter<T, VH> mAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean isCanLoop = true;
    private boolean isAutoPlay = true;
    /**
     * interval and scrollDuration are in milliseconds.
     */
    private int interval = 3000;
    private int scrollDuration = 500;
    /**
     * pageMargin and revealWidth are pixels and are read only when setupPageStyle runs.
     */
    private int pageMargin;
    private int revealWidth;
    private int pageStyle = PAGE_STYLE_NORMAL;
    /**
     * Guards startLoop so that only one runnable chain is posted at a time.
     */
    private boolean isLooping;
    /**
     * Kept so stopLoop can cancel a page turn that is still animating.
     */
    private ValueAnimator mScrollAnimator;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getListSize() > 1 && isAutoPlay) {
                int next = mViewPager.getCurrentItem() + 1;
                // Past the last adapter position the pager jumps to 0 without animation; otherwise
                // it animates one page forward.
                if (next >= mAdapter.getItemCount()) {
                    mViewPager.setCurrentItem(0, false);
                } else {
                    smoothScrollTo(next);
                }
                // The next turn waits interval plus scrollDuration, so the pause after the
                // animation is the full interval.
                mHandler.postDelayed(this, interval + scrollDuration);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorView = new IndicatorView(context);
        LayoutParams indicatorLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorLp.addRule(ALIGN_PARENT_BOTTOM);
        indicatorLp.addRule(CENTER_HORIZONTAL);
        // Sits at the bottom centre with a 10dp margin until setIndicatorGravity changes its
        // rules.
        indicatorLp.bottomMargin = dp(10);
        addView(mIndicatorView, indicatorLp);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mAdapter != null) {
                    // The dots show the data index, not the pager position.
                    mIndicatorView.setCurrent(BannerUtils.getRealPosition(isCanLoop, position, mAdapter.getListSize()));
                }
            }
        });
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates the result: 10dp at density 3 gives 30.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Only stores the adapter; nothing is shown until create is called.
     */
    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        // Copied to the adapter in create and also used for the starting page and the position
        // mapping, so set it before create.
        isCanLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    /**
     * Clips the pager to a rounded rectangle of the given pixel radius, using the view's size at
     * the time the outline is queried.
     */
    public BannerViewPager<T, VH> setRoundCorner(final int radius) {
        mViewPager.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        mViewPager.setClipToOutline(true);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        mIndicatorView.setVisibility(visibility);
        return this;
    }

    /**
     * 指示器只有圆点一种样式。
     */
    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        return this;
    }

    /**
     * 圆点直接跳到选中的位置。
     */
    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderRadius(int normalRadius, int checkedRadius) {
        // Radii are in pixels and change the measured width, so a new layout is requested.
        mIndicatorView.normalRadius = normalRadius;
        mIndicatorView.checkedRadius = checkedRadius;
        mIndicatorView.requestLayout();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        mIndicatorView.gap = gap;
        mIndicatorView.requestLayout();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        // Colours affect only drawing, so a redraw is enough.
        mIndicatorView.normalColor = normalColor;
        mIndicatorView.checkedColor = checkedColor;
        mIndicatorView.invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) mIndicatorView.getLayoutParams();
        // Earlier horizontal rules and margins are cleared first, so switching from END to START
        // does not leave both alignment rules; the bottom rule and margin stay.
        lp.removeRule(CENTER_HORIZONTAL);
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        if (gravity == INDICATOR_GRAVITY_START) {
            lp.addRule(ALIGN_PARENT_LEFT);
            lp.leftMargin = dp(10);
        } else if (gravity == INDICATOR_GRAVITY_END) {
            lp.addRule(ALIGN_PARENT_RIGHT);
            lp.rightMargin = dp(10);
        } else {
            // Any value other than START or END centres the dots.
            lp.addRule(CENTER_HORIZONTAL);
        }
        mIndicatorView.setLayoutParams(lp);
        return this;
    }

    public void create() {
        create(null);
    }

    /**
     * 按前面设的参数装好ViewPager2，有数据时从第一条开始，开了自动播放就开始轮播。
     */
    public void create(List<T> data) {
        if (mAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        // The loop flag is passed to the adapter before data is set and before it is attached, so
        // the item count and positions are computed with it.
        mAdapter.setCanLoop(isCanLoop);
        if (data != null) {
            mAdapter.setData(data);
        }
        // The page style is applied before the adapter is attached; the start page and dots are
        // set after it.
        setupPageStyle();
        mViewPager.setAdapter(mAdapter);
        resetCurrentItem();
        refreshIndicator();
        // startLoop does nothing when a loop is already running or there are fewer than two items.
        startLoop();
    }

    private void setupPageStyle() {
        // ViewPager2's first child is its internal RecyclerView; padding on it leaves room where
        // the neighbouring pages show.
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageStyle == PAGE_STYLE_MULTI_PAGE || pageStyle == PAGE_STYLE_MULTI_PAGE_OVERLAP || revealWidth > 0) {
            // For example, revealWidth 40 and pageMargin 10 give 50 pixels of padding on each
            // side. clipToPadding false lets the neighbours draw into it, and an offscreen limit
            // of 1 keeps them laid out.
            int padding = revealWidth + pageMargin;
            recyclerView.setPadding(padding, 0, padding, 0);
            recyclerView.setClipToPadding(false);
            mViewPager.setOffscreenPageLimit(1);
        }
        if (pageMargin > 0) {
            transformer.addTransformer(new MarginPageTransformer(pageMargin));
        }
        if (pageStyle == PAGE_STYLE_MULTI_PAGE_OVERLAP) {
            transformer.addTransformer(new ViewPager2.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Position 0 gives 1.0, ±0.5 gives 0.925, and ±1 or further gives 0.85; only
                    // the height shrinks.
                    float scale = 0.85f + (1 - Math.min(1f, Math.abs(position))) * 0.15f;
                    page.setScaleY(scale);
                }
            });
        }
        mViewPager.setPageTransformer(transformer);
    }

    private void resetCurrentItem() {
        int size = mAdapter.getListSize();
        if (isCanLoop && size > 1) {
            int middle = BaseBannerAdapter.MAX_VALUE / 2;
            // Starting in the middle leaves room to page both ways, and subtracting middle % size
            // lands on a multiple of the size: a middle of 1001 with 3 items gives 999.
            mViewPager.setCurrentItem(middle - middle % size, false);
        } else {
            // Without looping, or with one item or none, the pager starts at 0.
            mViewPager.setCurrentItem(0, false);
        }
    }

    private void refreshIndicator() {
        // The count is set before the current index so the dots are measured for the new data.
        mIndicatorView.setCount(mAdapter.getListSize());
        mIndicatorView.setCurrent(BannerUtils.getRealPosition(isCanLoop, mViewPager.getCurrentItem(), mAdapter.getListSize()));
    }

    /**
     * 换数据后回到第一条重新轮播。
     */
    public void refreshData(List<T> list) {
        if (mAdapter == null) {
            return;
        }
        // The loop is stopped before the data is swapped so that no pending turn acts on the old
        // positions; afterwards the pager goes back to the start and the loop is restarted.
        stopLoop();
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
        resetCurrentItem();
        refreshIndicator();
        startLoop();
    }

    /**
     * 换数据并让所有页面重新绑定，当前位置不动。
     */
    public void refreshDataNotiAll(List<T> list) {
        if (mAdapter == null) {
            return;
        }
        // The loop keeps running and the pager position is not reset; only the dots are recounted
        // and remapped.
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
        refreshIndicator();
    }

    public List<T> getData() {
        return mAdapter == null ? null : mAdapter.getData();
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mViewPager.setCurrentItem(item, smoothScroll);
    }

    public void startLoop() {
        // The first turn comes after interval; later turns are reposted by the runnable itself.
        if (!isLooping && isAutoPlay && mAdapter != null && mAdapter.getListSize() > 1) {
            mHandler.postDelayed(mLoopRunnable, interval);
            isLooping = true;
        }
    }

    public void stopLoop() {
        if (isLooping) {
            mHandler.removeCallbacks(mLoopRunnable);
            isLooping = false;
        }
        if (mScrollAnimator != null) {
            // Cancelling a running animator also fires onAnimationEnd, which ends the fake drag so
            // the pager settles on a page.
            mScrollAnimator.cancel();
        }
    }

    /**
     * 用假拖动翻到下一页，翻页用时是scrollDuration。
     */
    private void smoothScrollTo(final int item) {
        // One page's travel is the pager width minus its padding and twice the inner
        // RecyclerView's left padding, which setupPageStyle sets equal on both sides. For example,
        // width 1080 with 50 pixels of padding gives 980.
        final int distance = mViewPager.getWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight()
                - (((RecyclerView) mViewPager.getChildAt(0)).getPaddingLeft() * 2);
        // Falls back to a normal smooth scroll when the pager is not laid out, a drag is already
        // running, or the fake drag cannot begin.
        if (distance <= 0 || mViewPager.isFakeDragging() || !mViewPager.beginFakeDrag()) {
            mViewPager.setCurrentItem(item, true);
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(0, distance);
        mScrollAnimator.setDuration(scrollDuration);
        mScrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int dragged;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Only the change since the last frame is dragged, negated so the content moves
                // toward the next page. Values 0, 300 and 980 drag by -300 and then -680.
                mViewPager.fakeDragBy(-(value - dragged));
                dragged = value;
            }
        });
        mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The drag is ended only if it is still running, and ending it lets the pager snap
                // to the nearest page.
                if (mViewPager.isFakeDragging()) {
                    mViewPager.endFakeDrag();
                }
            }
        });
        mScrollAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Auto-play pauses while a finger is down and resumes on release or cancel; the
                // event is still passed on.
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-play resumes when the view returns to a window, and detaching stops it and cancels
        // any page-turn animation.
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    /**
     * 底部的圆点。
     */
    private static class IndicatorView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * count is the number of data items and current is a data index; radii and gap are in
         * pixels.
         */
        int count;
        int current;
        int normalRadius;
        int checkedRadius;
        int gap;
        int normalColor = Color.parseColor("#8CFFFFFF");
        int checkedColor = Color.WHITE;

        IndicatorView(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            normalRadius = (int) (3 * density);
            checkedRadius = (int) (3 * density);
            gap = (int) (6 * density);
        }

        void setCount(int count) {
            this.count = count;
            // The count changes the width, so both a new layout and a redraw are requested.
            requestLayout();
            invalidate();
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxRadius = Math.max(normalRadius, checkedRadius);
            // The width is (count - 1) normal dots with their gaps plus one checked dot: 4 dots
            // with both radii 9 and a gap of 18 give 3 × 36 + 18 = 126. The height is the larger
            // diameter, and 0 or 1 item measures 0 × 0. The measure specs are not consulted.
            int width = count <= 1 ? 0 : (count - 1) * (2 * normalRadius + gap) + 2 * checkedRadius;
            setMeasuredDimension(width, count <= 1 ? 0 : maxRadius * 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (count <= 1) {
                return;
            }
            int maxRadius = Math.max(normalRadius, checkedRadius);
            float x = 0;
            for (int i = 0; i < count; i++) {
                // Each dot is centred vertically at maxRadius and advances x by its own diameter
                // plus the gap, so a larger checked dot pushes the dots after it to the right.
                int radius = i == current ? checkedRadius : normalRadius;
                paint.setColor(i == current ? checkedColor : normalColor);
                canvas.drawCircle(x + radius, maxRadius, radius, paint);
                x += radius * 2 + gap;
            }
        }
    }
}
