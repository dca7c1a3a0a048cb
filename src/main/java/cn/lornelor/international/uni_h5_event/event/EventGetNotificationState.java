/*
 * Reports whether the app may show notifications to the H5 callback, as JSON such as
 * {"open":true}.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 获取是否允许应用接收通知
 */
public class EventGetNotificationState extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object message, DCUniMPJSCallback callback, String eventName, String h5CallBackName) {
        boolean isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        // Only the H5 callback path is used; the uni callback is never invoked.
        h5ExecuteCallBack(webView,h5CallBackName,"{\"open\":"+isOpened+"}");
        return null;
    }
}
