/*
 * A plain View with no drawing or data of its own; the constructors only forward to the parent.
 */
package cn.lornelor.international.personview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮选择控件（布局占位，数据由页面设置）
 */
public class PickerView extends View {

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
