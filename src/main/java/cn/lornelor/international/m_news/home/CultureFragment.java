/*
 * Builds a paged news list with three headers on top: a banner carousel that turns by itself with
 * a dot indicator, a top-story header and a horizontal strip of short items. It also plays inline
 * videos in the list. On each onCreateView, loadFirstPage shows cached JSON from shared
 * preferences on the UI thread while network requests run at the same time. Each parse method
 * applies a response only if its request time is newer than the last one applied, and a successful
 * network first page is written back to the cache. Two EventBus tab events set isCurTopTab and
 * isCurBottomTab, and their AND, isVisibleToUser, gates playback. When scrolling stops, a video is
 * chosen and startPlay runs setPlayerConfig and then playVideo; onPause and row detach report
 * stay-time exposures.
 */
package cn.lornelor.international.m_news.home;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.Constant;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.PoliticalAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.NewsFragViewPagerBean;
import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.StatisticUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.hdw.adapter.BannerAdapter;
import cn.lornelor.international.m_news.headerLline.HomeZbjxNewsRecyclerAdapter;
import cn.lornelor.international.m_news.publicorigins.PublicOriginsActivity;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.SkipColumn;
import cn.lornelor.international.model.ViewPagerBean;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsDxztBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.NewsResBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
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
import cn.lornelor.international.widgets.MyHorRecyclerView;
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
 * Acts as the fragment, the video-event listener owner and the scroll controller at once, so the
 * playback fields below (curVideoView, curVideofram, curNewsItem, isLastPlaySuccess) are shared by
 * startPlay, stopPlay, the tab-event handlers and the lifecycle callbacks.
 */
public class CultureFragment extends NewsChildFragBase {
    /**
     * Set true in onPause and false in onResume. While true, setViewVisibleAnim does nothing and
     * onVideoPlayPause skips saving the watch record.
     */
    public boolean mIsActivityPause;
    private RelativeLayout root;
    /**
     * Player last bound by startPlay. stopPlay, setButtonShow, setMyVideoJy and the player
     * callbacks act on it, so it changes whenever another row starts playing.
     */
    public MyYSNYVideo curVideoView;
    private RoundAngleImageView videoimg;
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    ViewPager viewPager;
    private HomeZbjxNewsRecyclerAdapter multiAdap;
    private RefreshRecylerView refreshRecyclerView;
    private HomeActivity activity;
    Channel.ResultBean.ValueBean extra;
    /**
     * Next page number for pull-up. It becomes page + 1 only after a page that had records is
     * appended, so an empty or failed page leaves it unchanged and the next pull-up asks for the
     * same page again.
     */
    private int curPage = 1;
    /**
     * Index of the dot currently drawn as selected. onPageSelected shrinks that dot before it
     * moves on, and parseAndSetViewPager resets it to 0 when the dots are rebuilt.
     */
    private int preBannerPos = 0;
    private BannerAdapter bannerAdapter;
    /**
     * Full result of the last banner response that was applied. The adapter and dots receive at
     * most its first 6 entries, while onPageSelected reads cover colours from here by the same
     * index.
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();
    private ArrayList<NewsItem> newsItemsTT;
    private LinearLayout dotslinner;
    /**
     * Selected and unselected dot drawable ids. They are assigned only in parseAndSetViewPager, so
     * they stay 0 until a banner response has been applied.
     */
    private int dotBg, undotBg;
    private View tjAdView;
    private TextView titletext,commentNum;
    private TextView origintext;
    private TextView timetext;
    private TextView bannerDescripText;


    private RelativeLayout topVideofram;
    /**
     * Item behind curVideoView. The analytics callbacks and the record saving in stopPlay and
     * stopMyYSNYVideo read it.
     */
    private NewsItem curNewsItem;
    private MyYSListVideoView zblinTopVideoView;
    protected StatisticUtils statisticUtils = new StatisticUtils();

    /**
     * Becomes true only when a network (not cached) first page with records is applied. The cached
     * parse posted by loadFirstPage checks it, so cache loaded late cannot overwrite fresher
     * network data.
     */
    boolean isFirstPageDownloaded = false;

    private SAASNetworkService cmsService;
    private PoliticalAdapter.WspImgAdapter wspImgAdapter;

    private View view;

    /**
     * Drives autoplay for ordinary rows: it is activated on scroll idle with the list or a nested
     * list, and deactivated while scrolling.
     */
    private AutoPlayTool autoPlayTool = new AutoPlayTool(60, 1);
    private View header_banner;
    private View header_top;
    /**
     * Only video views whose tag is in this list count as header videos in getHeaderVideoViewIndex
     * and playHeaderVideoView.
     */
    private List<String> videosTag = new ArrayList<>();
    /**
     * Maps a header video view's tag to its item. playHeaderVideoView looks up the item here
     * before it calls startPlay.
     */
    private Map<String, NewsItem> topNewsItems = new HashMap<>();
    private RelativeLayout rl_zbjx_container1,rl_zbjx_container2;
    private LoadingDialog mLoadingDialog;
    public boolean mIsJumpIntoDetail;

