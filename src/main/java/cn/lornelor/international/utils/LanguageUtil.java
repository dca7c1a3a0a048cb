/*
 * Returns the language code of the first locale in the app's resource configuration, or of the JVM
 * default locale.
 */
package cn.lornelor.international.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * 应用当前使用的语言
 */
public class LanguageUtil {

    /**
     * 语言代码，如 "zh"、"en"
     */
    public static String getAppLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;
        // From API 24 the configuration holds a locale list whose first entry is the one resources
        // use; older versions have a single field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        // This guard ensures getLanguage is never called on null.
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.getLanguage();
    }
}
