/*
 * Ignores every touch: the pager never intercepts and never consumes events. Its children still
 * get touches, and the page changes only through setCurrentItem.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 手势不能翻页的ViewPager，只能用setCurrentItem切换。
 */
public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves each unhandled event to the parent as well.
        return false;
    }
}
