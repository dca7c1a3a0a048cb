/*
 * Presents one live-stream player to the player framework by forwarding each of its methods to a
 * single TUILivePlayerDelegate built from the Context at construction. Most calls first write a
 * verbose log line tagged TUILivePlayerDelegate with the arguments and this object's hashCode, so
 * log output from several players can be told apart. getConfig, getRenderMode and
 * onLiveConfigChanged pass through without logging. Results and return codes come straight from
 * the inner delegate, and no state is kept here beyond that one delegate.
 */
package com.tencent.qcloud.tuiplayer.core.player.live;

import android.content.Context;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerLiveConfig;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUILivePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUILiveObserver;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;
import com.tencent.qcloud.tuiplayer.core.config.LiveConfigChange;
import com.tencent.qcloud.tuiplayer.core.config.listener.LiveConfigListener;
import com.tencent.qcloud.tuiplayer.core.host.LivePlayerHost;
import com.tencent.qcloud.tuiplayer.core.player.NetStatusHolder;
import com.tencent.qcloud.tuiplayer.core.player.PlayerBase;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

import java.util.ArrayList;

/**
 * One instance can be passed wherever the SDK observer type or any of the framework's player,
 * host, config-listener and base-player interfaces is expected, and all of them lead to the same
 * inner delegate.
 */
