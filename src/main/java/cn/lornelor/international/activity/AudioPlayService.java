/*
 * Plays app audio in a foreground service. The static starters either start the service with an
 * AudioInfo in the "EXTRA" extra or, when a live instance exists, call playMusic on it directly.
 * playMusic makes the item current, builds or refreshes a custom notification and enters the
 * foreground. It then takes audio focus and sets up or resumes the shared GSYVideoManager player
 * through a StandardGSYVideoPlayer. Play and pause changes go out over EventBus, and notification
 * button taps come back as broadcasts to MusicOperationReceiver. The static audioPlayService
 * handle, isReleased and FloatingPlayerControlActivity.mediaType are shared state; the handle
 * lives from onCreate to releasePlayService.
 */
package cn.lornelor.international.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import cn.lornelor.international.Constant;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.event.MyAppIjkplayerEvent;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.FloatingPlayerControlActivity;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_walkmusic.podcast.PodCastPlayActivity;
import cn.lornelor.international.model.EventBusPlayBean;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.widgets.player.AudioInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AudioPlayService extends Service implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Static handle to the running instance, set in onCreate and cleared in releasePlayService.
     * The static helpers call through it only when it is non-null, so a null value means the
     * service has to be started with an Intent.
     */
    public static AudioPlayService audioPlayService;

    /**
     * Player view built by the first playMusic and reused for later items.
     * onGetMyVideoViewCallBack sets it to null, which makes the next playMusic build and configure
     * a fresh one.
     */
    private StandardGSYVideoPlayer myVideoView;
    AudioManager mAudioManager;
    MusicOperationReceiver musicOperationReceiver;
    public NotificationManager notificationManager;
    private Notification.Builder builder;
    public static final String NOTIFICATION_MODEL = AudioPlayService.class.getSimpleName() + "_notification_model";
    /**
     * Notification handed to startForeground, created once by the first playMusic and then
     * refreshed. Every notify call below reuses it with the startForeground id, so the shown entry
     * is replaced rather than duplicated.
     */
    private Notification foregroundNotification;
    /**
     * Custom layout set as the notification content. The methods below change its views and then
     * post foregroundNotification again with notify.
     */
    private RemoteViews notificationView;
    /**
     * Item currently playing. It must be set before createNotification or
     * onNotificationSourceChange run, because they read its title, subtitle, image and type.
     */
    private AudioInfo audioInfo;
    /**
     * Set when a focus loss pauses playback, so that AUDIOFOCUS_GAIN only resumes playback that
     * this service paused itself.
     */
    Boolean mPausedByTransientLossOfFocus = false;
    /**
     * Set by the player state listener in its completion branches and cleared when playback starts
     * again. playMusic uses it to choose between resetting the player and only resuming it for the
     * same URL.
     */
    boolean isPlayComplete = false;
    ScreenBroadcastReceiver slock;

    /**
     * Partial wake lock taken in onCreate with a 30-second timeout and released in
     * releasePlayService.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * wifi锁
     */
    WifiManager.WifiLock wifilock;

    /**
     * Returns null when no instance is running or when nothing has been played yet.
     */
    public static AudioInfo getCurPlayInfo() {
        if (audioPlayService == null || audioPlayService.audioInfo == null) {
            return null;
        }
        return audioPlayService.audioInfo;
    }

    /**
     * Starts playback of theme. With no instance, or a released one, it launches the service and
     * passes theme as the "EXTRA" extra that onStartCommand reads. Otherwise it calls playMusic
     * directly, skipping a null theme. In both cases it then posts an EventBusPlayBean built with
     * 0.
     */
    public static void startMusicService(AudioInfo theme) {
//创建意图
        if (audioPlayService == null || audioPlayService.isReleased()) {
            Intent intent = new Intent(MyApp.myApp, AudioPlayService.class);
            intent.putExtra("EXTRA", theme);
            // From Android O a start from the background must go through startForegroundService,
            // which expects the service to call startForeground soon; playMusic makes that call
            // when reached from onStartCommand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                MyApp.myApp.getApplicationContext().startForegroundService(intent);
            } else {
                MyApp.myApp.getApplicationContext().startService(intent);
            }
            //开启服务
        } else {
            if (theme != null) {
                audioPlayService.playMusic(theme);
            }
        }
        // The bean is posted whether or not theme is null and whichever start path was taken.
        EventBus.getDefault().post(new EventBusPlayBean(0));
    }

    /**
     * Uses the same start path as startMusicService, with three differences. It first posts a bean
     * with play 0 and switchType playType. It resumes any existing player through notifyPlaying.
     * At the end it stores type in Constant.lastVoiceUrlOrder.
     */
    public static void startMusicService1(int type, AudioInfo theme, int playType) {

        EventBusPlayBean eventBusPlayBean=new EventBusPlayBean();
        eventBusPlayBean.setPlay(0);
        eventBusPlayBean.setSwitchType(playType);
        EventBus.getDefault().post(eventBusPlayBean);



        if (audioPlayService != null) {
            // notifyPlaying starts whatever the shared media player holds at this moment, before
            // playMusic below decides whether to reset or resume it.
            audioPlayService.notifyPlaying();
        }

        if (audioPlayService == null || audioPlayService.isReleased()) {
            Intent intent = new Intent(MyApp.myApp, AudioPlayService.class);
            intent.putExtra("EXTRA", theme);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                MyApp.myApp.getApplicationContext().startForegroundService(intent);
            } else {
                MyApp.myApp.getApplicationContext().startService(intent);
            }
            //开启服务
        } else {
            if (theme != null) {
                audioPlayService.playMusic(theme);
            }
        }

        Constant.lastVoiceUrlOrder = type;
    }

    /**
     * Toggles the shared GSYVideoManager media player. When it is playing, this posts play 1 and
     * pauses through notifyPause; when it is paused, it posts play 0 and resumes through
     * notifyPlaying. With no player or no media player, neither branch runs and nothing is posted.
     */
    public static void switchPlayerState() {
        if ((GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null) &&
                GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying()) {
            EventBus.getDefault().post(new EventBusPlayBean(1));
            // The bean is posted even when no service instance exists; only the pause and the
            // notification update depend on the instance.
            if (audioPlayService != null) {
                audioPlayService.notifyPause();
            }
        } else if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null &&
                !GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying()) {
            EventBus.getDefault().post(new EventBusPlayBean(0));
            if (audioPlayService != null) {
                audioPlayService.notifyPlaying();
            }
        }
    }

    /**
     * Same toggle as switchPlayerState, but the posted bean also carries switchType 2 so
     * subscribers can tell this source from the others.
     */
    public static void switchPlayerState1() {
        if ((GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null) &&
                GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying()) {
            EventBusPlayBean eventBusPlayBean = new EventBusPlayBean();
            eventBusPlayBean.setPlay(1);
            eventBusPlayBean.setSwitchType(2);
            EventBus.getDefault().post(eventBusPlayBean);
            if (audioPlayService != null) {
                audioPlayService.notifyPause();
            }
        } else if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null &&
                !GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying()) {
            EventBusPlayBean eventBusPlayBean = new EventBusPlayBean();
            eventBusPlayBean.setPlay(0);
            eventBusPlayBean.setSwitchType(2);
            EventBus.getDefault().post(eventBusPlayBean);
            if (audioPlayService != null) {
                audioPlayService.notifyPlaying();
            }
        }
    }


    /**
     * Posts play 1 with the given switchType and pauses through notifyPause. Unlike the toggles,
     * it does not first check whether anything is playing.
     */
    public static void pausePlayer1(int playType) {
        EventBusPlayBean eventBusPlayBean=new EventBusPlayBean();
        eventBusPlayBean.setPlay(1);
        eventBusPlayBean.setSwitchType(playType);
        EventBus.getDefault().post(eventBusPlayBean);



        if (audioPlayService != null) {
            audioPlayService.notifyPause();
        }
    }

    /**
     * Builds the custom-layout notification for the current audioInfo and returns it straight
     * away. The cover image arrives later through Glide, and its callback posts the same
     * Notification object again under the id that startForeground uses.
     */
    public Notification createNotification() {
        // Cleared so that the builder always matches the channel path chosen below.
        builder = null;
        // Android O and later require a channel. Creating one again with an existing id only
        // updates its name and description, so running this on every build does not add channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.channelid_ongoing);
            String channelName = getString(R.string.channelname_ongoing);
            String description = getString(R.string.channeldescription_ongoing);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(description);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(this, channelId);

        } else {
            builder = new Notification.Builder(this);
        }

        //设置自定义的Notification内容
        notificationView = new RemoteViews(getPackageName(), R.layout.notification_audio_view);
        // The next button is shown only when FloatingPlayerControlActivity.mediaType is 12, the
        // same value ACTION_TYPE_NEXT requires before it acts. This check is repeated before every
        // post below.
        if (FloatingPlayerControlActivity.mediaType == 12) {
            notificationView.setViewVisibility(R.id.nextimg, View.VISIBLE);
        } else {
            notificationView.setViewVisibility(R.id.nextimg, View.GONE);
        }

        PendingIntent backPi;
        // From Android 12 a PendingIntent must state its mutability, hence FLAG_IMMUTABLE. There a
        // tap on the body opens the page directly through an activity PendingIntent. Older
        // versions send an ACTION_TYPE_ROOT broadcast, which the receiver turns into
        // startActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            backPi = createRootPendingIntent();
            // All button intents share request code 105 but have different actions, so each one
            // gets its own PendingIntent.
            notificationView.setOnClickPendingIntent(R.id.nextimg,
                    PendingIntent.getBroadcast(this, 105, new Intent(MusicOperationReceiver.ACTION_TYPE_NEXT), PendingIntent.FLAG_IMMUTABLE));

            notificationView.setOnClickPendingIntent(R.id.switchimg,
                    PendingIntent.getBroadcast(this, 105, new Intent(MusicOperationReceiver.ACTION_TYPE_SWITCH), PendingIntent.FLAG_IMMUTABLE));

            notificationView.setOnClickPendingIntent(R.id.closeimg,
                    PendingIntent.getBroadcast(this, 105, new Intent(MusicOperationReceiver.ACTION_TYPE_CLOSE), PendingIntent.FLAG_IMMUTABLE));

        } else {
            backPi = PendingIntent.getBroadcast(this, 105, new Intent(MusicOperationReceiver.ACTION_TYPE_ROOT), 0);
            notificationView.setOnClickPendingIntent(R.id.nextimg,
                    PendingIntent.getBroadcast(this, 105, new Intent(MusicOperationReceiver.ACTION_TYPE_NEXT), 0));
            notificationView.setOnClickPendingIntent(R.id.switchimg,
                    PendingIntent.getBroadcast(this, 105, new Intent(MusicOperationReceiver.ACTION_TYPE_SWITCH), 0));
            notificationView.setOnClickPendingIntent(R.id.closeimg,
                    PendingIntent.getBroadcast(this, 105, new Intent(MusicOperationReceiver.ACTION_TYPE_CLOSE), 0));

        }
        // An empty title falls back to the app name and an empty subtitle to a fixed text.
        // audioInfo must be non-null when this runs.
        notificationView.setTextViewText(R.id.titletext, TextUtils.isEmpty(audioInfo.getTitle()) ?
                getResources().getString(R.string.app_name) : audioInfo.getTitle());
        notificationView.setTextViewText(R.id.stamptext, TextUtils.isEmpty(audioInfo.getSubTitle()) ?
                "进入后台播放" : audioInfo.getSubTitle());

        builder.setCustomContentView(notificationView);
        //修改了通知布局后就不需要在设置标题和内容
        builder.setContentIntent(backPi);

