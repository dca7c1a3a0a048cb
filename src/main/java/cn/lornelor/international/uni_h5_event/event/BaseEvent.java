/*
 * Shared base for the event handlers: each subclass reads a payload in eventHandle and acts on it.
 * The helpers run a named JavaScript callback in a WebView or show a short toast.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import cn.lornelor.international.m_common.utils.AlertUtils;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public abstract class BaseEvent {
    void h5ExecuteCallBack(WebView webView, String h5CallBack, String result) {
        if (!TextUtils.isEmpty(h5CallBack)) {
            // For example, callback onEnv with result {"msg":"pre"} loads
            // javascript:onEnv('{"msg":"pre"}'). An empty callback name skips the call.
            webView.loadUrl("javascript:" + h5CallBack + "('" + result + "')");
        }
    }

    void showTip(Context context, String tip) {
        AlertUtils.getsingleton().makeText(context, tip, Toast.LENGTH_SHORT).show();
    }

    public abstract String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack);
}
