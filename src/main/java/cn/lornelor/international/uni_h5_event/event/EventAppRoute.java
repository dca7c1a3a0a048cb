/*
 * Routes to an in-app page named by the payload's url through IntentUtil.appRouteJump, passing the
 * share URL too when one is present. A null parse result or an empty url shows a failure toast and
 * jumps nowhere.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.bean.EventAppRouteBean;
import cn.lornelor.international.util.IntentUtil;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventAppRoute extends BaseEvent {

    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        Gson gson = new Gson();
        EventAppRouteBean eventAppRouteBean = gson.fromJson(eName.toString(), EventAppRouteBean.class);
        if (eventAppRouteBean == null || TextUtils.isEmpty(eventAppRouteBean.getUrl())) {
            showTip(context, "跳转失败!");
        } else {
            // The overload is picked by shareUrl: a non-empty value uses the three-argument form,
            // otherwise only the url is passed.
            if (!TextUtils.isEmpty(eventAppRouteBean.getShareUrl())){
                IntentUtil.appRouteJump(context, eventAppRouteBean.getUrl(),eventAppRouteBean.getShareUrl());
            }else {
                IntentUtil.appRouteJump(context, eventAppRouteBean.getUrl());
            }
        }
        return null;
    }

}
