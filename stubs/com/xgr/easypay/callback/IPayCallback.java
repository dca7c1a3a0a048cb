// Stand-in for EasyPay (com.xgr.easypay), which no registry serves: the result of a payment.
package com.xgr.easypay.callback;

public interface IPayCallback {
    void success();

    void failed(int code, String message);

    void cancel();
}
