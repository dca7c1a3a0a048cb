// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): a change of the live settings.
package com.tencent.qcloud.tuiplayer.core.config;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerLiveConfig;

public class LiveConfigChange {
    private final TUIPlayerLiveConfig liveConfig;

    public LiveConfigChange(TUIPlayerLiveConfig liveConfig) {
        this.liveConfig = liveConfig;
    }

    public TUIPlayerLiveConfig getLiveConfig() {
        return liveConfig;
    }
}
