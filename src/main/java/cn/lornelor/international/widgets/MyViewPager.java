/*
 * Turns touch paging on or off. Both touch hooks return false while enableScroll is false, so
 * swipes reach the children and pages change only from code. Touch paging stays off until
 * setEnableScroll(true) is called.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以关掉手势翻页的ViewPager，默认不能手滑，setEnableScroll(true)后才能滑。
 */
public class MyViewPager extends ViewPager {

    private boolean enableScroll = false;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, the super call is skipped completely, so the pager never starts
        // tracking a drag.
        return enableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableScroll && super.onTouchEvent(ev);
    }
}
