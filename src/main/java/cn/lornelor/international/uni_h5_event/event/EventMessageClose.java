/*
 * Closes the caller. With a WebView, it finishes the hosting Activity if the context is one;
 * without a WebView, it fetches the cached uni mini-program instance keyed by type and closes it.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.util.UniJumpUtil;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 关闭当前页面或小程序
 */
public class EventMessageClose extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object obj, DCUniMPJSCallback callBack, String type, String h5CallbackName) {
        if (webView != null) {
            if (context instanceof Activity){
                Activity activity = (Activity) context;
                activity.finish();
            }
        } else {
            try {
                // 关闭小程序
                IUniMP uniMP = UniJumpUtil.getUniMPCaches(type);
                if (uniMP != null) {
                    // 关闭这个小程序实例
                    uniMP.closeUniMP();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
