/*
 * Bundles what a payment request needs: a type code from the three constants, Alipay and WeChat
 * Pay info objects, a trade number and a callback. The constructor takes all five at once and
 * checks none of them. In particular, nothing ties type to which info object is non-null, so a
 * receiver must choose the object to use by reading type.
 */
package cn.lornelor.international.event;

import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class StartPayHomeEvent {

    /**
     * 支付宝
     */
    public static final int TYPE_ALIPAY = 1;

    /**
     * 微信
     */
    public static final int TYPE_WXPAY = 2;

    /**
     *  银联
     */
    public static final int TYPE_UNIONPAY = 3;

    public int type;
    public AlipayInfoImpli alipayInfoImpli;
    public WXPayInfoImpli wxPayInfoImpli;
    public String tradeNo;
    /**
     * Kept with the request so that the receiver can report a result back through it once payment
     * handling finishes.
     */
    public DCUniMPJSCallback dcUniMPJSCallback;

    public StartPayHomeEvent(int type, AlipayInfoImpli alipayInfoImpli, WXPayInfoImpli wxPayInfoImpli, String tradeNo,DCUniMPJSCallback dcUniMPJSCallback) {
        this.type = type;
        this.alipayInfoImpli = alipayInfoImpli;
        this.wxPayInfoImpli = wxPayInfoImpli;
        this.tradeNo = tradeNo;
        this.dcUniMPJSCallback = dcUniMPJSCallback;
    }

}
