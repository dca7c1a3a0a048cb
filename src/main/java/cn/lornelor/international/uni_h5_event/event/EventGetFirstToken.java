/*
 * Hands back the access token, or an empty string when no user is logged in, without prompting for
 * login.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.pysh.SharePreferenceU;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 获取token，如果没有登录则直接返回空
 */
public class EventGetFirstToken extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object message, DCUniMPJSCallback callback, String eventName, String h5CallBackName) {
        String token = "";
        // With a WebView the token is the synchronous return value; otherwise it goes to the uni
        // callback and the method returns null.
        if (webView != null) {
            if (AppHelper.isLogined()) {
                token = SharePreferenceU.getAccess_token();
            }
            return token;
        } else {
            if (AppHelper.isLogined()) {
                token = SharePreferenceU.getAccess_token();
                callback.invoke(token);
            } else {
                callback.invoke("");
            }
        }
        return null;
    }
}
