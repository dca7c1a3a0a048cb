/*
 * Describes the rich-text editor state at the current selection. It holds content, undo and redo
 * flags, font size, line height, bold, italic and underline, four alignment flags, an outdent
 * value and a font color. Nested constant classes list the size, line-height and color strings.
 * Two static helpers turn raw values into a pixel size and an rgb() color.
 */
package cn.lornelor.international.uni_h5_event.bean;

import android.text.TextUtils;

public class EventSelectionCallbackBean {

    /** 样式相关东西
     * 是否有内容 true false
     */
    private boolean hasContent;
    /**
     * 是否可撤销 true false
     */
    private boolean undo;
    /**
     * 是否可重做 true false
     */
    private boolean redo;

    /**
     * 当前文字块或者段落文字的字体大小 例如 S M L LL string字符串	MIDDLE
     * SMALL,MIDDLE,BIG,VERY_BIG
     */
    private String fontSize;

    /**
     * 当前文字块或者段落文字的行高 1.25、1.75、2 string字符串	1.5
     */
    private String lineHeight;

    /**
     * 文字是否加粗,	Boolean
     */
    private boolean bold;

    /**
     * 文字是否斜体,	Boolean
     */
    private boolean italic;

    /**
     * 文字是否有下划线,	Boolean
     */
    private boolean underline;
    /**
     * 当前段落或文字块的对齐方向	left,right
     */
    private boolean justifyLeft;
    /**
     * Each alignment has its own flag, and nothing here keeps them mutually exclusive, so more
     * than one can be true at once.
     */
    private boolean justifyRight;
    private boolean justifyCenter;
    private boolean justifyFull;

    /**
     * 当前块是否可向左缩进	 0 不可缩进 1 可缩进
     */

    private int outdent;

    /**
     * 当前文字块或者段落文字的颜色,为html颜色 2	rgb(230, 0, 0)
     */
    private String fontColor;

    public boolean isHasContent() {
        return hasContent;
    }


    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public boolean isUndo() {
        return undo;
    }

    public void setUndo(boolean undo) {
        this.undo = undo;
    }

    public boolean isRedo() {
        return redo;
    }

    public void setRedo(boolean redo) {
        this.redo = redo;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public boolean isJustifyLeft() {
        return justifyLeft;
    }

    public void setJustifyLeft(boolean justifyLeft) {
        this.justifyLeft = justifyLeft;
    }

    public boolean isJustifyRight() {
        return justifyRight;
    }

    public void setJustifyRight(boolean justifyRight) {
        this.justifyRight = justifyRight;
    }

    public boolean isJustifyCenter() {
        return justifyCenter;
    }

    public void setJustifyCenter(boolean justifyCenter) {
        this.justifyCenter = justifyCenter;
    }

    public boolean isJustifyFull() {
        return justifyFull;
    }

    public void setJustifyFull(boolean justifyFull) {
        this.justifyFull = justifyFull;
    }

    /**
     * Returns the int outdent value, 0 or 1 according to the field comment, despite the is-
     * prefix.
     */
    public int isOutdent() {
        return outdent;
    }

    public void setOutdent(int outdent) {
        this.outdent = outdent;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    /**
     * 字体大小
     */
    public static class FontSize {

        /**
         * Sizes are CSS pixel strings. DEFAULT at 16px sits between MIDDLE and BIG, so it is not
         * the same as MIDDLE.
         */
        public final static String SMALL = "12px";
        public final static String MIDDLE = "14px";
        public final static String DEFAULT = "16px";
        public final static String BIG = "18px";
        public final static String VERY_BIG = "20px";

    }

    /**
     * 行高
     */
    public static class LineHeight {

        /**
         * Line heights are unitless multipliers kept as strings, from SMALL at 1.25 up to BIG at
         * 2, with DEFAULT at 1.5.
         */
        public final static String DEFAULT = "1.5";

        public final static String SMALL = "1.25";

        public final static String MIDDLE = "1.75";

        public final static String BIG = "2";

    }

    /**
     * 颜色
     */
    public static class FontColor {

        //	黑色
        public final static String BLACK = "#464646";

        //	灰色
        public final static String GRAY = "#a2a2a2";

        //	红色
        public final static String RED = "#e56e6e";

        //	罗黄色
        public final static String YELLOW = "#efb64d";

        //	绿色
        public final static String GREEN = "#7ac161";

        //	绿色
        public final static String GREEN_DARK = "#72bdc2";

        //	纯蓝
        public final static String BLUE = "#5380c3";

        //	亮紫
        public final static String PURPLE = "#8871c1";

    }

    /**
     * Appends px to any non-empty input, so "14" becomes "14px", while null or empty gives "". The
     * input is not checked for digits, so "14px" would become "14pxpx".
     */
    public static String getFontSizeTransform(String allDataInfo) {
        if (!TextUtils.isEmpty(allDataInfo))
            return allDataInfo + "px";
        else
            return "";
    }

    public static String getFontColorTransform(String allDataInfo) {
        // Maps a FontColor hex constant to its rgb() form by exact, case-sensitive match. For
        // example, "#e56e6e" gives "rgb(229, 110, 110)", since e5 is 229 and 6e is 110, while
        // "#E56E6E" or any unlisted color gives "". A null argument throws NullPointerException,
        // because a String switch dereferences its value.
        switch (allDataInfo) {
            case FontColor.BLACK:
                return "rgb(70, 70, 70)";
            case FontColor.GRAY:
                return "rgb(162, 162, 162)";
            case FontColor.RED:
                return "rgb(229, 110, 110)";
            case FontColor.YELLOW:
                return "rgb(239, 182, 77)";
            case FontColor.GREEN:
                return "rgb(122, 193, 97)";
            case FontColor.GREEN_DARK:
                return "rgb(114, 189, 194)";
            case FontColor.BLUE:
                return "rgb(83, 128, 195)";
            case FontColor.PURPLE:
                return "rgb(136, 113, 193)";
            default:
                return "";
        }
    }
}
