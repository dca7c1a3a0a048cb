/*
 * Opens CheckDxqInfoActivity for a result with request code 117, so the result comes back to the
 * calling Activity under that code. A context that is not an Activity does nothing, and any
 * exception from the launch is swallowed. The payload is ignored and null is returned.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.lornelor.international.m_dxq.CheckDxqInfoActivity;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventDxqInfo extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(new Intent((Activity) context, CheckDxqInfoActivity.class), 117);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
