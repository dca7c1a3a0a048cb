// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): a video to preload and how
// far preloading got, per preload size (status 2 started, 3 done, 4 failed).
package com.tencent.qcloud.tuiplayer.core.model;

import java.util.HashMap;
import java.util.Map;

public class PreloadInfo {
    private String sourceId;
    private String key;
    private int sourceType;
    private String videoUrl;
    private int appId;
    private String fileId;
    private String pSign;
    private float preloadSizeMB;
    private int status;
    private final Map<Long, Integer> preloadStatus = new HashMap<>();

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** 1 for a video on demand to preload; other sources need no preload. */
    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getPSign() {
        return pSign;
    }

    public void setPSign(String pSign) {
        this.pSign = pSign;
    }

    public float getPreloadSizeMB() {
        return preloadSizeMB;
    }

    public void setPreloadSizeMB(float preloadSizeMB) {
        this.preloadSizeMB = preloadSizeMB;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public synchronized int getPreloadStatus(long preloadSize) {
        Integer value = preloadStatus.get(preloadSize);
        return value == null ? 0 : value;
    }

    public synchronized void setPreloadStatus(long preloadSize, int status) {
        preloadStatus.put(preloadSize, status);
    }
}
