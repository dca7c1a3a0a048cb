/*
 * Sends the current access token to the H5 page or the uni-app caller, or starts a login when a
 * token is required and the user is logged out. needLogin is parsed from the payload first. The
 * WebView branch then answers by calling the page's JavaScript sendVoteToken, and the other branch
 * answers through the uni-app callback or a login broadcast.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.uni_h5_event.bean.EventGetTokenBean;
import cn.lornelor.international.uni_h5_event.bean.H5CallBackNameBean;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 发送登录凭证
 */
public class EventMessageLogin extends BaseEvent {

    @Override
    public String eventHandle(Context context, WebView webView, Object obj, DCUniMPJSCallback callBack, String type, String h5CallbackName) {
        // 登录态 “true”需要token  “false”或“0”不需要token
        boolean needLogin = true;
        if (obj != null) {
            Gson gson = new Gson();
            EventGetTokenBean token = gson.fromJson(obj.toString(), EventGetTokenBean.class);
            if (token != null) {
                // Only the exact strings "false" and "0" lift the login requirement; a null
                // payload, a missing field or any other value keeps it.
                if ("false".equals(token.getNeedLogin()) || "0".equals(token.getNeedLogin())) {
                    needLogin = false;
                }
            }
        }

        if (webView != null) {
            if (needLogin) {
                if (AppHelper.isLogined()) {
                    webView.loadUrl("javascript:sendVoteToken(" + "\"" + SharePreferenceU.getAccess_token() + "\")");
                } else {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        // The callback name is posted before the jump to login, so a subscriber
                        // can call sendVoteToken once login ends; with a non-Activity context
                        // nothing happens at all.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 跳登录
                                // 保存H5方法名称
                                H5CallBackNameBean h5CallBackNameBean = new H5CallBackNameBean();
                                h5CallBackNameBean.setH5CallBackName("sendVoteToken");
                                EventBus.getDefault().post(h5CallBackNameBean);
                                AppHelper.jumpLogin(context);
                            }
                        });
                    }
                }
            } else {
                if (AppHelper.isLogined()) {
                    webView.loadUrl("javascript:sendVoteToken(" + "\"" + SharePreferenceU.getAccess_token() + "\")");
                } else {
                    // When no token is required and nobody is logged in, the page gets
                    // sendVoteToken("") instead of a login prompt, for example for the payload
                    // {"needLogin":"0"}.
                    webView.loadUrl("javascript:sendVoteToken(" + "\"" + "\"" + ")");
                }
            }
        } else {
            if (needLogin) {

                if (AppHelper.isLogined()) {
                    callBack.invoke(SharePreferenceU.getAccess_token());
                } else {
                    // 未登录则发送登录广播
                    Intent intent = new Intent();
                    intent.setAction("uni_event");
                    intent.putExtra("uni_event_type","login");
                    // 发送 一条无序的广播
                    context.sendBroadcast(intent);
                }

            } else {
                if (AppHelper.isLogined()) {
                    callBack.invoke(SharePreferenceU.getAccess_token());
                } else {
                    callBack.invoke("");
                }
            }
        }
        return null;
    }
}
