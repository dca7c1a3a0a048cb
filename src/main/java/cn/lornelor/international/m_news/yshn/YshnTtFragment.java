/*
 * Shows one news channel as a pull-to-refresh list with three header views above it: an
 * auto-advancing image banner with dot indicators, a short vertical list, and a horizontal strip
 * from a fixed channel. Pulling down or up calls getNews, which requests one page of the channel's
 * articles; on page 1 it also reloads the strip through getWspData. parseAndResetData splits page
 * 1 among the banner, the top list and the main list, while later pages only append. Uptime stamps
 * taken when a request starts stop an older, slower response from overwriting newer data.
 */
package cn.lornelor.international.m_news.yshn;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.PoliticalAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.hdw.adapter.BannerAdapter;
import cn.lornelor.international.m_news.headerLline.HomeZbjxNewsRecyclerAdapter;
import cn.lornelor.international.model.SkipColumn;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.MyHorRecyclerView;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Keeps its root view and reuses it when the view is recreated, so headers and adapters are built
 * once per fragment instance while the page counter and timestamps persist.
 */
public class YshnTtFragment extends NewsChildFragBase {

    private HomeZbjxNewsRecyclerAdapter multiAdap;
    private PoliticalAdapter.WspImgAdapter wspImgAdapter;
    private PoliticalAdapter.LeftImgRightTextAdapter adaptertop;
    private SAASNetworkService cmsService;
    private RefreshRecylerView refreshRecylerView;
    private RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private View view;
    /**
     * Channel arguments read from the "EXTRA" bundle entry; its channel id drives the article list
     * request.
     */
    private Channel.ResultBean extra;
    /**
     * Next page to request; pull-down resets it to 1 and it advances only when a response is
     * applied.
     */
    private int curPage = 1;
    /**
     * Uptime of the last request whose data filled the banner. It is kept apart from
     * lastRequestTimeMills because parseAndResetData updates that field before passing the same
     * timestamp here.
     */
    private long lastViewPagerRequestTimeMills;
    /**
     * Banner items used for the title-color lookup in onPageSelected; each applied page-1 response
     * replaces them as a whole.
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();
    private BannerAdapter bannerAdapter;
    View header_banner;
    View header_top;
    ViewPager viewPager;
    TextView bannerDescripText;
    RecyclerView headtoprcy;
    /**
     * Index of the highlighted dot, so the next selection can return it to the unselected look.
     */
    int preBannerPos = 0;
    /**
     * Uptime of the last request whose response was applied to the list; responses with an equal
     * or earlier time are dropped.
     */
    long lastRequestTimeMills;
    /**
     * Drawable ids for unselected and selected dots, assigned in parseAndSetViewPager.
     */
    int undotBg;
    int dotBg;
    LinearLayout dotslinner;
    //切换图片
    Handler handler = new Handler();
    //是否停止切换图片
    boolean stopBannerFlag = false;
    RelativeLayout rel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On recreation the cached root is detached from its old parent first, because a view can
        // have only one parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // First creation only: build the service, read the arguments and wire up the refresh
            // view, headers and list adapter.
            cmsService = SAASRetrofitFactory.createCmsApi();
            extra  = (Channel.ResultBean) getArguments().getSerializable("EXTRA");
            view = inflater.inflate(R.layout.frag_refreshlist, null);
            refreshRecylerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
            // BOTH enables pull-down and pull-up; the list can still scroll while refreshing.
            refreshRecylerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Pull-down restarts from page 1, which also makes getNews reload the
                    // horizontal strip.
                    curPage = 1;
                    long requestTimeMills = SystemClock.uptimeMillis();
                    getNews(requestTimeMills);
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Pull-up keeps curPage, so it fetches the page after the last one applied.
                    long requestTimeMills = SystemClock.uptimeMillis();
                    getNews(requestTimeMills);
                }
            });


            //获取实际的recyclerview
            internalRecyclerView = refreshRecylerView.getRefreshableView();


            //设置headerview
            initHeaderBannerView(inflater);
            // Headers are registered in this order: banner, top list, then horizontal strip.
            initHeadertop(inflater);
            initWsp();
            //初始化adapter
            multiAdap = new HomeZbjxNewsRecyclerAdapter(getActivity(), this, internalRecyclerView, true);
            refreshRecylerView.setAdapter(multiAdap);
        }
        // Runs on every onCreateView, including when the cached view is returned, so each
        // recreation shows the refreshing state again.
        loadFirstPage();
        return view;
    }

    private void initHeaderBannerView(LayoutInflater inflater) {
        header_banner = inflater.inflate(R.layout.header_zbjx_banner, internalRecyclerView, false);
        View card = header_banner.findViewById(R.id.card);
        // The card is the screen width minus 30 dp, with height derived from it. At 3x density,
        // 1080 - 90 = 990 px wide gives round(990 / 1.7777778) = 557 px high.
        int width = ScreenUtils.widthPixels - UIUtils.dp2px(30);
        // 16:9 banner card
        int height = Math.round(width / 1.7777778F);
        ViewGroup.LayoutParams params = card.getLayoutParams();
        params.width = width;
        params.height = height;
        card.setLayoutParams(params);
        viewPager = (ViewPager) header_banner.findViewById(R.id.pager);
        bannerDescripText = (TextView) header_banner.findViewById(R.id.text_slider);
        dotslinner = (LinearLayout) header_banner.findViewById(R.id.dotslinner);
        // The custom scroller is given a duration of 2000 and attached to the pager before the
        // adapter is set.
        ViewpagerScroller viewpagerScroller = new ViewpagerScroller(getActivity());
        header_banner.setFocusableInTouchMode(false);
        header_banner.requestFocus();
        viewpagerScroller.setScrollDuration(2000);
        viewpagerScroller.initViewPagerScroll(viewPager);
        // Empty adapter until page-1 data arrives; parseAndSetViewPager then swaps in a newly
        // filled one.
        bannerAdapter = new BannerAdapter(getActivity(), this);
        viewPager.setAdapter(bannerAdapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards the modulo below against division by zero while the adapter is empty.
                if (bannerAdapter.datasList.size() == 0) {
                    return;
                }
                // Positions are reduced modulo the item count, e.g. position 13 with 6 items
                // selects item 1; the result also indexes its dot.
                final int pos = position % bannerAdapter.datasList.size();

                //取得该控件
                ImageView ivPoint = (ImageView) dotslinner.getChildAt(preBannerPos);
                ViewGroup.LayoutParams layoutParams;

                //取得该控件
                ImageView ivPoint2 = (ImageView) dotslinner.getChildAt(pos);
                if (ivPoint2 != null) {
                    //重新设置width
                    ivPoint2.setBackgroundResource(dotBg);

                    layoutParams = ivPoint2.getLayoutParams();
                    layoutParams.width = UIUtils.dp2px(10);
                    layoutParams.height = UIUtils.dp2px(2.5f);
                    ivPoint2.setLayoutParams(layoutParams);
                }
                if (ivPoint != null) {
                    //重新设置width
                    ivPoint.setBackgroundResource(undotBg);
                    layoutParams = ivPoint.getLayoutParams();
                    layoutParams.width = UIUtils.dp2px(10);
                    layoutParams.height = UIUtils.dp2px(2.5f);
                    ivPoint.setLayoutParams(layoutParams);
                }
                // Remembered so the next selection can reset this dot.
                preBannerPos = pos;
                // Color work is best effort: any exception from the cover-image lookup or color
                // parsing is swallowed, so page changes go on regardless.
                try {
                    GradientDrawable gradient;
                    gradient = new GradientDrawable();
                    //获取顶部色调并给标题栏上色
                    String topTouristColor = MyStringUtils.getCoverImageColor(banners.get(pos).getCoverImagesList());
                    // The event carries the cover color string and the constant 2.
                    EventBus.getDefault().post(new ChangeTitleColorEvent(topTouristColor, 2));
                    String topGradualColor = MyStringUtils.getToumingColor(topTouristColor);
                    //渐变的颜色值
                    int[] colors = new int[]{Color.parseColor(topTouristColor),
                            Color.parseColor(topGradualColor)};
                    gradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    gradient.setColors(colors);
                } catch (Exception e) {
                }
                // The title line shows when the item's ext field is absent, empty or exactly
                // "true"; any other value hides it.
                if (TextUtils.isEmpty(bannerAdapter.datasList.get(pos).getExtField("是否显示标题")) || "true".equals(bannerAdapter.datasList.get(pos).getExtField("是否显示标题"))) {
                    bannerDescripText.setVisibility(View.VISIBLE);
                } else {
                    bannerDescripText.setVisibility(View.GONE);
                }
                bannerDescripText.setText(bannerAdapter.datasList.get(pos).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }


        });


        internalRecyclerView.addHeaderView(header_banner);
    }


    private void initHeadertop(LayoutInflater inflater) {
        // The top header holds a vertical list that starts empty and receives up to three items
        // from page 1.
        header_top = inflater.inflate(R.layout.header_political_info, internalRecyclerView, false);
        headtoprcy = (RecyclerView) header_top.findViewById(R.id.rlv);
        headtoprcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        adaptertop = new PoliticalAdapter.LeftImgRightTextAdapter(new ArrayList<>(), false, "ViewArticle");
        headtoprcy.setAdapter(adaptertop);
        internalRecyclerView.addHeaderView(header_top);
    }

    private void initWsp() {
        View headeview = LayoutInflater.from(getActivity()).inflate(R.layout.header_tj_currency, internalRecyclerView, false);

        MyHorRecyclerView homeTj_currency_rcy = (MyHorRecyclerView) headeview.findViewById(R.id.rlv);
        RelativeLayout rl_more = (RelativeLayout) headeview.findViewById(R.id.rl_more);

        View end_view = headeview.findViewById(R.id.end_view);
        end_view.setVisibility(View.VISIBLE);
        TextView header_title = (TextView) headeview.findViewById(R.id.tv_title);
        header_title.setText(getResources().getString(R.string.rdtj));
        // Horizontal strip filled by getWspData; its adapter starts empty.
        wspImgAdapter = new PoliticalAdapter.WspImgAdapter(new ArrayList(), true, true, "ViewArticle");
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        homeTj_currency_rcy.setLayoutManager(llm);
        homeTj_currency_rcy.setAdapter(wspImgAdapter);
        // The more link posts a SkipColumn event with channel code "tjsbsp" on the EventBus for a
        // subscriber to act on.
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SkipColumn skipcolumn = new SkipColumn();
                skipcolumn.channelCode = "tjsbsp";
                EventBus.getDefault().post(skipcolumn);
            }
        });
        internalRecyclerView.addHeaderView(headeview);

    }


    /**
     * Requests the first six articles of a fixed channel for the horizontal strip; it runs
     * alongside getNews whenever page 1 is loaded.
     */
    private void getWspData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("channelId", "1817820295951253505");
        map.put("pageNo", "1");
        map.put("pageSize", "6");
        map.put("tenantId", "YOUR_TENANT_ID");
        map.put("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId());
        map.put("version", "v3");
        cmsService.getSaaSArticles(map).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                // Both callbacks end the refresh indicator, since this request also starts from
                // the pull handlers.
                if (refreshRecylerView != null) {
                    refreshRecylerView.onRefreshComplete();
                }
                super.onSuccess(response);
                if (response != null) {
                    if (response.getCode() == 200) {
                        ArticleBean articleBean = response.getResult();
                        if (articleBean != null) {
                            List<NewsItem> content = articleBean.getContent();
                            // The strip is replaced only on non-empty content, so an empty or
                            // failed reply keeps the previous items.
                            if (content != null && content.size() > 0) {
                                wspImgAdapter.replaceData(new ArrayList<>());
                                wspImgAdapter.addData(content);
                                wspImgAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String res) {
                if (refreshRecylerView != null)
                    refreshRecylerView.onRefreshComplete();
                super.onFail(res);
            }
        });
    }


    //第一屏数据
    public void loadFirstPage() {
        // Delegates to refresh, which makes no request itself.
        refresh();
    }

    @Override
    public void refresh() {
        // Posting defers setRefreshing until the view has been attached and laid out; getNews is
        // not called here.
        if (refreshRecylerView != null) {
            refreshRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecylerView.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void onNetReconnect() {
        super.onNetReconnect();
    }

    private long lastDxjxRequestTimeMills;

    //开始
    private void startBanner() {
        stopBannerFlag = false;
        // Removing pending callbacks first keeps a single five-second chain, even when startBanner
        // is called repeatedly.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    //停止
    private void stopBanner() {
        // The flag is needed as well as removeCallbacks: it stops a run already executing from
        // posting itself again.
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }

    //切换
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!stopBannerFlag) {
                //每次换的后一页，根据位置＋1
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                // Reposts itself every 5000 ms while the flag stays false.
                handler.postDelayed(this, 5000);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops auto-advance so the handler no longer moves the pager after the view is gone.
        stopBanner();
    }

    /**
     * Fills the banner when requestTimeMills is newer than the last banner update and the
     * fragment's view exists. Returns true only when it applied the items.
     */
    private boolean parseAndSetViewPager(List<NewsItem> result, long requestTimeMills) {
        boolean isShow = false;
        if (result == null || result.size() == 0) {
            return isShow;
        }
        try {
            if (this.lastViewPagerRequestTimeMills < requestTimeMills && getView() != null) {
                this.lastViewPagerRequestTimeMills = requestTimeMills;
                isShow = true;


                // Builds a fresh adapter instead of clearing the old one, and swaps it in after
                // the dots and title are ready.
                banners.clear();
                banners.addAll(result);
                bannerAdapter = new BannerAdapter(getActivity(), this);
                dotslinner.removeAllViews();
                LinearLayout.LayoutParams layoutparams = null;
                int dotSize = (int) getResources().getDimension(R.dimen.bannerdotheight);
                dotBg = R.drawable.icon_banner_select;
                undotBg = R.drawable.icon_banner_unselect;
                // At most six items become pages and dots; the loop breaks after the sixth, e.g.
                // eight items give six pages.
                int count = 0;
                for (NewsItem mbanner : banners) {
                    //填充每一页
                    bannerAdapter.add(mbanner);
                    //初始化圆点
                    //布局参数设置给ImageView
                    ImageView iv_dot = new ImageView(getActivity());
                    // The dimension-based size is overridden at once with 10 dp by 2.5 dp bars,
                    // spaced 2 dp apart.
                    layoutparams = new LinearLayout.LayoutParams(dotSize, dotSize);
                    layoutparams.width = UIUtils.dp2px(10);
                    layoutparams.height = UIUtils.dp2px(2.5f);
                    layoutparams.rightMargin = UIUtils.dp2px(2);
                    //设置背景
                    iv_dot.setBackgroundResource(undotBg);
                    dotslinner.addView(iv_dot, layoutparams);
                    count++;
                    if (count == 6) {
                        break;
                    }
                }
                // The last dot loses its right margin so the row ends flush; because result was
                // non-empty, layoutparams holds that last dot's params.
                layoutparams.rightMargin = 0;
                dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(layoutparams);
                // Item 0 starts highlighted and preBannerPos is reset to match.
                ImageView ivPoint = (ImageView) dotslinner.getChildAt(0);
                //重新设置width
                ivPoint.setBackgroundResource(dotBg);
                ViewGroup.LayoutParams layoutParams = ivPoint.getLayoutParams();
                layoutParams.width = UIUtils.dp2px(10);
                layoutParams.height = UIUtils.dp2px(2.5f);
                ivPoint.setLayoutParams(layoutParams);
                preBannerPos = 0;

                // The same ext-field rule as in onPageSelected, applied to the first item.
                if (TextUtils.isEmpty(banners.get(0).getExtField("是否显示标题")) || "true".equals(banners.get(0).getExtField("是否显示标题"))) {
                    bannerDescripText.setVisibility(View.VISIBLE);
                } else {
                    bannerDescripText.setVisibility(View.GONE);
                }
                bannerDescripText.setText(banners.get(0).getTitle());
                viewPager.setAdapter(bannerAdapter);

                // Restarts the five-second auto-advance for the new adapter.
                startBanner();
            }
        } catch (Exception e) {
            Log.e("新的", e.toString());
        }
        return isShow;
    }


    /**
     * 获取文章接口的数据
     */
    private void getNews(final long requestTimeMills) {
        // Page 1 also refreshes the horizontal strip in parallel.
        if(curPage==1){
            getWspData();
        }
        // Requests page curPage, ten articles per page, for this channel; the reply is parsed with
        // the timestamp taken when the pull began.
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addParams("channelId", extra.getChannelId())
                .addParams("commentVersion", "v2")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Both callbacks end the refresh indicator; only the success path changes
                        // data.
                        refreshRecylerView.onRefreshComplete();
                        LogUtils.i("fjslkidajoe5643", e.getMessage());
                    }

                    @Override

                    public void onResponse(String response, int i) {
                        LogUtils.i("fjslkidajoe5643", response);
                        refreshRecylerView.onRefreshComplete();
                        parseAndResetData(response, requestTimeMills);
                    }
                });
    }

    // 下拉获取资讯数据，并且每次置空重新添加
    private boolean parseAndResetData(String results, long requestTimeMills) {
        if (TextUtils.isEmpty(results)) {
            return false;
        }
        try {
            NewsBean newsBean = GSON.toObject(results, NewsBean.class);
            // Non-200 codes, stale responses and empty content return false without advancing
            // curPage.
            if (newsBean.getCode() != 200) {
                return false;
            }
            // Only a response to a later request than the last applied one is used. For requests
            // at 1000 and 1200 where the 1200 reply arrives first, 1200 is applied and 1000 is
            // then dropped.
            if (this.lastRequestTimeMills < requestTimeMills) {
                this.lastRequestTimeMills = requestTimeMills;
                NewsBean.ResultBean result = newsBean.getResult();
                // Load-more stays on while curPage is below the total page count, e.g. curPage 3
                // of 3 turns it off. This is set before the empty-content check.
                refreshRecylerView.setHasMoreData(curPage < result.getTotalPage());
                List<NewsItem> content = result.getContent();
                if (content == null || content.isEmpty()) {
                    return false;
                }
                boolean isShow = false;
                if (curPage == 1) {//如果当先第一页，清除首页的所有数据，再添加新数据
                    isShow = true;
                    multiAdap.clear();
                    multiAdap.notifyDataSetChanged();
                    // On page 1, the first six items feed the banner, the next three the top
                    // header and the rest the list, e.g. 10 items give 6, 3 and 1. With five or
                    // fewer, all go to the banner, and the top header and list get nothing.
                    if (content.size() > 5) {
                        parseAndSetViewPager(content.subList(0, 6), requestTimeMills);
                        content = content.subList(6, content.size());
                    } else {
                        parseAndSetViewPager(content, requestTimeMills);
                        content.clear();
                    }
                    // The top header's data list is cleared in place before being refilled.
                    adaptertop.getData().clear();
                    if (content.size() > 3) {
                        List<NewsItem> adaptertopDatas = content.subList(0, 3);
                        adaptertop.addData(adaptertopDatas);
                        content = content.subList(3, content.size());
                    } else {
                        List<NewsItem> adaptertopDatas = content;
                        adaptertop.addData(adaptertopDatas);
                        content.clear();
                    }
                    isShow = true;
                }
                // addAll returns how many items were added, and the insert range is counted back
                // from getItemCount; 25 items after adding 10 notify positions 15 to 24.
                int count = multiAdap.addAll(content);//本次加载的列表数据条数
                //使用RecyclerView更新数据的增删改查方法：notifyItemXXX
                multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - count, count);
                // Advanced only after an applied response, so a dropped or failed one is retried
                // on the same page at the next pull-up.
                curPage++;//当前页面的页数自增
                return isShow;
            }
            return false;
        } catch (Exception e) {
            LogUtils.i("fjdksafd", e.getMessage());
        }
        return false;
    }

    //通用用款数据解析赋值
    private boolean parseAndSetTongyong(String results, long requestTimeMills, long lastRequestTimeMills, BaseQuickAdapter baseQuickAdapter) {
        if (TextUtils.isEmpty(results)) {
            return false;
        }
        boolean isShow = false;
        try {
            NewsBean newsBean = GSON.toObject(results, NewsBean.class);
            ArrayList<NewsItem> stList = newsBean.getResult().getContent();
            LogUtils.e("666", "进入");
            if (newsBean.getCode() == 200 && stList != null && stList.size() > 0) {
                if (lastRequestTimeMills < requestTimeMills) {
                    isShow = true;
                    baseQuickAdapter.setNewData(stList);
                    LogUtils.e("666", results);
                }
            }
        } catch (Exception e) {
            Log.e("666", e.toString());
        }
        return isShow;
    }
}
