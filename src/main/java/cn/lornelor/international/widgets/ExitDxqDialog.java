package cn.lornelor.international.widgets;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 退出圈子前的确认框，确定后才回调。
 */
public class ExitDxqDialog extends cn.lornelor.international.personview.AlerDialog {

    public ExitDxqDialog(Context context, String dxqName, DialogInterface.OnClickListener okListener) {
        super(context, "确定退出“" + (dxqName == null ? "" : dxqName) + "”吗？", okListener);
    }
}
