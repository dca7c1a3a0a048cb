/*
 * Places the content at the row's full width and the menu just beyond its right edge, and reveals
 * the menu by scrolling this view's contents between 0 and the menu width. onInterceptTouchEvent
 * claims a horizontal drag past the touch slop. onTouchEvent follows the finger and snaps on
 * release through the Scroller, and computeScroll applies each animation step on redraw. Until
 * setContentView is called, the row measures 0 high.
 */
package cn.lornelor.international.widgets.slidedeleteview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 可左滑出菜单的列表行：内容占满宽度，菜单接在右边。左滑超过菜单一半就展开，否则收回；
 * 没滑动的点击回调OnSlideItemClickListener。
 */
public class SlideItem extends ViewGroup {

    public interface OnSlideItemClickListener {
        void onClick();
    }

    private View contentView;
    private View menuView;
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Marks the start of the current gesture; lastX is the previous move point, used for
     * step-by-step scrolling.
     */
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Set once the gesture is judged a horizontal drag, and cleared on down, up and cancel.
     */
    private boolean dragging;
    private OnSlideItemClickListener onSlideItemClickListener;

    public SlideItem(Context context) {
        this(context, null);
    }

    public SlideItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContentView(View content, View menu) {
        // Clearing first lets the method be called again to swap both children.
        removeAllViews();
        contentView = content;
        menuView = menu;
        addView(content);
        addView(menu);
    }

    public void setOnSlideItemClickListener(OnSlideItemClickListener listener) {
        onSlideItemClickListener = listener;
    }

    public boolean isOpen() {
        // Any non-zero scroll counts as open, so a partly dragged row is open.
        return getScrollX() > 0;
    }

    public void close() {
        smoothScrollTo(0);
    }

    public void open() {
        smoothScrollTo(menuWidth());
    }

    private int menuWidth() {
        // Uses the measured width, so it is 0 before measuring or without a menu, which keeps the
        // row from opening.
        return menuView == null ? 0 : menuView.getMeasuredWidth();
    }

    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        // The old animation is aborted and the delta is taken from the current scroll. At 40px,
        // opening a 120px menu moves 80px over 200ms.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            measureChild(contentView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = contentView.getMeasuredHeight();
        }
        if (menuView != null) {
            LayoutParams lp = menuView.getLayoutParams();
            // A positive LayoutParams width is used exactly. Wrap or match values are negative and
            // fall back to at most the row width. The menu's height is forced to the content's
            // height.
            int menuWidthSpec = lp != null && lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menuView.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (contentView != null) {
            contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        }
        if (menuView != null) {
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // While the row is open, content still shows where x < width - scrollX. With width
            // 1080 and scrollX 200, a down at 500 is taken to close the row, while one at 950 goes
            // to the menu.
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                scroller.abortAnimation();
                // 展开时点内容区域就收回
                return isOpen() && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Moves past the slop that are steeper than vertical become drags, and the parent
                // is told not to intercept; vertical moves stay with the list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Drag detection is repeated here because once this view handles the gesture
                // itself, interception is no longer consulted.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Follows the change since the last move, clamped to 0..menuWidth: moving left
                    // 30px from 50 gives 80.
                    int target = (int) (getScrollX() - (ev.getX() - lastX));
                    scrollTo(Math.max(0, Math.min(menuWidth(), target)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Snaps at half the menu width: with a 120px menu, 61px opens and 60px closes.
                    if (getScrollX() > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (isOpen()) {
                    close();
                } else if (onSlideItemClickListener != null) {
                    onSlideItemClickListener.onClick();
                }
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (getScrollX() > menuWidth() / 2) {
                    open();
                } else {
                    close();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
