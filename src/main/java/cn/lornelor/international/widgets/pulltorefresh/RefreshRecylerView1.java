/*
 * Hosts a header-capable RecyclerView in the pull-to-refresh base and decides, on every touch,
 * whether the list or its ancestors get a vertical drag. The decision comes from the direction of
 * the latest finger move. Ancestors are blocked while the list can still scroll that way and
 * released once it reaches its top or bottom.
 */
package cn.lornelor.international.widgets.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

/**
 * 放在竖向翻页里的评论列表：列表自己还能往手指方向滚时，不让外层翻页抢走手势。
 */
public class RefreshRecylerView1 extends RefreshBase<RefreshRecylerView1.InternalRecyclerView> {

    public RefreshRecylerView1(Context context) {
        super(context);
    }

    public RefreshRecylerView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshRecylerView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected InternalRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        InternalRecyclerView recyclerView = new InternalRecyclerView(context);
        // 默认竖向列表，使用方可以再换
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        getRefreshableView().setLayoutManager(layoutManager);
    }

    public static class InternalRecyclerView extends HeaderRecyclerView {

        /**
         * Finger y from the previous event, so each move is measured against the last event and
         * not against the press point.
         */
        private float mLastY;

        public InternalRecyclerView(Context context) {
            super(context);
        }

        public InternalRecyclerView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = ev.getY();
                    // Blocks interception at the start of every gesture; ViewGroup passes this
                    // request up through every ancestor.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // dy > 0 means the finger moved down since the last event.
                    float dy = ev.getY() - mLastY;
                    mLastY = ev.getY();
                    // 手指下移要看能否往上滚，上移看能否往下滚
                    int direction = dy > 0 ? -1 : 1;
                    // Worked case: the list is already at its top and the finger moves down 12 px,
                    // so dy is 12 and direction is -1. canScrollVertically(-1) is then false, and
                    // ancestors may take over the gesture. A zero move keeps them blocked.
                    getParent().requestDisallowInterceptTouchEvent(dy == 0 || canScrollVertically(direction));
                    break;
                default:
                    break;
            }
            // The default dispatch still runs for every action, so the list scrolls normally
            // whatever was decided for its ancestors.
            return super.dispatchTouchEvent(ev);
        }
    }
}
