// Stand-in for the uni-MP SDK (io.dcloud.feature.sdk), which no registry serves; its runtime (native
// V8) is not here, so no mini-program runs and no event arrives. It keeps the event callback it is given;
// opening a mini-program fails as the SDK does when it cannot run one.
package io.dcloud.feature.sdk;

import android.content.Context;

import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private IOnUniMPEventCallBack mEventCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        mEventCallBack = callBack;
    }

    /** Opens the mini-program at the configured page; the runtime is not here, so this always fails. */
    public IUniMP openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
        throw new Exception("uni-MP runtime not available: " + appid);
    }
}
