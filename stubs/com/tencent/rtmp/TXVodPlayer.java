// Stand-in for LiteAV's TXVodPlayer (com.tencent.rtmp); the served LiteAVSDK_TRTC has no VOD player.
// No video is played.
package com.tencent.rtmp;

import android.content.Context;

public class TXVodPlayer {
    public TXVodPlayer(Context context) {
    }
}
