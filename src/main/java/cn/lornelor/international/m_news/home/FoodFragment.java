/*
 * Shows one channel's news feed under a looping image banner, with pull-down refresh, pull-up
 * paging and muted inline autoplay of video and live items. onCreateView builds the views once and
 * calls loadFirstPage, which applies cached JSON from a worker thread and then starts getData.
 * Each response carries its request time and is applied only if it is newer than the last one
 * applied. EventBus events on tab changes set isVisibleToUser, which gates autoplay. When
 * scrolling stops, a video row is chosen and played through startPlay, setPlayerConfig and
 * playVideo; stopPlay and stopMyYSNYVideo end it and show the cover again. Exposure statistics are
 * sent on pause and when the slide row leaves the screen.
 */
package cn.lornelor.international.m_news.home;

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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.Constant;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.NewsFragViewPagerBean;
import cn.lornelor.international.m_common.StatisticUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.headerLline.HomeZbjxNewsRecyclerAdapter;
import cn.lornelor.international.m_news.publicorigins.PublicOriginsActivity;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.ViewPagerBean;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsDxztBean;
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
import cn.lornelor.international.video.MyYSListVideoView;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.bannerview.BannerViewPager;
import cn.lornelor.international.widgets.bannerview.BaseBannerAdapter;
import cn.lornelor.international.widgets.bannerview.BaseViewHolder;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.viewpager2.CornerImageView;

import com.binioter.guideview.Guide;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
 * 频道新闻列表页（顶部轮播图 + 新闻列表）
 */
public class FoodFragment extends NewsChildFragBase {
    /**
     * Set from the two tab events (and forced true in onCreateView); isVisibleToUser is their AND,
     * and autoplay, scroll handling and pause statistics only run while it holds.
     */
    public boolean isCurBottomTab;
    public boolean isCurTopTab;
    /**
     * True from the first "playing" callback until playback is stopped; stopPlay and
     * stopMyYSNYVideo only report "video over" or save a watch record when it is set.
     */
    public boolean isLastPlaySuccess;
    public boolean mIsActivityPause;
    public boolean mIsJumpIntoDetail;
    /**
     * Tags of video views that count as header videos; getHeaderVideoViewIndex and
     * playHeaderVideoView only consider a row whose video view tag is in this list.
     */
    private List<String> videosTag = new ArrayList<>();//包含视频集合
    /**
     * Keyed by the same video view tag, so playHeaderVideoView can find the NewsItem to pass to
     * startPlay for the chosen view.
     */
    private Map<String, NewsItem> topNewsItems = new HashMap<>();//顶部需要播放视频的新闻列表
    /**
     * Remembers which area started the last autoplay, so onScrolled can stop playback once that
     * area has scrolled out of view.
     */
    public boolean isLastPlayTopView;
    public boolean isLastPlayAdditionView;
    /**
     * Set by startPlay just before playVideo and cleared by the first onVideoPlayPlaying callback.
     */
    public boolean isFirstExecutePlay;
    // 需要申请的权限
    public String[] mPermissions = {PermissionUtil.getReadImagesPermission(), PermissionUtil.getReadVideoPermission(), "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO", "android.permission.CAMERA"};
    private View header_banner;
    /**
     * Header banner; parseAndSetViewPager replaces its pages through create(items).
     */
    private BannerViewPager<NewsItem, ImageViewHolder> banner;
    private BannerAdapter bannerAdapter;
    private int preBannerPos = 0;
    /**
     * Inflated root, kept across view recreation so onCreateView can reuse it instead of building
     * the list again.
     */
    private View view;
    private RefreshRecylerView refreshRecyclerView;
    /**
     * The RecyclerView inside the pull-to-refresh wrapper; header, scroll listeners and visibility
     * scans all work on it.
     */
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private LoadingDialog mLoadingDialog;
    /**
     * 获取SA接口的service
     */
    private SAASNetworkService cmsService;
    /**
     * banner数据
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();
    /**
     * news item
     */
    private ArrayList<NewsItem> newsItemsTT;
    /**
     * 是否为dxzt频道的内容
     */
    private boolean mIsDxzt;
    /**
     * 数据实体类
     */
    private NewsItem curNewsItem;

    /**
     * 发起上报的类
     */
    protected StatisticUtils statisticUtils = new StatisticUtils();
    /**
     * News item adapter
     */
    private HomeZbjxNewsRecyclerAdapter multiAdap;
    private Guide mGuide;
    /**
     * 显示视频控件
     */
    public MyYSNYVideo curVideoView;
    /**
     * Created lazily in setPlayerConfig for the first video view it sees and reused afterwards;
     * rotation is only driven from the fullscreen button.
     */
    protected OrientationUtils mOrientationUtils;
    /**
     * Cover frame of the row that is playing; it is faded out once playback is prepared and made
     * visible again whenever playback stops or pauses.
     */
    private RelativeLayout curVideofram;
    private RelativeLayout root;
    /**
     * 控制是否停止轮动图的轮动
     */
    public boolean stopBannerFlag = false;
    /**
     * Next page for pull-up loading; the parse methods set it to the parsed page plus one. A
     * failed or empty page leaves it unchanged, so the next pull-up asks for the same page again.
     */
    private int curPage = 1;
    /**
     * 用来适应轮动图的数据源请求（当快速刷新时候防止拿到更加早的数据）
     */
    long lastViewPagerRequestTimeMills;
    /**
     * 用来适应news请求（当快速刷新时候防止拿到更加早的数据）
     */
    long lastRequestTimeAllMills;
    /**
     * 用来适应dxzt请求（当快速刷新时候防止拿到更加早的数据）
     */
    long lastRequestTimeDxztMills;
    /**
     * 是否第一次拉取到默认数据
     */
    boolean isFirstPageDownloaded = false;
    /**
     * 是否可以自动播放（是否正在处于当前频道）
     */
    public boolean isVisibleToUser;
    /**
     * 自动播放工具类
     */
    private AutoPlayTool autoPlayTool = new AutoPlayTool(60, 1);

    /*
     *动态常量
     */
    private int dotBg, undotBg;
    private int mTrRightMove;
    private int mTrTitleDis;
    private View tjAdView;
    private RelativeLayout rl_zbjx_container1;
    private RelativeLayout rl_zbjx_container2;
    /**
     * Left null if the host is not a HomeActivity, because the cast failure is swallowed.
     */
    private HomeActivity activity;
    private RelativeLayout topVideofram;
    private MyYSListVideoView zblinTopVideoView;

