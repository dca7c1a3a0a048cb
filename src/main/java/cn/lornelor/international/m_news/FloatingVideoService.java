/*
 * Shows one overlay window above other apps that keeps playing the media already loaded in the
 * shared GSYVideoManager player, or that mirrors the state of AudioPlayService. onStartCommand
 * reads an integer type and a payload from the start intent, and showFloatingWindow builds the
 * matching layout: types 0, 21, 31 and 99 route the player's output to a SurfaceView through
 * attachVideoPlayer, while types 1, 12 and every other value show audio controls. A tap can reopen
 * the starting screen with the current position and then close the window, and EventBus
 * subscribers keep the controls in step with playback. Dragging moves the shared layoutParams,
 * MoveAnimator eases the window after release, and finishFloatingService removes the view and
 * stops the service.
 */
package cn.lornelor.international.m_news;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.Constant;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.AudioPlayService;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.ChannelsBean;
import cn.lornelor.international.event.ElephantFilmPlayCompleteEvent;
import cn.lornelor.international.event.MyAppIjkplayerEvent;
import cn.lornelor.international.event.NewsDetailPlayerEvent;
import cn.lornelor.international.event.PodCastPlayEvent;
import cn.lornelor.international.event.PodCastPlayerTimerEvent;
import cn.lornelor.international.event.PodCastShareEvent;
import cn.lornelor.international.event.SelectTvFragmentEvent;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.EventBusPlayBean;
import cn.lornelor.international.model.HenanBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.RoundImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.IntegrationTimer;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.widgets.player.AudioInfo;
import cn.lornelor.international.widgets.player.VideoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放器悬浮窗
 */
public class FloatingVideoService extends Service
{
    public FloatingVideoService()
    {
    }

    /**
     * Set in onStartCommand and cleared in onDestroy, so it is null whenever no window service is
     * running; other code reaches the live window through it, and the type 12 completion path uses
     * it to advance the playlist.
     */
    public static FloatingVideoService floatingVideoService;

    /**
     * Comes from the EXTRA_1 extra. attachVideoPlayer reads its playing and mute flags when the
     * surface appears, and tap handlers copy its origin path into the VideoInfo they hand back to
     * an activity.
     */
    public VideoInfo videoInfo;
    private AudioManager audioManager;

    private SAASNetworkService mBaseNetworkService;

    /**
     * Set to true once a finger has moved more than 10 px. The click handlers that reopen an
     * activity do nothing while it is true.
     */
    private boolean isDragging;
    private View displayView;
    /**
     * Chooses the layout and the behaviour of each handler. Values 0, 1, 11, 12, 21, 31 and 99 are
     * read in onStartCommand; in showFloatingWindow, 11 and any unlisted value fall into the final
     * audio branch.
     */
    public int floatingType;
    private WindowManager windowManager;

    /**
     * One instance shared by every branch, the touch listener, MoveAnimator and the share-event
     * handler; changing x or y only takes effect after updateViewLayout.
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * Types 0, 31 and 99 use newsItem, types 11, 12 and the default branch use model, and types 1
     * and 21 use henanBean.
     */
    private NewsItem newsItem;
    private NewsItem model;
    private HenanBean henanBean;

    /**
     * The activity that tap handlers reopen, taken from the EXTRA_2 extra.
     */
    private ComponentName startComponentName;

    private int statusBarHeight;

    protected int mScreenWidth;
    private int mScreenHeight;
    /**
     * Current window height in pixels; the vertical drag limit and the share-event placement are
     * computed from it, so each branch that resizes the window also updates it.
     */
    private int floatingViewHeight;

    public ImageView closeimg;
    private ImageView switchImg;

    private AvatarImageView icon;
    private RoundImageView icon1;
    private ImageView f_player;


    private TextView f_title;
    private TextView f_stamp;


    private TextView stamptext;
    private TextView titletext;
    private TextView bofang_error;

    /**
     * Tap target in the TV layouts; its visibility also serves as the shown or hidden state of the
     * controls in toggleActionLayout2.
     */
    private ImageView scroll;

    /**
     * Created at the start of showFloatingWindow, before any touch listener exists, because
     * ACTION_DOWN calls stop on it.
     */
    protected MoveAnimator mMoveAnimator;

    /**
     * Present only in the type 12 layout. The visibility of divider is the state that
     * toggleActionLayout checks.
     */
    private ImageView nextimg, divider;

