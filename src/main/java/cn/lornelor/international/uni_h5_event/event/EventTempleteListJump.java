/*
 * Handler that parses the payload with Gson into an EventTempleteListJumpBean and passes its
 * schemeId and the context to TempleteActivity.jumpPage. Null data or a null parse result does
 * nothing, and the method always returns null.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.activity.TempleteActivity;
import cn.lornelor.international.uni_h5_event.bean.EventTempleteListJumpBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 跳转到模板列表页
 */
public class EventTempleteListJump extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        if (data == null) {
            return null;
        }
        EventTempleteListJumpBean bean = new Gson().fromJson(data.toString(), EventTempleteListJumpBean.class);
        if (bean != null) {
            TempleteActivity.jumpPage(context, bean.getSchemeId());
        }
        return null;
    }
}
