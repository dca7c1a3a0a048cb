/*
 * Wraps one live-stream player, created in the constructor with this object registered as its
 * observer, and drives it through a TUILiveStatus state machine. Control calls such as startPlay,
 * prePlay, resumePlay and stop pick what to do from the current status and whether the source
 * matches the last one played. Player callbacks update that status and are forwarded, with this
 * object as the player argument, to the registered TUILiveObservers through an ObserverDispatcher.
 * Requests that arrive before the stream is ready are held in three fields and applied later:
 * pause and start wait for onConnected, and mute waits for onVideoPlaying.
 */
package com.tencent.qcloud.tuiplayer.core.player.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;

import com.tencent.live2.V2TXLiveDef.V2TXLiveAudioFrame;
import com.tencent.live2.V2TXLiveDef.V2TXLiveFillMode;
import com.tencent.live2.V2TXLiveDef.V2TXLiveLocalRecordingParams;
import com.tencent.live2.V2TXLiveDef.V2TXLivePlayerStatistics;
import com.tencent.live2.V2TXLiveDef.V2TXLiveRotation;
import com.tencent.live2.V2TXLiveDef.V2TXLiveStreamInfo;
import com.tencent.live2.V2TXLiveDef.V2TXLiveVideoFrame;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.qcloud.tuiplayer.core.api.common.TUILiveStatus;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerLiveConfig;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUILivePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUILiveObserver;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;
import com.tencent.qcloud.tuiplayer.core.config.LiveConfigChange;
import com.tencent.qcloud.tuiplayer.core.config.listener.LiveConfigListener;
import com.tencent.qcloud.tuiplayer.core.host.LivePlayerHost;
import com.tencent.qcloud.tuiplayer.core.player.NetStatusHolder;
import com.tencent.qcloud.tuiplayer.core.player.ObserverDispatcher;
import com.tencent.qcloud.tuiplayer.core.player.PlayerBase;
import com.tencent.qcloud.tuiplayer.core.tools.StrategyHelper;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

/**
 * One instance serves as both the SDK observer and the ITUILivePlayer handed to listeners, so
 * every forwarded callback carries this delegate rather than the raw SDK player.
 */
