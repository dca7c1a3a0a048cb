/*
 * An ImageSpan that draws its drawable centred vertically in the line and enlarges the line's font
 * metrics so the line is tall enough for the image. getSize runs during layout to set the width
 * and line height, and draw then places the image between the line's top and bottom.
 */
package cn.lornelor.international.m_common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class TextImgSpan extends ImageSpan {

    public TextImgSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // 设定图片起始绘制的坐标
        int transY = (bottom - top - d.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        //使LineHeight适应图片大小
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            //获取文字实际高度
            int textSize = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Splits the image height around a point a quarter of the text height above the
            // baseline. For an image 40 high and text 32 high: need4Img 20, need4Txt 8, so top is
            // -28 and bottom is 12, spanning exactly 40.
            int need4Img = drHeight / 2;
            int need4Txt = textSize / 4;
            int top = need4Img - need4Txt;
            fm.top = -(need4Img + need4Txt); // up
            fm.ascent = fm.top;
            fm.bottom = top; // down
            fm.descent = fm.bottom;
        }
        // The span's width is the right edge of the drawable's bounds.
        return rect.right;
    }
}
