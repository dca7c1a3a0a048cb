/*
 * Handles the edge swipe in dispatchTouchEvent, before child views see any event. A down inside
 * the left strip starts velocity tracking. A move that passes the touch slop, mostly rightward,
 * becomes a drag: the children get a cancel and the content view follows the finger. On release
 * the content either slides off to the right and the page finishes without a transition, or slides
 * back. Touches outside the strip, and touches that turn vertical first, pass through unchanged.
 */
package cn.lornelor.international;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 可右滑返回的页面：从屏幕左边缘向右拖动，页面跟随手指移动，
 * 松手时超过三分之一屏宽或快速右滑则关闭页面，否则弹回。
 */
public class SwipeBackActivity extends BaseActivity {

    // 左边缘可触发右滑的宽度，dp
    private static final int EDGE_SIZE_DP = 24;
    // 快速右滑的速度阈值，dp/s
    private static final int FLING_VELOCITY_DP = 1000;
    /**
     * Duration in ms of both the slide-out and the slide-back animations.
     */
    private static final long ANIM_DURATION = 200;

    private float mDownX;
    private float mDownY;
    private boolean mFromEdge;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getSwipeView();
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        float density = getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                // Compared in raw screen pixels; at density 3 the 24dp strip is the first 72px.
                mFromEdge = mDownX < EDGE_SIZE_DP * density;
                mDragging = false;
                if (mFromEdge) {
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mFromEdge) {
                    break;
                }
                mVelocityTracker.addMovement(ev);
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                if (!mDragging) {
                    int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
                    // A drag needs dx beyond the slop and larger than the vertical movement, so a
                    // leftward move never starts one.
                    if (dx > touchSlop && dx > Math.abs(dy)) {
                        mDragging = true;
                        // 子控件收到取消，之后的事件由页面拖动处理
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // Children get a single ACTION_CANCEL so their pressed state and pending
                        // clicks end; the following moves return true and are not forwarded.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (Math.abs(dy) > touchSlop) {
                        // Vertical movement first drops this gesture until the next down; the
                        // tracker is kept until up or cancel releases it.
                        mFromEdge = false;
                    }
                }
                if (mDragging) {
                    // Clamped at 0, so moving back past the start point never shifts the content
                    // left.
                    content.setTranslationX(Math.max(0, dx));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.addMovement(ev);
                    // Units of 1000 give pixels per second, the same unit as FLING_VELOCITY_DP *
                    // density.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = mVelocityTracker.getXVelocity();
                    float moved = content.getTranslationX();
                    int width = content.getWidth();
                    // Only ACTION_UP can close; a cancel always slides back. Example: width 1080,
                    // moved 400 is more than 360 and closes; moved 200 at 3500 px/s with density 3
                    // passes the 3000 px/s threshold and also closes.
                    boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (moved > width / 3f || velocityX > FLING_VELOCITY_DP * density);
                    releaseTracker();
                    mDragging = false;
                    mFromEdge = false;
                    if (close) {
                        content.animate().translationX(width).setDuration(ANIM_DURATION)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        finish();
                                        // The content is already off-screen, so the window exit
                                        // animation is turned off.
                                        overridePendingTransition(0, 0);
                                    }
                                }).start();
                    } else {
                        // setListener(null) clears a listener left from an earlier animation, so
                        // sliding back can never call finish.
                        content.animate().translationX(0).setDuration(ANIM_DURATION).setListener(null).start();
                    }
                    // The release is consumed, because the children already got a cancel when the
                    // drag started.
                    return true;
                }
                releaseTracker();
                mFromEdge = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void releaseTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * 跟随手指移动的是整个页面内容
     */
    private View getSwipeView() {
        // android.R.id.content is the parent of the layout set by setContentView, so the whole
        // page moves.
        return findViewById(android.R.id.content);
    }
}
