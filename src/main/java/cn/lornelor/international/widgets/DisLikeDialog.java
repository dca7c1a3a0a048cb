/*
 * Shows a centered dialog with three tappable rows. A tap on any row calls the matching
 * OnClickListener method and then dismisses the dialog. Tapping outside or pressing back also
 * closes it, but with no callback.
 */
package cn.lornelor.international.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.lornelor.international.R;

public class DisLikeDialog extends Dialog {


    /**
     * Receives one call per row tap, and each method is bound to one row id in the constructor.
     */
    public interface OnClickListener {
        void onBuganxingqu();

        void onBuxihuan();

        void onJubao();
    }

    public DisLikeDialog(Context context, OnClickListener listener) {
        super(context, R.style.dialog_pop_center);
        setContentView(R.layout.dialog_dis_like);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        findViewById(R.id.lin_buganxingqu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and the row then only dismisses the dialog. The
                // callback runs before dismiss, so it sees the dialog still showing.
                if (listener != null) listener.onBuganxingqu();
                dismiss();
            }
        });
        findViewById(R.id.lin_buxihuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onBuxihuan();
                dismiss();
            }
        });
        findViewById(R.id.lin_jubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onJubao();
                dismiss();
            }
        });
    }
}
