/*
 * Parses the payload's text as an AdsBean with Gson and hands it to AdsUtils.jumpToAds along with
 * a new loading dialog. When parsing yields null, as Gson does for an empty string, a failure
 * toast is shown instead. The handler returns null.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.model.mybeans.AdsBean;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.widgets.LoadingDialog;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventAdJump extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        Gson gson = new Gson();
        AdsBean adsBean = gson.fromJson(eName.toString(), AdsBean.class);
        if (adsBean != null) {
            AdsUtils.jumpToAds(new LoadingDialog(context), adsBean, null, context);
        } else {
            showTip(context, "跳转失败!");
        }

        return null;
    }
}
