/*
 * With a positive radius, clips the image drawing to a rounded rectangle covering the whole view;
 * otherwise draws it unchanged.
 */
package cn.lornelor.international.widgets.viewpager2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 四个角裁成圆角的图片，圆角半径用setRoundCorner设（像素）。
 */
public class CornerImageView extends AppCompatImageView {

    /**
     * Reused and reset on each draw, so onDraw creates no objects.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private int roundCorner;

    public CornerImageView(Context context) {
        super(context);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoundCorner(int roundCorner) {
        this.roundCorner = roundCorner;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (roundCorner > 0) {
            path.reset();
            // The clip uses the full view bounds, so padding areas lie inside the rounded shape.
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, roundCorner, roundCorner, Path.Direction.CW);
            // save and restore confine the clip to the base image drawing.
            canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
