/*
 * Handles the H5 input-box click by posting a new EventInputBoxClickCallbackBean on the default
 * EventBus; it ignores every argument and sends no reply to the page.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.bean.EventInputBoxClickCallbackBean;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventInputBoxClickCallback extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object obj, DCUniMPJSCallback callBack, String type, String h5CallbackName) {
        EventBus.getDefault().post(new EventInputBoxClickCallbackBean());
        return null;
    }
}
