/*
 * Shows a two-button notice about adding a desktop shortcut, laid out as a dialog that also closes
 * when the user touches outside it.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.R;
import cn.lornelor.international.pysh.SharePreferenceU;

/**
 * 添加到桌面时的说明弹窗（Android 8.0以上）。"不再提示" clears isShowShortCutDialog, so the callers
 * stop opening it; either button closes the dialog.
 */
public class LoadingDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_dialog1);
        // Touching outside finishes the activity just as either button does, and it does not write
        // the preference.
        setFinishOnTouchOutside(true);
        TextView dialogContent = findViewById(R.id.dialog_content);
        TextView btnDis = findViewById(R.id.btn_dis);
        TextView btnOk = findViewById(R.id.btn_ok);
        dialogContent.setText("正在尝试添加到桌面，若添加失败，请前往系统设置中为本应用开启“桌面快捷方式”权限后重试。");
        btnDis.setText("不再提示");
        btnOk.setText("我知道了");
        btnDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes false under isShowShortCutDialog before closing. Only this button writes
                // anything, so 我知道了 or an outside touch leaves the flag unchanged.
                SharePreferenceU.write("isShowShortCutDialog", false);
                finish();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
