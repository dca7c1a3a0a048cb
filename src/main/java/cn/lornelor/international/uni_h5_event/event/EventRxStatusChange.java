/*
 * Posts a TrackChangeEvent on the default EventBus each time the page raises this event. The
 * payload and both callbacks are ignored, and the page gets no reply.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.event.TrackChangeEvent;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventRxStatusChange extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        EventBus.getDefault().post(new TrackChangeEvent());
        return null;
    }
}
