/*
 * Draws one filled shape in the padded area, cycling circle, square and triangle, each with its
 * own colour, every 500 ms while the view is shown. A self-reposting Runnable advances the shape
 * and requests a redraw. The visibility and attach callbacks start it and detach stops it. Each
 * start removes any pending copy first, so only one chain runs.
 */
package cn.lornelor.international.personview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载动画：圆形、方形、三角形轮流变换，显示时每 500 毫秒换一次
 */
public class ShapeLoadingView extends View {

    private static final long CHANGE_INTERVAL = 500;
    /**
     * Indexed by shape, so it needs one entry for each shape value from 0 to 2.
     */
    private static final int[] COLORS = {Color.parseColor("#EE6E5A"), Color.parseColor("#4A90E2"), Color.parseColor("#F5A623")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    // 0 圆形，1 方形，2 三角形
    private int shape;

    private final Runnable changeShape = new Runnable() {
        @Override
        public void run() {
            // Wraps 2 back to 0, which also keeps the COLORS index in range.
            shape = (shape + 1) % 3;
            invalidate();
            // Reposts itself, so a single post starts a chain that runs until removeCallbacks.
            postDelayed(this, CHANGE_INTERVAL);
        }
    };

    public ShapeLoadingView(Context context) {
        this(context, null);
    }

    public ShapeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The shape fits the smaller side: a 120 x 80 content area gets an 80 px shape centred in
        // it.
        float size = Math.min(w, h);
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float half = size / 2f;
        paint.setColor(COLORS[shape]);
        switch (shape) {
            case 0:
                canvas.drawCircle(cx, cy, half, paint);
                break;
            case 1:
                canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
                break;
            default:
                path.reset();
                // The apex is at top centre and the base runs along the bottom of the square.
                path.moveTo(cx, cy - half);
                path.lineTo(cx + half, cy + half);
                path.lineTo(cx - half, cy + half);
                path.close();
                canvas.drawPath(path, paint);
                break;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Removing first stops a second chain from starting when visibility changes repeatedly.
        // isShown also checks ancestors, so a hidden parent pauses the cycle.
        removeCallbacks(changeShape);
        if (isShown()) {
            postDelayed(changeShape, CHANGE_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(changeShape);
        if (isShown()) {
            postDelayed(changeShape, CHANGE_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so the posted Runnable does not keep running after detach.
        removeCallbacks(changeShape);
        super.onDetachedFromWindow();
    }
}
