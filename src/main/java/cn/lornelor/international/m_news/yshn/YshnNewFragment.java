/*
 * A news channel screen: one pull-to-refresh list whose scrolling header views are filled by
 * separate network requests, with paged articles shown below them. The root view and every header
 * are built once, in order, by initHeadView. The view is cached in a field, so a later
 * onCreateView reuses it and only reloads data. getFirstData sends six requests, and each callback
 * writes into the header fields set up earlier, so initHeadView must run before any request. The
 * pull-down, pull-up and reuse paths all share curPage with the getDataList callbacks. The top
 * pager's page changes come from a Handler loop controlled by startBanner and stopBanner.
 */
package cn.lornelor.international.m_news.yshn;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.ZhuanTiZhuanLanActivity;
import cn.lornelor.international.adapter.YshnQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.hdw.adapter.BannerAdapter;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.MyHorRecyclerView;
import cn.lornelor.international.widgets.banner.Banner;
import cn.lornelor.international.widgets.banner.adapter.ImageAdapter;
import cn.lornelor.international.widgets.banner.indicator.CircleIndicatorRight;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Extends NewsChildFragBase. Its refresh() override only asks the pull-to-refresh widget to show
 * the refreshing state; the pull listeners in onCreateView do the actual loading.
 */
public class YshnNewFragment extends NewsChildFragBase {

    /**
     * Cached root view. Keeping it lets the headers, adapters and listeners survive when the
     * fragment's view is recreated instead of being built again.
     */
    private View view;
    private RefreshRecylerView refreshRecylerView;
    private YshnNewsRecyclerAdapter mainAdapter;
    private RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    /**
     * Page number for the main list. Pull-down and onCreateView reset it to 1, pull-up raises it
     * before requesting, and getDataList lowers it again when a later page fails.
     */
    private int curPage = 1;
    private ViewPager viewPager;
    private TextView bannerDescripText;
    private LinearLayout dotslinner;
    /**
     * Index in dotslinner of the dot drawn as selected, so onPageSelected can turn that same dot
     * back to the unselected drawable.
     */
    private int preBannerPos = 0;
    /**
     * Items from the last accepted getBanner response. onPageSelected reads cover images from here
     * at the same real position it uses for bannerAdapter.
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();
    /**
     * Retrofit CMS API created in onCreateView; getYsrd and getDataList both call it.
     */
    private SAASNetworkService cmsService;

    private View header_banner;
    /**
     * Replaced by a new instance on every accepted getBanner response, then set on viewPager
     * again.
     */
    private BannerAdapter bannerAdapter;

    //图片轮播
    private View header_image;
    private Banner bannerImg;
    private ImageAdapter bannerImgAdapter;
    private CircleIndicatorRight indicator;

    //功能模块
    private View header_tab;
    private RecyclerView header_tab_rcy;
    private YshnQuickAdapter.HeaderSlidMoudleAdapter header_tab_adapter;

    //功能模块2
    private View header_tab2;
    private RecyclerView header_tab_rcy2;
    private YshnQuickAdapter.Tab2Adapter header_tab_adapter2;

    private RecyclerView header_list1_rcy;
    private YshnNewsRecyclerAdapter header_list1_adapter;
    private View header_list1;

    private RecyclerView header_list2_rcy;
    private YshnNewsRecyclerAdapter header_list2_adapter;
    private View header_list2;

    private RecyclerView header_list3_rcy;
    private YshnNewsRecyclerAdapter header_list3_adapter;
    private View header_list3;

    private View header_mengma;
    private MyHorRecyclerView head_mengma_rcy;
    private YshnQuickAdapter.HomeSpecialAdapter head_mengma_adapter;

