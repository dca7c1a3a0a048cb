/*
 * Centered dialog that lets the user pick one of three text sizes with a radio group. show presets
 * the checked button from an index and stores the caller's listener, and the internal listener
 * forwards every later check change to it. Callers map the three index constants to radio1, radio2
 * and radio3.
 */
package cn.lornelor.international.m_mine;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioGroup;

import cn.lornelor.international.R;

public class PopupForTextSize extends Dialog {
    /**
     * Index values accepted by show; 1, 2 and 3 select radio1, radio2 and radio3.
     */
    public static final int NORMAL_TEXT_INDEX = 1;
    public static final int LARGER_TEXT_INDEX = 2;
    public static final int LARGEST_TEXT_INDEX = 3;
    RadioGroup radioGroup;
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener;

    public PopupForTextSize(Activity context) {
        super(context, R.style.dialog_pop_center);
        setOwnerActivity(context);
        setContentView(R.layout.pop_textsize);
        setCanceledOnTouchOutside(true);
        radioGroup = findViewById(R.id.radiogroup);
        // A fixed internal listener that delegates, so the caller's listener can be swapped on
        // each show without re-registering.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(group, checkedId);
                }
            }
        });
    }

    public void show(RadioGroup.OnCheckedChangeListener onCheckedChangeListener,
                     int curTextIndex) {
        // Any other index leaves the group's previous selection as it was.
        if (curTextIndex==NORMAL_TEXT_INDEX){
            radioGroup.check(R.id.radio1);
        }else if (curTextIndex == LARGER_TEXT_INDEX){
            radioGroup.check(R.id.radio2);
        }else if (curTextIndex == LARGEST_TEXT_INDEX){
            radioGroup.check(R.id.radio3);
        }
        // Assigned after the preset check, so the check made for curTextIndex is not reported to
        // this call's listener.
        this.onCheckedChangeListener = onCheckedChangeListener;
        super.show();
    }
}
