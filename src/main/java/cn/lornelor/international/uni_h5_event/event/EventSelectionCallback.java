/*
 * Forwards a page's selection result by posting the parsed EventSelectionCallbackBean itself on
 * the default EventBus, where subscribers for that bean type receive it. Nothing is posted when
 * data is null or when Gson maps the payload to null, as it does for an empty string.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.bean.EventSelectionCallbackBean;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventSelectionCallback extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        if (data == null){
            return null;
        }
        Log.d("asdfefq", data.toString());
        Gson gson = new Gson();
        EventSelectionCallbackBean eventSelectionCallbackBean = gson.fromJson(data.toString(), EventSelectionCallbackBean.class);
        if (eventSelectionCallbackBean == null){
            return null;
        }
        EventBus.getDefault().post(eventSelectionCallbackBean);
        return null;
    }
}
