// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): events of a live player;
// override the ones wanted.
package com.tencent.qcloud.tuiplayer.core.api.ui.player;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.live2.V2TXLiveDef;

public abstract class TUILiveObserver {
    public void onConnected(ITUILivePlayer player, Bundle extraInfo) {
    }

    public void onPlayPause() {
    }

    public void onPlayStop() {
    }

    public void onVideoLoading(ITUILivePlayer player, Bundle extraInfo) {
    }

    public void onAudioLoading(ITUILivePlayer player, Bundle extraInfo) {
    }

    public void onVideoPlaying(ITUILivePlayer player, boolean firstPlay, Bundle extraInfo) {
    }

    public void onAudioPlaying(ITUILivePlayer player, boolean firstPlay, Bundle extraInfo) {
    }

    public void onWarning(ITUILivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onError(ITUILivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onVideoResolutionChanged(ITUILivePlayer player, int width, int height) {
    }

    public void onStatisticsUpdate(ITUILivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
    }

    public void onSnapshotComplete(ITUILivePlayer player, Bitmap image) {
    }

    public void onRenderVideoFrame(ITUILivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
    }

    public void onPlayoutAudioFrame(ITUILivePlayer player, V2TXLiveDef.V2TXLiveAudioFrame audioFrame) {
    }

    public void onPlayoutVolumeUpdate(ITUILivePlayer player, int volume) {
    }

    public void onReceiveSeiMessage(ITUILivePlayer player, int payloadType, byte[] data) {
    }

    public void onStreamSwitched(ITUILivePlayer player, String url, int code) {
    }

    public void onLocalRecordBegin(ITUILivePlayer player, int code, String storagePath) {
    }

    public void onLocalRecording(ITUILivePlayer player, long durationMs, String storagePath) {
    }

    public void onLocalRecordComplete(ITUILivePlayer player, int code, String storagePath) {
    }
}
