/*
 * Shows a live-stream feed made of a looping banner header, a cycling hot-search bar and a paged
 * list that mixes full-width rows, a horizontal strip row, advert rows and two-column grid cards.
 * loadFirstPage fills the search bar from two requests and shows the cached first page unless the
 * network page 1 has already been applied. It then starts a refresh, whose listener calls getData.
 * On page 1, getData asks for the banner items, the strip channel and the main page together. Each
 * parse method drops a response whose request started no later than the last one it applied.
 * Follow changes from either adapter, or from the detail screen, are pushed through syncGzState so
 * the banner and the list show the same follow state.
 */
package cn.lornelor.international.m_news.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AdvertCloseDialogFragment;
import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.ChannelsBean;
import cn.lornelor.international.bean.ThirdInfoAdvertBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.search.SearchActivity;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.SearchTops;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.streamer.DemoActivity;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.TagBaseAdapter;
import cn.lornelor.international.widgets.TagCloudLayout;
import cn.lornelor.international.widgets.VerticalSlideTextLayout;
import cn.lornelor.international.widgets.bannerview.BannerViewPager;
import cn.lornelor.international.widgets.bannerview.BaseBannerAdapter;
import cn.lornelor.international.widgets.bannerview.BaseViewHolder;
import cn.lornelor.international.widgets.bannerview.utils.BannerUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderViewAdapter;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderViewGridLayoutManager;
import cn.lornelor.international.widgets.recylerlinktablayout.SpaceItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Fragment for the live channel. It implements the global-config callbacks with empty bodies, so
 * location, reconnect and text-size events change nothing here. It is also the click listener for
 * the hot-search bar.
 */
public class NewsLiveFragment extends NewsChildFragBase implements GlobalConfigChangeInterface, View.OnClickListener {


    /**
     * Created in loadFirstPage. getData uses it for the strip channel lookup, so getData must not
     * run before loadFirstPage has run once.
     */
    private SAASNetworkService baseNetworkService;
    private BannerViewPager<NewsItem, BannerAdapter.ImageViewHolder> bannerViewPager;
    private View view;
    private View header_pager;
    private BannerAdapter bannerAdapter;
    private RefreshRecylerView refreshRecylerView;
    /**
     * Page number for the next main-list request. Pull-down resets it to 1, and parseAndResetData
     * moves it to pageNo + 1 after a network page with content.
     */
    private int curPage = 1;
    private LiveRecyclerAdapter liveVideoAdapter;
    /**
     * Handed to ShareSDKUtils when the first share builds it. Every later share overwrites the
     * same keys in this one map.
     */
    private HashMap<String, String> shareInfoMap = new HashMap<>();
    private ShareSDKUtils shareSDKUtils;
    /**
     * Created on the first click on an own advert and reused by later advert jumps.
     */
    LoadingDialog loadingDialog;

    /**
     * Only delegates to the base class; visibility changes start no loading here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Cycling hot-search text. When it is clicked, its current position indexes searchTopList.
     */
    private VerticalSlideTextLayout verticalsliderlayout;
    /**
     * Channel descriptor built in onCreate. Its id feeds the main-list request and the cache key,
     * and its code is passed to the in-channel search.
     */
    private Channel.ResultBean extra;
    /**
     * Replaced by whichever of the two hot-word requests in loadFirstPage succeeds last, and read
     * on a search-bar click.
     */
    ArrayList<String> searchTopList;

    /**
     * Runs before onCreateView, so extra and userId are ready before any request is built. A
     * logged-out user leaves userId null, and the requests then leave out the userId parameter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extra = new Channel.ResultBean("1163778997692272640");
        extra.setChannelCode("carousel");
        if (AppHelper.isLogined()) {
            userId = SharePreferenceU.getUserId();
        }
    }

    /**
     * Null unless the user was logged in when the fragment was created. A later login does not set
     * it.
     */
    String userId;

    @Override
    public void onLocation(String location) {

    }

    @Override
    public void onNetReconnect() {

    }

    @Override
    public void onTextSizeChanged() {

    }

