/*
 * Shows a message in the dialog_pop_center style using the one-button layout, hiding the cancel
 * button and labeling the remaining button.
 */
package cn.lornelor.international.personview;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.databinding.LayoutMyDialog1Binding;

/**
 * 只有一个“确定”按钮的提示框，点确定关闭
 */
public class AlerDialogOneBtn extends Dialog {

    public AlerDialogOneBtn(Activity context, String msg) {
        super(context, R.style.dialog_pop_center);
        LayoutMyDialog1Binding binding = LayoutMyDialog1Binding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.dialogContent.setText(msg);
        // The layout also has a cancel button; GONE removes it from layout as well as from view,
        // so the OK button stands alone.
        binding.btnDis.setVisibility(View.GONE);
        binding.btnOk.setText("确定");
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
