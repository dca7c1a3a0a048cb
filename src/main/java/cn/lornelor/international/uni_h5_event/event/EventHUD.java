/*
 * Opens EventHUDActivity with the settings parsed from the message, and sends no reply.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.activity.EventHUDActivity;
import cn.lornelor.international.uni_h5_event.bean.EventHUDBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventHUD extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object message, DCUniMPJSCallback callback, String eventName, String h5CallBackName) {
        // A null message, or one Gson reads as null such as empty text, opens nothing.
        if (message == null) {
            return null;
        }
        EventHUDBean eventHUDBean = new Gson().fromJson(message.toString(),EventHUDBean.class);
        if (eventHUDBean != null) {
            EventHUDActivity.jumpPage(context,eventHUDBean);
        }
        return null;
    }
}
