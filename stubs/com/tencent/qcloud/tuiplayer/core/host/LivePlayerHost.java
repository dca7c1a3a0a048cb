// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): what the kit's host sets on a live player.
package com.tencent.qcloud.tuiplayer.core.host;

import com.tencent.qcloud.tuiplayer.core.player.NetStatusHolder;

public interface LivePlayerHost {
    default void setStatisticsListener(NetStatusHolder listener) {
    }
}
