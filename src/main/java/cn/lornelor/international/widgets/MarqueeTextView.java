/*
 * Sets up a single-line, endlessly repeating marquee in every constructor and reports itself as
 * always focused, since TextView runs a marquee only while selected or focused.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行跑马灯文字，不用获得焦点也一直滚动。
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
        // Being selected starts the marquee without real focus; isFocused below covers code that
        // checks focus instead.
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
