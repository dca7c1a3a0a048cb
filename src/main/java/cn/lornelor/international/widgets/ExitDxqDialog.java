/*
 * A MyDialog whose content asks whether to leave the named circle. The name is concatenated as
 * given, so a null name shows as "null".
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 退出圈子前的确认框，确定后先关掉弹框再回调。
 */
public class ExitDxqDialog extends MyDialog {

    public ExitDxqDialog(Context context, String dxqName, DialogInterface.OnClickListener okListener) {
        super(context, okListener);
        getDialogContentView().setText("确定退出“" + dxqName + "”吗？");
    }
}
