// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): the live player's API.
package com.tencent.qcloud.tuiplayer.core.api.ui.player;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerLiveConfig;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;

import java.util.ArrayList;

public interface ITUILivePlayer {
    void addLiveObserver(TUILiveObserver observer);

    void removeLiveObserver(TUILiveObserver observer);

    void prePlay(TUILiveSource source);

    void startPlay(TUILiveSource source);

    void resumePlay();

    void pause();

    void stop();

    void setConfig(TUIPlayerLiveConfig config);

    TUIPlayerLiveConfig getConfig();

    void setDisplayView(TUIVideoRenderView view);

    void setMute(boolean mute);

    void setRenderMode(int mode);

    int getRenderMode();

    boolean isPlaying();

    int setPlayoutVolume(int volume);

    int snapshot();

    int enableReceiveSeiMessage(boolean enable, int payloadType);

    int setProperty(String key, Object value);

    int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation);

    void showDebugView(boolean isShow);

    int startLocalRecording(V2TXLiveDef.V2TXLiveLocalRecordingParams params);

    void stopLocalRecording();

    ArrayList<V2TXLiveDef.V2TXLiveStreamInfo> getStreamList();

    int switchStream(TUILiveSource source);

    int enableVolumeEvaluation(int intervalMs);

    /** Stops the player and drops its source, view and observers. */
    default void resetPlayer() {
    }
}
