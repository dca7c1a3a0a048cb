/*
 * A Dialog with the centered pop style that closes on a tap outside its window; it sets no content
 * view itself.
 */
package cn.lornelor.international.widgets;

import android.app.Dialog;
import android.content.Context;

import cn.lornelor.international.R;

/**
 * “不感兴趣”的弹框。现在只有分享工具里留着一个引用，没有别处打开它。
 */
public class BuGanXingQuDialog extends Dialog {

    public BuGanXingQuDialog(Context context) {
        super(context, R.style.dialog_pop_center);
        setCanceledOnTouchOutside(true);
    }
}
