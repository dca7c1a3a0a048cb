package cn.lornelor.international.widgets;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 取消订阅前的确认框，确定后才回调。
 */
public class DisDingyueDialog extends cn.lornelor.international.personview.AlerDialog {

    public DisDingyueDialog(Context context, DialogInterface.OnClickListener okListener) {
        super(context, "确定取消订阅吗？", okListener);
    }
}
