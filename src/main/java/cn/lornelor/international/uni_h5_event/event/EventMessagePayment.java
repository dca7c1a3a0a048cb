/*
 * Launches a native payment for the H5 page and reports the outcome back to it. With a WebView,
 * the payload's appPayment value is parsed as its own JSON object, where channelCode chooses
 * Alipay, WeChat Pay or UnionPay and body and tradeNo hold the order data. Alipay and WeChat
 * outcomes reach the page as window.payCallback with "1" for success, "2" for failure or "3" for
 * cancel. Without a WebView, the raw payload and the callback are broadcast as HomeStartPay,
 * limited to this app's package, so a receiver can start the payment.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.lornelor.international.bean.WeChatInfoBean;
import cn.lornelor.international.m_common.utils.ShowToast;

import com.google.gson.Gson;
import com.unionpay.UPPayAssistEx;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class EventMessagePayment extends BaseEvent {

    @Override
    public String eventHandle(Context context, WebView webView, Object obj, DCUniMPJSCallback callBack, String type, String h5CallbackName) {
        if (webView != null) {
            String appPayment = null;
            try {
                JSONObject jsonObject = new JSONObject(obj.toString());
                appPayment = jsonObject.getString("appPayment");

                JSONObject jsonObject2 = new JSONObject(appPayment);
                // Every channel requires channelCode, tradeNo and body, since getString throws on
                // a missing key; the resulting JSONException shows the payment-error toast.
                String channelCode = jsonObject2.getString("channelCode");
                String tradeNo = jsonObject2.getString("tradeNo");
                String body = jsonObject2.getString("body");
                if ("ALIPAY_NATIVE".equals(channelCode)) {
                    // Each channel acts only on an Activity context; any other Context skips the
                    // payment without notice.
                    if (context instanceof Activity){
                        Activity activity = (Activity) context;

                    // 支付宝渠道
                    AlipayInfoImpli info = new AlipayInfoImpli();
                    // For Alipay, the body string is handed over unchanged as the order info.
                    info.setOrderInfo(body);
                        alipay(activity, webView, info);
                    }
                } else if ("WECHAT_PAY_NATIVE".equals(channelCode)) {
                    if (context instanceof Activity){
                        Activity activity = (Activity) context;
                        Gson gson = new Gson();
                    WeChatInfoBean weChatInfoBean = null;
                    // For WeChat, the body is a nested JSON mapped onto WeChatInfoBean. A null
                    // result or a Gson exception is not a JSONException, so it is not caught here
                    // and propagates out of the handler.
                    weChatInfoBean = gson.fromJson(body, WeChatInfoBean.class);
                    // 微信渠道
                    WXPayInfoImpli wxpayinfo = new WXPayInfoImpli();
                    wxpayinfo.setAppid(weChatInfoBean.getAppId());
                    wxpayinfo.setNonceStr(weChatInfoBean.getNonceStr());
                    wxpayinfo.setPackageValue(weChatInfoBean.getPackageValue());
                    wxpayinfo.setPartnerid(weChatInfoBean.getPartnerId());
                    wxpayinfo.setPrepayId(weChatInfoBean.getPrepayId());
                    wxpayinfo.setSign(weChatInfoBean.getSign());
                    wxpayinfo.setTimestamp(weChatInfoBean.getTimeStamp());
                        wxpay(activity, webView, wxpayinfo);
                    }
                } else if ("UNIONPAY_NATIVE".equals(channelCode)) {
                    if (context instanceof Activity){
                        Activity activity = (Activity) context;
                        // UnionPay gets only tradeNo, and this branch registers no payCallback.
                        UPPayAssistEx.startPay(activity, null, null, tradeNo, "00");
                    }
                } else {
                    ShowToast.showToast("未知的支付方式");
                }
            } catch (JSONException e) {
                ShowToast.showToast("支付异常");
            }
        } else {
            // 无WebView时发送广播，交由接收方发起支付
            Intent intent = new Intent();
            intent.setAction("HomeStartPay");
            // setPackage confines the broadcast to this app; a null obj fails on toString before
            // sending.
            intent.setPackage(context.getPackageName());
            intent.putExtra("data", obj.toString());
            intent.putExtra("call", callBack);
            context.sendBroadcast(intent);
        }
        return null;
    }

    /**
     * 支付宝支付
     *
     * @param info AlipayInfoImpli
     */
    private void alipay(Activity activity, WebView webView, AlipayInfoImpli info) {
        EasyPay.pay(new AliPay(), activity, info, new IPayCallback() {
            @Override
            public void success() {
                // loadUrl invokes the page's global payCallback with a one-character status
                // string.
                webView.loadUrl("javascript:window.payCallback(\"1\")");
            }

            @Override
            public void failed(int code, String msg) {
                // The SDK's failure code and message are discarded; the page only receives "2".
                webView.loadUrl("javascript:window.payCallback(\"2\")");
            }

            @Override
            public void cancel() {
                webView.loadUrl("javascript:window.payCallback(\"3\")");
            }
        });
    }

    /**
     * 微信支付
     *
     * @param info WXPayInfoImpli
     */
    private void wxpay(Activity activity, WebView webView, WXPayInfoImpli info) {
        // Reports with the same status codes as alipay, but goes through the shared WXPay
        // instance.
        EasyPay.pay(WXPay.getInstance(), activity, info, new IPayCallback() {
            @Override
            public void success() {
                webView.loadUrl("javascript:window.payCallback(\"1\")");
            }

            @Override
            public void failed(int code, String msg) {
                webView.loadUrl("javascript:window.payCallback(\"2\")");
            }

            @Override
            public void cancel() {
                webView.loadUrl("javascript:window.payCallback(\"3\")");
            }
        });
    }
}
