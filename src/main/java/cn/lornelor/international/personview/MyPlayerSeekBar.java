/*
 * An AppCompatSeekBar with no added behaviour; both constructors only forward to the parent.
 */
package cn.lornelor.international.personview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 播放器底部的进度条
 */
public class MyPlayerSeekBar extends AppCompatSeekBar {

    public MyPlayerSeekBar(Context context) {
        super(context);
    }

    public MyPlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