    /**
     * Drawable resource ids for the selected and unselected dot looks. Only getBanner's success
     * path assigns them.
     */
    private int dotBg;
    private int undotBg;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // On reuse the cached view may still be attached to its old container, and a view that
        // already has a parent cannot be added to another one, so it is detached here.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Inflated with no parent; the fragment machinery attaches the returned view.
            view = layoutInflater.inflate(R.layout.fragment_yshn, null);
            RelativeLayout rlContent = view.findViewById(R.id.rl_content);
            UIUtils.setViewGray(rlContent);
            cmsService = SAASRetrofitFactory.createCmsApi();
            refreshRecylerView = view.findViewById(R.id.pullrefreshList);
            // BOTH enables the pull-down and pull-up callbacks registered just below.
            refreshRecylerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Pull-down restarts at page 1 and reloads every header section through
                    // getFirstData, not only the list.
                    curPage = 1;
                    getFirstData();
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // The page number is raised before the request; getDataList steps it back if
                    // the page fails, so the next pull-up asks for the same page again.
                    curPage++;
                    getDataList();
                }
            });
            // The main list adapter passes false as its last argument, while the three header list
            // adapters pass true.
            mainAdapter = new YshnNewsRecyclerAdapter(getActivity(),refreshRecylerView.getRefreshableView(),false);
            refreshRecylerView.setAdapter(mainAdapter);
            internalRecyclerView = refreshRecylerView.getRefreshableView();
            // Must run after internalRecyclerView is assigned, because each header init inflates
            // against it and adds its header to it.
            initHeadView(layoutInflater);
        }
        // Padding is applied on every call, so a reused view also gets it when hosted in
        // HomeActivity.
        if (getActivity() instanceof HomeActivity) {//在首页中留出状态栏和标题栏的高度
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);//44+34
        }
        // Every onCreateView, including reuse of the cached view, reloads all sections from page
        // 1.
        curPage = 1;
        getFirstData();
        return view;
    }

    @Override
    public void refresh() {
        // The field is copied to a local only for the null check; the posted Runnable reads the
        // field again when it runs.
        RefreshRecylerView refreshRecylerView = this.refreshRecylerView;
        if (refreshRecylerView != null) {
            // Posting delays setRefreshing until the view's queued work has run, instead of
            // calling it during onCreateView or the caller's frame.
            refreshRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    YshnNewFragment.this.refreshRecylerView.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Sends six independent asynchronous requests that may finish in any order. Each callback
     * calls onRefreshComplete by itself, so the refresh indicator ends when the first one returns.
     */
    private void getFirstData() {
        getBanner();
        getTabFun();
        getDataList();
        getYsrd();
        getImgBanner();
        getTabFun2();
    }

    /**
     * The header views are added in this call order: top pager, tab grid, list 1, horizontal
     * special list, list 2, image carousel, list 3, second tab grid.
     */
    private void initHeadView(LayoutInflater layoutInflater) {
        initHeaderBannerView(layoutInflater);
        initHeaderTab(layoutInflater);
        initHeaderList1(layoutInflater);
        initHeaderYsrd(layoutInflater);
        initHeaderList2(layoutInflater);
        initHeaderImage(layoutInflater);
        initHeaderList3(layoutInflater);
        initHeaderTab2(layoutInflater);
    }

    private void initHeaderTab(LayoutInflater layoutInflater) {
        header_tab = layoutInflater.inflate(R.layout.header_yshn_tab, internalRecyclerView, false);
        header_tab_rcy = header_tab.findViewById(R.id.rcy);
        // Four columns and an empty adapter only hold the place until getTabFun replaces both,
        // with the span count set to the number of items.
        header_tab_rcy.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        header_tab_adapter = new YshnQuickAdapter.HeaderSlidMoudleAdapter(new ArrayList<>());
        header_tab_rcy.setAdapter(header_tab_adapter);
        // Stays hidden until getTabFun receives a non-empty result with code 200.
        header_tab.setVisibility(View.GONE);
        internalRecyclerView.addHeaderView(header_tab);
    }

    private void initHeaderImage(LayoutInflater layoutInflater) {
        header_image = layoutInflater.inflate(R.layout.header_yshn_image,internalRecyclerView, false);
        bannerImg = header_image.findViewById(R.id.banner);
        indicator = header_image.findViewById(R.id.indicator);
        indicator.getIndicatorConfig().setPosition(1);
        bannerImg.setOrientation(1);
        ArrayList<NewsItem> dataList = new ArrayList<>();
        bannerImgAdapter = new ImageAdapter(dataList, getActivity());
        // Clicking an image casts the item to NewsItem and opens its detail page from the hosting
        // activity.
        bannerImg.setAdapter(bannerImgAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(indicator,false)
                .setOnBannerListener((o, i) -> ((NewsItem) o).jumpIntoDetail(getActivity()));
        // The carousel starts cycling every 3000 ms while it is still empty; getImgBanner later
        // fills it through updateData. Its lifecycle is tied to this fragment by the observer
        // registered above.
        bannerImg.setLoopTime(3000);
        bannerImg.isAutoLoop(true);
        bannerImg.start();
        internalRecyclerView.addHeaderView(header_image);
    }

    /**
     * The three list headers are built the same way. On the first page, getDataList fills each
     * with three items taken from the front of the response.
     */
    private void initHeaderList1(LayoutInflater layoutInflater) {
        header_list1 = layoutInflater.inflate(R.layout.header_yshn_list,internalRecyclerView, false);
        header_list1_rcy = header_list1.findViewById(R.id.rcy);
        header_list1_rcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        header_list1_adapter = new YshnNewsRecyclerAdapter(getActivity(),header_list1_rcy,true);
        header_list1_rcy.setAdapter(header_list1_adapter);
        internalRecyclerView.addHeaderView(header_list1);
    }

    private void initHeaderList2(LayoutInflater layoutInflater) {
        header_list2 = layoutInflater.inflate(R.layout.header_yshn_list,internalRecyclerView, false);
        header_list2_rcy = header_list2.findViewById(R.id.rcy);
        header_list2_rcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        header_list2_adapter = new YshnNewsRecyclerAdapter(getActivity(),header_list2_rcy,true);
        header_list2_rcy.setAdapter(header_list2_adapter);
        internalRecyclerView.addHeaderView(header_list2);
    }

    private void initHeaderList3(LayoutInflater layoutInflater) {
        header_list3 = layoutInflater.inflate(R.layout.header_yshn_list,internalRecyclerView, false);
        header_list3_rcy = header_list3.findViewById(R.id.rcy);
        header_list3_rcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        header_list3_adapter = new YshnNewsRecyclerAdapter(getActivity(),header_list3_rcy,true);
        header_list3_rcy.setAdapter(header_list3_adapter);
        internalRecyclerView.addHeaderView(header_list3);
    }

    private void initHeaderTab2(LayoutInflater layoutInflater) {
        header_tab2 = layoutInflater.inflate(R.layout.header_yshn_tab2, internalRecyclerView, false);
        // The "more" button logs a click event and opens PublicRegionOriginsActivity.
        header_tab2.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClickNoPinyin("yshn", "yshn_qsypt_more");
                Intent intent = new Intent(getActivity(), PublicRegionOriginsActivity.class);
                startActivity(intent);
            }
        });
        header_tab_rcy2 = header_tab2.findViewById(R.id.rcy);
        // Five columns are a placeholder; getTabFun2 resets the span count to its item count.
        header_tab_rcy2.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        header_tab_adapter2 = new YshnQuickAdapter.Tab2Adapter(new ArrayList<>());
        header_tab_rcy2.setAdapter(header_tab_adapter2);
        header_tab2.setVisibility(View.GONE);
        internalRecyclerView.addHeaderView(header_tab2);
    }


    private void initHeaderYsrd(LayoutInflater layoutInflater) {
        header_mengma = layoutInflater.inflate(R.layout.header_yshn_ysrd, internalRecyclerView, false);
        // The "more" button passes EXTRA_1 with the same channel id that getYsrd uses to load this
        // row.
        header_mengma.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClickNoPinyin("yshn", "yshn_ysrd_more");
                Intent intent = new Intent(getActivity(), ZhuanTiZhuanLanActivity.class);
                intent.putExtra("EXTRA", "专题");
                intent.putExtra("EXTRA_1", "1620588509798031361");
                startActivity(intent);
            }
        });
        head_mengma_rcy = header_mengma.findViewById(R.id.rcy);
        // A horizontal layout, so the specials scroll sideways inside the vertical list.
        head_mengma_rcy.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        head_mengma_adapter = new YshnQuickAdapter.HomeSpecialAdapter(new ArrayList<>());
        head_mengma_rcy.setAdapter(head_mengma_adapter);
        head_mengma_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data at click time, so positions
                // follow whatever getYsrd last set with setNewData.
                NewsItem item = head_mengma_adapter.getData().get(position);
                item.jumpIntoDetail(getActivity());
            }
        });
        internalRecyclerView.addHeaderView(header_mengma);
    }


    /*
        头部轮播图
     */
    private void initHeaderBannerView(LayoutInflater layoutInflater) {
        // The card is sized from screen width: full width minus 30dp, with the height at a 16:9
        // ratio. For example, a width of 1050 px gives 1050 / 1.77777777 ≈ 590.6, which rounds to
        // a height of 591 px.
        header_banner = layoutInflater.inflate(R.layout.header_yshn_new_banner, internalRecyclerView, false);
        View card = header_banner.findViewById(R.id.card);
        int width = ScreenUtils.widthPixels - cn.lornelor.international.pysh.UIUtils.dp2px(30);
        int height = Math.round(width / 1.77777777f);
        ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        card.setLayoutParams(layoutParams);
        viewPager = header_banner.findViewById(R.id.pager);
        bannerDescripText = header_banner.findViewById(R.id.text_slider);
        dotslinner = header_banner.findViewById(R.id.dotslinner);

        // Page transitions in the pager are animated over 2000 ms using the custom scroller.
        ViewpagerScroller viewpagerScroller = new ViewpagerScroller(getActivity());
        viewpagerScroller.setScrollDuration(2000);
        viewpagerScroller.initViewPagerScroll(viewPager);
        // The first adapter only holds the place; getBanner swaps in a new adapter with items.
        bannerAdapter = new BannerAdapter(getActivity(), this);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager index keeps growing because the Handler loop always moves to current +
                // 1. Taking modulo the item count maps it back: with 4 banners, position 9 gives
                // real position 1.
                int realPos = 0;
                int bannerSize = bannerAdapter.datasList.size();
                if (bannerSize == 0)
                    return;
                realPos = position % bannerSize;
                // ViewGroup.getChildAt returns null for an index beyond its children, and
                // getBanner creates at most 6 dots, so both dots are null-checked.
                ImageView preDot = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView bdnnerDot = (ImageView) dotslinner.getChildAt(realPos);
                // Both the newly selected dot and the previous one are reset to 10dp × 2.5dp, and
                // only their background drawable differs.
                int dotHeight = cn.lornelor.international.pysh.UIUtils.dp2px(2.5f);
                if (bdnnerDot != null) {
                    bdnnerDot.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams textParams = bdnnerDot.getLayoutParams();
                    textParams.width = cn.lornelor.international.pysh.UIUtils.dp2px(10);
                    textParams.height = dotHeight;
                    bdnnerDot.setLayoutParams(textParams);
                }
                if (preDot != null) {
                    preDot.setBackgroundResource(undotBg);
                    ViewGroup.LayoutParams textParams = preDot.getLayoutParams();
                    textParams.width = cn.lornelor.international.pysh.UIUtils.dp2px(10);
                    textParams.height = dotHeight;
                    preDot.setLayoutParams(textParams);
                }
                // Recorded only after both dots are updated, so the next change restores this one.
                preBannerPos = realPos;
                // Reads the cover colour of the item at realPos and posts a ChangeTitleColorEvent
                // with it. Any exception, such as an out-of-range index in banners or an
                // unparseable colour, is ignored, so the title update below still runs.
                try {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    int[] colors = null;
                    //获取背景色
                    String color = MyStringUtils.getCoverImageColor(banners.get(realPos).getCoverImagesList());
                    EventBus.getDefault().post(new ChangeTitleColorEvent(color, 2));
                    colors = new int[]{Color.parseColor(color), Color.parseColor(MyStringUtils.getToumingColor(color))};
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);// 【渐变方向】颜色方向
                    gradientDrawable.setColors(colors);// 【添加渐变色】
                } catch (Exception e) {
                }
                // The caption is shown when the item's extra field is empty or exactly "true", and
                // hidden for any other value.
                if (TextUtils.isEmpty(bannerAdapter.datasList.get(realPos).getExtField("是否显示标题")) ||
                        "true".equals(bannerAdapter.datasList.get(realPos).getExtField("是否显示标题"))) {
                    bannerDescripText.setVisibility(View.VISIBLE);
                } else {
                    bannerDescripText.setVisibility(View.GONE);
                }
                bannerDescripText.setText(bannerAdapter.datasList.get(realPos).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        internalRecyclerView.addHeaderView(header_banner);
    }
    /**
     * A Handler tied to the Looper of the thread that constructs the fragment; it runs the
     * auto-advance Runnable.
     */
    Handler handler = new Handler();
    /**
     * Checked inside run(): once stopBanner sets it, a run that is already executing does not post
     * itself again.
     */
    boolean stopBannerFlag = false;
    /**
     * Moves the pager forward one page with animation, then posts itself again after 5000 ms for
     * as long as the flag is false.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!stopBannerFlag) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1), true);
                handler.postDelayed(this, 5000);
            }
        }
    };

    /*
        获取轮播图
     */
    private void getBanner() {
        // Requests the first 4 articles of the top pager's channel, with no Authorization header,
        // unlike getImgBanner and the tab requests.
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addParams("channelId", "1620588447139323906")//频道ID
                .addParams("pageNo", "1")//页码
                .addParams("version", "v3")//版本号
                .addParams("commentVersion", "v2")//评论版本号
                .addParams("pageSize", "4")//每页大小
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        refreshRecylerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The refresh indicator is ended before parsing, so it stops even if the
                        // code below throws.
                        refreshRecylerView.onRefreshComplete();
                        try {
                            NewsBean newsBean = GSON.toObject(s, NewsBean.class);
                            ArrayList<NewsItem> dataList = newsBean.getResult().getContent();
                            // The getView() check drops a response that arrives after the
                            // fragment's view has been destroyed.
                            if (newsBean.getCode() == 200 && dataList != null && !dataList.isEmpty() && getView() != null) {
                                banners.clear();
                                banners.addAll(newsBean.getResult().getContent());
                                // A new adapter is filled and then set on the pager, which
                                // restarts it at its first page.
                                bannerAdapter = new BannerAdapter(getActivity(), YshnNewFragment.this);
                                dotslinner.removeAllViews();
                                // size only feeds the LayoutParams constructor; width and height
                                // are overwritten just after.
                                int size = (int) getResources().getDimension(R.dimen.bannerdotheight);
                                dotBg = R.drawable.icon_banner_select;
                                undotBg = R.drawable.icon_banner_unselect;
                                int  index=0;
                                LinearLayout.LayoutParams params=null;
                                // 最多显示6个指示点
                                for (NewsItem item : banners) {
                                    bannerAdapter.add(item);
                                    ImageView dots = new ImageView(getActivity());
                                    params = new LinearLayout.LayoutParams(size, size);
                                    params.width = cn.lornelor.international.pysh.UIUtils.dp2px(10);
                                    params.height = cn.lornelor.international.pysh.UIUtils.dp2px(2.5f);
                                    params.rightMargin = cn.lornelor.international.pysh.UIUtils.dp2px(2);
                                    dots.setBackgroundResource(undotBg);
                                    dotslinner.addView(dots, params);
                                    index++;
                                    if(index==6){
                                        break;
                                    }
                                }
                                // params is still the object given to the last dot, so clearing
                                // its right margin removes the gap after the final dot only. The
                                // list is known to be non-empty, so params is set.
                                params.rightMargin=0;
                                dotslinner.getChildAt(dotslinner.getChildCount()-1).setLayoutParams(params);
                                // The first dot is drawn as selected and preBannerPos is reset to
                                // match, because setting the adapter shows the first page.
                                ImageView firstDot = (ImageView) dotslinner.getChildAt(0);
                                firstDot.setBackgroundResource(dotBg);
                                ViewGroup.LayoutParams textParams = firstDot.getLayoutParams();
                                textParams.width = cn.lornelor.international.pysh.UIUtils.dp2px(10);
                                textParams.height = cn.lornelor.international.pysh.UIUtils.dp2px(2.5f);
                                firstDot.setLayoutParams(textParams);
                                preBannerPos = 0;
                                if (TextUtils.isEmpty(banners.get(0).getExtField("是否显示标题")) ||
                                        "true".equals(banners.get(0).getExtField("是否显示标题"))) {
                                    bannerDescripText.setVisibility(View.VISIBLE);
                                } else {
                                    bannerDescripText.setVisibility(View.GONE);
                                }
                                bannerDescripText.setText(banners.get(0).getTitle());
                                viewPager.setAdapter(bannerAdapter);
                                // Restarts the 5-second auto-advance for the new data.
                                startBanner();
                            }
                        } catch (Exception e) {
                            // JSON or layout errors are only logged; the previous pager content
                            // stays.
                            Log.e("新的",e.toString());
                        }
                    }
                });
    }

    /*
        图片轮播
     */
    private void getImgBanner() {
        // Loads up to 4 items for the image carousel, sending the stored bearer token and tenant
        // header.
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", "1623157704580472833")//频道ID
                .addParams("pageNo", "1")//页码
                .addParams("commentVersion", "v2")//评论版本号
                .addParams("version", "v3")//版本号
                .addParams("pageSize", "4")//每页大小
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        refreshRecylerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        refreshRecylerView.onRefreshComplete();
                        try {
                            NewsBean newsBean = GSON.toObject(s, NewsBean.class);
                            ArrayList<NewsItem> dataList = newsBean.getResult().getContent();
                            if (newsBean.getCode() == 200 && dataList != null && dataList.size() > 0) {
                                //设置指示器位置
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cn.lornelor.international.pysh.UIUtils.dp2px(20),cn.lornelor.international.pysh.UIUtils.dp2px(86));
                                // The 20dp × 86dp indicator box is moved up by an amount that
                                // depends on the item count. With 2 items it moves up 1dp, with 3
                                // items 7dp, and with 1 or 4 items 12dp through the default case.
                                int size = dataList.size();
                                switch (size){
                                    case 2:
                                        params.topMargin=cn.lornelor.international.pysh.UIUtils.dp2px(-1);
                                        break;
                                    case 3:
                                        params.topMargin=cn.lornelor.international.pysh.UIUtils.dp2px(-7);
                                        break;
                                    default:
                                        params.topMargin=cn.lornelor.international.pysh.UIUtils.dp2px(-12);

                                }
                                indicator.setLayoutParams(params);
                                // The carousel keeps its old images if the response is not 200 or
                                // is empty; parse exceptions are ignored.
                                bannerImgAdapter.updateData(dataList);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /*
        模块获取
     */
    private void getTabFun() {
        // Loads up to 5 function entries with sliderType 8 for the first tab grid.
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "plugins-config/appconfig/contentSideFirstpage")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("onLine", "1")
                .addParams("pageNo", "1")
                .addParams("pageSize", "5")
                .addParams("sliderType", "8")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        refreshRecylerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        refreshRecylerView.onRefreshComplete();
                        try {
                            RecommendTabBean tabBean = GSON.toObject(s, RecommendTabBean.class);
                            if (tabBean.getCode() == 200 && tabBean.getResult() != null && tabBean.getResult().size() > 0) {
                                int size = tabBean.getResult().size();
                                // The span count is set to the item count so all entries share a
                                // single row. For example, 3 items give 3 equal columns.
                                header_tab_rcy.setLayoutManager(new GridLayoutManager(getActivity(), size));
                                // A new adapter is created on each success, and the click listener
                                // is attached to it. The listener reads the header_tab_adapter
                                // field when clicked, so it always sees the latest data.
                                header_tab_adapter = new YshnQuickAdapter.HeaderSlidMoudleAdapter(tabBean.getResult());
                                header_tab_rcy.setAdapter(header_tab_adapter);
                                header_tab_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The tracking event name is the prefix plus the tapped
                                        // item's name, logged before the jump.
                                        ShenCeUtils.baseModuleClickNoPinyin("yshn", "yshn_" + header_tab_adapter.getData().get(position).getName());
                                        IntentUtil.clickTabJump(getActivity(), header_tab_adapter.getData().get(position));
                                    }
                                });
                                header_tab.setVisibility(View.VISIBLE);
                            } else {
                                // The grid is hidden for a non-200 code or an empty result, and
                                // also by the catch below on any parse exception.
                                header_tab.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            header_tab.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /*
        模块获取
     */
    private void getTabFun2() {
        // Same flow as getTabFun for the second grid, but it requests sliderType 9 and uses a
        // different event prefix.
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "plugins-config/appconfig/contentSideFirstpage")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("onLine", "1")
                .addParams("pageNo", "1")
                .addParams("pageSize", "5")
                .addParams("sliderType", "9")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        refreshRecylerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        refreshRecylerView.onRefreshComplete();
                        try {
                            RecommendTabBean tabBean = GSON.toObject(s, RecommendTabBean.class);
                            if (tabBean.getCode() == 200 && tabBean.getResult() != null && tabBean.getResult().size() > 0) {
                                int size = tabBean.getResult().size();
                                header_tab_rcy2.setLayoutManager(new GridLayoutManager(getActivity(), size));
                                header_tab_adapter2 = new YshnQuickAdapter.Tab2Adapter(tabBean.getResult());
                                header_tab_rcy2.setAdapter(header_tab_adapter2);
                                header_tab_adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        ShenCeUtils.baseModuleClickNoPinyin("yshn", "yshn_qsypt_" + header_tab_adapter2.getData().get(position).getName());
                                        IntentUtil.clickTabJump(getActivity(), header_tab_adapter2.getData().get(position));
                                    }
                                });
                                header_tab2.setVisibility(View.VISIBLE);
                            } else {
                                header_tab2.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            header_tab2.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /*
        YSRD
     */
    private void getYsrd() {
        // Loads page 1 with 6 items of the special row's channel through the Retrofit service.
        cmsService.getArticleListById("v3", "YOUR_TENANT_ID", "1620588509798031361", 1, 6).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> entity) {
                super.onSuccess(entity);
                refreshRecylerView.onRefreshComplete();
                // setNewData replaces the row's items; a null result or content leaves the
                // previous items in place.
                if (entity.getResult() != null && entity.getResult().getContent() != null) {
                    head_mengma_adapter.setNewData(entity.getResult().getContent());
                } else {
                    refreshRecylerView.onRefreshComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                // A failure only ends the refresh indicator; the row keeps its items.
                refreshRecylerView.onRefreshComplete();
            }
        });
    }

    /**
     * Loads one page of 20 articles for curPage; the first page also feeds the three header lists.
     */
    private void getDataList() {
        cmsService.getArticleListById("v3", "YOUR_TENANT_ID", "1620588286363262977", curPage, 20).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> entity) {
                super.onSuccess(entity);
                refreshRecylerView.onRefreshComplete();
                if (entity.getResult() != null && entity.getResult().getContent() != null) {
                    List<NewsItem> content = entity.getResult().getContent();
                    if (content.size() > 0) {
                        // First-page handling depends on the page number the server returns, not
                        // on curPage.
                        if (entity.getResult().getPageNo() == 1) {
                            // 第一页的前几条依次分给三个头部列表，每个3条
                            if (content.size() > 3) {
                                List<NewsItem> listShow=new ArrayList<>();
                                listShow.add(content.get(0));
                                listShow.add(content.get(1));
                                listShow.add(content.get(2));
                                header_list1_adapter.clear();
                                header_list1_adapter.addAll(listShow);
                                header_list1_adapter.notifyDataSetChanged();
                                // The rest of the items continue as a view over the response list,
                                // which the next block and the main adapter read.
                                content = content.subList(3, content.size());
                            }
                            if (content.size() > 3) {
                                List<NewsItem> listShow=new ArrayList<>();
                                listShow.add(content.get(0));
                                listShow.add(content.get(1));
                                listShow.add(content.get(2));
                                header_list2_adapter.clear();
                                header_list2_adapter.addAll(listShow);
                                header_list2_adapter.notifyDataSetChanged();
                                content = content.subList(3, content.size());
                            }
                            if (content.size() > 3) {
                                List<NewsItem> listShow=new ArrayList<>();
                                listShow.add(content.get(0));
                                listShow.add(content.get(1));
                                listShow.add(content.get(2));
                                header_list3_adapter.clear();
                                header_list3_adapter.addAll(listShow);
                                header_list3_adapter.notifyDataSetChanged();
                                content = content.subList(3, content.size());
                            }
                            // The main list is cleared only on the first page; later pages append
                            // below the existing rows.
                            mainAdapter.clear();
                            mainAdapter.notifyDataSetChanged();
                        }
                        // The value returned by addAll is used as the number of inserted rows. For
                        // example, if getItemCount is 40 after adding 20, rows 20 to 39 are
                        // reported as inserted and row 19 as changed.
                        int i = mainAdapter.addAll(content);
                        mainAdapter.notifyItemRangeInserted(mainAdapter.getItemCount() - i, i);
                        mainAdapter.notifyItemChanged(mainAdapter.getItemCount() - i - 1);
                    } else {
                        // An empty page tells the widget that no more data is available, and
                        // curPage stays as it is.
                        refreshRecylerView.setHasMoreData(false);
                    }
                } else {
                    // A missing result or content is treated as a failure. The page number is
                    // stepped back, but never below 1, so the failed page is retried.
                    if (curPage > 1) curPage--;
                    refreshRecylerView.setLoadFailed();
                }
            }

            @Override
            public void onFail(String msg) {
                if (curPage > 1) curPage--;
                // Network or callback failure: the same rollback and failed-load state as above.
                refreshRecylerView.setLoadFailed();
            }
        });
    }

    /**
     * Removing before posting keeps at most one pending Runnable, however many times a refresh
     * calls this. The first advance happens 5000 ms later.
     */
    private void startBanner() {
        stopBannerFlag = false;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    private void stopBanner() {
        // Setting the flag and removing queued callbacks ends the loop whether or not a run is
        // already in progress.
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the auto-advance loop so it stops moving the pager once the view is destroyed; the
        // cached view itself is kept for reuse.
        stopBanner();
    }
}
