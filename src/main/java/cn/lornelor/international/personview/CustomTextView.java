/*
 * An AppCompatTextView with no added behaviour; both constructors only forward to the parent, for
 * code and layout inflation.
 */
package cn.lornelor.international.personview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 布局中使用的文字控件
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
