/*
 * Builds five square ImageViews in a row in code. Every rating change, from a click or from a
 * caller, goes through setStar, which clamps the value and redraws all five images. Clicks change
 * the rating only while canClick is true, and a new view starts at zero stars with clicks off.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.lornelor.international.R;

/**
 * 五颗星的评分，可点选（setCanClick）。点第n颗即为n星。
 */
public class FiveStarView extends LinearLayout {

    private static final int COUNT = 5;

    private final ImageView[] stars = new ImageView[COUNT];
    private int star;
    private boolean canClick;

    public FiveStarView(Context context) {
        super(context);
        init(context);
    }

    public FiveStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FiveStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // 28 dp stars with 6 dp gaps; at density 3 that is 84 px images and 18 px gaps, 5 × 84 + 4
        // × 18 = 492 px in all.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < COUNT; i++) {
            // Captured per iteration so each star's listener sets its own 1-based rating; for
            // example, the third image sets 3.
            final int value = i + 1;
            ImageView image = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnClickListener already makes each image clickable, so this flag is what
                    // actually blocks rating changes before setCanClick(true).
                    if (canClick) {
                        setStar(value);
                    }
                }
            });
            stars[i] = image;
            addView(image, lp);
        }
        setStar(0);
    }

    public void setStar(int star) {
        // Clamped to 0..5, so 7 becomes 5 and -1 becomes 0. Images whose index is below the rating
        // get the filled drawable, so a rating of 3 fills indexes 0 to 2.
        this.star = Math.max(0, Math.min(COUNT, star));
        for (int i = 0; i < COUNT; i++) {
            stars[i].setImageResource(i < this.star ? R.drawable.ic_ch_star : R.drawable.ic_un_star);
        }
    }

    public int getStar() {
        return star;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
        for (ImageView image : stars) {
            // With clicks off the images stop handling taps, so touches pass on to the parent.
            image.setClickable(canClick);
        }
    }
}