public class LivePlayerDelegate extends V2TXLivePlayerObserver implements ITUILivePlayer, LivePlayerHost,
    LiveConfigListener, PlayerBase {

  /**
   * The only state here; because it is final, the same inner delegate serves this object's whole
   * life, including after resetPlayer has released it.
   */
  private final TUILivePlayerDelegate tuiDelegate;

  public LivePlayerDelegate(Context context) {
    super();
    this.tuiDelegate = new TUILivePlayerDelegate(context);
  }

  @Override
  public void setNetStatusHolder(NetStatusHolder netStatusHolder) {
    String action = "target setNetStatusHolder:" + netStatusHolder + ", player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    // The net status holder is handed on as the inner delegate's statistics listener; the log line
    // records which holder was paired with which player instance.
    tuiDelegate.setStatisticsListener(netStatusHolder);
  }

  @Override
  public void addLiveObserver(TUILiveObserver observer) {
    String action = "target stop, addLiveObserver:" + observer + ", player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    tuiDelegate.addLiveObserver(observer);
  }

  @Override
  public void resetPlayer() {
    String action = "target resetPlayer, player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    // Reset is mapped onto the inner delegate's release, and since tuiDelegate is never replaced,
    // later calls on this object still go to that released delegate, so whether playback can start
    // again afterwards depends on what release leaves behind.
    tuiDelegate.release();
  }

  @Override
  public int enableReceiveSeiMessage(boolean enable, int payloadType) {
    String action = "target enableReceiveSeiMessage enable:" + enable + ",payloadType:" + payloadType + ", player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    // The int result is the inner delegate's return code, passed back unchanged; the other
    // int-returning methods here follow the same rule.
    return tuiDelegate.enableReceiveSeiMessage(enable, payloadType);
  }

  @Override
  public int enableVolumeEvaluation(int intervalMs) {
    String action = "target enableVolumeEvaluation,value:" + intervalMs + ",player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    return tuiDelegate.enableVolumeEvaluation(intervalMs);
  }

  @Override
  public TUIPlayerLiveConfig getConfig() {
    return tuiDelegate.getConfig();
  }

  @Override
  public int getRenderMode() {
    return tuiDelegate.getRenderMode();
  }

  @Override
  public ArrayList<V2TXLiveDef.V2TXLiveStreamInfo> getStreamList() {
    // The list is fetched before logging so the log line can show the streams actually returned;
    // the same list object is then handed back without a copy being made here.
    ArrayList<V2TXLiveDef.V2TXLiveStreamInfo> streamList = tuiDelegate.getStreamList();
    TUIPlayerLog.v("TUILivePlayerDelegate",
        "target getStreamList,data:" + streamList + ",player:" + hashCode());
    return streamList;
  }

  @Override
  public boolean isPlaying() {
    // Logged on every query, so code that polls isPlaying adds one verbose line per call.
    TUIPlayerLog.v("TUILivePlayerDelegate", "target isPlaying, player:" + hashCode());
    return tuiDelegate.isPlaying();
  }

  @Override
  public void onLiveConfigChanged(LiveConfigChange change) {
    // Config changes pushed through the listener interface are forwarded without a log line,
    // unlike setConfig below.
    tuiDelegate.onLiveConfigChanged(change);
  }

  @Override
  public void pause() {
    TUIPlayerLog.v("TUILivePlayerDelegate", "target pause, player:" + hashCode());
    tuiDelegate.pause();
  }

  @Override
  public void prePlay(TUILiveSource videoModel) {
    TUIPlayerLog.v("TUILivePlayerDelegate", "target prePlay, player:" + hashCode());
    // The source is passed on untouched; prePlay and startPlay take the same model type and differ
    // only in which inner method they reach.
    tuiDelegate.prePlay(videoModel);
  }

  @Override
  public void removeLiveObserver(TUILiveObserver observer) {
    String action = "target stop, removeLiveObserver:" + observer + ", player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    tuiDelegate.removeLiveObserver(observer);
  }

  @Override
  public void resumePlay() {
    TUIPlayerLog.v("TUILivePlayerDelegate", "target resumePlay, player:" + hashCode());
    tuiDelegate.resumePlay();
  }

  @Override
  public void setConfig(TUIPlayerLiveConfig config) {
    String action = "target setConfig:" + config + ", player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    tuiDelegate.setConfig(config);
  }

  @Override
  public void setDisplayView(TUIVideoRenderView videoView) {
    String action = "target setDisplayView:" + videoView + ", player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    tuiDelegate.setDisplayView(videoView);
  }

  @Override
  public void setMute(boolean mute) {
    String action = "target setMute:" + mute + ", player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    tuiDelegate.setMute(mute);
  }

  @Override
  public int setPlayoutVolume(int volume) {
    String action = "target setPlayoutVolume,volume:" + volume + ",player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    return tuiDelegate.setPlayoutVolume(volume);
  }

  @Override
  public int setProperty(String key, Object value) {
    String action = "target setProperty key:" + key + ",value:" + value + ", player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    return tuiDelegate.setProperty(key, value);
  }

  @Override
  public void setRenderMode(int mode) {
    String action = "target setRenderMode:" + mode + ", player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    tuiDelegate.setRenderMode(mode);
  }

  @Override
  public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
    String action = "target setRenderRotation,rotation:" + rotation + ",player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    return tuiDelegate.setRenderRotation(rotation);
  }

  @Override
  public void showDebugView(boolean isShow) {
    String action = "target showDebugView,isShow:" + isShow + ",player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    tuiDelegate.showDebugView(isShow);
  }

  @Override
  public int snapshot() {
    TUIPlayerLog.v("TUILivePlayerDelegate", "target snapshot, player:" + hashCode());
    return tuiDelegate.snapshot();
  }

  @Override
  public int startLocalRecording(V2TXLiveDef.V2TXLiveLocalRecordingParams params) {
    String action = "target startLocalRecording,params:" + params + ",player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    return tuiDelegate.startLocalRecording(params);
  }

  @Override
  public void startPlay(TUILiveSource model) {
    String action = "target startPlay model:" + model + ", player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    tuiDelegate.startPlay(model);
  }

  @Override
  public void stop() {
    // Calls the inner delegate's own no-argument stop rather than going through stop(boolean), so
    // the default for clearing the last image is decided inside the inner delegate.
    TUIPlayerLog.v("TUILivePlayerDelegate", "target default stop, player:" + hashCode());
    tuiDelegate.stop();
  }

  @Override
  public void stopLocalRecording() {
    TUIPlayerLog.v("TUILivePlayerDelegate", "target stopLocalRecording, player:" + hashCode());
    tuiDelegate.stopLocalRecording();
  }

  @Override
  public int switchStream(TUILiveSource model) {
    String action = "target switchStream,model:" + model + ",player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    return tuiDelegate.switchStream(model);
  }

  @Override
  public void stop(boolean isNeedClear) {
    String action = "target stop, needClearLastImg:" + isNeedClear + ", player:" + hashCode();
    TUIPlayerLog.v("TUILivePlayerDelegate", action);
    // The flag, logged as needClearLastImg, is forwarded as is to the inner stop overload.
    tuiDelegate.stop(isNeedClear);
  }
}
