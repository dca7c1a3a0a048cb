/*
 * Shows one news channel as a rotating banner header above a strip of sub-channel tabs. onCreate
 * reads the channel from the "EXTRA" argument, and onCreateView builds the view once and starts
 * the load chain. getTab fetches the channel's children and picks the "recommend" and
 * "articleList" entries. getData then loads the banner from the first and hands the second to
 * getChildTab, which builds the tabs through initTab. A Handler loop advances the banner every 3
 * seconds. EventBus events keep the visibility flags current and re-run getTab when login state
 * changes.
 */
package cn.lornelor.international.m_news.home;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MyViewPagerAdapter;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.NewsFragViewPagerBean;
import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.m_common.StatisticUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.channel.AllChannleActivity;
import cn.lornelor.international.m_news.hdw.adapter.BannerAdapter;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.ViewPagerBean;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.NewsResBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.VpSwipeRefreshLayout;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ExposureUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.LoadingDialog;

import com.binioter.guideview.Guide;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class ZbjxNewsFragment extends NewsChildFragBase {

    /**
     * Root view built on the first onCreateView and kept after onDestroyView, so later
     * onCreateView calls reuse it with its loaded banner and tabs instead of inflating and
     * fetching again.
     */
    private View view;
    private VpSwipeRefreshLayout swipe_layout;
    private SAASNetworkService cmsService;

    private View header_banner;
    ViewPager viewPager;
    /**
     * Holds one indicator ImageView per banner slide, at most 6, rebuilt in parseAndSetViewPager.
     */
    private LinearLayout dotslinner;
    private BannerAdapter bannerAdapter;
    private TextView bannerDescripText;

    protected LayoutInflater inflater;
    protected OrientationUtils mOrientationUtils;
    private int curPage = 1;
    /**
     * Dot index highlighted last, so onPageSelected can shrink it back when another page is
     * selected.
     */
    private int preBannerPos = 0;
    /**
     * Items currently in the banner: the applied response's results minus its first item.
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();
    protected StatisticUtils statisticUtils = new StatisticUtils();
    public boolean mIsActivityPause;
    public boolean isPause;
    public boolean isLastPlaySuccess;
    public boolean mIsJumpIntoDetail;
    public boolean isLastPlayTopView;
    public boolean isLastPlayAdditionView;
    public boolean isFirstExecutePlay;
    private LoadingDialog mLoadingDialog;

    /**
     * Checked by the auto-scroll runnable, which stops reposting itself once this is true.
     */
    public boolean stopBannerFlag = false;

    //本地化首页第一次获取就成功了
    boolean isFirstPageDownloaded = false;
    /**
     * isVisibleToUser is always recomputed as isCurTopTab && isCurBottomTab by the two
     * getViewPager event handlers.
     */
    public boolean isCurTopTab;
    public boolean isCurBottomTab;
    public boolean isVisibleToUser;
    private HomeActivity activity;

    private TabLayout tabLayout;
    private ViewPager vp;
    private ArrayList<Fragment> fragments;
    private MyViewPagerAdapter adapter;
    /**
     * Child channels of extra as returned by getTab, cleared and refilled on each successful
     * response.
     */
    private List<Channel.ResultBean> datalist = new ArrayList<>();
    /**
     * Sub-channel tabs with the synthetic "All" entry at index 0; a tab's position is its index
     * here because initTab adds one tab per entry in order.
     */
    private List<Channel.ResultBean> dataChannleSonlist = new ArrayList<>();
    private Channel.ResultBean.ValueBean extra; //传递过来的数据
    /**
     * Child channel with code "articleList"; its own children become the tabs. dataTop is the
     * "recommend" child, whose articles feed the banner. Neither is reset before a new getTab
     * scan, so a response missing a code keeps the earlier value.
     */
    private Channel.ResultBean artData;
    private Channel.ResultBean dataTop;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must hold a serializable "EXTRA" ValueBean, since extra's id and code are
        // used by the requests and the top-tab event without null checks.
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
    }

    private void startAlpha(View view, float start, float end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", start, end);
        animator.setDuration(1500);
        animator.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A ClassCastException from a host that isn't a HomeActivity is swallowed, leaving
        // activity unchanged.
        try {
            activity = (HomeActivity) getActivity();
        } catch (Exception e) {
        }
        // Reuse path: a view can have only one parent, so it is detached from the old one first.
        // EventBus registration and the banner loop, both ended in onDestroyView, are restored.
        // Nothing is fetched again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            if (!banners.isEmpty()) {
                startBanner();
            }
            return view;
        }
        cmsService = SAASRetrofitFactory.createCmsApi();
        view = inflater.inflate(R.layout.frag_zbjx_news, null);
        RelativeLayout rl_content = view.findViewById(R.id.rl_content);
        UIUtils.setViewGray(rl_content);

        this.inflater = inflater;
        // These must run before loadFirstPage, because the request callbacks use swipe_layout,
        // header_banner, tabLayout, fragments and adapter.
        initSwipeRefresh();
        initHeaderBannerView();
        initHeaderTabView();
        // The bottom tab counts as current from the start, while isCurTopTab stays false until a
        // NewsFragViewPagerBean event names this channel.
        isCurBottomTab = true;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Top padding is the status bar height plus 78dp, e.g. a 24dp bar gives 102dp of offset in
        // pixels.
        view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);

        loadFirstPage(inflater);
        return view;
    }

    /**
     * A pull gesture would call refresh(), but the layout is disabled right away, so only code
     * that re-enables it can trigger that. stopSwipeRefresh still clears any spinner when getTab
     * finishes.
     */
    private void initSwipeRefresh() {
        swipe_layout = view.findViewById(R.id.swipe_layout);
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        swipe_layout.setEnabled(false);
    }

    private void initHeaderBannerView() {
        header_banner = view.findViewById(R.id.root);
        View vp_container = header_banner.findViewById(R.id.card);
        int screenWidth = ScreenUtils.widthPixels;
        // Height for a 16:9 frame at full screen width: 720px wide gives 720 / 1.7777778 = 405px.
        int round = Math.round(screenWidth / 1.7777778f);
        ViewGroup.LayoutParams layoutParams = vp_container.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = round;
        vp_container.setLayoutParams(layoutParams);
        viewPager = header_banner.findViewById(R.id.pager);
        bannerDescripText = header_banner.findViewById(R.id.text_slider);
        dotslinner = header_banner.findViewById(R.id.dotslinner);

        ViewpagerScroller scroller = new ViewpagerScroller(getActivity());
        header_banner.setFocusableInTouchMode(false);
        header_banner.requestFocus();
        scroller.setScrollDuration(2000);
        // Makes each banner page transition take the 2000 ms set on the scroller.
        scroller.initViewPagerScroll(viewPager);
        // Empty placeholder adapter; parseAndSetViewPager replaces it with a filled one on each
        // applied response.
        bannerAdapter = new BannerAdapter(getActivity(), this);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int positionAll) {
                int size = bannerAdapter.datasList.size();
                if (size == 0)
                    return;
                int thisPos = positionAll % size;
                ImageView unselectedDot = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView selectedDot = (ImageView) dotslinner.getChildAt(thisPos);

                if (selectedDot != null) {
                    selectedDot.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams selectedDotLayoutParams = selectedDot.getLayoutParams();
                    selectedDotLayoutParams.width = cn.lornelor.international.pysh.UIUtils.dp2px(16);
                    selectedDotLayoutParams.height = cn.lornelor.international.pysh.UIUtils.dp2px(3);
                    selectedDot.setLayoutParams(selectedDotLayoutParams);
                }

                if (unselectedDot != null) {
                    unselectedDot.setBackgroundResource(undotBg);
                    ViewGroup.LayoutParams inSelectedDotLayoutParams = unselectedDot.getLayoutParams();
                    inSelectedDotLayoutParams.width = cn.lornelor.international.pysh.UIUtils.dp2px(8);
                    inSelectedDotLayoutParams.height = cn.lornelor.international.pysh.UIUtils.dp2px(3);
                    unselectedDot.setLayoutParams(inSelectedDotLayoutParams);
                }

                preBannerPos = thisPos;
                // Posts the slide's cover color with ChangeTitleColorEvent so the title bar can
                // follow it. Any exception here, such as an unparsable color, is swallowed so the
                // dot and title updates below still run.
                try {
                    GradientDrawable drawable = new GradientDrawable();
                    String startColor = MyStringUtils.getCoverImageColor(banners.get(thisPos).getCoverImagesList());
                    EventBus.getDefault().post(new ChangeTitleColorEvent(startColor, 2));
                    String endColor = MyStringUtils.getToumingColor(startColor);
                    int[] colors = {Color.parseColor(startColor), Color.parseColor(endColor)};  //分别为开始颜色，结束颜色
                    drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);// 设置颜色渐变的方向
                    drawable.setColors(colors);
                } catch (Exception e) {
                }

                // The title is hidden only when the item's "是否显示标题" field is non-empty and not
                // "true"; a missing field or "true" shows it.
                if (!TextUtils.isEmpty(bannerAdapter.datasList.get(thisPos).getExtField("是否显示标题")) &&
                        !"true".equals(bannerAdapter.datasList.get(thisPos).getExtField("是否显示标题"))) {
                    bannerDescripText.setVisibility(View.GONE);
                } else {
                    bannerDescripText.setVisibility(View.VISIBLE);
                }
                bannerDescripText.setText(bannerAdapter.datasList.get(thisPos).getTitle());
            }
        });

        rl_zbjx_container1 = header_banner.findViewById(R.id.rl_zbjx_container1);
        rl_zbjx_container2 = header_banner.findViewById(R.id.rl_zbjx_container2);
    }

    private void initHeaderTabView() {
        tabLayout = view.findViewById(R.id.origin_tab);
        vp = view.findViewById(R.id.origin_viewpager);
        // initVp runs first so the pager's adapter and fragments list exist before tab listeners
        // and initTab use them.
        initVp();
        initView();
    }


    private void initVp() {
        fragments = new ArrayList<>();
        adapter = new MyViewPagerAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Position of the last tab left selected; only an "All" tab can stay selected, so other tabs
     * bounce back here.
     */
    private int previousSelectedPosition = 0;

    private void initView() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("点击","111");
                String tabTitle = ((TextView) tab.getCustomView().findViewById(R.id.text)).getText().toString();
                if (tabTitle.equals(getResources().getString(R.string.app_all))) {
                    previousSelectedPosition = tab.getPosition();
                    updateTabUI(tab, true);
                } else {
                    tabLayout.getTabAt(previousSelectedPosition).select();
                    tabLayout.setScrollPosition(tab.getPosition(), 0f, true);
                    IntentUtil.jumpToHealthChannel(getContext(), AllChannleActivity.class, dataChannleSonlist.get(tab.getPosition()).getChannelName(), dataChannleSonlist.get(tab.getPosition()).getChannelId(), "");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.e("点击","222");
                TextView titleTv = tab.getCustomView().findViewById(R.id.text);
                titleTv.setBackground(null);
                titleTv.setTextColor(getResources().getColor(R.color.black_26));
                titleTv.getPaint().setFakeBoldText(false);
                titleTv.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("点击","333");
                String tabTitle = ((TextView) tab.getCustomView().findViewById(R.id.text)).getText().toString();
                if (tabTitle.equals(getResources().getString(R.string.app_all))) {
                } else {
                    tabLayout.getTabAt(previousSelectedPosition).select();
                    tabLayout.setScrollPosition(tab.getPosition(), 0f, true);
                    IntentUtil.jumpToHealthChannel(getContext(), AllChannleActivity.class, dataChannleSonlist.get(tab.getPosition()).getChannelName(), dataChannleSonlist.get(tab.getPosition()).getChannelId(), "");
                }
            }
        });
    }

    /**
     * Selected tabs get white bold text on a rounded blue background and report a module click
     * with "up_" plus the title. The shown code only calls it with true.
     */
    private void updateTabUI(TabLayout.Tab tab, boolean isSelected) {
        TextView titleTv = tab.getCustomView().findViewById(R.id.text);
        if (isSelected) {
            titleTv.setTextColor(getResources().getColor(R.color.white));
            titleTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_6_blue));
            titleTv.getPaint().setFakeBoldText(true);
            //神策数据
            ShenCeUtils.baseModuleClick("yshn", "up_"+titleTv.getText());
        } else {
            titleTv.setBackground(null);
            titleTv.setTextColor(getResources().getColor(R.color.black_26));
            titleTv.getPaint().setFakeBoldText(false);
            titleTv.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());

        }
    }

    private RelativeLayout rl_zbjx_container1;
    private RelativeLayout rl_zbjx_container2;

    /**
     * The inflater argument is unused; the first page loads by running the getTab chain.
     */
    public void loadFirstPage(LayoutInflater inflater) {
        isFirstPageDownloaded = false;
        getTab();
    }

    /**
     * Fetches the child channels of this fragment's channel with bearer-token and clientId
     * headers. The swipe spinner is stopped on both success and error.
     */
    public void getTab() {
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "api/childChannel2/" + extra.getChannelId())
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "CLIENT_ID_PLACEHOLDER")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopSwipeRefresh();
                        Log.e("获取tab", "66" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("获取tab", "66" + response);
                        try {
                            stopSwipeRefresh();
                            Channel channel = GSON.toObject(response, Channel.class);

                            if (channel != null && null != channel.getData()) {
                                datalist.clear();
                                for (int i = 0; i < channel.getData().size(); i++) {
                                    datalist.add(channel.getData().get(i));
                                }

                                // If several children share a code, the last one wins. getData(1)
                                // runs only when the response parsed with non-null data. Any
                                // exception thrown here, including from a child with no channel
                                // code, is swallowed.
                                for (int i = 0; i < datalist.size(); i++) {
                                    if (datalist.get(i).getChannelCode().equals("articleList")) {
                                        artData = datalist.get(i);
                                    } else if (datalist.get(i).getChannelCode().equals("recommend")) {
                                        dataTop = datalist.get(i);
                                    }
                                }
                                getData(1);
                            }

                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Loads the sub-channels of the "articleList" child for the tab strip; errors and parse
     * failures are ignored, leaving the previous tabs.
     */
    public void getChildTab(Channel.ResultBean channel) {
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "api/childChannel2/" + channel.getChannelId())
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "CLIENT_ID_PLACEHOLDER")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Channel channelbean = GSON.toObject(response, Channel.class);
                            if (channelbean != null && null != channelbean.getData()) {
                                // Entries with showFlag false are dropped through the iterator,
                                // since removing from the list inside a for-each would throw
                                // ConcurrentModificationException.
                                Iterator<Channel.ResultBean> iterator = channelbean.getData().iterator();
                                while (iterator.hasNext()) {
                                    Channel.ResultBean item = iterator.next();
                                    if (!item.isShowFlag()) {
                                        iterator.remove();
                                    }
                                }

                                // A synthetic "All" entry with the parent's id and ancestors goes
                                // to index 0, so it is always the first tab and the list passed to
                                // initTab is never empty.
                                Channel.ResultBean bean = new Channel.ResultBean();
                                bean.setChannelName(getString(R.string.app_all));
                                bean.setChannelNameCn(getString(R.string.app_all));
                                bean.setChannelId(channel.getChannelId());
                                bean.setAncestors(channel.getAncestors());
                                channelbean.getData().add(0, bean);
                                dataChannleSonlist = channelbean.getData();
                                initTab(channelbean.getData());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Rebuilds the strip from scratch: old tabs and fragments are removed, then one tab is added
     * per entry in list order.
     */
    private void initTab(List<Channel.ResultBean> datalist) {
        if (datalist != null && datalist.size() > 0) {
            tabLayout.removeAllTabs();
            fragments.clear();
            for (Channel.ResultBean item : datalist) {
                TabLayout.Tab tab = tabLayout.newTab();
                TextView titleTv = (TextView) inflater.inflate(R.layout.tab_text, tabLayout, false);
                titleTv.setPadding(UIUtils.dp2px(getContext(), 12), 0, UIUtils.dp2px(getContext(), 12), 0);
                titleTv.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
                tab.setCustomView(titleTv);
                titleTv.setSelected(false);
                // This second size call overrides the text_normal_14 size set above.
                titleTv.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());

                // English builds show channelName, others channelNameCn.
                if (AppHelper.isEn()) {
                    titleTv.setText(item.getChannelName());
                } else {
                    titleTv.setText(item.getChannelNameCn());
                }
                tabLayout.addTab(tab);

                // Only the "All" entry gets a ZbjxChildFragment, given the entry as "EXTRA", so
                // the pager holds one page and other tabs open an activity instead.
                if (item.getChannelName().equals(getString(R.string.app_all))) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA", item);
                    ZbjxChildFragment fragment = new ZbjxChildFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
            }

            // With "All" as the only entry there is nothing else to choose, so the strip is
            // hidden.
            if (datalist.get(0) != null && datalist.size() == 1 && datalist.get(0).getChannelName().equals(getString(R.string.app_all))) {
                tabLayout.setVisibility(View.GONE);
            }
        }

        adapter.notifyDataSetChanged();

        // Selects the first tab, the "All" entry, and shows the pager's single page.
        tabLayout.getTabAt(0).select();
        vp.setCurrentItem(0);
    }

    public void getData(int page) {
        // Uptime is taken before the request so parseAndSetViewPager can drop responses older than
        // the last applied one.
        final long requestTimeMills = SystemClock.uptimeMillis();
        // Only page 1 with a "recommend" child loads the banner: 5 articles of that channel.
        // Otherwise the header is hidden.
        if (page == 1 && dataTop != null) {
            OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("clientId", "CLIENT_ID_PLACEHOLDER")
                    .addParams("channelId", dataTop.getChannelId())
                    .addParams("pageNum", "1")
                    .addParams("version", "v3")
                    .addParams("ancestors", dataTop.getAncestors())
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "5")
                    .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                    .addParams("tenantId", "TENANT_ID_PLACEHOLDER")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e("jrjqwegrj", e.toString());

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e("jrjqwegrj", response);
                    // The raw response is saved under the channel id plus "hl_HLBanner" only when
                    // it was applied to the banner.
                    if (parseAndSetViewPager(response, requestTimeMills)) {
                        SharePreferenceU.write(extra.getId() + "hl_HLBanner", response);
                    }
                }
            });

        } else {
            header_banner.setVisibility(View.GONE);
        }

        // The tab request starts right away and does not wait for the banner response.
        if (artData != null) {
            getChildTab(artData); // 获取tab
        }
    }

    /**
     * Uptime of the last applied banner request. E.g. requests at 1000 and 2000: if 2000's answer
     * lands first it sets this to 2000, and the late 1000 answer then fails the check.
     */
    long lastViewPagerRequestTimeMills;
    private int dotBg, undotBg;

    /**
     * Returns true only when the response was applied. A non-200 code, empty result, older request
     * or any response that isn't applied hides the header; exceptions are logged.
     */
    private boolean parseAndSetViewPager(String response, long requestTimeMills) {
        if (TextUtils.isEmpty(response))
            return false;
        boolean parsed = false;
        try {
            NewsResBean nb = GSON.toObject(response, NewsResBean.class);
            final ArrayList<NewsItem> result = nb.getResult();
            // 新请求的结果才会刷新界面
            if (nb.getCode() == 200 && result != null && !result.isEmpty()
                    && lastViewPagerRequestTimeMills < requestTimeMills) {
                // The first result is dropped below, so the header shows only if at least one
                // slide remains: 5 results give 4 slides, 1 result gives none.
                if (result.size() > 1) {
                    header_banner.setVisibility(View.VISIBLE);
                } else {
                    header_banner.setVisibility(View.GONE);
                }

                lastViewPagerRequestTimeMills = requestTimeMills;
                banners.clear();
                result.remove(0);
                banners.addAll(result);
                parsed = true;

                // A new adapter is built each time, not the old one cleared, and is attached to
                // the pager at the end.
                bannerAdapter = new BannerAdapter(getActivity(), ZbjxNewsFragment.this);
                dotslinner.removeAllViews();

                int bannerDotHeight = (int) getResources().getDimension(R.dimen.bannerdotheight);
                ImageView bannerDot;
                int bannerDotSize = bannerDotHeight;
                dotBg = R.drawable.icon_banner_select;
                undotBg = R.drawable.icon_banner_unselect;
                int j = 0;
                LinearLayout.LayoutParams lp = null;
                for (NewsItem item : banners) {
                    bannerAdapter.add(item);
                    bannerDot = new ImageView(getActivity());
                    // The dimension-based size is replaced at once by 8dp by 3dp, each dot spaced
                    // 2dp to its right.
                    lp = new LinearLayout.LayoutParams(bannerDotSize, bannerDotSize);
                    lp.width = cn.lornelor.international.pysh.UIUtils.dp2px(8);
                    lp.height = cn.lornelor.international.pysh.UIUtils.dp2px(3);

                    lp.rightMargin = cn.lornelor.international.pysh.UIUtils.dp2px(2);
                    bannerDot.setBackgroundResource(undotBg);
                    dotslinner.addView(bannerDot, lp);

                    // The cap sits after bannerAdapter.add, so at most 6 items reach both the
                    // adapter and the dots, while banners keeps all of them.
                    if (++j == 6)
                        break;
                }

                // lp is still the last dot's params, so the final dot loses its trailing margin.
                lp.rightMargin = 0;
                dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(lp);
                ImageView selectedDot = (ImageView) dotslinner.getChildAt(0);
                selectedDot.setBackgroundResource(dotBg);
                ViewGroup.LayoutParams selectedDotLayoutParams = selectedDot.getLayoutParams();
                selectedDotLayoutParams.width = cn.lornelor.international.pysh.UIUtils.dp2px(16);
                selectedDotLayoutParams.height = cn.lornelor.international.pysh.UIUtils.dp2px(3);
                selectedDot.setLayoutParams(selectedDotLayoutParams);

                // The new adapter starts at page 0, so the first dot and first title are set up
                // here directly instead of waiting for onPageSelected.
                preBannerPos = 0;
                if (!TextUtils.isEmpty(banners.get(0).getExtField("是否显示标题")) &&
                        !"true".equals(banners.get(0).getExtField("是否显示标题"))) {
                    bannerDescripText.setVisibility(View.GONE);
                } else {
                    bannerDescripText.setVisibility(View.VISIBLE);
                }
                bannerDescripText.setText(banners.get(0).getTitle());
                viewPager.setAdapter(bannerAdapter);

                startBanner();
                return true;
            }
            header_banner.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("新的", e.toString());
        }
        return parsed;
    }

    private Handler bannerHadnler = new Handler();

    /**
     * Moves the banner one page forward with animation and reposts itself every 3000 ms. The
     * ever-growing index is wrapped by onPageSelected.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (stopBannerFlag)
                return;
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            bannerHadnler.postDelayed(this, 3000);
        }
    };

    /**
     * Existing callbacks are removed first, so repeated calls (reuse path and each applied
     * response) never run two loops at once.
     */
    private void startBanner() {
        stopBannerFlag = false;
        bannerHadnler.removeCallbacks(runnable);
        bannerHadnler.postDelayed(runnable, 3000);
    }

    private void stopBanner() {
        stopBannerFlag = true;
        bannerHadnler.removeCallbacks(runnable);
    }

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
        mIsActivityPause = true;
        // isPause is set only while the fragment counts as visible; mIsActivityPause is set on
        // every pause.
        if (!isVisibleToUser)
            return;
        isPause = true;
    }

    /**
     * Sticky subscription: each registration, including on the reuse path, receives the last
     * posted EventLogin right away. A value of "yes" or "no" reloads the whole channel.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void syncLoginState(EventLogin eventLogin) {
        if ("yes".equals(eventLogin.getIsLogind()) || "no".equals(eventLogin.getIsLogind())) {
            refresh();
        }
    }

    @Subscribe
    public void getViewPager(NewsFragViewPagerBean fagmentpositioncla) {
        isCurTopTab = extra.getChannelCode().equals(fagmentpositioncla.getChannelCode());
        isVisibleToUser = isCurTopTab && isCurBottomTab;
        if (!isVisibleToUser) {
            dismissGuideShadow();
        }
        Log.d("getViewPagera", "isVisibleToUser:" + isVisibleToUser);
    }

    @Subscribe
    public void getViewPager(ViewPagerBean bean) {
        isCurBottomTab = bean.getPostion() == 0;
        isVisibleToUser = isCurTopTab && isCurBottomTab;
        if (!isVisibleToUser) {
            dismissGuideShadow();
        }
        Log.d("getViewPagera", "isVisibleToUser:" + isVisibleToUser);
    }

    @Subscribe
    public void onGetGzInfo(GzInfoBean bean) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    long lastRequestTimeAllMills;
    long lastRequestTimeDxztMills;

    @Override
    public void refresh() {
        getTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsActivityPause = false;
        // Resets the exposure timer each time the fragment resumes.
        ExposureUtils.resetTime();
    }

    private void dismissGuideShadow() {
        // The guide is dismissed only when not fully visible, but the activity flag is cleared and
        // the advert dialog requested on every call.
        if (mGuide != null && (!isCurTopTab || !isCurBottomTab)) {
            mGuide.dismiss();
        }
        activity.mIsGuideViewShowing = false;
        activity.showAdvertDialogFragment();
    }



    private Guide mGuide;

    /**
     * Guards against being called before initSwipeRefresh has set swipe_layout.
     */
    private void stopSwipeRefresh() {
        if (swipe_layout != null) {
            if (swipe_layout.isRefreshing()) {
                swipe_layout.setRefreshing(false);
            }
        }
    }
}
