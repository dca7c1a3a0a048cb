/*
 * Posts a HotlineDraftChangeEvent on the default EventBus and leaves the save itself to that
 * event's subscribers. The payload and both callbacks go unused, and the page gets no reply.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.event.HotlineDraftChangeEvent;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 强制保存热线草稿
 */
public class EventSaveDraft extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        EventBus.getDefault().post(new HotlineDraftChangeEvent());
        return null;
    }
}