//对builder进行配置
        Notification notification = builder.setSmallIcon(R.mipmap.logo).build();
        // FLAG_ONLY_ALERT_ONCE stops the repeated notify calls, from the cover callback and from
        // play/pause updates, from alerting again.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        // 设置图标
        notificationView.setImageViewResource(R.id.logo, R.mipmap.logo);
        final Notification finalNotification = notification;
        // Glide loads asynchronously, so this method returns before the cover is ready. Both
        // callbacks post finalNotification again, whether or not a bitmap was obtained.
        Glide.with(this)
                .asBitmap()
                .load(audioInfo == null || TextUtils.isEmpty(audioInfo.getImg()) ? "" : audioInfo.getImg())
                .apply(GlideConfigs.picnotification)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        notificationView.setImageViewBitmap(R.id.img, resource);

                        if (notificationView != null) {
                            if (FloatingPlayerControlActivity.mediaType == 12) {
                                notificationView.setViewVisibility(R.id.nextimg, View.VISIBLE);
                            } else {
                                notificationView.setViewVisibility(R.id.nextimg, View.GONE);
                            }
                        }
                        notificationManager.notify(R.layout.notification_audio_view, finalNotification);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Casting a null errorDrawable yields null, so the check below then skips
                        // the bitmap and leaves the image view as it was.
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) errorDrawable;
                        if (bitmapDrawable != null) {
                            Bitmap resource = bitmapDrawable.getBitmap();
                            notificationView.setImageViewBitmap(R.id.img, resource);
                        }
                        if (notificationView != null) {
                            if (FloatingPlayerControlActivity.mediaType == 12) {
                                notificationView.setViewVisibility(R.id.nextimg, View.VISIBLE);
                            } else {
                                notificationView.setViewVisibility(R.id.nextimg, View.GONE);
                            }
                        }
                        notificationManager.notify(R.layout.notification_audio_view, finalNotification);

                    }
                });
        return notification;
    }

    /**
     * Activity PendingIntent used on Android 12 and later. FLAG_UPDATE_CURRENT replaces the extras
     * of an existing PendingIntent with the same request code, so the podcast extra follows the
     * item current when this was called.
     */
    private PendingIntent createRootPendingIntent() {
        return PendingIntent.getActivity(this, 105, createRootIntent(),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** The page a tap on the notification opens: the podcast for type 2, else the home screen. */
    private Intent createRootIntent() {
        Intent intentHome;
        if (audioInfo.getType() == 2) {
            intentHome = new Intent(this, PodCastPlayActivity.class);
            intentHome.putExtra("EXTRA", audioInfo.getModel());
            intentHome.putExtra("EXTRA_ACTION", true);
        } else {
            intentHome = new Intent(this, HomeActivity.class);
        }
        // NEW_TASK is needed because the activity is started from a service or receiver context,
        // not from an activity.
        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intentHome;
    }

    /**
     * Refreshes the existing foreground notification for a new audioInfo instead of building
     * another one. On Android 12 and later it rebuilds the content PendingIntent, whose podcast
     * extra depends on the item; older versions read audioInfo only when the ROOT broadcast
     * arrives. It also resets the title and subtitle and reloads the cover, whose callback posts
     * the result.
     */
    public void onNotificationSourceChange() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && foregroundNotification != null) {
            foregroundNotification.contentIntent = createRootPendingIntent();
        }
        Glide.with(this)
                .asBitmap()
                .load(audioInfo == null || TextUtils.isEmpty(audioInfo.getImg()) ? "" : audioInfo.getImg())
                .apply(GlideConfigs.picnotification)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Nothing is posted if the foreground notification was never created.
                        if (foregroundNotification == null) {
                            return;
                        }
                        notificationView.setImageViewBitmap(R.id.img, resource);

                        if (notificationView != null) {
                            if (FloatingPlayerControlActivity.mediaType == 12) {
                                notificationView.setViewVisibility(R.id.nextimg, View.VISIBLE);
                            } else {
                                notificationView.setViewVisibility(R.id.nextimg, View.GONE);
                            }
                        }
                        notificationManager.notify(R.layout.notification_audio_view, foregroundNotification);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) errorDrawable;
                        if (bitmapDrawable != null) {
                            Bitmap resource = bitmapDrawable.getBitmap();
                            notificationView.setImageViewBitmap(R.id.img, resource);
                        }
                        if (foregroundNotification == null) {
                            return;
                        }
                        if (notificationView != null) {
                            if (FloatingPlayerControlActivity.mediaType == 12) {
                                notificationView.setViewVisibility(R.id.nextimg, View.VISIBLE);
                            } else {
                                notificationView.setViewVisibility(R.id.nextimg, View.GONE);
                            }
                        }
                        notificationManager.notify(R.layout.notification_audio_view, foregroundNotification);

                    }
                });
        // The text is set right after the load starts. It goes out with the startForeground call
        // that playMusic makes next, or with the cover callback.
        notificationView.setTextViewText(R.id.titletext, TextUtils.isEmpty(audioInfo.getTitle()) ?
                getResources().getString(R.string.app_name) : audioInfo.getTitle());
        notificationView.setTextViewText(R.id.stamptext, TextUtils.isEmpty(audioInfo.getSubTitle()) ?
                "进入后台播放" : audioInfo.getSubTitle());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the static helpers and the receiver can reach this instance from the
        // first start on.
        audioPlayService = this;
        musicOperationReceiver = new MusicOperationReceiver();
        // From API 33 a receiver registered at runtime must state whether it is exported; both
        // receivers here are registered as not exported.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(musicOperationReceiver, musicOperationReceiver.filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(musicOperationReceiver, musicOperationReceiver.filter);
        }
        // Registers with EventBus so that onGetMyVideoViewCallBack receives posted objects;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        IntentFilter intentFilter = new IntentFilter();
        //屏幕灭屏广播
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen-off and volume-change broadcasts go to ScreenBroadcastReceiver, which only
        // records the action.
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        slock = new ScreenBroadcastReceiver();
        //初始化了广播
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(slock, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(slock, intentFilter);
        }
        //*CPU保持唤醒状态*/
        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        // The lock is not reference-counted, so the single release in releasePlayService drops it
        // however many times it was acquired.
        mWakeLock.setReferenceCounted(false);
        // With the 30000 ms timeout the CPU lock expires on its own 30 seconds after the service
        // is created.
        mWakeLock.acquire(30000);//*定时取消屏幕唤醒*/

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Full Wi-Fi lock held from creation until releasePlayService, keeping Wi-Fi active for
        // streaming.
        wifilock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "WIFI_MODE_FULL");//锁定wifi
        wifilock.acquire();
    }

    /**
     * True after releasePlayService. The static starters then start the service again instead of
     * calling playMusic on this instance.
     */
    public boolean isReleased() {
        return isReleased;
    }

    /**
     * Pauses the shared media player. Then, if the foreground notification exists, it shows
     * ic_pause on the switch button, reapplies the next-button rule and posts again.
     */
    public void notifyPause() {
        //通过操作RemoteView来对通知栏进行管理
        if ((GSYVideoManager.instance().getPlayer() != null &&
                GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)) {
            GSYVideoManager.instance().getPlayer().getMediaPlayer().pause();
        }
        if (foregroundNotification == null) {
            return;
        }
        notificationView.setImageViewResource(R.id.switchimg, R.drawable.ic_pause);
        if (notificationView != null) {
            if (FloatingPlayerControlActivity.mediaType == 12) {
                notificationView.setViewVisibility(R.id.nextimg, View.VISIBLE);
            } else {
                notificationView.setViewVisibility(R.id.nextimg, View.GONE);
            }
        }
        notificationManager.notify(R.layout.notification_audio_view, foregroundNotification);

    }

    /**
     * Requests focus, marks the manager as a float player and starts the shared media player,
     * ignoring any exception from start. Then, if the foreground notification exists, it shows
     * ic_player on the switch button and posts again.
     */
    public void notifyPlaying() {
        if ((GSYVideoManager.instance().getPlayer() != null &&
                GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)) {
            requestFocus();
            GSYVideoManager.instance().setIsFloatPlayer(true);
            LogUtils.i("setIsFloatPlayer","4");
            try {
                GSYVideoManager.instance().getPlayer().getMediaPlayer().start();
            } catch (Exception e) {
                // ignored
            }
        }
        if (foregroundNotification == null) {
            return;
        }
        notificationView.setImageViewResource(R.id.switchimg, R.drawable.ic_player);
        if (notificationView != null) {
            if (FloatingPlayerControlActivity.mediaType == 12) {
                notificationView.setViewVisibility(R.id.nextimg, View.VISIBLE);
            } else {
                notificationView.setViewVisibility(R.id.nextimg, View.GONE);
            }
        }
        notificationManager.notify(R.layout.notification_audio_view, foregroundNotification);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Plays the AudioInfo that the static starters pass as "EXTRA". START_NOT_STICKY tells the
     * system not to recreate the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
//音频服务

        AudioInfo theme = (AudioInfo) intent.getSerializableExtra("EXTRA");
        if (theme != null) {
            playMusic(theme);
        }
        return Service.START_NOT_STICKY;
    }

    /**
     * 请求焦点的方法
     */
    private boolean requestFocus() {
        // Registers this service as the focus listener, so later focus changes reach
        // onAudioFocusChange; returns true only when focus is granted.
        return mAudioManager.requestAudioFocus(this,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
    /**
     * Makes audioInfo current and plays it. After the notification, foreground and focus steps it
     * chooses one of three cases. With no player yet, it builds one, configures it and posts
     * NEW_MUSIC. For the same URL, it resets and reconfigures after a completion or resumes a
     * paused player, then posts COMMON_MUSIC. For another URL, it resets, configures and posts
     * DIFFERENT_MUSIC.
     */
    public void playMusic(AudioInfo audioInfo) {
        // This has to come before createNotification and onNotificationSourceChange, which read
        // the field.
        this.audioInfo = audioInfo;

        if (foregroundNotification == null) {
            foregroundNotification = createNotification();
        } else {
            onNotificationSourceChange();
        }

        if (notificationView != null) {
            if (FloatingPlayerControlActivity.mediaType == 12) {
                notificationView.setViewVisibility(R.id.nextimg, View.VISIBLE);
            } else {
                notificationView.setViewVisibility(R.id.nextimg, View.GONE);
            }
        }


        // Called on every play with the same id and notification, which keeps the service in the
        // foreground and replaces the shown entry.
        startForeground(R.layout.notification_audio_view, foregroundNotification);
        requestFocus();

        if (myVideoView == null) {
            myVideoView = new StandardGSYVideoPlayer(this);
            configPlayer(audioInfo.getOriginPlayUrl());
            EventBus.getDefault().post(Constant.NEW_MUSIC);
        } else if (VideoUtils.getP2pUrl(audioInfo.getOriginPlayUrl()).equals(myVideoView.getOriginUrl())) {
            if (isPlayComplete) {
                if (myVideoView == null) {
                    return;
                }
                myVideoView.onVideoReset();
                configPlayer(audioInfo.getOriginPlayUrl());
                isPlayComplete = false;
            } else {
                if (myVideoView != null && !myVideoView.isInPlayingState()) {
                    GSYVideoManager.instance().setIsFloatPlayer(true);
                    LogUtils.i("setIsFloatPlayer","3");
                    myVideoView.onVideoResume(false);
                }
            }
            EventBus.getDefault().post(Constant.COMMON_MUSIC);
        } else {
            if (myVideoView == null) {
                return;
            }
            myVideoView.onVideoReset();
            configPlayer(audioInfo.getOriginPlayUrl());
            EventBus.getDefault().post(Constant.DIFFERENT_MUSIC);
        }
    }

    /**
     * Takes focus and rewrites the URL to https. It then sets the URL up on myVideoView through
     * VideoUtils.getP2pUrl, starts playback and attaches the listener that reports state changes
     * over EventBus.
     */
    private void configPlayer(String str) {
        mAudioManager.requestAudioFocus(this, // Use the music stream.
                AudioManager.STREAM_MUSIC, // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
        int currentVolume = mAudioManager.getStreamMaxVolume(mAudioManager.STREAM_MUSIC);
        int aftercurrentVolume = new Double(0.33 * currentVolume).intValue();


        String url = str;
        if (!str.startsWith("https")) {
            url = str.replace("http", "https");
        }
        if (myVideoView == null) {
            return;
        }

        GSYVideoManager.instance().setIsFloatPlayer(true);
        LogUtils.i("setIsFloatPlayer","2");
        myVideoView.setUp(VideoUtils.getP2pUrl(url), Constant.DEBUG, "");
        myVideoView.startPlayLogic();
        // The listener is attached after startPlayLogic. Each handled state posts a
        // MyAppIjkplayerEvent with its own code string, and all other states are ignored.
        myVideoView.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                switch (state) {
                    case 0:
                        EventBus.getDefault().post(new MyAppIjkplayerEvent("4"));
                        break;
                    case 1:
                        // In state 1 the media player is started explicitly and isPlayComplete is
                        // cleared, so a later playMusic of the same URL resumes instead of
                        // resetting.
                        if ((GSYVideoManager.instance().getPlayer() != null &&
                                GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)) {
                            EventBus.getDefault().post(new MyAppIjkplayerEvent("1"));
                            LogUtils.i("jfdksajlfkda","-----------------");
                            isPlayComplete = false;
                            GSYVideoManager.instance().setIsFloatPlayer(true);
                            LogUtils.i("setIsFloatPlayer","1");
                            try {
                                GSYVideoManager.instance().getPlayer().getMediaPlayer().start();
                            } catch (Exception e) {
                                // ignored
                            }
                        }
                        break;
                    case 2:
                        GSYVideoManager.instance().setNeedMute(false);
                        EventBus.getDefault().post(new MyAppIjkplayerEvent("5"));
                        break;
                    case 6:
                        Log.e("audioPlay----", "----onCompletion");
                        // In the branch logged as onCompletion, focus is given up and
                        // isPlayComplete is set. Unless the item is marked noLoop or mediaType is
                        // 12, switchPlayerState then toggles the player from its current state.
                        mAudioManager.abandonAudioFocus(AudioPlayService.this);
                        EventBus.getDefault().post(new MyAppIjkplayerEvent("2"));
                        isPlayComplete = true;
                        if (!audioPlayService.audioInfo.isNoLoop()
                                && FloatingPlayerControlActivity.mediaType != 12) {
                            switchPlayerState();
                        }
                        break;
                    case 7:
                        // State 7 also sets isPlayComplete, so the next playMusic of the same URL
                        // resets and reconfigures.
                        isPlayComplete = true;
                        EventBus.getDefault().post(new MyAppIjkplayerEvent("3"));
                        break;
                    default:
                        break;
                }
            }
        });
        // Turns off muting on the manager once the underlying player finishes initializing, as
        // state 2 above does.
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
            @Override
            public void onPlayerInitSuccess(IMediaPlayer iMediaPlayer, GSYModel gsyModel) {
                GSYVideoManager.instance().setNeedMute(false);
            }
        });
    }

    /**
     * Set only by releasePlayService and never cleared; each new service instance starts with
     * false.
     */
    private boolean isReleased = false;

    /**
     * Unregisters EventBus and both receivers, releases the wake and Wi-Fi locks through
     * releasePlayService, and gives up audio focus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(musicOperationReceiver);
        releasePlayService();
        mAudioManager.abandonAudioFocus(this);
        if (slock != null) {
            unregisterReceiver(slock);
        }
    }

    /**
     * Handles the broadcasts sent by the notification buttons. It is non-static so that it can
     * call createRootIntent and startActivity on the enclosing service.
     */
    public class MusicOperationReceiver extends BroadcastReceiver {
        public final static String ACTION_TYPE_NEXT = "ACTION_TYPE_NEXT";
        public final static String ACTION_TYPE_SWITCH = "ACTION_TYPE_SWITCH";
        public final static String ACTION_TYPE_USE_EXISTSERVICE = "ACTION_TYPE_USE_EXISTSERVICE";
        public final static String ACTION_TYPE_CLOSE = "ACTION_TYPE_CLOSE";
        public final static String ACTION_TYPE_ROOT = "ACTION_TYPE_ROOT";
        /**
         * Filled in the constructor with all five actions and used by onCreate to register this
         * receiver.
         */
        public final IntentFilter filter = new IntentFilter();

        public MusicOperationReceiver() {
            super();
            filter.addAction(ACTION_TYPE_NEXT);
            filter.addAction(ACTION_TYPE_SWITCH);
            filter.addAction(ACTION_TYPE_USE_EXISTSERVICE);
            filter.addAction(ACTION_TYPE_CLOSE);
            filter.addAction(ACTION_TYPE_ROOT);
        }

        /**
         * Time of the last accepted broadcast, shared by all actions.
         */
        private long notificationSwitchSkipTime = 0;

        @Override
        public void onReceive(final Context context, Intent intent) {
            // Drops any broadcast that arrives within 500 ms of the last accepted one. Taps at 0
            // ms and 300 ms run only the first; a tap at 600 ms runs. The lock makes the time
            // check and the update happen together.
            synchronized (this) {
                if (System.currentTimeMillis() - notificationSwitchSkipTime < 500) {
                    return;
                }
                notificationSwitchSkipTime = System.currentTimeMillis();
            }
            final String intentAction = intent.getAction();
            switch (intentAction) {
                case ACTION_TYPE_NEXT:
                    // Next is handled only when mediaType is 12, and then by FloatingVideoService
                    // rather than by this service.
                    if (FloatingPlayerControlActivity.mediaType == 12) {
                        FloatingVideoService.floatingVideoService.playNextMusic(false);
                    }
                    break;
                case ACTION_TYPE_SWITCH:
                    // Same toggle as switchPlayerState, but it pauses or resumes before posting
                    // and tags the bean with switchType 3.
                    if ((GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null) &&
                            GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying()) {
                        if (audioPlayService != null) {
                            audioPlayService.notifyPause();
                        }
                        EventBusPlayBean eventBusPlayBean = new EventBusPlayBean();
                        eventBusPlayBean.setPlay(1);
                        eventBusPlayBean.setSwitchType(3);
                        EventBus.getDefault().post(eventBusPlayBean);
                    } else if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null &&
                            !GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying()) {
                        if (audioPlayService != null) {
                            audioPlayService.notifyPlaying();
                        }
                        EventBusPlayBean eventBusPlayBean = new EventBusPlayBean();
                        eventBusPlayBean.setPlay(0);
                        eventBusPlayBean.setSwitchType(3);
                        EventBus.getDefault().post(eventBusPlayBean);
                    }
                    break;
                case ACTION_TYPE_USE_EXISTSERVICE:

                    // Lets a sender hand a new item to the running service by broadcast; ignored
                    // when no instance exists.
                    AudioInfo theme = (AudioInfo) intent.getSerializableExtra("EXTRA");
                    if (theme != null && audioPlayService != null) {
                        audioPlayService.playMusic(theme);
                    }
                    break;
                case ACTION_TYPE_CLOSE:
                    // With mediaType 12, closing is left to EventBus subscribers through a bean
                    // with play 2. Otherwise the service leaves the foreground, which removes the
                    // notification, and pauses the player while the service keeps running.
                    if (FloatingPlayerControlActivity.mediaType == 12) {
                        EventBusPlayBean eventBusPlayBean = new EventBusPlayBean();
                        eventBusPlayBean.setPlay(2);
                        eventBusPlayBean.setSwitchType(3);
                        EventBus.getDefault().post(eventBusPlayBean);
                    } else {
                        if (audioPlayService != null) {
                            audioPlayService.stopForeground(true);
                            if ((GSYVideoManager.instance().getPlayer() != null &&
                                    GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)) {
                                try {
                                    GSYVideoManager.instance().getPlayer().getMediaPlayer().pause();
                                } catch (Exception e) {
                                    // ignored
                                }
                            }
                        }
                    }
                    break;
                case ACTION_TYPE_ROOT:
                    //点击通知栏时打开对应页面
                    startActivity(createRootIntent());
                    break;
            }


        }
    }


    /**
     * Clears the static handle, releases both locks and sets isReleased; onDestroy calls it.
     */
    public void releasePlayService() {
        audioPlayService = null;
        mWakeLock.release();
        wifilock.release();
        isReleased = true;
    }

    /**
     * Reacts only when a media player exists. Gain resumes through switchPlayerState only when
     * playback is paused and a focus loss set the flag. Full and transient loss pause through
     * switchPlayerState while playing and set the flag; full loss also abandons focus.
     */
    @Override
    public void onAudioFocusChange(int i) {
        if ((GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)) {

            switch (i) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    //你已经得到了音频焦点。
                    if ((GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null) &&
                            !GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying() && mPausedByTransientLossOfFocus) {
                        mPausedByTransientLossOfFocus = false;
                        switchPlayerState();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if ((GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null) &&
                            GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying()) {
                        mPausedByTransientLossOfFocus = true;
                        switchPlayerState();
                    }
                    mAudioManager.abandonAudioFocus(this);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if ((GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null) &&
                            GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying()) {
                        mPausedByTransientLossOfFocus = true;
                        GSYVideoManager.instance().getPlayer().getMediaPlayer().pause();
                        switchPlayerState();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 你短暂性的失去了音频焦点，比方说，电话打入或者是另外一个播放器要播放
                    if ((GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null) &&
                            GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying()) {
                        mPausedByTransientLossOfFocus = true;
                        switchPlayerState();
                    }
                    break;
            }
        }

    }

    /**
     * 锁屏服务
     */
    private static class ScreenBroadcastReceiver extends BroadcastReceiver {
        /**
         * Action of the most recent broadcast, written on each onReceive.
         */
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            } else if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
            }
        }

    }

    /**
     * Switches the next button between ic_next1 for true and ic_next for false. It does not post,
     * so the change appears with the next notify or startForeground.
     */
    public void setNextImg(boolean next) {
        if (notificationView != null) {
            if (next) {
                notificationView.setImageViewResource(R.id.nextimg, R.drawable.ic_next1);
            } else {
                notificationView.setImageViewResource(R.id.nextimg, R.drawable.ic_next);
            }
        }
    }

    /**
     * Returns null before the first playMusic and after onGetMyVideoViewCallBack has cleared the
     * player.
     */
    public StandardGSYVideoPlayer getVideoView() {
        return myVideoView;
    }
    /**
     * EventBus subscriber for any posted object. Only "MYVIDEOVIEW_PREPAREING" or
     * Constant.FINISH_AUDIO drop the player reference, so that the next playMusic builds and
     * configures a new one.
     */
    @Subscribe
    public void onGetMyVideoViewCallBack(Object obj) {
        if ("MYVIDEOVIEW_PREPAREING".equals(obj) || Constant.FINISH_AUDIO .equals(obj)){
            myVideoView = null;
        }
    }
}
