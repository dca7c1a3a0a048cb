/*
 * Static helpers for text shown on news screens, with no state kept between calls. isString is the
 * common emptiness test, used here and by IntentUtil, that treats null, blank and the literal
 * "null" alike. The number and duration formatters turn counts and seconds into short labels. The
 * cover-image helpers pick a URL or color from NewsItem lists, and the span helpers colour matched
 * search text in a TextView.
 */
package cn.lornelor.international.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.lornelor.international.model.mybeans.NewsItem;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/**
 * 字符串工具：判空、数字格式、封面图、搜索词高亮等
 */
public class MyStringUtils {

    // 搜索词默认高亮色
    private static final String DEFAULT_MATE_COLOR = "#1C7AEE";

    /**
     * 不为 null、不为空白、也不是 "null" 时为 true
     */
    public static boolean isString(CharSequence str) {
        if (str == null) {
            return false;
        }
        String s = str.toString().trim();
        // The text is trimmed before comparing, so " NULL " and "   " both count as empty.
        return s.length() > 0 && !"null".equalsIgnoreCase(s);
    }

    /**
     * 为空时用默认值
     */
    public static String getMustString(String str, String defaultStr) {
        return isString(str) ? str : defaultStr;
    }

    /**
     * 数量显示：不到一万原样，一万以上如 12345 -> "1.2万"，一亿以上如 "1.2亿"
     */
    public static String formatNum(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        if (num < 100000000) {
            // For example, 12345 becomes 1.2345, formats as "1.2" and gives "1.2万", and 10000
            // gives "1.0", which trimZero turns into "1万". Rounding can reach the next unit: 99999
            // gives "10万" and 99999999 gives "10000万".
            return trimZero(String.format(Locale.CHINA, "%.1f", num / 10000.0)) + "万";
        }
        // For example, 150000000 gives "1.5亿".
        return trimZero(String.format(Locale.CHINA, "%.1f", num / 100000000.0)) + "亿";
    }

    public static String formatNum(int num) {
        return formatNum((long) num);
    }

    /**
     * 文字的数量，不是数字时原样返回
     */
    public static String formatNum(String num) {
        // null or blank gives "0". Text that is not a whole number, such as "1.5" or "1.2万", comes
        // back unchanged.
        if (!isString(num)) {
            return "0";
        }
        try {
            return formatNum(Long.parseLong(num.trim()));
        } catch (NumberFormatException e) {
            return num;
        }
    }

