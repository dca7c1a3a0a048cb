/*
 * Parses a gesture setting from the payload and posts the bean itself on the default EventBus for
 * subscribers to apply. It returns isDisable as "true" or "false". A null parse result posts
 * nothing and returns null.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.bean.EventDisableGestureBackForwardBean;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventDisableGestureBackForward extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        EventDisableGestureBackForwardBean eventDisableGestureBackForwardBean = new Gson().fromJson(eName.toString(), EventDisableGestureBackForwardBean.class);
        if(eventDisableGestureBackForwardBean != null){
            EventBus.getDefault().post(eventDisableGestureBackForwardBean);
            return String.valueOf(eventDisableGestureBackForwardBean.isDisable());
        }
        return null;
    }
}
