/*
 * Logs the user out by clearing the stored login state and then posting EventLogin("no") on the
 * default EventBus; clearing comes first, so subscribers already see the logged-out state.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.model.EventLogin;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 退出登录
 */
public class EventLogout extends BaseEvent {

    @Override
    public String eventHandle(Context context, WebView webView, Object obj, DCUniMPJSCallback callBack, String type, String h5CallbackName) {
        AppHelper.cleanLoginState();
        // 通知登录状态已变为未登录
        EventBus.getDefault().post(new EventLogin("no"));
        return null;
    }
}
