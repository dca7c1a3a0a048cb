/*
 * Reads android:maxHeight in the two attribute constructors and caps the height spec with it in
 * onMeasure; a value of 0 or less leaves measuring unchanged. The one-argument constructor skips
 * the read, so a view built in code has no cap until setMaxHeight.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 有最大高度的ScrollView（布局里的android:maxHeight），内容超过时才在里面滚动。
 */
public class MyMaxScrollView extends ScrollView {

    private int maxHeight = -1;

    public MyMaxScrollView(Context context) {
        super(context);
    }

    public MyMaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyMaxScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // A missing attribute gives -1, meaning no cap.
        maxHeight = a.getDimensionPixelSize(0, -1);
        a.recycle();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes the new cap apply at the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // With maxHeight 600: EXACTLY 800 becomes AT_MOST 600, and UNSPECIFIED becomes AT_MOST
            // 600. AT_MOST 400 or EXACTLY 400 stays as it is, since it is already within the cap.
            if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
