/*
 * Builds a home feed screen that combines a banner carousel, a tab strip of child channel pages
 * and inline autoplay video, all inside one pull-to-refresh RecyclerView. Loading runs as a chain:
 * getTab fetches this channel's children, picks out the "recommend" and "articleList" entries, and
 * then getData requests the banner list while getChildTab builds one ZbjxChildFragment per
 * sub-channel. Visibility comes from two EventBus tab events; when the screen stops being visible,
 * playback pauses, the cover fade is cancelled and the player factory goes back to the Ijk
 * manager. Scroll callbacks choose what plays: first a tagged header video nearest a fixed screen
 * anchor, then a nested list, then AutoPlayTool on the main list. Exposure and play events are
 * reported through ShenCeUtils, with stay times counted in whole seconds.
 */
package cn.lornelor.international.m_news.home;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.Constant;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MyViewPagerAdapter;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.NewsFragViewPagerBean;
import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.m_common.StatisticUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.hdw.adapter.BannerAdapter;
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
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.binioter.guideview.Guide;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.material.tabs.TabLayout;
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
 * Lifecycle order matters here: onCreate must find a serializable "EXTRA" channel value in the
 * arguments, and onCreateView inflates the layout once and hands back that same view on later
 * calls. onResume and onPause then bracket the exposure stay-time window and video playback, and
 * onDestroyView undoes the EventBus registration and the banner loop.
 */
public class ZbjxFragment extends NewsChildFragBase {

