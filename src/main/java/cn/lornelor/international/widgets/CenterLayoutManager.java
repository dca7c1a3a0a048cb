/*
 * A LinearLayoutManager whose smooth scrolls use a private scroller that lines up the target
 * item's center with the list's center, at a speed tied to screen density. Normal layout and
 * instant scrolling are left to the parent class.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * smoothScrollToPosition时把目标条目滚到列表正中间。
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the box center minus the view center, ignoring snapPreference, so even an
            // item already on screen is moved to the middle. For example, box 0..1000 and view
            // 100..300 give 500 - 200 = 300, moving the item 300 px toward the end.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Works out to 100 ms per inch of travel: at 480 dpi one pixel takes about 0.21 ms, so
            // a 1000 px scroll takes about 208 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
