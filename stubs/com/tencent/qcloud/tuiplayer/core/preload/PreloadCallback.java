// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): the outcome of a preload task.
package com.tencent.qcloud.tuiplayer.core.preload;

import java.util.Map;

public interface PreloadCallback {
    void onPreloadStart(PreloadTask task, String videoUrl, String playPath, Map<String, Object> videoInfo);

    void onPreloadComplete(PreloadTask task);

    void onPreloadFailed(PreloadTask task, int code, String msg);
}
