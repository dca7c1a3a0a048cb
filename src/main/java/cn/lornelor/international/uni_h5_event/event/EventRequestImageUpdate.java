/*
 * Passes an image update request on to EventRequestImageUpdateActivity, giving it the payload as a
 * string and telling it where the answer should go. That is the page callback name for a WebView
 * host, or the uni callback otherwise. Null data is ignored.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.activity.EventRequestImageUpdateActivity;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventRequestImageUpdate extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        if (data == null){
            return null;
        }
        if (webView != null) {
            EventRequestImageUpdateActivity.jumpPage(context,data.toString(), h5CallBackName);
        } else {
            EventRequestImageUpdateActivity.jumpPage(context,data.toString(), uniCallBack);
        }
        return null;
    }
}
