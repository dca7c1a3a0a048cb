/*
 * Handler that reads userName and an optional path from the JSON payload, builds a WeChat
 * launch-mini-program request for the release build, and sends it through an IWXAPI created for
 * the given context. Malformed JSON or a missing userName shows a failure tip instead; it always
 * returns null.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.util.MyStringUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开微信小程序：{"userName":"小程序原始id","path":"页面路径"}
 */
public class EventWxAppJump extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = jsonObject.getString("userName"); // 填小程序原始id
            String path = jsonObject.optString("path");
            // optString yields an empty string when path is absent; the request's path is set only
            // when MyStringUtils.isString accepts the value.
            if (MyStringUtils.isString(path)) {
                req.path = path;
            }
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } catch (JSONException e) {
            showTip(context, "跳转小程序失败");
        }
        return null;
    }
}
