/*
 * Hands back the logged-in user's id, or an empty string when no one is logged in, without
 * prompting for login.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.pysh.SharePreferenceU;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 获取用户id，如果没有登录则直接反回空
 */
public class EventGetUserId extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object message, DCUniMPJSCallback callback, String eventName, String h5CallBackName) {
        String userId = "";
        // A WebView caller gets the id as the return value; a uni caller gets it through the
        // callback while the method returns null.
        if (webView != null) {
            if (AppHelper.isLogined()) {
                userId = SharePreferenceU.getUserId();
            }
            return userId;
        } else {
            if (AppHelper.isLogined()) {
                userId = SharePreferenceU.getUserId();
                callback.invoke(userId);
            } else {
                callback.invoke("");
            }
        }
        return null;
    }
}
