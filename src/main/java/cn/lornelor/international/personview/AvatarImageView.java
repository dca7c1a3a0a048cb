/*
 * Draws a circular avatar through the parent class. When setIdentifyFlag marks the user as
 * identified, it also paints a filled badge with a white tick near the bottom-right corner.
 * setIdentifyFlag stores the result in a field and requests a redraw, and onDraw reads that field
 * after the parent has drawn.
 */
package cn.lornelor.international.personview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 用户头像：圆形显示；认证用户（identifyFlag 有值且不为 "0"）在右下角显示认证标记
 */
public class AvatarImageView extends RoundImageView {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path checkPath = new Path();
    private boolean identified;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.parseColor("#3D8BFF"));
        checkPaint.setColor(Color.WHITE);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setIdentifyFlag(String identifyFlag) {
        // null, "" and "0" hide the badge; any other value, such as "1", shows it.
        identified = !TextUtils.isEmpty(identifyFlag) && !"0".equals(identifyFlag);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The parent restores its circular clip before returning, so the badge can extend past the
        // avatar circle.
        super.onDraw(canvas);
        if (!identified) {
            return;
        }
        // 标记直径为头像的 30%，圆心在头像外接正方形右下角内侧
        float size = Math.min(getWidth(), getHeight());
        // Example: a 100 x 100 view gives r = 15 and a centre at (85, 85), so the badge touches
        // the right and bottom edges.
        float r = size * 0.15f;
        float cx = getWidth() / 2f + size / 2f - r;
        float cy = getHeight() / 2f + size / 2f - r;
        canvas.drawCircle(cx, cy, r, badgePaint);
        // The tick stroke scales with the badge: r = 15 gives 3.75 px.
        checkPaint.setStrokeWidth(r * 0.25f);
        checkPath.reset();
        checkPath.moveTo(cx - r * 0.45f, cy);
        checkPath.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        checkPath.lineTo(cx + r * 0.5f, cy - r * 0.3f);
        canvas.drawPath(checkPath, checkPaint);
    }
}
