// Stand-in for the uni-MP SDK (io.dcloud.feature.sdk), which no registry serves; its runtime (native
// V8) is not here, so no mini-program runs and no event arrives. It keeps the event callback it is given.
package io.dcloud.feature.sdk;

import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private IOnUniMPEventCallBack mEventCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        mEventCallBack = callBack;
    }
}
