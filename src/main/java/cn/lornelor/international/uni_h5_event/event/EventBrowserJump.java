/*
 * Opens the payload's url with an ACTION_VIEW intent, leaving the system to choose which app
 * handles it.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.bean.EventBrowserJumpBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventBrowserJump extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        EventBrowserJumpBean eventBrowserJumpBean = new Gson().fromJson(eName.toString(), EventBrowserJumpBean.class);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // No MIME type is set, so the system resolves the target from the URI alone, for example
        // its scheme.
        intent.setData(Uri.parse(eventBrowserJumpBean.getUrl()));
        context.startActivity(intent);
        return null;
    }
}
