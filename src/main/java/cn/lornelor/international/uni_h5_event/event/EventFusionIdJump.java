/*
 * Opens a native page for an id or name sent by the H5 page, choosing the target by which fields
 * the JSON message carries, and never replies.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.bean.EventFusionIdJumpBean;
import cn.lornelor.international.utils.DxhUtils;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 点号id原生跳转
 */
public class EventFusionIdJump extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object message, DCUniMPJSCallback callback, String eventName, String h5CallBackName) {
        // Choice order is dxnumId first, then fusionId (with name when present), then name alone;
        // a message with none of them does nothing.
        EventFusionIdJumpBean eventFusionIdJumpBean = new Gson().fromJson(message.toString(), EventFusionIdJumpBean.class);
        if (eventFusionIdJumpBean != null) {
            // 15位点号id传入
            if (!TextUtils.isEmpty(eventFusionIdJumpBean.getDxnumId())) {
                // A non-empty dxnumId wins even when fusionId and name are also set.
                DxhUtils.jumpPersonalDxh(context,eventFusionIdJumpBean.getDxnumId());
            } else if (!TextUtils.isEmpty(eventFusionIdJumpBean.getFusionId())) {
                // id传入
                if (!TextUtils.isEmpty(eventFusionIdJumpBean.getName())) {
                    // With both fusionId and name, the name-and-id jump is used instead of the
                    // id-only one.
                    DxhUtils.jumpNameToOriginActivity(context,eventFusionIdJumpBean.getName(),eventFusionIdJumpBean.getFusionId());
                } else {
                    DxhUtils.jumpIdToOriginActivity(context,eventFusionIdJumpBean.getFusionId());
                }
            } else if (!TextUtils.isEmpty(eventFusionIdJumpBean.getName())) {
                // name传入
                DxhUtils.jumpNameToOriginActivity(context,eventFusionIdJumpBean.getName());
            }
        }
        return null;
    }

}