    private Handler handler = new Handler();
    /**
     * Collapses the type 12 controls. Each interaction with them cancels it and posts it again
     * 5000 ms later.
     */
    private Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            showToggleActionLayout(false);
        }
    };

    /**
     * Scroll offset of the detail page, read from EXTRA_4 for type 99 and passed back when that
     * page is reopened.
     */
    private int scrollY;
    private SurfaceHolder holder;
    /**
     * Height of the bottom navigation bar; the initial position leaves this space clear under the
     * window.
     */
    private int marginBottomMin;
    /**
     * Largest y allowed while dragging; the TV branches recompute it for their own window height.
     */
    private int marginTopMax;
    /**
     * Largest x allowed while dragging for types 21 and 31, so that the right edge of the window
     * stays on screen.
     */
    private int marginWidthMax;
    /**
     * From EXTRA_3, updated by ElephantFilmPlayCompleteEvent, and sent back as EXTRA_2 by type 21
     * and as EXTRA_3 by jumpIntoDetail.
     */
    private int mLastPosition;

    private SurfaceView surfaceView;
    private LifecycleCallbacks lifecycleCallbacks;

    /**
     * Sets up everything that does not depend on the type: event and lifecycle registration,
     * screen metrics, and default window parameters that the type branches then override. The
     * default is a full-width window centred horizontally and placed just above the bottom
     * navigation bar.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        // The check avoids registering twice, because EventBus refuses a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        lifecycleCallbacks = new LifecycleCallbacks();
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        mScreenWidth = ScreenUtils.widthPixels;
        mScreenHeight = ScreenUtils.heightPixels;
        statusBarHeight = UIUtils.getStatusBarHeight(this);

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        // From Android O onward, overlays from apps must use TYPE_APPLICATION_OVERLAY; earlier
        // releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else
        {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key input to the app underneath, NOT_TOUCH_MODAL lets touches
        // outside the window pass through, and LAYOUT_NO_LIMITS allows the window to extend past
        // the screen edges.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = mScreenWidth;
        floatingViewHeight = (int) getResources().getDimension(R.dimen.floatvideoheight);
        layoutParams.height = floatingViewHeight;
        marginBottomMin = (int) getResources().getDimension(R.dimen.bottom_navigation_height);
        // Example: a 2340 px screen, an 80 px status bar, a 600 px window and a 150 px bar give y
        // = 2340 − 80 − 600 − 150 = 1510. This value is both the starting y and the drag limit.
        layoutParams.y = marginTopMax = ScreenUtils.heightPixels - statusBarHeight - floatingViewHeight - marginBottomMin;
    }

    /**
     * Set when a running fade is cancelled, so that the end callback that cancel triggers returns
     * without hiding the controls.
     */
    protected boolean isFadeAnimCancelling;
    Animation fadeout;

    /**
     * The service is only started, never bound, so it offers no binder.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * Android delivers each start to the same instance, so a second start replaces the type and
     * payload fields before showFloatingWindow runs again. START_NOT_STICKY stops the system from
     * recreating the service after its process is killed, so a window is only built from a real
     * start intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        floatingVideoService = this;

        floatingType = intent.getIntExtra("EXTRA_TYPE", 0);
        videoInfo = intent.getParcelableExtra("EXTRA_1");
        startComponentName = intent.getParcelableExtra("EXTRA_2");
        mLastPosition = intent.getIntExtra("EXTRA_3", 0);
        if (floatingType == 0)
        {
            newsItem = (NewsItem) intent.getSerializableExtra("EXTRA");
        } else if (floatingType == 1)
        {
            henanBean = (HenanBean) intent.getSerializableExtra("EXTRA");
        } else if (floatingType == 11)
        {
            model = (NewsItem) intent.getSerializableExtra("EXTRA");
        } else if (floatingType == 12)
        {
            model = (NewsItem) intent.getSerializableExtra("EXTRA");
        } else if (floatingType == 21)
        {
            henanBean = (HenanBean) intent.getSerializableExtra("EXTRA");
        } else if (floatingType == 31)
        {
            // For type 31 the item arrives through the static Constant.newsItem instead of an
            // extra. Clearing it means a later start does not pick up the same item again;
            // jumpIntoDetail fills it on the way back.
            newsItem = Constant.newsItem;
            Constant.newsItem = null;
        } else if (floatingType == 99)
        {
            newsItem = (NewsItem) intent.getSerializableExtra("EXTRA");
            // Only type 99 carries a scroll offset.
            scrollY = intent.getIntExtra("EXTRA_4", 0);
        }
        showFloatingWindow();
        return START_NOT_STICKY;
    }

    /**
     * Builds and adds the window for the current type. Every branch installs its own touch, click,
     * play/pause and close handlers. The video branches attach the shared player to their
     * SurfaceView after adding the view, and the TV branches also show their controls once.
     */
    private void showFloatingWindow()
    {
        // If the user has not granted the overlay permission, the service stops at once and adds
        // no view.
        if (!Settings.canDrawOverlays(this))
        {
            stopSelf();
            return;
        }
        mMoveAnimator = new MoveAnimator();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Type 0: a full-width news video window. A tap hands playback back to the source screen.
        if (floatingType == 0)
        {
            displayView = inflater.inflate(R.layout.floating_video_view, null);
            displayView.setOnTouchListener(new FloatingOnTouchListener());
            // Records the live position, playing flag and mute flag in a new VideoInfo and reopens
            // the source activity with them and EXTRA_ACTION set. It then resets the shared media
            // player and closes the window, so only the reopened screen goes on playing. NEW_TASK
            // is required because a Service context has no task of its own.
            displayView.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (!isDragging)
                    {
                        if (videoInfo != null)
                        {
                            if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                            {
                                VideoInfo info = new VideoInfo(videoInfo.getOriginPath(), GSYVideoManager.instance().getPlayer().getMediaPlayer().getCurrentPosition(), GSYVideoManager.instance().isPlaying(), GSYVideoManager.instance().isNeedMute());
                                startActivity(new Intent().setComponent(startComponentName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("EXTRA", newsItem).putExtra("EXTRA_1", info).putExtra("EXTRA_ACTION", true));
                                if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                                {
                                    GSYVideoManager.instance().getPlayer().getMediaPlayer().reset();
                                }
                                finishFloatingService();
                            }
                        }
                    }
                }
            });
            surfaceView = (SurfaceView) displayView.findViewById(R.id.surfaceView);
            titletext = (TextView) displayView.findViewById(R.id.titletext);
            // Type 0 needs the news item from the EXTRA extra; its title and origin fill the two
            // text views.
            titletext.setText(newsItem.getTitle());
            stamptext = (TextView) displayView.findViewById(R.id.stamptext);
            stamptext.setText(newsItem.getOrigin());
            closeimg = (ImageView) displayView.findViewById(R.id.closeimg);
            switchImg = (ImageView) displayView.findViewById(R.id.switchimg);
            // The tag holds the playing state as a Boolean. The click handler casts it directly,
            // so it must be set before any click.
            switchImg.setTag(true);
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // Takes music-stream focus for the window's playback. The listener is empty, so a
            // later loss of focus is not acted on here.
            audioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener()
            {
                @Override
                public void onAudioFocusChange(int i)
                {

                }
            }, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            switchImg.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    // A true tag means playing: the tap pauses playback and shows ic_pause. A
                    // false tag resumes playback and shows ic_player. The tag and the icon change
                    // even when no player exists.
                    if ((boolean) view.getTag())
                    {
                        switchImg.setTag(false);
                        switchImg.setImageResource(R.drawable.ic_pause);
                        if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                        {
                            GSYVideoManager.instance().getPlayer().getMediaPlayer().pause();
                        }
                    } else
                    {
                        switchImg.setTag(true);
                        switchImg.setImageResource(R.drawable.ic_player);
                        if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && !GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                        {
                            // Any exception thrown by start is swallowed, so the tag and the icon
                            // stay in their resumed state even if playback did not restart.
                            try
                            {
                                GSYVideoManager.instance().getPlayer().getMediaPlayer().start();
                            } catch (Exception e)
                            {
                            }
                        }
                    }
                }
            });
            bofang_error = displayView.findViewById(R.id.bofang_error);
            progress_bar = displayView.findViewById(R.id.progressbar);
            closeimg.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    // The window is closed first and the native player is then released. The TV
                    // branches only pause it.
                    finishFloatingService();
                    if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                    {
                        GSYVideoManager.instance().getPlayer().getMediaPlayer().release();
                    }
                }
            });
            // The view is added before attachVideoPlayer so that the SurfaceView gets a surface.
            // That surface is created on a later layout pass, so the callback registered next
            // still receives surfaceChanged.
            windowManager.addView(displayView, layoutParams);
            attachVideoPlayer();
        } else if (floatingType == 21)
        {
            displayView = inflater.inflate(R.layout.floating_tv_view, null);
            bofang_error = displayView.findViewById(R.id.bofang_error);
            displayView.setOnTouchListener(new FloatingOnTouchListener());
            displayView.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    toggleActionLayout2();
                }
            });
            surfaceView = (SurfaceView) displayView.findViewById(R.id.surfaceView);
            closeimg = (ImageView) displayView.findViewById(R.id.closeimg);
            switchImg = (ImageView) displayView.findViewById(R.id.switchimg);
            switchImg.setTag(true);
            scroll = displayView.findViewById(R.id.scroll);
            scroll.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    if (!isDragging)
                    {
                        if (videoInfo != null)
                        {
                            if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                            {
                                // Unlike type 0, this VideoInfo also carries the total duration.
                                // The intent adds mLastPosition and the replay flag so that the
                                // source screen can return to the same entry.
                                VideoInfo info = new VideoInfo(videoInfo.getOriginPath(), GSYVideoManager.instance().getPlayer().getMediaPlayer().getCurrentPosition(), GSYVideoManager.instance().getDuration(), GSYVideoManager.instance().isPlaying(), GSYVideoManager.instance().isNeedMute());
                                startActivity(new Intent().setComponent(startComponentName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("EXTRA", henanBean).putExtra("EXTRA_1", info).putExtra("EXTRA_2", mLastPosition).putExtra("TvFragment_isTvReplay", true).putExtra("EXTRA_ACTION", true));
                                if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                                {
                                    GSYVideoManager.instance().getPlayer().getMediaPlayer().reset();
                                }
                                finishFloatingService();
                            }
                        }
                    }
                }
            });
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener()
            {
                @Override
                public void onAudioFocusChange(int i)
                {

                }
            }, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            switchImg.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    // Resuming also shows the controls again and restarts the fade timer. Pausing
                    // leaves them as they are; startFadeUIController only fades them while the
                    // player is playing.
                    if ((boolean) view.getTag())
                    {
                        switchImg.setTag(false);
                        switchImg.setImageResource(R.drawable.ic_float_tv_play);
                        if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                        {
                            GSYVideoManager.instance().getPlayer().getMediaPlayer().pause();
                        }
                    } else
                    {
                        switchImg.setTag(true);
                        switchImg.setImageResource(R.drawable.ic_float_tv_pause);
                        if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && !GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                        {
                            try
                            {
                                GSYVideoManager.instance().getPlayer().getMediaPlayer().start();
                            } catch (Exception e)
                            {
                            }
                        }
                        toggleActionLayout2();
                    }
                }
            });

            closeimg.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    // The player is only paused. A SelectTvFragmentEvent with isClose set carries
                    // the position, duration, playing flag and mute flag so a subscriber can
                    // resume. Without a player, currentPosition keeps whatever default the event
                    // class gives it.
                    finishFloatingService();
                    if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                    {
                        GSYVideoManager.instance().getPlayer().getMediaPlayer().pause();
                    }
                    SelectTvFragmentEvent event = new SelectTvFragmentEvent();
                    event.isClose = true;
                    if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                    {
                        event.currentPosition = GSYVideoManager.instance().getPlayer().getMediaPlayer().getCurrentPosition();
                    }
                    event.currentDuration = GSYVideoManager.instance().getDuration();
                    event.isPlaying = GSYVideoManager.instance().isPlaying();
                    event.isMute = GSYVideoManager.instance().isNeedMute();
                    EventBus.getDefault().post(event);
                }
            });
            // The window is 268 dp wide, with its x offset at the screen width minus 276 dp, which
            // leaves 8 dp on the right. Example at 3 px per dp on a 1080 px screen: 804 px wide, x
            // = 1080 − 828 = 252, so the right edge sits at 1056.
            layoutParams.width = UIUtils.dp2px(this, 268f);
            floatingViewHeight = (int) getResources().getDimension(R.dimen.floatTvHeight);
            layoutParams.height = floatingViewHeight;

            // Another 100 px above the usual spot over the bottom bar. START|TOP gravity makes x
            // and y plain offsets from the top-left corner, where the centred gravity of type 0
            // measures x from the middle.
            layoutParams.y = ScreenUtils.heightPixels - statusBarHeight - floatingViewHeight - marginBottomMin - 100;
            layoutParams.x = ScreenUtils.widthPixels - UIUtils.dp2px(this, 276f);
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            // Drag limits for the new size: y may not exceed the screen height minus the window
            // and bar heights, and x may not exceed the screen width minus 268 dp. For 1080 px at
            // 3× that gives 276 px.
            marginTopMax = ScreenUtils.heightPixels - floatingViewHeight - marginBottomMin;
            marginWidthMax = ScreenUtils.widthPixels - UIUtils.dp2px(this, 268f);
            windowManager.addView(displayView, layoutParams);
            attachVideoPlayer();
            // Shows the controls once and schedules their fade 3 s later.
            toggleActionLayout2();
        } else if (floatingType == 31)
        {
            displayView = inflater.inflate(R.layout.floating_tv_view, null);
            bofang_error = displayView.findViewById(R.id.bofang_error);
            displayView.setOnTouchListener(new FloatingOnTouchListener());
            displayView.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    toggleActionLayout2();
                }
            });
            surfaceView = (SurfaceView) displayView.findViewById(R.id.surfaceView);
            closeimg = (ImageView) displayView.findViewById(R.id.closeimg);
            switchImg = (ImageView) displayView.findViewById(R.id.switchimg);
            switchImg.setTag(true);
            scroll = displayView.findViewById(R.id.scroll);
            scroll.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    jumpIntoDetail();
                }
            });
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener()
            {
                @Override
                public void onAudioFocusChange(int i)
                {

                }
            }, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            switchImg.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    if ((boolean) view.getTag())
                    {
                        switchImg.setTag(false);
                        switchImg.setImageResource(R.drawable.ic_float_tv_play);
                        if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                        {
                            GSYVideoManager.instance().getPlayer().getMediaPlayer().pause();
                            // The playback record is saved only when a playing video is paused.
                            saveVideoRecord();
                        }
                    } else
                    {
                        switchImg.setTag(true);
                        switchImg.setImageResource(R.drawable.ic_float_tv_pause);
                        if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && !GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                        {
                            try
                            {
                                GSYVideoManager.instance().getPlayer().getMediaPlayer().start();
                            } catch (Exception e)
                            {
                            }
                        }
                        toggleActionLayout2();
                    }
                }
            });
            closeimg.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    // Clears the hand-off item so that a later type 31 start does not reuse it.
                    Constant.newsItem = null;
                    finishFloatingService();
                    if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                    {
                        GSYVideoManager.instance().getPlayer().getMediaPlayer().pause();
                    }
                }
            });
            layoutParams.width = UIUtils.dp2px(this, 268f);
            floatingViewHeight = (int) getResources().getDimension(R.dimen.floatTvHeight);
            layoutParams.height = floatingViewHeight;

            layoutParams.y = ScreenUtils.heightPixels - statusBarHeight - floatingViewHeight - marginBottomMin - 100;
            layoutParams.x = ScreenUtils.widthPixels - UIUtils.dp2px(this, 276f);
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            marginTopMax = ScreenUtils.heightPixels - floatingViewHeight - marginBottomMin;
            marginWidthMax = ScreenUtils.widthPixels - UIUtils.dp2px(this, 268f);
            windowManager.addView(displayView, layoutParams);
            attachVideoPlayer();
            toggleActionLayout2();
        } else if (floatingType == 99)
        {
            displayView = inflater.inflate(R.layout.floating_tv_view, null);
            bofang_error = displayView.findViewById(R.id.bofang_error);
            displayView.setOnTouchListener(new FloatingOnTouchListener());
            displayView.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    toggleActionLayout2();
                }
            });
            surfaceView = (SurfaceView) displayView.findViewById(R.id.surfaceView);
            closeimg = (ImageView) displayView.findViewById(R.id.closeimg);
            switchImg = (ImageView) displayView.findViewById(R.id.switchimg);
            switchImg.setTag(true);
            scroll = displayView.findViewById(R.id.scroll);
            scroll.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    if (!isDragging)
                    {
                        if (videoInfo != null)
                        {
                            if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                            {
                                VideoInfo info = new VideoInfo(videoInfo.getOriginPath(), GSYVideoManager.instance().getPlayer().getMediaPlayer().getCurrentPosition(), GSYVideoManager.instance().isPlaying(), GSYVideoManager.instance().isNeedMute());
                                // Three routes. If the source is on top and the app is in the
                                // background, that activity is finished and a new detail page is
                                // started. If it is on top in the foreground and shows the same
                                // article id, an event of kind 0 carrying the position and scroll
                                // offset is posted so that page resumes in place. Otherwise an
                                // event of kind 1 is posted and a new detail page is started.
                                Activity activity = MyApp.myApp.getTopActivity();
                                if (activity != null && activity.getComponentName().equals(startComponentName))
                                {
                                    if (MyApp.myApp.isBackground())
                                    {
                                        activity.finish();
                                        startActivity(new Intent().setComponent(new ComponentName("cn.lornelor.international", "cn.lornelor.international.m_news.NewsDetailActivity")).putExtra("EXTRA_1", info).putExtra("EXTRA", newsItem).putExtra("EXTRA_4", scrollY).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    } else
                                    {
                                        // The cast holds only when startComponentName names
                                        // NewsDetailActivity, since only that case reaches here.
                                        if (((NewsDetailActivity) MyApp.myApp.getTopActivity()).newsItem.getId().equals(newsItem.getId()))
                                        {
                                            NewsDetailPlayerEvent event = new NewsDetailPlayerEvent(0, info.originPath);
                                            event.setCurrentPosition(GSYVideoManager.instance().getPlayer().getMediaPlayer().getCurrentPosition());
                                            event.setScrollY(scrollY);
                                            EventBus.getDefault().post(event);
                                        } else
                                        {
                                            EventBus.getDefault().post(new NewsDetailPlayerEvent(1, info.originPath));
                                            startActivity(new Intent().setComponent(new ComponentName("cn.lornelor.international", "cn.lornelor.international.m_news.NewsDetailActivity")).putExtra("EXTRA_1", info).putExtra("EXTRA", newsItem).putExtra("EXTRA_4", scrollY).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        }
                                    }
                                } else
                                {
                                    EventBus.getDefault().post(new NewsDetailPlayerEvent(1, info.originPath));
                                    startActivity(new Intent().setComponent(new ComponentName("cn.lornelor.international", "cn.lornelor.international.m_news.NewsDetailActivity")).putExtra("EXTRA_1", info).putExtra("EXTRA", newsItem).putExtra("EXTRA_4", scrollY).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                                // Whichever route was taken, the shared player is reset and the
                                // window closes.
                                if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                                {
                                    GSYVideoManager.instance().getPlayer().getMediaPlayer().reset();
                                }
                                finishFloatingService();
                            }
                        }
                    }
                }
            });
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener()
            {
                @Override
                public void onAudioFocusChange(int i)
                {

                }
            }, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            switchImg.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    if ((boolean) view.getTag())
                    {
                        switchImg.setTag(false);
                        switchImg.setImageResource(R.drawable.ic_float_tv_play);
                        if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                        {
                            GSYVideoManager.instance().getPlayer().getMediaPlayer().pause();
                            saveVideoRecord();
                        }
                    } else
                    {
                        switchImg.setTag(true);
                        switchImg.setImageResource(R.drawable.ic_float_tv_pause);
                        if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && !GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                        {
                            try
                            {
                                GSYVideoManager.instance().getPlayer().getMediaPlayer().start();
                            } catch (Exception e)
                            {
                            }
                        }
                        toggleActionLayout2();
                    }
                }
            });
            closeimg.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    // Posts an event of kind 2 with the current origin path so that the detail
                    // page stops the same video; videoInfo must be set for this.
                    finishFloatingService();
                    if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                    {
                        GSYVideoManager.instance().getPlayer().getMediaPlayer().pause();
                    }
                    //停止当前播放的
                    EventBus.getDefault().post(new NewsDetailPlayerEvent(2, videoInfo.originPath));
                }
            });
            // Without a player, or while it knows no video width yet, the window falls back to the
            // fixed floatTvHeight dimension and the root keeps its layout size.
            if (GSYVideoManager.instance().getPlayer() == null || GSYVideoManager.instance().getPlayer().getMediaPlayer() == null || GSYVideoManager.instance().getPlayer().getMediaPlayer().getVideoWidth() == 0)
            {
                layoutParams.width = UIUtils.dp2px(this, 268f);
                floatingViewHeight = (int) getResources().getDimension(R.dimen.floatTvHeight);
                layoutParams.height = floatingViewHeight;
            } else
            {
                int dp2px = cn.lornelor.international.pysh.UIUtils.dp2px(268f);
                // Height follows the video's aspect ratio at a fixed 268 dp width, multiplying
                // before dividing to keep integer precision. Example: an 804 px width and a
                // 1920×1080 video give 804 × 1080 / 1920 = 452 px.
                floatingViewHeight = dp2px * GSYVideoManager.instance().getPlayer().getMediaPlayer().getVideoHeight() / GSYVideoManager.instance().getPlayer().getMediaPlayer().getVideoWidth();
                layoutParams.width = dp2px;
                layoutParams.height = floatingViewHeight;
            }
            // The placement uses floatingViewHeight, which may have just been derived from the
            // aspect ratio, so the window keeps its distance from the bottom at any height.
            layoutParams.y = ScreenUtils.heightPixels - statusBarHeight - floatingViewHeight - marginBottomMin - 100;
            layoutParams.x = ScreenUtils.widthPixels - UIUtils.dp2px(this, 276f);
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            marginTopMax = ScreenUtils.heightPixels - floatingViewHeight - marginBottomMin;
            marginWidthMax = ScreenUtils.widthPixels - UIUtils.dp2px(this, 268f);
            windowManager.addView(displayView, layoutParams);
            // When the video size is known, the inflated root gets the same 268 dp width and
            // aspect-derived height as the window, so the content fills it.
            View root = displayView.findViewById(R.id.root);
            if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer().getVideoWidth() != 0)
            {
                int dp2px = cn.lornelor.international.pysh.UIUtils.dp2px(268f);
                int height = dp2px * GSYVideoManager.instance().getPlayer().getMediaPlayer().getVideoHeight() / GSYVideoManager.instance().getPlayer().getMediaPlayer().getVideoWidth();
                // This local variable shadows the window's layoutParams field; it holds the root
                // view's own parameters.
                ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                layoutParams.width = dp2px;
                layoutParams.height = height;
                root.setLayoutParams(layoutParams);
            }
            attachVideoPlayer();
            toggleActionLayout2();
        } else if (floatingType == 1)
        {
            displayView = inflater.inflate(R.layout.floating_audio_view, null);
            displayView.setOnTouchListener(new FloatingOnTouchListener());
            displayView.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    if (!isDragging)
                    {
                        if (videoInfo != null)
                        {
                            if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                            {
                                VideoInfo info = new VideoInfo(videoInfo.getOriginPath(), GSYVideoManager.instance().getPlayer().getMediaPlayer().getCurrentPosition(), GSYVideoManager.instance().isPlaying(), GSYVideoManager.instance().isNeedMute());
                                if (floatingType == 1)
                                {
                                    startActivity(new Intent().setComponent(startComponentName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("EXTRA", henanBean).putExtra("EXTRA_1", info).putExtra("EXTRA_ACTION", true));
                                }
                                if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                                {
                                    GSYVideoManager.instance().getPlayer().getMediaPlayer().reset();
                                }
                                finishFloatingService();
                            }
                        }
                    }
                }
            });
            f_title = displayView.findViewById(R.id.titletext);
            f_title.setText(AudioPlayService.getCurPlayInfo() == null ? "" : AudioPlayService.getCurPlayInfo().getTitle());
            f_stamp = displayView.findViewById(R.id.stamptext);
            f_stamp.setText(AudioPlayService.getCurPlayInfo() == null ? "" : AudioPlayService.getCurPlayInfo().getSubTitle());
            f_player = displayView.findViewById(R.id.switchimg);
            icon = displayView.findViewById(R.id.img);
            // The cover is cropped to a circle; with no current item an empty string is loaded.
            Glide.with(this).load(AudioPlayService.getCurPlayInfo() == null ? "" : AudioPlayService.getCurPlayInfo().getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(icon);
            f_player.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    // The icon is chosen from the state before the switch: a playing player gets
                    // ic_pause because it is about to pause. After switchPlayerState, ic_player
                    // therefore means playing and ic_pause means paused, which setView and the
                    // event handlers also follow.
                    if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                    {
                        f_player.setImageResource(R.drawable.ic_pause);
                    } else if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && !GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                    {
                        f_player.setImageResource(R.drawable.ic_player);
                    }
                    AudioPlayService.switchPlayerState();
                }
            });
            displayView.findViewById(R.id.closeimg).setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    // Pauses the audio through AudioPlayService only if it is playing, then closes
                    // the window.
                    if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                    {
                        AudioPlayService.switchPlayerState();
                    }
                    finishFloatingService();
                }
            });
            windowManager.addView(displayView, layoutParams);
        } else if (floatingType == 12)
        {//语音播报
            // A repeated start while the bar exists returns here. Only the fields read in
            // onStartCommand change, and no second view is added.
            if (displayView != null)
            {
                return;
            }
            displayView = inflater.inflate(R.layout.view_voice_float, null);
            f_player = (ImageView) displayView.findViewById(R.id.switchimg);
            RelativeLayout rl_img = (RelativeLayout) displayView.findViewById(R.id.rl_img);
            nextimg = (ImageView) displayView.findViewById(R.id.nextimg);
            divider = displayView.findViewById(R.id.iv_voice_float_divider);
            closeimg = displayView.findViewById(R.id.closeimg);
            icon1 = displayView.findViewById(R.id.img);
            // Dragging is attached to the image area rather than the whole bar.
            rl_img.setOnTouchListener(new FloatingOnTouchListener());
            // The next button is shown dimmed and AudioPlayService is told so when there is no
            // playlist or model is its last entry. Example: with three items and model at index 2,
            // 2 == 3 − 1, so the button is dimmed. A model missing from the list gives −1 and
            // keeps the button active.
            if (Constant.voiceBeans == null || Constant.voiceBeans.size() <= 0 || Constant.voiceBeans.indexOf(model) == Constant.voiceBeans.size() - 1)
            {
                nextimg.setImageResource(R.drawable.icon_voice_float_next1);
                if (AudioPlayService.audioPlayService != null)
                {
                    AudioPlayService.audioPlayService.setNextImg(true);
                }
            } else
            {
                nextimg.setImageResource(R.drawable.icon_voice_float_next);
                if (AudioPlayService.audioPlayService != null)
                {
                    AudioPlayService.audioPlayService.setNextImg(false);
                }
            }
            if (AudioPlayService.getCurPlayInfo() != null && !TextUtils.isEmpty(AudioPlayService.getCurPlayInfo().getImg()))
            {
                Glide.with(this).load(AudioPlayService.getCurPlayInfo().getImg()).apply(GlideConfigs.picnotification).into(icon1);
            } else
            {
                icon1.setImageResource(R.mipmap.logo);
            }
            rl_img.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View v)
                {
                    toggleActionLayout();
                }
            });
            // Each tap restarts the 5 s collapse timer. playNextMusic(false) does nothing at the
            // end of the list.
            nextimg.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View v)
                {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 5000);
                    playNextMusic(false);
                }
            });
            f_player.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 5000);
                    // As in the other audio branches the icon is chosen from the state before the
                    // switch: a playing player gets icon_voice_float_play, the paused look, and a
                    // paused one gets icon_voice_float_stop.
                    if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                    {
                        f_player.setImageResource(R.drawable.icon_voice_float_play);
                    } else if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && !GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                    {
                        f_player.setImageResource(R.drawable.icon_voice_float_stop);
                    }
                    AudioPlayService.switchPlayerState1();
                }
            });
            closeimg.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    finishFloatingService();
                }
            });
            // The bar wraps its content at 35 dp high and sits at START|TOP. x and y keep the
            // values set in onCreate.
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = cn.lornelor.international.pysh.UIUtils.dp2px(35f);
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            windowManager.addView(displayView, layoutParams);
            // The controls collapse 5 s after the bar appears unless the user taps them.
            handler.postDelayed(runnable, 5000);
        } else
        {
            displayView = inflater.inflate(R.layout.floating_audio_view, null);
            displayView.setOnTouchListener(new FloatingOnTouchListener());
            displayView.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    if (!isDragging)
                    {
                        if (videoInfo != null)
                        {
                            if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                            {
                                VideoInfo info = new VideoInfo(videoInfo.getOriginPath(), GSYVideoManager.instance().getPlayer().getMediaPlayer().getCurrentPosition(), GSYVideoManager.instance().isPlaying(), GSYVideoManager.instance().isNeedMute());
                                startActivity(new Intent().setComponent(startComponentName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("EXTRA", model).putExtra("EXTRA_1", info).putExtra("EXTRA_ACTION", true));
                                if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                                {
                                }
                                finishFloatingService();
                            }
                        }
                    }
                }
            });
            f_title = displayView.findViewById(R.id.titletext);
            f_stamp = displayView.findViewById(R.id.stamptext);
            f_title.setTypeface(MyApp.getMyApp().typeFace);
            f_stamp.setTypeface(MyApp.getMyApp().typeFace);
            f_player = displayView.findViewById(R.id.switchimg);
            icon = displayView.findViewById(R.id.img);
            f_player.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                    {
                        f_player.setImageResource(R.drawable.ic_pause);
                    } else if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && !GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                    {
                        f_player.setImageResource(R.drawable.ic_player);
                    }
                    AudioPlayService.switchPlayerState();
                }
            });
            displayView.findViewById(R.id.closeimg).setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View view)
                {
                    // Closing pauses playing audio. If AudioPlayService is still alive and not
                    // released, it also leaves the foreground. The window then closes and
                    // FINISH_AUDIO is posted.
                    if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                    {
                        AudioPlayService.switchPlayerState();
                    }
                    if (AudioPlayService.audioPlayService != null && !AudioPlayService.audioPlayService.isReleased())
                    {
                        AudioPlayService.audioPlayService.stopForeground(true);
                    }
                    // Resets the flag so that automatic advance in the completion handler is
                    // allowed again.
                    MyApp.myApp.isStopNext = false;
                    finishFloatingService();
                    EventBus.getDefault().post(Constant.FINISH_AUDIO);
                }
            });
            // Fills the views before the window is shown; without a model the views keep their
            // layout defaults.
            setView();
            windowManager.addView(displayView, layoutParams);
        }
    }

    /**
     * Refreshes the audio window from model: the play icon, the title, the channel name fetched
     * over the network, and the cover. Called when the window is built and again whenever model
     * changes in an event handler.
     */
    private void setView()
    {
        if (model == null)
        {
            return;
        }
        // ic_player is shown while playing and ic_pause while paused, the same meaning as in the
        // click handlers.
        if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
        {
            f_player.setImageResource(R.drawable.ic_player);
        } else
        {
            f_player.setImageResource(R.drawable.ic_pause);
        }
        f_title.setText(model.getTitle());
        // Created on first use and shared with sendHistory.
        if (mBaseNetworkService == null)
        {
            mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        }
        String id;
        // A referring channel wins unless it is "0" or not a usable string. Example: refer "0" and
        // channel "12" give "12"; refer "7" gives "7".
        if (MyStringUtils.isString(model.getReferChannelId()))
        {
            if ("0".equals(model.getReferChannelId()))
            {
                id = model.getChannelId();
            } else
            {
                id = model.getReferChannelId();
            }
        } else
        {
            id = model.getChannelId();
        }
        // Without a usable id the method returns before the network request and also before the
        // cover loads.
        if (!MyStringUtils.isString(id))
        {
            return;
        }
        mBaseNetworkService.getChannelBeanById(id).enqueue(new Callback<BaseEntity<ChannelsBean>>()
        {
            @Override
            public void onResponse(Call<BaseEntity<ChannelsBean>> call, Response<BaseEntity<ChannelsBean>> response)
            {
                // Any failure in the response chain, such as a missing body or result, shows a
                // fixed fallback text. A failed request leaves the previous text.
                try
                {
                    f_stamp.setText(response.body().getResult().getChannelName());
                } catch (Exception e)
                {
                    f_stamp.setText("未知");
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<ChannelsBean>> call, Throwable t)
            {

            }
        });
        // Loads the first cover image of model into the round icon.
        GlideUtil.loadImage(this, MyStringUtils.getCoverImageUrl(model.getCoverImagesList(), false), icon);
    }

    //电视台跳转到新闻详情
    public void jumpIntoDetail()
    {
        if (!isDragging)
        {
            if (videoInfo != null)
            {
                if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                {
                    VideoInfo info = new VideoInfo(videoInfo.getOriginPath(), GSYVideoManager.instance().getPlayer().getMediaPlayer().getCurrentPosition(), GSYVideoManager.instance().isPlaying(), GSYVideoManager.instance().isNeedMute());
                    Constant.newsItem = newsItem;
                    startActivity(new Intent().setComponent(startComponentName).putExtra("EXTRA_1", info).putExtra("EXTRA_3", mLastPosition).putExtra("TvFragment_isTvReplay", true).putExtra("EXTRA_ACTION", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                    {
                        GSYVideoManager.instance().getPlayer().getMediaPlayer().reset();
                    }
                    finishFloatingService();
                }
            }
        }
    }

    /**
     * Type 12 counterpart of setView. The icon shows stop while playing and play while paused, and
     * the cover of model goes into icon1. Callers set a non-null model first.
     */
    private void setView1()
    {
        if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
        {
            f_player.setImageResource(R.drawable.icon_voice_float_stop);
        } else
        {
            f_player.setImageResource(R.drawable.icon_voice_float_play);
        }
        GlideUtil.loadImage(this, MyStringUtils.getCoverImageUrl(model.getCoverImagesList(), false), icon1);
    }

    /**
     * Moves the shared player's output to this window's SurfaceView and marks the manager as
     * floating. Needs surfaceView, switchImg and bofang_error, so only the video branches and the
     * type 31 completion event call it. Without a shared player nothing happens.
     */
    public void attachVideoPlayer()
    {
        if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
        {
            GSYVideoManager.instance().setIsFloatPlayer(true);
            LogUtils.i("setIsFloatPlayer", "5");
            holder = surfaceView.getHolder();
            holder.addCallback(new SurfaceHolder.Callback()
            {
                @Override
                public void surfaceCreated(SurfaceHolder holder)
                {

                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
                {
                    // Each time the surface changes the player is pointed at the new holder. 200
                    // ms later, on the main looper, playback either resumes or is paused with the
                    // mute flag restored, following videoInfo, which must be non-null.
                    if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                    {
                        GSYVideoManager.instance().getPlayer().getMediaPlayer().setDisplay(holder);
                        if (!videoInfo.isPlaying())
                        {
                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // Brings the tag and icon into the paused state so the next
                                    // tap on switchImg resumes playback.
                                    switchImg.setTag(false);
                                    switchImg.setImageResource(R.drawable.ic_float_tv_play);
                                    GSYVideoManager.instance().pause();
                                    GSYVideoManager.instance().setNeedMute(videoInfo.isMute);
                                }
                            }, 200);
                        } else
                        {
                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    GSYVideoManager.instance().start();
                                }
                            }, 200);
                        }
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder)
                {

                }
            });
            GSYVideoManager.instance().getPlayer().getMediaPlayer().setOnErrorListener(new IMediaPlayer.OnErrorListener()
            {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1)
                {
                    // Any playback error shows the error view. Returning false reports the error
                    // as not handled.
                    bofang_error.setVisibility(View.VISIBLE);
                    return false;
                }
            });
        }
    }

    /**
     * Closes the window. The view is removed only if still attached, and any exception is
     * swallowed. For type 12 the voice audio is paused with code 2 and its notification is
     * dropped. Then the service stops itself and all IntegrationTimer timers stop. onDestroy
     * repeats the removal, which the attachment check turns into a no-op.
     */
    public void finishFloatingService()
    {
        try
        {
            if (displayView != null && displayView.isAttachedToWindow())
            {
                windowManager.removeView(displayView);
            }
        } catch (Exception e)
        {
        }
        if (floatingType == 12)
        {
            AudioPlayService.pausePlayer1(2);
            if (AudioPlayService.audioPlayService != null)
                AudioPlayService.audioPlayService.stopForeground(true);
        }
        stopSelf();
        IntegrationTimer.getInstance().stopAll();
    }

    /**
     * Like finishFloatingService, but pauses the voice audio and leaves the foreground for every
     * type.
     */
    public void finishAllFloatingService()
    {
        try
        {
            if (displayView != null && displayView.isAttachedToWindow())
            {
                windowManager.removeView(displayView);
            }
        } catch (Exception e)
        {
        }
        AudioPlayService.pausePlayer1(2);
        if (AudioPlayService.audioPlayService != null)
            AudioPlayService.audioPlayService.stopForeground(true);
        stopSelf();
        IntegrationTimer.getInstance().stopAll();
    }

    /**
     * Makes the view invisible while the window stays added. isHide makes the player and podcast
     * event handlers ignore events until show is called; displayView must already exist.
     */
    public void hide()
    {
        isHide = true;
        displayView.setVisibility(View.INVISIBLE);
    }

    public void show()
    {
        isHide = false;
        displayView.setVisibility(View.VISIBLE);
    }

    public boolean isHide = false;

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }

    /**
     * Clears the static instance, saves the type 31 history record, removes the view if it is
     * still attached, and unregisters both the event subscriber and the lifecycle callbacks set up
     * in onCreate.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        floatingVideoService = null;
        try
        {
            saveVideoRecord();
            if (displayView != null && displayView.isAttachedToWindow())
            {
                windowManager.removeView(displayView);
            }
        } catch (Exception e)
        {
        }
        EventBus.getDefault().unregister(this);
        if (lifecycleCallbacks != null)
        {
            getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Only type 31 writes a record; the pause handlers, every activity pause and onDestroy call
     * it.
     */
    public void saveVideoRecord()
    {
        if (floatingType == 31)
        {
            VideoUtils.saveVideoRecord(getBaseContext(), newsItem);
        }
    }

    /**
     * Mirrors AudioPlayService state. For type 1, play value 0 reloads the title, subtitle and
     * cover and shows the playing icon, and any other value shows the paused icon. For type 12, 0
     * shows stop, 1 shows play and 2 closes the window. Other types ignore the event.
     */
    @Subscribe
    public void onEventMainThread(EventBusPlayBean eventPlayBean)
    {
        if (floatingType == 1)
        {
            if (eventPlayBean.getPlay() == 0)
            {
                AudioInfo info = AudioPlayService.getCurPlayInfo();
                Glide.with(this).load(info == null ? "" : info.getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(icon);
                f_title.setText(info == null ? "" : info.getTitle());
                f_stamp.setText(info == null ? "" : info.getSubTitle());
                f_player.setImageResource(R.drawable.ic_player);
            } else
            {
                f_player.setImageResource(R.drawable.ic_pause);
            }
        } else if (floatingType == 12)
        {
            if (eventPlayBean.getPlay() == 0)
            {
                f_player.setImageResource(R.drawable.icon_voice_float_stop);
            } else if (eventPlayBean.getPlay() == 1)
            {
                f_player.setImageResource(R.drawable.icon_voice_float_play);
            } else if (eventPlayBean.getPlay() == 2)
            {
                finishFloatingService();
            }
        }
    }

    /**
     * Looked up only in the type 0 branch.
     */
    private ProgressBar progress_bar;

    /**
     * Listener codes drive the audio types. "1" starts or continues playback, "2" advances to
     * another item, and "3" shows the paused icon with a toast. The handler acts only for types 11
     * and 12 while the window is shown, so an event that arrives while floatingType still holds
     * its initial 0 is ignored.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(MyAppIjkplayerEvent myAppIjkplayerEvent)
    {
        if (floatingType == 11 && !isHide)
        {
            if (GSYVideoManager.instance().getPlayer() == null || GSYVideoManager.instance().getPlayer().getMediaPlayer() == null)
            {
                StandardGSYVideoPlayer player = new StandardGSYVideoPlayer(getBaseContext());
            }
            switch (myAppIjkplayerEvent.getLintener())
            {
                case "1":
                    if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                    {
                        try
                        {
                            GSYVideoManager.instance().getPlayer().getMediaPlayer().start();
                        } catch (Exception e)
                        {
                        }
                        f_player.setImageResource(R.drawable.ic_player);
                    }
                    break;

                case "2":
                    f_player.setImageResource(R.drawable.ic_pause);
                    // With isStopNext set, the window only shows the paused icon and does not
                    // advance.
                    if (MyApp.myApp.isStopNext)
                        return;
                    NewsItem articleModel;
                    // Constant.isOrderPlay moves forward with getNext and offset 1; otherwise it
                    // moves back with getLast and offset −1. A null result shows a toast and
                    // leaves model unchanged.
                    if (Constant.isOrderPlay)
                    {
                        MyApp.myApp.getNext();
                        articleModel = MyApp.myApp.getArticleModel(1);
                    } else
                    {
                        MyApp.myApp.getLast();
                        articleModel = MyApp.myApp.getArticleModel(-1);
                    }
                    if (articleModel == null)
                    {
                        AlertUtils.getsingleton().toast("获取音频失败");
                        return;
                    }
                    model = articleModel;
                    String autoUrl = MyStringUtils.getAutoUrl(model.getArticleAttachmentsList());
                    if (!autoUrl.startsWith("https"))
                        autoUrl = autoUrl.replace("http", "https");
                    // Starts the new item, announces it with PodCastPlayEvent, refreshes the
                    // window and records the item in the user's history.
                    AudioPlayService.startMusicService(new AudioInfo(autoUrl, model, 2));
                    EventBus.getDefault().post(new PodCastPlayEvent());
                    setView();
                    sendHistory();
                    break;
                case "3":
                    f_player.setImageResource(R.drawable.ic_pause);
                    AlertUtils.getsingleton().toast("播放失败");
                    break;
            }
        }
        if (floatingType == 12 && !isHide)
        {
            if (GSYVideoManager.instance().getPlayer() == null || GSYVideoManager.instance().getPlayer().getMediaPlayer() == null)
            {
                StandardGSYVideoPlayer player = new StandardGSYVideoPlayer(getBaseContext());
            }
            switch (myAppIjkplayerEvent.getLintener())
            {
                case "1":
                    if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null)
                    {
                        try
                        {
                            GSYVideoManager.instance().getPlayer().getMediaPlayer().start();
                        } catch (Exception e)
                        {
                        }
                        if (GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
                            f_player.setImageResource(R.drawable.icon_voice_float_stop);
                    }
                    break;
                case "2":
                    // Through the static instance the playlist advances, or the bar closes at its
                    // last entry.
                    if (floatingVideoService != null)
                        floatingVideoService.playNextMusic(true);
                    break;
                case "3":
                    f_player.setImageResource(R.drawable.icon_voice_float_play);
                    AlertUtils.getsingleton().toast("播放失败");
                    break;
            }
        }
    }

    //大象影视剧播放完毕
    @Subscribe(sticky = true)
    public void onEventMainThread(ElephantFilmPlayCompleteEvent elephantFilmPlayCompleteEvent)
    {
        if (floatingType == 31 && !isHide)
        {
            attachVideoPlayer();
            mLastPosition = elephantFilmPlayCompleteEvent.position;
        }
    }

    //大象影视 新闻播客 下一首
    @Subscribe(sticky = true)
    public void onEventMainThread(PodCastPlayEvent podCastPlayEvent)
    {
        if (floatingType == 11 && !isHide)
        {
            f_player.setImageResource(R.drawable.ic_pause);
            NewsItem articleModel = MyApp.myApp.getArticleModel(0);
            if (articleModel == null)
            {
                AlertUtils.getsingleton().toast("获取音频失败");
                return;
            }
            model = articleModel;
            setView();
        }
        if (floatingType == 12 && !isHide)
        {
            f_player.setImageResource(R.drawable.icon_voice_float_play);
            NewsItem articleModel = MyApp.myApp.getArticleModel(0);
            if (articleModel == null)
            {
                AlertUtils.getsingleton().toast("获取音频失败");
                return;
            }
            model = articleModel;
            setView1();
        }
    }

    //大象影视单独处理滑动的距离
    @Subscribe(sticky = true)
    public void onEventMainThread(PodCastShareEvent podCastShareEvent)
    {
        if (ScreenUtils.heightPixels - layoutParams.y - floatingViewHeight < cn.lornelor.international.pysh.UIUtils.dp2px(200f))
        {
            layoutParams.y = ScreenUtils.heightPixels - floatingViewHeight - cn.lornelor.international.pysh.UIUtils.dp2px(200f);
            mMoveAnimator.start(0, layoutParams.y);
        }
    }

    /**
     * When the podcast timer finishes, the paused icon is shown if this layout has a play button.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(PodCastPlayerTimerEvent podCastPlayerTimerEvent)
    {
        if (podCastPlayerTimerEvent.isFinish() && f_player != null)
        {
            f_player.setImageResource(R.drawable.ic_pause);
        }
    }

    /**
     * Sends the user id and the id of model to the history endpoint. The response and any failure
     * are ignored; model must be set.
     */
    private void sendHistory()
    {
        if (mBaseNetworkService == null)
        {
            mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        }
        mBaseNetworkService.sendHistory(SharePreferenceU.getUserId(), model.getId()).enqueue(new Callback<BaseEntity>()
        {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response)
            {
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t)
            {
            }
        });
    }

    /**
     * 切换语音播报的显示
     */
    public void toggleActionLayout()
    {
        if (divider.getVisibility() == View.VISIBLE)
        {
            showToggleActionLayout(false);
        } else
        {
            showToggleActionLayout(true);
            handler.postDelayed(runnable, 5000);
        }
    }

    /**
     * 切换语音的状态
     */
    public void showToggleActionLayout(boolean b)
    {
        if (b)
        {
            if (f_player != null)
                f_player.setVisibility(View.VISIBLE);
            if (nextimg != null)
                nextimg.setVisibility(View.VISIBLE);
            if (divider != null)
                divider.setVisibility(View.VISIBLE);
            if (closeimg != null)
                closeimg.setVisibility(View.VISIBLE);
            if (displayView != null)
                displayView.setBackgroundResource(R.drawable.bg_voice_float);
        } else
        {
            if (f_player != null)
                f_player.setVisibility(View.GONE);
            if (nextimg != null)
                nextimg.setVisibility(View.GONE);
            if (divider != null)
                divider.setVisibility(View.GONE);
            if (closeimg != null)
                closeimg.setVisibility(View.GONE);
            if (displayView != null)
                displayView.setBackgroundResource(R.drawable.bg_voice_float1);
        }
        handler.removeCallbacks(runnable);
    }

    /**
     * Shows the controls and schedules them to collapse after 5 s.
     */
    public void showToggleActionLayout()
    {
        showToggleActionLayout(true);
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Applies the dimmed-next rule and the cover from item to the type 12 bar, falling back to the
     * app logo when the item has no cover. Other types are left alone.
     */
    public void setFloatingVideoImg(NewsItem newsItem)
    {
        if (floatingType == 12)
        {
            if (nextimg != null)
            {
                if (Constant.voiceBeans == null || Constant.voiceBeans.size() <= 0 || Constant.voiceBeans.indexOf(newsItem) == Constant.voiceBeans.size() - 1)
                {
                    nextimg.setImageResource(R.drawable.icon_voice_float_next1);
                    if (AudioPlayService.audioPlayService != null)
                    {
                        AudioPlayService.audioPlayService.setNextImg(true);
                    }
                } else
                {
                    nextimg.setImageResource(R.drawable.icon_voice_float_next);
                    if (AudioPlayService.audioPlayService != null)
                    {
                        AudioPlayService.audioPlayService.setNextImg(false);
                    }
                }
            }
            if (icon1 != null)
            {
                if (newsItem != null && !TextUtils.isEmpty(newsItem.getCoverImg()))
                {
                    Glide.with(this).load(newsItem.getCoverImg()).apply(GlideConfigs.picnotification).into(icon1);
                } else
                {
                    icon1.setImageResource(R.mipmap.logo);
                }
            }
        }
    }

    /**
     * 播放下一首
     */
    public void playNextMusic(boolean isFinish)
    {
        if (isFinish)
        {
            if (Constant.voiceBeans == null || Constant.voiceBeans.size() <= 0 || Constant.lastVoiceUrlOrder == Constant.voiceBeans.size() - 1)
            {
                finishFloatingService();
            } else
            {
                nextMusic();
            }
        } else
        {
            if (Constant.voiceBeans == null || Constant.voiceBeans.size() <= 0 || Constant.lastVoiceUrlOrder == Constant.voiceBeans.size() - 1)
            {

            } else
            {
                nextMusic();
            }
        }
    }

    /**
     * Moves the playlist index forward by one, dims the next button when the new index is the
     * last, starts that item's voice URL, and loads its cover with the logo as fallback. Example
     * with three items: 0 → 1 stays active and 1 → 2 dims. playNextMusic's end check keeps the new
     * index within the list.
     */
    private void nextMusic()
    {
        Constant.lastVoiceUrlOrder = Constant.lastVoiceUrlOrder + 1;
        if (Constant.lastVoiceUrlOrder == Constant.voiceBeans.size() - 1)
        {
            nextimg.setImageResource(R.drawable.icon_voice_float_next1);
            if (AudioPlayService.audioPlayService != null)
            {
                AudioPlayService.audioPlayService.setNextImg(true);
            }
        } else
        {
            nextimg.setImageResource(R.drawable.icon_voice_float_next);
            if (AudioPlayService.audioPlayService != null)
            {
                AudioPlayService.audioPlayService.setNextImg(false);
            }
        }
        AudioPlayService.startMusicService1(Constant.lastVoiceUrlOrder, new AudioInfo(Constant.voiceBeans.get(Constant.lastVoiceUrlOrder).getVoiceUrl(), Constant.voiceBeans.get(Constant.lastVoiceUrlOrder), 2), 2);
        if (Constant.voiceBeans != null && Constant.voiceBeans.size() > 0 && !TextUtils.isEmpty(Constant.voiceBeans.get(Constant.lastVoiceUrlOrder).getCoverImg()))
        {
            Glide.with(this).load(Constant.voiceBeans.get(Constant.lastVoiceUrlOrder).getCoverImg()).apply(GlideConfigs.picnotification)
                    .into(new SimpleTarget<Drawable>()
                    {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition)
                        {
                            icon1.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable)
                        {
                            super.onLoadFailed(errorDrawable);
                            icon1.setImageResource(R.mipmap.logo);
                        }
                    });
        } else
        {
            icon1.setImageResource(R.mipmap.logo);
        }
    }

    /**
     * Dedicated to the 3 s fade timer of the TV controls, separate from the type 12 collapse
     * handler.
     */
    private Handler handler2 = new Handler();

    /**
     * Uses the visibility of scroll as the state. A tap never hides the controls at once: if they
     * are visible, a running fade is cancelled and the 3 s timer restarts; if they are hidden,
     * both controls are shown and the timer starts.
     */
    protected void toggleActionLayout2()
    {
        if (scroll.getVisibility() == View.VISIBLE)
        {
            if (fadeout != null && fadeout.hasStarted() && !(fadeout.hasEnded()))
            {
                isFadeAnimCancelling = true;
                fadeout.cancel();
            }
            if (handler2 != null)
            {
                handler2.removeCallbacks(fadeTimerTask);
                handler2.postDelayed(fadeTimerTask, 3000);
            }
        } else
        {
            scroll.setVisibility(View.VISIBLE);
            switchImg.setVisibility(View.VISIBLE);
            if (handler2 != null)
            {
                handler2.removeCallbacks(fadeTimerTask);
                handler2.postDelayed(fadeTimerTask, 3000);
            }
        }
    }

    /**
     * Runs when the 3 s timer posted by toggleActionLayout2 ends.
     */
    protected Runnable fadeTimerTask = new Runnable()
    {
        @Override
        public void run()
        {
            startFadeUIController();
        }
    };

    /**
     * Fades the TV controls out only while playing, so a paused video keeps its controls. The
     * animation is loaded once; its end callback hides both views unless the fade was cancelled on
     * purpose.
     */
    private void startFadeUIController()
    {

        if (GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying())
        {
            if (fadeout == null)
            {
                fadeout = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
                fadeout.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        fadeout.reset();
                        if (isFadeAnimCancelling)
                        {
                            isFadeAnimCancelling = false;
                            return;
                        }
                        scroll.setVisibility(View.INVISIBLE);
                        switchImg.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {

                    }
                });
            }
            // Resetting before starting makes the shared animation run from the beginning on both
            // views.
            fadeout.cancel();
            fadeout.reset();
            scroll.startAnimation(fadeout);
            switchImg.startAnimation(fadeout);
        }
    }

    /**
     * Eases the window towards a target on the main looper, where window updates must run. Each
     * frame covers the fraction elapsed/200 ms, capped at 1, of the distance that remains.
     * Example: from x 100 to 0, a frame at 50 ms moves 25 px to 75, and one at 100 ms moves half
     * of 75 to 37. The frame that reaches 1 lands on the target.
     */
    protected class MoveAnimator implements Runnable
    {

        private Handler handler;
        private float destinationX;
        private float destinationY;
        private long startingTime;

        MoveAnimator()
        {
            handler = new Handler(Looper.getMainLooper());
        }

        /**
         * Does not cancel frames already queued; the touch listener calls stop at ACTION_DOWN.
         */
        void start(float x, float y)
        {
            this.destinationX = x;
            this.destinationY = y;
            Log.e("window", "start:----x：" + x + "    y：" + y);
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run()
        {
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 200f);
            Log.e("window", "progress:----x：" + progress);

            float deltaX = (destinationX - layoutParams.x) * progress;
            float deltaY = (destinationY - layoutParams.y) * progress;
            Log.e("window", "delta:----x：" + deltaX + "    y：" + deltaY);

            layoutParams.x += deltaX;
            layoutParams.y += deltaY;
            Log.e("window", "layoutParams:----x：" + layoutParams.x + "    y：" + layoutParams.y);
            if (floatingType == 0)
            {
                if (displayView.isAttachedToWindow())
                {
                    windowManager.updateViewLayout(displayView, layoutParams);
                }
            } else
            {
                if (displayView.isAttachedToWindow())
                {
                    windowManager.updateViewLayout(displayView, layoutParams);
                }
            }
            if (progress < 1)
            {
                handler.post(this);
            }
        }

        private void stop()
        {
            handler.removeCallbacks(this);
        }
    }

    /**
     * Drags the window. A move counts once the finger is more than 10 px from its last anchor; the
     * anchor then jumps to the finger and the window shifts by that delta. Example: a 6 px move is
     * ignored, and at 12 px the window shifts 12 px. Type 12 stays at x 0, types 21 and 31 are
     * kept between 0 and marginWidthMax, and every type is kept between y 0 and marginTopMax.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener
    {
        private int mOriginalX;
        private int mOriginalY;
        private int mOriginalRawX;
        private int mOriginalRawY;

        @Override
        public boolean onTouch(android.view.View view, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    isDragging = false;
                    mMoveAnimator.stop();
                    if (floatingType == 0)
                    {
                        mOriginalX = (int) displayView.getX();
                        mOriginalY = (int) displayView.getY();
                    } else
                    {
                        mOriginalX = (int) displayView.getX();
                        mOriginalY = (int) displayView.getY();
                    }
                    mOriginalRawX = (int) event.getRawX();
                    mOriginalRawY = (int) event.getRawY();
                    break;
                // TV types animate to where they already are, so they stay put. The others snap x
                // to 0, which is the centre for the top-centred type 0 window and the left edge
                // for START gravity.
                case MotionEvent.ACTION_UP:
                    isDragging = false;
                    if (floatingType == 21 || floatingType == 31 || floatingType == 99)
                        mMoveAnimator.start(layoutParams.x, layoutParams.y);
                    else
                    {
                        mMoveAnimator.start(0, layoutParams.y);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) event.getRawX();
                    int moveY = (int) event.getRawY();
                    int deltaX = moveX - mOriginalRawX;
                    int deltaY = moveY - mOriginalRawY;
                    if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10)
                    {
                        isDragging = true;

                        mOriginalRawX = moveX;
                        mOriginalRawY = moveY;
                        if (floatingType == 12)
                        {
                            layoutParams.x = 0;
                        } else
                        {
                            layoutParams.x = layoutParams.x + deltaX;
                            if (floatingType == 21 || floatingType == 31)
                            {
                                if (layoutParams.x < 0)
                                {
                                    layoutParams.x = 0;
                                }
                                if (layoutParams.x > marginWidthMax)
                                {
                                    layoutParams.x = marginWidthMax;
                                }
                            }
                        }
                        layoutParams.y = layoutParams.y + deltaY;
                        if (layoutParams.y < 0)
                        {
                            layoutParams.y = 0;
                        }
                        if (layoutParams.y > marginTopMax)
                        {
                            layoutParams.y = marginTopMax;
                        }
                        if (floatingType == 0)
                        {
                            if (displayView.isAttachedToWindow())
                            {
                                windowManager.updateViewLayout(displayView, layoutParams);
                            }
                        } else if (floatingType == 21 || floatingType == 31 || floatingType == 99)
                        {
                            if (displayView.isAttachedToWindow())
                            {
                                windowManager.updateViewLayout(displayView, layoutParams);
                            }
                        } else
                        {
                            if (displayView.isAttachedToWindow())
                            {
                                windowManager.updateViewLayout(displayView, layoutParams);
                            }
                        }

                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isDragging = false;
                    break;
                default:
                    break;
            }
            // Returning false leaves the touch to the view, so its click listener still fires on a
            // tap.
            return false;
        }
    }

    /**
     * Only activity pauses matter here: whenever any activity in the app pauses, the type 31
     * viewing record is saved.
     */
    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks
    {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState)
        {

        }

        @Override
        public void onActivityStarted(Activity activity)
        {

        }

        @Override
        public void onActivityResumed(Activity activity)
        {

        }

        @Override
        public void onActivityPaused(Activity activity)
        {
            saveVideoRecord();
        }

        @Override
        public void onActivityStopped(Activity activity)
        {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
        {

        }

        @Override
        public void onActivityDestroyed(Activity activity)
        {

        }
    }
}
