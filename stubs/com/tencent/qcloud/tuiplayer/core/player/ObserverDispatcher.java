// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): hands every live player event to each observer.
package com.tencent.qcloud.tuiplayer.core.player;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUILivePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUILiveObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverDispatcher extends TUILiveObserver {
    private final List<TUILiveObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(TUILiveObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(TUILiveObserver observer) {
        observers.remove(observer);
    }

    public void clearObservers() {
        observers.clear();
    }

    public List<TUILiveObserver> getObservers() {
        return new ArrayList<>(observers);
    }

    @Override
    public void onConnected(ITUILivePlayer player, Bundle extraInfo) {
        for (TUILiveObserver o : observers) o.onConnected(player, extraInfo);
    }

    @Override
    public void onPlayPause() {
        for (TUILiveObserver o : observers) o.onPlayPause();
    }

    @Override
    public void onPlayStop() {
        for (TUILiveObserver o : observers) o.onPlayStop();
    }

    @Override
    public void onVideoLoading(ITUILivePlayer player, Bundle extraInfo) {
        for (TUILiveObserver o : observers) o.onVideoLoading(player, extraInfo);
    }

    @Override
    public void onAudioLoading(ITUILivePlayer player, Bundle extraInfo) {
        for (TUILiveObserver o : observers) o.onAudioLoading(player, extraInfo);
    }

    @Override
    public void onVideoPlaying(ITUILivePlayer player, boolean firstPlay, Bundle extraInfo) {
        for (TUILiveObserver o : observers) o.onVideoPlaying(player, firstPlay, extraInfo);
    }

    @Override
    public void onAudioPlaying(ITUILivePlayer player, boolean firstPlay, Bundle extraInfo) {
        for (TUILiveObserver o : observers) o.onAudioPlaying(player, firstPlay, extraInfo);
    }

    @Override
    public void onWarning(ITUILivePlayer player, int code, String msg, Bundle extraInfo) {
        for (TUILiveObserver o : observers) o.onWarning(player, code, msg, extraInfo);
    }

    @Override
    public void onError(ITUILivePlayer player, int code, String msg, Bundle extraInfo) {
        for (TUILiveObserver o : observers) o.onError(player, code, msg, extraInfo);
    }

    @Override
    public void onVideoResolutionChanged(ITUILivePlayer player, int width, int height) {
        for (TUILiveObserver o : observers) o.onVideoResolutionChanged(player, width, height);
    }

    @Override
    public void onStatisticsUpdate(ITUILivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
        for (TUILiveObserver o : observers) o.onStatisticsUpdate(player, statistics);
    }

    @Override
    public void onSnapshotComplete(ITUILivePlayer player, Bitmap image) {
        for (TUILiveObserver o : observers) o.onSnapshotComplete(player, image);
    }

    @Override
    public void onRenderVideoFrame(ITUILivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
        for (TUILiveObserver o : observers) o.onRenderVideoFrame(player, videoFrame);
    }

    @Override
    public void onPlayoutAudioFrame(ITUILivePlayer player, V2TXLiveDef.V2TXLiveAudioFrame audioFrame) {
        for (TUILiveObserver o : observers) o.onPlayoutAudioFrame(player, audioFrame);
    }

    @Override
    public void onPlayoutVolumeUpdate(ITUILivePlayer player, int volume) {
        for (TUILiveObserver o : observers) o.onPlayoutVolumeUpdate(player, volume);
    }

    @Override
    public void onReceiveSeiMessage(ITUILivePlayer player, int payloadType, byte[] data) {
        for (TUILiveObserver o : observers) o.onReceiveSeiMessage(player, payloadType, data);
    }

    @Override
    public void onStreamSwitched(ITUILivePlayer player, String url, int code) {
        for (TUILiveObserver o : observers) o.onStreamSwitched(player, url, code);
    }

    @Override
    public void onLocalRecordBegin(ITUILivePlayer player, int code, String storagePath) {
        for (TUILiveObserver o : observers) o.onLocalRecordBegin(player, code, storagePath);
    }

    @Override
    public void onLocalRecording(ITUILivePlayer player, long durationMs, String storagePath) {
        for (TUILiveObserver o : observers) o.onLocalRecording(player, durationMs, storagePath);
    }

    @Override
    public void onLocalRecordComplete(ITUILivePlayer player, int code, String storagePath) {
        for (TUILiveObserver o : observers) o.onLocalRecordComplete(player, code, storagePath);
    }
}
