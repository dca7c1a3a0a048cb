/*
 * An ImageView that, from every constructor, uses fit-center scaling and asks Glide to load
 * R.drawable.loading into itself, so the loading image appears with no further setup.
 * setVisibility only forwards to ImageView.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.lornelor.international.R;

import com.bumptech.glide.Glide;

/**
 * 显示loading动图的ImageView
 */
public class LoadingCover extends ImageView {

    public LoadingCover(Context context) {
        super(context);
        init();
    }

    public LoadingCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingCover(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LoadingCover(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        setScaleType(ScaleType.FIT_CENTER);
        Glide.with(this).load(R.drawable.loading).into(this);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
