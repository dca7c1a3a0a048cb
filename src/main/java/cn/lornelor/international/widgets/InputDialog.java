/*
 * A full-width input dialog docked at the bottom of the screen, with a title, a text field and two
 * buttons. btn1 dismisses it. btn2 hands the field's current text to the listener given to
 * setConfirm and leaves the dialog open, so the caller decides when to close it. resetTitle swaps
 * the title and clears the field so one instance can be reused.
 */
package cn.lornelor.international.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.lornelor.international.R;

/**
 * 输入框弹窗
 */
public class InputDialog extends Dialog implements View.OnClickListener{

    /**
     * Uses StrInputDialog's ConfirmListener type, not the interface nested below. It must be set
     * before btn2 is tapped, because onClick calls it directly.
     */
    private StrInputDialog.ConfirmListener confirm;
    private TextView titletext;
    private EditText textContent;
    private Button button2;

    public InputDialog(Activity owner) {
        super(owner, R.style.dialog_pop_center_littledim);
        setOwnerActivity(owner);
        setContentView(R.layout.dialog_input);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        titletext = (TextView) findViewById(R.id.titletext);
        textContent = (EditText) findViewById(R.id.edittext);
        findViewById(R.id.btn1).setOnClickListener(this);
        button2 = (Button) findViewById(R.id.btn2);
        button2.setOnClickListener(this);

        setCanceledOnTouchOutside(true);
        // ADJUST_RESIZE lets the window shrink when the soft keyboard opens, which keeps this
        // bottom dialog and its field above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void resetTitle(String title){
        titletext.setText(title);
        textContent.setText(null);
    }

    public void setConfirm(StrInputDialog.ConfirmListener confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn1){
            dismiss();
        }else if (v.getId()==R.id.btn2){
            confirm.onComfirm(textContent.getText().toString());
        }
    }

    public interface ConfirmListener{
         void onComfirm(String content);
    }

}
