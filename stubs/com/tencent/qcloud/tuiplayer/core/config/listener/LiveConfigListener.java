// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): told when the live settings change.
package com.tencent.qcloud.tuiplayer.core.config.listener;

import com.tencent.qcloud.tuiplayer.core.config.LiveConfigChange;

public interface LiveConfigListener {
    void onLiveConfigChanged(LiveConfigChange change);
}