    /**
     * The inflated view is kept for the fragment's lifetime. On a later call it is detached from
     * its old parent and returned as it is, so initview and loadFirstPage run only the first time,
     * and the adapters keep their data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.frag_news_live, null);
        initview();
        // Must come after initview, because the callbacks started here use verticalsliderlayout
        // and refreshRecylerView.
        loadFirstPage();
        return view;
    }

    /**
     * Starts all first-time loading: the hot words for the search bar, the cached first page, and
     * a refresh that reaches getData. Calling it again resets isFirstPageDownloaded, so the cached
     * copy may show again until the network page 1 arrives.
     */
    public void loadFirstPage() {
        baseNetworkService = SAASRetrofitFactory.createCmsApi();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("tenant_id", "YOUR_TENANT_ID");
        paramsMap.put("channelId", "1163778997692272640");
        // First hot-word source. Only a non-empty result replaces the search bar's list and
        // restarts its cycling. A failure only goes to the base callback.
        baseNetworkService.getHotList(paramsMap).enqueue(new MyBaseCallback<BaseEntity<List<String>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<List<String>> res) {
                super.onSuccess(res);
                List<String> result = res.getResult();
                if (result != null && result.size() > 0) {
                    searchTopList = (ArrayList<String>) result;
                    verticalsliderlayout.resetList(searchTopList);
                    verticalsliderlayout.startCycle();
                }
            }

            @Override
            public void onFail(String res) {
                super.onFail(res);
            }
        });
        // Second hot-word source for the same bar. Only a response code of 200 is applied, and any
        // exception while reading it is swallowed, which leaves the bar as it was.
        NetUtils.getSearchTop(new SearchTops.SearchTopsCallBack() {
            @Override
            public void onResponse(SearchTops searchTops, int responseTimes) {
                if (searchTops != null) {
                    try {
                        Log.e("翻译", GSON.toJson(searchTops));
                        if (searchTops.getCode() == 200) {
                            searchTopList = searchTops.getResult().getSearchTops();
                            verticalsliderlayout.resetList(searchTopList);
                            verticalsliderlayout.startCycle();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Cleared before the cache read is queued, so the cached copy can still show unless
        // network page 1 lands first.
        isFirstPageDownloaded = false;

        // The preferences read runs on the worker thread. The flag check and the parsing are
        // posted to the list's UI thread, where the flag is read after any network page already
        // applied.
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                String dataCached = SharePreferenceU.read(extra.getChannelId() + "live_news", "");
                refreshRecylerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFirstPageDownloaded) {
                            // The cached copy is parsed as page 1 with request time 1 and
                            // fromLocal set, so it never counts as downloaded and is never written
                            // back.
                            parseAndResetData(dataCached, true, 1, 1);
                        }
                    }
                });
            }
        });

        // getData is only reached from the refresh listener set in initview, so this load relies
        // on setRefreshing(true) reporting a pull-down refresh.
        refresh();
    }

    /**
     * Set only by parseAndResetData, for a network page 1 with content. Once it is set, a late
     * cache read is not applied over the fresh page.
     */
    boolean isFirstPageDownloaded = false;


    /**
     * Wires every view of the fragment. The span lookup reads liveVideoAdapter, which is assigned
     * further down, and it is only called during layout after this method returns. foreShowDialog
     * is likewise created last but only read on click.
     */
    private void initview() {

        view.findViewById(R.id.liveforeshowtext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foreShowDialog.showPop();
            }
        });

        view.findViewById(R.id.want2livetext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.isLogined()) {
                    // Only a logged-in user whose stored org id is "9" can open the broadcasting
                    // screen. Any other logged-in user gets a toast, and a logged-out user is sent
                    // to login.
                    if (SharePreferenceU.read("USER_ORGID", "").equals("9")) {
                        Intent intent = new Intent(getContext(), DemoActivity.class);
                        startActivity(intent);
                    } else {
                        AlertUtils.getsingleton().toast("您没有直播权限");
                    }
                } else {
                    AppHelper.jumpLogin(getActivity());
                }
            }
        });
        verticalsliderlayout = view.findViewById(R.id.verticalsliderlayout);
        verticalsliderlayout.setOnClickListener(this);
        refreshRecylerView = view.findViewById(R.id.pullrefreshList);
        // The refreshable view is given as parent only so the header gets matching layout params;
        // it is attached later through addHeaderView.
        header_pager = getLayoutInflater().inflate(R.layout.header_newslivefrag, refreshRecylerView.getRefreshableView(), false);
        bannerViewPager = header_pager.findViewById(R.id.viewpager);
        bannerAdapter = new BannerAdapter();
        // Looping makes the pager use virtual positions, which BannerAdapter.onBindViewHolder maps
        // back to list indexes.
        bannerAdapter.setCanLoop(true);
        // Pages scroll in 800 ms and turn every 5000 ms, with an 8 dp gap and 12 dp of the side
        // pages showing.
        bannerViewPager.setAdapter(bannerAdapter)
                .setScrollDuration(800)//滚动速度
                .setInterval(5000)
                .setPageMargin(ScreenUtils.dp2px(8))
                .setRevealWidth(ScreenUtils.dp2px(12))
                .create();
        // Two-column grid. Strip rows ("-3"), full-width live rows ("-4") and both advert kinds
        // ("100", "101") span both columns. Every other item takes one column, so two grid cards
        // share a row.
        refreshRecylerView.setLayoutManager(new HeaderViewGridLayoutManager(getActivity(), 2, (HeaderViewAdapter) refreshRecylerView.getRefreshableView().getAdapter()) {
            @Override
            public int getSpanSize(int position) {
                String articleShowStyle = liveVideoAdapter.getItem(position).getArticleShowStyle();
                switch (articleShowStyle) {
                    case "-3":
                    case "-4":
                    case "100":
                    case "101":
                        return getSpanCount();
                    default:
                        return 1;
                }
            }
        });
        // Adds 10 dp spacing between items.
        refreshRecylerView.getRefreshableView().addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(10), false));
        refreshRecylerView.getRefreshableView().addHeaderView(header_pager);

        refreshRecylerView.setDividerDrawable(null);
        // BOTH lets pull-down reload from page 1 and pull-up fetch the page in curPage.
        refreshRecylerView.setMode(RefreshBase.Mode.BOTH);

        // Lets the user scroll the list while a refresh is still running.
        refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase refreshView) {
                // Reset before getData so that getData also reloads the banner and the strip, and
                // the response replaces the list rather than appending.
                curPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase refreshView) {
                // Asks for curPage as last advanced by a page that had content; after an empty or
                // failed page the same page is asked for again.
                getData();
            }
        });

        liveVideoAdapter = new LiveRecyclerAdapter(getActivity(), refreshRecylerView.getRefreshableView());
        refreshRecylerView.setAdapter(liveVideoAdapter);
        // Created here, after liveforeshowtext got its listener, which only reads it when clicked.
        foreShowDialog = new ForeShowDialog(NewsLiveFragment.this);
    }

    /**
     * Copies one follow state to every item with the same origin in both the list and the banner.
     * Called after a follow toggle in either adapter and when the detail screen returns.
     */
    public void syncGzState(String origin, boolean followFlag) {
        liveVideoAdapter.syncGzState(origin, followFlag);
        bannerAdapter.syncGzState(origin, followFlag);
    }

    /**
     * Does nothing before initview has set refreshRecylerView. The post lets the refreshing state
     * be set after the current layout pass.
     */
    @Override
    public void refresh() {
        if (refreshRecylerView != null) {
            refreshRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecylerView.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Uptime when the last applied banner response was requested. parseAndSetViewPager rejects
     * responses from requests that did not start later.
     */
    long lastViewPagerRequestTimeMills;
    /**
     * Same guard for the main list. The cached page uses a request time of 1, so any network
     * response, stamped with a larger uptime, still passes after it. A cached copy that comes
     * after a network page is rejected.
     */
    long lastRequestTimeMills;
    /**
     * Same guard for the horizontal strip.
     */
    long lastHorTimeMills;
    private ForeShowDialog foreShowDialog;

    /**
     * All requests from one call share one uptime stamp, so each response is measured against the
     * stamp of its own stream. Only page 1 also fetches the banner (5 items) and the strip
     * channel. The main list always fetches curPage with 10 items and leaves out items tagged
     * "焦点".
     */
    private void getData() {
        long requestTimeMills = SystemClock.uptimeMillis();
        if (curPage == 1) {
            GetBuilder urll = OkHttpUtils.get()
                    .url(BaseUrlList.CMSUrl + "api/article/list")
                    .addParams("channelId", "1285430353166733312")
                    .addParams("pageNo", "1")
                    .addParams("version", "v3")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "5")
                    .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                    .addParams("tenantId", "YOUR_TENANT_ID");
            // The user id is added only when one was stored at creation.
            if (!TextUtils.isEmpty(userId)) {
                urll.addParams("userId", userId);
            }
            urll
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Banner failures are only logged; the pager keeps its previous items.
                            LogUtils.e("jrjqwegrj", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("jrjqwegrj", response);
                            parseAndSetViewPager(response, requestTimeMills);
                        }
                    });
            // The strip content is only requested after the channel lookup succeeds, so that its
            // name can be used as the strip title. Any exception here skips the strip request, and
            // the old strip stays.
            baseNetworkService.getChannelBeanById("1285430135033565184").enqueue(new MyBaseCallback<BaseEntity<ChannelsBean>>(getActivity(), true) {
                @Override
                public void onSuccess(BaseEntity<ChannelsBean> channelsBeanBaseEntity) {
                    super.onSuccess(channelsBeanBaseEntity);
                    try {
                        ChannelsBean result = channelsBeanBaseEntity.getResult();
                        getChannel(result, requestTimeMills);
                    } catch (Exception e) {
                    }
                }
            });
        }

        GetBuilder urll = OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addParams("channelId", extra.getChannelId())
                .addParams("mustNotTag", "焦点")
                .addParams("version", "v3")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId", "YOUR_TENANT_ID");
        if (!TextUtils.isEmpty(userId)) {
            urll.addParams("userId", userId);
        }
        urll
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Ends the refresh spinner on failure, without touching the list or
                        // curPage.
                        refreshRecylerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshRecylerView.onRefreshComplete();
                        LogUtils.str("直播", response);
                        // Only a network page 1 with content returns true, so the cache always
                        // holds the latest first page under the same key that loadFirstPage reads.
                        // Later pages are never cached.
                        if (parseAndResetData(response, false, requestTimeMills, curPage)) {
                            SharePreferenceU.write(extra.getChannelId() + "live_news", response);
                        }

                    }

                });
    }

    /**
     * 获取选台列表
     */
    private void getChannel(ChannelsBean channelsBean, long requestTimeMills) {
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addParams("channelId", "1285430135033565184")
                .addParams("pageNo", "1")
                .addParams("version", "v3")
                .addParams("commentVersion", "v2")
                .addParams("pageSize", "10")
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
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
                        parseAndSetHorData(channelsBean, response, requestTimeMills);
                    }
                });
    }

    /**
     * Returns false for an empty body, a parse error, a non-200 code, empty content or a stale
     * stamp, and in those cases the strip is unchanged. Once the data passes those checks it
     * returns true, even if updating the adapter throws.
     */
    private boolean parseAndSetHorData(ChannelsBean channelsBean, String response, long requestTimeMills) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            NewsBean newsbean = GSON.toObject(response, NewsBean.class);
            List<NewsItem> list = newsbean.getResult().getContent();

            // A result with a missing body throws in the line above and lands in the outer catch,
            // which returns false.
            if (newsbean.getCode() != 200 || list == null || list.isEmpty() || lastHorTimeMills >= requestTimeMills) {
                return false;
            }
            lastHorTimeMills = requestTimeMills;
            try {
                // The strip holder reads its title from the first item's channel name, so the name
                // is copied only when the lookup supplied one.
                if (channelsBean != null && !TextUtils.isEmpty(channelsBean.getChannelName()) && list != null && list.size() > 0) {
                    list.get(0).setChannelName(channelsBean.getChannelName());
                }
                // The strip contents are replaced, not merged. The adapter is notified so the
                // strip row is rebound with the new list1.
                liveVideoAdapter.list1.clear();
                liveVideoAdapter.addAllHor(list);
                liveVideoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                return true;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 解析{@link #getData()}
     */
    private boolean parseAndSetViewPager(String response, long requestTimeMills) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            NewsBean newsbean = GSON.toObject(response, NewsBean.class);
            List<NewsItem> list = newsbean.getResult().getContent();

            if (newsbean.getCode() != 200 || list == null || list.isEmpty() || lastViewPagerRequestTimeMills >= requestTimeMills) {
                return false;
            }
            lastViewPagerRequestTimeMills = requestTimeMills;
            try {
                // Keeps at most the first 5 items. For example, 7 returned items show as 5 pages.
                if (list.size() > 5) {
                    list = list.subList(0, 5);
                    bannerViewPager.refreshDataNotiAll(list);
                } else {
                    bannerViewPager.refreshDataNotiAll(list);
                }
                //viewpager滚动各方向尽头取其镜像
                bannerViewPager.setCurrentItem(bannerAdapter.getListSize() * 1000, false);
            } catch (Exception ignore) {
                return true;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Applies one page of the main list. fromLocal marks the cached copy, which can neither set
     * isFirstPageDownloaded nor move curPage. It returns true only for a network page 1 with
     * content, which getData then caches.
     */
    private boolean parseAndResetData(String response, boolean fromLocal, long requestTimeMills, int pageNo) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        boolean success = false;
        try {
            NewsBean newsbean = GSON.toObject(response, NewsBean.class);
            // A non-200 code returns before the stamp is recorded, so a later response of the same
            // age can still be applied.
            if (newsbean.getCode() != 200) {
                return success;
            }
            // Ignore responses older than the last one applied
            if (lastRequestTimeMills >= requestTimeMills) {
                return success;
            }
            lastRequestTimeMills = requestTimeMills;

            NewsBean.ResultBean result = newsbean.getResult();
            // Set before the empty check, so an empty last page still stops pull-up. For example,
            // pageNo 3 with totalPage 3 gives false, and page 1 with totalPage 0 gives false.
            refreshRecylerView.setHasMoreData(pageNo < result.getTotalPage());
            List<NewsItem> list = result.getContent();
            if (list == null || list.isEmpty()) {
                return success;
            }

            // Clearing happens only when the new page 1 has content, so an empty page 1 leaves the
            // old rows on screen.
            if (pageNo == 1) {
                liveVideoAdapter.clear();
                liveVideoAdapter.notifyDataSetChanged();
                if (!fromLocal) {
                    isFirstPageDownloaded = true;
                    success = true;
                }
                // The first six items turn into full-width rows only when the page has at least
                // six. With five items, all of them stay grid cards.
                if (list.size() >= 6) {
                    for (int i = 0; i < 6; i++) {
                        list.get(i).setArticleShowStyle("-4");
                    }
                }
            }
            // Every page with more than three items gets its own strip row, and all strip rows
            // show the same list1. Example for ten items on page 1: after these inserts the order
            // is i0, i1, advert, i2, strip, i3 … i9. i0 to i5 are full-width rows and i6 to i9
            // fill two grid rows, if an advert was built.
            if (list.size() > 3) {
                list.add(3, new NewsItem("-3"));
                addAdvert(list, 2);
            }

            // addAll appends only items not already present and returns how many it added. The
            // inserted range is the tail. For example, 20 rows plus 12 new items gives itemCount
            // 32 and a range starting at 20 with 12 items.
            int addAll = liveVideoAdapter.addAll(list);
            liveVideoAdapter.notifyItemRangeInserted(liveVideoAdapter.getItemCount() - addAll, addAll);
            // The next page number advances only when this page had content. An empty or rejected
            // page leaves curPage unchanged, so the next pull-up asks for the same page again. A
            // cached page leaves it too, so the network page 1 still replaces the cached one.
            if (!fromLocal) {
                curPage = pageNo + 1;
            }
            return success;
        } catch (Exception e) {
            // A parse error marks the load as failed. curPage stays as it was, so the next pull-up
            // retries the same page.
            refreshRecylerView.setLoadFailed();
            return success;
        }
    }

    /**
     * Inserts at most one advert at index i, driven by the shared advert config. It does nothing
     * when adverts are hidden for this build, when the list is empty, when the config is missing,
     * or when the config is off ("0") or was closed by the user. "1" builds an own advert and "3"
     * builds a third-party slot; any other value adds nothing.
     */
    private void addAdvert(List<NewsItem> list, int i) {
        if (AdsUtils.isHideAdvertVersion()) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        if (Constant.adsenseBean170 == null) {
            return;
        }
        if ("0".equals(Constant.adsenseBean170.getOpen()) || Constant.adsenseBean170.isClose()) {
            return;
        }
        if ("1".equals(Constant.adsenseBean170.getOpen())) {
            NewsItem advert = new NewsItem("100");

            // An own advert is built only when the first ad has both an image and a title.
            // Otherwise no advert row is added at all.
            if (Constant.adsenseBean170.getAds() != null && Constant.adsenseBean170.getAds().size() > 0 && Constant.adsenseBean170.getAds().get(0) != null && !TextUtils.isEmpty(Constant.adsenseBean170.getAds().get(0).getImage_src()) && !TextUtils.isEmpty(Constant.adsenseBean170.getAds().get(0).getTitle())) {
                // The impression event is recorded as soon as the item is built, before any row is
                // bound.
                ShenCeUtils.ADShow(Constant.adsenseBean170.getAds().get(0).getAid(), "self", Constant.adsenseBean170.getPid());
                advert.setAdvertTitle(Constant.adsenseBean170.getAds().get(0).getTitle());

                if (!TextUtils.isEmpty(Constant.adsenseBean170.getAds().get(0).getIntroduce())) {
                    advert.setAdvertIntroduce(Constant.adsenseBean170.getAds().get(0).getIntroduce());
                }
                advert.setAdvertImgUrl(Constant.adsenseBean170.getAds().get(0).getImage_src());
                // The caller only passes lists longer than three, so index 2 is always in range
                // from that call.
                if (list.size() > i) {
                    list.add(i, advert);
                }
            }
        } else if ("3".equals(Constant.adsenseBean170.getOpen())) {
            NewsItem advert = new NewsItem("101");
            // The third-party slot carries the config's pid, which OtherAdvertHolder passes on
            // when it loads the ad.
            advert.setLogId(Constant.adsenseBean170.getPid());
            if (list.size() > i) {
                list.add(i, advert);
            }

        }

    }

    /**
     * List adapter for the feed. The row type comes from each item's articleShowStyle. Holders put
     * their item in a view tag, and one onClick in this adapter handles clicks from all of them.
     */
    public class LiveRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        /**
         * Main rows in display order, including the inserted strip and advert items.
         */
        List<NewsItem> list = new ArrayList<>();
        /**
         * Strip content. It is shared by every strip row and replaced as a whole by
         * parseAndSetHorData.
         */
        List<NewsItem> list1 = new ArrayList<>();
        private Activity activity;
        LayoutInflater inflater;
        FormatUtils formatUtils = new FormatUtils();

        /**
         * Background colours of the live-state label: foreshow, live, and replay, which is also
         * used for any other state.
         */
        int colorLiveStateForeshow;
        int colorLiveStateLiving;
        int colorLiveStateReplay;

        final int TYPE_HORIZ_LIVE = 1;
        final int TYPE_MY_ADVERT = 2;
        final int TYPE_OTHER_ADVERT = 3;
        final int TYPE_HORIZ_RECYCLER = 4;
        final int TYPE_GRID_LIVE = 5;
        HeaderRecyclerView headerRecyclerView;
        /**
         * Caches both source and decoded images, shows a 16:9 placeholder while loading, and
         * decodes covers at 720×405, also 16:9.
         */
        RequestOptions screenwidth16x9 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720, 405);

        private int roundCorner = (int) (ScreenUtils.density * 10);

        public LiveRecyclerAdapter(Activity activity, HeaderRecyclerView recyclerView) {
            headerRecyclerView = recyclerView;
            this.activity = activity;
            inflater = activity.getLayoutInflater();

            colorLiveStateForeshow = Color.parseColor("#E69F15");
            colorLiveStateLiving = Color.parseColor("#EF0000");
            colorLiveStateReplay = Color.parseColor("#5400EF");
        }


        public void clear() {
            list.clear();
        }

        public void clearHor() {
            list1.clear();
        }

        /**
         * Dedup relies on NewsItem equality, so an item the list already holds is skipped. The
         * return value is the number really appended, and the caller uses it for the inserted
         * range.
         */
        public int addAll(List<NewsItem> items) {
            if (items == null || items.isEmpty()) {
                return 0;
            }
            int i = 0, len = items.size();
            int addCount = 0;
            for (; i < len; i++) {
                NewsItem n = items.get(i);
                if (!list.contains(n)) {
                    addCount++;
                    list.add(n);
                }
            }
            return addCount;
        }

        /**
         * The caller clears list1 first, so dedup only drops repeats inside one batch.
         */
        public int addAllHor(List<NewsItem> items) {
            if (items == null || items.isEmpty()) {
                return 0;
            }
            int i = 0, len = items.size();
            int addCount = 0;
            for (; i < len; i++) {
                NewsItem n = items.get(i);
                if (!list1.contains(n)) {
                    addCount++;
                    list1.add(n);
                }
            }
            return addCount;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view;
            switch (viewType) {
                case TYPE_HORIZ_LIVE:
                    view = inflater.inflate(R.layout.item_newslive_land, parent, false);
                    holder = new LiveHorizItemHolder(view);
                    break;
                case TYPE_HORIZ_RECYCLER:
                    view = inflater.inflate(R.layout.item_newslive_horizrecycler, parent, false);
                    holder = new HorizRecyclerHolder(view);
                    break;
                case TYPE_GRID_LIVE:
                    view = inflater.inflate(R.layout.item_newslive_grid, parent, false);
                    holder = new LiveGridItemHolder(view);
                    break;
                case TYPE_MY_ADVERT:
                    view = inflater.inflate(R.layout.item_my_advert, parent, false);
                    holder = new MyAdvertHolder(view);
                    break;
                case TYPE_OTHER_ADVERT:
                    view = inflater.inflate(R.layout.item_other_advert, parent, false);
                    holder = new OtherAdvertHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Strip rows ignore their own item and bind the whole list1.
            NewsItem item = list.get(position);
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case TYPE_HORIZ_LIVE:
                    LiveHorizItemHolder h = (LiveHorizItemHolder) holder;
                    h.bindData(item);
                    // Re-applies the app's normal text size when the title's size differs from it,
                    // so rows follow the global text-size setting when rebound.
                    if (!MyApp.myApp.textSizeStyle.equalTextNormal_16(h.titletext.getTextSize())) {
                        h.titletext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_16());
                    }
                    break;
                case TYPE_HORIZ_RECYCLER:
                    HorizRecyclerHolder holder1 = (HorizRecyclerHolder) holder;
                    holder1.bindData(list1);
                    break;
                case TYPE_GRID_LIVE:
                    LiveGridItemHolder h1 = (LiveGridItemHolder) holder;
                    h1.bindData(item);
                    break;
                case TYPE_MY_ADVERT:
                    MyAdvertHolder holder1m = (MyAdvertHolder) holder;
                    holder1m.bindData(item);
                    break;
                case TYPE_OTHER_ADVERT:
                    OtherAdvertHolder holder1o = (OtherAdvertHolder) holder;
                    holder1o.bindData(item);
                    break;
            }

        }

        @Override
        public int getItemViewType(int position) {
            NewsItem item = list.get(position);
            String articleShowStyle = item.getArticleShowStyle();
            switch (articleShowStyle) {
                case "100":
                    return TYPE_MY_ADVERT;
                case "101":
                    return TYPE_OTHER_ADVERT;
                case "-3":
                    return TYPE_HORIZ_RECYCLER;
                case "-4":
                    return TYPE_HORIZ_LIVE;
                default:
                    return TYPE_GRID_LIVE;
            }
        }

        @Override
        public long getItemId(int position) {
            return list.get(position).hashCode();
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onClick(View v) {
            try {
                if (headerRecyclerView.findContainingViewHolder(v).getLayoutPosition() < 0) {
                    return;
                }
                NewsItem newsItem = (NewsItem) v.getTag(R.id.view_default_tagkey);
                if (v.getId() == R.id.dotimg) {
                    showShare(newsItem);
                } else if (v.getId() == R.id.item_root) {
                    if (IntentUtil.openSmallRoutine(activity, newsItem)) {
                        return;
                    }
                    if ("100".equals(newsItem.getArticleShowStyle())) {
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog(getActivity());
                        }
                        AdsUtils.jumpToAds(loadingDialog, Constant.adsenseBean170, activity);
                    } else {
                        Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
                        intent.putExtra("EXTRA", newsItem);
                        // Started from the fragment with request code 106, so the result reaches
                        // this fragment's onActivityResult.
                        startActivityForResult(intent, 106);
                    }
                } else if (v.getId() == R.id.gzlayout) {
                    GzLayout button = (GzLayout) v;
                    UserActionUtils.solveDxhGz(getActivity(), button, newsItem, new UserActionUtils.ResultCallBack() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                // After a successful toggle, the button's new selected state is
                                // copied to every item of the same source.
                                NewsLiveFragment.this.syncGzState(newsItem.getOrigin(), button.isSelected());
                            }
                        }
                    });
                }
            } catch (Exception e) {
            }
        }

        public NewsItem getItem(int position) {
            return list.get(position);
        }

        /**
         * An empty origin changes nothing. Otherwise every matching item gets the flag, and all
         * rows are rebound.
         */
        public void syncGzState(String origin, boolean followFlag) {
            if (TextUtils.isEmpty(origin)) {
                return;
            }
            for (NewsItem item : list) {
                if (origin.equals(item.getOrigin())) {
                    item.setFollowFlag(followFlag);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Full-width live row for items styled "-4". Its root, share dot and follow button report
         * to the adapter's onClick.
         */
        class LiveHorizItemHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageView iconimg;
            TextView titletext;
            TextView statetext;
            TextView viewtext;
            GzLayout gzLayout;
            TextView nametext;
            TagBaseAdapter tagAdap;
            TagCloudLayout taglayout;
            ImageView dotImg;


            public LiveHorizItemHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.img);
                iconimg = itemView.findViewById(R.id.iconimg);
                titletext = itemView.findViewById(R.id.titletext);
                statetext = itemView.findViewById(R.id.statetext);
                viewtext = itemView.findViewById(R.id.viewtext);
                gzLayout = itemView.findViewById(R.id.gzlayout);
                nametext = itemView.findViewById(R.id.nametext);
                tagAdap = new TagBaseAdapter(activity, R.layout.item_tagsmallrect);
                taglayout = itemView.findViewById(R.id.taglayout);
                taglayout.setAdapter(tagAdap);
                dotImg = itemView.findViewById(R.id.dotimg);
                dotImg.setOnClickListener(NewsLiveFragment.LiveRecyclerAdapter.this);
                itemView.setOnClickListener(NewsLiveFragment.LiveRecyclerAdapter.this);
                gzLayout.setOnClickListener(NewsLiveFragment.LiveRecyclerAdapter.this);
            }


            public void bindData(NewsItem item) {
                // All three clickable views carry the item, so the adapter's onClick can find it
                // whichever one is tapped.
                itemView.setTag(R.id.view_default_tagkey, item);
                dotImg.setTag(R.id.view_default_tagkey, item);
                gzLayout.setTag(R.id.view_default_tagkey, item);

                gzLayout.setSelected(item.isFollowFlag(), false);
                titletext.setText(item.getTitle());
                nametext.setText(item.getArticleOriginCode());
                // A non-zero fixOn shows the follow button; with zero, the visibility is left as
                // it already is.
                if (item.getFixOn() != 0) {
                    gzLayout.setVisibility(View.VISIBLE);
                }
                Glide.with(activity).load(item.getCoverImg()).apply(screenwidth16x9).into(imageView);
                Glide.with(itemView.getContext()).load(item.getArticleOriginLogo()).apply(GlideConfigs.origin).into(iconimg);
                NewsItem.LiveState liveState = item.getLiveState();

                statetext.setText(liveState.liveStateTag);
                // State 0 is foreshow, 1 is live, and 2 or any other value uses the replay colour.
                switch (liveState.liveState) {
                    case 0:
                        statetext.setBackgroundColor(colorLiveStateForeshow);
                        break;
                    case 1:
                        statetext.setBackgroundColor(colorLiveStateLiving);
                        break;
                    case 2:
                        statetext.setBackgroundColor(colorLiveStateReplay);
                        break;
                    default:
                        statetext.setBackgroundColor(colorLiveStateReplay);
                        break;
                }
                viewtext.setText(item.getClickNumFormated() + "人次观看");
                // Shows at most the first three tag names.
                tagAdap.refresh(getTagIds(item));
            }
        }

        /**
         * Strip row. It holds a horizontal list whose title is the channel name copied onto the
         * first strip item.
         */
        class HorizRecyclerHolder extends RecyclerView.ViewHolder {
            private RecyclerView recyclerView;
            private TextView titletext;
            private HorizRecyclerAdapter horizRecyclerAdapter;

            public HorizRecyclerHolder(@NonNull View itemView) {
                super(itemView);
                titletext = itemView.findViewById(R.id.titletext);
                recyclerView = itemView.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(9)));
                horizRecyclerAdapter = new HorizRecyclerAdapter();
                recyclerView.setAdapter(horizRecyclerAdapter);
            }

            public void bindData(List<NewsItem> list) {
                // With an empty list1, the row keeps whatever title and items it showed before.
                if (list == null || list.isEmpty()) {
                    return;
                }
                titletext.setText(list.get(0).getChannelName());
                horizRecyclerAdapter.refresh(list);
            }

            /**
             * The inner adapter copies the items into its own list on each refresh, so later
             * changes to list1 only show after the strip row is rebound.
             */
            class HorizRecyclerAdapter extends RecyclerView.Adapter<HorizRecyclerAdapter.ViewHolder> implements View.OnClickListener {
                ArrayList<NewsItem> list = new ArrayList<>(4);
                LayoutInflater layoutInflater = activity.getLayoutInflater();

                public HorizRecyclerAdapter() {
                }

                public void refresh(List<NewsItem> list) {
                    this.list.clear();
                    this.list.addAll(list);
                    notifyDataSetChanged();
                }

                @NonNull
                @Override
                public HorizRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = layoutInflater.inflate(R.layout.item_newslive_item_horizrecycler, parent, false);
                    return new HorizRecyclerAdapter.ViewHolder(view);
                }

                @Override
                public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                    holder.bindData(list.get(position), position);
                }

                public NewsItem getItem(int position) {
                    return list.get(position);
                }

                @Override
                public int getItemCount() {
                    return list.size();
                }

                /**
                 * A child position of -1 means the view is no longer bound and is ignored. The
                 * detail screen is started from the activity, so its result goes to the hosting
                 * activity rather than to this fragment's onActivityResult.
                 */
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.item_root) {
                        try {
                            int childPosition = recyclerView.getChildAdapterPosition(v);
                            if (childPosition != -1) {
                                NewsItem item = list.get(childPosition);
                                Intent intent = new Intent(activity, LiveDetailActivity.class);
                                intent.putExtra("EXTRA", item);
                                activity.startActivityForResult(intent, 106);
                            }
                        } catch (Exception e) {
                        }
                    }

                }

                public void clear() {
                    list.clear();
                }

                class ViewHolder extends RecyclerView.ViewHolder {
                    ImageView img;
                    TextView titletext;
                    TextView statetext;

                    public ViewHolder(@NonNull View itemView) {
                        super(itemView);
                        img = itemView.findViewById(R.id.img);
                        titletext = itemView.findViewById(R.id.titletext);
                        statetext = itemView.findViewById(R.id.statetext);
                        itemView.setOnClickListener(HorizRecyclerAdapter.this);
                    }

                    void bindData(NewsItem item, int position) {
                        titletext.setText(item.getTitle());
                        Glide.with(activity).load(item.getCoverImg()).apply(GlideConfigs.item_pic16x9).into(img);
                        NewsItem.LiveState liveState = item.getLiveState();
                        statetext.setText(liveState.liveStateTag);
                        switch (liveState.liveState) {
                            case 0:
                                statetext.setBackgroundColor(colorLiveStateForeshow);
                                break;
                            case 1:
                                statetext.setBackgroundColor(colorLiveStateLiving);
                                break;
                            case 2:
                                statetext.setBackgroundColor(colorLiveStateReplay);
                                break;
                            default:
                                statetext.setBackgroundColor(colorLiveStateReplay);
                                break;
                        }
                    }
                }

                /**
                 * Ids are positions, so the same id can belong to a different item after a
                 * refresh.
                 */
                @Override
                public long getItemId(int position) {
                    return position;
                }
            }
        }

        /**
         * Half-width grid card for items with any other style. It has a share dot but no follow
         * button.
         */
        class LiveGridItemHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView titletext;
            TextView statetext;
            TextView viewtext;

            TagBaseAdapter tagAdap;
            TagCloudLayout taglayout;
            ImageView dotImg;


            public LiveGridItemHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.img);
                titletext = itemView.findViewById(R.id.titletext);
                statetext = itemView.findViewById(R.id.statetext);
                viewtext = itemView.findViewById(R.id.viewtext);
                tagAdap = new TagBaseAdapter(activity, R.layout.item_tagsmallrect);
                taglayout = itemView.findViewById(R.id.taglayout);
                taglayout.setAdapter(tagAdap);
                dotImg = itemView.findViewById(R.id.dotimg);
                dotImg.setOnClickListener(NewsLiveFragment.LiveRecyclerAdapter.this);
                itemView.setOnClickListener(NewsLiveFragment.LiveRecyclerAdapter.this);
            }

            public void bindData(NewsItem item) {
                itemView.setTag(R.id.view_default_tagkey, item);
                dotImg.setTag(R.id.view_default_tagkey, item);

                titletext.setText(item.getTitle());
                Glide.with(activity).load(item.getCoverImg()).apply(screenwidth16x9).into(imageView);
                NewsItem.LiveState liveState = item.getLiveState();

                statetext.setText(liveState.liveStateTag);
                switch (liveState.liveState) {
                    case 0:
                        statetext.setBackgroundColor(colorLiveStateForeshow);
                        break;
                    case 1:
                        statetext.setBackgroundColor(colorLiveStateLiving);
                        break;
                    case 2:
                        statetext.setBackgroundColor(colorLiveStateReplay);
                        break;
                    default:
                        statetext.setBackgroundColor(colorLiveStateReplay);
                        break;
                }
                viewtext.setText(item.getClickNumFormated() + "人次观看");
                tagAdap.refresh(getTagIds(item));
            }
        }

        /**
         * Row for a third-party advert slot. Each bind builds a new ad bean that loads into the
         * frame at 600×250, with the item's log id.
         */
        class OtherAdvertHolder extends RecyclerView.ViewHolder {
            FrameLayout mFlAdvert;
            View mView;

            public OtherAdvertHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setOnClickListener(LiveRecyclerAdapter.this);
                mView = itemView;
                mFlAdvert = itemView.findViewById(R.id.fl_advert);
            }

            public void bindData(NewsItem item) {
                itemView.setTag(R.id.view_default_tagkey, item);
                ThirdInfoAdvertBean thirdInfoAdvertBean = new ThirdInfoAdvertBean(getActivity(), "YOUR_AD_CODE_ID", mFlAdvert, 600F, 250F, item.getLogId(), new ThirdInfoAdvertBean.OnHideAdvertListener() {
                    @Override
                    public void onHide() {
                        // When the ad hides itself, only this item is removed and all rows are
                        // rebound; the advert config is not touched.
                        list.remove(item);
                        notifyDataSetChanged();
                    }
                });
                thirdInfoAdvertBean.loadExpressAd();
            }
        }

        /**
         * Row for the app's own advert. The delete icon opens a close dialog.
         */
        class MyAdvertHolder extends RecyclerView.ViewHolder {

            ImageView mImg;
            TextView mTvTitle;
            TextView mtvContent;
            ImageView mIvDelete;

            public MyAdvertHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(LiveRecyclerAdapter.this);
                mImg = itemView.findViewById(R.id.img);
                mTvTitle = itemView.findViewById(R.id.tv_title);
                mtvContent = itemView.findViewById(R.id.tv_content);
                mIvDelete = itemView.findViewById(R.id.iv_delete);
            }

            public void bindData(NewsItem item) {
                itemView.setTag(R.id.view_default_tagkey, item);
                String advertImgUrl = item.getAdvertImgUrl();
                String advertIntroduce = item.getAdvertIntroduce();
                String advertTitle = item.getAdvertTitle();
                mTvTitle.setText(advertTitle);
                mtvContent.setText(advertIntroduce);
                Glide.with(activity).load(advertImgUrl).apply(GlideConfigs.item_pic4x3).into(mImg);
                AdvertCloseDialogFragment dialogFragment = new AdvertCloseDialogFragment();
                dialogFragment.setOnCloseListener(new AdvertCloseDialogFragment.OnCloseListener() {
                    @Override
                    public void onClose() {
                        // Closing removes this row and sets the config's close flag, which makes
                        // addAdvert skip adverts on every later page.
                        list.remove(item);
                        notifyDataSetChanged();
                        Constant.adsenseBean170.setClose(true);

                    }
                });
                mIvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFragment.show(activity.getFragmentManager(), "");
                    }
                });
            }
        }
    }

    /**
     * Returns at most the first three tag names, or an empty list when the item has no tags. For
     * example, five tags give the first three names.
     */
    private List<String> getTagIds(NewsItem item) {
        ArrayList<String> list = new ArrayList<>();
        List<NewsItem.TagIdsListBean> tagIdsList = item.getTagIdsList();
        if (tagIdsList != null) {
            if (tagIdsList.size() > 3) {
                tagIdsList = tagIdsList.subList(0, 3);
            }
            for (int i = 0; i < tagIdsList.size(); i++) {
                list.add(item.getTagIdsList().get(i).getTagName());
            }
        }
        return list;
    }

    /**
     * Refuses with a toast for a missing item, a disable-share flag of 1 or the "禁用分享" ext field
     * set to "true". The share utility is created once. Its context text falls back from summary
     * to origin to the fixed text "Elephant".
     */
    private void showShare(NewsItem item) {
        if (item == null) {
            AlertUtils.getsingleton().toast(getResources().getString(R.string.no_share));
            return;
        }
        if (item.getDisableShareFlag() == 1) {
            AlertUtils.getsingleton().toast(getResources().getString(R.string.no_share));
            return;
        }
        if ("true".equals(item.getExtField("禁用分享"))) {
            AlertUtils.getsingleton().toast(getResources().getString(R.string.no_share));
            return;
        }
        if (shareSDKUtils == null) {
            shareSDKUtils = new ShareSDKUtils(getActivity());
            shareSDKUtils.setHashMap(shareInfoMap);
        }
        shareInfoMap.put("share_id", item.getId());
        shareInfoMap.put("share_url", item.getVisitUrl());
        shareInfoMap.put("share_title", item.getTitle());
        if (!TextUtils.isEmpty(item.getSummary())) {
            shareInfoMap.put("share_context", item.getSummary());
        } else {
            if (!TextUtils.isEmpty(item.getOrigin())) {
                shareInfoMap.put("share_context", item.getOrigin());
            } else {
                shareInfoMap.put("share_context", "Elephant");
            }
        }
        shareInfoMap.put("share_imageurl", item.getDefaultCoverImg());
        LogUtils.i("FJDLKSADA", shareInfoMap.toString());
        shareSDKUtils.showPop();
    }

    /**
     * Request code 106 is the detail screen. The returned item's follow state is synced across the
     * banner and the list, and a missing result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 106) {
            if (data == null) {
                return;
            }
            NewsItem item = (NewsItem) data.getSerializableExtra("EXTRA");
            if (item != null) {
                syncGzState(item.getOrigin(), item.isFollowFlag());
            }
        }
    }

    /**
     * Opens the in-channel news search with the hot word now shown and the channel code. Any
     * exception, such as no hot words loaded yet, is swallowed and nothing opens.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.verticalsliderlayout) {
            try {
                ShenceStatic.setSearchType("index_live");
                SearchActivity.startHomeSearch(getActivity(), SearchActivity.TYPE_NEWS_SEARCH_INCHANNEL, searchTopList.get(verticalsliderlayout.getCurPos()), extra.getChannelCode());
            } catch (Exception e) {

            }
        }
    }

    /**
     * Adapter for the looping banner header. It binds live items with the same layout of fields as
     * the full-width list rows, and it has its own click listener.
     */
    public class BannerAdapter extends BaseBannerAdapter<NewsItem, BannerAdapter.ImageViewHolder> {
        RequestOptions screenwidth16x9 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720, 405);

        private int roundCorner = (int) (ScreenUtils.density * 10);

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // The pager asks for virtual positions while looping, and they are mapped back to an
            // index in mList.
            int realPosition = BannerUtils.getRealPosition(isCanLoop, position, mList.size());
            onBind(holder, mList.get(realPosition), realPosition, mList.size());
        }

        @Override
        protected void onBind(ImageViewHolder holder, NewsItem data, int position, int pageSize) {
            holder.bindData(data, position, pageSize);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_newsliveheader;
        }

        @Override
        public ImageViewHolder createViewHolder(View itemView, int viewType) {
            return new ImageViewHolder(itemView, roundCorner);
        }

        public void clear() {
            mList.clear();
        }

        /**
         * Banner page holder. Its root, follow button and share dot all use the adapter's shared
         * listener.
         */
        public class ImageViewHolder extends BaseViewHolder<NewsItem> {
            ImageView imageView;
            ImageView iconimg;
            TextView titletext;
            TextView statetext;
            TextView viewtext;
            GzLayout gzLayout;
            TextView nametext;
            /**
             * A tag adapter is created per holder with the fragment's activity, so it needs the
             * fragment to be attached when holders are created.
             */
            TagBaseAdapter tagAdap = new TagBaseAdapter(getActivity(), R.layout.item_tagsmallrect);
            TagCloudLayout taglayout;
            View dotImg;

            public ImageViewHolder(View itemView, int round) {
                super(itemView);
                imageView = (ImageView) findView(R.id.image);
                iconimg = (ImageView) findView(R.id.iconimg);
                titletext = (TextView) findView(R.id.titletext);
                statetext = (TextView) findView(R.id.statetext);
                viewtext = (TextView) findView(R.id.viewtext);
                gzLayout = (GzLayout) findView(R.id.gzlayout);
                nametext = (TextView) findView(R.id.nametext);
                taglayout = (TagCloudLayout) findView(R.id.taglayout);
                taglayout.setAdapter(tagAdap);
                itemView.setOnClickListener(listener);
                gzLayout.setOnClickListener(listener);
                dotImg = itemView.findViewById(R.id.dotimg);
                dotImg.setOnClickListener(listener);
            }

            /**
             * Tags the root, the follow button and the share dot with the item so that the shared
             * listener can read it back.
             */
            @Override
            public void bindData(NewsItem item, int position, int pageSize) {
                itemView.setTag(R.id.view_default_tagkey, item);
                gzLayout.setTag(R.id.view_default_tagkey, item);
                dotImg.setTag(R.id.view_default_tagkey, item);

                gzLayout.setSelected(item.isFollowFlag(), false);
                titletext.setText(item.getTitle());

                if (item.getFixOn() != 0) {
                    gzLayout.setVisibility(View.VISIBLE);
                }
                Glide.with(getActivity()).load(item.getCoverImg()).apply(screenwidth16x9).into(imageView);
                Glide.with(itemView.getContext()).load(item.getArticleOriginLogo()).apply(GlideConfigs.origin).into(iconimg);
                NewsItem.LiveState liveState = item.getLiveState();

                statetext.setText(liveState.liveStateTag);
                nametext.setText(item.getArticleOriginCode());
                switch (liveState.liveState) {
                    case 0:
                        statetext.setBackgroundColor(colorLiveStateForeshow);
                        break;
                    case 1:
                        statetext.setBackgroundColor(colorLiveStateLiving);
                        break;
                    case 2:
                        statetext.setBackgroundColor(colorLiveStateReplay);
                        break;
                    default:
                        statetext.setBackgroundColor(colorLiveStateReplay);
                        break;
                }
                viewtext.setText(item.getClickNumFormated() + "人次观看");
                tagAdap.refresh(getTagIds(item));
            }
        }

        /**
         * Handles sharing, following and opening the detail screen with request code 106, like the
         * list adapter. It has no mini-program or advert branch and no exception handling.
         */
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsItem newsItem = (NewsItem) v.getTag(R.id.view_default_tagkey);
                if (v.getId() == R.id.dotimg) {
                    showShare(newsItem);
                } else if (v.getId() == R.id.gzlayout) {
                    GzLayout button = (GzLayout) v;
                    UserActionUtils.solveDxhGz(getActivity(), button, newsItem, new UserActionUtils.ResultCallBack() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                NewsLiveFragment.this.syncGzState(newsItem.getOrigin(), button.isSelected());
                            }
                        }
                    });
                } else if (v.getId() == R.id.item_root) {
                    Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
                    intent.putExtra("EXTRA", newsItem);
                    startActivityForResult(intent, 106);
                }
            }
        };

        /**
         * Same colour values as the list adapter's state colours.
         */
        int colorLiveStateForeshow = Color.parseColor("#E69F15");
        int colorLiveStateLiving = Color.parseColor("#EF0000");
        int colorLiveStateReplay = Color.parseColor("#5400EF");

        /**
         * Mirrors the list adapter's syncGzState for the banner items, rebinding every page after
         * the flags change.
         */
        public void syncGzState(String origin, boolean followFlag) {
            if (TextUtils.isEmpty(origin)) {
                return;
            }
            for (NewsItem item : mList) {
                if (origin.equals(item.getOrigin())) {
                    item.setFollowFlag(followFlag);
                }
            }
            notifyDataSetChanged();
        }
    }
}
