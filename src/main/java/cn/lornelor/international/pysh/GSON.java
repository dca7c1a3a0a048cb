package cn.lornelor.international.pysh;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 全局共用的 Gson：json 串与对象、列表互转
 */
public class GSON {

    private static final Gson gson = new Gson();

    /**
     * json 串转对象，json 为空时返回 null，格式不对时抛出 JsonSyntaxException
     */
    public static <T> T toObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * json 数组转列表，type 由 TypeToken 给出
     */
    public static <T> List<T> toList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * 对象转 json 串
     */
    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
