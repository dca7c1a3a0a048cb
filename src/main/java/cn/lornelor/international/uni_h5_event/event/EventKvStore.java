/*
 * Gives the page a small string key-value store backed by SharedPreferences. The payload's status
 * picks the action: "0" reads, "1" writes and "2" deletes. The action applies to the key inside
 * the preferences file named by cache, or "default" when cache is empty. A result bean goes back
 * through the WebView callback or the uni-app callback.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.bean.EventKvStoreBean;
import cn.lornelor.international.uni_h5_event.bean.EventResultMsgBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventKvStore extends BaseEvent {

    @Override
    public String eventHandle(Context context, WebView webView, Object obj, DCUniMPJSCallback callBack, String type, String h5CallbackName) {
        if (obj == null) {
            return null;
        }
        Gson gson = new Gson();
        EventKvStoreBean eventKvStoreBean = gson.fromJson(obj.toString(), EventKvStoreBean.class);
        // Without both status and key, the request is dropped and no reply is sent.
        if (eventKvStoreBean != null && !TextUtils.isEmpty(eventKvStoreBean.getStatus()) && !TextUtils.isEmpty(eventKvStoreBean.getKey())) {
            String cacheName = "default";
            if (!TextUtils.isEmpty(eventKvStoreBean.getCache())) {
                cacheName = eventKvStoreBean.getCache();
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();

            EventResultMsgBean resultMsgBean = new EventResultMsgBean();
            if ("0".equals(eventKvStoreBean.getStatus())) {
                // 取值
                String value = sharedPreferences.getString(eventKvStoreBean.getKey(), "");
                resultMsgBean.setMsg(value);
            } else if ("1".equals(eventKvStoreBean.getStatus())) {
                // 存值
                if (!TextUtils.isEmpty(eventKvStoreBean.getValue())) {
                    resultMsgBean.setMsg("写入");
                    edit.putString(eventKvStoreBean.getKey(), eventKvStoreBean.getValue());
                    // apply updates the in-memory map at once and writes to disk in the
                    // background, so a read right after this sees the new value.
                    edit.apply();
                }
            } else if ("2".equals(eventKvStoreBean.getStatus())) {
                // 删除
                resultMsgBean.setMsg("删除");
                edit.remove(eventKvStoreBean.getKey());
                edit.apply();
            }
            if (webView != null) {
                h5ExecuteCallBack(webView, h5CallbackName, gson.toJson(resultMsgBean));
            } else {
                callBack.invoke(gson.toJson(resultMsgBean));
            }
        }
        return null;
    }
}
