/*
 * Converts Chinese text to pinyin one code point at a time through an ICU transliterator built on
 * first use, copying every non-Han code point unchanged. Both public methods walk the string by
 * code point and ask the synchronized toPinyin for each one.
 */
package cn.lornelor.international.utils;

import android.os.Build;

/**
 * 汉字转拼音（系统 ICU 的 Han-Latin），逐字转换，非汉字原样保留。
 * Android 10 以下没有 android.icu.text.Transliterator，原文返回。
 */
public class TextPinyinUtil {

    /**
     * volatile lets threads that skip the locked block see a fully built instance.
     */
    private static volatile TextPinyinUtil instance;

    /**
     * Typed Object and cast only after the API 29 check, so the ICU class is used only where it
     * exists; stays null until the first Han character is converted.
     */
    private Object transliterator;

    private TextPinyinUtil() {
    }

    public static TextPinyinUtil getInstance() {
        if (instance == null) {
            synchronized (TextPinyinUtil.class) {
                if (instance == null) {
                    instance = new TextPinyinUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 一个汉字的拼音（不带声调，小写）；不是汉字或无法转换时返回 null
     */
    private synchronized String toPinyin(int codePoint) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || Character.UnicodeScript.of(codePoint) != Character.UnicodeScript.HAN) {
            return null;
        }
        if (transliterator == null) {
            // Latin-ASCII drops the tone marks and Lower lowercases, so 郑 becomes zheng.
            transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        String pinyin = ((android.icu.text.Transliterator) transliterator)
                .transliterate(new String(Character.toChars(codePoint))).trim();
        // An empty result counts as no conversion, so the caller copies the original character.
        return pinyin.length() == 0 ? null : pinyin;
    }

    /**
     * 全拼，如 "郑州" -> "zhengzhou"
     */
    public String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String pinyin = toPinyin(cp);
            if (pinyin != null) {
                sb.append(pinyin);
            } else {
                sb.appendCodePoint(cp);
            }
            // charCount steps over both halves of a surrogate pair, so Han characters outside the
            // BMP are converted whole.
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /**
     * 每个字的拼音首字母大写，如 "郑州" -> "ZhengZhou"
     */
    public String getPinyinCapital(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String pinyin = toPinyin(cp);
            if (pinyin != null) {
                // Only each syllable's first letter is raised: "a郑" becomes "aZheng", and non-Han
                // characters keep their case.
                sb.append(Character.toUpperCase(pinyin.charAt(0))).append(pinyin.substring(1));
            } else {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
