// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core), a local aar no registry
// serves: the states of a live player, in the order a play goes through them.
package com.tencent.qcloud.tuiplayer.core.api.common;

public enum TUILiveStatus {
    TUI_LIVE_STATUS_IDLE,
    TUI_LIVE_STATUS_START,
    TUI_LIVE_STATUS_CONNECT,
    TUI_LIVE_STATUS_LOADING,
    TUI_LIVE_STATUS_PLAYING,
    TUI_LIVE_STATUS_PAUSED,
    TUI_LIVE_STATUS_STOPPED
}
