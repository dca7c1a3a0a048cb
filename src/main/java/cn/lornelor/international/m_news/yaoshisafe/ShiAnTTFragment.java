/*
 * Shows one news channel as a paged, pull-to-load article list under an auto-rotating banner
 * header. Every call to getData sends two requests at once: the channel article page, tracked by
 * mCurPage, and a fixed five-item banner list for Banner_id. The list callback either replaces or
 * appends adapter data and rolls the page back on failure. The banner callback goes through
 * parseAndSetViewPager, which rebuilds the adapter and the indicator dots and then starts the
 * Handler-driven rotation. onDestroyView stops that rotation. The cached root view is reused
 * across onCreateView calls, and each call re-requests page 1.
 */
package cn.lornelor.international.m_news.yaoshisafe;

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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.event.CityUpdataBannerEvent;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.hdw.adapter.BannerAdapter;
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
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Call;

public class ShiAnTTFragment extends NewsChildFragBase {
    private Channel.ResultBean extra;
    private View view;
    private SAASNetworkService saasNetworkService;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SafeNormalAdapter mMultiAdapter;
    private View header_banner;
    ViewPager viewPager;
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    long lastViewPagerRequestTimeMills;
    private int dotBg;
    private int undotBg;
    private LinearLayout dotslinner;
    private TextView bannerDescripText;
    private BannerAdapter bannerAdapter;
    private int curPage = 1;
    private int preBannerPos = 0;
    private ArrayList<NewsItem> banners = new ArrayList();
    private RefreshRecylerView mRecyclerView;
    private int mCurPage = 1;
    public boolean stopBannerFlag = false;
    private Handler bannerHadnler = new Handler();
    private String Banner_id = "1730121884763750402";

    private static final int BANNER_TIME = 5000;

