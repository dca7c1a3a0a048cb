/*
 * Edits a JSON object held as text by parsing it with org.json and serialising it again.
 */
package cn.lornelor.international.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 文本的小工具
 */
public class JsonUtils {

    /**
     * 给 json 对象文本加（或替换）一个字段；json 不合法时原样返回
     */
    public static String addJsonElem(String json, String key, Object value) {
        try {
            JSONObject object = new JSONObject(json);
            // put overwrites an existing key; text that is not an object, such as an array, fails
            // to parse and comes back unchanged.
            object.put(key, value);
            return object.toString();
        } catch (JSONException e) {
            return json;
        }
    }
}
