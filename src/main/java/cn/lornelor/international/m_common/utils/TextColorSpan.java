/*
 * Builds a SpannableStringBuilder that colours the first occurrence of one or several substrings
 * of a text. A constructor stores the text, targets and colours, and fillColor or fillColors then
 * rebuilds the one shared builder. getResult returns that same builder instance, so a later fill
 * call also changes a result already handed out.
 */
package cn.lornelor.international.m_common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Describe：为一段文本中的高亮部分填充颜色
 */
public class TextColorSpan {

    /**
     * 源文本
     */
    private String wholeStr;
    /**
     * 高亮文本
     */
    private String highlightStr;
    private String[] highlightStrs;
    /**
     * 高亮颜色
     */
    private int color;
    private int[] colors;

    private SpannableStringBuilder spBuilder;

    public TextColorSpan(String wholeStr, String highlightStr, int color) {
        this.wholeStr = wholeStr;
        this.highlightStr = highlightStr;
        this.color = color;

        spBuilder = new SpannableStringBuilder();
    }

    public TextColorSpan(String wholeStr, String[] highlightStrs, int[] colors) {
        this.wholeStr = wholeStr;
        this.highlightStrs = highlightStrs;
        this.colors = colors;

        spBuilder = new SpannableStringBuilder();
    }

    public TextColorSpan() {
        spBuilder = new SpannableStringBuilder();
    }

    /**
     * If either string is empty, the builder is left empty. If the highlight does not occur, from
     * and end stay 0 and an empty span is set, so the text shows uncoloured. Only the first match
     * is coloured: "abcab" with "ab" colours characters 0 to 2.
     */
    public TextColorSpan fillColor() {
        spBuilder.clear();
        int from = 0, end = 0;
        if (!TextUtils.isEmpty(wholeStr) && !TextUtils.isEmpty(highlightStr)) {
            if (wholeStr.contains(highlightStr)) {
                from = wholeStr.indexOf(highlightStr);
                int length = highlightStr.length();
                end = from + length;
            }
            spBuilder.append(wholeStr);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);

            spBuilder.setSpan(foregroundColorSpan, from, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }


    public TextColorSpan fillColors() {
        // This returns before clearing, so an empty text leaves the previous result in place.
        // wholeStr and highlightStrs must not be null, and colors must be at least as long as
        // highlightStrs because colors[i] pairs with highlightStrs[i]. Each target colours only
        // its first occurrence.
        if (wholeStr.isEmpty()) {
            return this;
        }
        spBuilder.clear();
        spBuilder.append(wholeStr);

        // 遍历
        for (int i = 0; i < highlightStrs.length; i++) {

            if (!TextUtils.isEmpty(highlightStrs[i])) {
                if (wholeStr.contains(highlightStrs[i])) {
                    int from = wholeStr.indexOf(highlightStrs[i]);
                    int length = highlightStrs[i].length();
                    int end = from + length;
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colors[i]);
                    spBuilder.setSpan(foregroundColorSpan, from, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        return spBuilder;
    }
}
