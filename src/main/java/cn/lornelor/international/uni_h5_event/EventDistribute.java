/*
 * Routes a named event from either an H5 WebView or a uni mini-program to a handler built by
 * EventFactory, and returns whatever that handler's eventHandle returns, or null when no handler
 * matches the name. The six-argument distribute does the work, and the two shorter overloads fill
 * in a null WebView or a null callback and common id. A non-null WebView selects the H5 path,
 * where the JS callback name is read from a JSON string param. Otherwise the mini-program callback
 * and commonEventId are passed through unchanged.
 */
package cn.lornelor.international.uni_h5_event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.uni_h5_event.event.BaseEvent;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * event分发器
 */
public class EventDistribute {
    public String distribute(Context mContext, String eventName, Object param, DCUniMPJSCallback callback,String commonEventId) {
        return distribute(mContext, null, eventName, param, callback,commonEventId);
    }

    public String distribute(Context mContext, WebView mWebView, String eventName, Object param) {
        return distribute(mContext, mWebView, eventName, param, null,null);
    }

    /**
     * Each call passes eventHandle only one reply channel: on the WebView path the callback and
     * commonEventId are dropped in favour of the parsed eventId, and on the other path eventId is
     * null.
     */
    public String distribute(Context mContext, WebView mWebView, String eventName, Object param, DCUniMPJSCallback callback,String commonEventId) {
        BaseEvent event = EventFactory.createEvent(eventName);
        if (event != null) {
            if (mWebView != null) {
                String eventId = getH5CallBackName(param);
                Log.e("数据1","66"+GSON.toJson(param));
                Log.e("数据2","66"+GSON.toJson(eventId));
                return event.eventHandle(mContext, mWebView, param, null, null, eventId);
            } else {
                Log.e("数据1","66"+GSON.toJson(param));
                return event.eventHandle(mContext, null, param, callback, commonEventId, null);
            }
        }
        return null;
    }

    /**
     * Reads the "callback" field of a JSON-string param, so {"callback":"cb1"} gives "cb1". A
     * non-String param, an empty string, invalid JSON or a missing key all give null, because
     * getString throws JSONException when the key is absent.
     */
    private String getH5CallBackName(Object param) {
        if (param instanceof String) {
            String json = (String) param;
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    return jsonObject.getString("callback");
                } catch (JSONException e) {
                    return null;
                }
            }
        }
        return null;
    }

}
