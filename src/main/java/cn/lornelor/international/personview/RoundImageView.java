/*
 * Clips the image to a circle centred in the view, with a radius of half the shorter side, and
 * then lets ImageView draw it. The clip is undone before onDraw returns, so subclasses can paint
 * beyond the circle.
 */
package cn.lornelor.international.personview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片：按宽高中较小的一边裁成圆
 */
public class RoundImageView extends AppCompatImageView {

    private final Path path = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // A 200 x 100 view gives r = 50, centred at (100, 50).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        path.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
