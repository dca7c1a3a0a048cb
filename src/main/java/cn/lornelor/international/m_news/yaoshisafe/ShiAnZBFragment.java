/*
 * Shows a two-column grid of channel articles below an auto-rotating banner, with both fetched
 * from the CMS. newInstance puts the channel and a banner channel id into the arguments, and
 * onCreate reads them. onCreateView builds the view, or reuses the cached one, then calls refresh,
 * which runs getData. getData sends two requests: a paged article list whose callback fills or
 * extends the grid adapter, and a five-item banner list whose response parseAndSetViewPager turns
 * into a new BannerAdapter, indicator dots and a restarted timer. mCurPage is shared by the
 * swipe-down, pull-up and failure paths, and onDestroyView stops the banner timer.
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

import androidx.recyclerview.widget.GridLayoutManager;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;

/**
 * 食安直播
 */
public class ShiAnZBFragment extends NewsChildFragBase {

    /**
     * Sent as the tenant argument of the list request, and as both the tenant header and the
     * tenant parameter of the banner request.
     */
    private static final String TENANT_ID = "YOUR_TENANT_ID";

    private RefreshRecylerView mRecyclerView;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private SAASNetworkService saasNetworkService;

    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    /**
     * Holds only article items; the banner and title headers sit ahead of them, which is why the
     * click handler subtracts 2 from the position.
     */
    private SafeNormalGridAdapter mMultiAdapter;
    private Channel.ResultBean extra;
    private View view;

