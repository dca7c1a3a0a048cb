/*
 * Claims each gesture at the down event by asking the parent chain not to intercept. It hands the
 * gesture back once a move is more vertical than horizontal from the down point, and always on up
 * or cancel. Once released, the claim is not made again until the next down.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在竖向列表或翻页里的横向列表：横着拖时不让外层抢走手势，竖着拖交给外层。
 */
public class MyHorRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public MyHorRecyclerView(Context context) {
        super(context);
    }

    public MyHorRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocking interception at the down event keeps an outer vertical list or pager
                // from taking the gesture before its direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Compared with the down point, not the last move: down at (100,100) then a move
                // to (110,130) gives dx 10 and dy 30, so the parent may take over. A tie keeps the
                // gesture here.
                if (dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the flag so the next gesture starts with normal parent interception.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // Events still always go through RecyclerView's own dispatch; only the parent's
        // interception is changed.
        return super.dispatchTouchEvent(ev);
    }
}
