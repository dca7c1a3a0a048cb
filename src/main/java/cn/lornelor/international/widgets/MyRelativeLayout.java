/*
 * Lets RelativeLayout handle each touch that reaches its own onTouchEvent, then always reports it
 * consumed, so the touch stops here instead of reaching views beneath. Children still receive
 * touches first.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 盖在列表上的出错页：自己吃掉触摸，点不到下面的列表。
 */
public class MyRelativeLayout extends RelativeLayout {

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still runs so normal pressed and click handling on this layout keeps working.
        super.onTouchEvent(event);
        return true;
    }
}
