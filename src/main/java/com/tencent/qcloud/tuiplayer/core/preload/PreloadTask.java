/*
 * Runs one video preload through TXVodPreloadManager and reports its outcome to an optional
 * PreloadCallback. After construction and setCallback, the Runnable from createPreloadRunnable
 * picks a fileId or URL source, starts the preload with this task as the listener, and stores the
 * returned task id. The manager's onStart, onComplete and onError calls then update the shared
 * PreloadInfo status for this task's preloadSize and notify the callback. tryCompleteFromCache
 * lets a size already marked complete skip the download.
 */
package com.tencent.qcloud.tuiplayer.core.preload;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qcloud.tuiplayer.core.model.PreloadInfo;
import com.tencent.qcloud.tuiplayer.core.tools.StrategyHelper;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.rtmp.TXPlayInfoParams;
import com.tencent.rtmp.downloader.ITXVodFilePreloadListener;
import com.tencent.rtmp.downloader.TXVodPreloadManager;

public class PreloadTask extends ITXVodFilePreloadListener {

  /**
   * May stay null; every notification checks it first, so a task with no callback still updates
   * PreloadInfo.
   */
  private PreloadCallback callback;
  private final long       preloadSize;
  private final int        mediaType;
  /**
   * Stays -1 until the runnable starts a preload; cancel passes whatever value is here to
   * stopPreload.
   */
  private int              taskId = -1;
  private final PreloadInfo info;
  private final TXVodPreloadManager preloadManager;

  public PreloadTask(PreloadInfo info, TXVodPreloadManager preloadManager, long preloadSize, int mediaType) {
    super();
    this.info = info;
    this.preloadManager = preloadManager;
    this.preloadSize = preloadSize;
    this.mediaType = mediaType;
  }

  public long getTaskId() {
    return taskId;
  }

  public String getSourceId() {
    return info.getSourceId();
  }

  public void cancel() {
    TUIPlayerLog.v("TUIPreloadCore", "TUIPreloadTask",
        "start preload " + info.getSourceId());
    preloadManager.stopPreload(taskId);
    if (callback != null) {
      callback.onPreloadFailed(this, -1, "task interrupted");
    }
  }

  @Override
  public void onComplete(int taskId, String videoURL) {
    TUIPlayerLog.v("TUIPreloadCore", "TUIPreloadTask",
        "preload onComplete " + info.getSourceId());
    // Status is stored per preloadSize, the same key tryCompleteFromCache reads, so a later task
    // for this size can finish from cache.
    getPreloadInfo().setPreloadStatus(preloadSize, 3);
    if (callback != null) {
      callback.onPreloadComplete(this);
    }
  }

  @Override
  public void onError(int taskId, String videoUrl, int code, String msg) {
    TUIPlayerLog.w("TUIPreloadCore", "TUIPreloadTask",
        "preload onError " + info.getSourceId());
    getPreloadInfo().setPreloadStatus(preloadSize, 4);
    if (callback != null) {
      callback.onPreloadFailed(this, code, msg);
    }
  }

  @Override
  public void onStart(int taskId, String videoUrl, String playPath, Bundle extraInfo) {
    super.onStart(taskId, videoUrl, playPath, extraInfo);
    TUIPlayerLog.v("TUIPreloadCore", "TUIPreloadTask",
        "fileId " + videoUrl + " picked videoInfo");
    if (callback != null) {
      // The SDK Bundle is converted through StrategyHelper.parseBundle before the callback sees
      // it.
      callback.onPreloadStart(this, videoUrl, playPath, StrategyHelper.parseBundle(extraInfo));
    }
  }

  public boolean tryCompleteFromCache() {
    // Matches the value onComplete stores; then onComplete is called directly with task id -1, so
    // the callback fires without contacting the manager.
    if (info.getPreloadStatus(preloadSize) == 3) {
      onComplete(-1, info.getVideoUrl());
      return true;
    }
    return false;
  }

  public String getKey() {
    return info.getKey();
  }

  public PreloadInfo getPreloadInfo() {
    return info;
  }

  public void setCallback(PreloadCallback callback) {
    this.callback = callback;
  }

  public Runnable createPreloadRunnable() {
    return new Runnable() {
      @Override
      public void run() {
        if (info.getSourceType() == 1) {
          TXPlayInfoParams params = null;
          // Example: URL set and PSign empty takes the URL branch; URL set with a PSign, or no
          // URL, needs a non-empty fileId, and if that is also empty params stays null.
          if (TextUtils.isEmpty(info.getVideoUrl()) || !TextUtils.isEmpty(info.getPSign())) {
            if (!TextUtils.isEmpty(info.getFileId())) {
              TUIPlayerLog.v("TUIPreloadCore", "TUIPreloadTask",
                  "start preload " + info.getFileId());
              params = new TXPlayInfoParams(info.getAppId(), info.getFileId(), info.getPSign());
            }
          } else {
            TUIPlayerLog.v("TUIPreloadCore", "TUIPreloadTask",
                "start preload " + info.getVideoUrl());
            params = new TXPlayInfoParams(info.getVideoUrl());
          }
          if (params != null) {
            params.setMediaType(mediaType);
            // The returned id is kept for cancel, and passing this task as the listener routes the
            // manager's callbacks back here.
            taskId = preloadManager.startPreload(params, info.getPreloadSizeMB(), preloadSize, PreloadTask.this);
            info.setStatus(2);
          } else {
            TUIPlayerLog.e("TUIPreloadCore", "TUIPreloadTask",
                "video preload error, because video source is empty:" + info.getSourceId());
            info.setStatus(4);
          }
        } else {
          // Other source types need no download, so they are reported complete at once.
          onComplete(-1, info.getVideoUrl());
        }
      }
    };
  }
}
