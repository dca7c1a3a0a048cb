/*
 * Draws a ruler as wide as its scale count times the tick spacing plus one screen width, and
 * converts the host scroll view's offset to seconds. The host's scroll changes come in through
 * setScrollerChanaged, which stores the offset, reports the time and redraws. The scroll methods
 * go the other way: they grow the ruler if needed and then move the host. Without
 * setHorizontalScrollView, scroll requests do nothing.
 */
package cn.lornelor.international.widgets.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.Locale;

import cn.lornelor.international.R;

/**
 * 录音的时间刻度尺，放在MyHorizontalScrollView里横向滚动。一格一秒，每10秒一根长线并标上
 * 分:秒，中间的竖线指着当前时间。尺子随录音时长变长，两头各留半个屏幕，
 * 0秒和最后一秒都能滚到中间。
 */
public class RulerView extends View {

    public interface onChangedListener {
        /**
         * @param f 当前时间，单位秒
         */
        void onSlide(float f);
    }

    // 至少画出的刻度数
    private static final int MIN_SCALES = 60;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per second, set to 10dp; at density 2, one second is 20px of scroll.
     */
    private final float scaleSpace;
    private HorizontalScrollView horizontalScrollView;
    private onChangedListener listener;
    /**
     * The number of seconds the ruler covers; scrollToScale only ever raises it.
     */
    private int scaleCount = MIN_SCALES;
    private int scrollX;
    // 当前时间，单位秒
    private float current;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        scaleSpace = 10 * density;
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(getResources().getColor(R.color.dxh_blue));
        indicatorPaint.setStrokeWidth(2 * density);
    }

    public void setHorizontalScrollView(HorizontalScrollView horizontalScrollView) {
        this.horizontalScrollView = horizontalScrollView;
    }

    public void onChangedListener(onChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the scroll view's width, else the parent's, else the display's while neither is
     * measured. The half width pads both ends of the ruler and places the indicator.
     */
    private int halfScreen() {
        View parentView = horizontalScrollView != null ? horizontalScrollView : (View) getParent();
        int width = parentView != null && parentView.getWidth() > 0 ? parentView.getWidth()
                : getResources().getDisplayMetrics().widthPixels;
        return width / 2;
    }

    /**
     * 起始停在第value秒。
     */
    public void setDefaultScaleValue(final int value) {
        post(new Runnable() {
            @Override
            public void run() {
                scrollToScale(value, false);
            }
        });
    }

    /**
     * 录音走到第value秒，尺子滚过去，不够长就加长。
     */
    public void setScaleScroll(int value) {
        scrollToScale(value, true);
    }

    private void scrollToScale(final int value, final boolean smooth) {
        // The test is strictly greater because tick scaleCount is itself drawn. Growing to
        // value+60 avoids a relayout every second; for example, second 61 on a 60-tick ruler makes
        // it 121.
        if (value > scaleCount) {
            scaleCount = value + MIN_SCALES;
            requestLayout();
            // 尺子加长后等重新布局完再滚
            post(new Runnable() {
                @Override
                public void run() {
                    scrollToScale(value, smooth);
                }
            });
            return;
        }
        if (horizontalScrollView != null) {
            // The half-screen padding puts second 0 at the centre when scrolled to 0, so second
            // value sits at value*scaleSpace. At density 2, second 30 is at x=600.
            int x = (int) (value * scaleSpace);
            if (smooth) {
                horizontalScrollView.smoothScrollTo(x, 0);
            } else {
                horizontalScrollView.scrollTo(x, 0);
            }
        }
    }

    /**
     * 外面的滚动位置变了，算出当前时间。
     */
    public void setScrollerChanaged(int scrollX, int scrollY, int oldX, int oldY) {
        this.scrollX = scrollX;
        // This reverses the scroll mapping: x=600 at density 2 gives 30.0 seconds, clamped at 0.
        current = Math.max(0, scrollX / scaleSpace);
        if (listener != null) {
            listener.onSlide(current);
        }
        invalidate();
    }

    /**
     * 当前时间，单位毫秒。
     */
    public float getCru() {
        return current * 1000;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 60 ticks at density 2 on a 1080px host give 1200 + 1080 = 2280px.
        int width = (int) (scaleCount * scaleSpace) + halfScreen() * 2;
        int height = resolveSize((int) (60 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = halfScreen();
        float height = getHeight();
        float longLine = height * 0.45f;
        float shortLine = height * 0.25f;
        // Only ticks within half a screen of the centre, plus one more on each side, are drawn,
        // clamped to 0..scaleCount.
        int first = Math.max(0, (int) ((scrollX - left) / scaleSpace) - 1);
        int last = Math.min(scaleCount, (int) ((scrollX + left) / scaleSpace) + 1);
        for (int i = first; i <= last; i++) {
            float x = left + i * scaleSpace;
            boolean isLong = i % 10 == 0;
            canvas.drawLine(x, 0, x, isLong ? longLine : shortLine, linePaint);
            if (isLong) {
                // Labels fall on multiples of 10 seconds; tick 130 reads 02:10.
                String text = String.format(Locale.CHINA, "%02d:%02d", i / 60, i % 60);
                canvas.drawText(text, x, longLine + textPaint.getTextSize() * 1.2f, textPaint);
            }
        }
        // scrollX plus half the screen is the centre of the visible window in the ruler's
        // coordinates, so the line stays put on screen while the ticks move.
        float indicatorX = scrollX + left;
        canvas.drawLine(indicatorX, 0, indicatorX, height, indicatorPaint);
    }
}
