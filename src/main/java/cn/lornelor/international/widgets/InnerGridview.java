/*
 * A GridView that reports its full content height by replacing the parent's height spec with a
 * very large AT_MOST limit, so every row is laid out when it sits inside a scrolling container.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class InnerGridview extends GridView {

    public InnerGridview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InnerGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerGridview(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MAX_VALUE is shifted right by 2 because the top two bits of a MeasureSpec hold the mode;
        // the result is the largest size that fits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
