/*
 * A centred dialog with a title, a text field prefilled with msg, and confirm and cancel buttons.
 * Confirm passes the trimmed field text to the callback and leaves closing the dialog to it.
 * Cancel calls its listener with BUTTON_NEGATIVE, or closes the dialog itself when no listener is
 * given. setTitle and setEdtIsShow return the dialog, so they can be chained before show.
 */
package cn.lornelor.international.personview;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lornelor.international.R;

/**
 * 审核提交框：标题、可选的意见输入框、取消和确定。
 * 确定把输入的意见交给 OnClickconfirmMsg，取消交给 cancelListener，弹框由回调方关闭。
 */
public class PostMsgExaAlerDialog extends Dialog {

    public interface OnClickconfirmMsg {
        void onClick(DialogInterface dialog, String msg);
    }

    private final TextView tvTitle;
    private final EditText edtMsg;

    public PostMsgExaAlerDialog(Activity context, String msg, final OnClickconfirmMsg confirmMsg,
                                final DialogInterface.OnClickListener cancelListener) {
        super(context, R.style.dialog_pop_center);
        setContentView(R.layout.dialog_post_msg_exa);
        tvTitle = findViewById(R.id.tv_post_msg_title);
        edtMsg = findViewById(R.id.edt_post_msg);
        edtMsg.setText(msg);
        findViewById(R.id.tv_post_msg_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the confirm button does nothing, and the dialog does not
                // close.
                if (confirmMsg != null) {
                    // The field is read even when hidden, so it then returns the prefilled msg,
                    // trimmed.
                    confirmMsg.onClick(PostMsgExaAlerDialog.this, edtMsg.getText().toString().trim());
                }
            }
        });
        findViewById(R.id.tv_post_msg_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(PostMsgExaAlerDialog.this, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence) rather than replacing it; a
     * String argument selects this version.
     */
    public PostMsgExaAlerDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * 是否显示意见输入框
     */
    public PostMsgExaAlerDialog setEdtIsShow(boolean show) {
        edtMsg.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }
}
