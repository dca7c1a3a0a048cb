/*
 * Shows one news channel as a pull-to-refresh list of articles fetched ten per page, and for the
 * "recommend" channel also an auto-scrolling banner header fed by a second request. onCreateView
 * builds the views once and reuses them, then loadFirstPage replays the cached JSON of the last
 * first page and asks for a refresh. getData sends the requests, and parseAndResetData and
 * parseAndSetViewPager apply a response only when its start stamp is newer than the last one
 * applied. Those two methods also append or replace rows and report whether the raw JSON should be
 * cached. A draggable floating ad and one in-feed ad row come from the shared Constant ad beans.
 */
package cn.lornelor.international.m_news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.Constant;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.model.SkipColumn;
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
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.webrtc.ContextUtils;

/**
 * 多种类型的布局
 */
public class NewsMultiAdvertTypeFrag extends NewsChildFragBase {

    /**
     * Replaced by a new instance each time banner data is accepted; the page listener reads its
     * datasList to learn how many real banners there are.
     */
    BannerAdapter bannerAdapter;
    TextView bannerDescripText;
    int dotSelectTint;
    int dotUnselectTint;
    LinearLayout dotslinner;
    View header_pagercontainer;
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    /**
     * Channel passed in the fragment arguments; its code decides whether the banner header and
     * banner request exist, and its id keys both caches and the list request.
     */
    Channel.ResultBean extra;
    /**
     * Root view kept across onCreateView calls, so the list, adapters and header are built only
     * once per fragment instance.
     */
    View view;
    /**
     * Next page to ask for on pull-up, set to one past the last page that actually added rows;
     * after page 1 loads it is 2.
     */
    int curPage = 1;
    ViewPager viewPager;
    // 指的是Dot索引
    int preBannerPos = 0;
    MultipleNewsRecyclerAdapter multiAdap;
    Handler handler = new Handler();
    /**
     * Full banner list from the last accepted response; the dots and adapter take at most its
     * first six items, and onPageSelected reads captions from it.
     */
    ArrayList<NewsItem> banners = new ArrayList<>();
    private int mChildPtrID1 = -1;
    private int mChildPtrID2 = -1;
    /**
     * Set once a network first page has been applied, so a cache read that finishes later does not
     * overwrite fresh rows.
     */
    boolean isFirstPageDownloaded = false;
    /**
     * Read by the auto-scroll runnable; when true the runnable stops rescheduling itself even if
     * one run was already queued.
     */
    boolean stopBannerFlag = false;
    private RelativeLayout rlAdvert;
    private ImageView ivAdvert;
    /**
     * uptimeMillis stamp of the newest list request whose response was applied; it starts at 0, so
     * a cache load stamped 1 is accepted.
     */
    long lastRequestTimeMills;
    /**
     * Same guard for banner responses, kept apart so list and banner responses never drop each
     * other.
     */
    long lastViewPagerRequestTimeMills;
    private LoadingDialog mLoadingDialog;
    private RefreshRecylerView refreshRecyclerView;

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        // The caption view exists only after onCreateView, so a text size change arriving earlier
        // is skipped.
        if (bannerDescripText != null) {
            bannerDescripText.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_15());
        }
    }

    @Override
    public void onNetReconnect() {
        super.onNetReconnect();
    }

    /**
     * Moves the banner one page forward every 5000 ms and reposts itself; because getCount is
     * Integer.MAX_VALUE, current+1 never hits an end and the modulo in instantiateItem wraps back
     * to the first banner.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (stopBannerFlag == false) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, 5000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with a Channel.ResultBean stored under "EXTRA"; every later
        // method dereferences extra without a null check.
        extra = (Channel.ResultBean) this.getArguments().getSerializable("EXTRA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On a repeat call the kept root is detached from its previous parent first, since an
        // Android view can have only one parent and adding it again would throw.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_refreshlist_advert, null);
            rlAdvert = (RelativeLayout) view.findViewById(R.id.rl_advert);
            ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            ivAdvert = (ImageView) view.findViewById(R.id.iv_advert);
            refreshRecyclerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
            // BOTH enables pull-down for a fresh page 1 and pull-up for the next page.
            refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
            mLoadingDialog = new LoadingDialog(getActivity());
            showAdvert();
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rlAdvert.setVisibility(View.GONE);
                    // Marks the shared ad bean closed, so showAdvert returns early for any view
                    // built later, not just this one.
                    Constant.adsenseBean161.setClose(true);
                }
            });
            refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {

                @Override
                public void onPullDownToRefresh(
                        RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    getData(1);
                }

                @Override
                public void onPullUpToRefresh(
                        RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // curPage already points past the last loaded page, so it is passed as is.
                    getData(curPage);
                }

            });

            internalRecyclerView = refreshRecyclerView.getRefreshableView();
            internalRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

            header_pagercontainer = inflater.inflate(R.layout.header_recommendfrag, internalRecyclerView, false);
            viewPager = (ViewPager) header_pagercontainer.findViewById(R.id.pager);
            dotslinner = (LinearLayout) header_pagercontainer.findViewById(R.id.dotslinner);
            bannerDescripText = (TextView) header_pagercontainer.findViewById(R.id.text_slider);
            // Only the recommend channel gets the banner header; other channels still build the
            // pager but never attach it.
            if ("recommend".equals(extra.getChannelCode())) {
                internalRecyclerView.addHeaderView(header_pagercontainer);
            }

            // 设置ViewPager的滑动速度
            ViewpagerScroller scroller = new ViewpagerScroller(getActivity());
            // Each page change animates over 2000 ms, which the 5000 ms auto-scroll uses.
            scroller.setScrollDuration(2000);
            scroller.initViewPagerScroll(viewPager);

            bannerAdapter = new BannerAdapter();
            viewPager.setAdapter(bannerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // ViewPager positions run up to Integer.MAX_VALUE, so the position is reduced
                    // modulo the real banner count; with 4 banners, position 10 selects dot and
                    // caption 2.
                    int size = bannerAdapter.datasList.size();
                    if (size == 0) {
                        return;
                    }
                    position = position % size;

                    // getChildAt returns null for an index past the last dot, which the null
                    // checks below tolerate.
                    ImageView pre = (ImageView) dotslinner.getChildAt(preBannerPos);
                    ImageView current = ((ImageView) dotslinner.getChildAt(position));

                    if (current != null) {
                        current.setBackgroundResource(dotSelectTint);
                    }

                    if (pre != null) {
                        pre.setBackgroundResource(dotUnselectTint);
                    }
                    preBannerPos = position;
                    bannerDescripText.setText(banners.get(position).getTitle());
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });

            multiAdap = new MultipleNewsRecyclerAdapter(getActivity(), internalRecyclerView,
                    extra.getChannelCode());
            refreshRecyclerView.setAdapter(multiAdap);

            // Screen size in pixels bounds where the floating ad can be dragged.
            WindowManager windowManager =
                    (WindowManager) ContextUtils.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics disPlayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(disPlayMetrics);
            //屏幕宽度
            final int screenWidth = disPlayMetrics.widthPixels;
            //屏幕高度
            final int screenHeight = disPlayMetrics.heightPixels;
            // Makes the floating ad draggable; lastX/lastY hold the previous event for incremental
            // moves, while x/y keep the press point to tell a drag from a tap.
            rlAdvert.setOnTouchListener(new View.OnTouchListener() {
                private int lastX;
                private int lastY;
                private int x;
                private int y;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            lastX = (int) event.getRawX();
                            lastY = (int) event.getRawY();
                            x = (int) event.getRawX();
                            y = (int) event.getRawY();
                            Log.d("Debug", "DOWN-lastX:" + lastX + ",DOWN-lastY:" + lastY + ",DOWN-x:" + x + ",DOWN-y:" + y);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Each move shifts the view by the distance since the previous event,
                            // then clamps it.
                            int dx = (int) event.getRawX() - lastX;
                            int dy = (int) event.getRawY() - lastY;
                            int left = v.getLeft() + dx;
                            int top = v.getTop() + dy;
                            int right = v.getRight() + dx;
                            int bottom = v.getBottom() + dy;
                            // Any leftward shift is undone, so horizontally the ad only moves
                            // right, stopping 15 dp from the right screen edge; if dp2px(15) gave
                            // 45 px on a 1080 px screen, right would be capped at 1035.
                            if (left < v.getLeft()) {
                                left = v.getLeft();
                                right = left + v.getWidth();
                            }
                            if (right > screenWidth - UIUtils.dp2px(15)) {
                                right = screenWidth - UIUtils.dp2px(15);
                                left = right - v.getWidth();
                            }
                            // Vertically the ad stays between the top of its parent and 100 dp
                            // above the screen bottom; each clamp recomputes the opposite edge so
                            // the size is kept.
                            if (top < 0) {
                                top = 0;
                                bottom = top + v.getHeight();
                            }
                            if (bottom > screenHeight - UIUtils.dp2px(100)) {
                                bottom = screenHeight - UIUtils.dp2px(100);
                                top = bottom - v.getHeight();
                            }
                            v.layout(left, top, right, bottom);
                            // Updating the reference point after every move keeps deltas
                            // incremental; x/y stay at the press point.
                            lastX = (int) event.getRawX();
                            lastY = (int) event.getRawY();
                            Log.d("Debug", "MOVE-lastX:" + lastX + ",MOVE-lastY:" + lastY + ",MOVE-x:" + x + ",MOVE-y:" + y);
                            break;
                        case MotionEvent.ACTION_UP:
                            float upX = event.getRawX() - x;
                            float upY = event.getRawY() - y;
                            // 移动距离很小时视为点击，通过反射调用已设置的点击监听
                            if (Math.abs(upX) < 10 && Math.abs(upY) < 10) {
                                // onTouch returns true and consumes every event, so View's own
                                // click handling never runs; the listener set in showAdvert is
                                // read from View's private mListenerInfo and mOnClickListener
                                // fields and called directly. Any reflection failure is swallowed
                                // and the tap does nothing.
                                try {
                                    Field listenerInfoField = View.class.getDeclaredField("mListenerInfo");
                                    listenerInfoField.setAccessible(true);
                                    Object listenerInfo = listenerInfoField.get(v);
                                    Field clickListenerField = listenerInfo.getClass().getDeclaredField("mOnClickListener");
                                    clickListenerField.setAccessible(true);
                                    Object onClickListenerObject = clickListenerField.get(listenerInfo);
                                    if (onClickListenerObject != null) {
                                        if (onClickListenerObject instanceof View.OnClickListener) {
                                            ((View.OnClickListener) onClickListenerObject).onClick(v);
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }
                            break;
                    }
                    // Returning true claims the whole gesture, so move events keep arriving here.
                    return true;
                }

            });
        }
        // Runs on every onCreateView, including when the kept view is reused, so returning to the
        // fragment replays the cache and requests a refresh again.
        loadFirstPage();
        return view;
    }


    public void loadFirstPage() {
        // Cleared so the cache replay below may show until a network first page arrives.
        isFirstPageDownloaded = false;
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                String viewpagerGonted = null;
                if ("recommend".equals(extra.getChannelCode())) {
                    viewpagerGonted = SharePreferenceU.read(extra.getChannelId() + "Multi_ViewPager", "");
                }
                // Cache keys are the channel id plus a suffix; getData writes to them only for
                // accepted first-page responses.
                String listCache = SharePreferenceU.read(extra.getChannelId() + "Multi_ListView", "");
                String finalViewpagerGonted = viewpagerGonted;
                // Views are touched only inside this posted runnable, which runs on the view's UI
                // thread.
                refreshRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFirstPageDownloaded == false) {
                            if ("recommend".equals(extra.getChannelCode())) {
                                // Stamp 1 is below any uptimeMillis stamp from getData, so a
                                // cached result never replaces a network one already applied, and
                                // any later network response replaces it.
                                parseAndSetViewPager(finalViewpagerGonted, 1);
                            }
                            // isPreviousCache true keeps the cache from setting
                            // isFirstPageDownloaded or being written back.
                            parseAndResetData(listCache, true, 1, 1);
                        }
                    }
                });
            }
        });
        // Only posts setRefreshing(true) on the list; what that starts is up to
        // RefreshRecylerView.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getData(final int page) {
        // Stamp shared by both requests of this call; the parse methods compare it with the last
        // applied stamp to drop out-of-order responses.
        final long requestTimeMills = SystemClock.uptimeMillis();

        // 只有在推荐频道才会加载ViewPager数据
        if ("recommend".equals(extra.getChannelCode()) && page == 1) {
            // The banner request uses fixed channel, page and size parameters rather than this
            // fragment's channel.
            OkHttpUtils.get()
                    .url(BaseUrlList.CMSUrl + "api/article/list")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("channelId", "1167606541038260224")
                    .addParams("version", "v3")
                    .addParams("pageNo", "1")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "10")
                    .addParams("tenantId", "YOUR_TENANT_ID")
                    .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // Banner errors are only logged, and the banners already on screen
                            // stay.
                            LogUtils.e("jrjqwegrj", e.toString());
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            LogUtils.e("jrjqwegrj", s);
                            // The raw JSON is cached only when it was accepted and shown.
                            if (parseAndSetViewPager(s, requestTimeMills)) {
                                SharePreferenceU.write(extra.getChannelId() + "Multi_ViewPager", s);
                            }
                        }
                    });
        }

        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", extra.getChannelId())
                .addParams("mustNotTag", "焦点")
                .addParams("version", "v3")
                .addParams("commentVersion", "v2")
                .addParams("pageNo", Integer.toString(page))
                .addParams("pageSize", Integer.toString(10))
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Ends the refresh animation so the user can pull again; the list keeps
                        // its rows.
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.str("jfkslafdsa", refreshRecyclerView.isRefreshing() + "==" + s);
                        // The refresh is completed before parsing, so the spinner stops even when
                        // the response is then dropped as out of order.
                        refreshRecyclerView.onRefreshComplete();
                        if (parseAndResetData(s, false, requestTimeMills, page)) {
                            SharePreferenceU.write(extra.getChannelId() + "Multi_ListView", s);
                        }
                    }
                });
    }

    /**
     * Returns true only for an accepted, non-cache page 1 with at least one item, which tells
     * getData to cache it; empty input returns false without touching the list.
     */
    private boolean parseAndResetData(String s, boolean isPreviousCache, long requestTimeMills,
                                      int page) {
        if (TextUtils.isEmpty(s) == true) {
            return false;
        }

        boolean saveCache = false;
        try {
            NewsBean o = GSON.toObject(s, NewsBean.class);

            if (o.getCode() == 200) {
                // This runs before the page check, so an older page-2 response arriving after a
                // newer page 1 is dropped: page 2 requested at 5000, page 1 at 6000 and applied
                // first, then page 2 stamped 5000 is ignored.
                if (lastRequestTimeMills >= requestTimeMills) {
                    // 因为网络请求回调是异步的，后请求的，不应被前请求刷新
                    return false;
                } else {
                    lastRequestTimeMills = requestTimeMills;
                }
                NewsBean.ResultBean news = o.getResult();
                // With totalPage 3, page 2 leaves more to load, while page 3 ends paging.
                refreshRecyclerView.setHasMoreData(page < news.getTotalPage());
                ArrayList<NewsItem> item = news.getContent();

                // The ad is inserted into the raw list before it is added, so the ad row counts in
                // itemCount.
                addAdvert(item);
                if (item != null && !item.isEmpty()) {
                    if (page == 1) {
                        // Page 1 replaces the whole list, whether it comes from cache or network.
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                        if (!isPreviousCache) {
                            isFirstPageDownloaded = true;
                            saveCache = true;
                        }
                    }
                    int itemCount = multiAdap.addAll(item);
                    // Notifies only the appended rows: with 10 rows and addAll returning 10, the
                    // count becomes 20 and rows 10 to 19 are inserted.
                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - itemCount,
                            itemCount);
                    // page is a local copy whose increment only feeds curPage, so loading page 2
                    // leaves curPage at 3; a code-200 response with no items changes neither.
                    page++;
                    curPage = page;
                }
            }
        } catch (Exception e) {
            // Any parse or null error marks the load failed instead of propagating.
            refreshRecyclerView.setLoadFailed();
        }
        return saveCache;
    }

    /**
     * Takes raw banner JSON and its request stamp; returns false for empty, malformed, non-200,
     * item-less or out-of-order input, and true once the items are accepted, which makes the
     * caller cache the JSON.
     */
    private boolean parseAndSetViewPager(String viewpagerGonted, long startTime) {
        if (TextUtils.isEmpty(viewpagerGonted) == true) {
            return false;
        }

        try {
            NewsBean viewpagerBeans = GSON.toObject(viewpagerGonted, NewsBean.class);
            ArrayList<NewsItem> bannerItems = viewpagerBeans.getResult().getContent();
            if (viewpagerBeans.getCode() == 200 && bannerItems != null && !bannerItems.isEmpty()) {
                // A response is applied only if its request started strictly later than the last
                // applied one. Equal or older timestamps are dropped, and cache loads pass 1. The
                // check runs only after a successful parse, so bad responses never advance the
                // timestamp.
                if (lastViewPagerRequestTimeMills >= startTime) {
                    return false;
                } else {
                    lastViewPagerRequestTimeMills = startTime;
                }
                // banners is rebuilt only after every check passes, so a rejected response leaves
                // the current banners.
                banners.clear();
                banners.addAll(viewpagerBeans.getResult().getContent());
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        try {
            // 初始化Banner
            bannerAdapter = new BannerAdapter();
            dotslinner.removeAllViews();

            int bannerdotwidthandheight = (int) getResources().getDimension(R.dimen.bannerdotheight);
            dotSelectTint = R.drawable.btn_radius2_blue;
            dotUnselectTint = R.drawable.btn_radius_themedarkest_2;
            int pos = 0;
            LinearLayout.LayoutParams params = null;
            for (NewsItem newsItem : banners) {
                bannerAdapter.add(newsItem);

                ImageView imageView = new ImageView(getActivity());
                params = new LinearLayout.LayoutParams(bannerdotwidthandheight, bannerdotwidthandheight);
                params.weight = 1;
                params.rightMargin = (int) (ScreenUtils.density * 3);
                imageView.setBackgroundResource(dotUnselectTint);
                dotslinner.addView(imageView, params);

                // Stops after six items, matching the six reusable ImageViews in BannerAdapter;
                // with 8 banners only 6 dots and pages exist.
                if (++pos == 6) {
                    break;
                }
            }

            // params still holds the last dot's layout params, so zeroing its margin and
            // reapplying it removes the gap after the final dot; banners is non-empty here, so
            // params is set.
            params.rightMargin = 0;
            dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(params);

            dotslinner.getChildAt(0).setBackgroundResource(dotSelectTint);
            preBannerPos = 0;
            bannerDescripText.setText(banners.get(0).getTitle());
            viewPager.setAdapter(bannerAdapter);
            // Restarting resets the 5000 ms timer and drops any queued tick.
            this.startBanner();
        } catch (Exception e) {
        }

        return true;
    }

    private void startBanner() {
        stopBannerFlag = false;
        // Removing first keeps only one pending tick; repeated calls would otherwise chain several
        // runnables and scroll faster.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    private void stopBanner() {
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks while the view is gone; they restart only when banners are accepted again.
        stopBanner();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refresh() {
        // Null until onCreateView has run.
        if (refreshRecyclerView != null) {
            refreshRecyclerView.post(new Runnable() {

                @Override
                public void run() {
                    refreshRecyclerView.setRefreshing(true);
                }
            });
        }
    }


    /**
     * Endless banner pager that reuses six fixed ImageViews; each position maps to a banner by
     * modulo, and the view shown for it carries that item as a tag for the click handler.
     */
    public class BannerAdapter extends PagerAdapter {
        /**
         * Banner images load at 720×405 with full disk caching and a placeholder.
         */
        RequestOptions screenwidth16x9 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.cover_default_screenwidth16x9).override(720, 405);

        List<ImageView> viewList;
        List<NewsItem> datasList;

        public BannerAdapter() {
            this.viewList = new ArrayList<ImageView>();
            this.datasList = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The view at index 5 posts a SkipColumn event through EventBus instead of
                        // opening an article; the other views open their tagged item together with
                        // the whole banner list.
                        if (finalI == 5) {
                            SkipColumn skipColumn = new SkipColumn();
                            skipColumn.channelCode = "yshn";
                            EventBus.getDefault().post(skipColumn);
                            return;
                        }
                        NewsItem info = (NewsItem) v.getTag(R.id.view_default_tagkey);
                        info.jumpIntoDetail(getActivity(), datasList);
                    }
                });
                this.viewList.add(imageView);
            }
        }

        @Override
        public int getCount() {
            // Zero pages while empty, so the pager shows nothing and instantiateItem never takes a
            // modulo by zero.
            if (datasList.isEmpty()) {
                return 0;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With 4 banners, position 10 gives item 2 and view 2; datasList holds at most six
            // items, so the second modulo keeps the same index.
            position = position % datasList.size();
            int position_view = position % viewList.size();
            ImageView imageView = viewList.get(position_view);
            NewsItem info = datasList.get(position);
            imageView.setTag(R.id.view_default_tagkey, info);
            // A reused ImageView may still be attached from an earlier position, so it is detached
            // before being added again.
            if (imageView.getParent() != null) {
                ViewGroup vp = (ViewGroup) imageView.getParent();
                vp.removeView(imageView);
            }

            container.addView(imageView);

            // The cover loads only when the item has cover images; otherwise the reused ImageView
            // keeps what it last showed.
            if (info.getCoverImagesList() != null && info.getCoverImagesList().size() > 0) {
                Glide.with(getActivity()).load(info.getCoverImg()).apply(screenwidth16x9).into(imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        public void clear() {
            datasList.clear();
        }

        public void add(NewsItem newsItem) {
            datasList.add(newsItem);
        }
    }

    /**
     * 添加插入广告
     */
    private void addAdvert(List<NewsItem> item) {
        // Inserts at most one ad, just before the third item whose topFlag is not "1"; lists with
        // fewer than three such items, a missing or closed ad bean, or open "0" get none.
        if (AdsUtils.isHideAdvertVersion()) return;
        if (item != null && item.size() > 0) {
            if (Constant.adsenseBean162 == null) return;
            if ("0".equals(Constant.adsenseBean162.getOpen())) return;
            if (Constant.adsenseBean162.isClose()) return;
            NewsItem arBean = new NewsItem();
            int i = 0;
            // With topFlags [1,0,0,0,0], i reaches 3 at j=3, so the ad goes to index 3, right
            // before the third regular item.
            for (int j = 0; j < item.size(); j++) {
                if (!"1".equals(item.get(j).getTopFlag())) i++;
                if (i == 3) {
                    // Open "1" inserts a self-served row, only when the first ad has both an image
                    // and a title, and reports its impression; open "3" inserts a row keyed by the
                    // ad pid; any other value inserts nothing.
                    if ("1".equals(Constant.adsenseBean162.getOpen())) {
                        if (Constant.adsenseBean162.getAds() == null || Constant.adsenseBean162.getAds().size() <= 0 || Constant.adsenseBean162.getAds().get(0) == null || TextUtils.isEmpty(Constant.adsenseBean162.getAds().get(0).getImage_src()) || TextUtils.isEmpty(Constant.adsenseBean162.getAds().get(0).getTitle()))
                            return;
                        ShenCeUtils.ADShow(Constant.adsenseBean162.getAds().get(0).getAid(), "self", Constant.adsenseBean162.getPid());
                        arBean.setAdvertTitle(Constant.adsenseBean162.getAds().get(0).getTitle());
                        if (!TextUtils.isEmpty(Constant.adsenseBean162.getAds().get(0).getIntroduce())) {
                            arBean.setAdvertIntroduce(Constant.adsenseBean162.getAds().get(0).getIntroduce());
                        }
                        arBean.setAdvertImgUrl(Constant.adsenseBean162.getAds().get(0).getImage_src());
                        arBean.setArticleShowStyle("100");
                        arBean.setId("-100");
                        // Inserted into the caller's list, so it reaches the adapter with the
                        // page.
                        item.add(j, arBean);
                        return;
                    } else if ("3".equals(Constant.adsenseBean162.getOpen())) {
                        arBean.setArticleShowStyle("101");
                        arBean.setId("-101");
                        arBean.setLogId(Constant.adsenseBean162.getPid());
                        item.add(j, arBean);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 显示广告图
     */
    private void showAdvert() {
        // The early returns leave the ad container at its layout default; only open "0", or "1"
        // without a usable image, hide it explicitly.
        if (AdsUtils.isHideAdvertVersion()) return;
        if (Constant.adsenseBean161 == null) return;
        if (Constant.adsenseBean161.isClose()) return;
        if ("0".equals(Constant.adsenseBean161.getOpen())) {
            rlAdvert.setVisibility(View.GONE);
        } else if ("1".equals(Constant.adsenseBean161.getOpen())) {
            if (Constant.adsenseBean161.getAds() == null || Constant.adsenseBean161.getAds().size() <= 0 || Constant.adsenseBean161.getAds().get(0) == null || TextUtils.isEmpty(Constant.adsenseBean161.getAds().get(0).getImage_src())) {
                rlAdvert.setVisibility(View.GONE);
                return;
            }
            ShenCeUtils.ADShow(Constant.adsenseBean161.getAds().get(0).getAid(), "self", Constant.adsenseBean161.getPid());
            rlAdvert.setVisibility(View.VISIBLE);
            // This listener is the one the drag handler invokes by reflection on a tap.
            Glide.with(this).load(Constant.adsenseBean161.getAds().get(0).getImage_src()).apply(GlideConfigs.item_pic16x9_1).into(ivAdvert);
            rlAdvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean161, getActivity());
                }
            });
        }
    }

}
