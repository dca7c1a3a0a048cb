/*
 * Posts the hide-share setting on EventBus for subscribers and returns its hide value as the
 * synchronous result.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.bean.EventHideShareBean;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 是否隐藏分享按钮
 */
public class EventHideShare extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object message, DCUniMPJSCallback callback, String eventName, String h5CallBackName) {
        // An empty message makes Gson return null; then nothing is posted and null is returned.
        EventHideShareBean eventHideShareBean = new Gson().fromJson(message.toString(), EventHideShareBean.class);
        if (eventHideShareBean != null) {
            EventBus.getDefault().post(eventHideShareBean);
            return eventHideShareBean.isHide();
        } else {
            return null;
        }
    }
}
