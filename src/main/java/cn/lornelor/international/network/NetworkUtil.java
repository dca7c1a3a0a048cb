/*
 * Static helpers for Retrofit responses, request parameter maps and the device's connectivity
 * state. They keep no state of their own, so each call stands alone.
 */
package cn.lornelor.international.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.lornelor.international.util.MyStringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Response;

public class NetworkUtil {


    public static final String HTTP_TAG = "HTTP_TAG";


    /**
     * Returns the response body, or null when the response or its body is null.
     */
    public static <T> T getResponseRight(Class<T> tClass, Response<T> response) {
        T body = null;
        if (response == null || response.body() == null) {
            return body;
        }
        try {
            body = response.body();
        } catch (Exception e) {
            return body;
        }

        return body;
    }

    /**
     * Removes, in place and through the iterator, every entry whose value MyStringUtils.isString
     * rejects. A null value is first turned into the text "null" by String.valueOf.
     */
    private static void delNullValue(HashMap params) {
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            if (!MyStringUtils.isString(String.valueOf(next.getValue()))) {
                iterator.remove();
            }
        }
    }


    /**
     * 判断有无网络连接
     */
    public static boolean isNetworkAvailable(Context _context) {
        // Returns true only when an active network exists, reports itself connected and is in the
        // CONNECTED state. It returns false when there is no ConnectivityManager or no active
        // network.
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()
                    && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }


}
