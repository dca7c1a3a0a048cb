/*
 * Posts a NewsTabClickEvent that carries the payload's columnId as a string; a numeric 12 and a
 * string "12" both become "12".
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import cn.lornelor.international.event.NewsTabClickEvent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 选择首页哪一个分类栏目
 */
public class EventSelectColumn extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject tabInfoJson = jsonParser.parse(data.toString()).getAsJsonObject();
            String index = tabInfoJson.get("columnId").getAsString();
            EventBus.getDefault().post(new NewsTabClickEvent(index));
        }catch (Exception e){
            Log.e("EventSelectColumn", "error is:" + e.toString());
        }
        return null;
    }
}
