// Stand-in for EasyPay (com.xgr.easypay): the answer of every pay way here, failed on the main thread.
package com.xgr.easypay.base;

import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.callback.IPayCallback;

public final class NotPaid {
    public static final int CODE_NOT_AVAILABLE = -1;

    private NotPaid() {
    }

    public static void answer(final IPayCallback callback, final String payWay) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.failed(CODE_NOT_AVAILABLE, payWay + " is not available");
            }
        });
    }
}
