/*
 * Parses the payload as a DistrictBean and posts it, wrapped in GetLocationEvent, on the default
 * EventBus so subscribers elsewhere in the app receive the chosen city. The bean is posted even
 * when it parsed to null, and nothing is returned to the page.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.bean.DistrictBean;
import cn.lornelor.international.event.GetLocationEvent;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventCheckCity extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        Gson gson = new Gson();
        DistrictBean result = gson.fromJson(eName.toString(), DistrictBean.class);

        EventBus.getDefault().post(new GetLocationEvent(result));
        return null;
    }
}
