/*
 * Passes each scroll position change of a HorizontalScrollView on to one optional listener, after
 * the base class has handled it.
 */
package cn.lornelor.international.widgets.ruler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 滚动时把位置回调出去的HorizontalScrollView，给刻度尺用。
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY);
    }

    /**
     * Only one listener is kept at a time; setting another replaces it, and null stops forwarding.
     */
    private OnScrollListener onScrollListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base handling runs first, so the listener sees a scroll that has already been
        // applied.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
