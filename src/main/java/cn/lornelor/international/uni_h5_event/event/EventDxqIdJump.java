/*
 * Opens DxqDetailActivity for the id carried in the payload, parsed as EventFusionIdJumpBean, and
 * passes the id under EXTRA. A null payload, a null parse result or an empty id does nothing. The
 * handler returns null on every path.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.lornelor.international.m_dxq.DxqDetailActivity;
import cn.lornelor.international.uni_h5_event.bean.EventFusionIdJumpBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventDxqIdJump extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        if (eName == null) {
            return null;
        }
        EventFusionIdJumpBean eventAlertBean = new Gson().fromJson(eName.toString(), EventFusionIdJumpBean.class);
        if (eventAlertBean != null && !TextUtils.isEmpty(eventAlertBean.getDxqId())) {
            Intent intent = new Intent(context, DxqDetailActivity.class);
            intent.putExtra("EXTRA", eventAlertBean.getDxqId());
            context.startActivity(intent);
        }
        return null;
    }
}