public class TUILivePlayerDelegate
        extends V2TXLivePlayerObserver
        implements ITUILivePlayer, LivePlayerHost, LiveConfigListener, PlayerBase {

    private static final String TAG                     = "TUILivePlayerDelegate";
    /**
     * Created once and never replaced; every control call and every callback below goes through
     * this single player.
     */
    private final        V2TXLivePlayer             livePlayer;
    /**
     * Last source passed to playSource or switchStream. It stays null before the first play and
     * after release, which makes resumePlay do nothing, and it is read for the same-source checks
     * and for log text.
     */
    private              TUILiveSource              source;
    /**
     * Written only through setStatus. setMute compares it by enum declaration order, so the order
     * of TUILiveStatus constants matters here.
     */
    private              TUILiveStatus              status            = TUILiveStatus.TUI_LIVE_STATUS_IDLE;
    private final        ObserverDispatcher         observers         = new ObserverDispatcher();
    private              TUIVideoRenderView         renderView;
    private              TUIPlayerLiveConfig        config;
    /**
     * Receives a Bundle built from each statistics update, and is released in release.
     */
    private              NetStatusHolder            statisticsListener;
    private              int                        videoWidth;
    private              int                        videoHeight;
    /**
     * Deferred start: set while a play is still in START, then consumed by onConnected, which
     * resumes audio and video and marks the status PLAYING.
     */
    private              boolean                    startOnPrepare;
    /**
     * Deferred pause for a pre-play: set by playSource when isPre is true, and checked before
     * startOnPrepare in onConnected. A later startPlay of the same source clears it, so the start
     * request wins.
     */
    private              boolean                    needToPause       = false;
    /**
     * Tri-state mute request: null means none is pending, and true or false is applied and cleared
     * on the next onVideoPlaying.
     */
    private              Boolean                    pendingMute       = null;
    /**
     * Holds the only stored copy of the render mode. Fit maps to int 1 and every other value to 0
     * through toRenderMode.
     */
    private              V2TXLiveFillMode           fillMode          = V2TXLiveFillMode.V2TXLiveFillModeFit;
    /**
     * Set when a play starts or resumes and zeroed by stop. onRenderVideoFrame logs the time
     * elapsed since this moment.
     */
    private              long                       playStartTime;

    public TUILivePlayerDelegate(Context context) {
        livePlayer = new V2TXLivePlayerImpl(context);
        // Registering here, before any play can start, makes every callback of this player arrive
        // at the overrides below. The following line then applies a default config, which pushes
        // its cache times to the player.
        livePlayer.setObserver(this);

        // 播放器默认配置
        setConfig(config = new TUIPlayerLiveConfig());
    }

    /**
     * 直播事件订阅
     */
    @Override
    public void addLiveObserver(TUILiveObserver observer) {
        // Observers live in the dispatcher until they are removed or until release clears them
        // all.
        observers.addObserver(observer);
    }

    @Override
    public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
        final String urlDesc = source == null ? "" : source.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onConnected,des:" + extraInfo + ",source:" + urlDesc);
        // Passing extraInfo through makes setStatus forward it to observers.onConnected. The other
        // status changes send an empty Bundle instead.
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_CONNECT, extraInfo);

        // Example: prePlay sets needToPause, so on connect the stream is paused, the flag is
        // cleared and the status becomes PAUSED. A later startPlay of the same source then takes
        // the resume branch instead of restarting.
        if (needToPause) {
            TUIPlayerLog.v(TAG, "needToPause target, source:" + urlDesc);
            livePlayer.pauseAudio();
            livePlayer.pauseVideo();
            needToPause = false;
            setStatus(TUILiveStatus.TUI_LIVE_STATUS_PAUSED);
        } else if (startOnPrepare) {
            TUIPlayerLog.v(TAG, "mStartOnPrepare target, source:" + urlDesc);
            livePlayer.resumeVideo();
            livePlayer.resumeAudio();
            setStatus(TUILiveStatus.TUI_LIVE_STATUS_PLAYING);
            startOnPrepare = false;
        }
    }

    @Override
    public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
        final String urlDesc = source == null ? "" : source.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onVideoLoading,des:" + extraInfo + ",source:" + urlDesc);
        // Buffering of either track is reported as LOADING, which also makes isPlaying return
        // false until a playing callback arrives.
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_LOADING);
        observers.onVideoLoading(this, extraInfo);
    }

    @Override
    public void onAudioLoading(V2TXLivePlayer player, Bundle extraInfo) {
        final String urlDesc = source == null ? "" : source.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onAudioLoading,des:" + extraInfo + ",source:" + urlDesc);
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_LOADING);
        observers.onAudioLoading(this, extraInfo);
    }

    @Override
    public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay,
            Bundle extraInfo) {
        final String urlDesc = source == null ? "" : source.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onVideoPlaying,des:" + extraInfo + ",source:" + urlDesc);
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_PLAYING);

        // A mute requested while the status was at or before LOADING is applied here, once video
        // is actually flowing, and then cleared so it runs once.
        if (pendingMute != null) {
            if (pendingMute) {
                livePlayer.pauseAudio();
            } else {
                livePlayer.resumeAudio();
            }
            pendingMute = null;
        }
        observers.onVideoPlaying(this, firstPlay, extraInfo);
    }

    @Override
    public void onAudioPlaying(V2TXLivePlayer player, boolean firstPlay,
            Bundle extraInfo) {
        final String urlDesc = source == null ? "" : source.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onAudioPlaying,des:" + extraInfo + ",source:" + urlDesc);
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_PLAYING);
        observers.onAudioPlaying(this, firstPlay, extraInfo);
    }

    @Override
    public void onWarning(V2TXLivePlayer player, int warningCode, String warningMsg,
            Bundle extraInfo) {
        final String urlDesc = source == null ? "" : source.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onWarning,des:" + extraInfo + ",source:" + urlDesc);
        // Warnings are treated as a stall and move the status to LOADING. This also makes setMute
        // defer its work again.
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_LOADING);
        observers.onWarning(this, warningCode, warningMsg, extraInfo);
    }

    /**
     * Errors are forwarded without touching the status, which keeps whatever the last callback
     * set.
     */
    @Override
    public void onError(V2TXLivePlayer player, int errorCode, String errorMsg,
            Bundle extraInfo) {
        final String urlDesc = source == null ? "" : source.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onVideoPlaying,des:" + extraInfo + ",source:" + urlDesc);
        observers.onError(this, errorCode, errorMsg, extraInfo);
    }

    @Override
    public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
        final String urlDesc = source == null ? "" : source.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onVideoResolutionChanged,"
                + "width:" + width
                + ",height:" + height
                + ",source:" + urlDesc);

        // The size is kept so applyRenderMode can push it to the render view now and on later
        // calls.
        videoWidth = width;
        videoHeight = height;
        applyRenderMode();
        observers.onVideoResolutionChanged(this, width, height);
    }

    @Override
    public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLivePlayerStatistics statistics) {
        // The statistics listener gets a flattened Bundle keyed by fixed names, while observers
        // get the SDK statistics object unchanged.
        if (statisticsListener != null) {
            statisticsListener.onNetStatus(source, buildStatisticsBundle(statistics));
        }
        observers.onStatisticsUpdate(this, statistics);
    }

    @Override
    public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
        observers.onSnapshotComplete(this, image);
    }

    @Override
    public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveVideoFrame videoFrame) {
        final String urlDesc = source == null ? "" : source.getUrl();
        // Logged on every rendered frame, so the first entry after a start or resume gives the
        // startup cost in milliseconds.
        TUIPlayerLog.v(TAG, "playCost:" + (System.currentTimeMillis() - playStartTime) + ",source:" + urlDesc);
        observers.onRenderVideoFrame(this, videoFrame);
    }

    @Override
    public void onLocalRecordBegin(V2TXLivePlayer player, int errCode, String storagePath) {
        final String urlDesc = source == null ? "" : source.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onLocalRecordComplete,code:" + errCode
                + "storagePath" + storagePath + ",source" + urlDesc);
        // All three recording callbacks set the status to LOADING, so isPlaying reports false
        // while recording events arrive.
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_LOADING);
        observers.onLocalRecordBegin(this, errCode, storagePath);
    }

    @Override
    public void onLocalRecording(V2TXLivePlayer player, long durationMs, String storagePath) {
        final String urlDesc = source == null ? "" : source.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onLocalRecording,durationMs:" + durationMs
                + "storagePath" + storagePath + ",source" + urlDesc);
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_LOADING);
        observers.onLocalRecording(this, durationMs, storagePath);
    }

    @Override
    public void onLocalRecordComplete(V2TXLivePlayer player, int errCode, String storagePath) {
        final String urlDesc = source == null ? "" : source.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onLocalRecordComplete,code:" + errCode
                + "storagePath" + storagePath + ",source" + urlDesc);
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_LOADING);
        observers.onLocalRecordComplete(this, errCode, storagePath);
    }

    @Override
    public void stopLocalRecording() {
        TUIPlayerLog.v(TAG, "called stopLocalRecording, player:" + hashCode());
        livePlayer.stopLocalRecording();
    }

    @Override
    public void onPlayoutAudioFrame(V2TXLivePlayer player, V2TXLiveAudioFrame audioFrame) {
        final String urlDesc = source == null ? "" : source.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onPlayoutAudioFrame," +
                " source:" + urlDesc);
        // Every played-out audio frame also sets LOADING, which overwrites a PLAYING status set
        // earlier.
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_LOADING);
        observers.onPlayoutAudioFrame(this, audioFrame);
    }

    @Override
    public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
        final String urlDesc = source == null ? "" : source.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onPlayoutVolumeUpdate,"
                + "volume:" + volume
                + ",source:" + urlDesc);
        // Volume reports likewise reset the status to LOADING before they are forwarded.
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_LOADING);
        observers.onPlayoutVolumeUpdate(this, volume);
    }

    @Override
    public void onReceiveSeiMessage(V2TXLivePlayer player, int payloadType, byte[] data) {
        final String urlDesc = source == null ? "" : source.getUrl();
        // The SEI payload is turned into text with the platform default charset, for logging only.
        // Observers still get the raw bytes.
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onVideoPlaying,"
                + "payloadType:" + payloadType + ","
                + "data:" + new String(data) + ","
                + "source:" + urlDesc);
        observers.onReceiveSeiMessage(this, payloadType, data);
    }

    @Override
    public void onStreamSwitched(V2TXLivePlayer player, String URL, int code) {
        final String urlDesc = source == null ? "" : source.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onStreamSwitched,code:"
                + code
                + ",url:" + URL
                + ",source:" + urlDesc);
        // By this point switchStream has already replaced source, so urlDesc shows the target URL.
        observers.onStreamSwitched(this, URL, code);
    }

    /**
     * Compares render modes as ints. Example: fillMode Fit gives 1, and a config render mode of 0
     * differs, so setRenderMode(0) switches to Fill. Equal values cause no call.
     */
    @Override
    public void onLiveConfigChanged(LiveConfigChange change) {
        int srcMode = toRenderMode(fillMode);
        int newMode = change.getLiveConfig().getRenderMode();
        if (srcMode != newMode) {
            setRenderMode(newMode);
        }
    }

    @Override
    public void setStatisticsListener(NetStatusHolder listener) {
        statisticsListener = listener;
    }

    @Override
    public TUIPlayerLiveConfig getConfig() {
        return config;
    }

    /**
     * Decides between deferring, resuming and restarting. It never restarts a stream of the same
     * source that is already starting, playing, connected, paused or loading.
     */
    @Override
    public void startPlay(final TUILiveSource source) {
        if (source == null) {
            return;
        }
        // Sameness is decided by StrategyHelper, not by object identity.
        if (StrategyHelper.isSameSource(source, this.source)) {
            // 模型相等
            if (this.status == TUILiveStatus.TUI_LIVE_STATUS_START
                    || status == TUILiveStatus.TUI_LIVE_STATUS_PLAYING) {
                // The stream is already starting or running, so it is not restarted. Instead the
                // start is marked for onConnected, and any pending pre-play pause is cancelled.
                startOnPrepare = true;
                needToPause = false;
                playStartTime = System.currentTimeMillis();
                TUIPlayerLog.v(TAG, "player already handled start, just set auto play true,mStatus:" +
                        status + ",live:" + source.getUrl());
            } else if (this.status == TUILiveStatus.TUI_LIVE_STATUS_CONNECT
                    || status == TUILiveStatus.TUI_LIVE_STATUS_PAUSED
                    || status == TUILiveStatus.TUI_LIVE_STATUS_LOADING) {
                // The connection exists, so resumePlay takes its direct path here: it resumes
                // audio and video and sets PLAYING.
                TUIPlayerLog.v(TAG, "player is ready, resume player,mStatus:" +
                        status + ",live:" + source.getUrl());
                resumePlay();
            } else {
                // 其它状态
                TUIPlayerLog.v(TAG, "player live source is equal, but not start, replay it,mStatus:" +
                        status + ",live:" + source.getUrl());
                // The remaining statuses, such as IDLE and STOPPED, have no live session, so the
                // source is started again from scratch.
                playSource(source, false);
            }
        } else {
            // 模型发生变化
            TUIPlayerLog.v(TAG, "start new live,because origin model is null ,or model not equal,old:"
                    + this.source + ",live:" + source.getUrl());
            playSource(source, false);
        }
    }

    @Override
    public void prePlay(final TUILiveSource source) {
        if (source == null) {
            return;
        }
        // A pre-play is skipped only when the same source already has a session that is neither
        // idle nor stopped. Otherwise the stream restarts paused.
        if (StrategyHelper.isSameSource(source, this.source) && !isIdleOrStopped()) {
            TUIPlayerLog.v(TAG, "prePlay already target, jump prePlay");
        } else {
            playSource(source, true);
        }
    }

    /**
     * 直播事件取消订阅
     */
    @Override
    public void removeLiveObserver(TUILiveObserver observer) {
        observers.removeObserver(observer);
    }

    /**
     * 恢复播放
     */
    @Override
    public void resumePlay() {
        TUIPlayerLog.v(TAG, "called resumePlay");
        // Without a source, as before the first play or after release, there is nothing to resume.
        if (source == null) return;

        // Idle or stopped means no session exists, so it starts fresh. START means connecting, so
        // the resume is deferred to onConnected. Any other status resumes both tracks at once.
        if (isIdleOrStopped()) {
            // 未在播放，直接起播
            playSource(source, false);
        } else if (status == TUILiveStatus.TUI_LIVE_STATUS_START) {
            // 正在开始
            startOnPrepare = true;
            needToPause = false;
            playStartTime = System.currentTimeMillis();
        } else {
            playStartTime = System.currentTimeMillis();
            livePlayer.resumeVideo();
            livePlayer.resumeAudio();
            setStatus(TUILiveStatus.TUI_LIVE_STATUS_PLAYING);
        }
    }

    @Override
    public void setConfig(TUIPlayerLiveConfig config) {
        TUIPlayerLog.v(TAG, "called setConfig:" + config);
        this.config = config;
        // The config must be non-null, because its cache bounds are read and pushed to the player
        // right away. The constructor calls this once with a default config.
        livePlayer.setCacheParams(config.getCacheMinTime(), config.getCacheMaxTime());
    }

    @Override
    public void setDisplayView(TUIVideoRenderView view) {
        TUIPlayerLog.v(TAG, "called setDisplayView:" + view);
        // A null view unbinds the player's view and forgets the stored one. stop(true) uses this
        // path.
        if (view == null) {
            livePlayer.setRenderView((TXCloudVideoView) null);
            renderView = null;
            return;
        }

        // The same live, non-recycled view is already bound and is left alone. A recycled view is
        // rebound, and bindRenderView clears its recycled flag.
        if (renderView == view && !renderView.isRecycled()) {
            TUIPlayerLog.v(TAG, "called setDisplayView conflict");
            return;
        }

        renderView = view;
        // The stored fill mode is applied to a new view before binding, so it matches the mode the
        // player is already using.
        renderView.getRenderView().setRenderMode(toRenderMode(fillMode));
        bindRenderView(renderView);
    }

    @Override
    public void setMute(boolean isMute) {
        TUIPlayerLog.v(TAG, "called setMute:" + isMute);
        // Statuses declared at or before LOADING store the request for onVideoPlaying to apply.
        // Later statuses pause or resume audio at once.
        if (this.status.compareTo(TUILiveStatus.TUI_LIVE_STATUS_LOADING) <= 0) {
            pendingMute = isMute;
        } else {
            if (isMute) {
                livePlayer.pauseAudio();
            } else {
                livePlayer.resumeAudio();
            }
        }
    }

    /**
     * Left empty, so the call from release has no effect.
     */
    @Override
    public void reset() {
    }

    @Override
    public void setRenderMode(int renderMode) {
        TUIPlayerLog.v(TAG, "called setRenderMode:" + renderMode);
        // Only 1 (Fit) and 0 (Fill) change fillMode. Example: setRenderMode(2) re-applies the old
        // fill mode to the player but passes the raw 2 to the view.
        if (renderMode == 1) {
            fillMode = V2TXLiveFillMode.V2TXLiveFillModeFit;
        } else if (renderMode == 0) {
            fillMode = V2TXLiveFillMode.V2TXLiveFillModeFill;
        }
        livePlayer.setRenderFillMode(fillMode);

        if (renderView != null) {
            renderView.getRenderView().setRenderMode(renderMode);
        }
    }

    @Override
    public int getRenderMode() {
        return toRenderMode(fillMode);
    }

    @Override
    public boolean isPlaying() {
        TUIPlayerLog.v(TAG, "called isPlaying,mStatus:" + status + " player:" + hashCode());
        // Only PLAYING counts. LOADING, CONNECT, PAUSED and the rest all return false.
        return status == TUILiveStatus.TUI_LIVE_STATUS_PLAYING;
    }

    @Override
    public int setPlayoutVolume(int volume) {
        TUIPlayerLog.v(TAG, "called setPlayoutVolume,volume:" + volume + ",player:" + hashCode());
        return livePlayer.setPlayoutVolume(volume);
    }

    @Override
    public void pause() {
        TUIPlayerLog.v(TAG, "called pause, player:" + hashCode());
        // The status is set first, so observers get onPlayPause before the player actually pauses.
        // playSource also calls this for pre-plays.
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_PAUSED);
        livePlayer.pauseAudio();
        livePlayer.pauseVideo();
    }

    @Override
    public int snapshot() {
        TUIPlayerLog.v(TAG, "called snapshot, player:" + hashCode());
        return livePlayer.snapshot();
    }

    @Override
    public int enableReceiveSeiMessage(boolean enable, int payloadType) {
        TUIPlayerLog.v(TAG, "called enableReceiveSeiMessage "
                + "enable:" + enable
                + ",payloadType:" + payloadType
                + ", player:" + hashCode());
        return livePlayer.enableReceiveSeiMessage(enable, payloadType);
    }

    @Override
    public int setProperty(String key, Object value) {
        TUIPlayerLog.v(TAG, "called setProperty "
                + "key:" + key
                + ",value:" + value
                + ", player:" + hashCode());
        return livePlayer.setProperty(key, value);
    }

    @Override
    public int setRenderRotation(V2TXLiveRotation rotation) {
        TUIPlayerLog.v(TAG, "called setRenderRotation,rotation:" + rotation
                + ",player:" + hashCode());
        return livePlayer.setRenderRotation(rotation);
    }

    @Override
    public void showDebugView(boolean isShow) {
        TUIPlayerLog.v(TAG, "called showDebugView,isShow:" + isShow + ",player:" + hashCode());
        livePlayer.showDebugView(isShow);
    }

    @Override
    public int startLocalRecording(V2TXLiveLocalRecordingParams params) {
        TUIPlayerLog.v(TAG, "called startLocalRecording,params:" + params + ",player:" + hashCode());
        return livePlayer.startLocalRecording(params);
    }

    @Override
    public ArrayList<V2TXLiveStreamInfo> getStreamList() {
        ArrayList<V2TXLiveStreamInfo> ret = livePlayer.getStreamList();
        TUIPlayerLog.v(TAG, "called getStreamList,data:" + ret + ",player:" + hashCode());
        return ret;
    }

    @Override
    public int switchStream(TUILiveSource model) {
        TUIPlayerLog.v(TAG, "called switchStream,model:" + model + ",player:" + hashCode());
        // A null model or an empty URL returns -1 and keeps the current source. Otherwise source
        // is replaced before the switch and the player's return code is passed back.
        String url = model == null ? "" : model.getUrl();
        if (!TextUtils.isEmpty(url)) {
            source = model;
            return livePlayer.switchStream(url);
        }
        return -1;
    }

    @Override
    public int enableVolumeEvaluation(int intervalMs) {
        TUIPlayerLog.v(TAG, "called enableVolumeEvaluation,value:" + intervalMs + ",player:" + hashCode());
        return livePlayer.enableVolumeEvaluation(intervalMs);
    }

    @Override
    public void stop() {
        // The public stop also recycles and unbinds the render view. release uses stop(false) and
        // unbinds the view itself.
        stop(true);
    }

    @Override
    public void release() {
        // 先停止播放
        stop(false);
        reset();

        // 解绑 render
        renderView = null;
        // Both render-view overloads are reset to null so that neither kind of view target stays
        // bound to the player.
        livePlayer.setRenderView((TextureView) null);
        livePlayer.setRenderView((TXCloudVideoView) null);
        // 强制释放直播观察者
        observers.clearObservers();
        // 释放模型
        source = null;
        // 释放统计
        if (statisticsListener != null) {
            // Only the listener is released. The field keeps its reference.
            statisticsListener.release();
        }
    }

    // ------------------------------------------- 内部工具方法 -------------------------------

    private void playSource(TUILiveSource model, boolean isPre) {
        // Order matters here: source and needToPause are set, a pre-play pauses, the old session
        // stops, the new URL starts and the status becomes START. That START status is what makes
        // startPlay and resumePlay defer to onConnected.
        if (model == null) {
            TUIPlayerLog.e(TAG, "startPlay receive a null model, invalid play, isPre:" + isPre);
            return;
        }
        this.source = model;
        needToPause = isPre;
        if (!isPre) {
            TUIPlayerLog.w(TAG, "[noPrePlay]player is play directly, jump prePlay:" + this.source.getUrl());
        } else {
            // Pausing before the new play starts sends PAUSED to observers. The status then moves
            // straight to IDLE and START, which notify nobody.
            TUIPlayerLog.w(TAG, "target prePlay, should pause first，source:" + this.source.getUrl());
            // 是预播放，先暂停
            pause();
        }
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_IDLE);
        livePlayer.stopPlay();
        livePlayer.startLivePlay(model.getUrl());
        // The timer starts after startLivePlay, so playCost measures from the moment the play
        // request was issued.
        playStartTime = System.currentTimeMillis();
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_START);
    }

    /**
     * 停止播放，需要时解绑 RenderView
     */
    @Override
    public void stop(boolean needTileImg) {
        TUIPlayerLog.v(TAG, "called stop, needClearLastImg:" + needTileImg);
        livePlayer.stopPlay();

        // With needTileImg set, the view is told it was recycled and is then unbound through
        // setDisplayView(null). With false, the view stays bound.
        if (needTileImg && renderView != null) {
            renderView.handleRenderRecycle();
            TUIPlayerLog.v(TAG, "stop called setDisplayView to null");
            setDisplayView(null);
        }

        // All deferred intents are cleared so that none of them carries over into the next
        // session's callbacks.
        pendingMute = null;
        playStartTime = 0;
        startOnPrepare = false;
        needToPause = false;
        // STOPPED is set last and notifies observers through onPlayStop.
        setStatus(TUILiveStatus.TUI_LIVE_STATUS_STOPPED);
    }

    /**
     * 绑定RenderView
     */
    private void bindRenderView(TUIVideoRenderView view) {
        livePlayer.setRenderView(view);
        // Clearing the recycled flag makes later setDisplayView calls with this same view skip
        // rebinding.
        view.resetRecycled();
    }

    private void applyRenderMode() {
        if (renderView == null) {
            return;
        }
        // Only the last reported video size is pushed to the view. The fill mode is not changed
        // here.
        renderView.getRenderView().setVideoSize(videoWidth, videoHeight);
    }

    private int toRenderMode(final V2TXLiveFillMode current) {
        // Fit maps to 1 and every other fill mode to 0, the inverse of the two modes setRenderMode
        // accepts.
        if (current == V2TXLiveFillMode.V2TXLiveFillModeFit) {
            return 1;
        }
        return 0;
    }

    private boolean isIdleOrStopped() {
        return status == TUILiveStatus.TUI_LIVE_STATUS_IDLE
                || status == TUILiveStatus.TUI_LIVE_STATUS_STOPPED;
    }

    private Bundle buildStatisticsBundle(V2TXLivePlayerStatistics statistics) {
        Bundle bundle = new Bundle();
        // Null statistics yield an empty Bundle. Note that NET_JITTER carries jitterBufferDelay.
        if (statistics != null) {
            bundle.putInt("CPU_USAGE", statistics.appCpu);
            bundle.putInt("VIDEO_WIDTH", statistics.width);
            bundle.putInt("VIDEO_HEIGHT", statistics.height);
            bundle.putInt("NET_SPEED", statistics.netSpeed);
            bundle.putInt("VIDEO_FPS", statistics.fps);
            bundle.putInt("VIDEO_BITRATE", statistics.videoBitrate);
            bundle.putInt("AUDIO_BITRATE", statistics.audioBitrate);
            bundle.putInt("NET_JITTER", statistics.jitterBufferDelay);
            bundle.putInt("SYSTEM_CPU", statistics.systemCpu);
            bundle.putInt("VIDEO_PACKET_LOSS", statistics.videoPacketLoss);
            bundle.putInt("AUDIO_PACKET_LOSS", statistics.audioPacketLoss);
            bundle.putInt("AUDIO_TOTAL_BLOCK_TIME", statistics.audioTotalBlockTime);
            bundle.putInt("VIDEO_TOTAL_BLOCK_TIME", statistics.videoTotalBlockTime);
            bundle.putInt("VIDEO_BLOCK_RATE", statistics.videoBlockRate);
            bundle.putInt("AUDIO_BLOCK_RATE", statistics.audioBlockRate);
            bundle.putInt("RTT", statistics.rtt);
        }
        return bundle;
    }

    private void setStatus(TUILiveStatus status) {
        // Status changes with no extra data send observers an empty Bundle.
        setStatus(status, new Bundle());
    }

    private void setStatus(TUILiveStatus status, Bundle des) {
        // The field is assigned before any notification, so an observer calling isPlaying sees the
        // new status. Only CONNECT, STOPPED and PAUSED notify observers. Every other status
        // changes silently.
        this.status = status;
        switch (status) {
            case TUI_LIVE_STATUS_CONNECT:
                observers.onConnected(this, des);
                break;
            case TUI_LIVE_STATUS_STOPPED:
                observers.onPlayStop();
                break;
            case TUI_LIVE_STATUS_PAUSED:
                observers.onPlayPause();
                break;
            default:
                break;
        }
        TUIPlayerLog.v(TAG, "playerStatusChanged:" + status);
    }
}
