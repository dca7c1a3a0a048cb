// Stand-in for LiteAV's TXVodPreloadManager (com.tencent.rtmp.downloader), missing from the served
// LiteAVSDK_TRTC: the VOD engine is not here, so every preload fails at once (on the main thread).
package com.tencent.rtmp.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.TXPlayInfoParams;

/**
 * Ignores the context, preload size and resolution, and stopPreload does nothing, unlike LiteAV's
 * manager, which downloads the start of the video and can cancel that task.
 */
public class TXVodPreloadManager {
    public static final int ERROR_NOT_AVAILABLE = -1;
    private static TXVodPreloadManager sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextTaskId = 0;

    public static synchronized TXVodPreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TXVodPreloadManager();
        }
        return sInstance;
    }

    public int startPreload(final TXPlayInfoParams params, float preloadSizeMB, long preferredResolution, final ITXVodFilePreloadListener listener) {
        final int taskId;
        synchronized (this) {
            taskId = nextTaskId++;
        }
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(taskId, params.getUrl(), ERROR_NOT_AVAILABLE, "vod preload is not available");
                }
            });
        }
        return taskId;
    }

    public void stopPreload(int taskID) {
    }
}