    public String[] mPermissions = {PermissionUtil.getReadImagesPermission(), PermissionUtil.getReadVideoPermission(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO", "android.permission.CAMERA"};

    private View view;
    private BannerAdapter bannerAdapter;
    private TextView bannerDescripText;
    private TextView timetext;
    private TextView commentNum;
    ViewPager viewPager;
    private LinearLayout dotslinner;
    private RelativeLayout root;
    private View header_banner;
    private View header_tab;
    private View header_top;
    private View tjAdView;
    private RelativeLayout topVideofram;
    private RoundAngleImageView videoimg;
    private MyYSListVideoView zblinTopVideoView;
    private ArrayList<NewsItem> newsItemsTT;
    /**
     * Next page number for pull-up loading. A pull-down refresh resets it to 1, and the list
     * parsers set it to the loaded page plus one when content arrives, so it only moves forward
     * after a successful load.
     */
    private int curPage = 1;
    private int dotBg;
    private int undotBg;
    /**
     * Dot index, counted within the data list, that currently shows the wide "selected" style, so
     * onPageSelected can shrink it back before it widens the new one. Each banner rebuild resets
     * it to 0, because the first dot starts out selected.
     */
    private int preBannerPos = 0;
    /**
     * Banner items shown in the carousel, without the first item of the server response.
     * onPageSelected indexes this list with the same wrapped position it uses on the adapter's
     * list, so both lists must stay the same length.
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();
    private RefreshRecylerView refreshRecyclerView;
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private HomeZbjxNewsRecyclerAdapter multiAdap;
    protected LayoutInflater inflater;
    private SAASNetworkService cmsService;
    Channel.ResultBean.ValueBean extra;
    private HomeActivity activity;
    private LoadingDialog mLoadingDialog;
    private Guide mGuide;
    private TextView origintext;
    private TextView titletext;

    protected StatisticUtils statisticUtils = new StatisticUtils();
    public boolean stopBannerFlag = false;
    /**
     * True only when this channel is the selected top tab and the bottom tab at position 0 is
     * showing. Both getViewPager handlers recompute it. Scroll autoplay, rotation handling and the
     * pause path in onPause all check it before they touch a video.
     */
    public boolean isVisibleToUser;
    boolean isFirstPageDownloaded = false;
    public boolean mIsJumpIntoDetail;

    /**
     * Uptime stamps of the last request whose response was applied, one for each response kind. A
     * response is accepted only if its request started later than the stored stamp. For example,
     * request A starts at 1000 and B at 1200; if B's reply lands first it stores 1200, and A's
     * later reply is then dropped because 1000 is not newer than 1200.
     */
    long lastRequestTimeAllMills;
    long lastRequestTimeDxztMills;
    long lastViewPagerRequestTimeMills;

    private int mTrTitleDis;

    protected OrientationUtils mOrientationUtils;
    private NewsItem curNewsItem;
    private RelativeLayout rl_zbjx_container1;
    private RelativeLayout rl_zbjx_container2;
    /**
     * Read once from SharePreferenceU while the banner header is built. In onPause it chooses
     * which channel label the visible-view exposure report is sent under.
     */
    private boolean mIsDxzt;

    private AutoPlayTool autoPlayTool = new AutoPlayTool(60, 1);
    private List<String> videosTag = new ArrayList<>();
    /**
     * Links a header video's tag to the news item it should play. getHeaderVideoViewIndex and
     * playHeaderVideoView treat a video view as a header candidate only when its tag is in
     * videosTag, and then look up its item here by that same tag.
     */
    private Map<String,NewsItem> topNewsItems = new HashMap<>();

    /**
     * Carries the delayed cover-fade runnable. Every path that stops or hides playback removes
     * pending callbacks here, so a fade can't fire on a frame that belongs to a video that is no
     * longer playing.
     */
    private Handler mCoverAnimHandler = new Handler();

    private int mTrRightMove;
    /**
     * Set when the player reports that it is playing, and cleared on stop or pause. While it is
     * set, stopping also saves a watch record, and in stopPlay it also sends a finished-video
     * event.
     */
    public boolean isLastPlaySuccess;
    private ViewPager vp;
    private TabLayout tabLayout;
    private MyViewPagerAdapter adapter;
    private ArrayList<Fragment> fragments;
    private List<Channel.ResultBean> datalist = new ArrayList<>();
    private Channel.ResultBean artData;
    private Channel.ResultBean dataTop;

    private void startAlpha(View view, float from, float to) {
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        mAnimator.setDuration(1500);
        mAnimator.start();
    }

    /**
     * Passes rotation changes to the current video only while the screen is visible and a video
     * and its OrientationUtils both exist. Without this the full-screen player would not follow
     * the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isVisibleToUser) {
            if (curVideoView != null && mOrientationUtils != null) {
                curVideoView.onConfigurationChanged(getActivity(), newConfig, mOrientationUtils, true, true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null and hold a Channel.ResultBean.ValueBean under "EXTRA".
        // Its channel id and channel code drive every request and the top-tab visibility check.
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable(
                "EXTRA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The cast is guarded because the host may not be a HomeActivity. In that case
            // activity stays null, and setPlayerConfig and dismissGuideShadow depend on it.
            activity = (HomeActivity) getActivity();
        } catch (Exception e) {

        }
        // The inflated view is kept across view re-creation. A View can have only one parent, so
        // the cached one is detached from its old parent before it is returned again. In that case
        // everything in the else branch, including adapters and headers, is skipped.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            cmsService= SAASRetrofitFactory.createCmsApi();
            view = inflater.inflate(R.layout.fragment_zbjx, null);
            refreshRecyclerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
            RelativeLayout rlContent = view.findViewById(R.id.rl_content);
            UIUtils.setViewGray(rlContent);
            //刷新模式
            refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
            // Pull-down starts the whole chain again from page 1 through getTab, while pull-up
            // only asks getData for curPage. getData sends the banner request only when that page
            // is 1.
            refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    curPage = 1;
                    getTab();
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    getData(curPage);
                }
            });
            this.inflater = inflater;
            internalRecyclerView = refreshRecyclerView.getRefreshableView();

            // Order matters: the scroll and attach listeners and both header views use
            // internalRecyclerView, and the adapter is created after the headers are added. So the
            // banner header comes first in the list and the tab header second.
            initScrollListener();

            initHeaderBannerView();

            initHeaderTabView();
            multiAdap = new HomeZbjxNewsRecyclerAdapter(getActivity(), this, internalRecyclerView,true);
            refreshRecyclerView.setAdapter(multiAdap);
        }
        // Runs on every view creation, even when the cached view is reused. So EventBus
        // registration is checked before registering, and the first page is loaded again each
        // time.
        isCurBottomTab = true;
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        //处理状态栏
        view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
        loadFirstPage(inflater);
        return view;
    }

    /**
     * Builds the banner header: a 16:9 card, a ViewPager slowed down by ViewpagerScroller, a title
     * label and a row of indicator dots. It adds the header to the list at once;
     * parseAndSetViewPager may later remove it or add it again.
     */
    private void initHeaderBannerView() {
        header_banner = inflater.inflate(R.layout.header_zbjx_banner, internalRecyclerView, false);
        View cardview = header_banner.findViewById(R.id.card);
        int w = ScreenUtils.widthPixels;
        // Height is width divided by 16/9. On a 1080 px wide screen that is 1080 / 1.7778 = 607.5,
        // which Math.round turns into 608 px.
        int h = Math.round(w / ((float) 16 / 9));
        ViewGroup.LayoutParams layoutParams = cardview.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        cardview.setLayoutParams(layoutParams);
        viewPager = (ViewPager) header_banner.findViewById(R.id.pager);
        bannerDescripText = (TextView) header_banner.findViewById(R.id.text_slider);
        dotslinner = (LinearLayout) header_banner.findViewById(R.id.dotslinner);
        ViewpagerScroller scroller = new ViewpagerScroller(getActivity());
        header_banner.setFocusableInTouchMode(false);
        header_banner.requestFocus();
        // A page slide takes 2000 ms here, and the auto-advance runnable moves every 3000 ms, so
        // every page rests for only about one second between slides.
        scroller.setScrollDuration(2000);
        scroller.initViewPagerScroll(viewPager);
        bannerAdapter = new BannerAdapter(getActivity(), this);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int n) {
                // The pager position is wrapped by the data size, so any page index maps onto a
                // data item. For example, with 8 banners, page 10 gives 10 % 8 = 2. An empty list
                // returns early, so the modulo never divides by zero.
                int size = bannerAdapter.datasList.size();
                if (size == 0) return;
                final int pos = n % size;
                ImageView ivSelected = (ImageView) dotslinner.getChildAt(pos);
                ImageView Unselected = (ImageView) dotslinner.getChildAt(preBannerPos);
                // Only up to 6 dots are created, so getChildAt returns null for positions 6 and
                // up. The null checks leave the dots unchanged for those pages. The selected dot
                // is widened to 16x3 dp and the previous one shrunk back to 8x3 dp.
                if (ivSelected != null) {
                    ivSelected.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams layoutParams = ivSelected.getLayoutParams();
                    layoutParams.width = cn.lornelor.international.pysh.UIUtils.dp2px(16);
                    layoutParams.height = cn.lornelor.international.pysh.UIUtils.dp2px(3);
                    ivSelected.setLayoutParams(layoutParams);
                }
                if (Unselected != null) {
                    Unselected.setBackgroundResource(undotBg);
                    ViewGroup.LayoutParams layoutParams = Unselected.getLayoutParams();
                    layoutParams.width = cn.lornelor.international.pysh.UIUtils.dp2px(8);
                    layoutParams.height = cn.lornelor.international.pysh.UIUtils.dp2px(3);
                    Unselected.setLayoutParams(layoutParams);
                }
                preBannerPos = pos;
                //轮播图背景透明渐变颜色
                try {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    // The cover color of the selected banner is broadcast as a
                    // ChangeTitleColorEvent with 2 as its second argument. Any failure to read or
                    // parse the color, such as a bad color string in Color.parseColor, is caught
                    // here so page switching goes on.
                    String coverImageColor = MyStringUtils.getCoverImageColor(banners.get(pos).getCoverImagesList());
                    EventBus.getDefault().post(new ChangeTitleColorEvent(coverImageColor,2));
                    int[] colors = {Color.parseColor(coverImageColor), Color.parseColor(MyStringUtils.getToumingColor(coverImageColor))};//渐变颜色数组
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    gradientDrawable.setColors(colors);
                } catch (Exception e) {

                }

                //是否显示轮播图标题
                if (TextUtils.isEmpty(bannerAdapter.datasList.get(pos).getExtField("是否显示标题")) || "true".equals(bannerAdapter.datasList.get(pos).getExtField("是否显示标题"))) {
                    bannerDescripText.setVisibility(View.VISIBLE);
                } else {
                    bannerDescripText.setVisibility(View.GONE);
                }
                // The title text is set even when the label is hidden. Visibility follows the
                // item's title ext field: the label shows when that field is empty or exactly
                // "true", and is hidden for any other value.
                bannerDescripText.setText(bannerAdapter.datasList.get(pos).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        rl_zbjx_container1 = header_banner.findViewById(R.id.rl_zbjx_container1);
        rl_zbjx_container2 = header_banner.findViewById(R.id.rl_zbjx_container2);

        // 广电直通判断
        mIsDxzt = SharePreferenceU.readIsDxzt();

        // The banner header goes in first, so it sits above the tab header. parseAndSetViewPager
        // removes it when fewer than two banner items come back.
        internalRecyclerView.addHeaderView(header_banner);
    }

    /**
     * Builds the second list header, a TabLayout above a ViewPager of child fragments. The tabs
     * and pages start out empty and are filled later by initTab.
     */
    private void initHeaderTabView() {
        header_tab = inflater.inflate(R.layout.frag_newsyshn, internalRecyclerView, false);
        tabLayout = header_tab.findViewById(R.id.tablayout);
        vp = header_tab.findViewById(R.id.vp);
        initVp();
        initView();
        internalRecyclerView.addHeaderView(header_tab);
    }

    /**
     * The fragment list is shared with MyViewPagerAdapter, so initTab fills it by changing it in
     * place and then calling notifyDataSetChanged, and never swaps in a new list.
     */
    private void initVp() {
        fragments = new ArrayList<>();
        adapter = new MyViewPagerAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Swiping the pager selects the matching tab. The tab listener in turn calls
            // setCurrentItem with the page that is already current, so the two listeners don't
            // loop.
            @Override
            public void onPageSelected(int position) {
                // 联动
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // A selected tab gets white bold text on the rounded blue background, moves the pager
            // to its page and logs a module click named after the tab text. Each tab view must
            // have a custom view that contains R.id.text, as initTab provides.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTv = (TextView) tab.getCustomView().findViewById(R.id.text);
                tabTv.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
                tabTv.setTextColor(getResources().getColor(R.color.white));
                tabTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_6_blue));
                tabTv.getPaint().setFakeBoldText(true);
                vp.setCurrentItem(tab.getPosition());
                ShenCeUtils.baseModuleClick("yshn", "up_" + tabTv.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTv = (TextView) tab.getCustomView().findViewById(R.id.text);
                tabTv.setBackground(null);
                tabTv.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
                tabTv.setTextColor(getResources().getColor(R.color.black_26));
                tabTv.getPaint().setFakeBoldText(false);
                // This second setTextSize overrides the normal-14 size set a few lines above, so
                // unselected tabs end up at the unselected channel-title size.
                tabTv.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
            }

            // Selecting the current tab again only applies the selected size and bold text and
            // keeps the pager on that page. The background and color set by onTabSelected stay as
            // they were.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TextView tabTv = (TextView) tab.getCustomView().findViewById(R.id.text);
              tabTv.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
                tabTv.getPaint().setFakeBoldText(true);
                vp.setCurrentItem(tab.getPosition());

            }
        });
    }

    public void loadFirstPage(LayoutInflater inflater) {
        // Cleared so the list parsers can mark the first page as freshly downloaded once page 1
        // content arrives.
        isFirstPageDownloaded = false;

        getTab();
    }

    /**
     * Fetches the child channels of this fragment's channel. From the result it keeps the
     * "articleList" entry as artData, the source of the tab pages, and the "recommend" entry as
     * dataTop, the source of the banners, and then calls getData(1). An error or an empty reply
     * only ends the refresh animation.
     */
    public void getTab() {
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl+"api/childChannel2/"+extra.getChannelId())
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("获取tab", "66"+e.toString());
                        refreshRecyclerView.onRefreshComplete();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("获取tab", "66"+response);
                        try {
                            Channel obj = GSON.toObject(response, Channel.class);
                            if (obj == null || obj.getData() == null) {
                                refreshRecyclerView.onRefreshComplete();
                                return;
                            }
                               // The list is rebuilt from each response. artData and dataTop are
                               // only set, never cleared, so one that is missing from a new
                               // response keeps its value from an earlier load.
                               datalist.clear();
                            datalist.addAll(obj.getData());
                            //区分出 articleList 与 recommend
                            for (int i = 0; i < datalist.size(); i++) {
                                // getChannelCode() is called on each entry, so every child channel
                                // in the response needs a non-null code. A null code throws, and
                                // the catch below ends this response's handling before getData
                                // runs.
                                if(datalist.get(i).getChannelCode().equals("articleList")){
                                    artData = datalist.get(i);
                                }else if(datalist.get(i).getChannelCode().equals("recommend")){
                                    dataTop = datalist.get(i);
                                }
                            }

                            getData(1);
                        } catch (Exception e) {

                        }
                    }
                });
    }
    /**
     * Fetches the children of the article-list channel and turns them into tabs. Both the empty
     * and the success paths end the pull-to-refresh animation, and that is how a refresh started
     * by getData finishes.
     */
    public void getChildTab(String code) {
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/childChannel2/"+code)
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("获取tabChild", "66"+e.toString());
                        refreshRecyclerView.onRefreshComplete();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("获取tabChild", "66"+response);
                        Channel obj = GSON.toObject(response, Channel.class);
                        if (obj == null || obj.getData() == null) {
                            refreshRecyclerView.onRefreshComplete();
                            return;
                        }
                        initTab(obj.getData());
                        refreshRecyclerView.onRefreshComplete();
                    }
                });
    }
    private void initTab(List<Channel.ResultBean> s) {
        // An empty or null list leaves the old tabs and fragments in place. The adapter is still
        // notified and page 0 is still selected.
        if (s!=null && s.size()>0){
            tabLayout.removeAllTabs();
            fragments.clear();
            for (Channel.ResultBean info : s) {
                TabLayout.Tab tab1 = tabLayout.newTab();
                TextView view = (TextView) inflater.inflate(R.layout.tab_text, tabLayout, false);
                view.setPadding(UIUtils.dp2px(getContext(), 12), 0, UIUtils.dp2px(getContext(), 12), 0);
                view.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
                tab1.setCustomView(view);
                view.setSelected(false);
                view.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
                view.setText(info.getChannelName());
                tabLayout.addTab(tab1);
                Bundle bundle = new Bundle();
                // Each tab's child fragment gets its channel under the same "EXTRA" key this
                // fragment reads in onCreate.
                bundle.putSerializable("EXTRA", info);
                ZbjxChildFragment fragment1 = new ZbjxChildFragment();
                fragment1.setArguments(bundle);
                Log.e("进行的可以","666");
                fragments.add(fragment1);
            }
        }
        adapter.notifyDataSetChanged();
        // Selecting tab 0 runs onTabSelected, which styles it and moves the pager. The explicit
        // setCurrentItem(0) covers the case where tab 0 was already selected and the listener does
        // not fire.
        if (tabLayout.getTabCount() > 0) tabLayout.getTabAt(0).select();
        vp.setCurrentItem(0);
    }

    /**
     * For page 1, and only when a recommend channel is known, requests five banner articles from
     * that channel. Then, when an article-list channel is known, it rebuilds the tabs, and
     * otherwise it just ends the refresh. Both requests are asynchronous, and the tab request is
     * started without waiting for the banner reply.
     */
    public void getData(final int page) {
        if (page==1 && dataTop!=null){
            // Taken before the request is sent and passed into the parser, so a reply is judged by
            // when its request started and not by when it arrived.
            long requestTimeMills = SystemClock.uptimeMillis();
            OkHttpUtils.get().url(BaseUrlList.CMSUrl+"api/article/list")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("clientId", "YOUR_CLIENT_ID")
                    .addParams("channelId", dataTop.getChannelId()).addParams("pageNum", "1").addParams("version", "v3")
                    .addParams("ancestors", dataTop.getAncestors())
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "5")
                    .addParams("distinct_id",""+SensorsDataAPI.sharedInstance().getDistinctId())
                    .addParams("tenantId", "YOUR_TENANT_ID")
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("jrjqwegrj", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("jrjqwegrj", response);
                            // The raw reply is stored under the channel id plus "hl_HLBanner" only
                            // when the parser accepted and applied it, so a stale or empty reply
                            // never replaces a stored one.
                            if (parseAndSetViewPager(response,requestTimeMills)) {
                                SharePreferenceU.write(extra.getId() + "hl_HLBanner", response);
                            }
                        }
                    });
        }

        if (artData!=null){
            getChildTab(artData.getChannelId());
        }else {
            refreshRecyclerView.onRefreshComplete();
        }
    }

    /**
     * Parses a banner reply and rebuilds the carousel: header presence, adapter, dots and first
     * title. It returns true only when the reply was accepted. Failures after acceptance are
     * caught and logged, but the method still returns true then, because the flag is set before
     * the rebuild.
     */
    private boolean parseAndSetViewPager(String response,long requestTimeMills) {
        if (TextUtils.isEmpty(response)) return false;
        boolean isDataDxzt = false;
        try {
            NewsResBean resObj = GSON.toObject(response, NewsResBean.class);
            ArrayList<NewsItem> dataList = resObj.getResult();
            // A reply is rejected for a non-200 code, an empty result, or when its request is not
            // newer than the last accepted banner request. With two replies in flight, only the
            // one whose request started later can win.
            if (resObj.getCode() != 200 || dataList == null || dataList.isEmpty() ||
                    lastViewPagerRequestTimeMills >= requestTimeMills) {
                return false;
            }
            // The header stays in the list only when at least two items come back, because one is
            // dropped below. The isHeaderView check keeps the header from being added a second
            // time.
            if (header_banner != null && dataList.size() > 1) {
                if (!internalRecyclerView.isHeaderView(header_banner)) {
                    internalRecyclerView.addHeaderView(header_banner);
                }
            } else {
                internalRecyclerView.removeHeaderView(header_banner);
            }
            // The stamp and the return flag are set before the carousel is rebuilt, so a failure
            // later in this block still counts the reply as applied.
            lastViewPagerRequestTimeMills = requestTimeMills;
            isDataDxzt = true;
            banners.clear();
            //特殊处理去掉第一个
            dataList.remove(0);
            // After the first item is removed, a reply of 5 items leaves 4 banners, 4 adapter
            // entries and 4 dots.
            banners.addAll(dataList);

            // A new adapter is built for each accepted reply and set on the pager at the end, so
            // the pager restarts from page 0 with the new data.
            bannerAdapter = new BannerAdapter(getActivity(), this);
            dotslinner.removeAllViews();
            LinearLayout.LayoutParams params = null;
            int width = (int) getResources().getDimension(R.dimen.bannerdotheight);
            dotBg = R.drawable.icon_banner_select;
            undotBg = R.drawable.icon_banner_unselect;
            // Every banner goes into the adapter, but the dot loop stops once 6 dots exist. For
            // example, 8 banners give 8 pages and 6 dots, and pages 6 and 7 light no dot.
            for (NewsItem bannerBean : banners) {
                bannerAdapter.add(bannerBean);
                ImageView imageView = new ImageView(getActivity());
                params = new LinearLayout.LayoutParams(width, width);
                params.width = cn.lornelor.international.pysh.UIUtils.dp2px(8);
                params.height = cn.lornelor.international.pysh.UIUtils.dp2px(3);
                params.rightMargin = cn.lornelor.international.pysh.UIUtils.dp2px(2);
                imageView.setBackgroundResource(undotBg);
                dotslinner.addView(imageView, params);
                //轮播点最多只显示6个
                if (dotslinner.getChildCount() == 6){
                    break;
                }
            }
            // params holds the last dot's layout params, so clearing its right margin and setting
            // it back on the last child removes the trailing gap after the dot row.
            params.rightMargin = 0;
            dotslinner.getChildAt(dotslinner.getChildCount()-1).setLayoutParams(params);
            // The first dot starts selected at 16x3 dp, the same style onPageSelected applies, and
            // preBannerPos is reset so the next page change shrinks this dot.
            ImageView dotimageView = (ImageView) dotslinner.getChildAt(0);
            dotimageView.setBackgroundResource(dotBg);
            ViewGroup.LayoutParams dotimageViewLayoutParams = dotimageView.getLayoutParams();
            dotimageViewLayoutParams.width = cn.lornelor.international.pysh.UIUtils.dp2px(16);
            dotimageViewLayoutParams.height = cn.lornelor.international.pysh.UIUtils.dp2px(3);
            dotimageView.setLayoutParams(dotimageViewLayoutParams);
            preBannerPos = 0;

            //是否显示轮播图标题
            if (TextUtils.isEmpty(banners.get(0).getExtField("是否显示标题")) || "true".equals(banners.get(0).getExtField("是否显示标题"))) {
                bannerDescripText.setVisibility(View.VISIBLE);
            } else {
                bannerDescripText.setVisibility(View.GONE);
            }
            bannerDescripText.setText(banners.get(0).getTitle());
            viewPager.setAdapter(bannerAdapter);
            // Restarts the auto-advance loop for the new adapter. startBanner clears any pending
            // step first, so only one loop runs.
            startBanner();
        } catch (Exception e) {
            Log.e("新的",e.toString());
        }
        return isDataDxzt;
    }

    /**
     * Applies a page of a second response format, read as NewsDxztBean, to the main list. Page 1
     * clears the list before anything is added, and it always marks more data as available. It
     * returns true only for a non-empty page 1 when isFirstLoadData is false.
     */
    private boolean parseAndResetDxzt(String response, boolean isFirstLoadData, long requestTimeMills, int page) {
        if (TextUtils.isEmpty(response)) return false;
        boolean isDataDxzt = false;
        try {
            NewsDxztBean newsDxztBean = GSON.toObject(response, NewsDxztBean.class);
            // The same staleness rule as the banners, but with its own stamp, so replies of the
            // two formats don't block each other.
            if (newsDxztBean.getCode() == 200 && lastRequestTimeDxztMills < requestTimeMills) {
                lastRequestTimeDxztMills = requestTimeMills;
                NewsDxztBean.ResultBean result = newsDxztBean.getResult();
                refreshRecyclerView.setHasMoreData(true);
                List<NewsItem> content = result.getContent();
                // Page 1 empties the list even when the new content is empty, so a refresh with
                // nothing to show leaves an empty list and not the old items.
                if (page == 1) {
                    multiAdap.clear();
                    multiAdap.notifyDataSetChanged();
                }

                if (content != null && !content.isEmpty()) {
                    // The first item of page 1 is given show style "104", and the adapter is
                    // switched into its Dxzt mode for this page.
                    if (page == 1) {
                        //首数据
                        content.get(0).setArticleShowStyle("104");
                        if (!isFirstLoadData) {
                            isFirstPageDownloaded = true;
                            isDataDxzt = true;
                        }
                        multiAdap.setDxzt(true);
                    }
                    int lengthOfChange = multiAdap.addAll(content);
                    // addAll returns how many items were added, so the inserted range starts at
                    // the new count minus that number. For example, 10 existing and 5 new items
                    // give a count of 15, an insert from 10 for 5 items, and a change notice for
                    // item 9.
                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - lengthOfChange, lengthOfChange);
                    // The item just before the new range is redrawn as well, because it was the
                    // last item before this insert.
                    multiAdap.notifyItemChanged(multiAdap.getItemCount() - lengthOfChange - 1);
                    curPage = page + 1;
                }
            }
        } catch (Exception ex) {
            refreshRecyclerView.setLoadFailed();
        }
        return isDataDxzt;
    }

    /**
     * Applies a page of the NewsResBean format to the main list. It sets hasMoreData from the
     * reported total, clears the list on page 1 and turns the adapter's Dxzt mode off. It returns
     * true only for a non-empty page 1 when isFirstLoadData is false.
     */
    private boolean parseAndResetAllData(String response, boolean isFirstLoadData, long requestTimeMills, int page) {
        if (TextUtils.isEmpty(response)) return false;
        boolean isDataDxzt = false;
        try {
            NewsResBean newsResBean = GSON.toObject(response, NewsResBean.class);
            if (newsResBean.getCode() == 200 && lastRequestTimeAllMills < requestTimeMills) {
                lastRequestTimeAllMills = requestTimeMills;
                //判断是否还有更多数据
                if (page < (newsResBean.getTotal() / 10) + 1) {
                    // The total is divided by 10 with integer division. For a total of 25 that
                    // gives 25 / 10 + 1 = 3, so pages 1 and 2 report more data and page 3 does
                    // not. For a total of 30 the limit is 4, so page 3 still reports more.
                    refreshRecyclerView.setHasMoreData(true);
                } else {
                    refreshRecyclerView.setHasMoreData(false);
                }
                List<NewsItem> content = newsResBean.getResult();
                if (content != null && !content.isEmpty()) {
                    if (page == 1) {
                        multiAdap.clear();
                        if (!isFirstLoadData) {
                            isFirstPageDownloaded = true;
                            isDataDxzt = true;
                        }
                        multiAdap.setDxzt(false);
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                    }
                    int lengthOfChange = multiAdap.addAll(content);
                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - lengthOfChange, lengthOfChange);
                    multiAdap.notifyItemChanged(multiAdap.getItemCount() - lengthOfChange - 1);
                    curPage = page + 1;
                } else {
                    // An empty page 1 still clears the list. An empty later page leaves the list
                    // and curPage unchanged, so the next pull-up asks for the same page again.
                    if (page == 1) {
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception ex) {
            refreshRecyclerView.setLoadFailed();
        }
        return isDataDxzt;
    }

    /**
     * Removing pending callbacks before posting keeps a single 3-second loop, even when this is
     * called again while a loop is already running.
     */
    private void startBanner() {
        stopBannerFlag = false;
        bannerHadnler.removeCallbacks(runnable);
        bannerHadnler.postDelayed(runnable, 3000);
    }

    /**
     * Both the flag and the callback removal are needed: the flag stops a run that has already
     * started from posting itself again, and the removal drops the step that is already queued.
     */
    private void stopBanner() {
        stopBannerFlag = true;
        bannerHadnler.removeCallbacks(runnable);
    }

    private Handler bannerHadnler = new Handler();
    /**
     * Each run moves the pager one page forward with animation and posts itself again 3000 ms
     * later, as long as stopBannerFlag is false. Nothing here wraps the index, so it keeps rising
     * from page to page.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            if (!stopBannerFlag) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                bannerHadnler.postDelayed(this, 3000);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("----", "onDestroyView");
        // Matches the guarded register in onCreateView. The view is cached, so the next
        // onCreateView registers again.
        EventBus.getDefault().unregister(this);
        stopBanner();
    }

    public boolean mIsActivityPause;

    /**
     * Reports exposure for the items the adapter is tracking as the user slides, then releases
     * playback state. The exposure report and the player factory reset run even when the fragment
     * is hidden, but the early return skips the video pause and the visible-view report.
     */
    @Override
    public void onPause() {
        super.onPause();
        List<NewsItem> newsItems = multiAdap.getCurSlideList();
        if (newsItems != null && newsItems.size() >0){
            // Stay time is in seconds: now divided by 1000, minus the adapter's stored timestamp,
            // which onResume and the attach listener set in seconds. For example, a stamp of 1000
            // and now of 1012 s gives "12".
            long stayTime = (System.currentTimeMillis() / 1000) - multiAdap.getCurTimeStamp();
            for (NewsItem item : newsItems) {
                Log.d("zbjxaaa",stayTime+":stayTimeStamp");
                Log.d("zbjxaaa",item+"");
                ShenCeUtils.exposure( item, String.valueOf(stayTime), "南阳$##$主编精选$##$精选流$##$",item.getRequestId());
            }
        }

        // Set before the fade runnable is cancelled, so a fade that is already running sees the
        // pause and leaves the cover frame visible when it ends.
        mIsActivityPause = true;
        mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);
        // Resets the shared PlayerFactory to the Ijk manager, because setPlayerConfig may have
        // switched it to Exo for an mp4 source.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        if (!isVisibleToUser) return;
        isPause = true;
        // Leaves full screen before pausing, so the player goes back to its inline container in
        // the list.
        if (curVideoView != null && curVideoView.isIfCurrentIsFullscreen()) {
            curVideoView.setUnFullScreen();
        }
        stopMyYSNYVideo();
        // The visible-view exposure report uses the label chosen by mIsDxzt, which was read when
        // the banner header was built.
        if(mIsDxzt) {
            ExposureUtils.getVisibleViews(internalRecyclerView, 2, "南阳$##$南阳智推$##$推荐流$##$");
        } else {
            ExposureUtils.getVisibleViews(internalRecyclerView, 2, "南阳$##$主编精选$##$精选流$##$");
        }

    }

    public boolean isPause;

    /**
     * Updates the follow flag of every list item whose origin id matches the event's origin. Each
     * match gets the opposite of the event's isGz value and is redrawn. Items that are null or
     * have no origin id are skipped.
     */
    @Subscribe
    public void onGetGzInfo(GzInfoBean obj) {
        try {
            for (int i = 0; i < multiAdap.getData().size(); i++) {
                if (multiAdap.getData().get(i) == null || TextUtils.isEmpty(multiAdap.getData().get(i).getArticleOriginId())) continue;
                if (multiAdap.getData().get(i).getArticleOriginId().equals(obj.getOrigin())) {
                    multiAdap.getData().get(i).setFollowFlag(!obj.isGz());
                    multiAdap.notifyItemChanged(i);
                }
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void syncLoginState(EventLogin el) {
        // Any login state of "yes" or "no" starts a refresh. The event is sticky, so a login
        // change posted before registration is delivered as soon as this fragment registers.
        if ("yes".equals(el.getIsLogind()) || "no".equals(el.getIsLogind())) {
            refresh();
        }
    }

    public boolean isCurTopTab, isCurBottomTab;

    /**
     * Handles a top-tab change. isCurTopTab is true only when the event's channel code matches
     * this fragment's channel, and visibility needs the bottom tab too. Losing visibility
     * dismisses the guide, cancels the cover fade, resets the player factory and pauses playback.
     */
    @Subscribe
    public void getViewPager(NewsFragViewPagerBean eventViewPager) {
        isCurTopTab = this.extra.getChannelCode().equals(eventViewPager.getChannelCode());
        isVisibleToUser = isCurTopTab && isCurBottomTab;
        if (!isVisibleToUser) {
            dismissGuideShadow();
            mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
            stopMyYSNYVideo();
        }
        Log.d("getViewPagera", "isVisibleToUser:" + isVisibleToUser);
    }

    @Subscribe
    public void getViewPager(ViewPagerBean eventViewPager) {
        // Handles a bottom-tab change: only position 0 counts as this fragment's bottom tab.
        // Losing visibility then runs the same teardown as the top-tab handler.
        isCurBottomTab = eventViewPager.getPostion() == 0;
        isVisibleToUser = isCurTopTab && isCurBottomTab;
        if (!isVisibleToUser) {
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
        // Posted to the view's message queue, so setRefreshing runs on the main thread after the
        // current work. That matters because the sticky login event may arrive during registration
        // inside onCreateView.
        if (refreshRecyclerView != null)
            refreshRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecyclerView.setRefreshing(true);
                }
             });
    }

    private void initScrollListener() {
        // Tracks how long a TabHolder row stays on screen: attaching stamps the time in seconds,
        // and detaching reports every tracked slide item with the elapsed seconds and then resets
        // the stamp to 0.
        internalRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                //TabHolder 进入时记录时间戳
                if (view.getTag() instanceof HomeZbjxNewsRecyclerAdapter.TabHolder){
                    multiAdap.setCurTimeStamp(System.currentTimeMillis() / 1000);

                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //TabHolder 离开置换上报滑动数据
                if (view.getTag() instanceof HomeZbjxNewsRecyclerAdapter.TabHolder){
                    List<NewsItem> newsItems = multiAdap.getCurSlideList();
                    if (newsItems != null && newsItems.size() >0){
                        // Uses the same seconds-based stay-time sum as onPause. For example, a row
                        // attached at 500 s and detached at 530 s reports "30" for each item.
                        long stayTime = (System.currentTimeMillis() / 1000) - multiAdap.getCurTimeStamp();
                        for (NewsItem item : newsItems) {
                            Log.d("zbjxaaa",stayTime+":stayTimeStamp");
                            Log.d("zbjxaaa",item+"");
                            ShenCeUtils.exposure( item, String.valueOf(stayTime), "南阳$##$主编精选$##$精选流$##$",item.getRequestId());
                        }
                    }
                    // A zero stamp marks that no TabHolder is on screen. An onPause before the
                    // next attach would then measure from 0 and not from a real start time.
                    multiAdap.setCurTimeStamp(0);
                }
            }
        });
        internalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is decided only after scrolling stops, and only while the fragment is
                // visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Autoplay is chosen in a fixed order: a positive header-video index goes
                    // first, then a positive nested-list index, and otherwise AutoPlayTool scans
                    // the main list. Position 0 is never taken as a match by either check.
                    if (!isVisibleToUser) return;
                    Log.e("11111111", "" + ((LinearLayoutManager) internalRecyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                    if (getHeaderVideoViewIndex() > 0) {
                        //先试着播放头部视频
                        isLastPlayTopView = true;
                        playHeaderVideoView();
                    } else {
                        // For a nested list, the row must hold both R.id.root_addition and
                        // R.id.recyclerView, the same test getAdditionViewIndex uses. AutoPlayTool
                        // then works on that inner RecyclerView and not on the outer one.
                        int additionViewIndex= getAdditionViewIndex();
                        if (additionViewIndex>0){
                            isLastPlayAdditionView=true;
                            LinearLayoutManager mLayoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
                            if (mLayoutManager != null) {

                                // The row may be recycled between the index lookup and this call,
                                // so a null view or missing children simply skips autoplay until
                                // the next idle.
                                View view = mLayoutManager.findViewByPosition(additionViewIndex);
                                if (view == null) return;
                                if (view.findViewById(R.id.root_addition) == null || view.findViewById(R.id.recyclerView) == null)
                                    return;
                                RecyclerView tempRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

                                autoPlayTool.onActiveWhenNoScrolling(tempRecyclerView);
                            }

                        }else {
                            autoPlayTool.onActiveWhenNoScrolling(internalRecyclerView);

                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isVisibleToUser) return;
                // While scrolling, the video that is playing is stopped as soon as its kind of row
                // is no longer on screen, and the matching flag is cleared so the stop runs only
                // once. In every other case AutoPlayTool may deactivate its current player.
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

    public boolean isFirstExecutePlay;
    public boolean isLastPlayTopView;
    public boolean isLastPlayAdditionView;
    public MyYSNYVideo curVideoView;
    private RelativeLayout curVideofram;

    /**
     * Starts inline playback of one item in the given player and cover frame. It does nothing
     * while a floating video window exists, when the player is missing or in full screen, or when
     * the item or frame is null. It plays only when the frame is visible, the item has a play URL,
     * and the item is article type "1" or a playable live stream.
     */
    public void startPlay(NewsItem newsItem, MyYSNYVideo myYSNYVideo, RelativeLayout videofram) {
        //有悬浮窗播放优先级大此处不处理
        if (FloatingVideoService.floatingVideoService != null) return;
        if (myYSNYVideo == null || myYSNYVideo.isIfCurrentIsFullscreen()) return;
        if (newsItem == null) return;
        if (videofram == null) return;
        // The current item, player and frame are saved before the playability check, so later
        // stopPlay and pause calls act on this row even when it turns out not to be playable.
        curNewsItem = newsItem;
        curVideoView = myYSNYVideo;
        curVideofram = videofram;
        // Playable means article type "1", or a live item for which isCanPlayLiveStream returns
        // true, and the cover frame must be showing.
        if (curVideofram.getVisibility() == View.VISIBLE && ("1".equals(curNewsItem.getArticleType()) || isCanPlayLiveStream(curNewsItem))) {

            if (curNewsItem != null && !TextUtils.isEmpty(curNewsItem.getNewVideoPlayUrl())) {
                setPlayerConfig(curNewsItem);
                isFirstExecutePlay = true;
                playVideo();
                statisticUtils.onViewArticle(curNewsItem);
            }
        }
    }

    private void playVideo() {

        // Schedules the cover fade for 3 seconds after playback starts. Any earlier pending fade
        // is removed, so only the fade for the newest start can run.
        mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);
        mCoverAnimHandler.postDelayed(mCoverAnimRunnable, 3000);

        // On a metered connection the player shows a data-usage toast before it starts.
        if (getActivity() != null && NetUtils.isFlow(getActivity())) {
            curVideoView.setToast("当前非WIFI环境,请注意流量消耗");
        }

        // The URL is passed through VideoUtils.getP2pUrl before setUp, and cache-while-playing is
        // turned off through the false argument. onVideoResume(false) follows startPlayLogic.
        curVideoView.setUp(VideoUtils.getP2pUrl(curNewsItem.getNewVideoPlayUrl()), false, "");
        curVideoView.startPlayLogic();
        curVideoView.onVideoResume(false);

    }

    private Runnable mCoverAnimRunnable = new Runnable() {
        @Override
        public void run() {
            if (curVideofram != null && curVideofram.getVisibility() == View.VISIBLE) {
                // The fade runs only if the frame is still visible and the player reports state 1
                // at that moment. If onPrepared has already faded the frame, the visibility check
                // keeps this from running again.
                if (curVideoView.getCurrentState() == 1) {
                    setViewVisibleAnim(curVideofram);
                }
            }
        }
    };

    /**
     * Prepares the shared player for one item: it picks the player engine, binds the orientation
     * helper, sets the cover image and registers callbacks for full screen, prepare, play state,
     * manual play and replay. It must run before playVideo, which uses the player as set up here.
     */
    private void setPlayerConfig(final NewsItem newsItem) {
        // A URL ending in "mp4" uses the Exo2 manager, and any other URL uses Ijk. PlayerFactory
        // is global, so this choice stays in force until something resets it.
        if (!TextUtils.isEmpty(newsItem.getNewVideoPlayUrl()) && newsItem.getNewVideoPlayUrl().endsWith("mp4"))
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        else PlayerFactory.setPlayManager(IjkPlayerManager.class);
        // OrientationUtils is created once, for whichever video view is current at that moment,
        // and reused after that. It starts paused and disabled, so rotation does nothing until the
        // lock listener enables it.
        if (mOrientationUtils == null)
            mOrientationUtils = new OrientationUtils(activity, curVideoView);
        mOrientationUtils.setIsPause(true);
        mOrientationUtils.setEnable(false);
        GSYVideoType.setShowType(0);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Live-video items with real style "TYPE_ONE_VIDEO_LIVE_VIDEO" take their cover from
        // getCoverImgByTypeUrl, and every other item uses its default cover image.
        String defaultCoverImg = newsItem.getDefaultCoverImg();
        if ("TYPE_ONE_VIDEO_LIVE_VIDEO".equals(newsItem.getArticleRealStyle())) {
            defaultCoverImg = newsItem.getCoverImgByTypeUrl();
        }
        // The cover is loaded at 400x225 (16:9), skips the memory cache and caches every variant
        // on disk.
        Glide.with(activity).asDrawable().load(defaultCoverImg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).override(400, 225).into(imageView);
        new GSYVideoOptionBuilder()
                .setShowFullAnimation(false)
                .setAutoFullWithSize(true)
                .setNeedShowWifiTip(false)
                .setRotateViewAuto(false)
                .setIsTouchWiget(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                //设置封面
                .setThumbImageView(imageView)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Entering full screen turns the sound on, ends any pending refresh, shows the
                    // back button and hides the audio button and other widgets. objects[1] is read
                    // as the full-screen MyYSNYVideo.
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        setMyVideoJy(false);
                        if (refreshRecyclerView != null)
                            refreshRecyclerView.onRefreshComplete();
                        MyYSNYVideo videoPlayer = (MyYSNYVideo) objects[1];
                        videoPlayer.setIsBackButtonVisible(true);
                        videoPlayer.mBottomAudio.setVisibility(View.GONE);
                        videoPlayer.hideAllWidget(true);
                        setButtonShow(newsItem);
                    }

                    // Once prepared, the cover frame fades out, the sound matches the mode (muted
                    // inline, audible in full screen), and the back button shows only in full
                    // screen. On the Exo engine, seeking is set to exact positions.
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
                        MyYSNYVideo videoPlayer = (MyYSNYVideo) objects[1];
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.setIsBackButtonVisible(true);
                        } else {
                            videoPlayer.setIsBackButtonVisible(false);
                        }
                        videoPlayer.mBottomAudio.setVisibility(View.GONE);
                        setButtonShow(newsItem);
                        try {
                            if (videoPlayer.getGSYVideoManager() != null && videoPlayer.getGSYVideoManager().getPlayer() != null) {
                                if (videoPlayer.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
                                    Exo2PlayerManager exo = (Exo2PlayerManager) videoPlayer.getGSYVideoManager().getPlayer();
                                    if (exo != null) {
                                        exo.setSeekParameter(SeekParameters.EXACT);
                                    }
                                }
                            }
                        } catch (Exception ex) {

                        }
                    }

                    // Leaving full screen mutes again, turns the orientation back to portrait,
                    // resumes the inline player without seeking and hides the back button.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        setMyVideoJy(true);
                        if (mOrientationUtils != null)
                            mOrientationUtils.backToProtVideo();
                        if (refreshRecyclerView != null)
                            refreshRecyclerView.onRefreshComplete();
                        MyYSNYVideo videoPlayer = (MyYSNYVideo) objects[1];
                        videoPlayer.onVideoResume(false);
                        videoPlayer.setIsBackButtonVisible(false);
                        videoPlayer.mBottomAudio.setVisibility(View.GONE);
                        setButtonShow(newsItem);
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    // The full-screen lock switches orientation tracking off while locked and on
                    // when unlocked, and onConfigurationChanged relies on that.
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (mOrientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            mOrientationUtils.setEnable(!lock);
                        }
                    }
                }).build(curVideoView);

        // This listener is set on the GSYVideoManager singleton, so it holds for whichever player
        // starts next and not just for this item. It sets the mute state and gives an Exo media
        // player a default track selector and load control.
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
                        //配置默认的track selector，设置默认选择器
                        ((IjkExo2MediaPlayer) player).setTrackSelector(new DefaultTrackSelector());
                        //配置buffer加载控制
                        ((IjkExo2MediaPlayer) player).setLoadControl(new DefaultLoadControl());
                    }
                } catch (Exception e) {

                }
            }
        });

        // Tapping replay opens the item's detail page and does not play again inline.
        curVideoView.setOnRePlayVideoListener(new MyYSNYVideo.OnRePlayVideoListener() {
            @Override
            public void onRePlay() {
                jumpIntoDetail(newsItem);
            }
        });

        curVideoView.setOnVideoPlayListener(new MyYSNYVideo.OnVideoPlayListener() {
            @Override
            public void onVideoPlayNormal() {

            }

            @Override
            public void onVideoPlayPrepareing() {
                Log.i("vdmd_zbjx", "onVideoPlayPrepareing");
                setButtonShow(newsItem);
                // When the player starts preparing, the autoplay event is sent under the recommend
                // label if the item has a request id and under the editor-pick label if not. The
                // last argument is "1" for an automatic start and "0" otherwise.
                ShenCeUtils.autoPlay( curNewsItem, MyStringUtils.isString(newsItem.getRequestId()) ? "南阳$##$南阳智推$##$推荐流$##$" : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(newsItem.getRequestId()) ? newsItem.getRequestId() : "",  curVideoView.mIsCurAutoPlay?"1":"0");
            }

            @Override
            public void onVideoPlayComplete() {
                Log.i("vdmd_zbjx", "onVideoPlayComplete");
                ShenCeUtils.videoOver(curNewsItem, String.valueOf(GSYVideoManager.instance().getStayTime()), MyStringUtils.isString(curNewsItem.getRequestId()) ? "南阳$##$南阳智推$##$推荐流$##$" : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            }

            @Override
            public void onVideoPlayBufferStart() {

            }

            @Override
            public void onVideoPlayPlaying() {
                setButtonShow(newsItem);
                isLastPlaySuccess = true;
                isFirstExecutePlay = false;
            }

            @Override
            public void onVideoPlayPause() {
                Log.i("vdmd_zbjx", "onVideoPlayPause");
                // Watch records are saved on pause only while the activity is running, so the
                // pause caused by leaving the activity or switching full screen does not save a
                // record. The video-end event is sent either way.
                if (!mIsActivityPause){//防止切返回全屏时误记播放记录
                    VideoUtils.saveVideoRecord(getActivity(), curNewsItem);
                }
                ShenCeUtils.videoOver(curNewsItem, String.valueOf(GSYVideoManager.instance().getStayTime()), MyStringUtils.isString(curNewsItem.getRequestId()) ? "南阳$##$南阳智推$##$推荐流$##$" : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            }

            @Override
            public void onVideoPlayError() {
                // A playback error pauses the video and shows the cover frame again, as long as a
                // frame is set.
                if (curVideofram != null)
                    stopMyYSNYVideo();
            }
        });

        curVideoView.setOnManualListener(new GSYVideoView.OnManualListener() {
            @Override
            public void onManualPlay() {
                Log.i("vdmd_zbjx", "onManualPlay");
                ShenCeUtils.manualPlay(curNewsItem, MyStringUtils.isString(curNewsItem.getRequestId()) ? "南阳$##$南阳智推$##$推荐流$##$" : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            }
        });

        // The full-screen button first lets OrientationUtils turn the screen and then opens the
        // full-screen window, with the action bar and status bar hidden.
        curVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrientationUtils.resolveByClick();
                curVideoView.startWindowFullscreen(getActivity(), true, true);
            }
        });

        // Sets the player to repeat, to show no gif, to hide the back button while inline, and to
        // let touch events through to the list so scrolling works over it.
        curVideoView.setIsRepeatPlay(true);
        curVideoView.setIsShowGif(false);
        curVideoView.setIsBackButtonVisible(false);
        curVideoView.setIsInterceptTouchEvent(false);
    }

    /**
     * For a live item (liveState 1) in full screen, the progress bar and times are hidden; for any
     * other item they are shown. Inline, the top bar, play button, progress and times are all
     * hidden whatever the state. Both cases set GSYVideoType's live flag from liveState, and
     * getLiveState() must not return null.
     */
    private void setButtonShow(NewsItem newsItem) {
        NewsItem.LiveState ls = newsItem.getLiveState();
        if (curVideoView.isIfCurrentIsFullscreen()) {
            if (ls.liveState == 1) {//直播中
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
            if (ls.liveState == 1) {//直播中
                GSYVideoType.setIsLiveType(true);
            } else {
                GSYVideoType.setIsLiveType(false);
            }
        }
    }


    /**
     * true mutes the current player and false turns its volume on. Inline play is kept silent and
     * full screen is audible.
     */
    private void setMyVideoJy(boolean isJy) {
        if (curVideoView != null) {
            if (isJy) {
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
        // Full releases only happen inline; a full-screen player is left alone. A stop after a
        // successful play first reports the stay time from GSYVideoManager and saves a watch
        // record, and then releases every video and shows the cover frame again.
        if (curVideoView != null && !curVideoView.isIfCurrentIsFullscreen()) {
            if (isLastPlaySuccess && curNewsItem != null) {
                ShenCeUtils.videoOver(curNewsItem, String.valueOf(GSYVideoManager.instance().getStayTime()), MyStringUtils.isString(curNewsItem.getRequestId()) ? "南阳$##$南阳智推$##$推荐流$##$" : "南阳$##$主编精选$##$精选流$##$", MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
                VideoUtils.saveVideoRecord(getActivity(), curNewsItem);
            }
            GSYVideoManager.releaseAllVideos();
            if (curVideofram != null)
                curVideofram.setVisibility(View.VISIBLE);
            isLastPlaySuccess = false;
        }
    }

    /**
     * 暂停播放（切换页面调用）
     */
    private void stopMyYSNYVideo() {
        // Pausing saves a watch record when the last play succeeded. The success flag is cleared
        // before the floating-window check, so the record is saved even when the pause itself is
        // skipped.
        if (isLastPlaySuccess && curNewsItem != null) {
            VideoUtils.saveVideoRecord(getActivity(), curNewsItem);
        }
        isLastPlaySuccess = false;
        // While a floating video window exists, the inline player is left to it and the cover
        // frame is not touched.
        if (FloatingVideoService.floatingVideoService != null) return;
        if (curVideoView != null) {
            curVideoView.onVideoPause();
        }
        if (curVideofram != null)
            curVideofram.setVisibility(View.VISIBLE);
    }

    /**
     * 当前是否可播放直播流
     */
    private boolean isCanPlayLiveStream(NewsItem item) {
        // Only article type "3" counts as live. Missing times mean playable. Before the start time
        // it is not playable, and between start and end it is. After the end it is playable only
        // if the first stream has a back URL. For example, begin 10:00, end 11:00 and now 11:30
        // needs getStreams().get(0).getBackUrl() to be non-empty.
        if ("3".equals(item.getArticleType())) {//直播
            Date liveBeginTime = new FormatUtils().longToDate(item.getLiveBeginTime());
            Date liveEndTime = new FormatUtils().longToDate(item.getLiveEndTime());
            //不严谨
            if (liveBeginTime == null || liveEndTime == null) {
                return true;
            }
            //直播开始时间没到不可播，已结束时需有回放流
            if (liveBeginTime.getTime() > System.currentTimeMillis()) {
                return false;
            } else if (liveEndTime.getTime() > System.currentTimeMillis()) {//正在直播
                return true;
            } else if (item.getStreams() != null && item.getStreams().size() > 0 && item.getStreams().get(0) != null && !TextUtils.isEmpty(item.getStreams().get(0).getBackUrl())) {
                return true;
            } else {
                return false;
            }
        } else {//非直播
            return false;
        }
    }

    /**
     * Fades a visible view from full to zero alpha over 300 ms and ignores clicks while it runs.
     * Nothing happens while the activity is paused.
     */
    private void setViewVisibleAnim(final View view) {
        if (!mIsActivityPause) {
            if (view.getVisibility() == View.VISIBLE) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
                alphaAnimation.setDuration(300);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        view.setClickable(false);
                    }

                    public void onAnimationRepeat(Animation animation) {

                    }

                    // The pause state is checked again at the end, because a pause during the 300
                    // ms leaves the view visible even though the fade has played.
                    public void onAnimationEnd(Animation animation) {
                        if (!mIsActivityPause) {
                            view.setVisibility(View.GONE);
                        }
                        view.setClickable(true);
                    }
                });
                view.startAnimation(alphaAnimation);
            }
        }
    }


    /**
     * Returns the first visible position whose row holds a video view with a tag listed in
     * videosTag, or -1 if there is none. Rows not yet laid out give a null view and are skipped.
     */
    private int getHeaderVideoViewIndex() {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        if (mLayoutManager == null) return -1;
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View view = mLayoutManager.findViewByPosition(i);
            if (view == null) continue;
            if (view.findViewById(R.id.video_view) == null) continue;
            MyYSNYVideo v = view.findViewById(R.id.video_view);
            if (videosTag.contains(v.getTag())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * From the visible rows, collects tagged header videos that are at least 60% visible and picks
     * the one whose center is closest to the screen anchor. If another video with a different tag
     * is playing, it is stopped first, and the chosen one is played with the item stored under its
     * tag.
     */
    private void playHeaderVideoView() {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        if (mLayoutManager == null) return;
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

        MyYSNYVideo video = null;
        View vv = null;
        LinkedHashMap<Integer, View> videosView = new LinkedHashMap<>();

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View view = mLayoutManager.findViewByPosition(i);
            if (view == null) continue;
            if (view.findViewById(R.id.video_view) == null) continue;

            MyYSNYVideo v = view.findViewById(R.id.video_view);

            if (videosTag.contains(v.getTag()) && getVisible(v, 60)) {
                videosView.put(i, view);
            }
        }

        // When two candidates are equally close, the strict less-than keeps the earlier position,
        // because the LinkedHashMap keeps the rows in scan order.
        int minDistance = Integer.MAX_VALUE;
        int distance = 0;
        if (videosView != null && videosView.size() > 0) {
            for (Map.Entry<Integer, View> entry : videosView.entrySet()) {
                View cur = entry.getValue();
                MyYSNYVideo mv = cur.findViewById(R.id.video_view);
                if (mv == null) continue;
                distance = getDistanceFromCenter(mv);
                if (distance < minDistance) {
                    minDistance = distance;
                    vv = cur;
                    video = mv;
                }
            }
        }

        //判断正在播放的是否与之前播放的是同一个视频
        if (curVideoView != null && !TextUtils.isEmpty(curVideoView.getTag()) && video != null && !(curVideoView.getTag().equals(video.getTag()))) {
            // Only a known, different tag causes a stop. Calling this again on the same video
            // leaves it playing, and startPlay then resets it up.
            stopPlay();
        }

        //播放离屏幕中心最近的视频
        if (video != null) {
            // The row must also hold R.id.videofram for play to start. A blank tag skips playback,
            // because the item is looked up by that tag.
            RelativeLayout videoframview = vv.findViewById(R.id.videofram);
            if (videoframview != null) {
                String tag = video.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    startPlay(topNewsItems.get(tag), video, videoframview);
                }
            }
        }
    }

    private int getDistanceFromCenter(View view) {
        int distance = 0;


        // The anchor is screen height divided by 2.3, a point above the middle. On a 2300 px
        // screen that is 1000 px. A view whose top is at 800 px and whose height is 400 px has its
        // center at 1000, so its distance is 0.
        int standardVlaue = (int) (ScreenUtils.heightPixels / 2.3);
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        distance = Math.abs(loc[1] + view.getHeight() / 2 - standardVlaue);

        return distance;
    }

    private int getAdditionViewIndex(){
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        if (mLayoutManager == null) return -1;
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View view = mLayoutManager.findViewByPosition(i);
            if (view == null) continue;
            // Returns the first visible position whose row holds both the addition root and an
            // inner RecyclerView, or -1 when there is none.
            if (view.findViewById(R.id.root_addition) == null || view.findViewById(R.id.recyclerView) == null) continue;
            return i;

        }
        return -1;
    }
    /** view是否在指定范围内可见，percentage 0-100 */
    private boolean getVisible(View view, int percentage) {
        // Passes only if part of the view is on screen, the view is VISIBLE, and the on-screen
        // share reaches the threshold. A -1 from getVisiblePercent fails any threshold of 0 or
        // more.
        return view.getLocalVisibleRect(new Rect()) //Returns the view's visible position
                && view.getVisibility() == View.VISIBLE //Show the current view if it is not 'gone' and visible
                && getVisiblePercent(view) >= percentage;//The view is currently in large part
    }

    /** 可见view的百分比 范围0-100，-1为无效值 */
    private int getVisiblePercent(View view) {
        Rect rect = new Rect();
        if (view.getLocalVisibleRect(rect) && view.getMeasuredHeight() > 0) {
            // Integer percent of the measured height that lies inside the visible rect. For
            // example, 300 px visible of 400 gives 75, which passes the 60% check in
            // playHeaderVideoView. A zero measured height gives -1, which avoids dividing by zero.
            return rect.height() * 100 / view.getMeasuredHeight();
        }
        return -1;
    }

    /**
     * Opens the first item of the list. A small-routine link handled by IntentUtil comes first.
     * After that, show style "-1" opens the public origins screen, "-2" the regional origins
     * screen, "100" the ad jump, and anything else reports a manual play and opens the detail
     * page. Any failure, such as an empty list, is caught and nothing opens.
     */
    private void runJump(List<NewsItem> result) {
        try {
            NewsItem newsItem = result.get(0);
            boolean flag = IntentUtil.openSmallRoutine(getActivity(), newsItem);
            if (flag) return;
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

    /**
     * Changes margins only when the view already has MarginLayoutParams, and then requests layout
     * so they apply. Other views are left unchanged.
     */
    public void margin(final View view, final int left, final int top, final int right, final int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the stay-time window in seconds and resets ExposureUtils' timer, so time spent
        // paused does not count toward exposure.
        multiAdap.setCurTimeStamp(System.currentTimeMillis() / 1000);
        mIsActivityPause = false;
        ExposureUtils.resetTime();

        if (view != null) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
            // Rows that are on screen and hold a follow layout are redrawn, so follow states
            // changed on other screens show again. Rows that are off screen give a null view and
            // are skipped.
            for (int i = 0; i < multiAdap.getData().size(); i++) {
                View view = mLayoutManager.findViewByPosition(i);
                if (view != null) {
                    //含关注按钮的条目刷新关注状态
                    GzLayout gz = view.findViewById(R.id.gzlayout);
                    if (gz != null) {
                        multiAdap.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Sends a manual-play event only for an item that has a play URL and is article type "1" or a
     * playable live stream. The label and request id depend on whether the item has a request id.
     */
    public void doShenCeManualPlay(NewsItem newsItem) {
        if (newsItem == null || TextUtils.isEmpty(newsItem.getNewVideoPlayUrl())) {
            return;
        }
        if ("1".equals(newsItem.getArticleType()) || isCanPlayLiveStream(newsItem)) {
        } else {
            return;
        }
        if (MyStringUtils.isString(newsItem.getRequestId())) {
            ShenCeUtils.manualPlay(newsItem, "南阳$##$南阳智推$##$推荐流$##$", newsItem.getRequestId());
        } else {
            ShenCeUtils.manualPlay(newsItem, "南阳$##$主编精选$##$精选流$##$", "");
        }
    }

    /**
     * The guide is dismissed only when this fragment is not on both the top and the bottom tab.
     * Every call clears the host's guide flag and asks it to show its advert dialog, so activity
     * must be a HomeActivity.
     */
    private void dismissGuideShadow() {
        if (mGuide != null && (!isCurTopTab || !isCurBottomTab))
            mGuide.dismiss();

        activity.mIsGuideViewShowing = false;
        activity.showAdvertDialogFragment();
    }

    public NewsItem jumpIntoDetail(NewsItem item){
        // The source label for the detail page follows the stored flag read now, and not the
        // mIsDxzt copy kept since the header was built. It is set before the page opens, and the
        // same item is returned.
        item.setSpm( SharePreferenceU.readIsDxzt()?"南阳$##$南阳智推$##$推荐流$##$详情页":"南阳$##$主编精选$##$精选流$##$详情页");
        item.jumpIntoDetail(getActivity());
        return item;
    }
}