    private static String trimZero(String s) {
        // Removes only a trailing ".0", so "10.0" becomes "10" and "1.5" stays as it is.
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    /**
     * 超过 maxLength 个字时截断并加 "..."
     */
    public static String getEndMoreString(String str, int maxLength) {
        if (str == null) {
            return "";
        }
        // Length is counted in UTF-16 chars, and a cut string is up to maxLength plus three
        // characters long.
        if (str.length() <= maxLength) {
            return str;
        }
        return str.substring(0, maxLength) + "...";
    }

    /**
     * 去掉首尾成对的引号，如 "\"进行中\"" -> "进行中"
     */
    public static String removeOuterQuotes(String str) {
        if (str == null) {
            return null;
        }
        String s = str.trim();
        // Both ends must have the same quote mark. A single quote character or mixed marks are
        // returned trimmed but otherwise unchanged.
        if (s.length() >= 2 && ((s.startsWith("\"") && s.endsWith("\"")) || (s.startsWith("'") && s.endsWith("'")))) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    /**
     * 第一张封面图的地址，没有时返回 ""
     */
    public static String getCoverImageUrl(List<NewsItem.CoverImagesListBean> list) {
        if (list == null || list.isEmpty() || list.get(0) == null) {
            return "";
        }
        String url = list.get(0).getUrl();
        return url == null ? "" : url;
    }

    /**
     * isBig 为 true 时取尺寸最大的一张，否则取第一张
     */
    public static String getCoverImageUrl(List<NewsItem.CoverImagesListBean> list, boolean isBig) {
        if (!isBig || list == null || list.isEmpty()) {
            return getCoverImageUrl(list);
        }
        NewsItem.CoverImagesListBean best = null;
        long bestSize = -1;
        for (NewsItem.CoverImagesListBean bean : list) {
            if (bean == null || !isString(bean.getUrl())) {
                continue;
            }
            // Width and height are parsed as strings. A bad value counts as 0, which still beats
            // the starting -1, so the first valid URL wins when no sizes are known. Ties keep the
            // earlier image. For example, 640x480 (307200) beats 300x300 (90000).
            long size = parseLong(bean.getWidth()) * parseLong(bean.getHeight());
            if (size > bestSize) {
                bestSize = size;
                best = bean;
            }
        }
        return best == null ? "" : best.getUrl();
    }

    private static long parseLong(String s) {
        try {
            // Parsing as a double accepts "640.0", and the broad catch also covers a null string.
            return (long) Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 第一张封面图的主色（json 中的 color），没有时返回 null
     */
    public static String getCoverImageColor(List<NewsItem.CoverImagesListBean> list) {
        if (list == null || list.isEmpty() || list.get(0) == null) {
            return null;
        }
        // The color is read by its serialized field name "color" through a JSON tree. If it is
        // missing or not a primitive, the result is null.
        JsonElement element = new Gson().toJsonTree(list.get(0));
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("color") && object.get("color").isJsonPrimitive()) {
                return object.get("color").getAsString();
            }
        }
        return null;
    }

    /**
     * 同一颜色的全透明色，用作渐变的结束色，如 "#FF3366" -> "#00FF3366"
     */
    public static String getToumingColor(String color) {
        // parseColor throws on a format it does not know. The mask drops any alpha, so "#80FF3366"
        // also gives "#00FF3366".
        int c = Color.parseColor(color);
        return String.format("#00%06X", c & 0xFFFFFF);
    }

    /**
     * 附件里第一个地址（音视频），没有时返回 ""
     */
    public static String getAutoUrl(List<NewsItem.ArticleAttachmentsListBean> list) {
        if (list == null) {
            return "";
        }
        for (NewsItem.ArticleAttachmentsListBean bean : list) {
            if (bean != null && isString(bean.getUrl())) {
                return bean.getUrl();
            }
        }
        return "";
    }

    /**
     * 秒数转 "mm:ss"，超过一小时为 "HH:mm:ss"
     */
    public static String StringsecondToTime(long second) {
        // For example, 3725 seconds gives h=1, m=2, s=5, which is "01:02:05", and 125 seconds
        // gives "02:05".
        long h = second / 3600;
        long m = second % 3600 / 60;
        long s = second % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * 视频时长：秒数（可带引号或小数）转 "mm:ss"；不是数字时返回 ""
     */
    public static String sToTime(String seconds) {
        if (!isString(seconds)) {
            return "";
        }
        try {
            // For example, "\"125.7\"" loses its quotes, parses to 125.7, is cut down to 125 and
            // gives "02:05".
            return StringsecondToTime((long) Double.parseDouble(removeOuterQuotes(seconds)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 昵称：为空时显示 "匿名用户"，手机号中间四位用 * 代替
     */
    public static String getUserName(String nickName) {
        if (!isString(nickName)) {
            return "匿名用户";
        }
        // Only 11 digits starting with 1 are masked. For example, "13800001234" becomes
        // "138****1234", and any other nickname is shown as it is.
        if (nickName.matches("1\\d{10}")) {
            return nickName.substring(0, 3) + "****" + nickName.substring(7);
        }
        return nickName;
    }

    /**
     * text 中所有 match 出现处设为 color
     */
    public static SpannableStringBuilder setTextColor(String text, String match, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // An empty match would make indexOf find a match at every index and loop forever, so it
        // returns early with no spans.
        if (text == null || TextUtils.isEmpty(match)) {
            return builder;
        }
        int index = text.indexOf(match);
        while (index >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), index, index + match.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so overlapping matches are not coloured: "aaa"
            // with "aa" colours only the first two characters.
            index = text.indexOf(match, index + match.length());
        }
        return builder;
    }

    /**
     * 搜索结果里高亮搜索词，color 为空时用默认蓝色
     */
    public static void mateSearchTextColor(TextView textView, String searchText, String color) {
        mateSearchTextColor(false, textView, searchText, color);
    }

    /**
     * eachChar 为 true 时搜索词的每个字分别高亮，否则整词高亮
     */
    public static void mateSearchTextColor(boolean eachChar, TextView textView, String searchText, String color) {
        if (textView == null || TextUtils.isEmpty(searchText) || textView.getText() == null) {
            return;
        }
        // A non-blank color that parseColor cannot read throws IllegalArgumentException.
        int c = Color.parseColor(isString(color) ? color : DEFAULT_MATE_COLOR);
        // The text is taken through toString, so spans already on the view are replaced by the new
        // builder.
        String text = textView.getText().toString();
        if (!eachChar) {
            textView.setText(setTextColor(text, searchText, c));
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < text.length(); i++) {
            // Every character of the text that also appears anywhere in searchText is coloured.
            // For example, searching "新闻" colours each 新 and each 闻, even when they are not next
            // to each other.
            if (searchText.indexOf(text.charAt(i)) >= 0) {
                builder.setSpan(new ForegroundColorSpan(c), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
    }
}
