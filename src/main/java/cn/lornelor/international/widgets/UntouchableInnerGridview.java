/*
 * A grid view that never handles touches itself. Its onTouchEvent always returns false, so touch
 * events that reach it are not consumed there and pass back to its parent.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UntouchableInnerGridview extends InnerGridview{


    public UntouchableInnerGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UntouchableInnerGridview(Context context) {
        super(context);
    }

    public UntouchableInnerGridview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
