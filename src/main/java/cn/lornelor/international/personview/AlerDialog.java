/*
 * Builds a two-button confirm dialog from a data-binding layout in the dialog_pop_center style.
 * Each button either calls its listener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, or
 * dismisses the dialog when no listener was given. setTitle returns the dialog so it can be
 * chained before show.
 */
package cn.lornelor.international.personview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.databinding.LayoutMyDialogBinding;

/**
 * 提示确认框：标题（默认“提示”）、内容 msg、取消和确定两个按钮。
 * 确定回调 okListener；给了 cancelListener 时取消回调它，否则取消只关闭弹框。
 */
public class AlerDialog extends Dialog {

    private final LayoutMyDialogBinding binding;

    public AlerDialog(Context context, String msg, DialogInterface.OnClickListener okListener) {
        this(context, msg, okListener, null);
    }

    public AlerDialog(Context context, String msg, final DialogInterface.OnClickListener okListener,
                      final DialogInterface.OnClickListener cancelListener) {
        super(context, R.style.dialog_pop_center);
        binding = LayoutMyDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.dialogTitle.setText("提示");
        binding.dialogContent.setText(msg);
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) {
                    // The dialog is not dismissed when okListener is set; the listener must call
                    // dismiss itself or the dialog stays open.
                    okListener.onClick(AlerDialog.this, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dismiss();
                }
            }
        });
        binding.btnDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    // Same rule for cancel: a given cancelListener has to dismiss the dialog
                    // itself.
                    cancelListener.onClick(AlerDialog.this, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
            }
        });
    }

    public AlerDialog setTitle(String title) {
        // Replaces the default title set in the constructor; calling it while the dialog is
        // showing updates the visible text.
        binding.dialogTitle.setText(title);
        return this;
    }
}
