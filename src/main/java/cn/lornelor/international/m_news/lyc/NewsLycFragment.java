/*
 * Builds a pull-to-refresh news list with two header views: an endlessly paging banner with
 * indicator dots, and a tab header holding search and "more" entries, a horizontal row of
 * navigation buttons and a horizontal row of hot items. loadFirstPage reads four cached JSON
 * strings on a worker thread and hands them to the parse methods on the UI thread; refresh then
 * shows the refreshing state. getData sends up to four requests: the banner, buttons and hot
 * header feeds only for page 1, and the article list for every page. All five parse paths ignore
 * empty strings. The banner, buttons, hot and list paths each apply a response only if its request
 * timestamp is newer than the last one applied, so a late cached or stale reply cannot overwrite
 * fresher data. A single Handler runnable advances both the banner and the hot row every five
 * seconds until the view is destroyed.
 */
package cn.lornelor.international.m_news.lyc;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.ComForumActivity;
import cn.lornelor.international.activity.LycActActivity;
import cn.lornelor.international.adapter.LycQuickAdapter;
import cn.lornelor.international.bean.LycButtonBean;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.NewsFragmentActivity;
import cn.lornelor.international.m_video_tv.CommonSearchActivity;
import cn.lornelor.international.model.SkipColumn;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.UniJumpUtil;
import cn.lornelor.international.util.ViewHightUtil;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.CenterLayoutManager;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 梨园春
 */
public class NewsLycFragment extends NewsChildFragBase {

    /**
     * Pull-to-refresh container created once in onCreateView; its inner RecyclerView carries both
     * header views and the multi-layout article adapter.
     */
    private RefreshRecylerView refreshRecyclerView;
    View view;
    /**
     * Next page the pull-up gesture requests; parseAndResetData sets it to pageNo + 1 after a page
     * with items is appended, so loading page 1 leaves it at 2.
     */
    int curPage = 1;
    View header_tab;
    View header_banner;
    TextView bannerDescripText;

    public class BannerAdapter extends PagerAdapter {

