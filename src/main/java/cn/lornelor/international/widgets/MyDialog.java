/*
 * Passes an empty message and a wrapped OK listener to the personview dialog. The getters look up
 * views of that shared layout by id on each call rather than caching them.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;

/**
 * 标题、内容和取消/确定两个按钮的弹框，和personview里的提示框用同一个布局；
 * 文字和样式由页面通过getXxxView()去设。确定先关掉弹框再回调，取消只关掉。
 */
public class MyDialog extends cn.lornelor.international.personview.AlerDialog {

    public MyDialog(Context context, final DialogInterface.OnClickListener okListener) {
        // The wrapper dismisses first and then calls okListener with the same dialog and button
        // index; with a null okListener the OK button just closes the dialog.
        super(context, "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(dialog, which);
                }
            }
        });
    }

    public Button getBtnDisView() {
        return findViewById(R.id.btn_dis);
    }

    public Button getBtnOkView() {
        return findViewById(R.id.btn_ok);
    }

    public TextView getDialogContentView() {
        return findViewById(R.id.dialog_content);
    }

    public TextView getDialogTitleView() {
        return findViewById(R.id.dialog_title);
    }

    /**
     * 弹框布局的根。
     */
    public LinearLayout getRootView() {
        // Expects the dialog layout's root, the first child of the window content frame, to be a
        // LinearLayout; any other root type makes this cast throw ClassCastException.
        ViewGroup content = findViewById(android.R.id.content);
        return (LinearLayout) content.getChildAt(0);
    }
}
