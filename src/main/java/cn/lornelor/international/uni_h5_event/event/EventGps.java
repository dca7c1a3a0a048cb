/*
 * Passes the stored GPS location text to the caller, or the literal string "null" when none is
 * stored.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.lornelor.international.pysh.SharePreferenceU;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventGps extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object message, DCUniMPJSCallback callback, String eventName, String h5CallBackName) {
        if (webView != null) {
            // Empty and null stored values both map to the text "null", so the caller never
            // receives an empty string. The stored value is read again for the reply.
            if (TextUtils.isEmpty(SharePreferenceU.getLocationGPSMsg())) {
                h5ExecuteCallBack(webView, h5CallBackName, "null");
            } else {
                h5ExecuteCallBack(webView, h5CallBackName, SharePreferenceU.getLocationGPSMsg());
            }
        } else {
            if (TextUtils.isEmpty(SharePreferenceU.getLocationGPSMsg())) {
                callback.invoke("null");
            } else {
                callback.invoke(SharePreferenceU.getLocationGPSMsg());
            }
        }


        return null;
    }
}
