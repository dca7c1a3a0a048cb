/*
 * Returns the access token and, unless the message turns it off, starts login when no user is
 * logged in. The needLogin flag is parsed first. The WebView path then answers by return value and
 * the uni path by callback.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.uni_h5_event.bean.EventGetTokenBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 获取token，如果没有登录则会弹出登录界面
 */
public class EventGetToken extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object message, DCUniMPJSCallback callback, String eventName, String h5CallBackName) {
        // Prompting is the default. Only needLogin "false" or "0" turns it off, so a null message,
        // a null bean or a missing field keeps it on.
        boolean isNeedLogin = true;
        if (message != null) {
            //是否需要弹出登录界面
            EventGetTokenBean eventGetTokenBean = new Gson().fromJson(message.toString(), EventGetTokenBean.class);
            if (eventGetTokenBean != null) {
                isNeedLogin = !("false".equals(eventGetTokenBean.getNeedLogin())||"0".equals(eventGetTokenBean.getNeedLogin()));
            }
        }
        if (webView != null) {
            if (AppHelper.isLogined()) {
                //已经登录
                return SharePreferenceU.getAccess_token();
            } else {
                // Login is only started when context is an Activity. The jump runs on that
                // activity's UI thread, and "" is returned at once without waiting for the login.
                if (isNeedLogin&& (context instanceof Activity)) {
                    //没有登录
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppHelper.jumpLogin(context);
                        }
                    });
                }
                return "";
            }
        } else {
            // On the uni path the callback gets "" before the login broadcast goes out, so a later
            // login does not answer this request.
            if (AppHelper.isLogined()) {
                //已经登录
                callback.invoke(SharePreferenceU.getAccess_token());
            } else {
                //没有登录
                callback.invoke("");
                if (isNeedLogin) {
                    Intent intent = new Intent();
                    intent.setAction("uni_event");
                    intent.putExtra("uni_event_type", "login");
                    context.sendBroadcast(intent);
                }
            }
        }
        return null;
    }


}
