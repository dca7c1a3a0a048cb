/*
 * Draws "progress/duration" text, centred on the thumb of a seek bar. The caller supplies both
 * strings through the setters, and onDraw reads the thumb bounds from the drawable captured in
 * setThumb.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import cn.lornelor.international.utils.UIUtils;

public class SeekBarAndText extends AppCompatSeekBar {

    /**
     * Kept by the setThumb override so onDraw can read where the thumb is drawn.
     */
    private Drawable mThumb;
    private String mProgressValue ="00:00";
    private String mDurationValue ="00:00";
    private Paint mPaint=new Paint();

    public SeekBarAndText(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setTextSize(UIUtils.dp2px(context, 9));
    }

    public SeekBarAndText(Context context) { this(context, null); }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        mThumb = thumb;
    }

    public Drawable getSeekBarThumb(){ return mThumb; }

    @Override
    public void setThumbOffset(int thumbOffset) {
        // Only a third of the requested offset is applied.
        super.setThumbOffset(thumbOffset/3);
    }

    @Override
    synchronized protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // draw "progress/duration" centred on the thumb
        Rect bounds=getSeekBarThumb().getBounds();
        float width=bounds.width();
        float height=bounds.height();
        float left=bounds.left;
        float top=bounds.top;
        String datestrshow =mProgressValue +"/"+ mDurationValue;
        canvas.drawText(datestrshow,
                left+width/2, top-mPaint.ascent()+(height-(mPaint.descent()-mPaint.ascent()))/2,
                mPaint);
        canvas.restore();
    }

    /**
     * The setters do not invalidate the view, so new text appears on the next redraw.
     */
    public void setProgressValue(String value){ mProgressValue =value; }
    public void setDurationValue(String value){ mDurationValue =value; }
}
