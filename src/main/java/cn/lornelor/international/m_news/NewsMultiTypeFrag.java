/*
 * Shows one channel's news as a pull-to-refresh list, with an auto-cycling banner header for
 * "recommend", an image header for "jk" and a draggable floating advert. Each onCreateView runs
 * loadFirstPage, which paints cached JSON and then asks for a refresh; getData fetches over HTTP
 * and passes replies to parseAndResetData (list) and parseAndSetViewPager (banner). Both drop
 * replies older than the last one applied and say whether the JSON should be cached. Advert rows
 * from shared Constant beans are spliced into each page before it reaches
 * MultipleNewsRecyclerAdapter, and EventBus tab events plus pause/resume drive exposure timing for
 * "50rd".
 */
package cn.lornelor.international.m_news;

import android.content.Context;
import android.content.Intent;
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
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.ChannelsBean;
import cn.lornelor.international.bean.NewsFragViewPagerBean;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.model.SkipColumn;
import cn.lornelor.international.model.ViewPagerBean;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.NewsResBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.ViewHightUtil;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.ExposureUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hpplay.common.utils.ScreenUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsMultiTypeFrag extends NewsChildFragBase {
    /**
     * view is built once and kept; later onCreateView calls reuse it, so every widget below is
     * found and wired only on the first call.
     */
    View view, header_pagercontainer, mViewNoData;
    private RefreshRecylerView refreshRecyclerView;
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    MultipleNewsRecyclerAdapter multiAdap;
    ViewPager viewPager;
    LinearLayout dotslinner;
    /**
     * Drawable resource ids for the selected and plain banner dots, set in parseAndSetViewPager;
     * before that the adapter is empty and onPageSelected returns early.
     */
    int dotSelectTint, dotUnselectTint;
    Channel.ResultBean.ValueBean extra;
    private final String RD = "50rd";
    /**
     * Next page for a pull-up; parseAndResetData sets it to the loaded page plus one, so after
     * page 1 it is 2. It is left unchanged when a page comes back empty.
     */
    int curPage = 1;
    BannerAdapter bannerAdapter;
    /**
     * Every banner item from the last applied reply, possibly more than six; the adapter and dot
     * row take only the first six, and onPageSelected reads titles from here by dot index.
     */
    ArrayList<NewsItem> banners = new ArrayList<>();
    TextView bannerDescripText;
    /**
     * Index of the dot currently drawn as selected; onPageSelected clears that dot before marking
     * the new one.
     */
    int preBannerPos = 0;
    Handler handler = new Handler();
    /**
     * For "50rd" the list counts as visible only when this channel is the selected top tab and the
     * bottom tab is at position 0. isVisibleToUser stays false until a NewsFragViewPagerBean event
     * names this channel, so onPause and onResume do nothing before then. isFirstPageDownloaded
     * stops a late cache read from overwriting a fresh network page.
     */
    boolean isCurTopTab, isCurBottomTab = true, isVisibleToUser, isFirstPageDownloaded = false;
    /**
     * Set by stopBanner; runnable reposts itself only while it is false.
     */
    boolean stopBannerFlag = false;
    /**
     * uptimeMillis stamps of the requests whose list and banner replies were last applied; replies
     * stamped no later are dropped. Cached JSON is stamped 1, so it applies only while these are
     * still 0.
     */
    long lastRequestTimeMills, lastViewPagerRequestTimeMills;

    private LoadingDialog mLoadingDialog;
    private RelativeLayout rlAdvert;
    private ImageView ivAdvert;
    private SAASNetworkService cmsService;
    private ImageView img_jk;

    /**
     * Top-tab change: recomputes whether this "50rd" list is on screen, then either passes the
     * list to ExposureUtils.getVisibleViews or restarts timing with resetTime. An event naming
     * another channel sets isCurTopTab to false, and the branch runs even when the state did not
     * change.
     */
    @Subscribe
    public void getViewPager(NewsFragViewPagerBean bean) {
        if (extra != null && "50rd".equals(extra.getChannelCode())) {
            isCurTopTab = extra.getChannelCode().equals(bean.getChannelCode());
            isVisibleToUser = isCurTopTab && isCurBottomTab;
            if (!isVisibleToUser) {
                ExposureUtils.getVisibleViews(internalRecyclerView, 2, "");
            } else {
                ExposureUtils.resetTime();
            }
        }

    }

    /**
     * Bottom-tab change: only position 0 counts as this list's bottom tab; the same shown/hidden
     * handling then runs as for a top-tab change.
     */
    @Subscribe
    public void getViewPager(ViewPagerBean bean) {
        if (extra != null && "50rd".equals(extra.getChannelCode())) {    //当第二级滑动时
            isCurBottomTab = bean.getPostion() == 0;
            isVisibleToUser = isCurTopTab && isCurBottomTab;
            if (!isVisibleToUser) {
                ExposureUtils.getVisibleViews(internalRecyclerView, 2, "");
            } else {
                ExposureUtils.resetTime();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving while visible takes the same hidden-side call as a tab switch, and onResume
        // makes the matching resetTime call.
        if (extra != null && "50rd".equals(extra.getChannelCode()) && isVisibleToUser) {
            ExposureUtils.getVisibleViews(internalRecyclerView, 2, "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (extra != null && "50rd".equals(extra.getChannelCode()) && isVisibleToUser) {
            ExposureUtils.resetTime();
        }
    }

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        // The banner title sits in a header outside the list adapter, so it is resized here; it is
        // null until onCreateView has run.
        if (bannerDescripText != null) {
            bannerDescripText.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_15());
        }
    }

    @Override
    public void onNetReconnect() {
        super.onNetReconnect();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The channel code, ids and parent ids read throughout the fragment come from this "EXTRA"
        // argument.
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
        Log.e("onCreate:", GSON.toJson(extra));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the kept view may still be attached to the previous container;
        // detaching it lets the caller add it again, since a View can have only one parent.
        if (view != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            if (vg != null) {
                vg.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_refreshlist, null);
            cmsService = SAASRetrofitFactory.createCmsApi();
            refreshRecyclerView = view.findViewById(R.id.pullrefreshList);
            mViewNoData = view.findViewById(R.id.view_no_data);
            // BOTH enables pull-down, which reloads page 1, and pull-up, which loads curPage,
            // through the listener below.
            refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);

            initAdView();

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
            // Exposure recording is installed only for "50rd", matching the guards in the event
            // handlers, onPause and onResume.
            if (extra != null && "50rd".equals(extra.getChannelCode())) {
                //曝光统计
                ExposureUtils.recordViewShowCount(internalRecyclerView, false, "");
            }
            header_pagercontainer = inflater.inflate(R.layout.header_recommendfrag, internalRecyclerView, false);
            viewPager = header_pagercontainer.findViewById(R.id.pager);
            dotslinner = header_pagercontainer.findViewById(R.id.dotslinner);
            bannerDescripText = header_pagercontainer.findViewById(R.id.text_slider);

            // Only "recommend" gets the banner header and only "jk" the image header; other
            // channels get neither, though the banner pager below is still set up.
            if ("recommend".equals(extra.getChannelCode())) {
                internalRecyclerView.addHeaderView(header_pagercontainer);
            } else if ("jk".equals(extra.getChannelCode())) {
                View header_jk = inflater.inflate(R.layout.header_jk, internalRecyclerView, false);
                img_jk = header_jk.findViewById(R.id.img_img);
                ViewHightUtil.setViewHight_custom(img_jk, ScreenUtil.getScreenWidth(getActivity()) - UIUtils.dp2px(30), 4);
                internalRecyclerView.addHeaderView(header_jk);
            }

            // Banner page transitions take 2000 ms, applied to viewPager through
            // ViewpagerScroller.
            ViewpagerScroller scroller = new ViewpagerScroller(getActivity());
            scroller.setScrollDuration(2000);
            scroller.initViewPagerScroll(viewPager); // 这里设置阻尼滑动

            // This empty adapter reports 0 pages until parseAndSetViewPager swaps in a filled one.
            bannerAdapter = new BannerAdapter();
            viewPager.setAdapter(bannerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    int size = bannerAdapter.datasList.size();
                    if (size == 0) {
                        return;
                    }
                    // The pager counts up to Integer.MAX_VALUE, so the page index is folded onto
                    // the banner list: with 4 banners, page 9 maps to banner 1. One dot exists per
                    // adapter item, so getChildAt stays in range.
                    position = position % size;
                    ImageView oldDotImg = (ImageView) dotslinner.getChildAt(preBannerPos);
                    ImageView newDotImg = (ImageView) dotslinner.getChildAt(position);
                    if (newDotImg != null) {
                        newDotImg.setBackgroundResource(dotSelectTint);
                    }
                    if (oldDotImg != null) {
                        oldDotImg.setBackgroundResource(dotUnselectTint);
                    }
                    preBannerPos = position;
                    bannerDescripText.setText(banners.get(preBannerPos).getTitle());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // parseAndResetData appends each accepted page to this adapter.
            multiAdap = new MultipleNewsRecyclerAdapter(getActivity(), internalRecyclerView, extra.getChannelCode(), extra.getParentChannelIds());
            refreshRecyclerView.setAdapter(multiAdap);
        }
        // Registration runs on every onCreateView because onDestroyView unregisters while the kept
        // view survives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getActivity() instanceof HomeActivity) {
            // Under HomeActivity the content starts below the status bar plus 78 dp (48 + 30).
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(48 + 30), 0, 0);
        }

        // The floating advert is set up only for "recommend"; elsewhere rlAdvert keeps its layout
        // visibility.
        if ("recommend".equals(extra.getChannelCode())) {
            showAdvert();
        }

        // Runs on every onCreateView, including reuse of the kept view, so returning to the
        // fragment repaints from cache and reloads.
        loadFirstPage();
        return view;
    }

    private void initAdView() {
        rlAdvert = (RelativeLayout) view.findViewById(R.id.rl_advert);
        ImageView done = (ImageView) view.findViewById(R.id.iv_delete);
        ivAdvert = view.findViewById(R.id.iv_advert);

        mLoadingDialog = new LoadingDialog(getActivity());

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlAdvert.setVisibility(View.GONE);
                // Marking the shared adsenseBean161 closed makes later showAdvert and
                // addAdvertRecommend-style checks return early for as long as that object stays in
                // Constant.
                Constant.adsenseBean161.setClose(true);
            }
        });

        // Raw screen size bounds how far right and down the advert can be dragged in the touch
        // handler.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        final int screenWidth = outMetrics.widthPixels;
        final int screenHeight = outMetrics.heightPixels;

        // 可拖动的广告位，按下与抬起位置相近时视为点击
        rlAdvert.setOnTouchListener(new View.OnTouchListener() {


            // lastX and lastY follow the finger for per-move deltas; x and y keep the press point
            // for the tap test on release.
            private int lastX = 0;
            private int lastY = 0;
            private int x;
            private int y;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int ea = event.getAction();
                switch (ea) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();


                        x = (int) event.getRawX();
                        y = (int) event.getRawY();

                        Log.d("Debug", "DOWN-lastX:" + lastX + ",DOWN-lastY:" + lastY + ",DOWN-x:" + x + ",DOWN-y:" + y);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //偏移量
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        //view的上、左、下、右
                        int l = v.getLeft() + dx;
                        int t = v.getTop() + dy;
                        int r = v.getRight() + dx;
                        int b = v.getBottom() + dy;

                        //获取当前的坐标系view的左上右下
                        if (l < v.getLeft()) {
                            l = v.getLeft();
                            r = l + v.getWidth();
                        }
                        // The right edge is kept at least 15 dp inside the screen, and the left
                        // edge is recomputed so the width stays the same.
                        if (r > screenWidth - UIUtils.dp2px(15)) {
                            r = screenWidth - UIUtils.dp2px(15);
                            l = r - v.getWidth();
                        }
                        // The top is held at 0 and, below, the bottom at 100 dp above the screen
                        // bottom, each time keeping the height.
                        if (t < 0) {
                            t = 0;
                            b = t + v.getHeight();
                        }
                        if (b > screenHeight - UIUtils.dp2px(100)) {
                            b = screenHeight - UIUtils.dp2px(100);
                            t = b - v.getHeight();
                        }
                        // layout moves the view directly without touching its layout params.
                        v.layout(l, t, r, b);
                        // Resetting here makes the next move's delta relative to this event rather
                        // than to the press.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        Log.d("Debug", "MOVE-lastX:" + lastX + ",MOVE-lastY:" + lastY + ",MOVE-x:" + x + ",MOVE-y:" + y);

                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 10 px of the press on both axes counts as a tap; a 9 px
                        // drift still taps, 10 px does not.
                        if (Math.abs(event.getRawX() - x) < 10 && Math.abs(event.getRawY() - y) < 10) {
                            try {
                                // Because onTouch consumes every event, the view's own click
                                // dispatch never runs, so the listener set with setOnClickListener
                                // is read from View's private mListenerInfo.mOnClickListener by
                                // reflection and called directly. Any reflection exception is
                                // swallowed and the tap then does nothing.
                                Field field = View.class.getDeclaredField("mListenerInfo");
                                field.setAccessible(true);
                                Object mObj = field.get(v);

                                Field field2 = mObj.getClass().getDeclaredField("mOnClickListener");
                                field2.setAccessible(true);
                                Object mOnClickListener = field2.get(mObj);
                                if (mOnClickListener != null && mOnClickListener instanceof View.OnClickListener) {
                                    ((View.OnClickListener) mOnClickListener).onClick(v);
                                }
                            } catch (Exception e) {
                            }
                        }
                        break;
                }
                // Returning true keeps MOVE and UP for this gesture coming to this listener.
                return true;
            }
        });
    }

    /**
     * Clears isFirstPageDownloaded, reads the cached JSON inside SingleThread.start, and posts the
     * parse back through refreshRecyclerView.post onto the main thread. refresh() is called at
     * once, without waiting for the cache read.
     */
    public void loadFirstPage() {
        isFirstPageDownloaded = false;
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                String cacheViewPager = null;
                if ("recommend".equals(extra.getChannelCode())) {
                    cacheViewPager = SharePreferenceU.read(extra.getId() + "Multi_ViewPager", "");
                }
                final String cachedViewPager = cacheViewPager;
                final String cachedListView = SharePreferenceU.read(extra.getId() + "Multi_ListView", "");
                refreshRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // If a network page 1 was applied before this post ran, the cache is
                        // skipped; the request time of 1 also makes it lose to any reply already
                        // applied.
                        if (!isFirstPageDownloaded) {
                            if ("recommend".equals(extra.getChannelCode())) {
                                parseAndSetViewPager(cachedViewPager, 1);
                            }
                            // isCache true keeps this parse from setting isFirstPageDownloaded or
                            // asking for the cache to be rewritten.
                            parseAndResetData(cachedListView, true, 1, 1);
                        }
                    }
                });
            }
        });
        refresh();

    }

    /**
     * Starts up to three independent asynchronous requests: the banner list ("recommend", page 1),
     * the jk header channel ("jk", page 1) and the article page itself. The parameter curPage
     * shadows the field.
     */
    public void getData(final int curPage) {
        // Taken before sending, so replies are ordered by when they were requested: if a pull sent
        // at 5000 ms answers after one sent at 6000 ms, the parse methods drop the older reply.
        final long requestTimeMills = SystemClock.uptimeMillis();

        //新资讯请求接口获取轮播图
        if ("recommend".equals(extra.getChannelCode()) && curPage == 1) {
            OkHttpUtils.get()
                    .url(BaseUrlList.CMSUrl + "api/article/list")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("channelId", "1167606541038260224") //新资讯频道写死1167606541038260224
                    .addParams("version", "v3")
                    .addParams("pageNo", "1")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "10")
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
                            // The raw reply is cached only when parseAndSetViewPager accepted it,
                            // so errors, empty lists and stale replies never replace the cached
                            // banner.
                            if (parseAndSetViewPager(response, requestTimeMills)) {
                                SharePreferenceU.write(extra.getId() + "Multi_ViewPager", response);
                            }

                        }
                    });
        }

        // The jk header image and its target channel are fetched each time page 1 loads; the image
        // is hidden on failure.
        if ("jk".equals(extra.getChannelCode()) && curPage == 1) {
            cmsService
                    .getChannelBeanById("1748244018450862081")
                    .enqueue(new MyBaseCallback<BaseEntity<ChannelsBean>>(getActivity(), true) {
                        @Override
                        public void onSuccess(final BaseEntity<ChannelsBean> response) {
                            super.onSuccess(response);
                            // Any exception while binding, such as a missing result, hides the
                            // image.
                            try {
                                GlideUtil.loadImage(getActivity(), response.getResult().getChannelIcon(), img_jk);
                                img_jk.setVisibility(View.VISIBLE);
                                img_jk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //跳转到栏目，参数ID 科普专栏 1748244018450862081
                                        RecommendTabBean.ResultBean beanTemp = new RecommendTabBean.ResultBean();
                                        // The click builds a minimal channel bean from the reply's
                                        // channel name and the fixed id and opens
                                        // NewsFragmentActivity with it.
                                        beanTemp.setName(response.getResult().getChannelName());
                                        beanTemp.setId("1748244018450862081");
                                        Intent intent = new Intent(getActivity(), NewsFragmentActivity.class); //跳转到栏目页面
                                        intent.putExtra("NewsFragmentActivity_selectionChannel", beanTemp);
                                        startActivity(intent);

                                        ShenCeUtils.baseModuleClickNoPinyin("jiankang", "jk_科普专栏");
                                    }
                                });
                            } catch (Exception e) {
                                img_jk.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            img_jk.setVisibility(View.GONE);
                        }
                    });

        }

        // The article page request: pageNum carries the requested page and pageSize is 10; the
        // reply goes through parseAndResetData.
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("channelId", extra.getChannelId())
                .addParams("version", "v3")
                .addParams("mustNotTag", "焦点")
                .addParams("commentVersion", "v2")
                .addParams("pageNum", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only ends the refresh animation; the list and curPage
                        // stay as they were.
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("jfkslafdsa", refreshRecyclerView.isRefreshing() + "==" + response);
                        refreshRecyclerView.onRefreshComplete();
                        // The reply is written to the cache only when parseAndResetData accepted a
                        // non-empty network page 1.
                        if (parseAndResetData(response, false, requestTimeMills, curPage)) {
                            SharePreferenceU.write(extra.getId() + "Multi_ListView", response);
                        }
                    }
                });
    }

    /**
     * Parses one article page and applies it when it is newer than the last applied one: page 1
     * replaces the adapter contents, later pages append. Returns true only for a non-empty network
     * page 1, telling getData to cache the JSON. The empty-view toggle at the end runs on every
     * path except empty input.
     */
    private boolean parseAndResetData(String json, boolean isCache, long requestTimeMills, int curPage) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        boolean saveCache = false;
        try {
            NewsResBean base = GSON.toObject(json, NewsResBean.class);
            if (base.getCode() == 200) {
                // Shared staleness check for cache and network loads; a stale reply changes
                // nothing and the method returns false.
                if (lastRequestTimeMills < requestTimeMills) {
                    lastRequestTimeMills = requestTimeMills;
                    // The loaded page is compared with getTotal: with a total of 5, page 4 keeps
                    // pull-up loading on and page 5 turns it off.
                    refreshRecyclerView.setHasMoreData(curPage < base.getTotal());

                    List<NewsItem> msg = base.getResult();
                    /**
                     * 广告样式添加
                     * 1.新资讯
                     * 2.当地介绍
                     */
                    if ("recommend".equals(extra.getChannelCode())) {
                        // Ad rows are spliced into msg in place before it reaches the adapter, so
                        // every page, cached or fresh, can carry one ad row.
                        addAdvertRecommend(msg);
                    } else if (extra.getParentChannelIds() != null && extra.getParentChannelIds().contains("1161446679858253824")) {
                        addAdvertLocal(msg);
                    }
                    if (msg != null && !msg.isEmpty()) {
                        // Clearing happens only when page 1 has items, so an empty page 1 leaves
                        // the old list on screen.
                        if (curPage == 1) {
                            multiAdap.clear();
                            multiAdap.notifyDataSetChanged();
                            if (isCache == false) {
                                isFirstPageDownloaded = true;
                                saveCache = true;
                            }
                        }
                        // Only items carrying a log id, algorithm id and experiment id are
                        // reported to trackRecommendList; all items still go to the adapter.
                        List<NewsItem> recommendList = new ArrayList<>();
                        for (int i = 0; i < msg.size(); i++) {
                            NewsItem newsItem = msg.get(i);
                            if (MyStringUtils.isString(newsItem.getLogId()) && MyStringUtils.isString(newsItem.getAlgorithmId()) && MyStringUtils.isString(newsItem.getExperimentId())) {
                                recommendList.add(newsItem);
                            }
                        }
                        if (recommendList.size() > 0) {
                            ShenCeUtils.trackRecommendList(recommendList);
                        }
                        // The returned count is taken as the number of rows appended at the end,
                        // so the range starts at itemCount minus that count: 10 old rows plus 11
                        // new gives start 10, count 11.
                        int size = multiAdap.addAll(msg);

                        multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - size, size);
                        // this.curPage is the field; after a page 1 reply it becomes 2.
                        this.curPage = curPage + 1;
                    }

                }
            }
        } catch (Exception e) {
            // A parse or binding failure marks the list as load-failed; saveCache keeps whatever
            // value it had reached.
            refreshRecyclerView.setLoadFailed();
        }
        // The no-data view follows the adapter's contents, not this reply, so a failed reload over
        // an existing list keeps the list shown.
        if (multiAdap.getData() == null || multiAdap.getData().size() == 0) {
            mViewNoData.setVisibility(View.VISIBLE);
        } else {
            mViewNoData.setVisibility(View.GONE);
        }
        return saveCache;
    }

    /**
     * Replaces the banner set when the JSON is a 200 reply with content and newer than the last
     * applied banner. Returns false for empty input, a parse error, a missing result, an empty
     * list or a stale reply; once banners has been replaced it returns true even if rebuilding the
     * views throws.
     */
    private boolean parseAndSetViewPager(String json, long requestTimeMills) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }

        try {
            NewsBean newsBean = GSON.toObject(json, NewsBean.class);
            ArrayList<NewsItem> newsItems = newsBean.getResult().getContent();
            if (newsBean.getCode() == 200 && newsItems != null && !newsItems.isEmpty()) {
                if (lastViewPagerRequestTimeMills < requestTimeMills) {
                    lastViewPagerRequestTimeMills = requestTimeMills;
                    banners.clear();
                    banners.addAll(newsBean.getResult().getContent());
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        try {
            // A fresh adapter and dot row are built for each accepted reply, one dot per adapter
            // item.
            bannerAdapter = new BannerAdapter();
            dotslinner.removeAllViews();
            int dotwidth = (int) getResources().getDimension(R.dimen.bannerdotheight);
            dotSelectTint = R.drawable.btn_radius2_blue;
            dotUnselectTint = R.drawable.btn_radius_themedarkest_2;
            int itemcount = 0;
            LinearLayout.LayoutParams params = null;
            for (NewsItem banner : banners) {
                bannerAdapter.add(banner);
                ImageView banImg = new ImageView(getActivity());
                params = new LinearLayout.LayoutParams(dotwidth, dotwidth);
                params.weight = 1;
                params.rightMargin = (int) (3 * ScreenUtils.density);
                banImg.setBackgroundResource(dotUnselectTint);
                dotslinner.addView(banImg, params);
                // With 8 banners, itemcount reaches 6 after the sixth add and the loop stops,
                // leaving six pages and six dots.
                if (++itemcount == 6) {
                    break;
                }
            }
            // params is the last dot's own LayoutParams; zeroing its right margin and setting it
            // again relays out that dot flush with the row's end.
            params.rightMargin = 0;
            dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(params);
            // Selection resets to the first banner, matching the new adapter starting at page 0
            // after setAdapter.
            dotslinner.getChildAt(0).setBackgroundResource(dotSelectTint);
            preBannerPos = 0;
            bannerDescripText.setText(banners.get(0).getTitle());
            viewPager.setAdapter(bannerAdapter);
            // startBanner drops any pending advance and schedules a new one 5 s out.
            startBanner();
        } catch (Exception e) {
            return true;
        }
        return true;
    }

    /**
     * Endless banner pager over at most six items, drawn with six reusable ImageViews rebound in
     * each instantiateItem.
     */
    public class BannerAdapter extends PagerAdapter {
        /**
         * Cover images load at 720x405, a 16:9 size, cached on disk, with a placeholder shown
         * while loading.
         */
        RequestOptions screenwidth16x9 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720, 405);

        /**
         * viewList always holds six views; datasList holds the banner items being shown.
         */
        List<ImageView> viewList = new ArrayList<>();
        List<NewsItem> datasList = new ArrayList<>();

        public BannerAdapter() {
            // Click handlers read the item from the view's tag at click time, so a reused view
            // opens whichever banner it was last bound to.
            for (int i = 0; i < 6; i++) {
                ImageView iv = new ImageView(getActivity());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                int finalI = i;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With six banners the sixth reusable view (index 5) always shows the
                        // sixth, which posts a SkipColumn for channel "yshn" instead of opening its
                        // tagged item. With fewer banners it shows another banner, which opens.
                        if (finalI == 5 && datasList.size() == 6) {
                            SkipColumn skipColumn = new SkipColumn();
                            skipColumn.channelCode = "yshn";
                            EventBus.getDefault().post(skipColumn);
                        } else {
                            NewsItem newsItem = (NewsItem) v.getTag(R.id.view_default_tagkey);
                            // openSmallRoutine gets the first chance at the item; when it returns
                            // false, the item opens its detail page with the whole banner list.
                            boolean res = IntentUtil.openSmallRoutine(getActivity(), newsItem);
                            if (res) {
                                return;
                            }
                            newsItem.jumpIntoDetail(getActivity(), datasList);
                        }

                    }
                });
                viewList.add(iv);
            }
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages make the pager look endless; an empty list reports 0 so the
            // modulo in instantiateItem never divides by zero.
            if (datasList.isEmpty()) return 0;
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page and view are folded separately: with 4 banners, page 7 shows banner 3 in view
            // 1.
            int pos = position % datasList.size();
            int viewPos = position % viewList.size();
            ImageView iv = viewList.get(viewPos);
            NewsItem item = this.datasList.get(pos);
            iv.setTag(R.id.view_default_tagkey, item);
            // A reused view may still sit in the container from an earlier page; removing it first
            // avoids adding a view that already has a parent.
            if (iv.getParent() != null) {
                ((ViewGroup) iv.getParent()).removeView(iv);
            }
            container.addView(iv);
            // The image loads only when the item lists cover images; getCoverImg supplies the URL.
            if (item.getCoverImagesList() != null && item.getCoverImagesList().size() > 0) {
                Glide.with(getActivity()).load(item.getCoverImg()).apply(screenwidth16x9).into(iv);
            }
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public void clear() {
            datasList.clear();
        }

        public void add(NewsItem item) {
            datasList.add(item);
        }
    }

    /**
     * Advances the banner one page with animation every 5 s and reposts itself while
     * stopBannerFlag is false; the page index only grows and the adapter folds it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!stopBannerFlag) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, 5000);
            }
        }
    };

    /**
     * Removing callbacks first keeps a single pending advance, so repeated banner loads do not
     * speed the rotation up.
     */
    private void startBanner() {
        stopBannerFlag = false;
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
        // EventBus is unregistered and rotation stopped with the view; onCreateView registers
        // again and the next accepted banner reply restarts rotation.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopBanner();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refresh() {
        // setRefreshing is posted to the list's message queue rather than run inline; before
        // onCreateView the list is null and nothing happens.
        if (refreshRecyclerView != null) {
            refreshRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecyclerView.setRefreshing(true);
                }
            });
        }
    }

    //地方介绍广告处理
    private void addAdvertLocal(List<NewsItem> newsList) {
        // Inserts at most one adsenseBean163 row into a page of a channel under the fixed parent
        // id checked in parseAndResetData. Nothing is added when ads are hidden for this version,
        // the list is empty, the bean is missing or open is "0".
        if (AdsUtils.isHideAdvertVersion()) {
            return;
        }
        if (newsList == null || newsList.size() <= 0) {
            return;
        }
        if (Constant.adsenseBean163 == null || "0".equals(Constant.adsenseBean163.getOpen())) {
            return;
        }
        NewsItem newsItem = new NewsItem();
        int count = 0;
        // Top items are skipped and not counted: for [top, a, b, c, d] the count reaches 4 at d
        // (index 4), so the ad lands between c and d. With fewer than four non-top items nothing
        // is inserted.
        for (int i = 0; i < newsList.size(); i++) {
            if ("1".equals(newsList.get(i).getTopFlag())) {
                continue;
            } else {
                count++;
            }
            if (count == 4) {
                // Open "1" inserts a self-served row (style "100", id "-100") only when the first
                // ad has an image and a title, and reports the showing; open "3" inserts a style
                // "101" row with id "-101" carrying the placement pid in its log id. Other open
                // values insert nothing.
                if ("1".equals(Constant.adsenseBean163.getOpen())) {
                    if (Constant.adsenseBean163.getAds() != null && Constant.adsenseBean163.getAds().size() > 0 && Constant.adsenseBean163.getAds().get(0) != null && !TextUtils.isEmpty(Constant.adsenseBean163.getAds().get(0).getImage_src()) && !TextUtils.isEmpty(Constant.adsenseBean163.getAds().get(0).getTitle())) {

                        //神策自定义广告展示事件
                        ShenCeUtils.ADShow(Constant.adsenseBean163.getAds().get(0).getAid(), "self", Constant.adsenseBean163.getPid());

                        newsItem.setAdvertTitle(Constant.adsenseBean163.getAds().get(0).getTitle());
                        if (!TextUtils.isEmpty(Constant.adsenseBean163.getAds().get(0).getIntroduce())) {
                            newsItem.setAdvertIntroduce(Constant.adsenseBean163.getAds().get(0).getIntroduce());
                        }
                        newsItem.setAdvertImgUrl(Constant.adsenseBean163.getAds().get(0).getImage_src());
                        newsItem.setArticleShowStyle("100");
                        newsItem.setId("-100");
                        newsList.add(i, newsItem);
                    }
                } else if ("3".equals(Constant.adsenseBean163.getOpen())) {
                    newsItem.setArticleShowStyle("101");
                    newsItem.setId("-101");
                    newsItem.setLogId(Constant.adsenseBean163.getPid());
                    newsList.add(i, newsItem);
                }
                // The loop stops at the fourth non-top item whether or not a row was inserted, so
                // the shifted list is never rescanned.
                break;
            }
        }
    }

    //新资讯广告处理
    private void addAdvertRecommend(List<NewsItem> newsList) {
        // Same splice as addAdvertLocal but with adsenseBean162, placed before the third non-top
        // item, and also skipped once that bean is marked closed.
        if (AdsUtils.isHideAdvertVersion()) {
            return;
        }
        if (newsList == null || newsList.size() <= 0) {
            return;
        }
        if (Constant.adsenseBean162 == null || "0".equals(Constant.adsenseBean162.getOpen()) || Constant.adsenseBean162.isClose()) {
            return;
        }
        NewsItem newsItem = new NewsItem();
        int count = 0;
        for (int i = 0; i < newsList.size(); i++) {
            if ("1".equals(newsList.get(i).getTopFlag())) {
                continue;
            } else {
                count++;
            }
            // For [a, top, b, c] the count reaches 3 at c (index 3), so the ad is inserted at
            // index 3, between b and c.
            if (count == 3) {
                if ("1".equals(Constant.adsenseBean162.getOpen())) {
                    if (Constant.adsenseBean162.getAds() != null && Constant.adsenseBean162.getAds().size() > 0 && Constant.adsenseBean162.getAds().get(0) != null && !TextUtils.isEmpty(Constant.adsenseBean162.getAds().get(0).getImage_src()) && !TextUtils.isEmpty(Constant.adsenseBean162.getAds().get(0).getTitle())) {

                        //神策自定义广告展示事件
                        ShenCeUtils.ADShow(Constant.adsenseBean162.getAds().get(0).getAid(), "self", Constant.adsenseBean162.getPid());

                        newsItem.setAdvertTitle(Constant.adsenseBean162.getAds().get(0).getTitle());
                        if (!TextUtils.isEmpty(Constant.adsenseBean162.getAds().get(0).getIntroduce())) {
                            newsItem.setAdvertIntroduce(Constant.adsenseBean162.getAds().get(0).getIntroduce());
                        }
                        newsItem.setAdvertImgUrl(Constant.adsenseBean162.getAds().get(0).getImage_src());
                        newsItem.setArticleShowStyle("100");
                        newsItem.setId("-100");
                        newsList.add(i, newsItem);
                    }
                } else if ("3".equals(Constant.adsenseBean162.getOpen())) {
                    newsItem.setArticleShowStyle("101");
                    newsItem.setId("-101");
                    newsItem.setLogId(Constant.adsenseBean162.getPid());
                    newsList.add(i, newsItem);
                }
                break;
            }
        }
    }


    /**
     * Sets up the floating advert from adsenseBean161: hidden when open is "0", shown with its
     * image and click handler when open is "1" and the first ad has an image. Any other open
     * value, a missing bean or a closed bean leaves rlAdvert as it is.
     */
    private void showAdvert() {
        if (AdsUtils.isHideAdvertVersion()) {
            return;
        }
        if (Constant.adsenseBean161 == null || Constant.adsenseBean161.isClose()) {
            return;
        }
        if ("0".equals(Constant.adsenseBean161.getOpen())) {
            rlAdvert.setVisibility(View.GONE);
        } else if ("1".equals(Constant.adsenseBean161.getOpen())) {
            if (Constant.adsenseBean161.getAds() != null && Constant.adsenseBean161.getAds().size() > 0 && Constant.adsenseBean161.getAds().get(0) != null && !TextUtils.isEmpty(Constant.adsenseBean161.getAds().get(0).getImage_src())) {
                rlAdvert.setVisibility(View.VISIBLE);

                //神策自定义广告展示事件
                ShenCeUtils.ADShow(Constant.adsenseBean161.getAds().get(0).getAid(), "self", Constant.adsenseBean161.getPid());

                Glide.with(this)
                        .load(Constant.adsenseBean161.getAds().get(0).getImage_src())
                        .apply(GlideConfigs.item_pic16x9_1)
                        .into(ivAdvert);

                // This is the listener the drag handler's reflective tap in initAdView calls;
                // AdsUtils.jumpToAds gets the loading dialog created there.
                rlAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean161, getActivity());
                    }
                });
            } else {
                rlAdvert.setVisibility(View.GONE);
            }
        }
    }

}