    /**
     * Packs the channel under "EXTRA" and the banner channel id under "EXTRA_1", the two keys
     * onCreate reads back.
     */
    public static ShiAnTTFragment newInstance(Channel.ResultBean resultBean, String bannerId) {
        Bundle bundle = new Bundle();
        ShiAnTTFragment fragment = new ShiAnTTFragment();
        bundle.putSerializable("EXTRA", resultBean);
        bundle.putString("EXTRA_1", bannerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate reads both arguments, so the fragment must be built through newInstance or
        // given an equivalent Bundle.
        extra = (Channel.ResultBean) getArguments().getSerializable("EXTRA");
        //轮播图的id
        Banner_id = getArguments().getString("EXTRA_1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root view can still be attached to its old container; detaching it first avoids
        // the IllegalStateException Android throws when a child that already has a parent is added
        // again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Everything in this branch runs once per fragment instance, so listeners, the adapter
            // and the banner header are never set up twice.
            view = inflater.inflate(R.layout.fragment_shian_tt, null);
            saasNetworkService = SAASRetrofitFactory.createCmsApi();
            //找到RefreshRecylerView
            mRecyclerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
            //下啦刷新
            mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swp);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resets to page 1 so the response replaces the list, and posts a
                    // CityUpdataBannerEvent for any EventBus subscriber.
                    EventBus.getDefault().post(new CityUpdataBannerEvent());
                    mCurPage = 1;
                    getData();
                }
            });

            //设置上拉刷新
            mRecyclerView.setMode(RefreshBase.Mode.PULL_FROM_END);
            mRecyclerView.setScrollingWhileRefreshingEnabled(true);
            mRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {

                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // The page is advanced before the request. If the request fails or returns
                    // nothing, getData's callbacks step it back.
                    mCurPage++;
                    getData();
                }
            });


            internalRecyclerView = mRecyclerView.getRefreshableView();
            //头条item的适配器
            mMultiAdapter = new SafeNormalAdapter(getActivity(), mRecyclerView.getRefreshableView(), null);
            // setGoneTimeView is switched on for this list's adapter before the adapter is
            // attached.
            mMultiAdapter.setGoneTimeView(true);
            mRecyclerView.setAdapter(mMultiAdapter);

            // The header needs internalRecyclerView, which is assigned above, so this call has to
            // stay after that assignment.
            initHeaderBannerView(inflater);
        }
        // Runs on every onCreateView, including when the cached view is reused, so the list (from
        // page 1) and banner are re-requested each time the view is shown.
        refresh();
        return view;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Resetting to page 1 makes the coming list response clear the adapter instead of
        // appending to it.
        mCurPage = 1;
        getData();
    }

    private void initHeaderBannerView(LayoutInflater inflater) {
        int imageHeight;
        //顶部的轮播图
        header_banner = inflater.inflate(R.layout.header_shian_tt_banner, internalRecyclerView, false);
        View c = header_banner.findViewById(R.id.card);
        // Sizes the banner card at a 16:9 ratio of the screen width minus 30dp. For example,
        // 1080px wide at density 3 gives (1080 − 90) / 1.7777778 ≈ 556.9, rounded to 557px.
        imageHeight = Math.round((ScreenUtils.widthPixels - UIUtils.dp2px(30))
                / 1.7777778f);
        ViewGroup.LayoutParams clp = c.getLayoutParams();
        clp.height = imageHeight;
        c.setLayoutParams(clp);
        viewPager = (ViewPager) header_banner.findViewById(R.id.pager);
        bannerDescripText = (TextView) header_banner.findViewById(R.id.text_slider);
        dotslinner = (LinearLayout) header_banner.findViewById(R.id.dotslinner);
        ViewpagerScroller scroller = new ViewpagerScroller(getActivity());

        header_banner.setFocusableInTouchMode(false);
        header_banner.requestFocus();
        // Sets a 2000 ms page-slide animation on the pager, separate from the 5000 ms pause
        // between automatic advances.
        scroller.setScrollDuration(2000);
        scroller.initViewPagerScroll(viewPager);
        bannerAdapter = new BannerAdapter(getActivity(), this);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The modulo below maps the raw pager position onto a real banner index. For
                // example, with 3 banners, position 7 gives index 1. Returning on zero avoids a
                // divide by zero before any data has loaded.
                int len = bannerAdapter.datasList.size();
                if (len == 0) {
                    return;
                }
                final int pst = position % len;
                // At most six dots are created, so for an index of 6 or more getChildAt returns
                // null, and the null checks skip the resize.
                ImageView pre = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView now = (ImageView) dotslinner.getChildAt(pst);
                if (now != null) {
                    // The selected dot is stretched to 16×5dp while the previous one shrinks back
                    // to 5×5dp. preBannerPos remembers which dot to shrink on the next change.
                    now.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams layoutparams = now.getLayoutParams();
                    layoutparams.width = UIUtils.dp2px(16);
                    layoutparams.height = UIUtils.dp2px(5);
                    now.setLayoutParams(layoutparams);
                }
                if (pre != null) {
                    pre.setBackgroundResource(undotBg);
                    ViewGroup.LayoutParams layoutparams = pre.getLayoutParams();
                    layoutparams.width = UIUtils.dp2px(5);
                    layoutparams.height = UIUtils.dp2px(5);
                    pre.setLayoutParams(layoutparams);
                }
                preBannerPos = pst;
                try {
                    GradientDrawable gd = new GradientDrawable();
                    // The gradient is built from the cover image colour inside a try, so a bad
                    // colour string or a missing banner at this index is silently ignored.
                    String color = MyStringUtils.getCoverImageColor(banners.get(pst).getCoverImagesList());
                    int[] int_bg_color = new int[]{Color.parseColor(color), Color.parseColor(MyStringUtils.getToumingColor(color))};
                    gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    gd.setColors(int_bg_color);
                } catch (Exception e) {
                }

                // The title is hidden only when this ext field is non-empty and not exactly
                // "true". Both an empty value and "true" show it.
                if (!TextUtils.isEmpty(bannerAdapter.datasList.get(pst).getExtField("是否显示标题"))
                        && !"true".equals(bannerAdapter.datasList.get(pst).getExtField("是否显示标题"))) {
                    bannerDescripText.setVisibility(View.GONE);
                } else {
                    bannerDescripText.setVisibility(View.VISIBLE);
                }
                //设置标题
                bannerDescripText.setText(bannerAdapter.datasList.get(pst).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The banner is added as a list header, so it scrolls with the articles.
        internalRecyclerView.addHeaderView(header_banner);
    }

    private void getData() {
        // With no channel there is nothing to request. The page is pinned at 1, and the banner
        // request is also skipped.
        if (extra == null) {
            mCurPage = 1;
            return;
        }
        // The request time and page are captured now so that the async callbacks can recognise
        // stale or superseded responses.
        final long requestTimeMills = SystemClock.uptimeMillis();
        final int requestPage = mCurPage;
        // The list request asks for 10 items per page for the channel's id on the current page.
        saasNetworkService.getArticleListById("v3", "YOUR_TENANT_ID", extra.getChannelId(), mCurPage, 10).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                mSwipeRefreshLayout.setRefreshing(false);
                mRecyclerView.onRefreshComplete();
                if (response == null || response.getResult() == null || response.getResult().getContent() == null) {
                    // The page is stepped back only for load-more requests (page > 1), and only if
                    // no newer request has changed mCurPage since. A failed page-1 refresh keeps
                    // page 1.
                    if (requestPage > 1 && mCurPage == requestPage) {
                        mCurPage--;
                    }
                    return;
                }
                // The decision uses the page number echoed by the server, not the local counter.
                // Page 1 replaces the adapter contents, and any other page is appended straight
                // onto the adapter's list.
                if (response.getResult().getPageNo() == 1) {
                    mMultiAdapter.clear();
                    mMultiAdapter.addAll(response.getResult().getContent());
                } else {
                    mMultiAdapter.list.addAll(response.getResult().getContent());
                }
                mMultiAdapter.notifyDataSetChanged();

                // Once the requested page reaches the total, pull-up loading is turned off;
                // otherwise it is turned back on.
                mRecyclerView.setHasMoreData(mCurPage < response.getResult().getTotalPage());
            }

            @Override
            public void onFail(String error) {
                mSwipeRefreshLayout.setRefreshing(false);
                mRecyclerView.onRefreshComplete();
                if (requestPage > 1 && mCurPage == requestPage) {
                    mCurPage--;
                }
            }
        });

        // The banner list is fetched again on every getData, including load-more pages. Its
        // response is applied only if it is newer than the last banner response applied.
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", Banner_id)
                .addParams("pageNo", "1")
                .addParams("version", "v3")
                .addParams("commentVersion", "v2")
                .addParams("pageSize", "5")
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
                        // The return value of parseAndSetViewPager, which reports whether the
                        // banner was applied, is not used here.
                        parseAndSetViewPager(response, requestTimeMills);
                    }

                });
    }

    /**
     * Returns true only when the response was parsed and applied to the pager. Empty text, a parse
     * error or a rejected response leaves the current banner unchanged and returns false.
     */
    private boolean parseAndSetViewPager(String responseString, long requestTimeMills) {
        boolean r;
        r = false;
        if (TextUtils.isEmpty(responseString))
            return r;
        try {
            NewsBean templates = GSON.toObject(responseString, NewsBean.class);
            ArrayList<NewsItem> tpls = templates.getResult().getContent();
            // The banner is accepted only with code 200 and non-empty content. The request must be
            // newer than the last applied one, so a late reply to an older request cannot
            // overwrite fresher banners. The fragment must still have a view. Because
            // lastViewPagerRequestTimeMills starts at 0, the first valid reply always passes the
            // time check.
            if ((templates.getCode()) == 200 && tpls != null && !tpls.isEmpty() && lastViewPagerRequestTimeMills < requestTimeMills && getView() != null) {
                lastViewPagerRequestTimeMills = requestTimeMills;
                r = true;
                banners.clear();
                banners.addAll(templates.getResult().getContent());
                // The adapter is rebuilt with the new items and only installed on the pager once
                // the dots are ready.
                bannerAdapter = new BannerAdapter(getActivity(), this);
                dotslinner.removeAllViews();
                int viewHeight = (int) this.getResources().getDimension(R.dimen.bannerdotheight);
                LinearLayout.LayoutParams layoutParams = null;
                int len = 0;
                dotBg = R.drawable.roll_banner_5_white;
                undotBg = R.drawable.roll_banner_16_white;
                // Every banner goes into the adapter, but the loop stops after the sixth, so both
                // the adapter and the dots hold at most six items.
                for (NewsItem news : banners) {
                    bannerAdapter.add(news);
                    ImageView dot = new ImageView(getActivity());
                    // viewHeight only seeds the constructor; width and height are overwritten to
                    // 5dp just below.
                    layoutParams = new LinearLayout.LayoutParams(viewHeight, viewHeight);
                    layoutParams.width = UIUtils.dp2px(5);
                    layoutParams.height = UIUtils.dp2px(5);
                    layoutParams.rightMargin = UIUtils.dp2px(6);
                    dot.setBackgroundResource(undotBg);

                    dotslinner.addView(dot, layoutParams);
                    len++;
                    if (len >= 6) {
                        break;
                    }
                }
                // layoutParams holds the last dot's params, so this removes the trailing 6dp gap
                // after the final dot. The loop always runs at least once because content is
                // non-empty.
                layoutParams.rightMargin = 0;
                dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(layoutParams);
                // The first dot is marked as selected, and preBannerPos is reset to 0 so the next
                // page change shrinks the right dot.
                ImageView now = (ImageView) dotslinner.getChildAt(0);
                now.setBackgroundResource(dotBg);
                ViewGroup.LayoutParams layoutparams = now.getLayoutParams();
                layoutparams.width = UIUtils.dp2px(16);
                layoutparams.height = UIUtils.dp2px(5);
                now.setLayoutParams(layoutparams);
                preBannerPos = 0;
                // The title visibility rule matches onPageSelected, applied to the first banner.
                if (!TextUtils.isEmpty(banners.get(0).getExtField("是否显示标题")) && !"true".equals(banners.get(0).getExtField("是否显示标题"))) {
                    bannerDescripText.setVisibility(View.GONE);
                } else {
                    bannerDescripText.setVisibility(View.VISIBLE);
                }
                bannerDescripText.setText(banners.get(0).getTitle());
                // Setting a new adapter returns the pager to its first page, which matches the dot
                // and title state set just above.
                viewPager.setAdapter(bannerAdapter);
                //设置自动滑动

                startBanner();
            }
        } catch (Exception e) {
            Log.e("新的", e.toString());

        }
        return r;
    }

    /**
     * Existing callbacks are removed before posting, so repeated banner loads never stack several
     * rotation timers on the Handler.
     */
    private void startBanner() {
        stopBannerFlag = false;
        bannerHadnler.removeCallbacks(runnable);
        bannerHadnler.postDelayed(runnable, BANNER_TIME);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("----", "onDestroyView");
        // stopBanner runs here so the Runnable stops touching viewPager once the view is torn
        // down.
        EventBus.getDefault().unregister(this);
        stopBanner();
    }


    private void stopBanner() {
        // The flag stops a Runnable that is already executing from re-posting itself, and
        // removeCallbacks drops any pending one.
        stopBannerFlag = true;
        bannerHadnler.removeCallbacks(runnable);
    }


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run advances one page with animation and re-schedules itself 5000 ms later,
            // until stopBanner sets the flag. onPageSelected folds the growing position back onto
            // the banner count.
            if (!stopBannerFlag) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                bannerHadnler.postDelayed(this, BANNER_TIME);
            }
        }
    };
}
