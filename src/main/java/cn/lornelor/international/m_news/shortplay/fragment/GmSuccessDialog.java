package cn.lornelor.international.m_news.shortplay.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.databinding.LayoutMyDialog1Binding;

/**
 * 购买成功：确定后返回播放，取消留在当前页。
 */
public class GmSuccessDialog extends Dialog {

    public GmSuccessDialog(Activity activity, final DialogInterface.OnClickListener okListener,
                           final DialogInterface.OnClickListener cancelListener) {
        super(activity, R.style.dialog_pop_center);
        LayoutMyDialog1Binding binding = LayoutMyDialog1Binding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        binding.dialogContent.setText("解锁成功，快去观看吧");
        binding.btnOk.setText("去观看");
        binding.btnDis.setText("关闭");
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okListener.onClick(GmSuccessDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
        });
        binding.btnDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onClick(GmSuccessDialog.this, DialogInterface.BUTTON_NEGATIVE);
            }
        });
    }
}
