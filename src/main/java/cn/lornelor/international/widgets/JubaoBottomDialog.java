/*
 * A bottom sheet for choosing one of four report reasons. onCreate inflates the layout, docks the
 * window at the bottom at full width, finds the radio buttons and wires the confirm view. show
 * unchecks all four buttons each time the sheet appears. On confirm, the text of the first checked
 * button, checked from rdb1 to rdb4, goes to the OnItemClick given to the constructor and the
 * sheet stays open; if none is checked, the sheet is dismissed.
 */
package cn.lornelor.international.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import cn.lornelor.international.R;

/**
 * 举报原因选择
 */
public class JubaoBottomDialog extends AlertDialog {

    RadioButton rdb1;
    RadioButton rdb2;
    RadioButton rdb3;
    RadioButton rdb4;

    private Context context;
    private OnItemClick onItemClick;

    public JubaoBottomDialog(Context context, OnItemClick onItemClick) {
        super(context, R.style.MyDialog);
        this.context=context;
        this.onItemClick=onItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jubao);
        setCancelable(true);
        // 点击外部可消失
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The handler reads rdb1 to rdb4, which are assigned a few lines below. This works because
        // the handler only runs on a later tap, after onCreate has finished.
        View tvSure = findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons are checked in a fixed order, so if more than one were checked, the
                // lowest-numbered one would be reported.
                if (rdb1.isChecked()){
                    onItemClick.selectModel(rdb1.getText().toString());
                }else if (rdb2.isChecked()){
                    onItemClick.selectModel(rdb2.getText().toString());
                }else if (rdb3.isChecked()){
                    onItemClick.selectModel(rdb3.getText().toString());
                }else if (rdb4.isChecked()){
                    onItemClick.selectModel(rdb4.getText().toString());
                }else {
                    dismiss();
                }
            }
        });
        rdb1 = findViewById(R.id.rdb_1);
        rdb2 = findViewById(R.id.rdb_2);
        rdb3 = findViewById(R.id.rdb_3);
        rdb4 = findViewById(R.id.rdb_4);

    }

    /**
     * super.show() must come first, because onCreate runs during the first show and the radio
     * fields stay null until then.
     */
    @Override
    public void show() {
        super.show();
        rdb1.setChecked(false);
        rdb2.setChecked(false);
        rdb3.setChecked(false);
        rdb4.setChecked(false);
    }

    public interface OnItemClick{
        void selectModel(String tag);
    }
}
