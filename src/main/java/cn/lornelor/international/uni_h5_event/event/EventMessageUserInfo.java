/*
 * Answers the page's request for the stored user id, read from the "global_prefers" preferences
 * under USER_ID. A WebView host gets the answer through h5ExecuteCallBack with the named page
 * callback, and any other host gets it through the uni callback. In both cases an absent or empty
 * id is sent as the literal string "null".
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebView;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventMessageUserInfo extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        // MODE_MULTI_PROCESS asks Android to reload the file if another process of the app has
        // changed it since it was last loaded.
        SharedPreferences sharedPreferences = context.getSharedPreferences("global_prefers", Context.MODE_MULTI_PROCESS);
        if (webView != null) {
            if (TextUtils.isEmpty(sharedPreferences.getString("USER_ID", ""))) {
                h5ExecuteCallBack(webView, h5CallBackName, "null");
            } else {
                h5ExecuteCallBack(webView, h5CallBackName, sharedPreferences.getString("USER_ID", ""));
            }
        } else {
            if (TextUtils.isEmpty(sharedPreferences.getString("USER_ID", ""))) {
                uniCallBack.invoke("null");
            } else {
                uniCallBack.invoke(sharedPreferences.getString("USER_ID", ""));
            }
        }
        // The id reaches the page only through the callbacks above, so the return value carries
        // nothing.
        return null;
    }
}
