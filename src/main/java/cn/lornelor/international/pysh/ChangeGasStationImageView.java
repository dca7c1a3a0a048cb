/*
 * Image view whose measured width comes straight from the width spec and whose height follows the
 * drawable's aspect ratio. When there is no drawable or it has no usable intrinsic size, measuring
 * falls back to the normal behaviour.
 */
package cn.lornelor.international.pysh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 宽度由布局决定，高度按图片宽高比自适应
 */
public class ChangeGasStationImageView extends AppCompatImageView {

    public ChangeGasStationImageView(Context context) {
        super(context);
    }

    public ChangeGasStationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Rounded up so the height is never short. For example, width 100 with a 3x2 drawable
            // gives ceil(66.67) = 67.
            int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            // A drawable without intrinsic size, such as a ColorDrawable reporting -1, takes this
            // path.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
