/*
 * A Scroller whose two startScroll methods ignore the requested duration and use mScrollDuration
 * instead. initViewPagerScroll installs it into a ViewPager by setting the pager's private
 * scroller field through reflection. After that, every page change in that pager animates over
 * this duration.
 */
package cn.lornelor.international.personview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 可设置翻页时长的 Scroller，通过反射替换 ViewPager 的 mScroller
 */
public class ViewpagerScroller extends Scroller {

    // 翻页时长，毫秒
    private int mScrollDuration = 1000;

    public ViewpagerScroller(Context context) {
        super(context);
    }

    public ViewpagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * In milliseconds; it applies to each scroll started after the call.
     */
    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // If the field is missing or inaccessible, the stack trace is printed and the
            // ViewPager keeps its own scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
