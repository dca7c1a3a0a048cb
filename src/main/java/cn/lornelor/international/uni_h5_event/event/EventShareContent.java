/*
 * Handler that converts the payload's string form into a ShareObj with the GSON helper and posts
 * it on the default EventBus; null data or a null conversion result posts nothing.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.bean.ShareObj;
import cn.lornelor.international.pysh.GSON;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 设置页面右上角分享的内容，页面收到后由分享按钮使用
 */
public class EventShareContent extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        if (data == null) {
            return null;
        }
        ShareObj shareObj = GSON.toObject(data.toString(), ShareObj.class);
        if (shareObj != null) {
            // The post reaches whatever subscribers are registered for ShareObj on the default
            // bus.
            EventBus.getDefault().post(shareObj);
        }
        return null;
    }
}
