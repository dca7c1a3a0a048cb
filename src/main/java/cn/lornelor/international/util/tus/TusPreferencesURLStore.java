/*
 * Implements TusURLStore on an Android SharedPreferences file, with each fingerprint as the key
 * and the upload URL's string form as its value.
 */
package cn.lornelor.international.util.tus;

import android.content.SharedPreferences;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 上传地址存在 SharedPreferences 里，key 为文件指纹
 */
public class TusPreferencesURLStore implements TusURLStore {

    private SharedPreferences preferences;

    public TusPreferencesURLStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void set(String fingerprint, URL url) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the value immediately.
        preferences.edit().putString(fingerprint, url.toString()).apply();
    }

    @Override
    public URL get(String fingerprint) {
        String url = preferences.getString(fingerprint, null);
        if (url == null) {
            return null;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            // 存的地址不可用，当作没有
            remove(fingerprint);
            return null;
        }
    }

    @Override
    public void remove(String fingerprint) {
        preferences.edit().remove(fingerprint).apply();
    }
}
