/*
 * Shows a channel screen built from a pull-to-refresh list, with an auto-scrolling banner pager
 * and a row of four tab links as list headers, plus an image that asks the launcher to pin a
 * home-screen shortcut. Each time the view is created, banner and list JSON cached in
 * SharedPreferences under the channel id is read off the main thread and shown, unless a fresh
 * first page has already arrived. Pulling down calls getData(1), which fetches banners and page
 * one, and pulling up fetches curPage. parseAndSetViewPager and parseAndResetData drop any
 * response whose request started before the last one applied, and fresh banner and page-one
 * results are written back to the cache. A Handler advances the banner every five seconds until
 * the view is destroyed.
 */
package cn.lornelor.international.m_news;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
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
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.LoadingDialogActivity;
import cn.lornelor.international.activity.TempleteActivity;
import cn.lornelor.international.adapter.BannerCommonAdapter;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.m_news.hnx.HnxMultipleNewsRecyclerAdapter;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 书香河南
 */
public class SxhnFragment extends NewsChildFragBase implements View.OnClickListener {

    /**
     * Root view kept across onCreateView calls, so the list, headers and adapter survive view
     * recreation.
     */
    private View view;
    private RefreshRecylerView refreshRecyclerView;
    /**
     * Page requested on pull-up; parseAndResetData sets it to pageNum + 1 after each page that
     * adds items.
     */
    private int curPage = 1;
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    HnxMultipleNewsRecyclerAdapter multiAdap;
    ViewPager viewPager;
    LinearLayout dotslinner;
    TextView bannerDescripText;
    /**
     * Index of the dot currently drawn wide; only five dots exist, so it stays in 0..4 whenever a
     * dot is found.
     */
    int preBannerPos = 0;
    /**
     * Shared with each BannerCommonAdapter built here; it is cleared and refilled in place, never
     * replaced.
     */
    ArrayList<NewsItem> banners = new ArrayList<>();
    private BannerCommonAdapter bannerAdapter;
    /**
     * Background used for every dot, so the selected dot differs from the others only by its 16dp
     * width.
     */
    int dotBg;
    private View header_banner;
    private View header_tab;
    private ImageView ivAdvert;

    private LinearLayout tv1, tv2, tv3, tv4;

