/*
 * On each touch down, closes every visible open SlideItem except the row under the finger, then
 * leaves the interception decision to ListView.
 */
package cn.lornelor.international.widgets.slidedeleteview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 装SlideItem的ListView：按下别的行或开始上下滚动时，把已经展开的行收回去。
 */
public class SlideListView extends ListView {

    public SlideListView(Context context) {
        super(context);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            // pointToPosition gives an adapter position, and subtracting the first visible
            // position turns it into a child index. A down outside any row closes all open rows.
            View touched = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != touched && child instanceof SlideItem && ((SlideItem) child).isOpen()) {
                    ((SlideItem) child).close();
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
