/*
 * Draws a vertical column of equal dots for the banner pages and marks the current page only by
 * opacity. It keeps its own Paint and IndicatorConfig. onPageChanged stores the page count and
 * position and asks for a new layout, while onPageSelected stores the position and just redraws.
 * onDraw places the dots from the layout params' width and height with a fixed radius and pitch,
 * not from the config widths.
 */
package cn.lornelor.international.widgets.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.lornelor.international.widgets.banner.config.IndicatorConfig;

/**
 * 圆点指示器
 */
public class CircleIndicatorRight extends View implements Indicator {

    protected Paint mPaint;
    /**
     * Holds the page count and current position, and supplies the normal colour used for every
     * dot.
     */
    protected IndicatorConfig config = new IndicatorConfig();

    private int mNormalRadius ;
    private int mSelectedRadius ;
    private int maxRadius;

    public CircleIndicatorRight(Context context) {
        this(context, null);
    }

    public CircleIndicatorRight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicatorRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0);
        mPaint.setColor(config.getNormalColor());

        mNormalRadius = config.getNormalWidth() ;
        mSelectedRadius = config.getSelectedWidth() ;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Log.d("onMeasure", getLayoutParams().width + "====" + getLayoutParams().height);

        int size = config.getIndicatorSize();
        mNormalRadius = config.getNormalWidth();
        mSelectedRadius = config.getSelectedWidth();
        maxRadius = Math.max(mSelectedRadius, mNormalRadius);
        // The dot positions in onDraw also read the layout params, so they are pixel coordinates
        // only when those params hold exact sizes.
        setMeasuredDimension(
                 getLayoutParams().width,
                getLayoutParams().height
        );

        Log.d("onMeasure", getWidth() + "====" + getHeight());

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = config.getIndicatorSize();
        if (size <= 1) {
            return;
        }
        float tempX = 0;

        //圆点半径
        final int radius = 12;

        // Dots are 12 px in radius and 42 px apart, with the first one 20 px above the vertical
        // middle. For height 200 and three pages, the centres fall at 80, 122 and 164.
        for (int i = 0; i < size; i++) {
            //设置颜色
            mPaint.setColor(config.getCurrentPosition() == 0 ? config.getNormalColor() : config.getNormalColor());

            // Both colour branches give the normal colour. The current dot therefore differs only
            // by being fully opaque, while the rest are drawn at alpha 128 of 255.
            mPaint.setAlpha(config.getCurrentPosition() == i ? 255 : 128);//透明属性值   0-255

            Log.d("drawCircle1", radius + "----" + (getLayoutParams().height / 2 - radius - 8 + tempX));
            //开始绘制，圆点竖直排列
            canvas.drawCircle(
                    getLayoutParams().width/2,
                    getLayoutParams().height / 2 - radius - 8 + tempX,
                    radius, mPaint);

            //准备绘制下一个 累加固定间距
            tempX += 42;
            Log.d("drawCircle3", radius + "----" + tempX + radius);
        }
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        this.config.setIndicatorSize(count);
        this.config.setCurrentPosition(currentPosition);
        // A new count can change how many dots there are, so a fresh layout pass is requested.
        requestLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the highlighted dot changes, so a redraw is enough.
        this.config.setCurrentPosition(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public View getIndicatorView() {
        return this;
    }
}
