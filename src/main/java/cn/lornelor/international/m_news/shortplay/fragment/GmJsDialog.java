/*
 * Centered two-button dialog built from a view binding: a message, an OK button and a cancel
 * button, each of which forwards to a listener the caller supplies. The public constructor fills
 * in the texts that confirm unlocking an episode with points. The protected one takes any texts,
 * so subclasses such as GmSuccessDialog reuse the same layout and wiring.
 */
package cn.lornelor.international.m_news.shortplay.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.databinding.LayoutMyDialog1Binding;

/**
 * 购买确认：确定后用积分解锁本集，取消只关闭弹框。
 * Also the base of GmSuccessDialog, which shows its own texts.
 */
public class GmJsDialog extends Dialog {

    public GmJsDialog(Activity activity, final DialogInterface.OnClickListener okListener,
              final DialogInterface.OnClickListener cancelListener) {
        this(activity, "确定使用积分解锁本集吗？", "确定", "取消", okListener, cancelListener);
    }

    /**
     * Shows the content with the two button texts; each button hands this dialog to its listener.
     */
    protected GmJsDialog(Activity activity, String content, String okText, String cancelText,
                         final DialogInterface.OnClickListener okListener,
                         final DialogInterface.OnClickListener cancelListener) {
        // The theme is fixed here, so every subclass shows centered in the same style.
        super(activity, R.style.dialog_pop_center);
        LayoutMyDialog1Binding binding = LayoutMyDialog1Binding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        binding.dialogContent.setText(content);
        binding.btnOk.setText(okText);
        binding.btnDis.setText(cancelText);
        // The buttons never dismiss the dialog themselves; each listener receives this dialog and
        // must close it if needed. Both listeners must be non-null, because each tap calls them
        // directly.
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okListener.onClick(GmJsDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
        });
        binding.btnDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onClick(GmJsDialog.this, DialogInterface.BUTTON_NEGATIVE);
            }
        });
    }
}
