/*
 * Forwards an analytics event from the page to SensorsDataAPI. The payload gives an event name and
 * a props string, and props is parsed into a JSONObject before tracking. Nothing is reported back
 * and the handler returns null.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.uni_h5_event.bean.EventAppSensorsBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class EventAppSensors extends BaseEvent {

    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        try {
            Log.e("EventAppSensors", "data:" + eName.toString());
            Gson gson = new Gson();
            EventAppSensorsBean eventAppRouteBean = gson.fromJson(eName.toString(), EventAppSensorsBean.class);
            // Both name and props must be non-empty, otherwise the event is dropped without
            // tracking.
            if (TextUtils.isEmpty(eventAppRouteBean.getName()) || TextUtils.isEmpty(eventAppRouteBean.getProps())) {
            } else {

                // Props must be JSON object text such as {"page":"home"}. Anything else throws
                // JSONException, which the catch below swallows, so the event is not sent.
                JSONObject jsonObject = new JSONObject(eventAppRouteBean.getProps());
                SensorsDataAPI.sharedInstance().track(eventAppRouteBean.getName(), jsonObject);
            }
        } catch (JSONException e) {
        }
        return null;
    }
}
