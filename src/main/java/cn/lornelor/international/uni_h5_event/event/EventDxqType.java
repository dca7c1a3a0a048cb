/*
 * Opens CheckDxqTypeActivity for a result with request code 116, returned to the calling Activity
 * under that code. A non-Activity context launches nothing, and any exception from the launch is
 * swallowed. The payload is unused and the handler returns null.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.lornelor.international.m_dxq.CheckDxqTypeActivity;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventDxqType extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(new Intent((Activity) context, CheckDxqTypeActivity.class), 116);
            }
        } catch (Exception e) {
        }

        return null;
    }
}
