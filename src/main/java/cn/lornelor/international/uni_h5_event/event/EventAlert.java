/*
 * Opens EventAlertActivity with the alert settings parsed from the payload's JSON text. A null
 * payload or a null parse result ends the handler silently, so the user sees nothing. Every path
 * returns null.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.activity.EventAlertActivity;
import cn.lornelor.international.uni_h5_event.bean.EventAlertBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventAlert extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        // Checked before toString, which would throw on null.
        if (eName == null) {
            return null;
        }
        Gson gson = new Gson();
        EventAlertBean eventAlertBean = gson.fromJson(eName.toString(), EventAlertBean.class);
        if (eventAlertBean == null) {
            return null;
        }
        EventAlertActivity.jumpPage(context, eventAlertBean);
        return null;
    }
}
