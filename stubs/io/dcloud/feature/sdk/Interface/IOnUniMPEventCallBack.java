// Stand-in for the uni-MP SDK (io.dcloud.feature.sdk): events a mini-program sends to the app.
package io.dcloud.feature.sdk.Interface;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public interface IOnUniMPEventCallBack {
    void onUniMPEventReceive(String type, String data, Object params, DCUniMPJSCallback callback);
}
