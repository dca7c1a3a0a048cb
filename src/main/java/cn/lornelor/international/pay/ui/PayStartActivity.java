/*
 * Lets the user pay for the NewsItem passed in the intent. The screen shows its price and offers
 * WeChat or Alipay. Tapping pay asks the server to create an order for the chosen channel. The
 * returned body is then handed to the matching SDK through EasyPay, or to UnionPay when the server
 * names that channel. The pay_channel field holds the choice between taps. The order response sets
 * tradeNo, and paySuccess reads it when it opens PayResultActivity and closes this screen.
 */
package cn.lornelor.international.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.GetPayNumBerBean;
import cn.lornelor.international.bean.WeChatInfoBean;
import cn.lornelor.international.bean.request.OrderBuyRequest;
import cn.lornelor.international.bean.request.OrderDetailRequest;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.google.gson.Gson;
import com.unionpay.UPPayAssistEx;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

/**
 * 付款
 */
public class PayStartActivity extends BaseActivity {
    TitleLayout titlelayout;
    TextView tvTotal;
    RadioButton rdbWechat;
    RadioButton rdbAlipay;
    TextView tvPay;
    /**
     * Defaults to WeChat until a radio button is tapped; only the two radio listeners change it.
     */
    private String pay_channel = "WECHAT_PAY_NATIVE";
    TextView tvTotal2;
    TextView tvPayTitle;
    private NewsItem newsItem;
    private SAASNetworkService saasNetworkService;
    /**
     * Intent extra key for the NewsItem being bought; without it the screen shows a toast and
     * closes immediately.
     */
    public static final String PAYSTARTACTIVITY_PAY_INFO = "PayStartActivity_pay_info";
    /**
     * Set from the order-creation response; paySuccess sends it on, and the UnionPay path uses it
     * as the transaction number.
     */
    String tradeNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_start);
        ScreenUtils.setStatusBarWhite(this);
        tvTotal2 = findViewById(R.id.tv_total2);
        tvPayTitle = findViewById(R.id.tv_pay_title);
        tvPay = findViewById(R.id.tv_pay);
        rdbAlipay = findViewById(R.id.rdb_alipay);
        rdbWechat = findViewById(R.id.rdb_wechat);
        tvTotal = findViewById(R.id.tv_total);
        titlelayout = findViewById(R.id.titlelayout);
        newsItem = (NewsItem) getIntent().getSerializableExtra(PAYSTARTACTIVITY_PAY_INFO);
        // The return after finish is needed because every later step dereferences newsItem.
        if (newsItem == null) {
            showToast("未获取到商品信息");
            finish();
            return;
        }
        saasNetworkService = SAASRetrofitFactory.createCmsApi();
        // The price defaults to 6 when the "安卓" ext field is missing or is not a number, because
        // Float.valueOf then throws and the catch keeps the default. Example: "12.5" is shown as
        // "12.50".
        float value = 6;
        try {
            value = Float.valueOf(newsItem.getExtField("安卓"));
        } catch (Exception e) {
        }
        tvTotal.setText(String.format("%.2f", value));
        tvTotal2.setText(String.format("%.2f", value));
        rdbWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_channel = "WECHAT_PAY_NATIVE";
            }
        });
        rdbAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_channel = "ALIPAY_NATIVE";
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both known channels make the same call. The channel code in the server's
                // response, not pay_channel, later picks the SDK.
                if ("ALIPAY_NATIVE".equals(pay_channel)) {
                    getPayNumber(pay_channel);
                } else if ("WECHAT_PAY_NATIVE".equals(pay_channel)) {
                    getPayNumber(pay_channel);
                } else {
                    showToast("未选择支付方式");
                }
            }
        });
    }

    private void getPayNumber(String channelcode) {
        // Each callback dismisses this dialog before doing anything else.
        showLoadingDialog();
        OrderBuyRequest orderBuyRequest = new OrderBuyRequest();
        orderBuyRequest.setDevice("安卓");
        orderBuyRequest.setBody("视频点播");
        orderBuyRequest.setChannelCode(channelcode);
        orderBuyRequest.setProductId(newsItem.getId());
        orderBuyRequest.setSubject(newsItem.getTitle());
        saasNetworkService.getPayNumber(orderBuyRequest).enqueue(new MyBaseCallback<BaseEntity<GetPayNumBerBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<GetPayNumBerBean> data) {
                dismissLoadingDialog();
                super.onSuccess(data);
                // Rejects a missing result, body or channel code, or a body that
                // MyStringUtils.isString turns down; no SDK is started in that case.
                if (data == null || data.getResult() == null || data.getResult().getBody() == null || data.getResult().getChannelCode() == null || !MyStringUtils.isString(data.getResult().getBody())) {
                    showToast("创建订单失败");
                    return;
                }
                String body = data.getResult().getBody();
                // Not checked for null; paySuccess and the UnionPay path use whatever value the
                // server returned.
                tradeNo = data.getResult().getTradeNo();
                if ("ALIPAY_NATIVE".equals(data.getResult().getChannelCode())) {
                    try {
                        AlipayInfoImpli aliPayInfo = new AlipayInfoImpli();
                        // For Alipay the whole body is used as the order info string; any
                        // exception is caught and nothing further happens.
                        aliPayInfo.setOrderInfo(body);
                        alipay(aliPayInfo);
                    } catch (Exception e) {
                    }
                } else if ("WECHAT_PAY_NATIVE".equals(data.getResult().getChannelCode())) {
                    try {
                        Gson gson = new Gson();
                        // For WeChat the body is JSON, parsed into WeChatInfoBean with Gson and
                        // copied field by field; a parse or copy exception is caught and nothing
                        // further happens.
                        WeChatInfoBean weChatInfoBean = gson.fromJson(body, WeChatInfoBean.class);
                        WXPayInfoImpli wxPayInfo = new WXPayInfoImpli();
                        wxPayInfo.setAppid(weChatInfoBean.getAppId());
                        wxPayInfo.setNonceStr(weChatInfoBean.getNonceStr());
                        wxPayInfo.setPackageValue(weChatInfoBean.getPackageValue());
                        wxPayInfo.setPartnerid(weChatInfoBean.getPartnerId());
                        wxPayInfo.setPrepayId(weChatInfoBean.getPrepayId());
                        wxPayInfo.setSign(weChatInfoBean.getSign());
                        wxPayInfo.setTimestamp(weChatInfoBean.getTimeStamp());

                        wxpay(wxPayInfo);
                    } catch (Exception e) {
                    }
                } else if ("UNIONPAY_NATIVE".equals(data.getResult().getChannelCode())) {
                    // Passes tradeNo as the transaction number with null for the two middle
                    // arguments; no callback is set up here, so paySuccess is not called on this
                    // path.
                    UPPayAssistEx.startPay(PayStartActivity.this, null, null, tradeNo, "00");
                } else {
                    showToast("未知的支付方式");
                }
            }

            @Override
            public void onFail(String errorString) {
                dismissLoadingDialog();
                super.onFail(errorString);
            }
        });
    }

    /**
     * Uses the shared WXPay instance. Only success moves on to paySuccess; a failure or cancel
     * shows a toast and leaves the user on this screen to try again.
     */
    private void wxpay(WXPayInfoImpli wxPayInfoImpli) {
        EasyPay.pay(WXPay.getInstance(), PayStartActivity.this, wxPayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                paySuccess();
            }

            @Override
            public void failed(int code, String msg) {
                showToast("支付失败");

            }

            @Override
            public void cancel() {
                showToast("支付取消");

            }
        });
    }

    /**
     * Finishes this screen after starting the result screen, so going back from the result screen
     * does not return here.
     */
    private void paySuccess() {
        OrderDetailRequest orderDetailRequest = new OrderDetailRequest();
        orderDetailRequest.setTradeId(tradeNo);
        Intent intent = new Intent(PayStartActivity.this, PayResultActivity.class);
        intent.putExtra(PayResultActivity.ORDERREQURST, orderDetailRequest);
        startActivity(intent);
        finish();
    }

    /**
     * Creates a new AliPay for each payment, while wxpay reuses the WXPay singleton; the callbacks
     * behave the same way as in wxpay.
     */
    private void alipay(AlipayInfoImpli aliPayInfo) {
        EasyPay.pay(new AliPay(), PayStartActivity.this, aliPayInfo, new IPayCallback() {
            @Override
            public void success() {
                paySuccess();
            }

            @Override
            public void failed(int code, String msg) {
                showToast("支付失败");
            }

            @Override
            public void cancel() {
                showToast("支付取消");
            }
        });
    }
}