    /**
     * Channel description from the arguments; its id prefixes the cache keys, and its code and
     * parent ids go to the list adapter.
     */
    private Channel.ResultBean.ValueBean extra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry a serializable value under "EXTRA"; later code dereferences
        // extra without a null check.
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the kept view is detached from its old container
        // before it is returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_hnx, null);
            refreshRecyclerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
            ivAdvert = (ImageView) view.findViewById(R.id.iv_advert);
            ivAdvert.setImageResource(R.drawable.ic_sxhn_add);
            ivAdvert.setOnClickListener(this);
            // BOTH enables pull-down (reload page one) and pull-up (next page).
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
            internalRecyclerView = refreshRecyclerView.getRefreshableView();
            initHeaderBannerView(inflater);
            initHeaderTab(inflater);
            // Both headers are added to the inner RecyclerView before the adapter is set on it.
            HnxMultipleNewsRecyclerAdapter adapter = multiAdap = new HnxMultipleNewsRecyclerAdapter(getActivity(), internalRecyclerView, extra.getChannelCode(), extra.getParentChannelIds());
            refreshRecyclerView.setAdapter(adapter);
        }

        if (getActivity() instanceof HomeActivity) {
            // Inside HomeActivity the content is pushed below the status bar plus 78dp.
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
        }
        // Runs on every onCreateView, including when the view is reused, so cached data is
        // re-applied and the refreshing state is shown again.
        loadFirstPage();
        return view;
    }

    private void initHeaderBannerView(LayoutInflater inflater) {
        // Passing the parent with attachToRoot false gives the header proper layout params without
        // adding it yet.
        header_banner = inflater.inflate(R.layout.header_news_hnx, internalRecyclerView, false);
        viewPager = (ViewPager) header_banner.findViewById(R.id.pager);
        dotslinner = (LinearLayout) header_banner.findViewById(R.id.dotslinner);
        bannerDescripText = (TextView) header_banner.findViewById(R.id.text_slider);
        ViewpagerScroller scroller = new ViewpagerScroller(getActivity());
        scroller.setScrollDuration(2000);
        scroller.initViewPagerScroll(viewPager);//这个是设置切换过渡时间为2秒
        // Starts with the empty banners list; parseAndSetViewPager installs a new adapter once
        // data arrives.
        bannerAdapter =
                new BannerCommonAdapter(getActivity(), banners, 5);
        bannerAdapter.setBusinessType(5);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                //在此处判断，viewpager由于拥有预加载的功能，所以会提前调用onpageselected，会导致索引越界
                if (bannerAdapter.datasList.size() == 0)
                    return;
                // Maps the pager index onto the banner list, e.g. page 7 with 5 banners gives pos
                // 2.
                final int pos = i % bannerAdapter.datasList.size();
                // getChildAt returns null for an index past the last dot (more than five banners),
                // hence the null checks below.
                ImageView preDot = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView curDot = (ImageView) dotslinner.getChildAt(pos);
                if (curDot != null) {
                    curDot.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams layoutParams = curDot.getLayoutParams();
                    layoutParams.width = UIUtils.dp2px(16.0F);
                    layoutParams.height = UIUtils.dp2px(5.0F);
                    curDot.setLayoutParams(layoutParams);
                }
                if (preDot != null) {
                    preDot.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams layoutParams = preDot.getLayoutParams();
                    layoutParams.width = UIUtils.dp2px(5.0F);
                    layoutParams.height = UIUtils.dp2px(5.0F);
                    preDot.setLayoutParams(layoutParams);
                }
                preBannerPos = pos;
                bannerDescripText.setText(banners.get(pos).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        internalRecyclerView.addHeaderView(header_banner);
    }

    private void initHeaderTab(LayoutInflater inflater) {
        header_tab = inflater.inflate(R.layout.header_sxhn_tab, internalRecyclerView, false);
        tv1 = (LinearLayout) header_tab.findViewById(R.id.tv_sxhn_yqds);
        tv2 = (LinearLayout) header_tab.findViewById(R.id.tv_sxhn_fd);
        tv3 = (LinearLayout) header_tab.findViewById(R.id.tv_sxhn_mjld);
        tv4 = (LinearLayout) header_tab.findViewById(R.id.tv_sxhn_qmyd);
        //设置点击监听
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        internalRecyclerView.addHeaderView(header_tab);
    }

    @Override
    public void onClick(View v) {
        // Each branch records an analytics click under the same module key, then opens a template
        // page by id or a channel by title and id.
        switch (v.getId()) {
            case R.id.tv_sxhn_yqds:
                ShenCeUtils.baseModulePinYinClick("shuxiangzhuanqu", "sxzq_一起读书");
                TempleteActivity.jumpPage(getActivity(), "50");
                break;
            case R.id.tv_sxhn_fd:
                ShenCeUtils.baseModulePinYinClick("shuxiangzhuanqu", "sxzq_飞读");
                NewsFragmentActivity.jumpToChannel(getActivity(), "飞读", "1773167010574049282");
                break;
            case R.id.tv_sxhn_mjld:
                ShenCeUtils.baseModulePinYinClick("shuxiangzhuanqu", "sxzq_名家领读");
                TempleteActivity.jumpPage(getActivity(), "51");
                break;
            case R.id.tv_sxhn_qmyd:
                ShenCeUtils.baseModulePinYinClick("shuxiangzhuanqu", "sxzq_全民推广");
                NewsFragmentActivity.jumpToChannel(getActivity(), "全民阅读", "1773167152781168642");
                break;
            case R.id.iv_advert:
                ShenCeUtils.baseModulePinYinClick("shuxiangzhuanqu", "sxzq_添加到桌面");
                // Tapping the advert image requests a pinned launcher shortcut.
                addShortcut();
                break;
            default:
                break;
        }
    }

    public void loadFirstPage() {
        getFirstData(SystemClock.uptimeMillis());
    }

    /**
     * Start times of the last banner and list requests whose responses were applied; older
     * responses are ignored.
     */
    long lastViewPagerRequestTimeMills, lastRequestTimeMills;
    /**
     * Set only when a network response fills page one; the posted cache load checks it so stale
     * cache cannot overwrite fresh data.
     */
    boolean isFirstPageDownloaded = false;

    private void getFirstData(final long requestTimeMills) {
        isFirstPageDownloaded = false;
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                // SharedPreferences are read on the worker thread to keep disk access off the main
                // thread.
                final String finalCachedViewPager = SharePreferenceU.read(extra.getId() + "banner", "");
                final String dataCached = SharePreferenceU.read(extra.getId() + "msg", "");
                // Posting to the list view moves the parsing and adapter updates back to the main
                // thread.
                refreshRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        /*
                            可能在获取缓存时，数据已经初始化了，所以这里需要判断一下。
                         */
                        if (!isFirstPageDownloaded) {
                            // Cache loads pass time 1, which is below any uptimeMillis a network
                            // request records, so a cached result never replaces a network result.
                            parseAndSetViewPager(finalCachedViewPager, 1);
                            parseAndResetData(dataCached, true, 1, 1);
                        }
                    }
                });
            }
        });
        // Shows the refreshing state right away while the cache is still being read.
        refresh();
    }

    @Override
    public void refresh() {
        if (refreshRecyclerView != null)
            refreshRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Posting defers setRefreshing until the view has been laid out and runs it on
                    // the main thread.
                    refreshRecyclerView.setRefreshing(true);
                }
            });
    }

    public void getData(final int curPage) {
        // Captured before sending, so responses are ordered by when their requests started, not by
        // when they returned.
        final long requestTimeMills = SystemClock.uptimeMillis();
        // The banner list is fetched only with page one; later pages fetch list items alone.
        if (curPage == 1) {
            /*第一次发送请求，获取ViewPager数据*/
            OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("channelId", "1773166854396702721")
                    .addParams("pageNo", "1")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "5")
                    .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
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
                            // The raw response is cached only when it was non-empty and actually
                            // applied.
                            if (parseAndSetViewPager(response, requestTimeMills))
                                SharePreferenceU.write(extra.getId() + "banner", response);

                        }
                    });
        }

        /*再次发送请求，获取列表数据*/

        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", "1773167217413713922")
                .addParams("mustNotTag", "焦点")
                .addParams("commentVersion", "v2")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("businessId", "YSNYAPP_LY")
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Ends the pull indicator on failure so the list does not stay in the
                        // refreshing state.
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        LogUtils.str("jfkslafdsa", refreshRecyclerView.isRefreshing() + "==" + response);
                        refreshRecyclerView.onRefreshComplete();
                        // parseAndResetData returns true only for a fresh, non-empty page one, so
                        // only that page is cached.
                        if (parseAndResetData(response, false, requestTimeMills, curPage))
                            SharePreferenceU.write(extra.getId() + "msg", response);
                    }
                });
    }

    private void addShortcut() {
        // The preference defaults to true, so the loading dialog shows until something stores
        // false.
        boolean isShowDialog = SharePreferenceU.read("isShowShortCutDialog", true);
        if (isShowDialog && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent loadingIntent = new Intent(getActivity(), LoadingDialogActivity.class);
            getActivity().startActivity(loadingIntent);
        }
        addShortCut(getActivity(), "书香河南", "http://sxhn/channelCode=121");
    }

    private void addShortCut(Activity activity, String shortcutTitle, String uri) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // ShortcutManager and pinned shortcuts exist only from API 26, which the enclosing
                // check ensures.
                ShortcutManager shortcutManager = activity.getApplication().getSystemService(ShortcutManager.class);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sxhn);
                // When the launcher cannot pin shortcuts nothing happens, and any exception below
                // is swallowed.
                if (shortcutManager.isRequestPinShortcutSupported()) {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri));
                    String combineTitle = shortcutTitle;
                    // The shortcut id is the title, so repeated requests refer to the same
                    // shortcut.
                    ShortcutInfo info = new ShortcutInfo.Builder(activity, combineTitle)
                            .setShortLabel(combineTitle)
                            .setLongLabel(combineTitle)
                            .setDisabledMessage("你真的要禁用吗？")
                            .setIntent(intent)
                            .setIcon(Icon.createWithBitmap(bitmap))
                            .build();
                    // The launcher broadcasts this intent once the user accepts the pin.
                    Intent pinnedShortcutCallbackIntent = shortcutManager.createShortcutResultIntent(info);
                    PendingIntent successCallback;
                    // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
                    // is set there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        successCallback = PendingIntent.getBroadcast(activity, /* request code */0,
                                pinnedShortcutCallbackIntent, PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        successCallback = PendingIntent.getBroadcast(activity, /* request code */0,
                                pinnedShortcutCallbackIntent, 0);
                    }

                    shortcutManager.requestPinShortcut(info, successCallback.getIntentSender());
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Created with the looper of the thread that constructs the fragment; it drives the banner
     * auto-scroll.
     */
    Handler handler = new Handler();

    private boolean parseAndSetViewPager(String originResponse, long requestTimeMills) {
        boolean isCached = false;
        // Empty input changes nothing and reports false.
        if (TextUtils.isEmpty(originResponse)) return isCached;
        try {
            NewsBean newsBean = GSON.toObject(originResponse,
                    NewsBean.class);
            final ArrayList<NewsItem> datas = newsBean.getResult().getContent();
            // The banner is applied only when the response is non-empty and its request started
            // after the last applied one. Cached banners pass 1 as their time, so they never
            // replace banners from any real request.
            if (newsBean.getCode() == 200 && datas != null
                    && datas.size() != 0&&lastViewPagerRequestTimeMills < requestTimeMills) {
                // Records this request as the newest applied banner request before swapping in its
                // items.
                lastViewPagerRequestTimeMills = requestTimeMills;
                banners.clear();
                banners.addAll(newsBean.getResult().getContent());
                isCached = true;
                // A fresh adapter is needed because the pager must redraw from the refilled list.
                bannerAdapter =
                        new BannerCommonAdapter(getActivity(), banners, 5);
                dotslinner.removeAllViews();
                // This dimension only seeds the params; width and height are overwritten with 5dp
                // just below.
                int bannerDotHeight = (int) getResources().getDimension(R.dimen.bannerdotheight);//这儿是动态的小圆点布局参数
                dotBg = R.drawable.btn_radius_themedarkest_2;
                int i = 0;
                LinearLayout.LayoutParams params = null;
                for (NewsItem data : banners) {
                    ImageView iv = new ImageView(getActivity());
                    params = new LinearLayout.LayoutParams(bannerDotHeight, bannerDotHeight);
                    params.width = UIUtils.dp2px(5.0F);
                    params.height = UIUtils.dp2px(5.0F);
                    params.rightMargin = UIUtils.dp2px(6.0F);
                    iv.setBackgroundResource(dotBg);

                    dotslinner.addView(iv, params);
                    // At most five dots are built, e.g. eight banners still give five dots.
                    if (++i == 5) {
                        break;
                    }
                }
                // params still belongs to the last dot added, so its right margin is dropped to
                // avoid trailing space.
                params.rightMargin = 0;
                dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(params);

                // The first dot is widened to 16dp to mark it selected, matching onPageSelected.
                ImageView firstIv = (ImageView) dotslinner.getChildAt(0);
                firstIv.setBackgroundResource(dotBg);

                ViewGroup.LayoutParams layoutParams = firstIv.getLayoutParams();
                layoutParams.width = UIUtils.dp2px(16.0F);
                layoutParams.height = UIUtils.dp2px(5.0F);
                firstIv.setLayoutParams(layoutParams);


                preBannerPos = 0;
                bannerDescripText.setText(banners.get(preBannerPos).getTitle());
                // Setting the adapter returns the pager to item 0, which agrees with preBannerPos
                // reset to 0.
                viewPager.setAdapter(bannerAdapter);
                // Restarts the five-second auto-advance from the new first banner.
                startBanner();
            }
        } catch (Exception e) {
            Log.e("新的", e.toString());
        }
        return isCached;
    }

    private boolean parseAndResetData(String originResponse, boolean isCache, long requestTimeMills, int pageNum) {
        boolean isCached = false;
        if (TextUtils.isEmpty(originResponse)) return isCached;
        try {
            NewsBean newsBean = GSON.toObject(originResponse,
                    NewsBean.class);
            // Applied only for code 200 and a request newer than the last applied one, so a late
            // page-one reply cannot clear pages loaded after it.
            if (newsBean.getCode() == 200&&lastRequestTimeMills < requestTimeMills) {
                lastRequestTimeMills=requestTimeMills;
                final NewsBean.ResultBean result = newsBean.getResult();
                // E.g. page 3 with totalPage 3 disables pull-up loading; page 2 keeps it on.
                refreshRecyclerView.setHasMoreData(pageNum < result.getTotalPage());
                final List<NewsItem> data = result.getContent();
                // An empty page updates only hasMoreData and leaves curPage and the list
                // unchanged.
                if (data != null && !data.isEmpty()) {
                    if (pageNum == 1) {
                        // Page one replaces the list instead of appending to it.
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                        // Only a network page one sets both the cache-write result and
                        // isFirstPageDownloaded.
                        if (!isCache) isCached = isFirstPageDownloaded = true;
                    }
                    // addAll returns how many items were added.
                    int count = multiAdap.addAll(data);
                    // E.g. 10 items before and 10 added: count 10, itemCount 20, insertion
                    // notified from 10.
                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - count, count);
                    // Then item 9, the one just before the new block, is redrawn as well.
                    multiAdap.notifyItemChanged(multiAdap.getItemCount() - count - 1);
                    this.curPage = pageNum + 1;
                }
            }
        } catch (Exception e) {
            // Any parse or model error marks the list load as failed instead of throwing.
            refreshRecyclerView.setLoadFailed();
        }
        return isCached;
    }

    private void startBanner() {
        stopBannerFlag = false;
        // Removing a pending callback first ensures only one auto-scroll chain runs.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    private void stopBanner() {
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }

    boolean stopBannerFlag = false;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The flag stops the chain even if a callback was already dequeued when stopBanner
            // ran.
            if (!stopBannerFlag) {
                // Moves one page forward with animation; onPageSelected maps the index back onto
                // the banners.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, 5000);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("----", "onDestroyView");
        EventBus.getDefault().unregister(this);
        // Stops auto-scroll while the kept view is detached; it restarts only when new banner data
        // is applied.
        stopBanner();
    }
}
