/*
 * Draws a loading spinner and then a success or failure mark, using a small state value. IDLE
 * draws nothing. LOADING draws a turning 270-degree arc. SUCCEED and FAILED draw a circle that
 * closes from the top, followed by a check or a cross. Every public call first cancels the running
 * animator, so the calls can come in any order. Animators only store a value and invalidate, and
 * onDraw works out all the geometry from the current size on each frame.
 */
package cn.lornelor.international.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.lornelor.international.R;

/**
 * 加载动画：startLoading转圈；loadSucceed把圈补全并画出对勾，loadFailed补全圈并画出叉，
 * 结果动画结束时回调传入的监听。
 */
public class PowerfulLoadingView extends View {

    /**
     * State codes read by onDraw. IDLE is the starting state, and no method here sets it again.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_SUCCEED = 2;
    private static final int STATE_FAILED = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path markPath = new Path();
    private final Path drawPath = new Path();
    private int state = STATE_IDLE;
    /**
     * Start angle of the spinner arc in degrees, from 0 to 360, written by the loading animator.
     */
    private float rotate;
    // 结果动画的进度，0到1
    private float resultProgress;
    private ValueAnimator loadingAnimator;
    private ValueAnimator resultAnimator;

    public PowerfulLoadingView(Context context) {
        super(context);
        init();
    }

    public PowerfulLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PowerfulLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke is 3dp in pixels. onDraw makes the circle smaller by twice this width so the
        // stroke is not cut off at the view's edges.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void startLoading() {
        // Stops any earlier loop or result animation, so two animators never write to the view at
        // the same time.
        cancelAnimators();
        state = STATE_LOADING;
        loadingAnimator = ValueAnimator.ofFloat(0f, 360f);
        loadingAnimator.setDuration(1000);
        // Repeats until cancelAnimators runs or the view is detached from its window.
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotate = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        loadingAnimator.start();
    }

    public void loadSucceed(Animator.AnimatorListener listener) {
        showResult(STATE_SUCCEED, listener);
    }

    public void loadFailed(Animator.AnimatorListener listener) {
        showResult(STATE_FAILED, listener);
    }

    /**
     * Shared by loadSucceed and loadFailed. A null listener is allowed and means no one is
     * notified.
     */
    private void showResult(int resultState, Animator.AnimatorListener listener) {
        cancelAnimators();
        state = resultState;
        // Reset so the first frame after the switch draws an empty circle, not a mark left from a
        // previous result.
        resultProgress = 0f;
        resultAnimator = ValueAnimator.ofFloat(0f, 1f);
        resultAnimator.setDuration(600);
        resultAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                resultProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (listener != null) {
            // The caller's listener receives the start and end events of this one 600ms run.
            resultAnimator.addListener(listener);
        }
        resultAnimator.start();
    }

    private void cancelAnimators() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
        if (resultAnimator != null) {
            // Listeners are removed before cancel, so replacing a result does not call the old
            // caller's onAnimationCancel or onAnimationEnd.
            resultAnimator.removeAllListeners();
            resultAnimator.cancel();
            resultAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the endless spinner is cancelled on detach. The field keeps its reference until the
        // next startLoading or result call clears it.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 60dp square; resolveSize lets an exact spec, or a smaller at-most spec,
        // override it.
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_IDLE) {
            return;
        }
        float stroke = paint.getStrokeWidth();
        // The diameter is the shorter side minus one stroke on each side. Example: a 120x100px
        // view with a 6px stroke gives size 88, left 16 and top 6.
        float size = Math.min(getWidth(), getHeight()) - stroke * 2;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        if (state == STATE_LOADING) {
            paint.setColor(getResources().getColor(R.color.dxh_blue));
            // A 270-degree sweep from rotate, so a quarter of the ring always stays open while it
            // spins.
            canvas.drawArc(oval, rotate, 270f, false, paint);
            return;
        }
        boolean succeed = state == STATE_SUCCEED;
        paint.setColor(succeed ? getResources().getColor(R.color.dxh_blue) : Color.parseColor("#F25A5A"));
        // 前一半补全圆圈，后一半画出记号
        float circle = Math.min(1f, resultProgress * 2f);
        // Starts at -90 degrees, the top of the circle, and sweeps clockwise.
        canvas.drawArc(oval, -90f, 360f * circle, false, paint);
        // Example: at resultProgress 0.25, circle is 0.5 and mark is 0, so half the ring is drawn.
        // At 0.75, the ring is full and mark is 0.5.
        float mark = Math.max(0f, resultProgress * 2f - 1f);
        if (mark <= 0f) {
            return;
        }
        markPath.reset();
        float cx = oval.centerX();
        float cy = oval.centerY();
        // Mark points are scaled by the radius, so the check and cross keep their shape at any
        // size.
        float r = size / 2f;
        if (succeed) {
            markPath.moveTo(cx - r * 0.45f, cy);
            markPath.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            markPath.lineTo(cx + r * 0.45f, cy - r * 0.3f);
        } else {
            markPath.moveTo(cx - r * 0.35f, cy - r * 0.35f);
            markPath.lineTo(cx + r * 0.35f, cy + r * 0.35f);
            markPath.moveTo(cx + r * 0.35f, cy - r * 0.35f);
            markPath.lineTo(cx - r * 0.35f, cy + r * 0.35f);
        }
        // The check is one contour; the second moveTo gives the cross two.
        PathMeasure measure = new PathMeasure(markPath, false);
        drawPath.reset();
        // 叉有两笔，逐笔按进度画
        float total = 0f;
        do {
            // Adds up the lengths of all contours, so the progress covers the whole mark, not just
            // its first stroke.
            total += measure.getLength();
        } while (measure.nextContour());
        // setPath rewinds the measure to the first contour after the length pass.
        measure.setPath(markPath, false);
        // Example: the cross has two strokes of equal length L. At mark 0.75, remain is 1.5L, so
        // the first stroke is drawn in full and 0.5L of the second.
        float remain = total * mark;
        do {
            float len = measure.getLength();
            // startWithMoveTo true starts each stroke as its own subpath, so it is not joined to
            // the one before.
            measure.getSegment(0, Math.min(len, remain), drawPath, true);
            remain -= len;
        } while (remain > 0 && measure.nextContour());
        canvas.drawPath(drawPath, paint);
    }
}
