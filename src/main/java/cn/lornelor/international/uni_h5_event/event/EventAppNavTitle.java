/*
 * Parses the payload as EventAppNavTitleBean and returns its title as the handler's result, so the
 * title reaches the caller through the return value rather than a callback. A null parse result
 * returns null.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.bean.EventAppNavTitleBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventAppNavTitle extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        Gson gson = new Gson();
        EventAppNavTitleBean bean = gson.fromJson(eName.toString(), EventAppNavTitleBean.class);
        if (bean != null) {
            return bean.getTitle();
        }

        return null;
    }
}
