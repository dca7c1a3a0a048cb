/*
 * Shows a centred dialog with a title and a text field. btn1 dismisses it, and btn2 passes the
 * field's current text to the ConfirmListener without closing the dialog.
 */
package cn.lornelor.international.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.lornelor.international.R;

public class StrInputDialog extends Dialog implements View.OnClickListener {

    private EditText textContent;
    private ConfirmListener confirm;
    private Button button2;
    private TextView titletext;
    public interface ConfirmListener {
        public void onComfirm(String contentstr);
    }

    public StrInputDialog(Activity activity)
    {
        super(activity, R.style.dialog_pop_center);
        setOwnerActivity(activity);
        setContentView(R.layout.dialoglayout_str_input);

        getWindow().setBackgroundDrawableResource(R.drawable.alertback);

        titletext       =findViewById(R.id.titletext);
        textContent     =findViewById(R.id.edittext);
        findViewById(R.id.btn1).setOnClickListener(this);
        button2 =findViewById(R.id.btn2);
        button2.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }
    /**
     * Clears the field as well, so a reused dialog opens empty under its new title.
     */
    public void resetTitle(String title){ titletext.setText(title);textContent.setText(null);}
    public void setConfirm(ConfirmListener confirm) { this.confirm = confirm; }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn1)
        {
            dismiss();
        }
        else if(v.getId()==R.id.btn2)
        {
            // setConfirm must have been called before btn2 is pressed. The dialog stays open, so
            // the caller decides when to dismiss it.
            confirm.onComfirm(textContent.getText().toString());
        }
    }
}
