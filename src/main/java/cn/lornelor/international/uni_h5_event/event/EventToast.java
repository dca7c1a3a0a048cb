/*
 * Handler that shows the payload's title as a tip through showTip, then returns null.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹出提示：{"title":"提示文字"}
 */
public class EventToast extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            // getString throws when title is missing, so malformed JSON or a missing title only
            // prints the stack trace and shows nothing.
            showTip(context, jsonObject.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
