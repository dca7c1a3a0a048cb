/*
 * Adds nothing to DxqJoinLayout: its three constructors forward unchanged, so it behaves exactly
 * like that class under another tag name.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 5.0版样式的关注按钮，和DxqJoinLayout是同一个控件：两种尺寸，选中表示已关注。
 */
public class Gz5_0Layout extends DxqJoinLayout {

    public Gz5_0Layout(Context context) {
        super(context);
    }

    public Gz5_0Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Gz5_0Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
