/*
 * Draws the parent's circular image, then a white ring one dp wide around its edge, on top and
 * unclipped.
 */
package cn.lornelor.international.personview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 带白色描边的圆形图片
 */
public class CircleStrokeImageView extends RoundImageView {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 描边宽度 1dp
    private final float strokeWidth;

    public CircleStrokeImageView(Context context) {
        this(context, null);
    }

    public CircleStrokeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One dp in pixels: density 3 gives a 3 px stroke.
        strokeWidth = context.getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the circle, so the radius is pulled in by half its width; a 100
        // px view at density 3 gives r = 48.5 and a ring from 47 to 50.
        float r = Math.min(getWidth(), getHeight()) / 2f - strokeWidth / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, strokePaint);
    }
}
