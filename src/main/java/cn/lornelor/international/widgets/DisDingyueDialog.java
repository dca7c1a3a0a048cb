/*
 * A MyDialog whose content text is replaced with a fixed unsubscribe question right after
 * construction; the title and buttons are not touched here.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 取消订阅前的确认框，确定后先关掉弹框再回调。
 */
public class DisDingyueDialog extends MyDialog {

    public DisDingyueDialog(Context context, DialogInterface.OnClickListener okListener) {
        super(context, okListener);
        getDialogContentView().setText("确定取消订阅吗？");
    }
}
