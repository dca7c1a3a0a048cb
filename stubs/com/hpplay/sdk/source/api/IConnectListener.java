// Stand-in for the LeLink casting SDK (com.hpplay.sdk.source): connecting to a receiver.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    int CONNECT_ERROR_FAILED = 212010;

    void onConnect(LelinkServiceInfo serviceInfo, int extra);

    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
