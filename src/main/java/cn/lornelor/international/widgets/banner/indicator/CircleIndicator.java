/*
 * Draws one circle per banner page in a vertical column, with the current page in the selected
 * colour and radius and the others in the normal ones. Sizes, spacing, colours, count and current
 * position all come from the inherited config. onMeasure refreshes the radii from that config.
 * onDraw places the column using the layout params' width and height.
 */
package cn.lornelor.international.widgets.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 圆点指示器
 */
public class CircleIndicator extends BaseIndicator {

    /**
     * Superclass fields are set before these initializers run, so config is usable here; onMeasure
     * recomputes both radii so that later width changes take effect.
     */
    private int mNormalRadius = config.getNormalWidth() / 2;
    private int mSelectedRadius = config.getSelectedWidth() / 2;
    private int maxRadius;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = config.getIndicatorSize();
        if (size <= 1) {
            return;
        }
        mNormalRadius = config.getNormalWidth() / 2;
        mSelectedRadius = config.getSelectedWidth() / 2;
        maxRadius = Math.max(mSelectedRadius, mNormalRadius);
        // Width is the gaps plus one selected and size-1 normal widths: 3 dots, space 5, normal 10
        // and selected 20 give 5*2+20+10*2 = 50 wide and 20 high.
        setMeasuredDimension(
                config.getIndicatorSpace() * (size - 1) + config.getSelectedWidth() + config.getNormalWidth() * (size - 1),
                Math.max(config.getNormalWidth(), config.getSelectedWidth())
        );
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

        //可用控件高度
        int availableH = getLayoutParams().height - (
                config.getSelectedWidth() //减去选中的宽度
                        + config.getIndicatorSpace()) * size; //减去指示点偏移，按个数计


        // Centres run downward from half of availableH. With height 100, selected width 20, space
        // 5 and 3 dots, availableH = 100-(20+5)*3 = 25, so the first centre is at 12.5 plus its
        // radius. Each next centre is lower by the previous dot's width plus the space.
        for (int i = 0; i < size; i++) {
            //设置颜色
            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor());
            //绘制半径
            int radius = config.getCurrentPosition() == i ? mSelectedRadius : mNormalRadius;
            //开始绘制
            canvas.drawCircle(getLayoutParams().width/2, availableH / 2.0F + tempX + radius, radius, mPaint);
            //准备绘制下一个 累加宽度 = 指示点宽度 + 指示点间距
            tempX += config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth();
            tempX += config.getIndicatorSpace();
        }
    }
}
