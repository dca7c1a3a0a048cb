/*
 * Starts a native payment from an H5 request. With a WebView it reads channelCode, tradeNo and
 * body and picks Alipay, WeChat Pay or UnionPay by channel. Alipay and WeChat results are reported
 * back into the page through window.payCallback. Without a WebView, the raw message and the uni
 * callback are handed off by broadcast instead.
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

public class EventH5Pay extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object message, DCUniMPJSCallback callback, String eventName, String h5CallBackName) {
        if (webView != null) {
            try {
                // Any missing key or malformed JSON throws JSONException and ends in the 支付异常
                // toast.
                JSONObject jsonObject = new JSONObject(message.toString());
                String channelCode;
                String tradeNo;
                String body;
                // The test is a plain substring match on the raw text. On a match the three fields
                // are read from the nested appPayment value, as in
                // {"appPayment":{"channelCode":...}}; otherwise they are read from the top level.
                if (message.toString().contains("appPayment")) {
                    // getString also accepts a nested object here and returns its JSON text, which
                    // is then parsed again.
                    String appPayment = jsonObject.getString("appPayment");
                    JSONObject appPaymentJsonObject = new JSONObject(appPayment);
                    channelCode = appPaymentJsonObject.getString("channelCode");
                    tradeNo = appPaymentJsonObject.getString("tradeNo");
                    body = appPaymentJsonObject.getString("body");
                } else {
                    channelCode = jsonObject.getString("channelCode");
                    tradeNo = jsonObject.getString("tradeNo");
                    body = jsonObject.getString("body");
                }
                // Every channel needs an Activity context; with any other context nothing starts
                // and nothing is reported.
                if ("ALIPAY_NATIVE".equals(channelCode)) {
                    if (context instanceof Activity) {
                        Activity mActivity = (Activity) context;
                        AlipayInfoImpli alipayInfoImpli = new AlipayInfoImpli();
                        // For Alipay, the body string is passed on unchanged as the order info.
                        alipayInfoImpli.setOrderInfo(body);

                        alipay(mActivity, webView, alipayInfoImpli);
                    }
                } else if ("WECHAT_PAY_NATIVE".equals(channelCode)) {
                    if (context instanceof Activity) {
                        Activity mActivity = (Activity) context;
                        // For WeChat Pay the body is itself JSON, mapped field by field into the
                        // request.
                        WeChatInfoBean weChatInfoBean = new Gson().fromJson(body, WeChatInfoBean.class);
                        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
                        wxPayInfoImpli.setAppid(weChatInfoBean.getAppId());
                        wxPayInfoImpli.setNonceStr(weChatInfoBean.getNonceStr());
                        wxPayInfoImpli.setPackageValue(weChatInfoBean.getPackageValue());
                        wxPayInfoImpli.setPartnerid(weChatInfoBean.getPartnerId());
                        wxPayInfoImpli.setPrepayId(weChatInfoBean.getPrepayId());
                        wxPayInfoImpli.setSign(weChatInfoBean.getSign());
                        wxPayInfoImpli.setTimestamp(weChatInfoBean.getTimeStamp());

                        wxpay(mActivity, webView, wxPayInfoImpli);
                    }
                } else if ("UNIONPAY_NATIVE".equals(channelCode)) {
                    if (context instanceof Activity) {
                        Activity mActivity = (Activity) context;
                        // UnionPay uses tradeNo rather than body, and its result is not reported
                        // through payCallback here.
                        UPPayAssistEx.startPay(mActivity, null, null, tradeNo, "00");
                    }
                } else {
                    // An unknown channel shows a toast and sends nothing back to the page.
                    ShowToast.showToast("未知的支付方式");
                }

            } catch (JSONException e) {
                ShowToast.showToast("支付异常");
            }
        } else {
            //没有传入WebView，通过广播发起支付
            Intent intent = new Intent();
            intent.setAction("HomeStartPay");
            // setPackage keeps the broadcast inside this app. The receiver gets the raw message
            // under "data" and the uni callback under "call".
            intent.setPackage(context.getPackageName());
            intent.putExtra("data", message.toString());
            intent.putExtra("call", callback);
            context.sendBroadcast(intent);
        }

        return null;
    }


    /**
     * payCallback codes are "1" for success, "2" for failure and "3" for cancel; the error code
     * and detail from failed are not passed on.
     */
    private void alipay(Activity mActivity, final WebView webView, AlipayInfoImpli alipayInfoImpli) {
        EasyPay.pay(new AliPay(), mActivity, alipayInfoImpli, new IPayCallback() {

            @Override
            public void success() {
                webView.loadUrl("javascript:window.payCallback(\"1\")");
            }

            @Override
            public void failed(int error, String moreInfo) {
                webView.loadUrl("javascript:window.payCallback(\"2\")");
            }

            @Override
            public void cancel() {
                webView.loadUrl("javascript:window.payCallback(\"3\")");
            }
        });
    }

    /**
     * Uses the same payCallback mapping as alipay, with the shared WXPay instance.
     */
    private void wxpay(Activity mActivity, final WebView webView, WXPayInfoImpli wxPayInfoImpli) {
        EasyPay.pay(WXPay.getInstance(), mActivity, wxPayInfoImpli, new IPayCallback() {

            @Override
            public void success() {
                webView.loadUrl("javascript:window.payCallback(\"1\")");
            }

            @Override
            public void failed(int error, String moreInfo) {
                webView.loadUrl("javascript:window.payCallback(\"2\")");
            }

            @Override
            public void cancel() {
                webView.loadUrl("javascript:window.payCallback(\"3\")");
            }
        });
    }
}
