/*
 * Reports the app environment: the message is "pre" when Constant.DEBUG is set and "www"
 * otherwise, wrapped in EventResultMsgBean and serialized by Gson.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.Constant;
import cn.lornelor.international.uni_h5_event.bean.EventResultMsgBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventAppEnv extends BaseEvent {

    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        EventResultMsgBean result = new EventResultMsgBean();
        if (Constant.DEBUG) {
            result.setMsg("pre");
        } else {
            result.setMsg("www");
        }
        // A WebView means the request came from an H5 page, so the reply goes through its named
        // callback. Without one, the reply goes to the mini-program callback, which must then be
        // non-null.
        if (webView != null) {
            h5ExecuteCallBack(webView, h5CallBack, new Gson().toJson(result));
        } else {
            uniCallBack.invoke(new Gson().toJson(result));
        }
        return null;
    }
}
