/*
 * Holds the settings an Indicator reads to draw itself: dot count, current index, placement on the
 * banner, spacing, dot widths and colours. Setters return this for chaining. BaseIndicator writes
 * the count and index from Banner's page callbacks, and Banner reads the placement and
 * attachToBanner when adding the indicator view. Default sizes are converted from dp once, when
 * the object is built.
 */
package cn.lornelor.international.widgets.banner.config;

import android.content.res.Resources;
import android.graphics.Color;

/**
 * 指示器的配置：页数、当前页、圆点宽度、间距、颜色和位置。尺寸单位是像素。
 */
public class IndicatorConfig {

    /** 指示器在轮播上的位置 */
    public static final int LEFT = 0;
    /**
     * Compared by Banner.setIndicator; any value other than LEFT or RIGHT is treated as centred.
     */
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    /**
     * indicatorSize holds the real item count and currentPosition a data index; both are written
     * by the indicator.
     */
    private int indicatorSize;
    private int currentPosition;
    private int position = CENTER;
    private int indicatorSpace = dp(5);
    private int normalWidth = dp(5);
    private int selectedWidth = dp(7);
    /**
     * Both defaults are semi-transparent ARGB colours parsed from hex strings.
     */
    private int normalColor = Color.parseColor("#88ffffff");
    private int selectedColor = Color.parseColor("#88000000");
    /**
     * Banner overwrites this in setIndicator; true means the view is placed inside the banner.
     */
    private boolean attachToBanner = true;

    /**
     * Uses the system resources' density, so no Context is needed. Adding 0.5 rounds to the
     * nearest pixel: 5dp at density 2.75 gives 13.75 + 0.5 = 14.25, which becomes 14.
     */
    private static int dp(float value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public IndicatorConfig setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        return this;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public IndicatorConfig setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public IndicatorConfig setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getIndicatorSpace() {
        return indicatorSpace;
    }

    public IndicatorConfig setIndicatorSpace(int indicatorSpace) {
        this.indicatorSpace = indicatorSpace;
        return this;
    }

    public int getNormalWidth() {
        return normalWidth;
    }

    public IndicatorConfig setNormalWidth(int normalWidth) {
        this.normalWidth = normalWidth;
        return this;
    }

    public int getSelectedWidth() {
        return selectedWidth;
    }

    public IndicatorConfig setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
        return this;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public IndicatorConfig setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public IndicatorConfig setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public boolean isAttachToBanner() {
        return attachToBanner;
    }

    public IndicatorConfig setAttachToBanner(boolean attachToBanner) {
        this.attachToBanner = attachToBanner;
        return this;
    }
}
