/*
 * Pull-to-refresh container that lets horizontal swipes pass to its children.
 * onInterceptTouchEvent records the down point on each new gesture. Once a move has gone farther
 * sideways than both the touch slop and its vertical distance, mIsVpDragger stays set and
 * interception is refused until the gesture ends.
 */
package cn.lornelor.international.pysh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 内含 ViewPager 的下拉刷新：横向滑动交给 ViewPager，不当作下拉
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startY;
    private float startX;
    // 是否已判定为 ViewPager 的横向拖动
    private boolean mIsVpDragger;
    private final int mTouchSlop;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Platform slop scaled to the screen: how far a finger may move before it counts as a
        // drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    // Once the gesture is judged sideways, every remaining move goes to the child,
                    // even if it turns vertical.
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(ev.getY() - startY);
                // 横向位移先超过阈值且大于纵向位移，本次手势都不拦截
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    // With a slop of 24, a move 30 sideways and 10 down sets the flag, while 30
                    // sideways and 40 down still reaches the refresh layout.
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared at the end so the next gesture is judged from scratch.
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
