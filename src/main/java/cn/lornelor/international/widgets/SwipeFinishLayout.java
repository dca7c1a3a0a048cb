/*
 * Lets the user drag the first child right or down, as the flags allow. On release the child
 * slides off or springs back. onInterceptTouchEvent records the down point and takes the gesture
 * once the finger moves past touch slop in an allowed direction, storing the axis in
 * dragDirection. onTouchEvent then moves the child along that axis only, never back past its
 * start. release decides between finishing and returning using a one-third threshold. Finishing
 * ends the host Activity with no transition once the slide-out animation ends.
 */
package cn.lornelor.international.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 手指滑动关闭页面的外层：按flags允许向右滑或向下滑，滑过三分之一就把内容滑出去并关掉
 * 所在的Activity，不够就弹回原位。
 */
public class SwipeFinishLayout extends FrameLayout {

    /**
     * Bit flags that can be combined with OR; the default allows right swipes only.
     */
    public static final int FLAG_SWIPE_RIGHT = 1;
    public static final int FLAG_SWIPE_DOWN = 1 << 1;

    private int flags = FLAG_SWIPE_RIGHT;
    private final int touchSlop;
    private float downX;
    private float downY;
    // 0未定，1横向，2竖向
    private int dragDirection;

    public SwipeFinishLayout(Context context) {
        this(context, null);
    }

    public SwipeFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is the system distance a finger must travel before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    private View content() {
        // Only the first child moves; any other children stay in place.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so moving the child by translation does not
                // shift the reference point.
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Needs positive movement past slop that is larger than the other axis, so a
                // leftward or upward drag never takes the gesture.
                if ((flags & FLAG_SWIPE_RIGHT) != 0 && dx > touchSlop && dx > Math.abs(dy)) {
                    dragDirection = 1;
                    // Returning true sends the rest of the gesture to onTouchEvent, and the
                    // children get ACTION_CANCEL.
                    return true;
                }
                if ((flags & FLAG_SWIPE_DOWN) != 0 && dy > touchSlop && dy > Math.abs(dx)) {
                    dragDirection = 2;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // This is reached when no child used the down event; returning true keeps the rest
                // of the gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    // When no child was touched, interception never ran, so the same test is used
                    // here to decide the axis.
                    onInterceptTouchEvent(ev);
                }
                if (dragDirection == 1) {
                    // Clamped at 0: dragging back past the start leaves the child at rest. For
                    // example, dx of -30 gives 0.
                    content.setTranslationX(Math.max(0, ev.getRawX() - downX));
                } else if (dragDirection == 2) {
                    content.setTranslationY(Math.max(0, ev.getRawY() - downY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(content);
                // Reset so the next gesture starts with no axis chosen.
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void release(View content) {
        boolean finish;
        if (dragDirection == 1) {
            // Example: in a 1080px-wide layout the child must be past 360px. At 400px it animates
            // to 1080 and finishes; at 300px it returns to 0.
            finish = content.getTranslationX() > getWidth() / 3f;
            // Passing a null listener on the return path also clears any listener left on the
            // view's animator from an earlier slide.
            content.animate().translationX(finish ? getWidth() : 0).setDuration(200)
                    .setListener(finish ? finishListener() : null).start();
        } else if (dragDirection == 2) {
            finish = content.getTranslationY() > getHeight() / 3f;
            content.animate().translationY(finish ? getHeight() : 0).setDuration(200)
                    .setListener(finish ? finishListener() : null).start();
        }
    }

    private Animator.AnimatorListener finishListener() {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Finishes only when the context is itself an Activity.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    activity.finish();
                    // Zero animation resources, so the slide itself acts as the exit transition.
                    activity.overridePendingTransition(0, 0);
                }
            }
        };
    }
}
