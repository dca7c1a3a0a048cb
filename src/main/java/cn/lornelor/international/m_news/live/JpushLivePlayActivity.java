/*
 * Plays a live stream for a pushed news item and hosts the comment bar, collect, share and tab
 * pages around the player. onCreate wires the views and configures the flat player first, then
 * getArticleDetails fetches the article. Its response fills two fragments in the ViewPager and
 * updates the icon states through getDumpInfo. It then shows either a countdown cover or starts
 * playback in the flat player or the VR PlayerManager. A global-layout listener measures the
 * visible window height to move the input bar above the soft keyboard and back, and two flags with
 * a 500 ms runnable keep the comment box and the fullscreen button from firing together.
 */
package cn.lornelor.international.m_news.live;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.business.BusinessState;
import cn.lornelor.international.business.CommentAction;
import cn.lornelor.international.business.SCAction;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.FloatingPlayerControlActivity;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.EncryptData;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.LiveRoomSwitchTablayout;
import cn.zr.utovrlibrary.OnVrPlayerStateChangeListener;
import cn.zr.utovrlibrary.PlayerManager;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 讯息推流视频播放
 */
public class JpushLivePlayActivity extends FloatingPlayerControlActivity implements View.OnClickListener {
    /**
     * Holds bottominputlayout while the keyboard is hidden; the layout is moved out to
     * activityRoot while the keyboard shows and put back at index 0 when it hides.
     */
    private ViewGroup bottomcontainner;
    private TextView sendtext;
    private LiveRoomSwitchTablayout tablayout;
    private ViewPager viewpager;
    /**
     * Edge flag for the layout listener: the show and hide branches only run when this value
     * changes, so repeated layout passes with the same keyboard state do nothing.
     */
    private boolean isKeyboardShowing;
    private ImageView scImg;
    private ImageView dzImg;
    /**
     * Visible window height with no keyboard, in pixels; it stays 0 until the first layout pass
     * whose height is within 100 dp of ScreenUtils.heightPixels, and is never updated after that.
     */
    private int maxAvailableHeight;
    TextView covertitletext;
    TextView coverstamptext;
    /**
     * The tag of this field may hold the RecordsBean being replied to; it is read when the
     * keyboard opens to pick the hint and cleared when the keyboard closes.
     */
    public EditText editText;
    /**
     * Shown only when the start-time field lies in the future; its visibility after the fetch
     * decides whether any player is started.
     */
    public View announcecover;
    private ShareSDKUtils shareSDKUtils;
    private ImageView shareImg;
    HashMap<String, String> shareInfoMap;
    LivePlayHostShowFrag livePlayHostShowFrag;
    LivePlayInteractionFrag videoPlayInteractionFrag;
    private View sendtextLayout;
    private View bottomActionLayout;
    FormatUtils formatUtils;
    private View bottominputlayout;
    /**
     * Null until a fetch returns code 200; nothing else in this class reads it after newsItem.set
     * copies it.
     */
    ArticleDetail.ResultBean articleDetail;

