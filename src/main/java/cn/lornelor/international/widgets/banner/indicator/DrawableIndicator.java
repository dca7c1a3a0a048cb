/*
 * Draws the banner's page indicator as a horizontal row of bitmaps, using the selected bitmap for
 * the current page and the normal one for the rest. The bitmaps come either from two resource ids
 * or from the first two attributes of the DrawableIndicator styleable. Page count, current
 * position and spacing come from the inherited config. Measuring and drawing do nothing extra when
 * there is at most one page or either bitmap is missing.
 */
package cn.lornelor.international.widgets.banner.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import cn.lornelor.international.R;

/**
 * 自定义drawable 指示器
 */
public class DrawableIndicator extends BaseIndicator {

    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;

    /**
     * Decodes both bitmaps from resource ids up front; this path skips the styleable lookup done
     * by the attrs constructor.
     */
    public DrawableIndicator(Context context, int normalId, int selectedId) {
        super(context);
        this.normalBitmap = BitmapFactory.decodeResource(getResources(), normalId);
        this.selectedBitmap = BitmapFactory.decodeResource(getResources(), selectedId);
    }

    public DrawableIndicator(Context context) {
        this(context, null);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableIndicator);
        if (ta != null) {
            //下标0为普通状态图片，1为选中状态图片
            BitmapDrawable normalDrawable = (BitmapDrawable) ta.getDrawable(0);
            BitmapDrawable selectedDrawable = (BitmapDrawable) ta.getDrawable(1);
            if (normalDrawable != null) {
                normalBitmap = normalDrawable.getBitmap();
            }
            if (selectedDrawable != null) {
                selectedBitmap = selectedDrawable.getBitmap();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = config.getIndicatorSize();
        if (size <= 1 || normalBitmap == null || selectedBitmap == null) {
            return;
        }
        // Width is size selected widths plus size-1 gaps: 3 pages, selected width 20 and space 8
        // give 20*3+8*2 = 76.
        setMeasuredDimension(
                selectedBitmap.getWidth() * (size - 1) + selectedBitmap.getWidth() + config.getIndicatorSpace() * (size - 1),
                Math.max(normalBitmap.getHeight(), selectedBitmap.getHeight())
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = config.getIndicatorSize();
        if (size <= 1 || normalBitmap == null || selectedBitmap == null) {
            return;
        }
        float tempX = 0;
        for (int i = 0; i < size; i++) {
            Bitmap currentBitmap = config.getCurrentPosition() == i ? selectedBitmap : normalBitmap;
            canvas.drawBitmap(
                    currentBitmap,
                    tempX,
                    0,
                    mPaint
            );
            // Each step advances by the normal bitmap's width plus the space, and every bitmap is
            // drawn at the top edge.
            tempX += normalBitmap.getWidth();
            tempX += config.getIndicatorSpace();
        }
    }
}
