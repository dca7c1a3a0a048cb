/*
 * Handler that reads corpId and url from the JSON payload and sends a WeChat
 * open-customer-service-chat request through an IWXAPI created for the given context; it returns
 * null.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开微信客服：{"corpId":"企业ID","url":"客服链接"}
 */
public class EventWxCustomerService extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            // Both keys are required: getString throws when either is missing, so the failure tip
            // appears and nothing is sent.
            req.corpId = jsonObject.getString("corpId");
            req.url = jsonObject.getString("url");
            api.sendReq(req);
        } catch (JSONException e) {
            showTip(context, "打开客服失败");
        }
        return null;
    }
}
