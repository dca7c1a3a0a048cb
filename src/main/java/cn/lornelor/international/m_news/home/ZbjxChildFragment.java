/*
 * Shows one news channel as a paged, pull-to-refresh article list, loads its pages over HTTP and
 * auto-plays one inline video when scrolling stops while this fragment is the visible tab. The
 * channel comes from the EXTRA argument read in onCreate, and getData needs it for every request.
 * Each response goes through parseAndResetAllData into HomeZbjxNewsRecyclerAdapter, and curPage
 * holds the next page to ask for. Visibility is rebuilt from two EventBus events, one for the top
 * channel tab and one for the bottom tab, and losing it pauses playback. startPlay records
 * curNewsItem, curVideoView and curVideofram, which the player callbacks, stopPlay and
 * stopMyYSNYVideo read afterwards, and ShenCeUtils receives exposure and playback events along the
 * way.
 */
package cn.lornelor.international.m_news.home;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.Constant;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.NewsFragViewPagerBean;
import cn.lornelor.international.m_common.StatisticUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.headerLline.HomeZbjxNewsRecyclerAdapter;
import cn.lornelor.international.m_news.publicorigins.PublicOriginsActivity;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.ViewPagerBean;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.NewsResBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.AutoPlayTool;
import cn.lornelor.international.utils.ExposureUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.binioter.guideview.Guide;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 主编精选子页面fragment
 */
public class ZbjxChildFragment extends NewsChildFragBase {
    /**
     * Root view inflated on the first onCreateView and returned again on later calls, so the list,
     * adapter and listeners are built once per fragment instance.
     */
    private View view;
    /**
     * Adapter for the outer list; it also keeps the exposure start timestamp and the list of
     * slid-through items that onPause and the detach listener report.
     */
    private HomeZbjxNewsRecyclerAdapter multiAdap;
    /**
     * Recomputed as isCurTopTab && isCurBottomTab by both tab handlers; scroll auto-play, onPause
     * playback handling and rotation forwarding run only while it is true.
     */
    public boolean isVisibleToUser;//当前fragment是否显示了
    /**
     * Set in onPause only after the visibility check, so a hidden fragment does not set it.
     */
    public boolean isPause;
    /**
     * Host activity from a cast in onCreateView; a failed cast leaves it null. dismissGuideShadow
     * reads it.
     */
    private HomeActivity activity;
    /**
     * One-based number of the next page to request; pull-down resets it to 1, and
     * parseAndResetAllData sets it to the loaded page plus one after a non-empty page.
     */
    private int curPage = 1;
    private ArrayList<NewsItem> banners = new ArrayList<>();
    /**
     * Pull-to-refresh wrapper around internalRecyclerView; both HTTP callbacks complete its
     * refresh so the indicator does not stay active.
     */
    private RefreshRecylerView refreshRecyclerView;
    /**
     * Written by startPlay before its visibility and playability checks, so it can name an item
     * that was not actually played.
     */
    private NewsItem curNewsItem;//记录当前播放的item
    /**
     * Also the view whose tag playHeaderVideoView compares with the newly chosen header video to
     * decide whether the old one must be stopped.
     */
    public MyYSNYVideo curVideoView;//记录当前播放的控件
    /**
     * True from onPause until onResume; while set, the cover fade is skipped and a pause does not
     * save a viewing record.
     */
    public boolean mIsActivityPause;
    public boolean mIsJumpIntoDetail;
    /**
     * Cover frame over curVideoView; it fades out once playback prepares and is set VISIBLE again
     * by both stop methods.
     */
    private RelativeLayout curVideofram;
    private LoadingDialog mLoadingDialog;

    /**
     * True when the selected top tab's channel code equals this channel's code, as reported by
     * getViewPager(NewsFragViewPagerBean).
     */
    public boolean isCurTopTab;
    /**
     * True when the bottom tab at position 0 is selected; set in onCreateView and updated by
     * getViewPager(ViewPagerBean).
     */
    public boolean isCurBottomTab;

    private SAASNetworkService cmsService;


    //埋点类
    protected StatisticUtils statisticUtils = new StatisticUtils();

    /**
     * Dismissed by dismissGuideShadow when either tab stops being current.
     */
    private Guide mGuide;//引导蒙层


    /*
     * 布局 头部视频自动播放逻辑
     * */
    boolean isFirstPageDownloaded = false;
    /**
     * Inner RecyclerView of refreshRecyclerView; all position lookups, scroll listeners and footer
     * handling work on it.
     */
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    /**
     * Set when an idle scroll started a header video; onScrolled then stops playback and clears it
     * once no header video is in the visible range.
     */
    public boolean isLastPlayTopView;
    /**
     * Counterpart of isLastPlayTopView for the row that holds root_addition and a nested
     * recyclerView.
     */
    public boolean isLastPlayAdditionView;
    /**
     * Drives auto-play for ordinary rows of the outer list and for the nested list inside the
     * addition row.
     */
    private AutoPlayTool autoPlayTool = new AutoPlayTool(60, 1);//播放新闻列表中的视频
    /**
     * Tags that mark a video_view as a header video for getHeaderVideoViewIndex and
     * playHeaderVideoView.
     */
    private List<String> videosTag = new ArrayList<>();

    /*外层RV的lastRequestTimeMills*/
    long lastRequestTimeDxztMills;
    /*缓存列表的lastRequestTimeMills*/
    long lastRequestTimeAllMills;
    /*ViewPager的lastRequestTimeMills*/
    long lastViewPagerRequestTimeMills;

    /*当前RV的弱网 最后一页的View*/
    private View fooderView;

    // 记录头部视频的newsItem
    private Map<String, NewsItem> topNewsItems = new HashMap<>();

    /**
     * Posts mCoverAnimRunnable on the looper of the thread that created the fragment; playVideo
     * removes any pending run before reposting, so at most one fade waits at a time.
     */
    private Handler mCoverAnimHandler = new Handler();

    /**
     * Created lazily by setPlayerConfig with the curVideoView of that moment and then reused for
     * later items.
     */
    protected OrientationUtils mOrientationUtils;//视频横竖屏

