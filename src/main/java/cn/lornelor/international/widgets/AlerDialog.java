/*
 * Only forwards the context, message, OK listener and cancel listener to the personview AlerDialog
 * constructor, so both class names build the same dialog.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 带确定和取消两个按钮的提示框，就是personview里的那个，这里只是另一个包名下的入口。
 */
public class AlerDialog extends cn.lornelor.international.personview.AlerDialog {

    public AlerDialog(Context context, String message, DialogInterface.OnClickListener okListener,
                      DialogInterface.OnClickListener cancelListener) {
        super(context, message, okListener, cancelListener);
    }
}