    /**
     * Forwards rotation to the player only while this channel is visible and both the video view
     * and the orientation helper exist, so a hidden tab does not react to configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MyYSNYVideo gsyVideoPlayer = curVideoView;
        //可见时把配置变化交给播放器处理
        if (isVisibleToUser) {
            if(gsyVideoPlayer != null && gsyVideoPlayer != null) {
                if (gsyVideoPlayer != null && mOrientationUtils != null) {
                    gsyVideoPlayer.onConfigurationChanged(getActivity(), newConfig, mOrientationUtils, true, true);
                }
            }
        }
    }

    /**
     * Channel descriptor passed in arguments; its id prefixes the cache keys and its channel id
     * and code drive requests and tab matching.
     */
    Channel.ResultBean.ValueBean extra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding a serializable "EXTRA"; without them this line throws.
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            activity = (HomeActivity) getActivity();
        } catch (Exception e) {
        }
        // On a later onCreateView the cached root may still be attached to its old container; it
        // must be removed first, because Android refuses to add a view that already has a parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Runs only on first creation: service, layout, refresh listeners, scroll listeners,
            // banner header and adapter are built once and then reused.
            cmsService = SAASRetrofitFactory.createCmsApi();
            view = inflater.inflate(R.layout.fragment_zbjx, null);
            refreshRecyclerView = view.findViewById(R.id.pullrefreshList);
            RelativeLayout rl_content = view.findViewById(R.id.rl_content);
            UIUtils.setViewGray(rl_content);
            // 顶部和底部都可以刷新和加载
            refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
            // Pull-down always reloads page 1, which also refreshes the banner; pull-up asks for
            // curPage, the page after the last one parsed.
            refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    getData(1);
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    getData(curPage);
                }
            });
            internalRecyclerView = refreshRecyclerView.getRefreshableView();

            // Listeners are attached before the adapter, and the banner header is added before the
            // adapter is set.
            initScrollListener();
            initHeaderBannerView(inflater);
            multiAdap = new HomeZbjxNewsRecyclerAdapter(getActivity(), this, internalRecyclerView, true);
            refreshRecyclerView.setAdapter(multiAdap);
        }
        // Creating the view assumes the bottom tab is showing; the ViewPagerBean event corrects it
        // later.
        isCurBottomTab = true;
        // Guarded because onCreateView can run again while registration from an earlier run is
        // still active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Top padding equals the status bar height plus 78 dp, so the list starts below the
        // activity's overlay header.
        view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0,0);
        // Runs on every view creation, including when the cached root is reused, so cached and
        // fresh data are applied again.
        loadFirstPage();
        return view;
    }

    private void initHeaderBannerView(LayoutInflater inflater) {
        header_banner = inflater.inflate(R.layout.header_food_banner, internalRecyclerView, false);
        banner = header_banner.findViewById(R.id.banner);
        bannerAdapter = new FoodFragment.BannerAdapter();
        bannerAdapter.setCanLoop(true);
        banner.setAdapter(bannerAdapter).setIndicatorVisibility(View.GONE)
                .setCanLoop(true).setPageStyle(8).setAutoPlay(true).setInterval(5000).setScrollDuration(1000)
                .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dp_30)).create();

        internalRecyclerView.addHeaderView(header_banner);
    }

    /**
     * 首页的数据加载（大图和新闻列表）
     */
    public void loadFirstPage() {
        // Cleared so the cached data read below may be shown until a fresh first page arrives from
        // the network.
        isFirstPageDownloaded = false;
        // SharedPreferences are read off the UI thread; the adapter and banner are only touched
        // after posting back to the view.
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                // Picks the cache key for the list stored in preferences: "<channel id>list_" plus
                // the type.
                String type="zbjx";
                if (mIsDxzt) {
                    type="dxzt";
                }
                final String resetAllData = SharePreferenceU.read(extra.getId() + "list_" + type, "");
                final String HLBanner = SharePreferenceU.read(extra.getId() + "hl_HLBanner", "");
                // Skipped when the network's first page already arrived. Cache data is stamped 1,
                // so once a network response with its larger uptime stamp has been applied, the
                // parse methods reject the cached copy as older.
                refreshRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFirstPageDownloaded) {
                            if (mIsDxzt) {
                                parseAndResetDxzt(resetAllData, true, 1, 1);
                            } else {
                                parseAndResetAllData(resetAllData, true, 1, 1);
                            }
                            parseAndSetViewPager(HLBanner, 1);
                        }
                    }
                });
            }
        });
        // Starts at once, in parallel with the cache read above; the stamps decide which of the
        // two ends up in the list.
        getData(1);
    }

    public void getData(final int page) {
        // Uptime at request time, handed to the parse methods. Example: pulls at 5000 ms and 5200
        // ms; if the 5200 response lands first, the later 5000 response is dropped as older.
        final long urlRequestStamp = SystemClock.uptimeMillis();
        // Only a page-1 load fetches banner items; this request uses its own fixed channel and
        // asks for 6 items.
        if (page == 1) {
            OkHttpUtils
                    .get().url(BaseUrlList.CMSUrl + "api/article/list").addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("clientId", "YOUR_CLIENT_ID")
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("channelId", "1848209365070057473").addParams("pageNum", "1").addParams("version", "v3")
                    .addParams("commentVersion", "v2").addParams("pageSize", "6")
                    .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                    .addParams("tenantId", "YOUR_TENANT_ID")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            LogUtils.e("jrjqwegrj" + "", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("jrjqwegrj" + "", response);
                            // The banner JSON is written to "<id>hl_HLBanner" only when the parse
                            // call reports it should be cached.
                            if (parseAndSetViewPager(response, urlRequestStamp)) {
                                SharePreferenceU.write(extra.getId() + "hl_" + "HLBanner", response);
                            }
                        }
                    });
        }
        // List request for this channel's id with 10 items per page; it uses the same stamp as the
        // banner request.
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl+"api/article/list")
                .addHeader("Authorization",SharePreferenceU.getBearToken())
                .addHeader("clientId","YOUR_CLIENT_ID")
                .addParams("channelId", extra.getChannelId())
                .addParams("commentVersion", "v2")
                .addParams("pageNum",String.valueOf(page))
                .addParams("pageSize","10")
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId()+"")
                .addParams("tenantId","YOUR_TENANT_ID")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Ends the refresh spinner on failure too, so the list is not stuck in the
                // refreshing state.
                refreshRecyclerView.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int i) {
                refreshRecyclerView.onRefreshComplete();
                // Stores the response under "<id>list_zbjx" only when parseAndResetAllData reports
                // a fresh network first page.
                if (parseAndResetAllData(response, false, urlRequestStamp, page)) {
                    SharePreferenceU.write(extra.getId()+"list_" + "zbjx", response);
                }
            }
        });
    }

    /**
     * 解析json，并且设置Banner数据
     *
     * @param json
     * @param curVpRequestStamp
     * @return
     */
    private boolean parseAndSetViewPager(String json, final long curVpRequestStamp) {
        // An empty string, as from a missing cache entry, leaves the banner unchanged.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            NewsResBean newsResBean = GSON.toObject(json, NewsResBean.class);
            ArrayList<NewsItem> items = newsResBean.getResult();
            if (newsResBean.getCode() == 200 && items != null && !items.isEmpty()) {
                // Banner responses have their own stamp; an older response that arrives late does
                // not overwrite newer pages.
                if (lastViewPagerRequestTimeMills < curVpRequestStamp) {
                    lastViewPagerRequestTimeMills = curVpRequestStamp;
                    // Rebuilds the banner pages from the list and jumps back to the first page
                    // without animation.
                    banner.create(items);
                    banner.setCurrentItem(0, false);
                }
            }
        } catch (Exception e) {
            // Malformed JSON is only logged; the banner keeps what it had.
            Log.e("新的",e.toString());
        }
        return false;
    }
    /**
     * 解析json，并且设置到重新所有数据(dxzt)
     *
     * @param json
     * @param curPage
     * @return 是否需要写入缓存
     */
    private boolean parseAndResetDxzt(String json, final boolean isFromCache, final long curAllDateRequestStamp, int curPage) {
        // Parses the alternative dxzt response shape, whose items sit under result.content instead
        // of a flat result list.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        boolean shouldCache = false;
        try {
            NewsDxztBean newsResBean = GSON.toObject(json, NewsDxztBean.class);
            // Needs code 200 and a stamp newer than the last dxzt result applied; anything else
            // returns false and changes nothing.
            if (newsResBean.getCode() == 200 && lastRequestTimeDxztMills < curAllDateRequestStamp) {
                lastRequestTimeDxztMills = curAllDateRequestStamp;
                NewsDxztBean.ResultBean result = newsResBean.getResult();
                // Paging stays open after every accepted dxzt page, because no total is compared
                // here.
                refreshRecyclerView.setHasMoreData(true);
                List<NewsItem> news = result.getContent();
                // Unlike parseAndResetAllData, page 1 clears the list before the emptiness check,
                // so an empty first page leaves the list empty.
                if (curPage == 1) {
                    multiAdap.clear();
                    multiAdap.notifyDataSetChanged();
                }
                if (news != null && !news.isEmpty()) {
                    if (curPage == 1) {
                        // The first item of page 1 gets show style "104", which the adapter uses
                        // to pick its row layout.
                        news.get(0).setArticleShowStyle("104");
                        // Only a network first page marks the feed as downloaded and asks the
                        // caller to cache it; cached input never re-caches itself.
                        if (!isFromCache) {
                            isFirstPageDownloaded = true;
                            shouldCache = true;
                        }
                        multiAdap.setDxzt(true);
                    }
                    // addAll returns how many rows it added. Example: 10 rows present, 10 added,
                    // count 10 and item count 20, so positions 10 to 19 are reported as inserted.
                    int count = multiAdap.addAll(news);
                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - count, count);
                    // Also rebinds the row just before the new block (position 9 in the same
                    // example), whose look may depend on what follows it.
                    multiAdap.notifyItemChanged(multiAdap.getItemCount() - count - 1);
                    // The field is set to the page after the one just parsed, which
                    // onPullUpToRefresh requests next.
                    this.curPage = curPage + 1;
                }
            }
        } catch (Exception e) {
            // Any parse or binding exception shows the load-failed state on the list footer.
            refreshRecyclerView.setLoadFailed();
        }
        return shouldCache;
    }


    /**
     * 解析json，并且设置到重新所有数据
     *
     * @param json
     * @param curPage
     * @return 是否需要写入缓存
     */
    private boolean parseAndResetAllData(String json, final boolean isFromCache, final long curAllDateRequestStamp, final int curPage) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        boolean shouldCache = false;
        try {
            NewsResBean newsResBean = GSON.toObject(json, NewsResBean.class);
            // Accepts only code 200 and a stamp newer than lastRequestTimeAllMills, so late
            // responses from older refreshes are ignored.
            if (newsResBean.getCode() == 200 && lastRequestTimeAllMills < curAllDateRequestStamp) {
                lastRequestTimeAllMills = curAllDateRequestStamp;
                // More pages remain while the requested page is below the response's total; for
                // example page 2 with total 3 leaves pull-up enabled, page 3 disables it.
                refreshRecyclerView.setHasMoreData(curPage < newsResBean.getTotal());
                List<NewsItem> news = newsResBean.getResult();
                // An empty or missing result keeps the current list and does not advance curPage.
                if (news != null && !news.isEmpty()) {
                    // A first page replaces the list; the adapter is switched out of dxzt mode
                    // before the new rows are added.
                    if (curPage == 1) {
                        multiAdap.clear();
                        if (!isFromCache) {
                            isFirstPageDownloaded = true;
                            shouldCache = true;
                        }
                        multiAdap.setDxzt(false);
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                    }
                    int count = multiAdap.addAll(news);
                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - count, count);
                    multiAdap.notifyItemChanged(multiAdap.getItemCount() - count - 1);
                    // Same next-page rule as parseAndResetDxzt.
                    this.curPage = curPage + 1;
                }
            }
        } catch (Exception e) {
            refreshRecyclerView.setLoadFailed();
        }
        return shouldCache;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("----", "onDestroyView");
        // Pairs with the guarded register in onCreateView, so a recreated view registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Items of the horizontal slide row still on screen are reported as exposed when the page
        // pauses.
        List<NewsItem> mSlideList=multiAdap.getCurSlideList();
        if(mSlideList!=null&&mSlideList.size()>0){
            // Whole seconds since the adapter's stored start time; example: start 1000, now 1012,
            // so 12 is sent for each item.
            long stayTimeStamp=(System.currentTimeMillis()/1000)-multiAdap.getCurTimeStamp();
            for(NewsItem news:mSlideList){
                Log.d("zbjxaaa", stayTimeStamp+":stayTimeStamp");
                Log.d("zbjxaaa", ""+news);
                ShenCeUtils.exposure(news, String.valueOf(stayTimeStamp),"南阳$##$主编精选$##$精选流$##$",news.getRequestId());
            }
        }
        // Blocks the cover fade animation and stops a pause callback from saving a watch record
        // while the host is paused.
        mIsActivityPause=true;
        mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);
        // The player factory is global state; setting it back to the Ijk manager undoes the Exo
        // choice setPlayerConfig makes for mp4 URLs.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        // The steps below only apply to the channel on screen; hidden channels have already
        // stopped playback in their tab event handlers.
        if(!isVisibleToUser) {
            return;
        }
        isPause = true;
        // Leaves fullscreen before pausing so the inline player is the one that gets paused.
        if(curVideoView != null && curVideoView.isIfCurrentIsFullscreen()) {
            curVideoView.setUnFullScreen();
        }
        stopMyYSNYVideo();
        /**
         * 曝光统计
         */
        if (mIsDxzt) {
            // Reports exposure for visible rows, labelled by which feed mode this fragment is in.
            ExposureUtils.getVisibleViews(internalRecyclerView, 2, "南阳$##$南阳智推$##$推荐流$##$");
        } else {
            ExposureUtils.getVisibleViews(internalRecyclerView, 2, "南阳$##$主编精选$##$精选流$##$");
        }
    }

    @Subscribe
    public void onGetGzInfo(GzInfoBean bean) {
        try {
            // Goes through all adapter items, not only visible ones, and rebinds each one whose
            // origin id equals the event's origin; exceptions from the data are swallowed.
            for (int i = 0; i < multiAdap.getData().size(); i++) {
                if (multiAdap.getData().get(i) != null
                        && !TextUtils.isEmpty(multiAdap.getData().get(i).getArticleOriginId())) {
                    if (multiAdap.getData().get(i).getArticleOriginId().equals(bean.getOrigin())) {
                        // Stores the negation of the event's isGz value as the item's follow flag.
                        multiAdap.getData().get(i).setFollowFlag(!bean.isGz());
                        multiAdap.notifyItemChanged(i);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void syncLoginState(EventLogin event) {
        // Sticky delivery on the main thread means a login change posted before this fragment
        // registered still triggers a refresh once it does.
        if ("yes".equals(event.getIsLogind()) || "no".equals(event.getIsLogind())) {
            refresh();
        }
    }

    @Subscribe
    public void getViewPager(NewsFragViewPagerBean bean) {
        // A channel-switch event: this channel is the top tab only when its channel code matches
        // the event's.
        isCurTopTab = extra.getChannelCode().equals(bean.getChannelCode());
        isVisibleToUser = isCurTopTab && isCurBottomTab;
        // When this channel stops being visible, the guide is closed, the pending cover fade is
        // cancelled, the Ijk player manager is restored and any playback is paused.
        if(!isVisibleToUser) {
            dismissGuideShadow();
            mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
            stopMyYSNYVideo();
        }
        Log.d("getViewPagera", "isVisibleToUser:" + isVisibleToUser);
    }

    @Subscribe
    public void getViewPager(ViewPagerBean viewPagerBean) {
        int postion = viewPagerBean.getPostion();
        // Bottom tab position 0 is treated as the tab holding this feed; any other position hides
        // it.
        isCurBottomTab = postion == 0;
        isVisibleToUser = isCurTopTab && isCurBottomTab;
        if(!isVisibleToUser) {
            dismissGuideShadow();
            mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
            stopMyYSNYVideo();
        }
        Log.d("getViewPagera", "isVisibleToUser:" + isVisibleToUser);
    }



    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 刷新界面
     */
    @Override
    public void refresh() {
        if (refreshRecyclerView != null) {
            // Posted to the view's queue so it runs on the UI thread after pending layout work.
            refreshRecyclerView.post(new Runnable() {
                @Override
                public void run() {

                    refreshRecyclerView.setRefreshing(true);
                }
            });
        }
    }

    /**
     * 初始化RecylerView的子View挂载监听（曝光时长统计）和滚动监听（自动播放）
     */
    private void initScrollListener() {
        internalRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Rows holding a TabHolder mark the start of their exposure time when they come on
                // screen.
                if(view.getTag() instanceof HomeZbjxNewsRecyclerAdapter.TabHolder){
                    multiAdap.setCurTimeStamp(System.currentTimeMillis()/1000);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if(view.getTag() instanceof HomeZbjxNewsRecyclerAdapter.TabHolder){
                    // When the slide row leaves the screen, each of its current items is reported
                    // with the seconds since attach, and the start time is reset to 0.
                    List<NewsItem> mSlideList=multiAdap.getCurSlideList();
                    if(mSlideList!=null&&mSlideList.size()>0){
                        long stayTimeStamp=(System.currentTimeMillis()/1000)-multiAdap.getCurTimeStamp();
                        for(NewsItem news:mSlideList){
                            Log.d("zbjxaaa", stayTimeStamp+":stayTimeStamp");
                            Log.d("zbjxaaa", ""+news);
                            ShenCeUtils.exposure(news, String.valueOf(stayTimeStamp),"南阳$##$主编精选$##$精选流$##$",news.getRequestId());
                        }
                    }
                    multiAdap.setCurTimeStamp(0);
                }
            }
        });
        internalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is chosen only once scrolling stops, and only while this channel is
                // visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isVisibleToUser) {
                        return;
                    }
                    Log.e("11111111", "" + ((LinearLayoutManager) internalRecyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                    //列表滚动停止后，优先播放头部视频，其次附加区域的视频，否则交给自动播放工具
                    int firstVideoPosition = getHeaderVideoViewIndex();
                    // Header videos win; when there is none, an on-screen addition area is tried,
                    // and only without either does autoPlayTool scan the main list.
                    if (firstVideoPosition > 0) {//优先播放头部视频
                        isLastPlayTopView = true;
                        playHeaderVideoView();
                    } else {
                        //没有头部视频时检查是否有附加区域存在
                        int additionIndex = getAdditionViewIndex();
                        if (additionIndex > 0) {
                            isLastPlayAdditionView = true;
                            LinearLayoutManager layoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                View additionView = layoutManager.findViewByPosition(additionIndex);
                                // The nested horizontal list inside the addition row is handed to
                                // autoPlayTool, so the video is picked inside that row.
                                if (additionView != null && additionView.findViewById(R.id.root_addition) != null && additionView.findViewById(R.id.recyclerView)!=null){
                                    RecyclerView addition=additionView.findViewById(R.id.recyclerView);
                                    autoPlayTool.onActiveWhenNoScrolling(addition);
                                }
                            }
                        } else {
                            // No header video and no addition area: autoPlayTool scans the main
                            // list itself.
                            autoPlayTool.onActiveWhenNoScrolling(internalRecyclerView);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isVisibleToUser) {
                    return;
                }
                //区域内是否有需要播放的视频，没有则停止
                if (isLastPlayTopView && getHeaderVideoViewIndex() == RecyclerView.NO_POSITION) {
                    // The area that started playback has scrolled out of view, so playback is
                    // released and its flag cleared.
                    stopPlay();
                    isLastPlayTopView = false;
                } else if (isLastPlayAdditionView && getAdditionViewIndex() == RecyclerView.NO_POSITION) {
                    stopPlay();
                    isLastPlayAdditionView = false;
                } else {
                    // Otherwise autoPlayTool decides from the scroll whether its current player is
                    // still on screen.
                    autoPlayTool.onScrolledAndDeactivate();
                }
            }
        });
    }

    /**
     * 播放新视频
     *
     * @param data
     * @param videoView 播放控件
     * @param videofram 提供新闻原来的样式View
     */
    public void startPlay(NewsItem data, MyYSNYVideo videoView, RelativeLayout videofram) {
        // While the floating video service is running, inline playback does not start.
        if(FloatingVideoService.floatingVideoService != null) {
            return;
        }
        // A missing or fullscreen player is left alone, so an item scrolling by cannot take over a
        // fullscreen session.
        if (videoView == null || videoView.isIfCurrentIsFullscreen()) {
            return;
        }
        if(data == null || videofram == null) {
            return;
        }
        this.curNewsItem = data;
        this.curVideoView = videoView;
        this.curVideofram = videofram;
        // Only a visible cover frame is played. The frame is hidden once playback is prepared, so
        // calling this again for a row that is already playing does nothing.
        if(curVideofram.getVisibility() == View.VISIBLE) {
            // Playable when article type is "1" or a live item passes isCanPlayLiveStream; an item
            // without a play URL is skipped.
            if ("1".equals(curNewsItem.getArticleType()) || isCanPlayLiveStream(curNewsItem)) {
                if(curNewsItem == null || TextUtils.isEmpty(curNewsItem.getNewVideoPlayUrl())) {
                    return;
                }
                // Player settings and callbacks must be in place before playVideo sets up the
                // source and starts.
                setPlayerConfig(curNewsItem);
                isFirstExecutePlay = true;
                playVideo();
                // Records the article view once playback starts.
                statisticUtils.onViewArticle(curNewsItem);
            }
        }
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // Replaces any earlier cover-fade timer with a new one set 3 seconds ahead.
        mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);
        mCoverAnimHandler.postDelayed(mCoverAnimRunnable, 3000);
        // Shows a toast on the player when NetUtils reports a metered connection.
        if(getActivity() != null && NetUtils.isFlow(getActivity())) {
            curVideoView.setToast("当前非WIFI环境,请注意流量消耗");
        }
        // The play URL goes through VideoUtils.getP2pUrl and is set up with caching off (false).
        curVideoView.setUp(VideoUtils.getP2pUrl(curNewsItem.getNewVideoPlayUrl()), false, "");
        curVideoView.startPlayLogic();
        // Resumes without seeking (false), so a fresh start begins from the beginning.
        curVideoView.onVideoResume(false);
    }

    /**
     * 设置视频播放器配置
     *
     * @param item
     */
    private void setPlayerConfig(final NewsItem item) {
        // URLs ending in "mp4" use the Exo2 manager and all others the Ijk manager; the choice is
        // global until changed again.
        if (!TextUtils.isEmpty(item.getNewVideoPlayUrl()) && item.getNewVideoPlayUrl().endsWith("mp4")) {
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        } else {
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
        }
        // Orientation sensing is paused and rotation disabled at once, so the screen only turns
        // through the fullscreen button.
        if(mOrientationUtils == null) {
            mOrientationUtils = new OrientationUtils(activity, curVideoView);
        }
        //暂停重力感应
        mOrientationUtils.setIsPause(true);
        //关闭旋转
        mOrientationUtils.setEnable(false);
        // The default display type is set globally for each new video.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        // 设置提前封面
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        String coverUrl = item.getDefaultCoverImg();
        // Live-video style items use their type-specific cover instead of the default cover.
        if("TYPE_ONE_VIDEO_LIVE_VIDEO".equals(item.getArticleRealStyle())) {
            coverUrl = item.getCoverImgByTypeUrl();
        }
        // The cover is decoded at 400x225, skips the memory cache and is cached on disk, then
        // becomes the player's thumbnail.
        Glide.with(activity).asDrawable().load(coverUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).override(400,225).into(imageView);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // No WiFi prompt, no touch gestures, no auto-rotation and no play cache; fullscreen lock
        // is enabled and fullscreen may follow the video size.
        gsyVideoOption.setShowFullAnimation(false).setAutoFullWithSize(true).setNeedShowWifiTip(false)
                .setRotateViewAuto(false).setIsTouchWiget(false).setLockLand(false).setAutoFullWithSize(true)
                .setNeedLockFull(true).setCacheWithPlay(false).setThumbImageView(imageView).setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // Fullscreen plays with sound and shows the back button; inline playback stays
                // muted.
                setMyVideoJy(false);
                if (refreshRecyclerView != null) {
                    refreshRecyclerView.onRefreshComplete();
                }
                // The callbacks read the player from objects[1], which may be the fullscreen copy
                // rather than curVideoView.
                final MyYSNYVideo videoView = (MyYSNYVideo) objects[1];
                videoView.setIsBackButtonVisible(true);
                videoView.mBottomAudio.setVisibility(View.GONE);
                videoView.hideAllWidget(true);
                setButtonShow(item);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                if (curVideofram != null) {
                    // Fades the cover once the first frames are ready, so the row's still image
                    // gives way to the video.
                    setViewVisibleAnim(curVideofram);
                }
                // Muting follows fullscreen state: silent inline, audible in fullscreen.
                if (curVideoView.isIfCurrentIsFullscreen()) {
                    setMyVideoJy(false);
                } else {
                    setMyVideoJy(true);
                }
                MyYSNYVideo videoView = (MyYSNYVideo) objects[1];
                if (videoView.isIfCurrentIsFullscreen()) {
                    videoView.setIsBackButtonVisible(true);
                } else {
                    videoView.setIsBackButtonVisible(false);
                }
                videoView.mBottomAudio.setVisibility(View.GONE);
                setButtonShow(item);
                try {
                    // For the Exo backend, seeking is set to exact positions; failures here are
                    // ignored.
                    if (videoView.getGSYVideoManager() != null && videoView.getGSYVideoManager().getPlayer() != null && (videoView.getGSYVideoManager().getPlayer()) instanceof Exo2PlayerManager) {
                        Exo2PlayerManager exo2PlayerManager = (Exo2PlayerManager) videoView.getGSYVideoManager().getPlayer();
                        if (exo2PlayerManager != null) {
                            exo2PlayerManager.setSeekParameter(SeekParameters.EXACT);
                        }
                    }
                } catch (Exception e) {}
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Back inline: muted again, orientation back to portrait, playback resumed without
                // seeking.
                setMyVideoJy(true);
                if (mOrientationUtils != null) {
                    mOrientationUtils.backToProtVideo();
                }
                if (refreshRecyclerView != null) {
                    refreshRecyclerView.onRefreshComplete();
                }
                MyYSNYVideo videoView = (MyYSNYVideo) objects[1];
                videoView.onVideoResume(false);
                videoView.setIsBackButtonVisible(false);
                videoView.mBottomAudio.setVisibility(View.GONE);
                setButtonShow(item);
            }
        }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the fullscreen player also turns rotation off; unlocking turns it back
                // on.
                if (mOrientationUtils != null) {
                    mOrientationUtils.setEnable(!lock);
                }
            }
        }).build(curVideoView);
        // Set on the shared manager for each new video; it repeats the mute rule and gives
        // Exo-based players a default track selector and load control.
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
            @Override
            public void onPlayerInitSuccess(IMediaPlayer iMediaPlayer, GSYModel gsyModel) {
                if (curVideoView.isIfCurrentIsFullscreen()) {
                    setMyVideoJy(false);
                } else {
                    setMyVideoJy(true);
                }
                try {
                    if (iMediaPlayer instanceof IjkExo2MediaPlayer) {
                        ((IjkExo2MediaPlayer) iMediaPlayer).setTrackSelector(new DefaultTrackSelector());
                        ((IjkExo2MediaPlayer) iMediaPlayer).setLoadControl(new DefaultLoadControl());
                    }
                } catch (Exception e) {}
            }
        });
        // A replay tap opens the article detail instead of playing again.
        curVideoView.setOnRePlayVideoListener(new MyYSNYVideo.OnRePlayVideoListener() {
            @Override
            public void onRePlay() {
                /**
                 * (重播)跳转到详情
                 */
                jumpIntoDetail(item);
            }
        });
        curVideoView.setOnVideoPlayListener(new MyYSNYVideo.OnVideoPlayListener() {
            @Override
            public void onVideoPlayNormal() {
            }

            @Override
            public void onVideoPlayError() {
                // On a playback error the player is paused and the cover shown again.
                if (curVideofram != null) {
                    stopMyYSNYVideo();
                }
            }

            @Override
            public void onVideoPlayPrepareing() {
                Log.i("vdmd_zbjx", "onVideoPlayPrepareing");
                setButtonShow(item);
                // The statistics label and request id depend on whether the item has a request id;
                // the last argument tells whether this start was automatic.
                ShenCeUtils.autoPlay(curNewsItem, MyStringUtils.isString(item.getRequestId())?"南阳$##$南阳智推$##$推荐流$##$":"南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(item.getRequestId())?item.getRequestId():"" ,curVideoView.mIsCurAutoPlay ?"1":"0");
            }

            @Override
            public void onVideoPlayPause() {
                Log.i("vdmd_zbjx", "onVideoPlayPause");
                // A pause caused by the host pausing saves no watch record; other pauses do.
                if(!mIsActivityPause){
                    VideoUtils.saveVideoRecord(getActivity(),curNewsItem);
                }
                ShenCeUtils.videoOver(curNewsItem, String.valueOf(GSYVideoManager.instance().getStayTime()),MyStringUtils.isString(curNewsItem.getRequestId())?"南阳$##$南阳智推$##$推荐流$##$":"南阳$##$主编精选$##$精选流$##$",MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            }

            @Override
            public void onVideoPlayPlaying() {
                setButtonShow(item);
                // A successful start enables the watch-record and "video over" reporting in the
                // stop methods.
                isLastPlaySuccess = true;
                isFirstExecutePlay = false;
            }

            @Override
            public void onVideoPlayBufferStart() {
            }

            @Override
            public void onVideoPlayComplete() {
                Log.i("vdmd_zbjx", "onVideoPlayComplete");
                ShenCeUtils.videoOver(curNewsItem,String.valueOf(GSYVideoManager.instance().getStayTime()), MyStringUtils.isString(curNewsItem.getRequestId())?"南阳$##$南阳智推$##$推荐流$##$":"南阳$##$主编精选$##$精选流$##$",MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            }
        });
        curVideoView.setOnManualListener(new GSYVideoView.OnManualListener() {
            @Override
            public void onManualPlay() {
                Log.i("vdmd_zbjx", "onManualPlay");
                ShenCeUtils.manualPlay(curNewsItem,MyStringUtils.isString(curNewsItem.getRequestId())?"南阳$##$南阳智推$##$推荐流$##$":"南阳$##$主编精选$##$精选流$##$",MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            }
        });
        // The fullscreen button rotates through the orientation helper and enters fullscreen,
        // hiding both the action bar and the status bar.
        curVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                mOrientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                curVideoView.startWindowFullscreen(getActivity(), true, true);
            }
        });
        // Repeat play is on, the gif preview is off, the back button is hidden inline and touch
        // events are not intercepted.
        curVideoView.setIsRepeatPlay(true);
        curVideoView.setIsShowGif(false);
        curVideoView.setIsBackButtonVisible(false);
        curVideoView.setIsInterceptTouchEvent(false);

    }

    /**
     * 根据是否全屏和直播状态设置播放器按钮的显示
     *
     * @param item
     */
    private void setButtonShow(NewsItem item) {
        // Live items (liveState 1) hide progress and time in fullscreen, and the global live-type
        // flag is set to match.
        NewsItem.LiveState liveState = item.getLiveState();
        if(curVideoView.isIfCurrentIsFullscreen()) {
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
            // Inline playback hides the top bar, start button, progress and time for every item;
            // only the live-type flag changes.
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
     * 设置声音大小
     *
     * @param isJy 是否是静音
     */
    private void setMyVideoJy(boolean isJy) {
        // true mutes and false restores the volume; with no current player it does nothing.
        if(curVideoView != null) {
            if(isJy) {
                curVideoView.setSilence();
            } else {
                curVideoView.setVolume();
            }
        }
    }

    public void stopPlay() {
        // A fullscreen player is not stopped by scrolling.
        if(curVideoView == null || curVideoView.isIfCurrentIsFullscreen()) {
            return;
        }
        // Only a playback that actually reached "playing" reports its stay time and saves a watch
        // record.
        if(isLastPlaySuccess) {
            if(curNewsItem != null) {
                ShenCeUtils.videoOver(curNewsItem, String.valueOf(GSYVideoManager.instance().getStayTime()),MyStringUtils.isString(curNewsItem.getRequestId())?"南阳$##$南阳智推$##$推荐流$##$":"南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
                VideoUtils.saveVideoRecord(getActivity(), curNewsItem);
            }
        }
        // Releases every player on the global manager, then shows the cover so the row looks idle
        // again.
        GSYVideoManager.releaseAllVideos();
        if (curVideofram != null) {
            curVideofram.setVisibility(View.VISIBLE);
        }
        isLastPlaySuccess = false;
    }

    private void stopMyYSNYVideo() {
        // Unlike stopPlay, this pauses rather than releases, and it still runs when the player is
        // fullscreen.
        if (isLastPlaySuccess) {
            if(curNewsItem != null) {
                VideoUtils.saveVideoRecord(getActivity(), curNewsItem);
            }
        }
        isLastPlaySuccess = false;
        // While the floating service runs, its shared player is left untouched; only the flags
        // above are reset.
        if(FloatingVideoService.floatingVideoService != null) {
            return;
        }
        if(curVideoView != null) {
            curVideoView.onVideoPause();
        }
        if (curVideofram != null) {
            curVideofram.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断直播是否可以播放
     *
     * @param item
     * @return
     */
    private boolean isCanPlayLiveStream(NewsItem item) {
        // Only article type "3" counts as live; every other type returns false.
        if ("3".equals(item.getArticleType())) {
            FormatUtils formatUtils = new FormatUtils();
            Date beginTime = formatUtils.longToDate(item.getLiveBeginTime());
            Date time = formatUtils.longToDate(item.getLiveEndTime());
            // If either time cannot be turned into a date, the stream is treated as playable.
            if (beginTime != null && time != null) {
                // Example: begin 10:00, end 11:00. At 9:59 it returns false; at 10:30 true; at
                // 11:30 only true if the first stream has a non-empty back URL.
                if (beginTime.getTime() <= System.currentTimeMillis()) {
                    if (time.getTime() > System.currentTimeMillis()) {
                        return true;
                    }else {
                        return item.getStreams()!=null&&item.getStreams().size()>0&&item.getStreams().get(0)!=null&&!TextUtils.isEmpty(item.getStreams().get(0).getBackUrl());
                    }
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    public boolean isPause;

    /**
     * 设置View透明动画
     *
     * @param view
     */
    private void setViewVisibleAnim(final View view) {
        // No fade while the host is paused or when the view is not visible, which also stops a
        // second fade from starting.
        if (mIsActivityPause || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Fades from opaque to clear over 300 ms; clicks are off during the fade and the view is
        // set GONE at the end.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If the host paused during the fade, the view keeps its visibility so the cover
                // is not hidden behind a stopped player.
                if (!mIsActivityPause) {
                    view.setVisibility(View.GONE);
                }
                view.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(alphaAnimation);
    }

    /**
     * 延迟隐藏封面
     */
    private Handler mCoverAnimHandler = new Handler();
    /**
     * Runs 3 seconds after playVideo; onPrepared also fades the cover, and the visibility check
     * skips this when the cover is already gone.
     */
    private Runnable mCoverAnimRunnable = new Runnable() {
        @Override
        public void run() {
            // 播放器仍处于准备状态(1)时隐藏封面
            if(curVideofram != null && curVideofram.getVisibility() == View.VISIBLE) {
                if (curVideoView.getCurrentState() == 1) {
                    setViewVisibleAnim(curVideofram);
                }
            }
        }
    };

    /**
     * 判断头部是否有视频存在，有则返回索引（否则为-1）
     * @return
     */
    private int getHeaderVideoViewIndex(){
        // Checks each visible position from first to last and returns the first whose video view
        // tag is in videosTag; returns NO_POSITION when there is no layout manager or no match.
        LinearLayoutManager layoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstPosition=layoutManager.findFirstVisibleItemPosition();
            int lastPosition=layoutManager.findLastVisibleItemPosition();
            int position=firstPosition;
            while (position<=lastPosition){
                View view=layoutManager.findViewByPosition(position);
                if(view!=null&&view.findViewById(R.id.video_view)!=null){
                    MyYSNYVideo video=view.findViewById(R.id.video_view);
                    if(videosTag.contains(video.getTag())){
                        return position;
                    }
                }
                position++;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * 播放头部区域中最靠近屏幕中心的视频
     */
    private void playHeaderVideoView() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstPosition=layoutManager.findFirstVisibleItemPosition();
            int lastPosition=layoutManager.findLastVisibleItemPosition();
            int position=firstPosition;
            // Keeps scan order, so when two videos are equally close, the one earlier in the list
            // is chosen.
            Map<Integer, View> videoViewMap=new LinkedHashMap<>();
            while (position<=lastPosition) {
                View view=layoutManager.findViewByPosition(position);
                if(view!=null&&view.findViewById(R.id.video_view)!=null){
                    MyYSNYVideo video=view.findViewById(R.id.video_view);
                    if(videosTag.contains(video.getTag())){
                        // A header video is a candidate only when at least 60 percent of its
                        // height is visible.
                        if(getVisible(video,60)){//可见比例不小于60%
                            videoViewMap.put(position,view);
                        }

                    }
                }
                position++;
            }
            MyYSNYVideo mostCloseVideoView=null;
            View mostCloseView=null;
            int minCloseHeight=Integer.MAX_VALUE;
            for(Map.Entry<Integer,View> entry:videoViewMap.entrySet()){
                MyYSNYVideo videoView=entry.getValue().findViewById(R.id.video_view);
                int closeHeight=getDistanceFromCenter(videoView);
                // Strict less-than keeps the first candidate when distances tie.
                if(closeHeight<minCloseHeight){
                    minCloseHeight=closeHeight;
                    mostCloseVideoView=videoView;
                    mostCloseView=entry.getValue();
                }
            }
            // A different view winning means the current playback is released before the new one
            // starts.
            if(curVideoView!=null&&!TextUtils.isEmpty(curVideoView.getTag())&&mostCloseVideoView!=null&& !curVideoView.getTag().equals(mostCloseVideoView.getTag())){
                stopPlay();
            }
            if(mostCloseVideoView!=null){
                RelativeLayout videofram=mostCloseView.findViewById(R.id.videofram);
                if(videofram!=null){
                    if(!TextUtils.isEmpty(mostCloseVideoView.getTag())){
                        // The NewsItem comes from topNewsItems by tag; if none is found, startPlay
                        // gets null and returns without playing.
                        NewsItem data=topNewsItems.get(mostCloseVideoView.getTag());
                        startPlay(data,mostCloseVideoView, videofram);
                    }
                }
            }
        }
    }

    /**
     * 获取视频view距离最中间的高度
     * @param view
     * @return
     */
    private int getDistanceFromCenter(View view){
        // The target line sits at screen height divided by 2.3. Example: 2300 px screen gives
        // 1000; a 300 px view at top 800 has center 950, so its distance is 50.
        int screenCenter=(int)(ScreenUtils.heightPixels/2.3);
        int[] location=new int[2];
        view.getLocationOnScreen(location);
        int top=location[1];
        int center=top+view.getHeight()/2;
        return Math.abs(center-screenCenter);
    }

    /**
     * 判断附加区域是否有需要播放的视频，有则返回索引（否则为-1）
     * @return
     */
    private int getAdditionViewIndex(){
        LinearLayoutManager layoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstPosition=layoutManager.findFirstVisibleItemPosition();
            int lastPosition=layoutManager.findLastVisibleItemPosition();
            int position=firstPosition;
            while (position<=lastPosition){
                View view=layoutManager.findViewByPosition(position);
                // The first visible row with both the addition root and its nested list counts as
                // the addition area.
                if(view!=null&&view.findViewById(R.id.root_addition)!=null&& view.findViewById(R.id.recyclerView)!=null){
                    return position;
                }
                position++;
            }
        }
        return RecyclerView.NO_POSITION;
    }


    /**
     * view显示的比例是否不小于传入的比例数值
     * @param view
     * @param percent
     * @return
     */
    private boolean getVisible(View view,int percent){
        Rect localRect=new Rect();
        // A view that is off screen or not VISIBLE fails whatever the percent.
        boolean localVisible=view.getLocalVisibleRect(localRect);
        if (!localVisible || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        return getVisiblePercent(view) >= percent;
    }

    /**
     * 获取View位于屏幕Y轴内的显示区域百分比
     *
     * @return 显示区域百分比, 若没有显示则返回-1
     */
    private int getVisiblePercent(View view) {
        Rect r = new Rect();
        if (view.getLocalVisibleRect(r)) {
            if (view.getMeasuredHeight() > 0 ) {
                // Visible height as a whole percent of measured height: 180 of 300 px gives 60,
                // which passes the 60 percent test.
                return r.height() * 100 / view.getMeasuredHeight();
            }
       }

        return -1;
    }


    /**
     * 跳转页面
     */
    private void runJump(List<NewsItem> data) {
        try {
            NewsItem clickedItem = data.get(0);
            // A mini-program jump takes priority; when it opens, nothing else runs.
            if(IntentUtil.openSmallRoutine(getActivity(), clickedItem)) {
                return;
            }
            // Show style "-1" opens the public origins list, "-2" the regional origins list, and
            // "100" the advert target; any other style opens the article detail.
            if ("-1".equals(clickedItem.getArticleShowStyle())) {
                getActivity().startActivity(new Intent(getActivity(), PublicOriginsActivity.class));
                return;
            } else if ("-2".equals(clickedItem.getArticleShowStyle())) {
                getActivity().startActivity(new Intent(getActivity(), PublicRegionOriginsActivity.class));
                return;
            } else if ("100".equals(clickedItem.getArticleShowStyle())) {
                AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean162, getActivity());
                return;
            } else {
                // Playable video items are reported as manually played before the detail opens.
                doShenCeManualPlay(clickedItem);
                jumpIntoDetail(clickedItem);
            }

        } catch (Exception e) {
        }
    }




    public void margin(View view, int left, int top, int right, int bottom) {
        // Views whose layout params are not margin params are left unchanged.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);//left, top, right, bottom
            view.requestLayout();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts the slide-row exposure clock, so time spent paused is not counted.
        multiAdap.setCurTimeStamp(System.currentTimeMillis()/1000);
        mIsActivityPause = false;
        ExposureUtils.resetTime();
        if (view != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
            // Rebinds each attached row that contains a follow layout, so those rows are redrawn
            // from the current item data.
            for (int i = 0; i < multiAdap.getData().size(); i++) {
                View curView = linearLayoutManager.findViewByPosition(i);
                if (curView != null) {
                    if ((GzLayout) curView.findViewById(R.id.gzlayout) != null) {
                        multiAdap.notifyItemChanged(i);
                    }
                }

            }
        }
    }

    public void doShenCeManualPlay(NewsItem news) {
        // Uses the same playability rule as startPlay, so only items that could autoplay are
        // reported as manual plays.
        if (news != null && !TextUtils.isEmpty(news.getNewVideoPlayUrl())) {
            if("1".equals(news.getArticleType()) || isCanPlayLiveStream(news)) {
                if(MyStringUtils.isString(news.getRequestId())){
                    ShenCeUtils.manualPlay(news,"南阳$##$南阳智推$##$推荐流$##$",news.getRequestId());
                }else{
                    ShenCeUtils.manualPlay(news,"南阳$##$主编精选$##$精选流$##$","");
                }
            }
        }
    }

    /**
     * 取消引导及广告
     */
    private void dismissGuideShadow() {
        if (mGuide != null) {
            // The guide is only dismissed when this channel is no longer on both tabs, but the
            // activity's guide flag is cleared and its advert dialog requested on every call.
            if (!isCurTopTab || !isCurBottomTab) {
                mGuide.dismiss();
            }
        }
        activity.mIsGuideViewShowing = false;
        activity.showAdvertDialogFragment();
    }

    //跳转详情
    public NewsItem jumpIntoDetail(NewsItem curNewsItem) {
        // The detail page's statistics path depends on the stored dxzt preference, not on this
        // fragment's mode; the same item is returned.
        curNewsItem.setSpm(SharePreferenceU.readIsDxzt() ? "南阳$##$南阳智推$##$推荐流$##$详情页" : "南阳$##$主编精选$##$精选流$##$详情页");
        curNewsItem.jumpIntoDetail(getActivity());
        return curNewsItem;
    }

    /**
     * Banner page holder showing a rounded cover and title; tapping the image opens that item's
     * detail with the whole banner list.
     */
    public class ImageViewHolder extends BaseViewHolder<NewsItem> {

        CornerImageView imageView;
        TextView textView;
        private List<NewsItem> list;

        public ImageViewHolder(View itemView, int roundCorner, List<NewsItem> list) {
            super(itemView);
            // Holds the adapter's own list, so the detail opened from a page sees the banner items
            // as they stand at click time.
            this.list = list;
            imageView = (CornerImageView) findView(R.id.banner_image);
            textView = (TextView) findView(R.id.text_slider);
            imageView.setRoundCorner(roundCorner);
            imageView.setOnClickListener(listener);
        }

        /**
         * Covers load at 720x405 (16:9) with a placeholder and full disk caching.
         */
        RequestOptions screenwidth16x9 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720, 405);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item comes from the view tag set in bindData, so a recycled holder opens the
                // page it now shows.
                NewsItem news = (NewsItem) view.getTag(R.id.view_default_tagkey);
                news.jumpIntoDetail(getActivity(), list);
            }
        };

        @Override
        public void bindData(NewsItem data, int position, int pageSize) {
            textView.setText(data.getTitle());
            // The data item is stored under a tag key so the shared click listener can find it.
            imageView.setTag(R.id.view_default_tagkey, data);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(FoodFragment.this.getActivity()).load(data.getCoverImg())
                    .apply(screenwidth16x9)
                    .into(imageView);

        }
    }

    /**
     * Supplies banner pages from item_banner_city, passing the corner radius and its item list to
     * each holder.
     */
    public class BannerAdapter extends BaseBannerAdapter<NewsItem, ImageViewHolder> {


        /**
         * Corner radius of 10 dp in pixels; at density 3.0 this is 30.
         */
        private int roundCorner = (int) (ScreenUtils.density * 10);

        @Override
        protected void onBind(ImageViewHolder holder, NewsItem data, int position, int pageSize) {
            holder.bindData(data, position, pageSize);
        }

        @Override
        public ImageViewHolder createViewHolder(View itemView, int viewType) {
            // Every holder gets the same backing list, mList.
            return new ImageViewHolder(itemView, roundCorner, mList);
        }

        /**
         * Empties the backing list.
         */
        public void clear() {
            mList.clear();
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner_city;
        }
    }
}