    /**
     * Set in startPlay just before playVideo and cleared once onVideoPlayPlaying fires.
     */
    public boolean isFirstExecutePlay;//是否为首次执行播放
    /**
     * Set when playback reaches the playing state; stopPlay and stopMyYSNYVideo use it to decide
     * whether to record the view, then reset it.
     */
    public boolean isLastPlaySuccess;//上次是否播放成功

    /**
     * Channel from the EXTRA argument; supplies channel id, name, ancestors and code for requests
     * and for tab matching.
     */
    Channel.ResultBean extra;
    private List<Channel.ResultBean> datalist = new ArrayList<>();

    /**
     * Animates the view's alpha property through ObjectAnimator over 1500 ms, so the end value
     * stays on the view after the animation.
     */
    private void startAlpha(View view, float start, float end) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", start, end);
        alpha.setDuration(1500);
        alpha.start();
    }

    /**
     * Forwards rotation to the player only while visible and with both a player and an orientation
     * helper, so a hidden fragment leaves the shared player alone.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isVisibleToUser && curVideoView != null && mOrientationUtils != null) {
            curVideoView.onConfigurationChanged(getActivity(), newConfig, mOrientationUtils, true, true);
        }

    }


    /**
     * Requires arguments holding a Channel.ResultBean under EXTRA; getData and the tab handlers
     * dereference extra without checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        extra = (Channel.ResultBean) arguments.getSerializable("EXTRA");
    }


    /**
     * Builds the list on the first call and reuses the cached root afterwards; each call marks the
     * bottom tab current, registers for EventBus and loads curPage.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A host that is not HomeActivity leaves activity null instead of failing here.
        try {
            activity = (HomeActivity) getActivity();
        } catch (Exception e) {

        }

        if (view != null) {
            // A View can have only one parent, so the cached root is detached from its old
            // container before the framework attaches it again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            cmsService = SAASRetrofitFactory.createCmsApi();
            view = inflater.inflate(R.layout.fragment_zbjxchild, null);
            refreshRecyclerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
            RelativeLayout rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
            UIUtils.setViewGray(rl_content);
            // 设置刷新模式为上拉下拉方式
            refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
            // 设置刷新的监听
            refreshRecyclerView
                    .setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                        // Pull-down restarts at page 1 and drops the short-list footer so it can
                        // be added again if page 1 once more has exactly two items.
                        @Override
                        public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                            curPage = 1;
                            if (internalRecyclerView.hasFooterViewAdded(fooderView)) {
                                internalRecyclerView.removeFooterView(fooderView);
                            }
                            getData(curPage);
                        }

                        // Pull-up requests curPage, which already points one past the last loaded
                        // page.
                        @Override
                        public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                            getData(curPage);
                        }
                    });

            internalRecyclerView = refreshRecyclerView.getRefreshableView();
            // Footer added below a first page of exactly two items; held in a field so pull-down
            // can find and remove it.
            fooderView = View.inflate(getContext(), R.layout.zbjx_multi_header_add_video, null);
            // Must run after internalRecyclerView is assigned, because the listeners attach to it.
            initScrollListener();
            multiAdap = new HomeZbjxNewsRecyclerAdapter(getActivity(), this, internalRecyclerView, true);
            refreshRecyclerView.setAdapter(multiAdap);
        }

        // Assumes the bottom tab is showing when the view is created; later ViewPagerBean events
        // overwrite it.
        isCurBottomTab = true;

        // onCreateView runs again on each view recreation while onDestroyView unregisters, so the
        // check keeps the same subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadFirstPage(inflater);

        return view;
    }


    /**
     * 首次加载页面
     */
    public void loadFirstPage(LayoutInflater inflater) {
        // Clears the first-page flag and requests the page in curPage, which is 1 on the first
        // load.
        isFirstPageDownloaded = false;
        getData(curPage);
    }

    /**
     * 获取网络数据
     */
    public void getData(final int curPage) {
        // Uptime captured before sending, so parseAndResetAllData can drop a response that arrives
        // after a newer one was applied.
        final long requestTimeMills = SystemClock.uptimeMillis();
        // GET on the article list with the bearer token from SharePreferenceU, the channel id and
        // the page; pageSize 10 below matches the total / 10 arithmetic in parseAndResetAllData.
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("channelId", extra.getChannelId())
                .addParams("commentVersion", "v2")
                .addParams("pageNum", String.valueOf(curPage));

        // Only the channel whose name equals the app_all string also sends its ancestors.
        if (extra.getChannelName().equals(getString(R.string.app_all))) {
            getBuilder.addParams("ancestors", extra.getAncestors());
        }
        getBuilder.addParams("pageSize", "10")
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh ends on failure too; the list keeps its rows and curPage is
                        // unchanged, so the next pull retries the same page.
                        refreshRecyclerView.onRefreshComplete();
                        Log.e("onResponse:", e.toString() + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshRecyclerView.onRefreshComplete();
                        Log.e("onResponse:", response + "");
                        // Passed isCache false since this is a live response; a true result,
                        // returned only for a non-empty page 1, stores the raw JSON under the
                        // channel id plus list_zbjx.
                        boolean isCache = parseAndResetAllData(response, false, requestTimeMills, curPage);
                        if (isCache) {
                            SharePreferenceU.write(extra.getChannelId() + "list_zbjx", response);
                        }
                    }
                });
    }

    /**
     * Parses one list response and merges it into the adapter, returning true only when a
     * non-cache page 1 with items was applied. Empty text returns false without touching the list,
     * and any parse or adapter exception marks the list as failed to load.
     */
    private boolean parseAndResetAllData(String s, boolean isCache, long requestTimeMills, int curPage) {
        //缓存或者为空
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        boolean isCache_ = false;

        try {
            NewsResBean newsResBean = GSON.toObject(s, NewsResBean.class);


            // Needs code 200 and a request newer than the last applied one: with requests sent at
            // uptime 5000 and 6000, if the 6000 response lands first, the later 5000 response
            // fails this check and is ignored.
            if (newsResBean.getCode() == 200 && lastRequestTimeAllMills < requestTimeMills) {
                lastRequestTimeAllMills = requestTimeMills;

                // With page size 10 and total 25, 25 / 10 + 1 = 3, so pages 1 and 2 report more
                // data and page 3 does not.
                refreshRecyclerView.setHasMoreData(curPage < (newsResBean.getTotal() / 10 + 1));

                /* 数据请求成功处理*/
                List<NewsItem> newsItems = newsResBean.getResult();
                // An empty page clears the list only on page 1; on later pages the list and
                // curPage stay as they are, so the next pull-up asks for the same page.
                if (newsItems == null || newsItems.isEmpty()) {
                    /* 首页置空*/
                    if (curPage == 1) {
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                    }
                } else {
                    // A non-empty first page replaces the whole list instead of appending to it.
                    if (curPage == 1) {
                        multiAdap.clear();
                        /* 这里过滤缓存数据*/
                        if (!isCache) {
                            isFirstPageDownloaded = true;
                            isCache_ = true;
                            //缓存列表数据
                        }
                        multiAdap.setDxzt(false);
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                    }
                    // addAll returns the number added: with 10 rows before and 10 added, rows 10
                    // to 19 are reported inserted and row 9, the old last row, is rebound.
                    int addCount = multiAdap.addAll(newsItems);
                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - addCount, addCount);
                    multiAdap.notifyItemChanged(multiAdap.getItemCount() - addCount - 1);
                    if (curPage == 1) {
                        // The footer is added only under a first page of exactly two items.
                        if (newsItems.size() == 2)
                            internalRecyclerView.addFooterView(fooderView);
                    }
                    // Writes the field; the parameter of the same name shadows it inside this
                    // method.
                    this.curPage = curPage + 1;
                }


            }
        } catch (Exception e) {
            /* 数据解析失败*/
            refreshRecyclerView.setLoadFailed();
        }

        return isCache_;
    }




    /**
     * Unregisters to pair with the registration in onCreateView; the cached root view is kept for
     * the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("----", "onDestroyView");
        EventBus.getDefault().unregister(this);
    }


    //-----------------------------------------fragment生命周期----------------------------------//

    @Override
    public void onPause() {
        // Reports exposure for slid-through items, cancels the cover fade and restores the default
        // player type, then, only if visible, leaves fullscreen, pauses the video and runs
        // ExposureUtils over the visible rows.
        super.onPause();
        //曝光
        List<NewsItem> curSlideList = multiAdap.getCurSlideList();
        if (curSlideList != null && curSlideList.size() > 0) {//有滑动才上报曝光和停留时长事件
            // Stay time in whole seconds: a stored timestamp of 1000 and a current time of 1045
            // report "45" for each item, together with its requestId.
            long stayTimeStamp = System.currentTimeMillis() / 1000L - multiAdap.getCurTimeStamp();
            for (NewsItem newsItem : curSlideList) {
                Log.d("zbjxaaa", stayTimeStamp + ":stayTimeStamp");
                Log.d("zbjxaaa", newsItem + "");
                ShenCeUtils.exposure(newsItem, String.valueOf(stayTimeStamp), "南阳$##$主编精选$##$精选流$##$", newsItem.getRequestId());
            }
        }

        //视频暂停逻辑
        mIsActivityPause = true;
        // Runs even when hidden, so no fade fires after the pause and the global PlayerFactory is
        // back on IjkPlayerManager.
        mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);//清除动画锁
        PlayerFactory.setPlayManager(IjkPlayerManager.class);//还原为默认播放器设置
        // The tab handlers already pause the video when visibility is lost, so a hidden fragment
        // skips the playback steps below.
        if (!isVisibleToUser) {
            return;
        }
        isPause = true;
        // Fullscreen is left first so the pause applies to the inline player.
        if (curVideoView != null && curVideoView.isIfCurrentIsFullscreen()) {
            curVideoView.setUnFullScreen();//先变回竖屏
        }
        // Pauses rather than releases, keeping curVideoView and curNewsItem.
        stopMyYSNYVideo();
        ExposureUtils.getVisibleViews(internalRecyclerView, 2, "南阳$##$主编精选$##$精选流$##$");
    }

    // rv局部刷新关注
    @Subscribe
    public void onGetGzInfo(final GzInfoBean gzInfoBean) {
        // Sets followFlag to the opposite of isGz on every row whose origin id equals the event's
        // origin and rebinds each such row; any exception is swallowed.
        try {
            for (int i = 0; i < multiAdap.getData().size(); i++) {
                if (multiAdap.getData().get(i) != null && !TextUtils.isEmpty(multiAdap.getData().get(i).getArticleOriginId()) &&
                        multiAdap.getData().get(i).getArticleOriginId().equals(gzInfoBean.getOrigin())) {
                    multiAdap.getData().get(i).setFollowFlag(!gzInfoBean.isGz());

                    multiAdap.notifyItemChanged(i);
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     * Sticky and on the main thread, so the last login event is also delivered at each
     * registration in onCreateView; isLogind of "yes" or "no" starts a refresh and any other value
     * is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void syncLoginState(EventLogin eventLogin) {
        if ("yes".equals(eventLogin.getIsLogind()) || "no".equals(eventLogin.getIsLogind())) {
            refresh();
        }
    }

    /**
     * Top tab changed: this channel is current only if its code matches. On losing visibility the
     * guide is dismissed, the fade cancelled, the default player restored and the video paused.
     */
    @Subscribe
    public void getViewPager(NewsFragViewPagerBean bean) {
        isCurTopTab = extra.getChannelCode().equals(bean.getChannelCode());
        isVisibleToUser = isCurTopTab && isCurBottomTab;
        if (!isVisibleToUser) {
            dismissGuideShadow();

            /*清除动画锁*/
            mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);

            //还原为默认播放器设置
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
            this.stopMyYSNYVideo();
        }


        Log.d("getViewPagera", "isVisibleToUser:" + isVisibleToUser);
    }

    /**
     * Bottom tab changed: position 0 is treated as the tab hosting this list, and the same
     * teardown runs when visibility is lost.
     */
    @Subscribe
    public void getViewPager(ViewPagerBean bean) {
        isCurBottomTab = bean.getPostion() == 0;
        isVisibleToUser = isCurTopTab && isCurBottomTab;

        if (!isVisibleToUser) {
            dismissGuideShadow();
            /*清除动画锁*/
            mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);

            //还原为默认播放器设置
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
            this.stopMyYSNYVideo();
        }

        Log.d("getViewPagera", "isVisibleToUser:" + isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();


    }


    /**
     * Posts setRefreshing(true) to the view's queue so it runs on the UI thread after the current
     * pass; before the view exists it does nothing.
     */
    @Override
    public void refresh() {
        if (refreshRecyclerView != null) {
            refreshRecyclerView.post(new Runnable() {

                @Override
                public void run() {
                    refreshRecyclerView.setRefreshing(true);
                }
            });
        }

    }



    //--------------------------------------播放视频相关----------------------------------------//


    /**
     * 监听列表移动停止，并开始播放
     */
    private void initScrollListener() {
        //列表中开始播放
        internalRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            // Attaching a TabHolder row starts the stay timer; detaching one reports each
            // slid-through item with the elapsed seconds and resets the timer to 0.
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view.getTag() instanceof HomeZbjxNewsRecyclerAdapter.TabHolder) {
                    multiAdap.setCurTimeStamp(System.currentTimeMillis() / 1000L);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view.getTag() instanceof HomeZbjxNewsRecyclerAdapter.TabHolder) {
                    //曝光
                    List<NewsItem> curSlideList = multiAdap.getCurSlideList();
                    if (curSlideList != null && curSlideList.size() > 0) {//有滑动才上报曝光和停留时长事件
                        long stayTimeStamp = System.currentTimeMillis() / 1000L - multiAdap.getCurTimeStamp();
                        for (NewsItem newsItem : curSlideList) {
                            Log.d("zbjxaaa", stayTimeStamp + ":stayTimeStamp");
                            Log.d("zbjxaaa", newsItem + "");
                            ShenCeUtils.exposure(newsItem, String.valueOf(stayTimeStamp), "南阳$##$主编精选$##$精选流$##$", newsItem.getRequestId());
                        }
                    }
                    multiAdap.setCurTimeStamp(0);
                }
            }
        });
        // On idle, exactly one target is chosen: a header video first, else the nested list of the
        // addition row, else ordinary rows through autoPlayTool.
        internalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //找到要播放的位置进行播放
                    if (!isVisibleToUser) {
                        return;
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    Log.e("11111111", "" + firstVisibleItemPosition);
                    /* 处理头部视频自动播放逻辑*/
                    int headerVideoViewIndex = getHeaderVideoViewIndex();
                    // Only an index above 0 counts, so a header video at position 0 falls through
                    // to the addition check.
                    if (headerVideoViewIndex > 0) {
                        isLastPlayTopView = true;
                        playHeaderVideoView();
                    } else {
                        int additionIndex = getAdditionViewIndex();
                        if (additionIndex > 0) {
                            isLastPlayAdditionView = true;
                            LinearLayoutManager layoutManager1 = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
                            if (layoutManager1 != null) {
                                View viewByPosition = layoutManager1.findViewByPosition(additionIndex);
                                if (viewByPosition != null) {
                                    // The addition row must hold both root_addition and a nested
                                    // recyclerView before the nested list gets the auto-play pass.
                                    if (viewByPosition.findViewById(R.id.root_addition) != null && viewByPosition.findViewById(R.id.recyclerView) != null) {
                                        RecyclerView tempRecyclerView = viewByPosition.findViewById(R.id.recyclerView);
                                        autoPlayTool.onActiveWhenNoScrolling(tempRecyclerView);
                                    }
                                }

                            }
                        } else {
                            autoPlayTool.onActiveWhenNoScrolling(internalRecyclerView);
                        }
                    }
                }
            }

            // While scrolling, playback stops once the tracked header or addition view has left
            // the visible range; otherwise autoPlayTool deactivates its current target.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //找到要播放的位置进行播放
                if (!isVisibleToUser) {
                    return;
                }

                // 是否存在头部队满布局视频
                if (isLastPlayTopView && getHeaderVideoViewIndex() == -1) {
                    stopPlay();
                    isLastPlayTopView = false;
                } else if (isLastPlayAdditionView && getAdditionViewIndex() == -1) {
                    stopPlay();
                    isLastPlayAdditionView = false;
                } else {
                    autoPlayTool.onScrolledAndDeactivate();
                }
            }
        });
    }


    /**
     * 开始播放
     */

    public void startPlay(NewsItem newsItem, MyYSNYVideo videoView, RelativeLayout videofram) {
        // No inline playback starts while a FloatingVideoService instance exists.
        if (FloatingVideoService.floatingVideoService != null) {
            return;
        }

        if (videoView == null) {
            return;
        }

        // A player already in fullscreen is left untouched.
        if (videoView.isIfCurrentIsFullscreen()) {
            return;
        }

        if (newsItem == null) {
            return;
        }

        if (videofram == null) {
            return;
        }

        // The current-item fields are written before the remaining checks, so a later stopPlay
        // acts on this item even when it was not started.
        curNewsItem = newsItem;
        curVideoView = videoView;
        curVideofram = videofram;

        if (curVideofram.getVisibility() != View.VISIBLE) {
            return;
        }

        // Plays article type "1", or a live item that isCanPlayLiveStream accepts; everything else
        // returns here.
        if (!"1".equals(curNewsItem.getArticleType()) && !isCanPlayLiveStream(curNewsItem)) {
            return;
        }
        if (curNewsItem != null) {
            if (TextUtils.isEmpty(curNewsItem.getNewVideoPlayUrl())) {
                return;
            }
        } else {
            return;
        }

        //视频播放配置
        setPlayerConfig(curNewsItem);

        //视频播放的话，就记录一下列表滑动点击的时机  埋点相关
        isFirstExecutePlay = true;
        playVideo();
        // The article view is recorded after playback was requested, not after it succeeded.
        statisticUtils.onViewArticle(curNewsItem);
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // Reposts the cover fade 3000 ms out, dropping any earlier pending one.
        mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);
        mCoverAnimHandler.postDelayed(mCoverAnimRunnable, 3000);

        if (getActivity() != null) {
            // Shows the data-usage toast when NetUtils.isFlow reports true.
            if (NetUtils.isFlow(getActivity())) {
                curVideoView.setToast("当前非WIFI环境,请注意流量消耗");
            }
        }
        // The play URL goes through VideoUtils.getP2pUrl; startPlayLogic then begins loading and
        // onVideoResume(false) resumes the player.
        curVideoView.setUp(VideoUtils.getP2pUrl(curNewsItem.getNewVideoPlayUrl()), false, "");
        curVideoView.startPlayLogic();
        curVideoView.onVideoResume(false);
    }


    /**
     * Configures the global player type, orientation helper, cover image, option callbacks and
     * listeners for curVideoView; startPlay must set curVideoView before this runs, and playVideo
     * follows it.
     */
    private void setPlayerConfig(final NewsItem newsItem) {
        // A URL ending in mp4 selects Exo2PlayerManager; an empty URL or any other ending selects
        // IjkPlayerManager. The choice is global and is reset to Ijk on pause and tab loss.
        if (!TextUtils.isEmpty(newsItem.getNewVideoPlayUrl()) && newsItem.getNewVideoPlayUrl().endsWith("mp4")) {
            //使用内置IjkExo2MediaPlayer  播放mp4视频地址
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        } else {
            //使用内置IjkPlayerManager播放视频
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
        }

        if (mOrientationUtils == null) {
            //刷新屏幕方向
            mOrientationUtils = new OrientationUtils(activity, curVideoView);
        }
        //初始化不打开外部的旋转
        mOrientationUtils.setIsPause(true);
        // Automatic rotation starts disabled; the fullscreen button rotates through resolveByClick
        // and the lock listener toggles it.
        mOrientationUtils.setEnable(false);

        //设置显示方式
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        //首图
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Cover source is the default cover, or getCoverImgByTypeUrl for the
        // TYPE_ONE_VIDEO_LIVE_VIDEO style.
        String ddString = newsItem.getDefaultCoverImg();
        if ("TYPE_ONE_VIDEO_LIVE_VIDEO".equals(newsItem.getArticleRealStyle())) {
            ddString = newsItem.getCoverImgByTypeUrl();
        }

        // Loaded at 400 by 225, bypassing the memory cache but cached on disk.
        Glide.with(activity)
                .asDrawable()
                .load(ddString)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(400, 225)
                .into(imageView);


        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Options are applied to curVideoView by build at the end of the chain.
        gsyVideoOption.setShowFullAnimation(false)//全屏动画
                .setAutoFullWithSize(true)//视频大小
                .setNeedShowWifiTip(false)//非wifi隐藏提示
                .setRotateViewAuto(false)//自动旋转屏幕角度
                .setIsTouchWiget(false)//true 该播放器是否锁屏
                .setLockLand(false)//横屏全屏隐藏状态栏
                .setAutoFullWithSize(true)//自动全屏的比例
                .setNeedLockFull(true)//是否操作锁屏
                .setCacheWithPlay(false)//边播放边缓存
                .setThumbImageView(imageView)//封面图
                .setVideoAllCallBack(new GSYSampleCallBack() {//进入全屏打开声音
                    // Entering fullscreen turns sound on, ends any refresh, shows the back button
                    // and hides the audio control and widgets; the code reads the player view from
                    // objects[1].
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        setMyVideoJy(false);

                        if (refreshRecyclerView != null) {
                            refreshRecyclerView.onRefreshComplete();
                        }

                        MyYSNYVideo videoPlayer = (MyYSNYVideo) objects[1];
                        videoPlayer.setIsBackButtonVisible(true);

                        videoPlayer.mBottomAudio.setVisibility(View.GONE);

                        videoPlayer.hideAllWidget(true);

                        setButtonShow(newsItem);
                    }

                    // On prepare the cover fades, sound is muted inline and on in fullscreen, the
                    // back button shows only in fullscreen, and an Exo player gets exact seeking.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                        if (curVideofram != null) {
                            setViewVisibleAnim(curVideofram);
                        }

                        if (curVideoView.isIfCurrentIsFullscreen()) {
                            setMyVideoJy(false);
                        } else {
                            setMyVideoJy(true);
                        }
                        //这个可以设置开始的状态，一定要在里面
                        MyYSNYVideo videoPlayer = (MyYSNYVideo) objects[1];

                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.setIsBackButtonVisible(true);
                        } else {
                            videoPlayer.setIsBackButtonVisible(false);
                        }

                        videoPlayer.mBottomAudio.setVisibility(View.GONE);

                        setButtonShow(newsItem);

                        // Any failure while reaching the Exo manager is ignored, leaving default
                        // seeking.
                        try {
                            if (videoPlayer.getGSYVideoManager() != null
                                    && videoPlayer.getGSYVideoManager().getPlayer() != null
                                    && videoPlayer.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
                                Exo2PlayerManager manager = (Exo2PlayerManager) videoPlayer.getGSYVideoManager().getPlayer();
                                if (manager != null) {
                                    manager.setSeekParameter(SeekParameters.EXACT);//精确seek
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    // Leaving fullscreen mutes again, returns the orientation to portrait, ends
                    // any refresh, resumes the inline player and hides the back button.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);

                        setMyVideoJy(true);

                        //刷新屏幕方向
                        if (mOrientationUtils != null) {
                            mOrientationUtils.backToProtVideo();
                        }

                        if (refreshRecyclerView != null) {
                            refreshRecyclerView.onRefreshComplete();
                        }


                        //退出播放全屏，还原播放状态
                        MyYSNYVideo videoPlayer = (MyYSNYVideo) objects[1];
                        videoPlayer.onVideoResume(false);

                        videoPlayer.setIsBackButtonVisible(false);

                        videoPlayer.mBottomAudio.setVisibility(View.GONE);

                        setButtonShow(newsItem);

                    }
                })
                .setLockClickListener(new LockClickListener() {
                    // Locking disables orientation handling and unlocking enables it, which
                    // onConfigurationChanged relies on.
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (mOrientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            mOrientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(curVideoView);


        //播放器初始化成功后设置声音和Exo播放参数
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
            // A single listener on the GSYVideoManager singleton, replaced on every
            // setPlayerConfig; it sets sound by fullscreen state and gives an Exo player a default
            // track selector and load control.
            @Override
            public void onPlayerInitSuccess(IMediaPlayer player, GSYModel gsyModel) {
                if (curVideoView.isIfCurrentIsFullscreen()) {
                    setMyVideoJy(false);
                } else {
                    setMyVideoJy(true);
                }
                try {
                    if (player instanceof IjkExo2MediaPlayer) {
                        ((IjkExo2MediaPlayer) player).setTrackSelector(new DefaultTrackSelector());
                        ((IjkExo2MediaPlayer) player).setLoadControl(new DefaultLoadControl());
                    }
                } catch (Exception e) {
                }
            }
        });


        //重播放的时候会回调该接口
        curVideoView.setOnRePlayVideoListener(new MyYSNYVideo.OnRePlayVideoListener() {
            // A replay request opens the detail page instead of replaying inline.
            @Override
            public void onRePlay() {
                jumpIntoDetail(newsItem);
            }
        });

        //视频状态监听
        curVideoView.setOnVideoPlayListener(new MyYSNYVideo.OnVideoPlayListener() {
            @Override
            public void onVideoPlayNormal() {
            }

            @Override
            public void onVideoPlayBufferStart() {
            }

            // Reaching playing clears isFirstExecutePlay and marks the play as successful for the
            // stop methods.
            @Override
            public void onVideoPlayPlaying() {
                //【退出全屏 与 center Icon】
                setButtonShow(newsItem);

                //记录确保播放成功
                isFirstExecutePlay = false;

                isLastPlaySuccess = true;

            }

            // Sends videoOver with the stay time from GSYVideoManager; when MyStringUtils.isString
            // accepts the requestId, the first label string is sent with that id, otherwise the
            // second label with an empty id.
            @Override
            public void onVideoPlayComplete() {
                //埋点：视频播放结束
                Log.i("vdmd_zbjx", "onVideoPlayComplete");
                ShenCeUtils.videoOver(curNewsItem, String.valueOf(GSYVideoManager.instance().getStayTime()),
                        MyStringUtils.isString(curNewsItem.getRequestId())
                                ? "南阳$##$南阳智推$##$推荐流$##$"
                                : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");

            }

            // A pause saves a viewing record unless the activity itself is pausing, then sends the
            // same videoOver event.
            @Override
            public void onVideoPlayPause() {
                Log.i("vdmd_zbjx", "onVideoPlayPause");
                //加入最近浏览
                if (!mIsActivityPause) {
                    VideoUtils.saveVideoRecord(getActivity(), curNewsItem);
                }

                //埋点：视频播放结束
                ShenCeUtils.videoOver(curNewsItem, String.valueOf(GSYVideoManager.instance().getStayTime()),
                        MyStringUtils.isString(curNewsItem.getRequestId())
                                ? "南阳$##$南阳智推$##$推荐流$##$"
                                : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            }

            // An error pauses the video and shows the cover again through stopMyYSNYVideo when a
            // cover frame exists.
            @Override
            public void onVideoPlayError() {
                //播放错误，暂时停止播放做好处理
                if (curVideofram != null) {
                    stopMyYSNYVideo();
                }
            }

            // Preparing sends the autoPlay event, passing "1" or "0" from mIsCurAutoPlay and
            // choosing the label by requestId as elsewhere.
            @Override
            public void onVideoPlayPrepareing() {
                Log.i("vdmd_zbjx", "onVideoPlayPrepareing");
                setButtonShow(newsItem);

                //埋点：自动播放开始
                //接口返回参数中有 requestId ：即南阳智推
                ShenCeUtils.autoPlay(curNewsItem,
                        MyStringUtils.isString(newsItem.getRequestId())
                                ? "南阳$##$南阳智推$##$推荐流$##$"
                                : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(newsItem.getRequestId()) ? newsItem.getRequestId() : "",
                        //"1": 自动播放; "0": 非自动播放
                        curVideoView.mIsCurAutoPlay ? "1" : "0");
            }
        });

        //手动点击播放的逻辑
        curVideoView.setOnManualListener(new GSYVideoView.OnManualListener() {
            /**
             * 手动点击播放视频，埋点用
             */
            @Override
            public void onManualPlay() {
                // A user-started play sends the manualPlay event for the current item.
                Log.i("vdmd_zbjx", "onManualPlay");
                //埋点：主动点击播放事件
                ShenCeUtils.manualPlay(curNewsItem,
                        MyStringUtils.isString(curNewsItem.getRequestId())
                                ? "南阳$##$南阳智推$##$推荐流$##$"
                                : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            }
        });


        // Rotates to landscape first, then opens the window fullscreen with action bar and status
        // bar hidden.
        curVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                mOrientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                curVideoView.startWindowFullscreen(getActivity(), true, true);
            }
        });

        //设置是否自动重复播放
        curVideoView.setIsRepeatPlay(true);

        //设置是否显示动图
        curVideoView.setIsShowGif(false);

        //设置返回按钮隐藏显示
        curVideoView.setIsBackButtonVisible(false);

        //设置列表当中非目标展示视频，拦截屏幕的触屏事件
        curVideoView.setIsInterceptTouchEvent(false);
    }

    /**
     * liveState 1 is shown as live: in fullscreen the progress bar and both time labels are
     * hidden; inline, all controls are hidden whatever the state. In both cases GSYVideoType's
     * live flag follows the state.
     */
    private void setButtonShow(NewsItem newsItem) {
        NewsItem.LiveState liveState = newsItem.getLiveState();

        if (curVideoView.isIfCurrentIsFullscreen()) {
            if (liveState.liveState == 1) {
                curVideoView.mProgress.setVisibility(View.INVISIBLE);
                curVideoView.mCurrent.setVisibility(View.GONE);
                curVideoView.mTotal.setVisibility(View.GONE);
                GSYVideoType.setIsLiveType(true);
            } else {
                curVideoView.mProgress.setVisibility(View.VISIBLE);
                curVideoView.mCurrent.setVisibility(View.VISIBLE);
                curVideoView.mTotal.setVisibility(View.VISIBLE);
                GSYVideoType.setIsLiveType(false);
            }
        } else {
            curVideoView.getTopContainer().setVisibility(View.INVISIBLE);
            curVideoView.getBottomStartButton().setVisibility(View.INVISIBLE);
            curVideoView.mProgress.setVisibility(View.INVISIBLE);
            curVideoView.mCurrent.setVisibility(View.INVISIBLE);
            curVideoView.mTotal.setVisibility(View.INVISIBLE);

            if (liveState.liveState == 1) {
                GSYVideoType.setIsLiveType(true);
            } else {
                GSYVideoType.setIsLiveType(false);
            }
        }

    }


    /**
     * 设置静音或打开声音
     */
    private void setMyVideoJy(boolean isNotSound) {
        // true mutes through setSilence and false restores sound through setVolume; without a
        // current player it does nothing.
        if (curVideoView != null) {
            if (isNotSound) {
                curVideoView.setSilence();
            } else {
                curVideoView.setVolume();
            }
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        // Releases all GSY videos rather than pausing, but leaves a fullscreen player alone.
        // videoOver and a viewing record are sent only if the last play reached playing; the cover
        // is shown again and the flag reset.
        if (curVideoView != null && !curVideoView.isIfCurrentIsFullscreen()) {

            /*加入播放记录*/
            if (isLastPlaySuccess && curNewsItem != null) {
                //埋点：视频播放结束
                ShenCeUtils.videoOver(curNewsItem, String.valueOf(GSYVideoManager.instance().getStayTime()),
                        MyStringUtils.isString(curNewsItem.getRequestId())
                                ? "南阳$##$南阳智推$##$推荐流$##$"
                                : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
                VideoUtils.saveVideoRecord(getActivity(), curNewsItem);
            }

            GSYVideoManager.releaseAllVideos();//释放声音
            if (curVideofram != null) {
                curVideofram.setVisibility(View.VISIBLE);
            }

            /*重置为False*/
            isLastPlaySuccess = false;
        }
    }

    /**
     * 停止播放，这里就不置空视频相关的属性了
     */
    private void stopMyYSNYVideo() {
        // Records the view and clears the success flag before the floating check, so with a
        // floating service the flag is cleared but the player is not paused.
        if (isLastPlaySuccess && curNewsItem != null) {
            VideoUtils.saveVideoRecord(getActivity(), curNewsItem);
        }
        isLastPlaySuccess = false;

        if (FloatingVideoService.floatingVideoService != null) {
            return;
        }
        if (curVideoView != null) {
            curVideoView.onVideoPause();

        }
        if (curVideofram != null) {
            curVideofram.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 返回该直播帖子是否可以播放
     */
    private boolean isCanPlayLiveStream(final NewsItem newsItem) {
        // Only type "3" can pass. With the begin time ahead, false; begun but end still ahead,
        // true; both passed, true only if the first stream has a non-empty backUrl. Unparsable
        // times give true, other types false.
        if ("3".equals(newsItem.getArticleType())) {
            Date beiginDate = new FormatUtils().longToDate(newsItem.getLiveBeginTime());
            Date endDate = new FormatUtils().longToDate(newsItem.getLiveEndTime());
            if (beiginDate != null && endDate != null) {
                if (beiginDate.getTime() > System.currentTimeMillis()) {
                    return false;
                } else if (endDate.getTime() > System.currentTimeMillis()) {
                    return true;
                } else {
                    return newsItem.getStreams() != null && newsItem.getStreams().size() > 0
                            && newsItem.getStreams().get(0) != null
                            && !TextUtils.isEmpty(newsItem.getStreams().get(0).getBackUrl());
                }
            }
            return true;
        }
        return false;
    }


    //-----------------------------------------逻辑功能相关----------------------------------//


    /*封面渐隐动画*/
    private Runnable mCoverAnimRunnable = new Runnable() {
        // Fades the cover only while it is still visible and the player reports state 1.
        @Override
        public void run() {
            if (curVideofram != null && curVideofram.getVisibility() == View.VISIBLE && curVideoView.getCurrentState() == 1) {
                setViewVisibleAnim(curVideofram);
            }
        }
    };



    /**
     * 渐隐视图
     *
     * @param video
     */
    private void setViewVisibleAnim(final View video) {
        // Skipped while the activity is paused or the view is not visible.
        if (mIsActivityPause || video.getVisibility() != View.VISIBLE) {
            return;
        }
        // 300 ms fade from opaque to transparent; the view is not clickable while it runs.
        AlphaAnimation aa = new AlphaAnimation(1, 0);//渐隐Animation
        aa.setDuration(300L);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                video.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view becomes GONE only if the activity did not pause during the fade;
                // clickability is restored either way.
                if (!mIsActivityPause) {
                    video.setVisibility(View.GONE);
                }
                video.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        video.startAnimation(aa);
    }


    //************************************--头部视频播放逻辑start--****************************************
    // 通过recyclerview初始化的时候获取顶部的视频控件的tag
    private int getHeaderVideoViewIndex() {
        // Returns the first visible position whose video_view tag is in videosTag, or -1 when none
        // is found or there is no layout manager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            for (int i = first; i <= end; i++) {
                View viewByPosition = layoutManager.findViewByPosition(i);
                if (viewByPosition != null){
                    if (viewByPosition.findViewById(R.id.video_view) != null){
                        MyYSNYVideo videoView = viewByPosition.findViewById(R.id.video_view);
                        if (videosTag.contains(videoView.getTag())) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    // 播放头条布局的视频
    private void playHeaderVideoView() {
        // Among visible header videos at least 60 percent shown, plays the one whose centre is
        // nearest the reference line, stopping a different video that was playing.
        LinearLayoutManager layoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();

            Map<Integer, View> nowView = new LinkedHashMap<>();
            for (int i = first; i <= end; i++) {
                View viewByPosition = layoutManager.findViewByPosition(i);
                if (viewByPosition != null){
                    if (viewByPosition.findViewById(R.id.video_view) != null){
                        MyYSNYVideo videoView = viewByPosition.findViewById(R.id.video_view);
                        if (videosTag.contains(videoView.getTag())) {
                            if (getVisible(videoView, 60)) {
                                nowView.put(i, viewByPosition);
                            }
                        }
                    }
                }
            }

            MyYSNYVideo videoView = null;
            View viewByPosition = null;
            // Strict less-than, so on equal distance the earlier position wins.
            int min = Integer.MAX_VALUE;
            for (Map.Entry<Integer, View> entry : nowView.entrySet()){
                // This local shadows the field inside the loop; after the loop curVideoView again
                // means the field.
                MyYSNYVideo curVideoView = entry.getValue().findViewById(R.id.video_view);
                int currentDistance = getDistanceFromCenter(curVideoView);
                if (currentDistance < min){
                    viewByPosition = entry.getValue();
                    videoView = curVideoView;
                    min = currentDistance;
                }
            }


            // A different chosen tag stops the old video before the new one starts; the same tag
            // keeps it running.
            if (curVideoView != null && !TextUtils.isEmpty(curVideoView.getTag()) && videoView != null) {
                if (!curVideoView.getTag().equals(videoView.getTag())) {
                    stopPlay();
                }
            }

            if (videoView != null) {
                RelativeLayout view = (RelativeLayout) viewByPosition.findViewById(R.id.videofram);
                if (view != null) {
                    String tag = videoView.getTag();
                    if (!TextUtils.isEmpty(tag)) {
                        // The item comes from topNewsItems by tag; a missing item makes startPlay
                        // return without playing.
                        NewsItem newsItem = topNewsItems.get(tag);
                        startPlay(newsItem, videoView, view);
                    }
                }
            }

        }
    }

    private int getDistanceFromCenter(View videoView){
        // Reference line at heightPixels / 2.3: with 2300 px it is 1000, so a view at top 800 with
        // height 400 has centre 1000 and distance 0.
        int centerHeight = (int) (ScreenUtils.heightPixels/2.3);
        int[] location = new int[2];
        videoView.getLocationOnScreen(location);
        int mHeight = location[1] + videoView.getHeight()/2;
        return Math.abs(mHeight - centerHeight);

    }

    /**
     * 获取外层recyclerview追加的那个视图的序号
     *
     * @return 序号，没有则为-1
     */
    private int getAdditionViewIndex() {
        // Returns the first visible position whose row holds both root_addition and a nested
        // recyclerView, or -1.
        LinearLayoutManager layoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            for (int i = first; i <= end; i++) {
                View viewByPosition = layoutManager.findViewByPosition(i);
                if (viewByPosition != null
                        && viewByPosition.findViewById(R.id.root_addition) != null
                        && viewByPosition.findViewById(R.id.recyclerView) != null
                ) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Visible means on screen, VISIBLE, and at least i percent of its measured height shown.
     */
    private boolean getVisible(View view, int i) {
        Rect currentViewRect = new Rect();
        return view.getLocalVisibleRect(currentViewRect) && view.getVisibility() == View.VISIBLE && getVisiblePercent(view) >= i;
    }

    private int getVisiblePercent(View view) {
        Rect currentViewRect = new Rect();
        boolean localVisibleRect = view.getLocalVisibleRect(currentViewRect);
        if (!localVisibleRect || view.getMeasuredHeight() <= 0) {
            return -1;
        } else {
            // Integer percent of the height shown: 270 of 450 px gives 60. A zero height returns
            // -1 above instead of dividing.
            return (currentViewRect.height() * 100) / view.getMeasuredHeight();
        }
    }

    //************************************--头部视频播放逻辑end--****************************************

    private void runJump(List<NewsItem> beans) {
        // Routes by the first item: a mini-program open takes priority, then show styles "-1",
        // "-2" and "100" open their screens, and any other item sends manualPlay and opens detail.
        // Any exception, including an empty list, is swallowed.
        try {
            NewsItem newsItem = beans.get(0);
            if (IntentUtil.openSmallRoutine(getActivity(),newsItem)){
                return;
            }

            if ("-1".equals(newsItem.getArticleShowStyle())) {
                getActivity().startActivity(new Intent(getActivity(), PublicOriginsActivity.class));
            } else if ("-2".equals(newsItem.getArticleShowStyle())) {
                getActivity().startActivity(new Intent(getActivity(), PublicRegionOriginsActivity.class));
            } else if ("100".equals(newsItem.getArticleShowStyle())) {
                AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean162, getActivity());
            } else {
                doShenCeManualPlay(newsItem);
                jumpIntoDetail(newsItem);
            }
        } catch (Exception e) {
        }

    }

    public void margin(View view, int left, int top, int right, int bottom) {
        // Only views with margin-capable layout params are changed; requestLayout applies the new
        // margins.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }


    /**
     * Restarts the stay timer and exposure timing, clears the activity-pause flag and rebinds
     * attached rows that contain a GzLayout, refreshing their follow state.
     */
    @Override
    public void onResume() {
        super.onResume();

        multiAdap.setCurTimeStamp(System.currentTimeMillis() / 1000L);
        mIsActivityPause = false;

        //重置曝光监控恢复时间
        ExposureUtils.resetTime();

        if (view != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
            for (int i = 0; i < multiAdap.getData().size(); i++) {
                // findViewByPosition returns null for rows not laid out, so only attached rows are
                // checked.
                View childAt = layoutManager.findViewByPosition(i);
                if (childAt != null) {
                    GzLayout gzLayout = (GzLayout) childAt.findViewById(R.id.gzlayout);
                    if (gzLayout != null) {
                        multiAdap.notifyItemChanged(i);
                    }

                }

            }
        }

    }

    /**
     * Applies the same playability rule as startPlay before sending manualPlay, choosing the label
     * and id by requestId.
     */
    public void doShenCeManualPlay(NewsItem newsItem) {
        if (newsItem != null && !TextUtils.isEmpty(newsItem.getNewVideoPlayUrl())) {
            if ("1".equals(newsItem.getArticleType()) || isCanPlayLiveStream(newsItem)) {
                if (MyStringUtils.isString(newsItem.getRequestId())) {
                    //埋点：主动点击播放事件
                    ShenCeUtils.manualPlay(newsItem,
                            "南阳$##$南阳智推$##$推荐流$##$", newsItem.getRequestId());
                } else {
                    //埋点：主动点击播放事件
                    ShenCeUtils.manualPlay(newsItem,
                            "南阳$##$主编精选$##$精选流$##$", "");
                }
            }
        }
    }

    private void dismissGuideShadow() {
        // The guide is dismissed only when either tab is not current, but the activity flag is
        // cleared and showAdvertDialogFragment is called every time.
        if (mGuide != null && (!isCurTopTab || !isCurBottomTab)) {
            mGuide.dismiss();
        }
        activity.mIsGuideViewShowing = false;
        activity.showAdvertDialogFragment();
    }

    /**
     * Sets the spm from SharePreferenceU.readIsDxzt, opens the detail page and returns the same
     * item.
     */
    public NewsItem jumpIntoDetail(NewsItem newsItem) {
        newsItem.setSpm(SharePreferenceU.readIsDxzt() ? "南阳$##$南阳智推$##$推荐流$##$详情页" : "南阳$##$主编精选$##$精选流$##$详情页");
        newsItem.jumpIntoDetail(getActivity());
        return newsItem;

    }

}
