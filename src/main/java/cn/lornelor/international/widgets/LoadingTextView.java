/*
 * A FrameLayout that swaps a centred text label for a centred 30dp loading image. Only the
 * two-argument constructor, the one used when inflating from XML, creates these two children. The
 * other constructors leave textView and loadingimg null, so setLoading, setText, setTextColor and
 * getPaint need an instance built through it. setLoading switches which child is visible and
 * starts or stops the image's frame animation.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;

public class LoadingTextView extends FrameLayout{
TextView textView;
    ImageView loadingimg;
    public LoadingTextView(Context context) {
        super(context);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
         textView = new TextView(context);
        LayoutParams textparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textparams.gravity = Gravity.CENTER;
        textView.setLayoutParams(textparams);
        // The label's padding is part of its measured size, and the container keeps that size
        // while the spinner is shown.
        int padding = ScreenUtils.dp2px(7);
        textView.setPadding(padding,padding,padding,padding);
        addView(textView);

         loadingimg = new ImageView(context);
        loadingimg.setVisibility(INVISIBLE);
        loadingimg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loadingimg.setImageResource(R.drawable.loadingpics);
        loadingimg.setBackgroundResource(R.drawable.circle_transparentgray);
        LayoutParams loadingparams = new LayoutParams(ScreenUtils.dp2px(30), ScreenUtils.dp2px(30));
        loadingparams.gravity = Gravity.CENTER;
        loadingimg.setLayoutParams(loadingparams);
        addView(loadingimg);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setLoading(boolean loading){
        // The cast requires R.drawable.loadingpics to be an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingimg.getDrawable();
        if (loading){
            // INVISIBLE, not GONE, keeps the label in the FrameLayout's measurement, so the view
            // keeps its size while loading.
            textView.setVisibility(INVISIBLE);
            loadingimg.setVisibility(VISIBLE);
            animationDrawable.start();
        }else {
            textView.setVisibility(VISIBLE);
            loadingimg.setVisibility(INVISIBLE);
            animationDrawable.stop();
        }
    }

    public void setText(CharSequence text){
        textView.setText(text);
    }

    public void setTextColor(int color){
        textView.setTextColor(color);
    }


    /**
     * Returns the inner label's Paint, so callers can change text drawing flags or measure text
     * directly.
     */
    public Paint getPaint() {
        return textView.getPaint();
    }
}
