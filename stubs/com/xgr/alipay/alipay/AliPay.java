// Stand-in for EasyPay's Alipay way (com.xgr.alipay), which no registry serves: answers failed (not paid).
package com.xgr.alipay.alipay;

import android.app.Activity;

import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.base.NotPaid;
import com.xgr.easypay.callback.IPayCallback;

public class AliPay implements IPayStrategy<AlipayInfoImpli> {
    @Override
    public void pay(Activity activity, AlipayInfoImpli payInfo, IPayCallback payCallback) {
        NotPaid.answer(payCallback, "Alipay");
    }
}
