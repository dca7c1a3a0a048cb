/*
 * A centered notice dialog that cannot be cancelled by the back key or an outside touch; its only
 * way out is the jubao view, which runs the optional onJubao callback and then dismisses.
 */
package cn.lornelor.international.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.lornelor.international.R;

public class JubaoTipsDialog extends Dialog {

    public JubaoTipsDialog(Context context, OnClickListener onClickListener) {
        super(context, R.style.dialog_pop_center);
        setContentView(R.layout.dialog_jubao_tips);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        findViewById(R.id.jubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    onClickListener.onJubao();
                }
                dismiss();
            }
        });
    }

    /**
     * Because Dialog implements DialogInterface, this nested interface hides
     * DialogInterface.OnClickListener inside the class, so the constructor parameter refers to
     * this one-method callback.
     */
    public interface OnClickListener{
        void onJubao();
    }
}
