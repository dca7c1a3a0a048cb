/*
 * Draws an on/off switch as a rounded track with a white knob. setChecked animates progress over
 * 200ms, from wherever the knob is toward 0 or 1. onDraw reads progress for both the knob position
 * and the track color, which blends from the off color to the on color.
 */
package cn.lornelor.international.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.lornelor.international.R;

/**
 * 开关样式的显示控件：开是蓝底、圆钮在右，关是灰底、圆钮在左。
 * 点击只交给页面的点击监听，开关状态由页面用setChecked设。
 */
public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    // 圆钮位置，0在左，1在右
    private float progress;
    private ValueAnimator animator;

    public SwitchView(Context context) {
        super(context);
        // Clickable, so taps reach the view's OnClickListener; a tap never changes checked by
        // itself.
        setClickable(true);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // An unchanged value is ignored, so repeated calls don't restart the animation.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current progress lets a toggle during an animation turn back from
        // wherever the knob is.
        animator = ValueAnimator.ofFloat(progress, checked ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 48x28dp, overridden by an exact spec or a smaller at-most spec.
        int width = resolveSize((int) (48 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        int on = getResources().getColor(R.color.dxh_blue);
        int off = Color.parseColor("#DDDDDD");
        // At progress 0.5, each color channel sits halfway between the off and on colors.
        paint.setColor(blend(off, on, progress));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The knob is inset by 10% of the height, so the track shows as a ring around it.
        float inset = h * 0.1f;
        float knobRadius = radius - inset;
        // The knob centre moves from radius to w minus radius. Example: w 96 and h 56 give radius
        // 28, with cx from 28 to 68.
        float cx = radius + (w - 2 * radius) * progress;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, knobRadius, paint);
    }

    /**
     * Blends each channel by a straight line and truncates to int; t of 0 gives from and 1 gives
     * to.
     */
    private static int blend(int from, int to, float t) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.argb(a, r, g, b);
    }
}
