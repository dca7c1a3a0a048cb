// Stand-in for the casting module (com.example.videoview): keeps the receiver the user chose.
package com.example.videoview;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerManager {
    private static final LelinkPlayerManager INSTANCE = new LelinkPlayerManager();
    private LelinkServiceInfo lelinkServiceInfo;

    public static LelinkPlayerManager getInstance() {
        return INSTANCE;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo lelinkServiceInfo) {
        this.lelinkServiceInfo = lelinkServiceInfo;
    }

    public LelinkServiceInfo getLelinkServiceInfo() {
        return lelinkServiceInfo;
    }
}
