/*
 * Inflates its layout through view binding and wires both buttons in the constructor, so they work
 * as soon as the dialog is shown. The confirm callback is read at click time, so it can be set or
 * replaced at any point before the OK tap.
 */
package cn.lornelor.international.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.databinding.LayoutMyDialog1Binding;

/**
 * 内容加取消/确定的确认框，确定时关掉弹框并回调OnConfirmCallBack。
 */
public class MyDialog1 extends Dialog {

    public interface OnConfirmCallBack {
        void onConfirm();
    }

    /**
     * Null until setOnConfirmCallBack is called; OK then only dismisses.
     */
    private OnConfirmCallBack mOnConfirmCallBack;

    public MyDialog1(Context context) {
        super(context, R.style.dialog_pop_center);
        LayoutMyDialog1Binding binding = LayoutMyDialog1Binding.inflate(LayoutInflater.from(context));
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
                if (mOnConfirmCallBack != null) {
                    mOnConfirmCallBack.onConfirm();
                }
            }
        });
    }

    /**
     * Passing null clears the callback.
     */
    public void setOnConfirmCallBack(OnConfirmCallBack onConfirmCallBack) {
        mOnConfirmCallBack = onConfirmCallBack;
    }
}
