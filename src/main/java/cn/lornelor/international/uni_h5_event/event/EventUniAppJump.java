/*
 * Handler that parses the payload with Gson into an EventUniAppJumpBean and passes its wgtId and
 * redirectPath to UniJumpUtil.customJump; it always returns null.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.bean.EventUniAppJumpBean;
import cn.lornelor.international.util.UniJumpUtil;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 打开uni小程序
 */
public class EventUniAppJump extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        if (data == null) {
            return null;
        }
        EventUniAppJumpBean bean = new Gson().fromJson(data.toString(), EventUniAppJumpBean.class);
        // customJump takes an Activity, so a null bean or a non-Activity context, such as the
        // application context, opens nothing.
        if (bean != null && context instanceof Activity) {
            UniJumpUtil.customJump((Activity) context, bean.getWgtId(), bean.getRedirectPath());
        }
        return null;
    }
}