    private void startAlpha(View view,float alpha1,float alpha2) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", alpha1, alpha2);
        animator.setDuration(1500);
        animator.start();
    }


    /**
     * Passes a rotation to the current player only while this tab is visible. mOrientationUtils is
     * created lazily in setPlayerConfig, so nothing happens before the first play.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isVisibleToUser) {
            //如果旋转了就全屏
            if (curVideoView != null && mOrientationUtils != null) {
                curVideoView.onConfigurationChanged(getActivity(), newConfig, mOrientationUtils, true, true);
            }
        }

    }

    public String mPermissions[] = {
            PermissionUtil.getReadImagesPermission(),
            PermissionUtil.getReadVideoPermission(),
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Channel descriptor passed under "EXTRA". Its getId() prefixes the cache keys,
        // getChannelId() picks the list channel and getChannelCode() is matched against top-tab
        // events. getArguments() is null when no arguments were set, so this fragment must be
        // created with them.
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the host is not a HomeActivity the cast fails silently and activity stays null. Later
        // calls such as Glide.with(activity) and dismissGuideShadow depend on it.
        try {
            activity = (HomeActivity) getActivity();
        } catch (Exception e) {
        }

        // The inflated view is kept in a field and reused. When onCreateView runs again, the view
        // must be removed from its old parent first, because Android throws if a view that already
        // has a parent is added to another container.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            cmsService = SAASRetrofitFactory.createCmsApi();

            view = inflater.inflate(R.layout.fragment_zbjx, null);
            refreshRecyclerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);

            RelativeLayout rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
            UIUtils.setViewGray(rl_content);
            // BOTH enables both gestures: pulling down reloads page 1 (and the banner), and
            // pulling up loads curPage.
            refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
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

            // The headers and the scroll listeners attach to this inner list. Headers are
            // registered in call order: banner, top story, then the short-item strip.
            internalRecyclerView = refreshRecyclerView.getRefreshableView();
            initScrollListener();
            initHeaderBannerView(inflater);
            initHeadertopView(inflater);

            initWsp();

            // The adapter gets this fragment as well as the list. It appears to call back into it,
            // for example through startPlay or jumpIntoDetail, which are public.
            multiAdap = new HomeZbjxNewsRecyclerAdapter(getActivity(), this, internalRecyclerView, true);
            refreshRecyclerView.setAdapter(multiAdap);

        }
        // Assumes the bottom tab is the home tab when the view is created. Playback still needs
        // isCurTopTab, which only a NewsFragViewPagerBean event sets.
        isCurBottomTab = true;
        // The check prevents a second registration when the view is reused. onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Top padding equals the status bar height plus 78 dp.
        view.setPadding(0,ScreenUtils.getStatusBarHeight(getActivity())+ ScreenUtils.dp2px(78),0,0);

        // Runs on every onCreateView, including a reuse of the kept view, so the list, banner and
        // strip are requested again each time.
        loadFirstPage();
        return view;

    }

    /**
     * Inflates the top-story header and keeps its image, title, origin, comment-count and time
     * views. parseAndResetAllData fills them from the first record of each network or cached page
     * 1.
     */
    private void initHeadertopView(LayoutInflater inflater) {
        header_top = inflater.inflate(R.layout.zbjx_multi_header_top_news_video, internalRecyclerView, false);
        TextView textView = header_top.findViewById(R.id.titletop);
        TextView channltop = header_top.findViewById(R.id.channltop);
        videoimg = header_top.findViewById(R.id.videoimg);
        titletext = header_top.findViewById(R.id.titletext);
        origintext = header_top.findViewById(R.id.origintext);
        commentNum = header_top.findViewById(R.id.commentNum);
        timetext = header_top.findViewById(R.id.timetext);
        internalRecyclerView.addHeaderView(header_top);
    }

    /**
     * Sizes the banner card to full screen width with a 16:9 height, then sets up the pager, the
     * dot row and the page-change handler.
     */
    private void initHeaderBannerView(LayoutInflater inflater) {
        header_banner = inflater.inflate(R.layout.header_zbjx_banner, internalRecyclerView, false);
        View cardContainer = header_banner.findViewById(R.id.card);
        int bannerWidth = ScreenUtils.widthPixels;
        // For example, a width of 720 px gives round(720 / 1.7777778) = 405 px.
        int bannerHeight = Math.round((float)bannerWidth/1.7777778f);

        ViewGroup.LayoutParams layoutParams = cardContainer.getLayoutParams();
        layoutParams.width = bannerWidth;
        layoutParams.height = bannerHeight;
        cardContainer.setLayoutParams(layoutParams);

        viewPager = (ViewPager) (header_banner.findViewById(R.id.pager));
        bannerDescripText = (TextView) (header_banner.findViewById(R.id.text_slider));
        dotslinner = (LinearLayout) header_banner.findViewById(R.id.dotslinner);
        ViewpagerScroller viewpagerScroller = new ViewpagerScroller(getActivity());
        header_banner.setFocusableInTouchMode(false);
        header_banner.requestFocus();
        // The scroller stretches the pager's page-change animation to 2000. The 5000 delay in
        // startBanner sets how often a page change starts.
        viewpagerScroller.setScrollDuration(2000);
        viewpagerScroller.initViewPagerScroll(viewPager);
        // Starts with an empty adapter. parseAndSetViewPager sets a new one each time a banner
        // response is applied.
        bannerAdapter = new BannerAdapter(getActivity(), this);
        viewPager.setAdapter(bannerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // An empty adapter returns here before the modulo below would divide by zero.
                int bannerSize = bannerAdapter.datasList.size();
                if (bannerSize == 0) {
                    return;
                }
                // The timer advances getCurrentItem() + 1 without limit, so the position is
                // wrapped by the data size. For example, position 7 with 6 banners gives index 1.
                int newPos = position % bannerSize;
                // getChildAt returns null when the index has no dot. That is why both dots are
                // null-checked before they are resized to 16×3 dp (selected) and 8×3 dp (others).
                ImageView preImg = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView currImg = (ImageView) dotslinner.getChildAt(newPos);
                if (currImg != null) {
                    currImg.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams layoutParams = currImg.getLayoutParams();
                    layoutParams.width = cn.lornelor.international.pysh.UIUtils.dp2px(16.0F);
                    layoutParams.height = cn.lornelor.international.pysh.UIUtils.dp2px(3.0F);
                    currImg.setLayoutParams(layoutParams);
                }
                if (preImg != null) {
                    preImg.setBackgroundResource(undotBg);
                    ViewGroup.LayoutParams layoutParams = preImg.getLayoutParams();
                    layoutParams.width = cn.lornelor.international.pysh.UIUtils.dp2px(8.0F);
                    layoutParams.height = cn.lornelor.international.pysh.UIUtils.dp2px(3.0F);
                    preImg.setLayoutParams(layoutParams);
                }
                preBannerPos = newPos;


                // Posts a ChangeTitleColorEvent with the banner's cover colour and 2. Any failure,
                // such as a colour string that cannot be parsed, is swallowed so the caption still
                // updates.
                try {
                    GradientDrawable drawable = new GradientDrawable();
                    String colorString = MyStringUtils.getCoverImageColor(banners.get(newPos).getCoverImagesList());
                    EventBus.getDefault().post( new ChangeTitleColorEvent(colorString,2));
                    int[] colors = new int[]{Color.parseColor(colorString), Color.parseColor(MyStringUtils.getToumingColor(colorString))};
                    drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    drawable.setColors(colors);
                } catch (Exception e) {
                }
                // The caption shows when this ext field is empty or "true" and is hidden for any
                // other value.
                if (TextUtils.isEmpty(bannerAdapter.datasList.get(newPos).getExtField("是否显示标题")) || "true".equals(bannerAdapter.datasList.get(newPos).getExtField("是否显示标题"))) {
                    bannerDescripText.setVisibility(View.VISIBLE);
                } else {
                    bannerDescripText.setVisibility(View.GONE);
                }
                bannerDescripText.setText(bannerAdapter.datasList.get(newPos).getTitle());


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rl_zbjx_container1 = header_banner.findViewById(R.id.rl_zbjx_container1);
        rl_zbjx_container2 = header_banner.findViewById(R.id.rl_zbjx_container2);
        // Read once here. It chooses which cache key and parser loadFirstPage uses for the list.
        mIsDxzt = SharePreferenceU.readIsDxzt();
        internalRecyclerView.addHeaderView(header_banner);
    }


    /**
     * Builds the horizontal short-item strip header. getWspData fills its adapter, and the "more"
     * row posts a SkipColumn with channel code "wsp" for another subscriber to handle.
     */
    private void initWsp() {
        View tjView = LayoutInflater.from(getActivity()).inflate(R.layout.header_tj_currency, internalRecyclerView, false);
        MyHorRecyclerView rlv = (MyHorRecyclerView) tjView.findViewById(R.id.rlv);
        RelativeLayout rlMore = (RelativeLayout) tjView.findViewById(R.id.rl_more);
        wspImgAdapter = new PoliticalAdapter.WspImgAdapter(new ArrayList<>(), true, "ViewArticle");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv.setLayoutManager(manager);
        rlv.setAdapter(wspImgAdapter);

        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipColumn skipColumn = new SkipColumn();
                skipColumn.channelCode = "wsp";
                EventBus.getDefault().post(skipColumn);
            }
        });
        internalRecyclerView.addHeaderView(tjView);
    }


    public void loadFirstPage() {
        // Reset before the cache read so the cached data can be shown until a network first page
        // arrives.
        isFirstPageDownloaded = false;
        // Shared-preference reads run on SingleThread, off the UI thread. Parsing is posted back
        // through refreshRecyclerView because it touches views.
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                String listType = mIsDxzt ? "dxzt" : "zbjx";
                String resetAllData = SharePreferenceU.read(extra.getId() + "list_" + listType, "");
                final String HLBanner = SharePreferenceU.read(extra.getId() + "hl_HLBanner", "");
                refreshRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cache is skipped if network data already won. Cache parses also pass
                        // a request time of 1, so any applied network response (uptimeMillis > 1)
                        // makes them fail the newer-than check as well.
                        if (!isFirstPageDownloaded) {
                            if (mIsDxzt) {
                                // isCache is true, so these calls return false and cached data is
                                // never written back to the cache.
                                parseAndResetDxzt(resetAllData, true, 1L, 1);
                            } else {
                                parseAndResetAllData(resetAllData, true, 1L, 1);
                            }
                            parseAndSetViewPager(HLBanner, 1L);
                        }
                    }
                });

            }
        });

        // Started right after the worker thread, so the network and the cache run in parallel and
        // either may finish first.
        getData(1);
        getWspData();
    }

    /**
     * Requests page 1 with 6 items from a fixed channel through the CMS service. On HTTP code 200
     * with a non-empty list the strip is replaced; any other outcome keeps what it showed before.
     */
    private void getWspData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channelId", "1818833591839981570");
        paramsMap.put("pageNo", "1");
        paramsMap.put("pageSize", "6");
        paramsMap.put("tenantId", "YOUR_TENANT_ID");
        paramsMap.put("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "");
        paramsMap.put("version", "v3");
        cmsService.getSaaSArticles(paramsMap).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> res) {
                // This response also ends the pull-to-refresh spinner, whether or not the list
                // request has finished.
                if (refreshRecyclerView != null)
                    refreshRecyclerView.onRefreshComplete();
                super.onSuccess(res);
                if (res == null) {
                    return;
                }
                if (res.getCode() == 200) {
                    ArticleBean result = res.getResult();
                    if (result == null) {
                        return;
                    }
                    List<NewsItem> itemList = result.getContent();
                    if (itemList == null || itemList.size() <= 0) {
                        return;
                    }
                    // Replacing with an empty list before addData makes each response replace the
                    // strip instead of appending to it.
                    wspImgAdapter.replaceData(new ArrayList<NewsItem>());
                    wspImgAdapter.addData(itemList);
                    wspImgAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String s) {
                if (refreshRecyclerView != null)
                    refreshRecyclerView.onRefreshComplete();
                super.onFail(s);
            }
        });
    }


    /**
     * For page 1 it also refreshes the banner from a fixed channel (6 items). Then it requests
     * page i of the list (10 per page) for extra.getChannelId().
     */
    public void getData(final int i) {
        // Captured once before both requests. The parse methods use it to drop a response older
        // than one already applied, for example a slow first refresh arriving after a second one.
        final long requestTimeMills = SystemClock.uptimeMillis();
        if (i == 1) {
            OkHttpUtils.get()
                    .url(BaseUrlList.CMSUrl + "api/article/list")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addHeader("clientId", "YOUR_CLIENT_ID")
                    .addParams("channelId", "1848209365070057473")
                    .addParams("pageNum", "1")
                    .addParams("version", "v3")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "6")
                    .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                    .addParams("tenantId", "YOUR_TENANT_ID")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Banner errors are only logged, so the carousel keeps its previous
                            // content.
                            LogUtils.e("jrjqwegrj",e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("jrjqwegrj",response);
                            boolean success = parseAndSetViewPager(response, requestTimeMills);
                            if (success) {
                                // The banner is cached only when the parse accepted it as new and
                                // non-empty.
                                SharePreferenceU.write(extra.getId() + "hl_HLBanner", response);
                            }
                        }
                    });
        }

        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("channelId", extra.getChannelId()).addParams("commentVersion", "v2")
                .addParams("pageNum", String.valueOf(i))
                .addParams("pageSize", "10")
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed list request only ends the refresh indicator. The list and
                        // curPage stay as they were.
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshRecyclerView.onRefreshComplete();
                        boolean success = parseAndResetAllData(response, false, requestTimeMills, i);
                        if (success) {
                            // parseAndResetAllData returns true only for page 1, so only
                            // first-page responses are cached for the next loadFirstPage.
                            SharePreferenceU.write(extra.getId() + "list_zbjx", response);
                        }
                    }
                });
    }


    /**
     * Uptime of the newest banner request applied so far. It is kept separate from the list
     * timestamps so banner and list responses never reject each other.
     */
    long lastViewPagerRequestTimeMills;

    long lastRequestTimeAllMills;

    /**
     * Rebuilds the adapter, dots and caption, and restarts the timer. It returns true only for
     * code 200, a non-empty result and a request newer than the last one applied. For example,
     * with refreshes at T1 < T2 whose T2 response lands first, the late T1 response is dropped and
     * not cached.
     */
    private boolean parseAndSetViewPager(String json, final long requestTimeMills) {
        boolean isSuccess = false;
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            NewsResBean newsResBeanViewPager = GSON.toObject(json, NewsResBean.class);
            ArrayList<NewsItem> result = newsResBeanViewPager.getResult();
            if (newsResBeanViewPager.getCode() == 200 && result != null && !result.isEmpty()) {
                if (lastViewPagerRequestTimeMills < requestTimeMills) {
                    lastViewPagerRequestTimeMills = requestTimeMills;
                    banners.clear();
                    banners.addAll(newsResBeanViewPager.getResult());
                    isSuccess = true;
                    // A new adapter is filled and set at the end. Setting an adapter on a
                    // ViewPager resets it to the first page, which matches preBannerPos = 0 below.
                    bannerAdapter = new BannerAdapter(getActivity(), this);
                    dotslinner.removeAllViews();
                    LinearLayout.LayoutParams params = null;
                    int dotheight = (int) getResources().getDimension(R.dimen.bannerdotheight);
                    dotBg = R.drawable.icon_culture_banner_select;
                    undotBg = R.drawable.icon_culture_banner_unselect;
                    int lenght = 0;
                    // Each banner goes to the adapter and gets an 8×3 dp dot with a 2 dp right
                    // gap. The loop stops after the sixth, so with 9 banners only 6 pages and 6
                    // dots appear while banners still holds 9.
                    for (NewsItem b : banners) {
                        bannerAdapter.add(b);
                        lenght++;
                        ImageView dotimg = new ImageView(getActivity());
                        params = new LinearLayout.LayoutParams(dotheight, dotheight);
                        params.width = cn.lornelor.international.pysh.UIUtils.dp2px(8.0F);
                        params.height = cn.lornelor.international.pysh.UIUtils.dp2px(3.0F);
                        params.rightMargin = cn.lornelor.international.pysh.UIUtils.dp2px(2.0F);//小圆点左右之间的间隔
                        dotimg.setBackgroundResource(undotBg);
                        dotslinner.addView(dotimg, params);
                        if (lenght == 6) {//如果不做这个判断，式有可能多显示几个点
                            break;
                        }
                    }
                    // params is the last dot's object, so this clears only the final dot's
                    // trailing gap. The result is non-empty here, so at least one dot exists.
                    params.rightMargin = 0;
                    dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(params);
                    // Dot 0 is drawn selected at 16×3 dp to match the pager's first page.
                    ImageView currImg = (ImageView) dotslinner.getChildAt(0);
                    currImg.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams layoutParams = currImg.getLayoutParams();
                    layoutParams.width = cn.lornelor.international.pysh.UIUtils.dp2px(16.0F);
                    layoutParams.height = cn.lornelor.international.pysh.UIUtils.dp2px(3.0F);
                    currImg.setLayoutParams(layoutParams);
                    preBannerPos = 0;
                    if (TextUtils.isEmpty(banners.get(0).getExtField("是否显示标题")) || "true".equals(banners.get(0).getExtField("是否显示标题"))) {
                        bannerDescripText.setVisibility(View.VISIBLE);
                    } else {
                        bannerDescripText.setVisibility(View.GONE);
                    }
                    bannerDescripText.setText(banners.get(0).getTitle());
                    viewPager.setAdapter(bannerAdapter);
                    startBanner();
                }
            }
        } catch (Exception e) {
            Log.e("新的", e.toString());
        }
        return isSuccess;
    }

    /**
     * Parses the alternate list format from the cache. It uses its own timestamp and always sets
     * hasMoreData to true. On page 1 the list is cleared even when the response has no records,
     * and the first record is forced to show style "104". It returns true only for a network page
     * 1 with records.
     */
    private boolean parseAndResetDxzt(String json, boolean isCache, final long requestTimeMills, int page) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        boolean isSuccess = false;
        try {
            NewsDxztBean news = GSON.toObject(json, NewsDxztBean.class);
            if (news.getCode() == 200) {
                if (lastRequestTimeDxztMills < requestTimeMills) {
                    lastRequestTimeDxztMills = requestTimeMills;
                    NewsDxztBean.ResultBean result = news.getResult();
                    refreshRecyclerView.setHasMoreData(true);
                    List<NewsItem> records = result.getContent();
                    if (page == 1) {
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                    }

                    if (records != null && !records.isEmpty()) {
                        if (page == 1) {
                            NewsItem newsItem = records.get(0);
                            newsItem.setArticleShowStyle("104");
                            isSuccess = !isCache;
                            if (isSuccess) {
                                isFirstPageDownloaded = true;
                            }
                            multiAdap.setDxzt(true);
                        }

                        // New rows are reported as an inserted range at the end. For example, 25
                        // items after adding 10 gives positions 15–24 inserted, and row 14 just
                        // before them is rebound.
                        int len = multiAdap.addAll(records);
                        multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - len, len);
                        multiAdap.notifyItemChanged(multiAdap.getItemCount() - len - 1);
                        this.curPage = page + 1;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a null result, switches the refresh view to its load-failed
            // state.
            refreshRecyclerView.setLoadFailed();
        }

        return isSuccess;
    }

    /**
     * Parses a regular list page. hasMoreData compares the page number with getTotal(): page 2
     * with total 5 allows more, page 5 does not. On page 1 the first record fills the top-story
     * header instead of becoming a row. Only a network page 1 with records returns true.
     */
    private boolean parseAndResetAllData(String json, boolean isCache, final long requestTimeMills, int page) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        boolean isSuccess = false;
        try {
            NewsResBean news = GSON.toObject(json, NewsResBean.class);
            if (news.getCode() == 200) {
                if (lastRequestTimeAllMills < requestTimeMills) {
                    lastRequestTimeAllMills = requestTimeMills;
                    refreshRecyclerView.setHasMoreData(page < news.getTotal());
                    List<NewsItem> records = news.getResult();
                    if (records != null && !records.isEmpty()) {
                        // Unlike the alternate parser, an empty page 1 leaves the current list in
                        // place, because clearing happens only inside this non-empty branch.
                        if (page == 1) {
                            multiAdap.clear();
                            isSuccess = !isCache;
                            if (isSuccess) {
                                isFirstPageDownloaded = true;
                            }
                            multiAdap.setDxzt(false);

                            NewsItem child = records.get(0);
                            Glide.with(activity).load("" + child.getCoverImgByTypeUrl())
                                    .apply(GlideConfigs.item_pic16x9)
                                    .into(videoimg);
                            // Empty fields leave the header's previous text in place, so old text
                            // can remain.
                            if (!TextUtils.isEmpty(child.getTitle()))
                                titletext.setText(child.getTitle());
                            if (!TextUtils.isEmpty(child.getOrigin()))
                            origintext.setText(child.getOrigin());
                            if (!TextUtils.isEmpty(child.getPublishDate())){
                                timetext.setText(new FormatUtils().timeToHumanity(child.getPublishDate()));
                            }
                            // Removing the first record keeps it from appearing both in the header
                            // and as the first row. A one-record page therefore appends nothing.
                            records.remove(0);
                            multiAdap.clear();
                            multiAdap.notifyDataSetChanged();
                        }

                        int len = multiAdap.addAll(records);
                        multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - len, len);
                        multiAdap.notifyItemChanged(multiAdap.getItemCount() - len - 1);
                        this.curPage = page + 1;
                    }
                }
            }
        } catch (Exception e) {
            refreshRecyclerView.setLoadFailed();
        }

        return isSuccess;
    }

    /**
     * Newest request time applied by parseAndResetDxzt, separate from lastRequestTimeAllMills.
     */
    long lastRequestTimeDxztMills;

    private int mTrTitleDis;
    private int mTrRightMove;
    private Guide mGuide;
    private boolean mIsDxzt;

    /**
     * Removing any pending tick before posting keeps repeated calls from stacking several timers.
     * The first page change comes 5000 ms later.
     */
    private void startBanner() {
        stopBannerFlag = false;
        bannerHadnler.removeCallbacks(runnable);
        bannerHadnler.postDelayed(runnable, 5000);
    }

    /**
     * The flag also stops a tick that is already running from posting the next one.
     */
    private void stopBanner() {
        stopBannerFlag = true;
        bannerHadnler.removeCallbacks(runnable);
    }

    public boolean stopBannerFlag = false;
    private Handler bannerHadnler = new Handler();
    /**
     * Each tick animates to the next pager position and posts itself again after 5000 ms.
     * onPageSelected wraps the ever-growing position back into the data range.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (stopBannerFlag) {
                return;
            }
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            bannerHadnler.postDelayed(runnable, 5000);
        }
    };

    /**
     * The inflated view stays in the field for reuse, but the subscriptions and the banner timer
     * end here. onCreateView registers again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("----", "onDestroyView");
        EventBus.getDefault().unregister(this);
        stopBanner();
    }

    @Override
    public void onPause() {
        super.onPause();


        // Reports stay time for the rows in the adapter's current slide list as now minus the
        // adapter's start timestamp, in seconds. For example, a start of 1000 and now 1045 gives
        // "45" for each item.
        List<NewsItem> newsItemList = multiAdap.getCurSlideList();
        if (newsItemList != null && newsItemList.size() > 0) {
            long stayTimeStamp = System.currentTimeMillis() / 1000;
            long curStayTime = stayTimeStamp - multiAdap.getCurTimeStamp();
            for (NewsItem item : newsItemList) {
                Log.d("zbjxaaa", curStayTime + ":stayTimeStamp");
                Log.d("zbjxaaa", "" + item);
                ShenCeUtils.exposure(item, String.valueOf(curStayTime), "南阳$##$主编精选$##$精选流$##$", item.getRequestId());
            }
        }


        // Set before stopMyYSNYVideo below, so the resulting onVideoPlayPause does not save the
        // record a second time.
        mIsActivityPause = true;
        mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);
        // Resets the global player factory to the default manager. setPlayerConfig picks the
        // manager again on the next play.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        // A hidden tab already paused its video when the tab events made it invisible, so only the
        // exposure report above applies.
        if (!isVisibleToUser) {
            return;
        }
        isPause = true;
        if (curVideoView != null && curVideoView.isIfCurrentIsFullscreen()) {
            curVideoView.setUnFullScreen();
        }
        stopMyYSNYVideo();

        // Visible rows are reported with one of two labels, depending on which list format this
        // screen uses.
        if (mIsDxzt) {
            ExposureUtils.getVisibleViews(internalRecyclerView, 2, "南阳$##$南阳智推$##$推荐流$##$");
        } else {
            ExposureUtils.getVisibleViews(internalRecyclerView, 2, "南阳$##$主编精选$##$精选流$##$");
        }

    }

    //处理关注或取关的回调
    @Subscribe
    public void onGetGzInfo(GzInfoBean bean) {
        // Every row whose origin id equals the event's origin gets setFollowFlag(!bean.isGz()) and
        // is rebound. Any exception is swallowed, leaving the remaining rows unchanged.
        try {
            for (int i = 0; i < multiAdap.getData().size(); i++) {
                if (multiAdap.getData().get(i) != null) {
                    if (!TextUtils.isEmpty(multiAdap.getData().get(i).getArticleOriginId())
                            && multiAdap.getData().get(i).getArticleOriginId().equals(bean.getOrigin())) {
                        multiAdap.getData().get(i).setFollowFlag(!bean.isGz());
                        multiAdap.notifyItemChanged(i);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * isVisibleToUser is always recomputed as isCurTopTab && isCurBottomTab by the two tab-event
     * handlers.
     */
    public boolean isCurTopTab;
    public boolean isCurBottomTab;
    public boolean isVisibleToUser;

    /**
     * Sticky delivery means a login event posted before registration still arrives once register()
     * runs in onCreateView. Both "yes" and "no" trigger refresh; any other value is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void syncLoginState(EventLogin data) {
        if ("yes".equals(data.getIsLogind())) {
            refresh();
        } else if ("no".equals(data.getIsLogind())) {
            refresh();
        }
    }

    @Subscribe
    public void getViewPager(NewsFragViewPagerBean notice) {//顶部tab监听
        // This channel is current only when the event's channel code equals its own. Losing
        // visibility dismisses the guide, cancels the cover fade and pauses the video.
        isCurTopTab = extra.getChannelCode().equals(notice.getChannelCode());
        isVisibleToUser = isCurTopTab && isCurBottomTab;
        if (!isVisibleToUser) {//不可见时，移除指引图
            dismissGuideShadow();
            mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);

            PlayerFactory.setPlayManager(IjkPlayerManager.class);
            stopMyYSNYVideo();
        }
        Log.d("getViewPagera", "isVisibleToUser:" + isVisibleToUser);
    }

    @Subscribe
    public void getViewPager(ViewPagerBean notice) {//底部tab监听
        // Only bottom-tab position 0 counts as this screen's tab. Any other position hides it and
        // stops playback the same way as a top-tab change.
        isCurBottomTab = notice.getPostion() == 0;
        isVisibleToUser = isCurTopTab && isCurBottomTab;
        if (!isVisibleToUser) {//不可见时，移除指引图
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

    @Override
    public void refresh() {
        // The call is posted so it runs after pending layout. The null check covers a refresh
        // before the view exists, for example from a sticky login event.
        if (refreshRecyclerView != null) {
            refreshRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecyclerView.setRefreshing(true);
                }
            });
        }
    }

    private void initScrollListener() {
        // Rows tagged with the adapter's TabHolder start the stay timer when attached. When
        // detached, they report each current slide item's stay time in seconds and reset the timer
        // to 0.
        internalRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view.getTag() instanceof HomeZbjxNewsRecyclerAdapter.TabHolder) {
                    long stayTimeStamp = System.currentTimeMillis() / 1000;
                    multiAdap.setCurTimeStamp(stayTimeStamp);
                }
            }


            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view.getTag() instanceof HomeZbjxNewsRecyclerAdapter.TabHolder) {

                    List<NewsItem> newsItemList = multiAdap.getCurSlideList();
                    if (newsItemList != null && newsItemList.size() > 0) {
                        long stayTimeStamp = System.currentTimeMillis() / 1000;
                        long curStayTime = stayTimeStamp - multiAdap.getCurTimeStamp();
                        for (NewsItem item : newsItemList) {
                            Log.d("zbjxaaa", curStayTime + ":stayTimeStamp");
                            Log.d("zbjxaaa", "" + item);
                            ShenCeUtils.exposure(item, String.valueOf(curStayTime), "南阳$##$主编精选$##$精选流$##$", item.getRequestId());
                        }
                    }
                    multiAdap.setCurTimeStamp(0);
                }
            }
        });
        internalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling a hidden tab neither stops nor deactivates playback.
                if (!isVisibleToUser) {
                    return;
                }
                // A header video or nested-list video that has scrolled fully out of the visible
                // range is stopped. Otherwise AutoPlayTool deactivates its row.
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

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle, a visible header video is tried first. Failing that, a row with a
                // nested list gets autoplay inside that nested list; otherwise the main list is
                // used.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isVisibleToUser) {
                        return;
                    }
                    Log.e("11111111", "" + ((LinearLayoutManager) internalRecyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                    if (getHeaderVideoViewIndex() > 0) {// 获取列表头部视频位置
                        isLastPlayTopView = true;
                        playHeaderVideoView();
                    } else {
                        int additionViewIndex = getAdditionViewIndex();
                        if (additionViewIndex > 0) {// 获取列表加餐视频位置
                            isLastPlayAdditionView = true;
                            int lastTopVideoPosition = additionViewIndex;
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
                            if (linearLayoutManager != null) {
                                View vi = linearLayoutManager.findViewByPosition(lastTopVideoPosition);
                                if (vi != null) {
                                    if (vi.findViewById(R.id.root_addition) != null && vi.findViewById(R.id.recyclerView) != null) {
                                        RecyclerView recyclerView1 = vi.findViewById(R.id.recyclerView);
                                        autoPlayTool.onActiveWhenNoScrolling(recyclerView1);
                                    }
                                }
                            }
                        } else {
                            autoPlayTool.onActiveWhenNoScrolling(internalRecyclerView);
                        }
                    }
                }
            }
        });
    }

    private Handler mCoverAnimHandler = new Handler();
    /**
     * Posted 3000 ms after playVideo. It fades out the cover frame only if the cover is still
     * showing and the player's getCurrentState() returns 1.
     */
    private Runnable mCoverAnimRunnable = new Runnable() {
        @Override
        public void run() {
            if (curVideofram != null && curVideofram.getVisibility() == View.VISIBLE && curVideoView.getCurrentState() == 1) {
                setViewVisibleAnim(curVideofram);
            }
        }
    };


    public boolean isLastPlayTopView;
    public boolean isLastPlayAdditionView;

    /**
     * Returns without playing while the floating player service exists, when the player is null or
     * fullscreen, or when the item or frame is null. It plays only when the cover frame is
     * visible, the article type is "1" or a playable live stream, and a play URL exists.
     */
    public void startPlay(NewsItem newsItem, MyYSNYVideo curVideoView, RelativeLayout curVideofram) {
        if (FloatingVideoService.floatingVideoService != null) {
            return;
        }
        if (curVideoView == null || curVideoView.isIfCurrentIsFullscreen()) {
            return;
        }
        if (newsItem == null || curVideofram == null) {
            return;
        }
        this.curNewsItem = newsItem;
        this.curVideoView = curVideoView;
        this.curVideofram = curVideofram;
        // 视频层，是显示状态
        if (this.curVideofram.getVisibility() == View.VISIBLE && ("1".equals(curNewsItem.getArticleType()) || isCanPlayLiveStream(curNewsItem))) {
            if (this.curNewsItem != null && !TextUtils.isEmpty(this.curNewsItem.getNewVideoPlayUrl())) {
                setPlayerConfig(this.curNewsItem);
                // Marks the next playing callback as the first one for this start.
                isFirstExecutePlay = true;
                playVideo();
                statisticUtils.onViewArticle(this.curNewsItem);
            }
        }
    }

    private void playVideo() {
        // Cancelling first means only the newest play schedules the cover fade.
        mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);
        mCoverAnimHandler.postDelayed(mCoverAnimRunnable, 3000);

        if (getActivity() != null && NetUtils.isFlow(getActivity())) {
            curVideoView.setToast("当前非WIFI环境,请注意流量消耗");
        }
        // The URL goes through VideoUtils.getP2pUrl, with caching off (false) and an empty title.
        // startPlayLogic then begins loading.
        curVideoView.setUp(VideoUtils.getP2pUrl(curNewsItem.getNewVideoPlayUrl()), false, "");
        curVideoView.startPlayLogic();
        curVideoView.onVideoResume(false);
    }

    /**
     * Chooses the player engine by URL: one ending in "mp4" (for example ".../a.mp4") uses the Exo
     * manager, and anything else (for example ".m3u8") uses the Ijk manager. It also builds the
     * cover thumbnail and wires fullscreen, lock, replay, analytics and fullscreen-button handlers
     * onto curVideoView.
     */
    private void setPlayerConfig(NewsItem newsItem) {
        if (!TextUtils.isEmpty(newsItem.getNewVideoPlayUrl()) && newsItem.getNewVideoPlayUrl().endsWith("mp4")) {
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        } else {
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
        }

        // Created once, with the player bound at that time, and reused for every later video.
        if (mOrientationUtils == null) {
            mOrientationUtils = new OrientationUtils(activity, curVideoView);
        }
        mOrientationUtils.setIsPause(true);
        mOrientationUtils.setEnable(false);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        String coverImg;
        String defaultCoverImg = newsItem.getDefaultCoverImg();
        // Live-video style items use the typed cover URL. All others use the default cover.
        if ("TYPE_ONE_VIDEO_LIVE_VIDEO".equals(newsItem.getArticleRealStyle())) {
            coverImg = (newsItem.getCoverImgByTypeUrl());
        } else {
            coverImg = (defaultCoverImg);
        }
        //封面图
        Glide.with(activity).asDrawable().load(coverImg)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(400, 225)
                .into(imageView);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption
                .setShowFullAnimation(false)
                .setAutoFullWithSize(true)
                .setNeedShowWifiTip(false)
                .setRotateViewAuto(false)
                .setIsTouchWiget(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setThumbImageView(imageView)//封面图
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Fullscreen turns sound on, shows the back button, hides the audio button and
                    // widgets, and refreshes the progress and time controls. objects[1] is the
                    // player instance the library passes back.
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        setMyVideoJy(false);
                        if (refreshRecyclerView != null)
                            refreshRecyclerView.onRefreshComplete();
                        MyYSNYVideo vsPlayer = ((MyYSNYVideo) objects[1]);
                        vsPlayer.setIsBackButtonVisible(true);
                        vsPlayer.mBottomAudio.setVisibility(View.GONE);
                        vsPlayer.hideAllWidget(true);
                        setButtonShow(newsItem);
                    }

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

                        MyYSNYVideo vsPlayer = ((MyYSNYVideo) objects[1]);
                        if (vsPlayer.isIfCurrentIsFullscreen()) {
                            vsPlayer.setIsBackButtonVisible(true);
                        } else {
                            vsPlayer.setIsBackButtonVisible(false);
                        }
                        vsPlayer.mBottomAudio.setVisibility(View.GONE);

                        setButtonShow(newsItem);

                        // Exact seeking is set only when the underlying manager is the Exo one.
                        // Errors here are ignored so they cannot stop playback.
                        try {
                            if (vsPlayer.getGSYVideoManager() != null && vsPlayer.getGSYVideoManager().getPlayer() != null && vsPlayer.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
                                Exo2PlayerManager player = (Exo2PlayerManager) vsPlayer.getGSYVideoManager().getPlayer();
                                if (player != null) {
                                    player.setSeekParameter(SeekParameters.EXACT);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        setMyVideoJy(true);

                        if (mOrientationUtils != null) {
                            mOrientationUtils.backToProtVideo();
                        }

                        if (refreshRecyclerView != null)
                            refreshRecyclerView.onRefreshComplete();

                        MyYSNYVideo vsPlayer = ((MyYSNYVideo) objects[1]);
                        vsPlayer.onVideoResume(false);
                        vsPlayer.setIsBackButtonVisible(false);
                        vsPlayer.mBottomAudio.setVisibility(View.GONE);
                        setButtonShow(newsItem);
                    }
                }).setLockClickListener(new LockClickListener() {
            // Locking the screen disables orientation following, and unlocking enables it again.
            @Override
            public void onClick(View view, boolean lock) {
                if (mOrientationUtils != null) {
                    mOrientationUtils.setEnable(!lock);
                }
            }
        }).build(curVideoView);

        // This listener is set on the global video manager and replaced on every setPlayerConfig
        // call. It applies mute by fullscreen state and gives the Exo media player a default track
        // selector and load control.
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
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

        //重新播放
        curVideoView.setOnRePlayVideoListener(new MyYSNYVideo.OnRePlayVideoListener() {
            // Replay opens the detail screen instead of restarting the inline video.
            @Override
            public void onRePlay() {
                jumpIntoDetail(newsItem);
            }
        });


        //统计视频播放页面
        curVideoView.setOnVideoPlayListener(new MyYSNYVideo.OnVideoPlayListener() {
            @Override
            public void onVideoPlayNormal() {
            }

            // Each analytics call picks one of two labels by whether getRequestId() is a string,
            // and passes the request id only in that case. The auto-play flag is sent as "1" or
            // "0".
            @Override
            public void onVideoPlayPrepareing() {
                Log.i("vdmd_zbjx", "onVideoPlayPrepareing");
                setButtonShow(newsItem);
                ShenCeUtils.autoPlay(curNewsItem, MyStringUtils.isString(newsItem.getRequestId()) ? "南阳$##$南阳智推$##$推荐流$##$" : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(newsItem.getRequestId()) ? newsItem.getRequestId() : "", (curVideoView.mIsCurAutoPlay ? "1" : "0"));

            }

            // isLastPlaySuccess is set only once real playback starts. stopPlay and
            // stopMyYSNYVideo rely on it to report and save the watch record.
            @Override
            public void onVideoPlayPlaying() {
                setButtonShow(newsItem);
                boolean first = isFirstExecutePlay;
                isLastPlaySuccess = true;
                isFirstExecutePlay = false;
            }

            @Override
            public void onVideoPlayPause() {
                Log.i("vdmd_zbjx", "onVideoPlayPause");
                // When onPause caused the pause, stopMyYSNYVideo has already saved the record, so
                // it is saved here only for other pauses.
                if (!mIsActivityPause) {
                    VideoUtils.saveVideoRecord(getActivity(), curNewsItem);
                }

                ShenCeUtils.videoOver(curNewsItem, String.valueOf(GSYVideoManager.instance().getStayTime()), MyStringUtils.isString(curNewsItem.getRequestId()) ? "南阳$##$南阳智推$##$推荐流$##$" : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            }

            @Override
            public void onVideoPlayError() {
                if (curVideofram != null) {
                    stopMyYSNYVideo();
                }
            }

            @Override
            public void onVideoPlayComplete() {
                Log.i("vdmd_zbjx", "onVideoPlayComplete");
                ShenCeUtils.videoOver(curNewsItem, String.valueOf(GSYVideoManager.instance().getStayTime()), MyStringUtils.isString(curNewsItem.getRequestId()) ? "南阳$##$南阳智推$##$推荐流$##$" : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            }

            @Override
            public void onVideoPlayBufferStart() {
            }
        });

        //统计手动播放
        curVideoView.setOnManualListener(new GSYVideoView.OnManualListener() {
            @Override
            public void onManualPlay() {
                Log.i("vdmd_zbjx", "onManualPlay");
                ShenCeUtils.manualPlay(curNewsItem, MyStringUtils.isString(curNewsItem.getRequestId()) ? "南阳$##$南阳智推$##$推荐流$##$" : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            }
        });


        curVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                mOrientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                curVideoView.startWindowFullscreen(getActivity(), true, true);
            }
        });

        //循环播放
        curVideoView.setIsRepeatPlay(true);
        curVideoView.setIsShowGif(false);
        curVideoView.setIsBackButtonVisible(false);
        curVideoView.setIsInterceptTouchEvent(false);
    }


    /**
     * liveState.liveState == 1 marks the item as live: in fullscreen this hides the progress bar
     * and times, and both paths set the global live flag. Inline players always hide the top bar,
     * start button, progress and times, whether live or not.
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

    public boolean isPause;
    public boolean isFirstExecutePlay;
    protected OrientationUtils mOrientationUtils;

    /**
     * true mutes the current player and false restores volume. It does nothing when no player is
     * bound.
     */
    private void setMyVideoJy(boolean flag) {
        if (curVideoView != null) {
            if (flag) {
                curVideoView.setSilence();
            } else {
                curVideoView.setVolume();
            }
        }
    }

    /**
     * Does nothing while fullscreen. Otherwise it reports video-over with the manager's stay time
     * and saves the record, but only if playback really started. Then it releases every video and
     * shows the cover again.
     */
    public void stopPlay() {
        if (curVideoView == null || curVideoView.isIfCurrentIsFullscreen()) {
            return;
        }
        if (isLastPlaySuccess && curNewsItem != null) {
            ShenCeUtils.videoOver(curNewsItem, String.valueOf(GSYVideoManager.instance().getStayTime()), MyStringUtils.isString(curNewsItem.getRequestId()) ? "南阳$##$南阳智推$##$推荐流$##$" : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            VideoUtils.saveVideoRecord(getActivity(), curNewsItem);
        }
        // Releasing is global, so any other active player stops as well.
        GSYVideoManager.releaseAllVideos();
        if (curVideofram != null) {
            curVideofram.setVisibility(View.VISIBLE);
        }
        isLastPlaySuccess = false;
    }

    /**
     * Pauses instead of releasing, so the player can resume. The record is saved and the flag
     * cleared before the floating-service check, so that part still runs when the inline player is
     * left untouched.
     */
    private void stopMyYSNYVideo() {
        // 统计真正播放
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
     * Only article type "3" can qualify. A missing start or end means playable, a future start
     * means not, and a live that has not yet ended means playable. After the end, it needs a
     * non-empty back URL on the first stream. For example, a 10:00–11:00 live is playable at
     * 10:30, and at 11:30 only with that back URL.
     */
    private boolean isCanPlayLiveStream(NewsItem bean) {
        if ("3".equals(bean.getArticleType())) {
            Date begin = new FormatUtils().longToDate(bean.getLiveBeginTime());
            Date end = new FormatUtils().longToDate(bean.getLiveEndTime());
            if (begin == null || end == null) {
                return true;
            }
            if (begin.getTime() > System.currentTimeMillis()) {
                return false;
            }
            if (end.getTime() > System.currentTimeMillis()) {
                return true;
            }
            return bean.getStreams() != null && bean.getStreams().size() > 0 && bean.getStreams().get(0) != null && !TextUtils.isEmpty(bean.getStreams().get(0).getBackUrl());
        }
        return false;
    }

    public boolean isLastPlaySuccess;

    /**
     * Fades the view from opaque to transparent in 300 ms, and the view is not clickable during
     * the fade. At the end it becomes GONE unless the activity paused meanwhile. AlphaAnimation
     * does not keep its end state by default, so a view left visible shows at full opacity again.
     */
    private void setViewVisibleAnim(final View view) {
        if (mIsActivityPause) {
            return;
        }
        if (view.getVisibility() == View.VISIBLE) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(300);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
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
    }

    /**
     * Cover layer over the current player. VISIBLE means the cover is showing, and startPlay only
     * plays while it is.
     */
    private RelativeLayout curVideofram;

    /**
     * Returns the first visible adapter position whose row holds a video_view tagged in videosTag,
     * or -1 when none is found.
     */
    private int getHeaderVideoViewIndex() {
        int result = -1;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int endPosition = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstPosition; i <= endPosition; i++) {
                View v = linearLayoutManager.findViewByPosition(i);
                if (v != null) {
                    if (v.findViewById(R.id.video_view) == null) {
                        continue;
                    }
                    MyYSNYVideo video = v.findViewById(R.id.video_view);
                    if (videosTag.contains(video.getTag())) {
                        return i;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Among visible header videos at least 60% shown, picks the one whose centre is nearest the
     * target line from getDistanceFromCenter. The LinkedHashMap keeps position order and the
     * comparison is strict, so a tie goes to the earlier row. A different current video is stopped
     * before the chosen one starts.
     */
    private void playHeaderVideoView() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int endPosition = linearLayoutManager.findLastVisibleItemPosition();
            // 使用map存储需要播放的视频
            Map<Integer, View> removeMap = new LinkedHashMap<>();
            for (int i = firstPosition; i <= endPosition; i++) {
                View v = linearLayoutManager.findViewByPosition(i);
                if (v != null) {
                    if (v.findViewById(R.id.video_view) == null) {
                        continue;
                    }
                    MyYSNYVideo video = v.findViewById(R.id.video_view);
                    if (videosTag.contains(video.getTag())) {
                        boolean visible = getVisible(video, 60);
                        if (visible) {
                            removeMap.put(i, v);
                        }
                    }
                }
            }

            View resultView = null;
            MyYSNYVideo needPlayVideo = null;
            int distanceFromCenterDP = Integer.MAX_VALUE;

            for (Map.Entry<Integer, View> integerViewEntry : removeMap.entrySet()) {
                MyYSNYVideo video = integerViewEntry.getValue().findViewById(R.id.video_view);
                int distanceFromCenter = getDistanceFromCenter(video);
                if (distanceFromCenter < distanceFromCenterDP) {
                    needPlayVideo = video;
                    distanceFromCenterDP = distanceFromCenter;
                    resultView = integerViewEntry.getValue();
                }
            }

            // 停止上一个 当前正在播放的 视频
            if (curVideoView != null && !TextUtils.isEmpty(curVideoView.getTag())) {
                if (needPlayVideo != null && !curVideoView.getTag().equals(needPlayVideo.getTag())) {
                    // 停止当前播放的视频
                    stopPlay();
                }
            }

            // 播放指定视频
            if (needPlayVideo != null) {
                RelativeLayout videoFram = resultView.findViewById(R.id.videofram);
                if (videoFram != null) {
                    String newsId = needPlayVideo.getTag();
                    if (!TextUtils.isEmpty(newsId)) {
                        // The tag doubles as the key into topNewsItems. A missing entry gives
                        // null, which startPlay rejects.
                        NewsItem item = topNewsItems.get(newsId);
                        startPlay(item, needPlayVideo, videoFram);
                    }
                }
            }
        }
    }

    /**
     * The target line sits at screenHeight / 2.3, not mid-screen. For example, on a 2300 px screen
     * the target is 1000, and a 300 px video at y = 800 has its centre at 950, giving a distance
     * of 50.
     */
    private int getDistanceFromCenter(View v) {
        int screenHeight = ScreenUtils.heightPixels;
        int mustVisibleRange = (int) (screenHeight / (2.3d));
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        return Math.abs(loc[1] + (v.getHeight() / 2) - mustVisibleRange);
    }

    /**
     * Returns the first visible position whose row has both root_addition and a nested
     * recyclerView, or -1.
     */
    private int getAdditionViewIndex() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int endPosition = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstPosition; i <= endPosition; i++) {
                View v = linearLayoutManager.findViewByPosition(i);
                if (v != null) {
                    if (v.findViewById(R.id.root_addition) == null || v.findViewById(R.id.recyclerView) == null) {
                        continue;
                    }
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The view must be partly on screen, VISIBLE, and at least percent visible by height.
     */
    private boolean getVisible(View v, int percent) {
        Rect rect = new Rect();
        return v.getLocalVisibleRect(rect) && v.getVisibility() == View.VISIBLE && getVisiblePercent(v) >= percent;
    }

    /**
     * Integer percentage of the measured height that is on screen. For example, 150 px visible of
     * 400 gives 15000 / 400 = 37. It returns -1 when the view is off screen or not yet measured.
     */
    private int getVisiblePercent(View v) {
        Rect rect = new Rect();
        if (v.getLocalVisibleRect(rect) && v.getMeasuredHeight() > 0) {
            int vissibleHeigh = rect.height();
            int measuredHeight = v.getMeasuredHeight();
            return vissibleHeigh * 100 / measuredHeight;
        } else {
            return -1;
        }
    }

    private void runJump(List<NewsItem> articleList) {
        try {
            NewsItem item = articleList.get(0);
            if (IntentUtil.openSmallRoutine(getActivity(), item)) return;
            if ("-1".equals(item.getArticleShowStyle())) {
                Intent intent1 = new Intent(getActivity(), PublicOriginsActivity.class);
                getActivity().startActivity(intent1);
            } else if ("-2".equals(item.getArticleShowStyle())) {
                Intent intent2 = new Intent(getActivity(), PublicRegionOriginsActivity.class);
                getActivity().startActivity(intent2);
            } else if ("100".equals(item.getArticleShowStyle())) {//广告位置部分
                AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean162, getActivity());
            } else {
                doShenCeManualPlay(item);//神策手动播放
                jumpIntoDetail(item);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Applies the margins only when the view's layout params support margins; otherwise the call
     * does nothing.
     */
    public void margin(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }


    /**
     * Reports a manual play only for items with a play URL that are type "1" or a playable live
     * stream. The label and request id are chosen by whether getRequestId() is a string.
     */
    public void doShenCeManualPlay(NewsItem newsItem) {
        if (newsItem == null || TextUtils.isEmpty(newsItem.getNewVideoPlayUrl())) {
            return;
        }
        if (!"1".equals(newsItem.getArticleType()) && !isCanPlayLiveStream(newsItem)) {
            return;
        }

        if (MyStringUtils.isString(newsItem.getRequestId())) {
            ShenCeUtils.manualPlay(newsItem, "南阳$##$南阳智推$##$推荐流$##$", newsItem.getRequestId());
        } else {
            ShenCeUtils.manualPlay(newsItem, "南阳$##$主编精选$##$精选流$##$", "");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarts the stay timer that onPause and row detach measure against.
        long stayTimeStamp = System.currentTimeMillis() / 1000;
        multiAdap.setCurTimeStamp(stayTimeStamp);

        mIsActivityPause = false;
        ExposureUtils.resetTime();

        // Rebinds every on-screen row that contains a follow layout, so follow states changed
        // elsewhere show on return. Positions come from the adapter data size.
        if (view != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
            for (int i = 0; i < multiAdap.getData().size(); i++) {
                View v = layoutManager.findViewByPosition(i);
                if (v != null) {
                    GzLayout gzLayout = v.findViewById(R.id.gzlayout);
                    if (gzLayout != null) {
                        multiAdap.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Callers run this only once the tab is hidden, so the guide, when present, is dismissed. The
     * activity's guide flag is always cleared and its ad dialog requested, which needs activity to
     * be non-null.
     */
    private void dismissGuideShadow() {
        if (mGuide != null) {
            if (!isCurTopTab || !isCurBottomTab) {
                mGuide.dismiss();
            }
        }
        activity.mIsGuideViewShowing = false;
        activity.showAdvertDialogFragment();// 显示广告
    }

    /**
     * The tracking label is chosen from the saved preference read now, not from mIsDxzt. The item
     * then opens its own detail screen and is returned unchanged.
     */
    public NewsItem jumpIntoDetail(final NewsItem item) {
        if (SharePreferenceU.readIsDxzt()) {
            item.setSpm("南阳$##$南阳智推$##$推荐流$##$详情页");
        } else {
            item.setSpm("南阳$##$主编精选$##$精选流$##$详情页");
        }
        item.jumpIntoDetail(getActivity());
        return item;
    }
}
