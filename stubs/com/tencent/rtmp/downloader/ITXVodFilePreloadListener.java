// Stand-in for LiteAV's ITXVodFilePreloadListener (com.tencent.rtmp.downloader), missing from the served LiteAVSDK_TRTC.
package com.tencent.rtmp.downloader;

import android.os.Bundle;

public abstract class ITXVodFilePreloadListener {
    /** The preload of a file id found its video. */
    public void onStart(int taskID, String fileId, String url, Bundle bundle) {
    }

    public abstract void onComplete(int taskID, String url);

    public abstract void onError(int taskID, String url, int code, String msg);
}
