/*
 * Stores search entries in the private preference file "my_search_lession" through a single shared
 * instance. Its static preferences handle and editor are set when that instance is first built.
 * Each set, remove and clear commits synchronously. getAll reads every value as a long and lists
 * the keys from largest value to smallest. saveList and getList store a list as one Gson JSON
 * string under a key and parse it back.
 */
package cn.lornelor.international.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchLessionSharedPrefs {
    private static final String STORE_FILE_NAME = "my_search_lession";
    /**
     * Built lazily by getSearchLessionSharedPrefs. The static preferences and editor below stay
     * unset until that first call, so every other method depends on it.
     */
    private static SearchLessionSharedPrefs searchLessionSharedPrefs;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    public static SearchLessionSharedPrefs getSearchLessionSharedPrefs
            (Context context) {
        if (null == searchLessionSharedPrefs) {
            searchLessionSharedPrefs = new SearchLessionSharedPrefs(context);
        }
        return searchLessionSharedPrefs;
    }

    private SearchLessionSharedPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences(STORE_FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Writing with commit blocks until stored, so a following getAll or getList already sees the
     * value.
     */
    public void set(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void set(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public List<String> getAll() {
        // Assumes every stored value is a Long. It returns null, not an empty list, when nothing
        // is stored.
        Map<String, Long> map = (Map<String, Long>) sharedPreferences.getAll();
        if (map != null && !map.isEmpty()) {
            Map<String, Long> tempMap = new LinkedHashMap<>();
            List<Map.Entry<String, Long>> list = new ArrayList<>(map.entrySet());
            // Entries are sorted largest value first, then copied into a LinkedHashMap so its key
            // order matches. For example, {x=3, y=7, z=1} becomes [y, x, z].
            Collections.sort(list, new MapValueComparator());
            for (Map.Entry<String, Long> entry : list) {
                tempMap.put(entry.getKey(), entry.getValue());
            }
            List<String> listAll = new ArrayList<>();
            for (String key : tempMap.keySet()) {
                listAll.add(key);
            }
            return listAll;
        } else {
            return null;
        }
    }

    private static class MapValueComparator implements Comparator<Map.Entry<String, Long>> {
        public int compare(Map.Entry<String, Long> me1, Map.Entry<String, Long> me2) {
            // Arguments are swapped relative to natural order, giving a descending sort.
            return me2.getValue().compareTo(me1.getValue());
        }
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }

    public boolean isEmpty() {
        Map<String, Long> map = (Map<String, Long>) sharedPreferences.getAll();
        return map.isEmpty();
    }

    public <T> void saveList(String key, List<T> list) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<T>>() {}.getType();
        String json = gson.toJson(list, type);
        set(key, json);
    }

    /**
     * 获取保存List
     */
    public <T> List<T> getList(String key, Class<T> clazz) {
        List<T> lst = null;
        try {
            // If the key is absent the json is null and Gson returns null. Parse failures are
            // printed and also return null.
            String json = sharedPreferences.getString(key, null);
            Gson gson = new Gson();
            lst = gson.fromJson(json, new ParameterizedTypeImpl(List.class, new Class[]{clazz}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }

}
