/*
 * Posts a HomeTabClickEvent with the payload's index read as an int, so both 3 and "3" give 3.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import cn.lornelor.international.event.HomeTabClickEvent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 选择tabbar 页面的哪一个
 */
public class EventSelectTabbarIndex extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject tabInfoJson = jsonParser.parse(data.toString()).getAsJsonObject();
            int index = tabInfoJson.get("index").getAsInt();
            EventBus.getDefault().post(new HomeTabClickEvent(index));
        }catch (Exception e){
            Log.e("EventSelectTabbarIndex", "error is:" + e.toString());
        }
        return null;
    }
}
