/*
 * Builds a scrolling education news feed: a paged article list whose top sits under header views
 * for three lead articles, an auto-advancing banner carousel and a grid of module shortcuts.
 * onCreateView builds the view tree only once and reuses it after that, then on every call
 * requests banners, module shortcuts and the first article page. Pull-to-refresh resets curPage to
 * 1 and reloads banners and articles, while load-more raises curPage and appends the next page,
 * undoing the increment if the request fails. banners and preBannerPos drive the pager's dot
 * indicator. A Handler runnable advances the pager and cycles tabIndex through clickTab every 5
 * seconds; getBanner starts it and onDestroyView stops it.
 */
package cn.lornelor.international.m_news;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.BannerCommonAdapter;
import cn.lornelor.international.adapter.EduQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.m_common.GlideConfigs;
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
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.ViewHightUtil;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Feed fragment hosted as a news child page; refresh() is its entry point for a programmatic
 * reload.
 */
public class EduFragment extends NewsChildFragBase {
    private RefreshRecylerView refreshRecylerView;
    private RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private View view;
    private EduQuickAdapter.ListAdapter mainAdapter;
    private SAASNetworkService configService;
    private SAASNetworkService cmsService;
    /**
     * 1-based page number passed to getArticleListById. Load-more raises it before the request,
     * pull refresh resets it to 1, and a failed or empty page above 1 lowers it again so the next
     * load-more asks for the same page.
     */
    private int curPage = 1;
    /**
     * Index of the selected tab among the first three, written by clickTab and advanced by the
     * banner runnable, wrapping at min(tabList.size(), 3).
     */
    private int tabIndex = 0;
    /**
     * Filled from the getTabList response; entries 0, 1 and 2 map onto the lin_tab_1..3,
     * tv_tab_1..3 and img_tab_1..3 views.
     */
    private List<RecommendTabBean.ResultBean> tabList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field, so on re-creation it is detached from its old
        // parent first; a View with a parent cannot be returned and attached again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Inflated with a null root; services, list, listeners and header views are built only
            // on this first pass.
            view = inflater.inflate(R.layout.fragment_edu, null);
            cmsService = SAASRetrofitFactory.createCmsApi();
            configService = SAASRetrofitFactory.createConfigApi();
            refreshRecylerView = view.findViewById(R.id.pullrefreshList);
            // Only pull-from-start refresh is enabled; paging at the bottom is driven by the
            // adapter's load-more listener instead.
            refreshRecylerView.setMode(RefreshBase.Mode.PULL_FROM_START);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Resetting to page 1 makes getDataList take its pageNo == 1 branch and
                    // replace rather than append data; the module grid is not re-requested here.
                    curPage = 1;
                    getBanner();
                    getDataList();
                }
            });
            mainAdapter = new EduQuickAdapter.ListAdapter(new ArrayList<>());
            refreshRecylerView.setAdapter(mainAdapter);
            internalRecyclerView = refreshRecylerView.getRefreshableView();
            mainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Raised before the request; getDataList's failure paths lower it again when
                    // it is above 1.
                    curPage++;
                    getDataList();
                }
            }, refreshRecylerView.getRefreshableView());
            mainAdapter.setOnItemClickListener((adapter, view, i) -> {
                // Click positions count the views added with internalRecyclerView.addHeaderView,
                // so these are subtracted to index the adapter data; with two such headers,
                // position 5 maps to data item 3.
                NewsItem item = mainAdapter.getData().get(i - internalRecyclerView.getHeadersCount());
                item.jumpIntoDetail(getActivity());
            });
            // Header views are created once with the cached view, never on reuse.
            initHeadView(inflater);
        }
        // Inside HomeActivity the content is pushed down by the status bar height plus 78dp.
        if (getActivity() instanceof HomeActivity) {
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
        }
        // These three requests run on every onCreateView, including when the cached view is
        // reused.
        getBanner();
        getTabFun();
        getDataList();
        return view;
    }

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
     * Lines, banner and shortcut grid are registered on the internal recycler in that order, which
     * sets their order above the list; the white top view goes into the adapter's own header
     * instead.
     */
    private void initHeadView(LayoutInflater inflater) {
        initHeaderLinesView(inflater);
        initHeaderBannerView(inflater);
        initHeaderTab(inflater);
        View view = inflater.inflate(R.layout.header_edu_white_top, refreshRecylerView.getRefreshableView(), false);
        mainAdapter.addHeaderView(view);
    }

    private View header_lines;
    private RecyclerView headLines;
    private EduQuickAdapter.HeaderLinesAdapter adapter;

    /**
     * Vertical list for the first three articles of page 1, filled by getDataList and hidden until
     * then.
     */
    private void initHeaderLinesView(LayoutInflater inflater) {
        header_lines = inflater.inflate(R.layout.header_edu_lines, internalRecyclerView, false);
        headLines = header_lines.findViewById(R.id.recyclerView);
        headLines.setFocusableInTouchMode(false);
        headLines.requestFocus();
        headLines.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EduQuickAdapter.HeaderLinesAdapter(new ArrayList<>());
        headLines.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // EduFragment.this is needed because the listener parameter named adapter hides
                // the field; the whole header list is passed along with the clicked item.
                NewsItem item = EduFragment.this.adapter.getData().get(position);
                item.jumpIntoDetail(getActivity(), EduFragment.this.adapter.getData());
            }
        });
        // Shown only when the first page returns more than three articles.
        header_lines.setVisibility(View.GONE);
        internalRecyclerView.addHeaderView(header_lines);
    }

    LinearLayout lin_tab_1, lin_tab_2, lin_tab_3;

    /**
     * Clears the selected state on all three tab labels and containers and reloads each tab's
     * unselected icon. Returns true only when the fragment is detached, telling callers to stop.
     * It reads tabList entries 0 to 2, so it expects at least three entries.
     */
    private boolean setNoTAB() {
        if (getActivity() == null) {
            return true;
        }
        tv_tab_1.setSelected(false);
        tv_tab_2.setSelected(false);
        tv_tab_3.setSelected(false);
        lin_tab_1.setSelected(false);
        lin_tab_2.setSelected(false);
        lin_tab_3.setSelected(false);
        if (tabList.get(0).getFileDTO() != null)
            GlideUtil.loadImage(getActivity(), tabList.get(0).getFileDTO().getUrl(), img_tab_1);
        if (tabList.get(1).getFileDTO() != null)
            GlideUtil.loadImage(getActivity(), tabList.get(1).getFileDTO().getUrl(), img_tab_2);
        if (tabList.get(2).getFileDTO() != null)
            GlideUtil.loadImage(getActivity(), tabList.get(2).getFileDTO().getUrl(), img_tab_3);
        return false;
    }

    /**
     * Stores tabIndex even when it then returns early for fewer than three tabs or a detached
     * fragment. For clickTab(1) with three tabs, all tabs are reset, lin_tab_2 and tv_tab_2 are
     * selected, img_tab_2 gets the selected icon URL, and the list shows
     * tabList.get(1).getArticles().
     */
    private void clickTab(int i) {
        tabIndex = i;
        if (tabList.size() < 3) {
            return;
        }
        if (setNoTAB()) {
            return;
        }
        RecommendTabBean.ResultBean resultBean = tabList.get(i);
        switch (i) {
            case 0:
                lin_tab_1.setSelected(true);
                tv_tab_1.setSelected(true);
                GlideUtil.loadImage(getActivity(), resultBean.getSelectIconDTO().getUrl(), img_tab_1);
                break;
            case 1:
                lin_tab_2.setSelected(true);
                tv_tab_2.setSelected(true);
                GlideUtil.loadImage(getActivity(), resultBean.getSelectIconDTO().getUrl(), img_tab_2);
                break;
            case 2:
                lin_tab_3.setSelected(true);
                tv_tab_3.setSelected(true);
                GlideUtil.loadImage(getActivity(), resultBean.getSelectIconDTO().getUrl(), img_tab_3);
                break;
        }
        adapter_tab_list.setNewData(resultBean.getArticles());
    }

    private View header_tab_list;

    RecyclerView rcy_tab;
    TextView tv_tab_1, tv_tab_2, tv_tab_3;
    ImageView img_tab_1, img_tab_2, img_tab_3;

    private EduQuickAdapter.HeaderLinesAdapter adapter_tab_list;

    /**
     * Builds the three-tab header with every container hidden until setTabList shows them. A click
     * on an unselected tab selects it through clickTab; a click on the tab already selected opens
     * its target through IntentUtil.clickTabJump.
     */
    private void initHeaderTabList(LayoutInflater inflater) {
        header_tab_list = inflater.inflate(R.layout.header_edu_tab_list, internalRecyclerView, false);
        lin_tab_1 = header_tab_list.findViewById(R.id.lin_tab_1);
        lin_tab_2 = header_tab_list.findViewById(R.id.lin_tab_2);
        lin_tab_3 = header_tab_list.findViewById(R.id.lin_tab_3);
        lin_tab_1.setVisibility(View.GONE);
        lin_tab_2.setVisibility(View.GONE);
        lin_tab_3.setVisibility(View.GONE);
        // Each tap reports an "index" module click, and a jump also reports "jy"; exceptions such
        // as a missing tab entry are swallowed, so the tap does nothing.
        lin_tab_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ShenCeUtils.baseModuleClick("index", tabList.get(0).getName());
                    if (tv_tab_1.isSelected()) {
                        ShenCeUtils.baseModuleClick("jy", tabList.get(0).getName());
                        IntentUtil.clickTabJump(getActivity(), tabList.get(0));
                    } else {
                        clickTab(0);
                    }
                } catch (Exception e) {

                }
            }
        });
        lin_tab_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ShenCeUtils.baseModuleClick("index", tabList.get(1).getName());
                    if (tv_tab_2.isSelected()) {
                        ShenCeUtils.baseModuleClick("jy", tabList.get(1).getName());
                        IntentUtil.clickTabJump(getActivity(), tabList.get(1));
                    } else {
                        clickTab(1);
                    }
                } catch (Exception e) {

                }
            }
        });
        lin_tab_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ShenCeUtils.baseModuleClick("index", tabList.get(2).getName());
                    if (tv_tab_3.isSelected()) {
                        ShenCeUtils.baseModuleClick("jy", tabList.get(2).getName());
                        IntentUtil.clickTabJump(getActivity(), tabList.get(2));
                    } else {
                        clickTab(2);
                    }
                } catch (Exception e) {

                }
            }
        });
        // These lookups come after the listeners are set; that works because the listeners only
        // read the views when a tap happens.
        img_tab_1 = header_tab_list.findViewById(R.id.img_tab_1);
        img_tab_2 = header_tab_list.findViewById(R.id.img_tab_2);
        img_tab_3 = header_tab_list.findViewById(R.id.img_tab_3);
        tv_tab_1 = header_tab_list.findViewById(R.id.tv_tab_1);
        tv_tab_2 = header_tab_list.findViewById(R.id.tv_tab_2);
        tv_tab_3 = header_tab_list.findViewById(R.id.tv_tab_3);
        rcy_tab = header_tab_list.findViewById(R.id.rcy_tab);
        rcy_tab.setFocusableInTouchMode(false);
        rcy_tab.requestFocus();
        rcy_tab.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter_tab_list = new EduQuickAdapter.HeaderLinesAdapter(new ArrayList<>());
        rcy_tab.setAdapter(adapter_tab_list);
        rcy_tab.setVisibility(View.GONE);
        adapter_tab_list.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null entry in the tab's article list is skipped rather than opened.
                if (adapter_tab_list.getData().get(position) != null) {
                    NewsItem item = adapter_tab_list.getData().get(position);
                    item.jumpIntoDetail(getActivity(), adapter_tab_list.getData());
                }
            }
        });
        // The whole header starts hidden, like each tab container above.
        header_tab_list.setVisibility(View.GONE);
    }

    private View header_tab;
    private RecyclerView header_tab_rcy;
    private EduQuickAdapter.HeaderSlidMoudleAdapter header_tab_adapter;

    /**
     * Shortcut grid starts at 4 columns with no data; getTabFun replaces both the layout manager
     * and the adapter once the config arrives.
     */
    private void initHeaderTab(LayoutInflater inflater) {
        header_tab = inflater.inflate(R.layout.header_edu_tab, internalRecyclerView, false);
        header_tab_rcy = header_tab.findViewById(R.id.rcy);
        header_tab_rcy.setFocusableInTouchMode(false);
        header_tab_rcy.requestFocus();
        header_tab_rcy.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        header_tab_adapter = new EduQuickAdapter.HeaderSlidMoudleAdapter(new ArrayList<>());
        header_tab_rcy.setAdapter(header_tab_adapter);
        header_tab.setVisibility(View.GONE);
        internalRecyclerView.addHeaderView(header_tab);
    }

    private BannerCommonAdapter bannerAdapter;
    private View header_banner;
    /**
     * Drawable resource id used for every indicator dot; set in getBanner and 0 before the first
     * successful load.
     */
    private int dotBg;
    private ViewPager viewPager;
    private TextView bannerDescripText;
    /**
     * Holds one ImageView dot per banner; the selected dot is drawn 15x5dp and the others 5x5dp.
     */
    private LinearLayout dotslinner;

    private void initHeaderBannerView(LayoutInflater inflater) {
        header_banner = inflater.inflate(R.layout.header_edu_banner, internalRecyclerView, false);
        viewPager = header_banner.findViewById(R.id.pager);
        View rel_banner = header_banner.findViewById(R.id.rel_banner);
        ViewHightUtil.setViewHeight_16t9(rel_banner);
        dotslinner = header_banner.findViewById(R.id.dotslinner);
        bannerDescripText = header_banner.findViewById(R.id.text_slider);
        header_banner.setVisibility(View.GONE);
        internalRecyclerView.addHeaderView(header_banner);
        // A ViewpagerScroller with a 2000 scroll duration is installed on the pager before its
        // adapter is set.
        ViewpagerScroller scroller = new ViewpagerScroller(getActivity());
        scroller.setScrollDuration(2000);
        scroller.initViewPagerScroll(viewPager);
        // Starts over the still-empty banners list; getBanner swaps in a new adapter when data
        // arrives.
        bannerAdapter = new BannerCommonAdapter(getActivity(), banners);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // With no banner data the callback exits, so neither dots nor title change.
                int i2 = bannerAdapter.datasList.size();
                if (i2 == 0) {
                    return;
                }
                // Pager positions are reduced modulo the data size to find the dot and banner;
                // with 3 banners, page 7 maps to index 1.
                int posViewPage = i % i2;
                // preBannerPos still holds the last highlighted dot; the new one is widened and
                // the old one shrunk back.
                ImageView preView = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView currView = (ImageView) dotslinner.getChildAt(posViewPage);
                if (currView != null) {
                    currView.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams params = currView.getLayoutParams();
                    params.width = UIUtils.dp2px(15f);
                    params.height = UIUtils.dp2px(5f);
                    currView.setLayoutParams(params);
                }
                if (preView != null) {
                    preView.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams params = preView.getLayoutParams();
                    params.width = UIUtils.dp2px(5f);
                    params.height = UIUtils.dp2px(5f);
                    preView.setLayoutParams(params);
                }
                preBannerPos = posViewPage;
                // The cover image color is broadcast as a ChangeTitleColorEvent with 2.
                // Color.parseColor throws on text it cannot read, and the catch keeps the title
                // update below running; if the failure happens before post, no event is sent.
                try {
                    GradientDrawable drawable = new GradientDrawable();
                    String s = MyStringUtils.getCoverImageColor(banners.get(posViewPage).getCoverImagesList());
                    EventBus.getDefault().post(new ChangeTitleColorEvent(s, 2));
                    int[] colors = new int[]{Color.parseColor(s),
                            Color.parseColor(MyStringUtils.getToumingColor(s))};
                    drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    drawable.setColors(colors);
                } catch (Exception e) {

                }
                bannerDescripText.setText(banners.get(posViewPage).getTitle());
            }
        });
    }

    /**
     * Shared by getBanner, which clears and refills it, and onPageSelected, which reads titles and
     * cover images from it.
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();
    /**
     * Index of the dot currently drawn wide; reset to 0 whenever banners reload.
     */
    private int preBannerPos = 0;

    /**
     * Requests up to three banner articles (pageNo 1, pageSize 3). Both outcomes end the refresh
     * spinner. Banners are replaced only on code 200 with non-empty content; otherwise the
     * previous banners and header visibility stay. A null result throws inside the try and is only
     * logged.
     */
    private void getBanner() {
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addParams("channelId", "1563704908564668417")//频道ID
                .addParams("pageNo", "1")
                .addParams("version", "v3")
                .addParams("commentVersion", "v2")
                .addParams("pageSize", "3")
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshRecylerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshRecylerView.onRefreshComplete();
                        try {
                            NewsBean newsBeanList = GSON.toObject(response, NewsBean.class);
                            List<NewsItem> seletedMsgList = newsBeanList.getResult().getContent();
                            if (newsBeanList.getCode() == 200 && seletedMsgList != null && !seletedMsgList.isEmpty()) {
                                banners.clear();
                                banners.addAll(newsBeanList.getResult().getContent());
                                // A new adapter over the refilled list, built with the extra 3
                                // argument, replaces the initial one.
                                bannerAdapter = new BannerCommonAdapter(getActivity(), banners, 3);
                                dotslinner.removeAllViews();
                                // A dimension read in pixels and used only as the first
                                // LayoutParams size; the 5dp values right after overwrite it.
                                int drawableId = (int) getResources().getDimension(R.dimen.bannerdotheight);
                                dotBg = R.drawable.btn_radius_themedarkest_2;
                                LinearLayout.LayoutParams params = null;
                                for (NewsItem item : banners) {
                                    ImageView imageView = new ImageView(getActivity());
                                    params = new LinearLayout.LayoutParams(drawableId, drawableId);
                                    params.width = UIUtils.dp2px(5f);
                                    params.height = UIUtils.dp2px(5f);
                                    params.rightMargin = UIUtils.dp2px(6f);
                                    imageView.setBackgroundResource(dotBg);
                                    dotslinner.addView(imageView, params);
                                }
                                // After the loop params belongs to the last dot, so clearing its
                                // right margin removes the trailing gap; the list is non-empty
                                // here, so params is set.
                                params.rightMargin = 0;
                                dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(params);//最后一个的右margin为0
                                // The first dot is widened to match page 0, and preBannerPos is
                                // reset to agree with it.
                                ImageView firsImg = (ImageView) dotslinner.getChildAt(0);
                                firsImg.setBackgroundResource(dotBg);
                                ViewGroup.LayoutParams ilayoutParams = firsImg.getLayoutParams();
                                ilayoutParams.width = UIUtils.dp2px(15f);
                                ilayoutParams.height = UIUtils.dp2px(5f);
                                firsImg.setLayoutParams(ilayoutParams);
                                preBannerPos = 0;
                                bannerDescripText.setText(banners.get(0).getTitle());
                                viewPager.setAdapter(bannerAdapter);
                                header_banner.setVisibility(View.VISIBLE);
                                // Restarts the 5-second timer, so each successful reload begins a
                                // fresh interval.
                                startBanner();
                            }
                        } catch (Exception e) {
                            Log.e("新的", e.toString());
                        }
                    }
                });
    }

    /**
     * Requests up to four module shortcuts, with the bearer token and tenant header. On code 200
     * with entries, the grid gets min(size, 4) columns; 2 entries give 2 columns, each half the
     * width. An empty or unparsable reply hides the grid, while a network error leaves its
     * visibility unchanged.
     */
    private void getTabFun() {
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "plugins-config/appconfig/contentSideFirstpage")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("onLine", "1")
                .addParams("pageNo", "1")
                .addParams("pageSize", "4")
                .addParams("sliderType", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshRecylerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshRecylerView.onRefreshComplete();
                        try {
                            RecommendTabBean newsBeanList = GSON.toObject(response, RecommendTabBean.class);
                            if (newsBeanList.getCode() == 200 && newsBeanList.getResult() != null && newsBeanList.getResult().size() > 0) {
                                int columns = Math.min(newsBeanList.getResult().size(), 4);
                                header_tab_rcy.setLayoutManager(new GridLayoutManager(getActivity(), columns));
                                header_tab_adapter = new EduQuickAdapter.HeaderSlidMoudleAdapter(newsBeanList.getResult());
                                header_tab_rcy.setAdapter(header_tab_adapter);
                                header_tab_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The listener reads header_tab_adapter at click time, so
                                        // it always uses the adapter installed by the latest
                                        // response.
                                        ShenCeUtils.baseModuleClick("jy", header_tab_adapter.getData().get(position).getName());
                                        IntentUtil.clickTabJump(getActivity(), header_tab_adapter.getData().get(position));
                                    }
                                });
                                header_tab.setVisibility(View.VISIBLE);
                            } else {
                                header_tab.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            header_tab.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Requests the side tab config; on code 200 with at least one entry, tabList is replaced and
     * the tab views rebuilt. An empty, failed or unparsable reply leaves tabList as it was.
     */
    private void getTabList() {
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "plugins-config/appconfig/contentSidepage?onLine=1&pageNo=1&pageSize=10")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("onLine", "1")
                .addParams("pageNo", "1")
                .addParams("pageSize", "3")
                .addParams("sliderType", "4")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshRecylerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshRecylerView.onRefreshComplete();
                        try {
                            RecommendTabBean newsBeanList = GSON.toObject(response, RecommendTabBean.class);
                            if (newsBeanList.getCode() == 200 && newsBeanList.getResult() != null && newsBeanList.getResult().size() > 0) {
                                tabList.clear();
                                tabList.addAll(newsBeanList.getResult());
                                setTabList();
                            }
                        } catch (Exception e) {
                            Log.e("", "");
                        }
                    }
                });
    }

    /**
     * Shows one container per entry, at most three, and fills each icon and name. It then resets
     * the tabs and selects the first. clickTab does nothing with fewer than three tabs, so the
     * first tab's articles are also set directly below.
     */
    private void setTabList() {
        switch (tabList.size()) {
            case 0:
                lin_tab_1.setVisibility(View.GONE);
                lin_tab_2.setVisibility(View.GONE);
                lin_tab_3.setVisibility(View.GONE);
                break;
            case 1:
                lin_tab_1.setVisibility(View.VISIBLE);
                lin_tab_2.setVisibility(View.GONE);
                lin_tab_3.setVisibility(View.GONE);
                setTab1();
                break;
            case 2:
                lin_tab_1.setVisibility(View.VISIBLE);
                lin_tab_2.setVisibility(View.VISIBLE);
                lin_tab_3.setVisibility(View.GONE);
                setTab1();
                setTab2();
                break;
            // Three or more entries: only the first three get views.
            default:
                Log.e("home_tab", "setTabList3");
                lin_tab_1.setVisibility(View.VISIBLE);
                lin_tab_2.setVisibility(View.VISIBLE);
                lin_tab_3.setVisibility(View.VISIBLE);
                setTab1();
                setTab2();
                setTab3();
                break;
        }
        setNoTAB();
        if (tabList.size() > 0) {
            clickTab(0);
            adapter_tab_list.setNewData(tabList.get(0).getArticles());
            rcy_tab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the unselected icon and name for tab 1; any exception, such as a null getFileDTO(), is
     * swallowed and leaves the tab blank.
     */
    private void setTab1() {
        try {
            Glide.with(getActivity()).load(tabList.get(0).getFileDTO().getUrl()).apply(GlideConfigs.item_picscreenwidth).into(img_tab_1);
            tv_tab_1.setText(tabList.get(0).getName());
        } catch (Exception e) {

        }
    }

    /**
     * Same as setTab1 for entry 1 and the second tab views.
     */
    private void setTab2() {
        try {
            Glide.with(getActivity()).load(tabList.get(1).getFileDTO().getUrl()).apply(GlideConfigs.item_picscreenwidth).into(img_tab_2);
            tv_tab_2.setText(tabList.get(1).getName());
        } catch (Exception e) {

        }
    }

    /**
     * Same as setTab1 for entry 2 and the third tab views.
     */
    private void setTab3() {
        try {
            Glide.with(getActivity()).load(tabList.get(2).getFileDTO().getUrl()).apply(GlideConfigs.item_picscreenwidth).into(img_tab_3);
            tv_tab_3.setText(tabList.get(2).getName());
        } catch (Exception e) {

        }
    }

    /**
     * Requests page curPage with 20 items. The server's returned pageNo, not curPage, decides
     * whether the data replaces or appends. On failure or a null result, curPage is lowered when
     * above 1 and the adapter shows load-more failure.
     */
    private void getDataList() {
        cmsService.getArticleListById("v3", "YOUR_TENANT_ID", "1292748135520669696", curPage, 20)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        // The base callback's own success handling runs before the refresh spinner
                        // is stopped.
                        super.onSuccess(response);
                        refreshRecylerView.onRefreshComplete();
                        if (response.getResult() != null && response.getResult().getContent() != null) {
                            if (response.getResult().getPageNo() == 1) {
                                List<NewsItem> beanL = response.getResult().getContent();
                                // Page 1 with more than three items: for 20 items, items 0-2 go to
                                // the header list, item 3 is flagged with setHindLine(true), and
                                // the 17 items from index 3 on fill the main list. With three or
                                // fewer, all go to the main list and the header is hidden.
                                if (beanL.size() > 3) {
                                    List<NewsItem> topL = new ArrayList<>();
                                    topL.add(beanL.get(0));
                                    topL.add(beanL.get(1));
                                    topL.add(beanL.get(2));
                                    adapter.setNewData(topL);
                                    header_lines.setVisibility(View.VISIBLE);
                                    beanL.get(3).setHindLine(true);
                                    mainAdapter.setNewData(beanL.subList(3, beanL.size()));
                                } else {
                                    header_lines.setVisibility(View.GONE);
                                    mainAdapter.setNewData(beanL);
                                }
                            } else {
                                mainAdapter.addData(response.getResult().getContent());
                            }
                            // With pageNo 5 of totalPage 5, loadMoreEnd stops further requests;
                            // otherwise loadMoreComplete lets the adapter ask for the next page.
                            if (response.getResult().getPageNo() >= response.getResult().getTotalPage()) {
                                mainAdapter.loadMoreEnd();
                            } else {
                                mainAdapter.loadMoreComplete();
                            }
                        } else {
                            if (curPage > 1) {
                                curPage--;
                            }
                            mainAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (curPage > 1) {
                            curPage--;
                        }
                        mainAdapter.loadMoreFail();
                        refreshRecylerView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the banner timer so the runnable does not keep scrolling views of a destroyed view
        // hierarchy.
        stopBanner();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();
    /**
     * Checked at the start of each tick so a tick already dispatched exits without posting itself
     * again.
     */
    boolean stopBannerFlag = false;
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (stopBannerFlag)
                return;
            // Moves the pager one page forward; onPageSelected maps the growing position back onto
            // a banner by modulo.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);//每隔5秒，viewpager的item右移一个位置
            // Also cycles the tabs: with three tabs tabIndex goes 0, 1, 2, 0. With two, the bound
            // is 2, so it goes 0, 1, 0, and clickTab returns early each time.
            tabIndex++;
            if (tabIndex >= Math.min(tabList.size(), 3)) {
                tabIndex = 0;
            }
            clickTab(tabIndex);
            // The tick posts itself again, so one chain runs every 5000 ms until stopBanner.
            handler.postDelayed(this, 5000);
        }
    };

    private void startBanner() {
        stopBannerFlag = false;
        // Removing any pending tick first keeps a single chain alive when banners reload several
        // times.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5 * 1000);
    }

    private void stopBanner() {
        // Setting the flag covers a tick already running, and removeCallbacks drops the pending
        // one.
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }
}
