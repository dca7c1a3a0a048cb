package cn.lornelor.international.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.databinding.LayoutMyDialogBinding;

/**
 * 标题、内容和取消/确定两个按钮的弹框，文字和样式由页面通过getXxxView()去设。
 * 确定先关掉弹框再回调，取消只关掉。
 */
public class MyDialog extends Dialog {

    private final LayoutMyDialogBinding binding;

    public MyDialog(Context context, final DialogInterface.OnClickListener okListener) {
        super(context, R.style.dialog_pop_center);
        binding = LayoutMyDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.btnDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (okListener != null) {
                    okListener.onClick(MyDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }

    public Button getBtnDisView() {
        return binding.btnDis;
    }

    public Button getBtnOkView() {
        return binding.btnOk;
    }

    public TextView getDialogContentView() {
        return binding.dialogContent;
    }

    public TextView getDialogTitleView() {
        return binding.dialogTitle;
    }

    public LinearLayout getRootView() {
        return binding.llRoot;
    }
}
