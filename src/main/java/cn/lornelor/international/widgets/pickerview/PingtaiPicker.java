/*
 * A dialog anchored to the bottom of the screen lists each option's label in a WheelView, starting
 * at the first. Cancel only closes it. Confirm closes it, reads the wheel's current index and,
 * when that index is in range and a listener was given, hands the bean at that index in the
 * original list to the listener. Labels are built in list order, so wheel index i always names
 * list element i.
 */
package cn.lornelor.international.widgets.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ConfigBeanContentHelper;
import cn.lornelor.international.databinding.LayoutPingtaiPickerBinding;

/**
 * 底部弹出的平台选择：滚轮列出各平台的名字，确定时回调选中的那一项。
 */
public class PingtaiPicker extends Dialog {

    public interface OnSelectListener {
        void onSelected(ConfigBeanContentHelper.PlatOptionsBean bean);
    }

    public PingtaiPicker(Context context, final List<ConfigBeanContentHelper.PlatOptionsBean> list,
                         final OnSelectListener listener) {
        super(context, R.style.dialog_bottom_pop);
        final LayoutPingtaiPickerBinding binding = LayoutPingtaiPickerBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        List<String> labels = new ArrayList<>();
        // One label per bean in list order, so the wheel index can index the bean list directly.
        for (ConfigBeanContentHelper.PlatOptionsBean bean : list) {
            labels.add(bean.getLabel());
        }
        binding.wheelView.setItems(labels);
        binding.wheelView.setCurrentItem(0);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // getCurrentItem returns the last settled row, so confirming during a scroll
                // reports the row selected before it.
                int index = binding.wheelView.getCurrentItem();
                // The range check also covers an empty list, where the wheel reports 0.
                if (listener != null && index >= 0 && index < list.size()) {
                    listener.onSelected(list.get(index));
                }
            }
        });
        // Full width, wrap-content height and bottom gravity make a bottom sheet; getWindow can
        // return null, hence the check.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
