/*
 * Builds a scrolling news page: a pull-to-refresh list with a stack of header sections above a
 * paged article list. The headers are an auto-advancing image banner with indicator dots, a grid,
 * two CCTV news lists, a two-tab report list, special topics, an info list and a five-column grid.
 * A pull-down resets paging to page 1 and starts one asynchronous request per section in parallel;
 * each callback fills only its own adapter and ends the refresh state. A pull-up only advances the
 * page and appends to the main list, dropping items whose id is already shown. The banner keeps
 * only the newest response by request start time, rebuilds its dots and then advances itself on a
 * Handler every five seconds until the view is destroyed.
 */
package cn.lornelor.international.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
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

import cn.lornelor.international.R;
import cn.lornelor.international.activity.HeNanNewsActivity;
import cn.lornelor.international.activity.NewsActivity;
import cn.lornelor.international.activity.ZhuanTiZhuanLanActivity;
import cn.lornelor.international.adapter.PoliticalAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.hdw.adapter.BannerAdapter;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;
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
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.ViewHightUtil;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.MyHorRecyclerView;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.common.utils.ScreenUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PoliticalFrag extends NewsChildFragBase {
    /**
     * Root view is inflated once and returned again on later onCreateView calls, so the header
     * views and adapters built in initView are created only once per fragment instance.
     */
    private View mView;
    private RefreshRecylerView mRefreshLayout;
    private View mViewNoData;
    /**
     * One-based page of the main list. A pull-down sets it to 1, a pull-up increments it, and a
     * failed later-page request rolls it back.
     */
    private int mCurPage = 1;
    private BannerAdapter mBannerAdapter;
    /**
     * uptimeMillis start time of the newest banner request whose response was applied. It starts
     * at 0, so the first parsed response is always accepted.
     */
    private long mLastViewPagerRequestTimeMills;
    private ViewPager mViewPager;
    private LinearLayout mDotslinner;
    private TextView mBannerSliderText;
    /**
     * Banner items from the last accepted response and the source of the caption text. It is
     * indexed with the same positions as the adapter's list.
     */
    private List<NewsItem> mBannerDatas = new ArrayList<>();
    private PoliticalAdapter.LeftImgRightTextAdapter mMainAdapter;
    private PoliticalAdapter.LeftImgRightTextAdapter mInfoAdapter;
    private PoliticalAdapter.TextAdapter mHeadlineAdapter;
    private PoliticalAdapter.LeftImgRightTextAdapter mCCTVNewsItemsAdapter;
    private PoliticalAdapter.BigImgAdapter mCCTVNewsAdapter;
    private PoliticalAdapter.BigImgAdapter mSpecialTopicAdapter;
    /**
     * Drawable shared by every indicator dot, set when the banner is rebuilt. The selected dot is
     * told apart by its 15dp width, not by a different drawable.
     */
    private int mDotBg;
    /**
     * Index of the dot currently widened, so the next page change can shrink it back to a square.
     */
    private int mPreBannerPos = 0;
    /**
     * Checked by mBannerRunnable before each step. stopBanner sets it and startBanner clears it.
     */
    private boolean mStopBannerFlag = false;// 暂停自动设置
    private Channel.ResultBean mResultBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a second onCreateView the cached view may still be attached to the previous
        // container. Android allows a view only one parent, so it is detached before being
        // returned again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            // The network service is created anew on every view creation, in this branch and the
            // first-inflation branch alike.
            service = SAASRetrofitFactory.createCmsApi();
        } else {
            service = SAASRetrofitFactory.createCmsApi();
            mView = inflater.inflate(R.layout.frag_political, container, false);

            // Builds the header stack and adapters only on first inflation; the reuse branch
            // relies on them already existing.
            initView();
        }
        // Padding is re-applied every time: 15dp left and right, and a top inset equal to the
        // status bar height plus 78dp.
        mView.setPadding(ScreenUtils.dp2px(15), ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), ScreenUtils.dp2px(15), 0);
        // Every creation or re-creation of the view asks for a refresh, so returning to this page
        // shows the refreshing state again.
        refresh();

        return mView;
    }

    /**
     * initMainView must come first because it creates mRefreshLayout and the main adapter, which
     * every later init method uses. The headers are then added to the list in exactly this call
     * order, so reordering these calls reorders the headers.
     */
    public void initView() {
        initMainView();
        initRotationImgsView();
        initTopSelection();
        initCCTVNews();
        initHeaderTabList();
        initSpecialTopic();
        initInfo();
        initPoliticalDxh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the banner loop and drops its pending Runnable, so the Handler no longer scrolls
        // the pager of a view that is being torn down.
        stopBanner();
    }

    /**
     * Shows the refreshing state. The call is posted to the view's message queue, so it runs after
     * the current main-thread work, and it does nothing until initMainView has set mRefreshLayout.
     */
    @Override
    public void refresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Sets up the vertical main list and the paging listener. The mRefreshLayout found here is the
     * list that every later header method attaches to.
     */
    private void initMainView() {
        mRefreshLayout = (RefreshRecylerView) mView.findViewById(R.id.refresh_layout);
        mViewNoData = mView.findViewById(R.id.view_no_data);
        // Starts empty. Page-1 results go here minus their first four items, which go to the info
        // header instead.
        mMainAdapter = new PoliticalAdapter.LeftImgRightTextAdapter(new ArrayList<>(), true, "ViewArticle");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        mRefreshLayout.setAdapter(mMainAdapter);

        mRefreshLayout.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Paging restarts at 1 before the requests, since getMainViewDatas reads mCurPage
                // for the page number and getRotationImgsData only loads on page 1.
                mCurPage = 1;
                // The requests below run in parallel and may finish in any order; each one fills
                // only its own adapter.
                getMainViewDatas();
                getRotationImgsData();
                getCCTVNewsData();
                getTabData();
                getSpecialTopicData();

                getPoliticalDxhData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // A pull-up asks only for the next page of the main list and leaves the headers
                // untouched.
                mCurPage++;
                getMainViewDatas();
            }
        });
    }

    /**
     * Builds the banner header: a ViewPager, a caption and a row of dots. Any exception during
     * setup is swallowed, which leaves the list without this header.
     */
    private void initRotationImgsView() {
        try {
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_political_banner, mRefreshLayout, false);
            mViewPager = headerView.findViewById(R.id.pager);
            mDotslinner = headerView.findViewById(R.id.dotslinner);
            mBannerSliderText = headerView.findViewById(R.id.text_slider);

            // Sized from the content width, which is the screen width less 30dp (the 15dp left and
            // right padding set in onCreateView), with 1.78 as the shape factor. For example, a
            // 1080px screen at density 3 gives 1080 - 90 = 990px.
            ViewHightUtil.setViewHight_custom(headerView.findViewById(R.id.rel), ScreenUtil.getScreenWidth(getActivity()) - UIUtils.dp2px(30), 1.78f);

            ViewpagerScroller scroller = new ViewpagerScroller(getActivity());
            // Animated page changes take 2000 ms each.
            scroller.setScrollDuration(2000);
            scroller.initViewPagerScroll(mViewPager);

            // Empty adapter that parseAndSetViewPager replaces with a filled one once a response
            // is accepted.
            mBannerAdapter = new BannerAdapter(getActivity(), this, "");
            mViewPager.setAdapter(mBannerAdapter);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        // Reads the mBannerAdapter field rather than a captured adapter, because
                        // each accepted response swaps in a new one.
                        int datasSize = mBannerAdapter.datasList.size();
                        if (datasSize == 0) {
                            return;
                        }
                        // Pager positions map onto item indexes by modulo; for example, position 7
                        // with 5 items selects index 2.
                        int curPos = position % datasSize;
                        // The previous dot is fetched before mPreBannerPos is updated below. The
                        // null checks cover indexes that have no dot.
                        ImageView preIndicator = (ImageView) mDotslinner.getChildAt(mPreBannerPos);
                        ImageView curIndicator = (ImageView) mDotslinner.getChildAt(curPos);
                        // The selected dot becomes 15dp by 5dp, and the previously selected one
                        // shrinks back to a 5dp square.
                        if (curIndicator != null) {
                            curIndicator.setBackgroundResource(mDotBg);
                            ViewGroup.LayoutParams para = curIndicator.getLayoutParams();
                            para.width = UIUtils.dp2px(15);
                            para.height = UIUtils.dp2px(5);
                            curIndicator.setLayoutParams(para);
                        }
                        if (preIndicator != null) {
                            preIndicator.setBackgroundResource(mDotBg);
                            ViewGroup.LayoutParams para = preIndicator.getLayoutParams();
                            para.width = UIUtils.dp2px(5);
                            para.height = UIUtils.dp2px(5);
                            preIndicator.setLayoutParams(para);
                        }
                        mPreBannerPos = curPos;
                        // The caption is shown when the item's title-display extension field is
                        // empty or exactly "true"; any other value hides it.
                        if (TextUtils.isEmpty(mBannerAdapter.datasList.get(curPos).getExtField("是否显示标题"))
                                || "true".equals(mBannerAdapter.datasList.get(curPos).getExtField("是否显示标题"))) {
                            mBannerSliderText.setVisibility(View.VISIBLE);
                        } else {
                            mBannerSliderText.setVisibility(View.GONE);
                        }
                        // Caption text comes from mBannerDatas at the same index, which lines up
                        // because the adapter was filled from that list in order.
                        mBannerSliderText.setText(mBannerDatas.get(curPos).getTitle());
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // This header is added first, directly after the list was created in initMainView.
            mRefreshLayout.getRefreshableView().addHeaderView(headerView);
        } catch (Exception e) {

        }
    }

    /**
     * Four-column grid header with an 8dp vertical gap and no divider under the last row; its
     * adapter starts with an empty list.
     */
    private void initTopSelection() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_political_top_selection, mRefreshLayout, false);
        RecyclerView rlv = headerView.findViewById(R.id.rlv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        GridItemDecoration gridItemDecoration = new GridItemDecoration.Builder(getActivity())
                .setVerticalSpan(R.dimen.dp_8)
                .setColorResource(R.color.translucent)
                .setShowLastLine(false)
                .build();

        rlv.addItemDecoration(gridItemDecoration);

        rlv.setLayoutManager(gridLayoutManager);

        ArrayList<Channel.ResultBean> beans = new ArrayList<>();
        PoliticalAdapter.SmallImgAdapter smallImgAdapter = new PoliticalAdapter.SmallImgAdapter(beans, "ViewArticle");
        rlv.setAdapter(smallImgAdapter);
        mRefreshLayout.getRefreshableView().addHeaderView(headerView);
    }

    /**
     * Header with a horizontal big-image list and a vertical list under it, filled by the two
     * requests in getCCTVNewsData. The two "more" controls open different activities.
     */
    private void initCCTVNews() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_political_cctv_news, mRefreshLayout, false);
        MyHorRecyclerView rlv1 = headerView.findViewById(R.id.rlv1);
        RecyclerView rlv2 = headerView.findViewById(R.id.rlv2);
        RelativeLayout rlMore = headerView.findViewById(R.id.rl_more);
        ImageView ivMore = headerView.findViewById(R.id.iv_more);

        mCCTVNewsAdapter = new PoliticalAdapter.BigImgAdapter(new ArrayList<>(), true, "ViewArticle");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv1.setLayoutManager(linearLayoutManager);
        rlv1.setAdapter(mCCTVNewsAdapter);

        mCCTVNewsItemsAdapter = new PoliticalAdapter.LeftImgRightTextAdapter(new ArrayList<>(), false, "ViewArticle");
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rlv2.setLayoutManager(linearLayoutManager1);
        rlv2.setAdapter(mCCTVNewsItemsAdapter);

        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HeNanNewsActivity.class));
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NewsActivity.class));
            }
        });
        mRefreshLayout.getRefreshableView().addHeaderView(headerView);
    }

    /**
     * Which report tab is selected: false for tv_zao and tabListZao, true for tv_ye and tabListYe.
     * setTabData reads it to pick the list.
     */
    private boolean isYe = false;

    /**
     * Builds the two-tab header. Tapping the tab that is already selected opens a fixed article;
     * tapping the other one switches the tab, its styling and its list.
     */
    private void initHeaderTabList() {
        // Records the analytics event for tv_zao once when the header is built, since isYe starts
        // false and tv_zao is therefore selected at start.
        ShenCeUtils.baseModuleClickNoPinyin("sz", "sz_" + "午间报道");
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_political_tabselect, mRefreshLayout, false);

        ImageView img_bg = headerView.findViewById(R.id.img_bg);
        TextView tv_zao = headerView.findViewById(R.id.tv_zao);
        TextView tv_ye = headerView.findViewById(R.id.tv_ye);

        tv_zao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModuleClickNoPinyin("sz", "sz_" + "午间报道");
                // If tv_ye is selected, this swaps the backgrounds and the image and shows
                // tabListZao. If tv_zao is already selected, it opens a fixed article by id
                // instead.
                if (isYe) {
                    isYe = false;
                    tv_zao.setBackgroundResource(R.drawable.bg_radius_17_jbgold);
                    tv_ye.setBackgroundResource(R.drawable.bg_radius_17_gray2);
                    img_bg.setImageResource(R.drawable.bg_sz_zao);
                    setTabData();
                } else {
                    IntentUtil.jumpFromNewsId(getActivity(),"1437919498547249154");
                }
            }
        });
        tv_ye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShenCeUtils.baseModuleClickNoPinyin("sz", "sz_" + "晚间报道");
                // Mirror of the tv_zao handler: a second tap on the selected tv_ye opens its fixed
                // article, while a first tap switches the selection to tv_ye.
                if (isYe) {
                    IntentUtil.jumpFromNewsId(getActivity(),"1681270333239267330");
                } else {
                    isYe = true;
                    tv_zao.setBackgroundResource(R.drawable.bg_radius_17_gray2);
                    tv_ye.setBackgroundResource(R.drawable.bg_radius_17_jbblue);
                    img_bg.setImageResource(R.drawable.bg_sz_ye);
                    setTabData();
                }
            }
        });

        RecyclerView recyclerView = headerView.findViewById(R.id.recyclerView);

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // tabAdapter is only created here, so setTabData must not run before initView.
        tabAdapter = new PoliticalAdapter.TabAdapter(new ArrayList<>());
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter's current data, so a tap follows whichever tab
                // list was set last.
                NewsItem newsItem = tabAdapter.getData().get(position);
                newsItem.jumpIntoDetail(getActivity());
            }
        });
        recyclerView.setAdapter(tabAdapter);

        mRefreshLayout.getRefreshableView().addHeaderView(headerView);
    }

    private void initHeadline() {
    }

    /**
     * Horizontal big-image header filled by getSpecialTopicData. Its "more" control opens the
     * topic activity with a title extra and the same channel id that the list is fetched from.
     */
    private void initSpecialTopic() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_political_special_topic, mRefreshLayout, false);
        MyHorRecyclerView rlv = headerView.findViewById(R.id.rlv);
        RelativeLayout rlMore = headerView.findViewById(R.id.rl_more);
        mSpecialTopicAdapter = new PoliticalAdapter.BigImgAdapter(new ArrayList<>(), false, "ViewArticle");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv.setLayoutManager(linearLayoutManager);
        rlv.setAdapter(mSpecialTopicAdapter);
        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZhuanTiZhuanLanActivity.class);
                intent.putExtra("EXTRA", "专题专栏");
                intent.putExtra("EXTRA_1", "1274970123672883200");
                startActivity(intent);
            }
        });
        mRefreshLayout.getRefreshableView().addHeaderView(headerView);
    }

    /**
     * Vertical info header. Page-1 results of the main request put their first four items here.
     */
    private void initInfo() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_political_info, mRefreshLayout, false);
        RecyclerView rlv = headerView.findViewById(R.id.rlv);
        mInfoAdapter = new PoliticalAdapter.LeftImgRightTextAdapter(new ArrayList<>(), false, "ViewArticle");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(linearLayoutManager);
        rlv.setAdapter(mInfoAdapter);
        mRefreshLayout.getRefreshableView().addHeaderView(headerView);
    }

    private PoliticalAdapter.TabAdapter tabAdapter;

    /**
     * Five-column grid header, matching the five-item cap in getPoliticalDxhData.
     */
    private void initPoliticalDxh() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_political_dxh, mRefreshLayout, false);
        RecyclerView rlv = headerView.findViewById(R.id.rlv);
        mDxhAdapter = new PoliticalAdapter.TopImgBottomTextAdapter(new ArrayList<>(), "ViewArticle");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        GridItemDecoration gridItemDecoration = new GridItemDecoration.Builder(getActivity())
                .setVerticalSpan(R.dimen.dp_12)
                .setColorResource(R.color.translucent)
                .setShowLastLine(false)
                .build();

        rlv.addItemDecoration(gridItemDecoration);

        rlv.setLayoutManager(gridLayoutManager);
        rlv.setAdapter(mDxhAdapter);
        mRefreshLayout.getRefreshableView().addHeaderView(headerView);
    }

    /**
     * Retrofit service assigned in onCreateView and used by every request except the banner one.
     */
    SAASNetworkService service;

    /**
     * Requests one page of ten items from the main channel. Page 1 fills both the info header and
     * the main list; later pages only append to the main list.
     */
    private void getMainViewDatas() {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", "1274964803080818688");
        params.put("pageNo", mCurPage + "");
        // The page number is captured so onFail can tell whether mCurPage still points at the
        // request that failed.
        final int requestPage = mCurPage;
        params.put("pageSize", "10");
        params.put("tenantId", "YOUR_TENANT_ID");
        params.put("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "");
        params.put("version", "v3");
        service.getSaaSArticles(params).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ArticleBean> bean) {
                super.onSuccess(bean);
                if (mRefreshLayout != null) {
                    // Ends the refresh state before parsing, so it closes even if parsing throws.
                    // Exceptions in the parsing below are swallowed.
                    mRefreshLayout.onRefreshComplete();
                }
                try {
                    if (bean != null && bean.getCode() == 200) {
                        ArticleBean articleBean = bean.getResult();
                        if (articleBean != null) {
                            List<NewsItem> newsItems = articleBean.getContent();
                            // More pages are offered while the current page is below totalPage;
                            // for example, page 3 of 3 turns loading more off.
                            mRefreshLayout.setHasMoreData((mCurPage < articleBean.getTotalPage()));
                            if (newsItems != null && newsItems.size() > 0) {
                                // The first page is split. With 10 items, items 0 to 3 go to the
                                // info header and items 4 to 9 to the main list.
                                if (mCurPage == 1) {
                                    mInfoAdapter.replaceData(new ArrayList<>());
                                    List<NewsItem> systemNewsItems = newsItems;
                                    if (newsItems.size() > 4) {
                                        // subList returns views over newsItems, not copies.
                                        List<NewsItem> infoNewsItems = newsItems.subList(0, 4);
                                        mInfoAdapter.addData(infoNewsItems);
                                        systemNewsItems = newsItems.subList(4, newsItems.size());
                                    } else {
                                        // With four or fewer items, all of them go to the info
                                        // header as a copy. systemNewsItems is the same list as
                                        // newsItems here, so clearing it leaves the main list with
                                        // no items.
                                        mInfoAdapter.addData(new ArrayList<>(newsItems));
                                        systemNewsItems.clear();
                                    }
                                    mMainAdapter.setNewData(systemNewsItems);

                                } else {
                                    // Later pages drop any item whose id is already in the main
                                    // list, so an item that shifted between pages is not shown
                                    // twice. The id list is rebuilt for each incoming item.
                                    List<NewsItem> result = newsItems.stream()
                                            .filter(x -> !mMainAdapter.getData().stream().map(NewsItem::getId).collect(Collectors.toList()).contains(x.getId()))
                                            .collect(Collectors.toList());
                                    mMainAdapter.addData(result);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed later page rolls mCurPage back so the next pull-up asks for it again.
                // The equality check keeps a pull-down that already reset mCurPage to 1 from being
                // undone, and page 1 is never decremented.
                if (requestPage > 1 && mCurPage == requestPage) {
                    mCurPage--;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Loads up to five banner items, only when mCurPage is 1. It goes through OkHttpUtils with a
     * bearer token header instead of the Retrofit service.
     */
    private void getRotationImgsData() {
        // The start time is taken before sending, so parseAndSetViewPager orders responses by when
        // they were requested, not by when they arrived.
        final long requestTimeMills = SystemClock.uptimeMillis();
        //轮播图(分页)
        if (mCurPage == 1) {
            String url = BaseUrlList.CMSUrl + "api/article/list";
            OkHttpUtils
                    .get()
                    .url(url)
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("channelId", "1274969710018039808")
                    .addParams("pageNo", "1")
                    .addParams("version", "v3")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "5")
                    .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                    .addParams("userId", SharePreferenceU.getUserId())
                    .addParams("businessId", "YSNYAPP_LY")
                    .addParams("tenantId", "YOUR_TENANT_ID")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("jrjqwegrj", e.toString());
                            if (mRefreshLayout != null) {
                                mRefreshLayout.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("jrjqwegrj", response);
                            if (mRefreshLayout != null) {
                                mRefreshLayout.onRefreshComplete();
                            }
                            // The raw response is cached under a key built from the channel id
                            // only when it was parsed and applied. An empty, failed or older
                            // response therefore never overwrites the cache.
                            if (parseAndSetViewPager(response, requestTimeMills)) {
                                SharePreferenceU.write("1274969710018039808Multi_ViewPager", response);
                            }
                        }
                    });
        }
    }

    /**
     * Fetches three items from one channel and replaces the headline adapter's contents. An empty
     * or failed result leaves the adapter as it was.
     */
    private void getHeadlineData() {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", "1563698436107927553");
        params.put("pageNo", "1");
        params.put("pageSize", "3");
        params.put("tenantId", "YOUR_TENANT_ID");
        params.put("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "");
        params.put("version", "v3");
        service.getSaaSArticles(params).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ArticleBean> bean) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
                super.onSuccess(bean);
                if (bean != null && bean.getCode() == 200) {
                    ArticleBean articleBean = bean.getResult();
                    if (articleBean != null) {
                        List<NewsItem> beans = articleBean.getContent();
                        if (beans != null && beans.size() > 0) {
                            mHeadlineAdapter.replaceData(new ArrayList<>());
                            mHeadlineAdapter.addData(beans);
                            mHeadlineAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
                super.onFail(msg);
            }
        });
    }

    /**
     * Cached items for the two report tabs. Each request refills its own list, and setTabData
     * shows the list that matches isYe.
     */
    List<NewsItem> tabListZao = new ArrayList<>();
    List<NewsItem> tabListYe = new ArrayList<>();

    /**
     * Starts two independent requests, one per tab, each for two items.
     */
    private void getTabData() {
        getTabDataD("1704044833581756418", tabListZao);
    getTabDataD("1704044930784370689", tabListYe);
}
    /**
     * Refills the given list in place instead of reassigning it, so tabListZao and tabListYe keep
     * referring to the lists that were filled. An empty result keeps the old items.
     */
    private void getTabDataD(String channelId, List<NewsItem> tabList) {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("pageNo", "1");
        params.put("pageSize", "2");
        params.put("tenantId", "YOUR_TENANT_ID");
        params.put("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "");
        params.put("version", "v3");
        service.getSaaSArticles(params).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ArticleBean> bean) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
                super.onSuccess(bean);
                if (bean != null && bean.getCode() == 200) {
                    ArticleBean articleBean = bean.getResult();
                    if (articleBean != null) {
                        List<NewsItem> beans = articleBean.getContent();
                        if (beans != null && beans.size() > 0) {
                            tabList.clear();

                            tabList.addAll(beans);
                            // Re-applied after each response, so the selected tab shows its data
                            // even if the other tab's request finished later.
                            setTabData();
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
                super.onFail(msg);
            }
        });
    }

    /**
     * Points tabAdapter at the list for the selected tab. It is called on a tab switch and after
     * each tab request.
     */
    private void setTabData() {
        if (isYe) {
            tabAdapter.setNewData(tabListYe);
        } else {
            tabAdapter.setNewData(tabListZao);
        }
    }

    /**
     * Starts two parallel requests: six items for the horizontal big-image list and three for the
     * vertical list under it.
     */
    private void getCCTVNewsData() {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", "1274969872668954624");
        params.put("pageNo", "1");
        params.put("pageSize", "6");
        params.put("tenantId", "YOUR_TENANT_ID");
        params.put("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "");
        params.put("version", "v3");
        service.getSaaSArticles(params).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ArticleBean> bean) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
                super.onSuccess(bean);
                if (bean != null && bean.getCode() == 200) {
                    ArticleBean articleBean = bean.getResult();
                    if (articleBean != null) {
                        List<NewsItem> beans = articleBean.getContent();
                        if (beans != null && beans.size() > 0) {
                            // The old items are cleared only when the response has content; an
                            // empty response keeps the previous items.
                            mCCTVNewsAdapter.replaceData(new ArrayList<>());
                            mCCTVNewsAdapter.addData(beans);
                            mCCTVNewsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
                super.onFail(msg);
            }
        });

        Map<String, String> params1 = new HashMap<>();
        params1.put("channelId", "1563698729117810689");
        params1.put("pageNo", "1");
        params1.put("pageSize", "3");
        params1.put("tenantId", "YOUR_TENANT_ID");
        params1.put("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "");
        params1.put("version", "v3");
        service.getSaaSArticles(params1).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ArticleBean> bean) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
                super.onSuccess(bean);
                if (bean != null && bean.getCode() == 200) {
                    ArticleBean articleBean = bean.getResult();
                    if (articleBean != null) {
                        List<NewsItem> beans = articleBean.getContent();
                        if (beans != null && beans.size() > 0) {
                            mCCTVNewsItemsAdapter.replaceData(new ArrayList<>());
                            mCCTVNewsItemsAdapter.addData(beans);
                            mCCTVNewsItemsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
                super.onFail(msg);
            }
        });
    }


    /**
     * Fetches six items for the special topic header, from the channel id that its "more" control
     * also passes on.
     */
    private void getSpecialTopicData() {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", "1274970123672883200");
        params.put("pageNo", "1");
        params.put("pageSize", "6");
        params.put("tenantId", "YOUR_TENANT_ID");
        params.put("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "");
        params.put("version", "v3");
        service.getSaaSArticles(params).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ArticleBean> bean) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
                super.onSuccess(bean);
                if (bean != null && bean.getCode() == 200) {
                    ArticleBean articleBean = bean.getResult();
                    if (articleBean != null) {
                        List<NewsItem> beans = articleBean.getContent();
                        if (beans != null && beans.size() > 0) {
                            mSpecialTopicAdapter.replaceData(new ArrayList<>());
                            mSpecialTopicAdapter.addData(beans);
                            mSpecialTopicAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
                super.onFail(msg);
            }
        });
    }

    /**
     * Fetches the first four items of the main list's channel and replaces the info header's items
     * with them. Unlike the other requests, it does not touch the refresh state.
     */
    private void getInfoData() {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", "1274964803080818688");
        params.put("pageNo", "1");
        params.put("pageSize", "4");
        params.put("tenantId", "YOUR_TENANT_ID");
        params.put("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "");
        params.put("version", "v3");
        service.getSaaSArticles(params).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ArticleBean> bean) {
                super.onSuccess(bean);
                if (bean != null && bean.getCode() == 200) {
                    ArticleBean articleBean = bean.getResult();
                    if (articleBean != null) {
                        List<NewsItem> beans = articleBean.getContent();
                        if (beans != null && beans.size() > 0) {
                            mInfoAdapter.replaceData(new ArrayList<>());
                            mInfoAdapter.addData(beans);
                            mInfoAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    private PoliticalAdapter.TopImgBottomTextAdapter mDxhAdapter;

    /**
     * Posts a JSON body with type "2" and fills the five-column grid. Results past the fifth are
     * dropped; for example, 8 results show the first 5.
     */
    private void getPoliticalDxhData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        service.fusionInfoByType(body).enqueue(new MyBaseCallback<BaseEntity<List<Origins.ResultBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<List<Origins.ResultBean>> baseEntity) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
                super.onSuccess(baseEntity);
                if (baseEntity != null && baseEntity.getCode() == 200) {
                    List<Origins.ResultBean> dxhMsgBeans = baseEntity.getResult();
                    if (dxhMsgBeans != null && dxhMsgBeans.size() > 0) {
                        mDxhAdapter.replaceData(new ArrayList<>());
                        if (dxhMsgBeans.size() > 5) {
                            mDxhAdapter.addData(dxhMsgBeans.subList(0, 5));
                        } else {
                            mDxhAdapter.addData(dxhMsgBeans);
                        }
                        mDxhAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
                super.onFail(message);
            }
        });
    }

    /**
     * Applies a banner response and reports whether it was used. It returns false for an empty
     * string, a parse error, a code other than 200, an empty list, or a response whose request
     * started no later than the last applied one. Otherwise it replaces mBannerDatas, rebuilds the
     * adapter and dots, restarts auto-scroll and returns true, even if that rebuild throws.
     */
    private boolean parseAndSetViewPager(String json, long currentRequestTimeMills) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            NewsBean topBean = GSON.toObject(json, NewsBean.class);
            ArrayList<NewsItem> newsList = topBean.getResult().getContent();
            if (topBean.getCode() != 200 || newsList == null || newsList.isEmpty()) {
                return false;
            }
            // Out-of-order guard. If requests start at 1000 ms and 2000 ms and the later one is
            // applied first, the earlier response arrives with 1000 < 2000 and is dropped.
            if (mLastViewPagerRequestTimeMills < currentRequestTimeMills) {
                mLastViewPagerRequestTimeMills = currentRequestTimeMills;
                mBannerDatas.clear();
                mBannerDatas.addAll(topBean.getResult().getContent());
            } else {
                // 按时期顺序显示
                return false;
            }
        } catch (Exception ex) {
            return false;
        }

        //设置轮播图
        try {
            // A fresh adapter is built each time instead of clearing the old one; onPageSelected
            // reads the field, so it sees this one.
            mBannerAdapter = new BannerAdapter(getActivity(), this, "");
            mDotslinner.removeAllViews();
            LinearLayout.LayoutParams params = null;
            // At most five items are added to the adapter and given dots, even if mBannerDatas
            // holds more.
            int pageCount = 5;
            int i = 0;
            int dotPadding = (int) getResources().getDimension(R.dimen.bannerdotheight);
            mDotBg = R.drawable.btn_radius_themedarkest_2;
            // Each dot is a 5dp square with a 6dp right margin and the shared mDotBg. The loop
            // runs at least once because the list was checked non-empty, so params is set
            // afterwards.
            for (NewsItem vo : mBannerDatas) {
                mBannerAdapter.add(vo);
                ImageView dot = new ImageView(getActivity());
                params = new LinearLayout.LayoutParams(dotPadding, dotPadding);
                params.width = UIUtils.dp2px(5);
                params.height = UIUtils.dp2px(5);
                params.rightMargin = UIUtils.dp2px(6);
                dot.setBackgroundResource(mDotBg);
                mDotslinner.addView(dot, params);
                i++;
                if (i == pageCount)
                    break;
            }
            // The last dot loses its right margin so the row ends flush.
            params.rightMargin = 0;
            mDotslinner.getChildAt(mDotslinner.getChildCount() - 1).setLayoutParams(params);

            // The first dot starts selected and widened to 15dp, matching mPreBannerPos being
            // reset to 0.
            ImageView curIndicator = (ImageView) mDotslinner.getChildAt(0);
            curIndicator.setBackgroundResource(mDotBg);
            ViewGroup.LayoutParams para = curIndicator.getLayoutParams();
            para.width = UIUtils.dp2px(15);
            para.height = UIUtils.dp2px(5);
            curIndicator.setLayoutParams(para);
            mPreBannerPos = 0;
            // Same caption rule as in onPageSelected, applied to the first item before the new
            // adapter is set.
            if (TextUtils.isEmpty(mBannerAdapter.datasList.get(0).getExtField("是否显示标题"))
                    || "true".equals(mBannerAdapter.datasList.get(0).getExtField("是否显示标题"))) {
                mBannerSliderText.setVisibility(View.VISIBLE);
            } else {
                mBannerSliderText.setVisibility(View.GONE);
            }
            mBannerSliderText.setText(mBannerDatas.get(0).getTitle());
            mViewPager.setAdapter(mBannerAdapter);
            // startBanner cancels any pending step first, so repeated refreshes never stack
            // several scroll loops.
            startBanner();
        } catch (Exception ex) {

        }
        return true;
    }

    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment, and
     * mBannerRunnable runs on that thread.
     */
    private Handler mBannerHandler = new Handler();

    /**
     * Clears the stop flag and schedules the first step 5 seconds out. Removing pending callbacks
     * first keeps a single loop.
     */
    private void startBanner() {
        mStopBannerFlag = false;
        mBannerHandler.removeCallbacks(mBannerRunnable);
        mBannerHandler.postDelayed(mBannerRunnable, 5000);
    }

    /**
     * Sets the flag as well as removing callbacks, so a run that is already executing does not
     * reschedule itself.
     */
    private void stopBanner() {
        mStopBannerFlag = true;
        mBannerHandler.removeCallbacks(mBannerRunnable);
    }

    /**
     * Advances one page with animation and reposts itself every 5 seconds while the flag is clear.
     * The ever-growing pager index relies on the modulo in onPageSelected to pick the right dot
     * and caption.
     */
    private Runnable mBannerRunnable = new Runnable() {
        @Override
        public void run() {
            // 如果开启
            if (!mStopBannerFlag) {
                // 滚动到下一页
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                // 继续发送延时5秒消息
                mBannerHandler.postDelayed(this, 5 * 1000);
            }
        }
    };

}