    private PlayerManager playerManager;
    /**
     * Stream address handed to PlayerManager when the VR branch builds its player.
     */
    private String Path = "http://cache.utovr.com/201508270528174780.m3u8";
    private RelativeLayout rl_img_live_loading;
    private ImageView img_live_loading;
    private View vrPlayerView;
    /**
     * Set from the "3D" extension field; it picks which player view is visible and whether back
     * presses go to playerManager.
     */
    private boolean isVR;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setPlayerConfig runs below before getArticleDetails, because the fetch response calls
        // setUp and startPlayLogic on a player that must already carry its options. The layout
        // listener uses editText, which is assigned later in this method; this works because the
        // first layout pass runs after onCreate returns.
        super.onCreate(savedInstanceState);
        formatUtils = new FormatUtils();
        //将状态栏设置成透明状态
        setTranslucentStatus(true);
        setContentView(R.layout.activity_live_play);
        // Sizes the status bar spacer to the real status bar height, since the status bar was made
        // translucent and content draws beneath it.
        findViewById(R.id.statusbar).getLayoutParams().height = EncryptData.getStateBar(this);
        bottomcontainner = findViewById(R.id.bottomcontainner);
        bottominputlayout = findViewById(R.id.bottominputlayout);
        sendtextLayout = findViewById(R.id.sendtextlayout);
        bottomActionLayout = findViewById(R.id.bottom_actionlayout);
        Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.alpha_in_opaque);
        final LinearLayout activityRoot = findViewById(R.id.root);
        // Listens on the window's root view, so the callback fires whenever
        // SOFT_INPUT_ADJUST_RESIZE shrinks or restores the window for the keyboard.
        final FrameLayout root = (FrameLayout) activityRoot.getRootView();
        // Both parameter objects are created once and reused on every toggle; only bottomMargin is
        // rewritten each time the keyboard opens.
        final RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        final LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Reused on every layout pass to receive the visible display frame.
        final Rect r = new Rect();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // In fullscreen the bottom container is hidden and keyboard tracking is skipped,
                // so isKeyboardShowing keeps its last value until the player leaves fullscreen.
                if (mMyYSNYVideo.isIfCurrentIsFullscreen()) {
                    bottomcontainner.setVisibility(View.GONE);
                    return;
                }
                bottomcontainner.setVisibility(View.VISIBLE);
                // Once the activity is finishing, the listener unregisters itself so it no longer
                // runs against views being torn down.
                if (JpushLivePlayActivity.this.isFinishing()) {
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                root.getWindowVisibleDisplayFrame(r);
                int displayHeight = r.bottom - r.top;
                int heightDifference = displayHeight;
                // Takes the baseline only when the window is near full height. For example, with
                // density 3, heightPixels 2340 and a visible height of 2270, the gap is 70 px,
                // which is below 300 px, so maxAvailableHeight becomes 2270.
                if (maxAvailableHeight == 0 && ScreenUtils.heightPixels - heightDifference < ScreenUtils.density * 100) {
                    maxAvailableHeight = heightDifference;
                }

                // While the baseline is still 0 this is negative, so the hidden branch runs. With
                // a baseline of 2270 and a visible height of 1370, the keyboard height is 900 px.
                int keyboardHeight = maxAvailableHeight - heightDifference;

                // A gap over 100 dp counts as an open keyboard; smaller gaps, such as from
                // navigation bar changes, count as closed.
                if (keyboardHeight > ScreenUtils.density * 100) {
                    // 说明虚拟键盘显示

                    if (!isKeyboardShowing) {
                        // 只有isKeyboardShowing改变的时候才回调
                        isKeyboardShowing = true;
                        // Detaches the input bar from the bottom container so that it can be
                        // re-added to activityRoot; a view cannot have two parents.
                        bottomcontainner.removeView(bottominputlayout);
                        // For example, a 900 px keyboard at density 3 gives 900 − 840 = 60 px.
                        // When the keyboard is shorter than 280 dp, the margin turns negative.
                        relativeLayoutParams.bottomMargin = keyboardHeight - UIUtils.dp2px(280);
                        // Guards against adding the same view twice, which would throw.
                        if (activityRoot.indexOfChild(bottominputlayout) < 0) {
                            bottominputlayout.startAnimation(animationIn);
                            activityRoot.addView(bottominputlayout, relativeLayoutParams);
                        }
                        if (!editText.hasFocus()) {
                            editText.requestFocus();
                        }
                        editText.setCursorVisible(true);
                        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        // The reply target is read before the text is cleared. Without a target
                        // the generic hint is used; with one, the hint names the user being
                        // answered.
                        CommentsNew.ResultBean.RecordsBean answerbean = (CommentsNew.ResultBean.RecordsBean) editText.getTag();
                        editText.setText(null);
                        if (answerbean == null) {
                            editText.setHint(getResources().getString(R.string.leavemessage));
                        } else {
                            editText.setHint("回复  " + answerbean.getNickName());
                        }
                        // While typing, the send row replaces the praise, collect and share action
                        // row.
                        sendtextLayout.setVisibility(View.VISIBLE);
                        bottomActionLayout.setVisibility(View.GONE);
                    }
                } else {
                    // 说明虚拟键盘隐藏

                    if (isKeyboardShowing) {
                        // 只有isKeyboardShowing改变的时候才回调
                        isKeyboardShowing = false;
                        // Reverses the show branch: the bar goes back to the first slot of
                        // bottomcontainner with plain wrap-content parameters.
                        activityRoot.removeView(bottominputlayout);
                        if (bottomcontainner.indexOfChild(bottominputlayout) < 0) {
                            bottomcontainner.addView(bottominputlayout, 0, linearLayoutParams2);
                        }
                        editText.setCursorVisible(false);
                        // The emptiness check runs before the text is cleared below, so the pen
                        // icon reflects what the user had typed at the moment the keyboard closed.
                        if (TextUtils.isEmpty(editText.getText())) {
                            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pen_comment_gray_45, 0, 0, 0);
                        } else {
                            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        }
                        // Drops the reply target, so the next time the box opens it writes a plain
                        // comment again.
                        editText.setTag(null);
                        editText.setText(null);
                        editText.setHint(getResources().getString(R.string.commentdefaulthint));

                        sendtextLayout.setVisibility(View.GONE);
                        bottomActionLayout.setVisibility(View.VISIBLE);
                    }


                }
            }
        });
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //键盘弹出时调整界面大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //直播播放器初始化
        mMyYSNYVideo = findViewById(R.id.customvideoview);
        vrPlayerView = findViewById(R.id.vr_player_view);
        // Needs mMyYSNYVideo to be assigned just above; it also reads newsItem for the click
        // count.
        setPlayerConfig();
        shareInfoMap = new HashMap<>();
        announcecover = findViewById(R.id.announcecover);
        covertitletext = announcecover.findViewById(R.id.titletext);
        coverstamptext = announcecover.findViewById(R.id.stamptext);
        dzImg = findViewById(R.id.praiseimg);
        scImg = findViewById(R.id.collectimg);
        shareImg = findViewById(R.id.share_img);
        sendtext = findViewById(R.id.sendtext);
        editText = findViewById(R.id.edittext);
        sendtext.setOnClickListener(this);
        shareImg.setOnClickListener(this);
        scImg.setOnClickListener(this);
        dzImg.setOnClickListener(this);
        // Tapping the box blocks the fullscreen button for 500 ms, mirroring the fullscreen
        // button's handler. Each tap restarts the timer, because the pending runnable is removed
        // before it is posted again.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //500毫秒内全屏按钮不能被点击
                mClickHandler.removeCallbacks(mClickRunnable);
                mIsFullScreenBtnCanClick = false;

                // This is false when the fullscreen button was tapped within the last 500 ms, so
                // the keyboard is not raised during the switch to fullscreen.
                if(mIsEditTextBtnCanClick) {
                    KeyBoardUtils.showKeyBoard(editText);
                }
                //500毫秒后将开关改成true
                mClickHandler.postDelayed(mClickRunnable, 500);
            }
        });
        viewpager = findViewById(R.id.viewpager);
        getArticleDetails();
    }

    /**
     * Both flags start true and are only set back to true by mClickRunnable; each click handler
     * clears the other control's flag.
     */
    private boolean mIsFullScreenBtnCanClick = true;
    private boolean mIsEditTextBtnCanClick = true;
    //点击后短时间内另一个按钮不可点击，到时恢复
    private Handler mClickHandler = new Handler();
    /**
     * A single shared runnable resets both flags. Removing it before each post makes the 500 ms
     * count from the latest tap on either control.
     */
    private Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            mIsFullScreenBtnCanClick = true;
            mIsEditTextBtnCanClick = true;
        }
    };

    /**
     * Fetches the article with a GET request. Only a response with code 200 changes the screen;
     * other codes are ignored, and network errors and parse exceptions are only logged.
     */
    private void getArticleDetails() {
        LogUtils.e("66", GSON.toJson(newsItem));
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "api/article/")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("version", "v3")
                .addParams("articleId", newsItem.getId());
        // The user id is sent only for a logged-in user; the request is otherwise anonymous apart
        // from the bearer token header.
        if (AppHelper.isLogined())
            getBuilder.addParams("userId", SharePreferenceU.getUserId());
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("获取信息1", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.str("获取信息6", response);
                            ArticleDetail result = GSON.toObject(response, ArticleDetail.class);
                            if (result.getCode() == 200) {
                                articleDetail = result.getResult();
                                // Attention, collection and support arrive as integers, and only
                                // the value 1 counts as set; the attention value is passed to the
                                // fragments as EXTRA_1.
                                int isNoti = articleDetail.getAttention();
                                int collection = articleDetail.getCollection();
                                int support = articleDetail.getSupport();
                                scImg.setSelected(collection == 1);
                                dzImg.setSelected(support == 1);
                                // Merges the fetched detail into newsItem before the bundle is
                                // built, so both fragments and the share map see the updated
                                // fields.
                                newsItem.set(articleDetail);
                                List<Fragment> list = new ArrayList<>();
                                livePlayHostShowFrag = new LivePlayHostShowFrag();
                                videoPlayInteractionFrag = new LivePlayInteractionFrag();
                                Bundle bundle = new Bundle();
                                // The same Bundle instance is given to both fragments.
                                bundle.putSerializable("EXTRA", newsItem);
                                bundle.putInt("EXTRA_1", isNoti);
                                videoPlayInteractionFrag.setArguments(bundle);
                                livePlayHostShowFrag.setArguments(bundle);
                                list.add(livePlayHostShowFrag);
                                list.add(videoPlayInteractionFrag);
                                // The pager is only populated after a successful fetch, and the
                                // tab layout is bound to it here, after the adapter is in place.
                                viewpager.setAdapter(new ViewpagerAdapter(JpushLivePlayActivity.this.getSupportFragmentManager(), list));
                                tablayout = findViewById(R.id.tablayout);
                                tablayout.setupWithViewPager(viewpager);
                                // Starts a second state request. Its callback sets scImg and dzImg
                                // again, so the icons end with whichever of the two results
                                // arrives last.
                                getDumpInfo();
                                //根据其中的属性字段判断当前直播的开始时间
                                ArrayList<NewsItem.ExtFieldsListBean> extFieldsList = newsItem.getExtFieldsList();
                                if (extFieldsList != null) {
                                    for (NewsItem.ExtFieldsListBean ext : extFieldsList) {
                                        if ("开始时间".equals(ext.getLabel())) {
                                            Date date = formatUtils.parseTimeStr(ext.getFieldValue());
                                            if (date != null) {
                                                // A start time later than now shows the cover with
                                                // the formatted time and title. For example, a
                                                // stream starting in one hour keeps the cover up and
                                                // no player is started.
                                                if (date.getTime() > System.currentTimeMillis()) {
                                                    announcecover.setVisibility(View.VISIBLE);
                                                    coverstamptext.setText("直播时间：" + formatUtils.formatMonth_Minutes(date));
                                                    covertitletext.setText(newsItem.getTitle());
                                                } else {
                                                    announcecover.setVisibility(View.INVISIBLE);
                                                }
                                            } else {
                                                announcecover.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    }
                                }

                                // Playback is set up only when the cover is not visible, so a
                                // future live stream shows only its cover image.
                                if (announcecover.getVisibility() != View.VISIBLE) {
                                    if (extFieldsList != null) {
                                        for (NewsItem.ExtFieldsListBean bean : extFieldsList) {
                                            String label = bean.getLabel();
                                            if ("3D".equals(label)) {
                                                // Any value other than the exact string "false",
                                                // including null, turns VR on.
                                                isVR = !"false".equals(bean.getFieldValue());
                                            } else if ("直播流地址".equals(label)) {
                                                // The loop breaks at the stream-address field, so a
                                                // "3D" field listed after it is never read, and isVR
                                                // keeps its earlier value.
                                                originPath = bean.getFieldValue();
                                                mMyYSNYVideo.setUp(VideoUtils.getP2pUrl(originPath), false, "");
                                                // When there is saved in-progress playback info,
                                                // playback seeks to its position and starts
                                                // directly; otherwise the Wi-Fi-aware start path is
                                                // used.
                                                if (onGoingVideoInfo != null) {
                                                    mMyYSNYVideo.setSeekOnStart(onGoingVideoInfo.getCurPosition());
                                                    mMyYSNYVideo.startPlayLogic();
                                                } else {
                                                    mMyYSNYVideo.startPlayLogicWifi();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    // The flat player has already been set up and started above in
                                    // either case; this choice only switches which view is
                                    // visible.
                                    if(!isVR){
                                        mMyYSNYVideo.setVisibility(View.VISIBLE);
                                        vrPlayerView.setVisibility(View.GONE);
                                    }else{
                                        mMyYSNYVideo.setVisibility(View.GONE);
                                        vrPlayerView.setVisibility(View.VISIBLE);

                                        // The loading overlay with an animated image stays up
                                        // until the VR player reports buffering or ready.
                                        rl_img_live_loading = findViewById(R.id.rl_img_live_loading);
                                        img_live_loading = findViewById(R.id.img_live_loading);
                                        Glide.with(JpushLivePlayActivity.this)
                                                .load(R.drawable.loadvideoysgif)
                                                .into(img_live_loading);
                                        rl_img_live_loading.setVisibility(View.VISIBLE);
                                        playerManager = new PlayerManager(JpushLivePlayActivity.this, 3, Path);
                                        playerManager.setTitle(newsItem.getTitle())
                                                .setViewNum(FormatUtils.numToHumaniy(newsItem.getClickNum()))
                                                .setShowMore(true)
                                                .setOnClickListener(new PlayerManager.OnClickListener() {
                                                    @Override
                                                    public void onMoreClick() {
                                                        // The player's "more" button opens the same share
                                                        // popup as the share icon.
                                                        showShare();
                                                    }
                                                });
                                        playerManager.setOnVrPlayerStateChangeListener(new OnVrPlayerStateChangeListener() {
                                            @Override
                                            public void onIdle() {

                                            }

                                            @Override
                                            public void onPreparing() {

                                            }

                                            @Override
                                            public void onBuffering() {
                                                rl_img_live_loading.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onReady() {
                                                rl_img_live_loading.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onEnded() {

                                            }
                                        });
                                    }

                                } else {
                                    // When the cover is shown, the player only gets a cover image
                                    // that cannot be clicked, and no stream is set.
                                    mMyYSNYVideo.setNoClickCover(newsItem.getDefaultCoverImg());
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.e("获取信息3", e.toString());
                        }
                    }
                });

    }

    /**
     * Builds the flat player's options once in onCreate. Rotation stays off until playback is
     * prepared, and it is then tied to the lock button.
     */
    private void setPlayerConfig() {
        //注册网络变化(重要)
        mMyYSNYVideo.registerNetChangeReceiver();
        //默认显示比例
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        // The orientation helper starts disabled, so turning the device before the stream is
        // prepared does not rotate the player.
        mOrientationUtils = new OrientationUtils(this, mMyYSNYVideo);
        //先禁止旋转
        mOrientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setNeedShowWifiTip(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        // Entering fullscreen closes the keyboard, and after 100 ms closes a
                        // visible share popup, so neither stays over the fullscreen video.
                        super.onEnterFullscreen(url, objects);
                        //全屏状态下
                        MyYSNYVideo videoPlayer = (MyYSNYVideo) objects[1];
                        videoPlayer.mViewtextWithImg.setVisibility(View.VISIBLE);
                        videoPlayer.setIsBackButtonVisible(true);
                        if (editText != null) {
                            KeyBoardUtils.hideKeyBoard(editText);
                        }
                        if (shareSDKUtils != null && shareSDKUtils.isShowing()) {
                            if (shareSDKUtils != null && shareSDKUtils.isShowing()) {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        shareSDKUtils.hidePop();
                                    }

                                }, 100);
                            }
                        }
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //设置播放器声音为打开状态
                        GSYVideoManager.instance().setNeedMute(false);
                        MyYSNYVideo videoPlayer = (MyYSNYVideo) objects[1];
                        videoPlayer.mViewtextWithImg.setVisibility(View.VISIBLE);
                        videoPlayer.setIsBackButtonVisible(true);
                        mIsPlay = true;
                        //开始播放了才能旋转和全屏
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //未锁定时允许旋转
                                if (!videoPlayer.getIsLocked()) {
                                    mOrientationUtils.setEnable(true);
                                }
                            }

                        }, 500);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (mOrientationUtils != null) {
                            // Leaving fullscreen returns the orientation to portrait before the
                            // player's overlay controls are shown again.
                            mOrientationUtils.backToProtVideo();
                        }

                        MyYSNYVideo videoPlayer = (MyYSNYVideo) objects[1];
                        videoPlayer.mViewtextWithImg.setVisibility(View.VISIBLE);
                        videoPlayer.setIsBackButtonVisible(true);

                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean isLock) {
                        if (mOrientationUtils != null) {
                            mOrientationUtils.setEnable(!isLock);
                        }
                    }
                }).build(mMyYSNYVideo);
        //全屏按钮点击
        mMyYSNYVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //500毫秒内输入框不能被点击
                mClickHandler.removeCallbacks(mClickRunnable);
                mIsEditTextBtnCanClick = false;

                if(mIsFullScreenBtnCanClick) {
                    if (editText != null) {
                        KeyBoardUtils.hideKeyBoard(editText);
                    }
                    // The orientation is resolved before fullscreen is entered, and the keyboard
                    // is hidden first so it does not cover the fullscreen view.
                    mOrientationUtils.resolveByClick();
                    mMyYSNYVideo.startWindowFullscreen(JpushLivePlayActivity.this, true, true);
                }
                //500毫秒后将开关改成true
                mClickHandler.postDelayed(mClickRunnable, 500);
            }
        });
        // Shows the item's click count on the player overlay; this reads newsItem before the fetch
        // has updated it.
        mMyYSNYVideo.mViewtextWithImg.setText(String.format("%s", newsItem.getClickNum()));
        //设置返回按键功能
        mMyYSNYVideo.setIsBackButtonVisible(true);
        mMyYSNYVideo.setPlayerInfo(getPlayerInfoBean());
        mMyYSNYVideo.setIsInterceptTouchEvent(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player with an empty string and 0 each time the activity returns to the
        // foreground.
        onPlayerResume("", 0);
    }

    /**
     * Sends the edit box content through CommentAction. On success it clears the box and switches
     * to page 1, the chat room tab; on failure it shows the exception message.
     */
    private void comment() {
        CommentAction action = new CommentAction();
        action.commentDetail(this, newsItem, editText).setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
            @Override
            public void onSuccess(String string) {
                AlertUtils.getsingleton().toast(getResources().getString(R.string.commitok));
                editText.setText("");
                viewpager.setCurrentItem(1);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                AlertUtils.getsingleton().toast(e.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In VR mode with a built player, back is handed to PlayerManager; otherwise the flat
        // player's back handling runs.
        if(isVR && playerManager != null){
            playerManager.back();
        }else{
            onPlayerBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // playerManager exists only after a VR response, so both lifecycle calls are null-guarded.
        if(playerManager != null) {
            playerManager.onPause();
        }
        onPlayerPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(playerManager != null) {
            playerManager.onDestroy();
        }
        // The pending click runnable is removed so it does not run after the activity is
        // destroyed.
        onPlayerDestroy();
        //移除所有回调
        mClickHandler.removeCallbacks(mClickRunnable);
    }

    @Override
    public void onClick(View v) {
        // Only the send, collect and share ids have cases; clicks on any other registered view do
        // nothing.
        switch (v.getId()) {
            case R.id.sendtext:
                // Sending a comment requires a login; otherwise the login screen opens instead.
                if (AppHelper.isLogined())
                    comment();
                else
                    AppHelper.jumpLogin(this);
                break;
            case R.id.collectimg:
                solveSc();
                break;
            case R.id.share_img:
                showShare();
                break;
        }
    }

    /**
     * Passes the current selection to SCAction and flips the icon only on success, with a matching
     * toast; a failure leaves the icon unchanged.
     */
    public void solveSc() {
        new SCAction().SCWz(this, newsItem, scImg.isSelected()).setOnSCChangeListener(new SCAction.onSCChangeListener() {
            @Override
            public void onSuccess(String string) {
                if (scImg.isSelected()) {
                    AlertUtils.getsingleton().toast("取消收藏");
                    scImg.setSelected(false);
                } else {
                    AlertUtils.getsingleton().toast("收藏成功");
                    scImg.setSelected(true);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }


    private void showShare() {
        // A null visit URL blocks sharing with a toast; an empty string is not caught here.
        String share_url = newsItem.getVisitUrl();
        if (share_url == null) {
            AlertUtils.getsingleton().toast("此视频不可分享");
        } else {
            // The share helper is created lazily on first use and reused afterwards;
            // onEnterFullscreen checks it for null for this reason.
            if (shareSDKUtils == null)
                shareSDKUtils = new ShareSDKUtils(this);
            Log.e("分享", "666");
            HashMap<String, String> map = new HashMap<>();
            map.put("share_url", newsItem.getVisitUrl());
            map.put("share_title", newsItem.getTitle());
            map.put("share_id", newsItem.getId());
            // The share text falls back from the summary to the origin, and then to a fixed word
            // when both are empty.
            if (!TextUtils.isEmpty(newsItem.getSummary()))
                map.put("share_context", newsItem.getSummary());
            else if (!TextUtils.isEmpty(newsItem.getOrigin()))
                map.put("share_context", newsItem.getOrigin());
            else
                map.put("share_context", "Elephant");
            ArrayList<NewsItem.CoverImagesListBean> coverImagesList = newsItem.getCoverImagesList();
            ArrayList<NewsItem.ArticleAttachmentsListBean> articleAttachmentsList = newsItem.getArticleAttachmentsList();
            // The share image is the first cover image, or else the first attachment, or null when
            // both lists are null or empty.
            map.put("share_imageurl", coverImagesList != null && !coverImagesList.isEmpty()
                    ? coverImagesList.get(0).getUrl()
                    : articleAttachmentsList != null && !articleAttachmentsList.isEmpty()
                    ? articleAttachmentsList.get(0).getUrl()
                    : null);
            shareSDKUtils.setHashMap(map);
            shareSDKUtils.showPop();
        }
    }


    /**
     * Serves the fixed fragment list built in getArticleDetails; page 0 is the host page and page
     * 1 is the interaction page.
     */
    public class ViewpagerAdapter extends FragmentPagerAdapter {

        List<Fragment> list;

        public ViewpagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the second title, which matches the two-item list.
            return position == 0 ? "直播" : "聊天室";
        }
    }

    ;

    /**
     * Asks BusinessState for the praise and collect state and overwrites both icons; the
     * need-login flag is ignored, and failures leave the icons as they were.
     */
    private void getDumpInfo() {
        BusinessState state = new BusinessState();
        state.getWzState(this, newsItem).setOnStateGetListener(new BusinessState.OnStateGetListener() {
            @Override
            public void onSuccess(boolean praiseState, boolean scState, boolean isneedLogin) {
                scImg.setSelected(scState);
                dzImg.setSelected(praiseState);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }


}
