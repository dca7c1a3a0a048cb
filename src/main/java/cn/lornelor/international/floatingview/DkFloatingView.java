/*
 * A FrameLayout that takes every touch for itself and tells a drag from a tap using the system
 * touch slop. During a drag, the new position is the view's x and y at finger-down plus the raw
 * finger delta, clamped to the parent's bounds. On release or cancel after a drag, the view
 * animates horizontally to the nearer side of the parent. A release without a drag is reported as
 * a click to the ViewClickListener.
 */
package cn.lornelor.international.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮控件：手指拖动跟随，松手后吸附到较近的左右边缘；没有拖动时算作点击。
 */
public class DkFloatingView extends FrameLayout {

    public interface ViewClickListener {
        void onClick(View view);
    }

    /**
     * Duration in milliseconds of the snap-to-edge animation.
     */
    private static final long MAGNET_DURATION = 200;

    private ViewClickListener mClickListener;
    private float mDownRawX;
    private float mDownRawY;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;
    /**
     * Distance in pixels a finger must travel on either axis before a touch counts as a drag.
     */
    private final int mTouchSlop;

    public DkFloatingView(Context context) {
        this(context, (AttributeSet) null);
    }

    public DkFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DkFloatingView(Context context, int layoutId) {
        this(context, (AttributeSet) null);
        // Inflates the layout and attaches it as this view's child, so the floating view wraps
        // that content.
        LayoutInflater.from(context).inflate(layoutId, this, true);
    }

    public void setViewClickListener(ViewClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 悬浮控件整体处理触摸，子控件不单独响应
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so the deltas stay correct while the
                // view moves under the finger; view-local coordinates would shift with each setX.
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownX = getX();
                mDownY = getY();
                mMoved = false;
                // Stops a running snap animation so the drag starts from where the view is now.
                animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // Once the slop is passed, it is never checked again in this gesture; for example,
                // with a slop of 8, dx = 5 and dy = 9 starts the drag.
                if (!mMoved && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    mMoved = true;
                }
                if (mMoved) {
                    // Start position plus finger delta, clamped so the view stays inside the
                    // parent.
                    setX(clampX(mDownX + dx));
                    setY(clampY(mDownY + dy));
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a drag snaps to an edge; a tap leaves the view where it is and fires the
                // click.
                if (mMoved) {
                    moveToEdge();
                } else if (mClickListener != null) {
                    mClickListener.onClick(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps if it was a drag, but never counts as a click.
                if (mMoved) {
                    moveToEdge();
                }
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view after
        // DOWN.
        return true;
    }

    /**
     * 吸附到较近的左边或右边
     */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float center = getX() + getWidth() / 2f;
        // Example: in a parent 1080 wide, a view 200 wide at x 300 has its center at 400, which is
        // below 540, so it goes to 0; at x 600 the center is 700, so it goes to 880. Only x is
        // animated.
        float targetX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(MAGNET_DURATION).start();
    }

    private float clampX(float x) {
        View parent = (View) getParent();
        if (parent == null) {
            return x;
        }
        // Limits x to the range from 0 to parentWidth minus width; if the view is wider than the
        // parent, the upper bound is negative and the result becomes 0.
        return Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
    }

    private float clampY(float y) {
        View parent = (View) getParent();
        if (parent == null) {
            return y;
        }
        // Same limit vertically, from 0 to parentHeight minus height.
        return Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
    }

    /**
     * 从当前所在的父布局中移除
     */
    public void detach() {
        // Does nothing when the view has no parent, so repeated calls are harmless.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