    ViewPager viewPager;
    private BannerAdapter bannerAdapter;
    private TextView bannerDescripText;
    private LinearLayout dotslinner;
    private int undotBg;
    private int dotBg;
    private int curPage = 1;
    /**
     * Index of the dot currently drawn wide, so onPageSelected can shrink it when the page
     * changes; parseAndSetViewPager resets it to 0 whenever the banners are rebuilt.
     */
    private int preBannerPos = 0;
    /**
     * Content of the latest accepted banner response, read by onPageSelected for the cover colors.
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();
    private View header_banner;
    /**
     * Page number of the article list request. Swipe-down and onCreateView reset it to 1, pull-up
     * increments it, and a failed request on a later page steps it back.
     */
    private int mCurPage = 1;
    /**
     * Checked by runnable before each advance; stopBanner sets it and startBanner clears it.
     */
    public boolean stopBannerFlag = false;
    private Handler bannerHadnler = new Handler();
    /**
     * Default banner channel id, replaced in onCreate by the EXTRA_1 argument.
     */
    private String Banner_id ="1730122948135178242";
    /**
     * Uptime of the newest banner request whose response was applied, used to drop responses that
     * arrive out of order.
     */
    long lastViewPagerRequestTimeMills;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run advances one page and reposts itself after 5 s, so the chain continues
            // until the flag is set or the callback is removed.
            if (!stopBannerFlag) {
                //自动换到下一页
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                bannerHadnler.postDelayed(this, 5000);
            }
        }
    };


    /**
     * onCreate reads both the EXTRA and EXTRA_1 keys, so the fragment is meant to be built through
     * this factory.
     */
    public static ShiAnZBFragment newInstance(Channel.ResultBean bean, String id) {
        Bundle bundle = new Bundle();
        ShiAnZBFragment homeFragment = new ShiAnZBFragment();
        bundle.putSerializable("EXTRA", bean);
        bundle.putString("EXTRA_1", id);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extra = (Channel.ResultBean) getArguments().getSerializable("EXTRA");
        Banner_id = getArguments().getString("EXTRA_1");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field. On recreation it is detached from its old parent
        // and returned as is, and all the setup below is skipped.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_shian_zb, null);
            saasNetworkService = SAASRetrofitFactory.createCmsApi();

            mRecyclerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
            mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swp);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    //跟新ViewPager的数据
                    EventBus.getDefault().post(new CityUpdataBannerEvent());
                    // Resetting to page 1 makes the list callback replace the grid rather than
                    // append to it.
                    mCurPage = 1;
                    getData();
                }
            });

            // Only pull-from-end is enabled, so pull-down is handled by the SwipeRefreshLayout and
            // the empty onPullDownToRefresh below does no work.
            mRecyclerView.setMode(RefreshBase.Mode.PULL_FROM_END);
            mRecyclerView.setScrollingWhileRefreshingEnabled(true);
            mRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {

                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    //加载更多
                    mCurPage++;
                    // If this request fails, onFail steps mCurPage back, so the next pull-up asks
                    // for the same page again.
                    getData();
                }
            });
            internalRecyclerView = mRecyclerView.getRefreshableView();

            // Adds two header views, the banner and a title row, in front of the grid items.
            initHeaderBannerView(inflater);


            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            mRecyclerView.setLayoutManager(layoutManager);
            mMultiAdapter = new SafeNormalGridAdapter(new ArrayList<>(), 1);
            mMultiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Positions 0 and 1 are the two headers. For example, position 5 opens data
                    // item 3.
                    if(position >= 2){
                        NewsItem item = (NewsItem) adapter.getData().get(position   - 2);
                        item.jumpIntoDetail(getActivity(),adapter.getData());
                    }

                }
            });
            mRecyclerView.setAdapter(mMultiAdapter);
        }

        // Runs on every view creation, including reuse, so returning to the fragment reloads page
        // 1 and the banner.
        mCurPage = 1;
        refresh();

        return view;
    }

    @Override
    public void refresh() {
        // Delegates to the base class first and then reloads both the list and the banner through
        // getData.
        super.refresh();
        getData();
    }

    private void initHeaderBannerView(LayoutInflater inflater) {
        header_banner = inflater.inflate(R.layout.header_sazb_banner, internalRecyclerView, false);


        View card = header_banner.findViewById(R.id.card);


        //根据图片的长宽比计算图片的高，设置图片的高
        int bannerH = Math.round(ScreenUtils.widthPixels/1.777777777777778f);
        ViewGroup.LayoutParams cardlp1 = card.getLayoutParams();
        cardlp1.height = bannerH;
        card.setLayoutParams(cardlp1);



        viewPager = (ViewPager) header_banner.findViewById(R.id.pager);
        bannerDescripText = (TextView) header_banner.findViewById(R.id.text_slider);
        
        dotslinner = (LinearLayout) header_banner.findViewById(R.id.dotslinner);

        ViewpagerScroller scroller = new ViewpagerScroller(getActivity());
        
        header_banner.setFocusableInTouchMode(false);
        header_banner.requestFocus();

        //设置滑动时长
        scroller.setScrollDuration(3000);
        scroller.initViewPagerScroll(viewPager);
        
        // This adapter stays empty until parseAndSetViewPager replaces it with a filled one.
        bannerAdapter = new BannerAdapter(getActivity(), ShiAnZBFragment.this);
        viewPager.setAdapter(bannerAdapter);
        
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            @Override
            public void onPageSelected(int position) {

                // The modulo maps the pager position onto a banner index; for example, position 7
                // with 5 banners gives index 2. The early return prevents a modulo by zero.
                int count = bannerAdapter.datasList.size();
                if (count == 0) return;
                final int pagerPostion = position % count;

                // Either lookup can return null, so both are checked before use.
                ImageView preIcon = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView nextIcon = (ImageView) dotslinner.getChildAt(pagerPostion);

                if (nextIcon != null) {
                    // The selected dot is widened to 16×5 dp, and the previous one goes back to
                    // 5×5 dp.
                    nextIcon.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams params = nextIcon.getLayoutParams();
                    params.width = UIUtils.dp2px(16);
                    params.height = UIUtils.dp2px(5);
                    nextIcon.setLayoutParams(params);
                }
                if (preIcon != null) {
                    preIcon.setBackgroundResource(undotBg);
                    ViewGroup.LayoutParams params = preIcon.getLayoutParams();
                    params.width = UIUtils.dp2px(5);
                    params.height = UIUtils.dp2px(5);
                    preIcon.setLayoutParams(params);
                }

                preBannerPos = pagerPostion;

                try {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    String color = MyStringUtils.getCoverImageColor(banners.get(pagerPostion).getCoverImagesList());
                    int colors[] = {Color.parseColor(color), Color.parseColor(MyStringUtils.getToumingColor(color))};
                    //设置渐变方向
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    //设置颜色数组
                    gradientDrawable.setColors(colors);

                } catch (Exception e) {
                }


                // The title is shown when this ext field is empty or "true", and hidden for any
                // other value.
                if (TextUtils.isEmpty(bannerAdapter.datasList.get(pagerPostion).getExtField("是否显示标题")) ||
                        "true".equals(bannerAdapter.datasList.get(pagerPostion).getExtField("是否显示标题")))
                    bannerDescripText.setVisibility(View.VISIBLE);
                else
                    bannerDescripText.setVisibility(View.GONE);

                bannerDescripText.setText(bannerAdapter.datasList.get(pagerPostion).getTitle());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


        // The banner is added first and the title row second, which gives them header positions 0
        // and 1.
        internalRecyclerView.addHeaderView(header_banner);


        View Header_title_banner = inflater.inflate(R.layout.header_sazb_banner_title, internalRecyclerView, false);

        internalRecyclerView.addHeaderView(Header_title_banner);
    }




    private void getData() {
        // Without a channel neither request is sent, and the page is reset so the next attempt
        // starts at 1.
        if (extra == null) {
            mCurPage = 1;
            return;
        }
        // Captured before both requests are sent, so the banner response can be ordered against
        // later refreshes.
        long requestTimeMills = SystemClock.uptimeMillis();
        // Requests page mCurPage with 10 items per page.
        saasNetworkService.getArticleListById("v3", TENANT_ID, extra.getChannelId(), mCurPage, 10)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> baseEntity) {
                super.onSuccess(baseEntity);
                mSwipeRefreshLayout.setRefreshing(false);
                mRecyclerView.onRefreshComplete();
                if (baseEntity != null && baseEntity.getResult() != null && baseEntity.getResult().getContent() != null) {

                    // Branches on the page number the server returns rather than on mCurPage: page
                    // 1 replaces the grid, and later pages append to it.
                    if(baseEntity.getResult().getPageNo() == 1)
                    {
                        mMultiAdapter.getData().clear();
                        mMultiAdapter.setNewData(baseEntity.getResult().getContent());

                    }else {
                        mMultiAdapter.addData(baseEntity.getResult().getContent());
                    }
                    mMultiAdapter.notifyDataSetChanged();
                    // For example, after page 2 of 3 more data remains, while on page 3 of 3
                    // pull-up loading stops.
                    mRecyclerView.setHasMoreData(mCurPage < baseEntity.getResult().getTotalPage());

                }
            }

            @Override
            public void onFail(String e) {
                // Undoes the increment from pull-up so the failed page is retried, never going
                // below 1.
                if (mCurPage > 1) {
                    mCurPage--;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                mRecyclerView.onRefreshComplete();
            }
        });

        //获得Viewpage的数据
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization",SharePreferenceU.getBearToken())
                .addHeader("tenant_id", TENANT_ID)
                .addParams("channelId",Banner_id)
                .addParams("pageNo","1")
                .addParams("version","v3")
                .addParams("commentVersion","v2")
                .addParams("pageSize","5")
                .addParams("distinct_id",""+ SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId", TENANT_ID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("jrjqwegrj",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("jrjqwegrj",response);
                        // Passes the start time of this request so a slower, older response cannot
                        // overwrite a newer banner set.
                        parseAndSetViewPager(response, requestTimeMills);
                        
                    }
                });

    }

    /**
     * Returns true only when the banner set was replaced. Parse errors or a missing result are
     * caught and logged, and the current banners stay in place.
     */
    private boolean parseAndSetViewPager(String response, long requestTimeMills) {
        boolean success = false;
        if (TextUtils.isEmpty(response)) {
            return success;
        }
        try {
            NewsBean result = GSON.toObject(response, NewsBean.class);
            ArrayList<NewsItem> content = result.getResult().getContent();
            if (result.getCode() == 200) {
                // Skips an empty list, a response no newer than the last applied one, and a
                // fragment whose view is already gone.
                if (content != null && !content.isEmpty()&&lastViewPagerRequestTimeMills<requestTimeMills && getView() != null) {
                    lastViewPagerRequestTimeMills=requestTimeMills;
                    banners.clear();
                    banners.addAll(result.getResult().getContent());
                    success = true;
                    
                    // A fresh adapter is filled here and then set on the pager at the end, which
                    // also resets the pager to the first page.
                    bannerAdapter = new BannerAdapter(getActivity(), ShiAnZBFragment.this);
                    
                    dotslinner.removeAllViews();
                    int size = (int) getResources().getDimension(R.dimen.bannerdotheight);

                    dotBg = R.drawable.roll_banner_5_white;
                    undotBg = R.drawable.roll_banner_16_white;
                    int i = 0;
                    LinearLayout.LayoutParams params = null;
                    // Each pass adds one banner to the adapter and one dot, and the loop stops
                    // after six, so the adapter and the dot row always have the same length.
                    for (NewsItem banner : banners) {
                        bannerAdapter.add(banner);

                        ImageView dot = new ImageView(getActivity());
                        params = new LinearLayout.LayoutParams(size, size);
                        params.width = UIUtils.dp2px(5);
                        params.height = UIUtils.dp2px(5);
                        params.rightMargin = UIUtils.dp2px(6);
                        dot.setBackgroundResource(undotBg);
                        dotslinner.addView(dot, params);
                        if (++i == 6)
                            break;
                    }
                    // Removes the right margin from the last dot. The content is non-empty here,
                    // so params was set by at least one pass of the loop.
                    params.rightMargin = 0;
                    dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(params);
                    ImageView dot1 = (ImageView) dotslinner.getChildAt(0);
                    dot1.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams params1 = dot1.getLayoutParams();
                    params1.width = UIUtils.dp2px(16);
                    params1.height = UIUtils.dp2px(5);
                    dot1.setLayoutParams(params1);
                    // The first dot is drawn selected to match the pager's first page after
                    // setAdapter.
                    preBannerPos = 0;
                    if (TextUtils.isEmpty(banners.get(0).getExtField("是否显示标题")) || "true".equals(banners.get(0).getExtField("是否显示标题")))
                        bannerDescripText.setVisibility(View.VISIBLE);
                    else bannerDescripText.setVisibility(View.GONE);
                    bannerDescripText.setText(banners.get(0).getTitle());
                    viewPager.setAdapter(bannerAdapter);
                    // Restarts the 5 s auto-advance timer for the new banner set.
                    startBanner();
                    
                }
            }
        } catch (Exception e) {
            Log.e("新的", e.toString());
        }
        return success;
       
    }

    private void startBanner() {
        stopBannerFlag = false;
        // Removing any pending post first keeps a single timer chain when the banners are
        // reloaded.
        bannerHadnler.removeCallbacks(runnable);
        bannerHadnler.postDelayed(runnable, 5000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("----", "onDestroyView");
        // Also stops the banner, so the runnable does not keep advancing a pager that is no longer
        // shown.
        EventBus.getDefault().unregister(this);
        stopBanner();
    }

    private void stopBanner() {
        // The flag stops a run that was already dispatched from reposting, and the removal drops
        // any post still pending.
        stopBannerFlag = true;
        bannerHadnler.removeCallbacks(runnable);
    }



}
