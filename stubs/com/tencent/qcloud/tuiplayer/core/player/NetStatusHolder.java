// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): receives a player's network statistics.
package com.tencent.qcloud.tuiplayer.core.player;

import android.os.Bundle;

import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;

public interface NetStatusHolder {
    void onNetStatus(TUILiveSource source, Bundle status);

    void release();
}