        /**
         * Builds six reusable ImageViews once, so paging through an unbounded position range never
         * inflates new views.
         */
        public BannerAdapter() {
            //初始化一定数量的v
            int VIEW_COUNT = 6;
            for (int i = 0; i < VIEW_COUNT; i++) {
                ImageView v = new ImageView(getActivity());
                v.setScaleType(ImageView.ScaleType.FIT_XY);
                // Captures the pool index so the click handler can tell which pooled view was
                // tapped; the item it opens comes from the view's tag, which instantiateItem
                // rewrites on every reuse.
                int finalI = i;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With six banners the pooled view at index 5 always shows the sixth,
                        // which posts a SkipColumn event for channel "yshn" instead of opening its
                        // tagged item. With fewer banners it shows another banner, which opens.
                        if (finalI == 5 && datasList.size() == 6) {
                            SkipColumn skipColumn = new SkipColumn();
                            skipColumn.channelCode = "yshn";
                            EventBus.getDefault().post(skipColumn);

                        } else {
                            // The tag holds the NewsItem that instantiateItem last bound to this
                            // pooled view. Opening it as a mini program is tried first, and the
                            // detail page is opened only when that returns false.
                            NewsItem item = (NewsItem) v.getTag(R.id.view_default_tagkey);
                            Activity context = NewsLycFragment.this.getActivity();
                            boolean result = IntentUtil.openSmallRoutine(context, item);
                            if (result) return;
                            item.jumpIntoDetail(NewsLycFragment.this.getActivity(), datasList);
                        }
                    }
                });
                viewList.add(v);
            }
        }

        /**
         * Shared Glide options: cache every variant on disk and show the 16:9 placeholder while
         * the cover loads.
         */
        RequestOptions screenwidth16x9 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9);
        /**
         * Fixed pool of six ImageViews filled by the constructor and cycled by position modulo its
         * size.
         */
        List<ImageView> viewList = new ArrayList<>();
        /**
         * Banner items for this adapter; parseAndSetViewPager adds at most six of them before
         * setting the adapter.
         */
        List<NewsItem> datasList = new ArrayList<>();

        @Override
        public int getCount() {
            // An effectively unbounded count lets the pager keep moving forward, with positions
            // folded back onto the real items by the modulo in instantiateItem; with no items it
            // reports zero pages.
            return (datasList.isEmpty()) ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Data index and view index are folded separately. For example, with four banners,
            // position 9 gives item 9 % 4 = 1 and pooled view 9 % 6 = 3.
            int poss = position % datasList.size();
            int viewPos = position % viewList.size();
            ImageView v = viewList.get(viewPos);
            NewsItem item = datasList.get(poss);
            v.setTag(R.id.view_default_tagkey, item);
            // A pooled view may still be attached to the pager from an earlier position, and a
            // view cannot be added to a second parent, so it is detached first.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            container.addView(v);
            // The cover is loaded only when the item has cover images; otherwise the reused view
            // keeps whatever drawable it showed before.
            if (item.getCoverImagesList() != null && item.getCoverImagesList().size() > 0) {
                Glide.with(getActivity()).load(item.getCoverImg()).apply(screenwidth16x9).into(v);
            }
            return v;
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

    ViewPager viewPager;
    BannerAdapter bannerAdapter;
    int dotBg;

    LinearLayout dotslinner;
    /**
     * Re-applies the normal 14 text size to the banner description when the current size differs
     * from it; the text view exists only after the banner header has been inflated.
     */
    public void onTextSizeChanged(){
        super.onTextSizeChanged();
        if(bannerDescripText != null) {
            if (!MyApp.myApp.textSizeStyle.equalTextNormal_14(bannerDescripText.getTextSize())) {
                bannerDescripText.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
            }
        }
    }

    @Override
    public void onNetReconnect() {
        super.onNetReconnect();
    }

    MultipleNewsRecyclerAdapter multiAdap; //多种布局
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private HomeActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps a typed reference to the host; when the host is not a HomeActivity the cast throws
        // and the exception is swallowed, leaving the field unchanged.
        try {
            activity = (HomeActivity) getActivity();
        } catch (Exception ex) {

        }

        // The root view is kept across view recreation. On a later call it is detached from its
        // previous parent and reused with its adapters and headers intact, and only the first call
        // builds everything.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_refreshlist, null);
            refreshRecyclerView = view.findViewById(R.id.pullrefreshList);
            // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next
            // page.
            refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    getData(1);
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Uses curPage, which a successful append has already advanced, so repeated
                    // pull-ups walk through the pages in order.
                    getData(curPage);
                }
            });
            internalRecyclerView = refreshRecyclerView.getRefreshableView();
            // Banner header is added before the tab header, so the banner sits above the tabs in
            // the list.
            initHeaderBannerView(inflater);
            initHeaderTab(inflater);

            multiAdap = new MultipleNewsRecyclerAdapter(getActivity(),internalRecyclerView);
            refreshRecyclerView.setAdapter(multiAdap);

        }

        // Inside HomeActivity the content is pushed below the status bar plus 78dp of top space.
        if (getActivity() instanceof HomeActivity) {
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
        }
        // Runs on every onCreateView, including the reuse path, so each re-shown view reloads its
        // cache and refreshes.
        loadFirstPage();
        return view;
    }

    private LycQuickAdapter.ButtonAdapter buttonAdapter;
    private RecyclerView rcy_button;

    private LycQuickAdapter.HotAdapter hotAdapter;
    private RecyclerView rcy_hot;
    private CenterLayoutManager hot_manager;

    //初始化控件：banner
    private void initHeaderBannerView(LayoutInflater inflater) {
        // Inflated against the inner RecyclerView without attaching, so layout params resolve
        // before addHeaderView inserts it.
        header_banner = inflater.inflate(R.layout.header_lyc_banner, internalRecyclerView, false);
        viewPager = header_banner.findViewById(R.id.pager);
        dotslinner = header_banner.findViewById(R.id.dotslinner);
        bannerDescripText = header_banner.findViewById(R.id.text_slider);
        // Sets the pager's page-change scroll to last 2000 ms, so the five-second auto-advance
        // animates slowly.
        ViewpagerScroller scroller = new ViewpagerScroller(getActivity());
        scroller.setScrollDuration(2000);
        scroller.initViewPagerScroll(viewPager);
        ViewHightUtil.setViewHeight_16t9(viewPager);
        bannerAdapter = new BannerAdapter();
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards the modulo below against a zero divisor while no banner data is loaded.
                int poss = bannerAdapter.datasList.size();
                if (poss == 0) return;

                // Folds the unbounded pager position onto an item and dot index; for example,
                // position 13 with six banners selects index 1.
                int selectPos = position % poss;
                ImageView oldDot = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView dot = (ImageView) dotslinner.getChildAt(selectPos);
                // The selected dot is stretched to 15x5 dp while the previously selected one
                // shrinks back to 5x5 dp, and both keep the same background.
                if (dot != null) {
                    dot.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams layoutParams = dot.getLayoutParams();
                    layoutParams.width = UIUtils.dp2px(15.0F);//点的长度
                    layoutParams.height = UIUtils.dp2px(5.0F);//点的高度
                    dot.setLayoutParams(layoutParams);
                }
                if (oldDot != null) {
                    oldDot.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams layoutParams = oldDot.getLayoutParams();
                    layoutParams.width = UIUtils.dp2px(5.0F);//点的长度
                    layoutParams.height = UIUtils.dp2px(5.0F);
                    oldDot.setLayoutParams(layoutParams);
                }
                // Remembers the styled dot so the next selection can shrink it back.
                preBannerPos = selectPos;

                // 更新头部颜色渐变
                // 拿到当前bannerItem图片的背景色，Event发出通知。
                try {
                    GradientDrawable drawable = new GradientDrawable();
                    // Derives a title color from the selected banner's cover images and broadcasts
                    // it with type 2. Any failure, such as an unparsable color string, is
                    // swallowed so the page change still completes.
                    String colorStr = MyStringUtils.getCoverImageColor(banners.get(selectPos).getCoverImagesList());
                    EventBus.getDefault().post(new ChangeTitleColorEvent(colorStr, 2));
                    int Startcolor = Color.parseColor(colorStr);
                    int Middlecolor = Color.parseColor(MyStringUtils.getToumingColor(colorStr));
                    //颜色数组
                    int[] colors = {Startcolor, Middlecolor};
                    drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    drawable.setColors(colors);
                } catch (Exception ex) {
                }
                // banners holds at least as many items as the adapter, so selectPos is always a
                // valid index here.
                bannerDescripText.setText(banners.get(selectPos).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        internalRecyclerView.addHeaderView(header_banner);
    }

    private void initHeaderTab(LayoutInflater inflater) {
        header_tab = inflater.inflate(R.layout.header_lyc_tab, internalRecyclerView, false);
        // The search entry tags the search source, then opens the shared search screen restricted
        // to a comma-separated channel list, with history type 1001.
        header_tab.findViewById(R.id.lin_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenceStatic.setSearchType("index_lyc");
                Intent intent = new Intent(getActivity(), CommonSearchActivity.class);
                intent.putExtra("CommonSearchActivity_searchChannel", "liyuanchun,lyxxl,lyjdt,lyzr");
                intent.putExtra("commonsearchactivity_searchhistorytype", 1001);
                startActivity(intent);
            }
        });
        header_tab.findViewById(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the news screen for the same channel id that the page-1 hot request in
                // getData uses, so "more" shows the full hot feed.
                RecommendTabBean.ResultBean resultBean = new RecommendTabBean.ResultBean();
                resultBean.setName("当下最热");
                resultBean.setId("1443050024648445954");
                Intent intent = new Intent(getActivity(), NewsFragmentActivity.class);
                intent.putExtra("NewsFragmentActivity_selectionChannel", resultBean);
                startActivity(intent);
            }
        });

        rcy_button = header_tab.findViewById(R.id.rcy_button);
        // Keeps the horizontal row from taking focus in touch mode, so it does not steal focus or
        // scroll position from the outer list.
        rcy_button.setFocusableInTouchMode(false);
        rcy_button.requestFocus();
        LinearLayoutManager lycButtonManager=new LinearLayoutManager(getActivity());
        lycButtonManager.setOrientation(RecyclerView.HORIZONTAL);
        rcy_button.setLayoutManager(lycButtonManager);
        // Starts empty; parseAndSetTt later replaces its data with the cached or downloaded button
        // list.
        buttonAdapter = new LycQuickAdapter.ButtonAdapter(new ArrayList<>());
        View buttonHeader = inflater.inflate(R.layout.item_lyc_main_button_header, internalRecyclerView, false);
        View buttonFooter = inflater.inflate(R.layout.item_lyc_main_button_header, internalRecyclerView, false);
        // Header and footer views add spacing before the first and after the last button in the
        // horizontal row.
        buttonAdapter.addHeaderView(buttonHeader, -1, LinearLayout.HORIZONTAL);
        buttonAdapter.addFooterView(buttonFooter, -1, LinearLayout.HORIZONTAL);
        rcy_button.setAdapter(buttonAdapter);
        buttonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LycButtonBean.NavBean lycButtonBean= buttonAdapter.getData().get(position);
                // Types 2 to 5 each open a dedicated target: 2 opens the item's H5 page, 3 the
                // path screen, 4 the forum with business type 1, and 5 the activity list for a
                // fixed channel. Every other type opens the home page for the item's path.
                switch (lycButtonBean.getType()) {
                    default:
                        UniJumpUtil.Liyuanchun.toHome(getActivity(),lycButtonBean.getPath());
                        break;
                    case 3:
                        Intent liyuanchunUniIntent=new Intent(getActivity(), LycUniPathActivity.class);
                        startActivity(liyuanchunUniIntent);
                        break;
                    case 4:
                        Intent liyuanchunTheBoard=new Intent(getActivity(), ComForumActivity.class);
                        liyuanchunTheBoard.putExtra("UserCameraDetailsActivity_BUSINESS_TYPE",1);
                        startActivity(liyuanchunTheBoard);
                        break;
                    case 5:
                        Intent liyuanchunAct=new Intent(getActivity(), LycActActivity.class);
                        liyuanchunAct.putExtra("LycActActivity_title","梨园活动");
                        liyuanchunAct.putExtra("LycActActivity_ChannelId","1504370857738448898");
                        startActivity(liyuanchunAct);
                        break;
                    case 2:
                        IntentUtil.webFilterJump(getActivity(), lycButtonBean.getH5(), null, lycButtonBean.isHidenav());
                        break;
                }
                // Reports the click for every button type after navigation, using the button name
                // as the module suffix.
                ShenCeUtils.baseModuleClick("lyc", "lyc_" + lycButtonBean.getName(), "");
            }
        });

        rcy_hot = header_tab.findViewById(R.id.rcy_hot);
        rcy_hot.setFocusableInTouchMode(false);
        rcy_hot.requestFocus();
        // Kept in a field so the auto-scroll runnable and the scroll listener can both read and
        // drive the hot row's position.
        hot_manager=new CenterLayoutManager(getActivity());
        hot_manager.setOrientation(RecyclerView.HORIZONTAL);
        rcy_hot.setLayoutManager(hot_manager);
        hotAdapter = new LycQuickAdapter.HotAdapter(new ArrayList<>());
        View hotHeader = inflater.inflate(R.layout.item_lyc_main_button_header, internalRecyclerView, false);
        View hotFooter = inflater.inflate(R.layout.item_lyc_main_button_footer, internalRecyclerView, false);
        hotAdapter.addHeaderView(hotHeader, -1, LinearLayout.HORIZONTAL);
        hotAdapter.addFooterView(hotFooter, -1, LinearLayout.HORIZONTAL);
        rcy_hot.setAdapter(hotAdapter);
        //小戏子点击监听
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsItem item= hotAdapter.getData().get(position);
                item.jumpIntoDetail(getActivity(),hotAdapter.getData());
            }
        });

        // Keeps the hot row's auto-scroll index in step with manual swipes: a drag marks the
        // scroll as user-driven, and the next idle state re-reads the position.
        rcy_hot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 人为滚动停止后，按当前位置重新定位自动轮播的索引
                        if(isUserScroll){
                            // Continues auto-scrolling from the last fully visible item. If the
                            // first fully visible position is below 2, which is the start of the
                            // row, the index is reset to 1.
                            hotIndex=hot_manager.findLastCompletelyVisibleItemPosition();
                            if(hot_manager.findFirstCompletelyVisibleItemPosition()<2){
                                Log.e("lyc_run","hotIndex 滚动到开始:"+hot_manager.findFirstCompletelyVisibleItemPosition()+";重置为1");
                                hotIndex=1;

                            }
                            Log.e("lyc_run","hotIndex 滚动后定位:"+hotIndex);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 标记为人为滚动
                        isUserScroll = true;
                        break;
                }
            }
        });

        internalRecyclerView.addHeaderView(header_tab);
    }

    //第一页需要做：广告、推荐tab。
    //列表要适配多种布局。
    public void loadFirstPage() {
        // Cleared so that cached list JSON may be applied until a fresh page 1 arrives from the
        // network.
        isFirstPageDownloaded = false;
        // SharedPreferences reads happen off the UI thread; the results are then posted back to
        // the list view for parsing and adapter updates.
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                String viewPagerJson = SharePreferenceU.read("lyc_ViewPager", "");
                String listJson = SharePreferenceU.read("lyc_ListView", "");
                String ttJson = SharePreferenceU.read("lyc_btn", "");
                String hotJson = SharePreferenceU.read("lyc_hot", "");
                // Cached data uses timestamp 0. With each last-request stamp starting at -1, a
                // cache entry applies only if no network response has landed yet, because network
                // stamps come from uptimeMillis and exceed 0.
                refreshRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the network first page already arrived, none of the four cached
                        // strings are applied; the per-feed timestamps would also reject them.
                        if (!isFirstPageDownloaded) {
                            parseAndSetViewPager(viewPagerJson, 0);
                            parseAndSetTt(ttJson,0);
                            parseAndSetHot(hotJson,0);
                            parseAndResetData(listJson, true, 0,1);
                        }
                    }
                });
            }
        });

        // Runs right after the cache read is queued, without waiting for it; refresh only posts
        // the refreshing state onto the list.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        onTextSizeChanged();
    }

    /**
     * Timestamp of the newest list response applied. Page-1 and later-page replies share it, so
     * one older than the last applied reply is dropped.
     */
    long lastRequestTimeMills = -1;
    long lastViewPagerRequestTimeMills = -1;
    long lastTtRequestTimeMills = -1;
    long lastHotRequestTimeMills = -1;
    /**
     * Set only when a non-cached page 1 is applied; it stops the posted cache load from replacing
     * network data.
     */
    private boolean isFirstPageDownloaded;

    /**
     * One call to getData, with the same request stamp, drives every feed: page 1 also refreshes
     * the banner, buttons and hot rows, and every page fetches the article list.
     */
    public void getData(int pageNo) {
        // Monotonic uptime taken before any request is sent; the parse methods compare it against
        // the last applied stamp to drop out-of-order replies.
        long requestTimeMills = SystemClock.uptimeMillis();
        if (pageNo == 1) {
            // Banner feed: first ten articles of its channel. The raw response is cached only when
            // parseAndSetViewPager actually applied it.
            OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("version", "v3")
                    .addParams("commentVersion", "v2")
                    .addParams("channelId", "1443049358594097153")
                    .addParams("pageNo", "1")
                    .addParams("pageSize", "10")
                    .addParams("tenantId", "YOUR_TENANT_ID")
                    .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId()+"")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("jrjqwegrj", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("jrjqwegrj", response);
                            boolean result=parseAndSetViewPager(response, requestTimeMills);
                            if (result) {
                                SharePreferenceU.write("lyc_ViewPager", response);
                            }
                        }
                    });

            // Button feed from its own URL with no parameters; it is cached under "lyc_btn" only
            // when applied.
            OkHttpUtils.get().url(BaseUrlList.LiyuanchunTable)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("jrjqwegrj", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("jrjqwegrj", response);
                            boolean result=parseAndSetTt(response, requestTimeMills);
                            if (result) {
                                SharePreferenceU.write("lyc_btn", response);
                            }
                        }
                    });

            // Hot feed: first six articles of the channel that the "more" entry also opens.
            OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("version", "v3")
                    .addParams("commentVersion", "v2")
                    .addParams("channelId", "1443050024648445954")
                    .addParams("pageNo", "1")
                    .addParams("pageSize", "6")
                    .addParams("tenantId", "YOUR_TENANT_ID")
                    .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId()+"")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("jrjqwegrj", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("jrjqwegrj", response);
                            boolean result=parseAndSetHot(response, requestTimeMills);
                            if (result) {
                                SharePreferenceU.write("lyc_hot", response);
                            }
                        }
                    });
        }

        // Article list for the requested page, ten per page, excluding articles that carry the
        // given tag.
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("version", "v3")
                .addParams("commentVersion", "v2")
                .addParams("channelId", "1443050144036241409")
                .addParams("mustNotTag", "焦点")
                .addParams("pageNo", Integer.toString(pageNo))
                .addParams("pageSize", Integer.toString(10))
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("businessId", "YSNYAPP_LY")
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId()+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Ends the pull animation on failure; curPage is untouched, so the next
                        // pull-up retries the same page.
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        LogUtils.str("jfkslafdsa", refreshRecyclerView.isRefreshing() + "==" + response);
                        // The pull animation is ended before parsing, so it stops even when the
                        // response cannot be parsed.
                        refreshRecyclerView.onRefreshComplete();
                        // Only a non-cached first page returns true, so later pages never
                        // overwrite the cached first-page JSON.
                        boolean result=parseAndResetData(response, false, requestTimeMills,pageNo);
                        if (result) {
                            SharePreferenceU.write("lyc_ListView", response);
                        }
                    }
                });
    }

    /**
     * Applies one list page. Page 1 replaces the adapter contents and any other page appends to
     * them. It returns true only when a network page 1 was applied, which tells the caller to
     * cache the response.
     */
    private boolean parseAndResetData(String response, boolean isCache, long requestTimeMills,int pageNo) {
        if (TextUtils.isEmpty(response)) return false;
        boolean mAdapterChanged = false;
        try {
            NewsBean newsBean = GSON.toObject(response, NewsBean.class);
            int code = newsBean.getCode();
            // Requires a 200 code and a stamp newer than the last one applied. For example, with
            // last = 0 from the cache, a network reply stamped 53210 is accepted and a later reply
            // stamped 53000 is dropped.
            if (code == 200 && lastRequestTimeMills < requestTimeMills) {
                lastRequestTimeMills = requestTimeMills;
                List<NewsItem> arr = newsBean.getResult().getContent();
                int totalPages = newsBean.getResult().getTotalPage();
                // With totalPages 3, page 1 and page 2 leave more data available and page 3 turns
                // it off; an empty page also turns it off.
                refreshRecyclerView.setHasMoreData(pageNo < totalPages);
                if (arr == null || arr.isEmpty()) {
                    refreshRecyclerView.setHasMoreData(false);
                } else {
                    // The list is cleared only when new items exist, so an empty page 1 keeps the
                    // items already shown.
                    if (pageNo == 1) {
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                        if (!isCache) {
                            mAdapterChanged = true;
                            isFirstPageDownloaded = true;//如果有true，不再读取本地文件
                        }
                    }
                    // addAll returns how many rows were added, which the range notification needs.
                    int addedSize = multiAdap.addAll(arr);
                    // For example, a count of 20 after adding 10 inserts positions 10 to 19 and
                    // then refreshes position 9, the row just before the new range.
                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - addedSize, addedSize);
                    multiAdap.notifyItemChanged(multiAdap.getItemCount() - addedSize - 1);
                    // Advanced only when items were added, so the next pull-up requests the page
                    // after this one.
                    curPage = pageNo + 1;
                }
            }
        } catch (Exception e) {
            // A parse failure or missing result switches the footer to its load-failed state and
            // returns false.
            refreshRecyclerView.setLoadFailed();
        }
        return mAdapterChanged;
    }
    /*******************************头部控件********************************/
    //banner几个数据
    ArrayList<NewsItem> banners = new ArrayList<>();
    /**
     * Index of the currently enlarged dot; onPageSelected shrinks this dot before recording the
     * new one.
     */
    int preBannerPos = 0;
    /**
     * Applies a banner response: replaces banners, builds a new adapter and the dots from at most
     * six items, selects the first, and restarts auto-play. Returns true only when applied.
     */
    private boolean parseAndSetViewPager(String response, long requestTimeMills) {
        if (TextUtils.isEmpty(response)) return false;
        boolean viewPagerChanged = false;
        try {
            NewsBean bean = GSON.toObject(response, NewsBean.class);
            ArrayList<NewsItem> arr = bean.getResult().getContent();
            //非空校验
            if (bean.getCode() == 200 && arr != null && !arr.isEmpty() && lastViewPagerRequestTimeMills < requestTimeMills) {
                // The stamp is recorded before the views are rebuilt, so a later failure in this
                // block still blocks older replies.
                lastViewPagerRequestTimeMills = requestTimeMills;
                viewPagerChanged = true;
                //1、重置数据集合banners
                banners.clear();
                banners.addAll(bean.getResult().getContent());
                //2.1、更新头部颜色
                GradientDrawable drawable = new GradientDrawable();
                // After a banner load the title color is set to this fixed color; onPageSelected
                // later replaces it with a color taken from the selected banner.
                String colorStr = "#ff036EB8";
                EventBus.getDefault().post(new ChangeTitleColorEvent(colorStr, 2));
                int Startcolor = Color.parseColor(colorStr);
                int Middlecolor = Color.parseColor("#00036EB8");
                //颜色数组
                int[] colors = {Startcolor, Middlecolor};
                drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                drawable.setColors(colors);

                //2.2、重置适配器 bannerAdapter
                bannerAdapter = new BannerAdapter();

                //2.3、重置dot
                dotslinner.removeAllViews();
                //原来内容有子view，注入前一定记得移除
                int bannerDotHeight = (int) getResources().getDimension(R.dimen.bannerdotheight);
                LinearLayout.LayoutParams params = null;
                // The same background is used for every dot; selection is shown only by width.
                dotBg = R.drawable.btn_radius_themedarkest_2;
                int dotCount = 0;
                // One adapter item and one 5x5 dp dot are added per banner, stopping after the
                // sixth, so the dot count matches the adapter size.
                for (NewsItem item : banners) {
                    bannerAdapter.add(item);
                    ImageView oneDot = new ImageView(getActivity());
                    params = new LinearLayout.LayoutParams(bannerDotHeight, bannerDotHeight);
                    params.width= UIUtils.dp2px(5.0F);//点的长度
                    params.height= UIUtils.dp2px(5.0F);
                    params.rightMargin=UIUtils.dp2px(6.0F);
                    oneDot.setBackgroundResource(dotBg);
                    dotslinner.addView(oneDot, params);

                    // The break runs after the sixth item is added, so seven or more banners still
                    // give exactly six pages.
                    if (++dotCount == 6) break;
                }
                // params is still the last dot's object; its right margin is cleared and it is
                // re-applied to the last child.
                params.rightMargin = 0;//最后一个点没有右边距
                dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(params);
                // The first dot starts in the selected 15dp shape, matching preBannerPos = 0.
                ImageView oneDot = (ImageView) dotslinner.getChildAt(0);
                oneDot.setBackgroundResource(dotBg);
                //默认第一个选中
                ViewGroup.LayoutParams layoutParams = oneDot.getLayoutParams();
                layoutParams.width= UIUtils.dp2px(15.0F);//点的长度
                layoutParams.height=UIUtils.dp2px(5.0F);//点的高度
                oneDot.setLayoutParams(layoutParams);
                preBannerPos = 0;
                bannerDescripText.setText(banners.get(0).getTitle());
                // Setting the new adapter resets the pager to position 0, which matches the first
                // dot and title set above.
                viewPager.setAdapter(bannerAdapter);
                //开始轮播
                startBanner();
            }
        } catch (Exception ex) {
            Log.e("新的", ex.toString());
        }
        return viewPagerChanged;
    }

    /**
     * Applies a button-list response when it has at least one entry and a newer stamp, replacing
     * the adapter data. No response code is checked, and parse errors are logged and return false.
     */
    private boolean parseAndSetTt(String response, long requestTimeMills) {
        if (TextUtils.isEmpty(response)) return false;
        boolean isChanged = false;
        try {
            LycButtonBean bean = GSON.toObject(response, LycButtonBean.class);
            List<LycButtonBean.NavBean> arr= bean.getNav();
            //非空校验
            if (arr != null && arr.size()>0 && lastTtRequestTimeMills < requestTimeMills) {
                isChanged=true;
                lastTtRequestTimeMills = requestTimeMills;
                buttonAdapter.setNewData(arr);
            }
        } catch (Exception ex) {
            Log.e("lyc", ex.toString());
        }
        return isChanged;
    }
    /**
     * Applies a hot-list response when it has code 200, at least one item and a newer stamp. Parse
     * errors are swallowed and return false.
     */
    private boolean parseAndSetHot(String response, long requestTimeMills) {
        if (TextUtils.isEmpty(response)) return false;
        boolean isChanged = false;
        try {
            NewsBean bean = GSON.toObject(response, NewsBean.class);
            ArrayList<NewsItem> arr = bean.getResult().getContent();
            //非空校验
            if (bean.getCode()==200&& arr != null && arr.size()>0 && lastHotRequestTimeMills < requestTimeMills) {
                isChanged=true;
                lastHotRequestTimeMills = requestTimeMills;
                hotAdapter.setNewData(arr);
            }
        } catch (Exception ex) {
            Log.d("","");
        }
        return isChanged;
    }

    //自动轮播-定时器
    Handler handler = new Handler();
    /**
     * Layout position for the next auto-scroll of the hot row. It stays between 1 and the data
     * size, the range the header at position 0 shifts the data into.
     */
    private int hotIndex=1;
    /**
     * True after a manual drag; the idle handler then re-reads hotIndex from the visible items,
     * and the runnable clears it before its own scroll.
     */
    private boolean isUserScroll=false;
    /**
     * Checked by the runnable so a tick already queued stops rescheduling itself after stopBanner.
     */
    boolean stopBannerFlag = false;

    // 自动轮播：banner与小戏子列表
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick advances the banner one page with animation and the hot row one item, then
            // schedules itself again in 5000 ms.
            if (!stopBannerFlag) {
                // viewpager自动滚动
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                //小戏子item自动滚动
                hotIndex++;
                Log.e("lyc_run","hotIndex 自增后:"+hotIndex);
                // Wraps past the last data item back to 1. For example, with six hot items
                // hotIndex goes 6, then 7, then back to 1.
                if(hotIndex>hotAdapter.getData().size()){
                    hotIndex=1;
                    Log.e("lyc_run","hotIndex 重置:"+hotIndex);
                }
                // Cleared before the programmatic scroll, so its idle state does not overwrite
                // hotIndex.
                isUserScroll=false;
                try{
                    // A scroll failure is only logged; the runnable still reschedules itself.
                    hot_manager.smoothScrollToPosition(rcy_hot,new RecyclerView.State(),hotIndex);
                }catch (Exception ex){
                    Log.e("lyc_run","rcy_hot scroll error!!!!!!!!!!!!!!!!!!!!!!!!");
                }
                Log.e("lyc_run","rcy_hot滚动居中:"+hotIndex);
                handler.postDelayed(this, 5000);
            }

        }
    };

    // 5s 自动滚动
    private void startBanner() {
        // Removing pending callbacks first ensures repeated banner loads keep one timer chain
        // instead of stacking several.
        stopBannerFlag = false;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Stops auto-play; startBanner can resume it.
     */
    private void stopBanner() {
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("----", "onDestroyView");
        // The handler would otherwise keep touching the pager and hot row after the view is gone.
        stopBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refresh() {
        if (refreshRecyclerView != null) {
            // Posted so the refreshing state is set after the list is attached and laid out;
            // nothing happens before onCreateView has built the list.
            refreshRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecyclerView.setRefreshing(true);
                }
            });
        }
    }
}
