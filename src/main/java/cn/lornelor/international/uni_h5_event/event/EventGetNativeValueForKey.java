/*
 * Accepts the key lookup event but does nothing with it: no reply is sent and the return value is
 * always null.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventGetNativeValueForKey extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object message, DCUniMPJSCallback callback, String eventName, String h5CallBackName) {
        return null;
    }
}
