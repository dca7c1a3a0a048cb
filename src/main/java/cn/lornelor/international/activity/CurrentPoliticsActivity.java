/*
 * Builds a news screen: a pull-to-refresh feed whose adapter carries five header views, an
 * auto-scrolling banner pager and four module lists, above a paged article list. A pull-down
 * resets paging and starts separate requests for the feed, the banner and each module, while a
 * pull-up calls only the feed loader. Every feed load first re-reads the banner JSON cached in
 * shared preferences, and request start times decide whether a banner result may replace the one
 * on screen. The third module keeps up to 12 fetched items and shows them four at a time through
 * change buttons. A Handler loop advances the banner every five seconds until the activity is
 * destroyed.
 */
package cn.lornelor.international.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.ThemeConfigUtils;
import cn.lornelor.international.adapter.CurrentPoliticsAdapter;
import cn.lornelor.international.adapter.CurrentPoliticsMultipleAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.model.mybeans.ModulePics;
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
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CurrentPoliticsActivity  extends AppCompatActivity {
    /**
     * Created in onCreate; the feed and the four module requests go through its getSaaSArticles,
     * while the banner is fetched with OkHttpUtils directly.
     */
    private SAASNetworkService baseNetworkService;
    /**
     * Hosts the main feed; its adapter also holds every header view, so headers and feed scroll as
     * one list.
     */
    private RefreshRecylerView mRefreshRecylerView;
    /**
     * Adapter of the main feed; it owns the header views added by the init methods, in the order
     * those methods run.
     */
    private CurrentPoliticsAdapter.SmallImg1Adapter mCurrentPoliticsAdapter;
    /**
     * Module 1 adapter; it is refreshed with clear, addAll and notifyDataSetChanged, while the
     * other module adapters use replaceData and addData.
     */
    private CurrentPoliticsMultipleAdapter mMoudle1Adapter;
    private CurrentPoliticsAdapter.BigImg1Adapter mMoudle2Adapter;
    private CurrentPoliticsAdapter.SmallImg2Adapter mMoudle3Adapter;
    private CurrentPoliticsAdapter.BigImg1Adapter mMoudle4Adapter;
    /***********************************************top start**************************************/
    private int preBannerPos = 0;//上一个选中的指示点位置
    /**
     * Holds every item of the last applied banner response, up to the request's page size of 10,
     * while the pager shows only the first three; indexes below three therefore match in both
     * lists.
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();//水平滚动的图片列表
    /**
     * Replaced by a new instance on every accepted banner result; the page listener reads this
     * field at call time, so it always sees the current adapter.
     */
    private BannerAdapter mBannerAdapter;
    private ViewPager mViewPager;
    /**
     * Checked by the auto-scroll runnable before it reschedules itself; stopBanner sets it so a
     * runnable already running ends its loop.
     */
    private boolean stopBannerFlag = false;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it posts to the
     * thread that created the activity, the Android main thread.
     */
    private Handler handler = new Handler();
    private LinearLayout mLlPoints;
    /**
     * Drawable resource ids for the selected and unselected dot, assigned in parseAndSetViewPager
     * before any dot is drawn.
     */
    private int dotSelectTint;
    private int dotUnselectTint;
    private TextView mTvTitle;
    /***********************************************top end**************************************/
    private long lastRequestTimeMills;
    /**
     * Start time, in uptimeMillis, of the banner request whose result is on screen; it stays 0
     * while nothing from the network has been applied.
     */
    private long lastViewPagerRequestTimeMills;
    /**
     * Cleared by loadFirstPage; the posted cache task applies cached banners only while it is
     * false.
     */
    private boolean isFirstPageDownloaded = false;
    private int curPage = 1; //列表的当前页，用于控制列表的加载更多
    /**
     * After each changeMoudle3Datas call it holds the group to show next, not the one on screen.
     */
    private int  mMoudle3CurPage=1;//模块3当前显示的页（每页4条），最多12条
    /**
     * Full list from the last module-3 response; the change buttons page through it in groups of
     * four and do nothing while it is null or empty.
     */
    private List<NewsItem>  mAllMoudle3Content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_politics);
        // 获取网络接口服务
        baseNetworkService = SAASRetrofitFactory.createCmsApi();
        ScreenUtils.setStatusBarWhite(this);
        // 初始化控件
        initMainView();
        initRotationImgs();
        initRlvMoudle1();
        initRlvMoudle2();
        initRlvMoudle3();
        initRlvMoudle4();
        // Comes after every init step, because the pull-down listener set in initMainView fills
        // all the adapters those steps create.
        mRefreshRecylerView.setRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending auto-scroll runnable and sets the stop flag, so the Handler no
        // longer moves the pager of a destroyed activity.
        stopBanner();
    }

    /**
     * Must run before the other init methods, which attach their headers to the feed adapter
     * created here.
     */
    private void initMainView() {
        ImageView backimg = (ImageView) findViewById(R.id.backimg);
        mRefreshRecylerView= (RefreshRecylerView) findViewById(R.id.rlv);
        mCurrentPoliticsAdapter = new CurrentPoliticsAdapter.SmallImg1Adapter((new ArrayList<>()), "ViewArticle");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRefreshRecylerView.setLayoutManager(layoutManager);
        mRefreshRecylerView.setAdapter(mCurrentPoliticsAdapter);
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // A pull-down restarts the feed at page 1 and module 3 at its first group;
                // getRotationImgsDatas sends its request only while curPage is 1, which this reset
                // ensures for the call below.
                curPage = 1;
                mMoudle3CurPage=1;
                getMainViewDatas();
                getRotationImgsDatas();
                getRlvMoudle1Datas();
                getRlvMoudle2Datas();
                getRlvMoudle3Datas();
                getRlvMoudle4Datas();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Loads the next feed page, using curPage as advanced by the last successful
                    // load; the banner cache is still re-read inside getMainViewDatas.
                    getMainViewDatas();
            }
        });
}

    private void getMainViewDatas() {
        loadFirstPage();
        Map<String, String> parms = new HashMap<>();
        parms.put("channelId", "1274964803080818688");
        parms.put("pageNo", curPage+"");
        parms.put("pageSize", "10");
        parms.put("tenantId", "YOUR_TENANT_ID");
        parms.put("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId());
        parms.put("version", "v3");
        baseNetworkService.getSaaSArticles(parms).enqueue(
                new MyBaseCallback<BaseEntity<ArticleBean>>(CurrentPoliticsActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        super.onSuccess(response);
                        // Ends the refresh indicator on success and on failure alike, whatever the
                        // response holds.
                        if(mRefreshRecylerView!=null)
                            mRefreshRecylerView.onRefreshComplete();
                        if(response != null) {
                            if (response.getCode() == 200) {
                                ArticleBean articelBean = response.getResult();
                                if (articelBean != null) {
                                    List<NewsItem> data = articelBean.getContent();
                                    // Computed before curPage is incremented: with 3 total pages,
                                    // loading page 1 gives 1 < 3, so more data; loading page 3
                                    // gives 3 < 3, false, so pull-up has no more to load.
                                    mRefreshRecylerView.setHasMoreData(curPage<articelBean.getTotalPage());
                                    if (data != null && data.size() > 0) {
                                        // Page 1 replaces the feed and later pages append; an
                                        // empty or missing page leaves the feed and curPage
                                        // unchanged, so the same page is requested next time.
                                        if(curPage==1)
                                        mCurrentPoliticsAdapter.replaceData(new ArrayList<>());
                                        mCurrentPoliticsAdapter.addData(data);
                                        curPage++;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        if(mRefreshRecylerView!=null)
                            mRefreshRecylerView.onRefreshComplete();
                    }
                });
    }

    /**
     * Builds the banner header: a ViewPager with its dot row and title, plus an optional
     * background taken from theme config.
     */
    private void initRotationImgs() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.header_current_politics_head, mRefreshRecylerView, false);
        RelativeLayout rlContent =inflate.findViewById(R.id.rl_content);
        mViewPager = (ViewPager) inflate.findViewById(R.id.viewpager);
        mLlPoints = (LinearLayout) inflate.findViewById(R.id.ll_points);
        mTvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        ViewpagerScroller viewpagerScroller = new ViewpagerScroller(this);
        viewpagerScroller.setScrollDuration(2000);
        viewpagerScroller.initViewPagerScroll(mViewPager);
        // Starts empty, so getCount is 0 until parseAndSetViewPager installs a filled adapter.
        mBannerAdapter = new BannerAdapter(this);
        mViewPager.setAdapter(mBannerAdapter);
        // The theme picture list is shared through ThemeConfigUtils, so it is locked while
        // scanned; each entry with code szyw_bg and a URL starts a Glide load that sets the header
        // background, and if several match, the load that finishes last wins.
        synchronized (ThemeConfigUtils.modulePicList) {
            for (ModulePics.ResultBean resultBean : ThemeConfigUtils.modulePicList) {
                if ("szyw_bg".equals(resultBean.getCode()) && !TextUtils.isEmpty(resultBean.getUrl())) {
                    // Posting defers the Glide call to the header view's queue instead of running
                    // it inside the synchronized block.
                    rlContent.post(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(CurrentPoliticsActivity.this)
                                    .load(resultBean.getUrl())
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            rlContent.setBackground(resource);
                                        }
                                    });
                        }
                    });
                }
            }
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions run up to Integer.MAX_VALUE, so the position is reduced modulo
                // the item count: with 3 banners, position 7 maps to dot and item 1.
                int realSize = mBannerAdapter.datasList.size();
                if (realSize == 0)
                    return;
                int curPos = position % realSize;
                ImageView preDotView = (ImageView) mLlPoints.getChildAt(preBannerPos);
                ImageView curDotView = (ImageView) mLlPoints.getChildAt(curPos);
                if (curDotView != null)
                    curDotView.setBackgroundResource(dotSelectTint);
                if (preDotView != null)
                    preDotView.setBackgroundResource(dotUnselectTint);
                preBannerPos = curPos;
                // curPos is below the adapter's item count, which is at most three and taken from
                // the front of banners, so the index exists in banners too.
                mTvTitle.setText(banners.get(curPos).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mCurrentPoliticsAdapter.addHeaderView(inflate);
    }
    private void getRotationImgsDatas() {
        // Taken before the request is sent, so it records when the request started, not when its
        // answer arrived.
        final long requestTimeMills = SystemClock.uptimeMillis();
            if(curPage==1) {
                OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                        .addParams("channelId", "1274969710018039808")
                        .addParams("pageNo", "1")
                        .addParams("version", "v3")
                        .addParams("commentVersion", "v2")
                        .addParams("pageSize", "10")
                        .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                        .addParams("tenantId", "YOUR_TENANT_ID")
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed request is only logged; the banners on screen stay as they are.
                        LogUtils.e("jrjqwegrj", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.e("jrjqwegrj", response);
                        // The raw JSON is written only when parseAndSetViewPager accepted it, so
                        // the cache holds a response that was applied here.
                        if (parseAndSetViewPager(response, requestTimeMills)) {
                            SharePreferenceU.write("1274969710018039808Multi_ViewPager", response);
                        }

                    }
                });
            }

    }

    /**
     * Adds module 1 as a vertical list header; its adapter also receives the feed's inner
     * RecyclerView.
     */
    private void initRlvMoudle1() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.header_current_politics_moudle1, mRefreshRecylerView, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.rlv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mMoudle1Adapter=new CurrentPoliticsMultipleAdapter(this,mRefreshRecylerView.getRefreshableView());

        recyclerView.setAdapter(mMoudle1Adapter);
        mCurrentPoliticsAdapter.addHeaderView(inflate);
    }

    /**
     * Fetches four items for module 1.
     */
    private void getRlvMoudle1Datas() {
        Map<String, String> parms = new HashMap<>();
        parms.put("channelId", "1274969786094325760");
        parms.put("pageNo", "1");
        parms.put("pageSize", "4");
        parms.put("tenantId", "YOUR_TENANT_ID");
        parms.put("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId());
        parms.put("version", "v3");
        baseNetworkService.getSaaSArticles(parms).enqueue(
                new MyBaseCallback<BaseEntity<ArticleBean>>(CurrentPoliticsActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        super.onSuccess(response);
                        if(response != null) {
                            if (response.getCode() == 200) {
                                ArticleBean articelBean = response.getResult();
                                if (articelBean != null) {
                                    List<NewsItem> data = articelBean.getContent();
                                    // Only a non-empty result replaces module 1; an empty list,
                                    // another code or a failure keeps the previous items.
                                    if (data != null && data.size() > 0) {
                                        mMoudle1Adapter.clear();
                                        mMoudle1Adapter.addAll(data);
                                        mMoudle1Adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                    }
                });
    }

    /**
     * Adds module 2 as a horizontal list header whose more link opens HeNanNewsActivity.
     */
    private void initRlvMoudle2() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.header_current_politics_moudle2, mRefreshRecylerView, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.rlv);
        TextView moreTV = (TextView) inflate.findViewById(R.id.tv_more);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mMoudle2Adapter=new CurrentPoliticsAdapter.BigImg1Adapter(new ArrayList<>(), "ViewArticle");

        recyclerView.setAdapter(mMoudle2Adapter);
        moreTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CurrentPoliticsActivity.this, HeNanNewsActivity.class));
            }
        });
        mCurrentPoliticsAdapter.addHeaderView(inflate);
    }

    /**
     * Fetches six items for module 2.
     */
    private void getRlvMoudle2Datas() {
            Map<String, String> parms = new HashMap<>();
            parms.put("channelId", "1274969872668954624");
            parms.put("pageNo", "1");
            parms.put("pageSize", "6");
            parms.put("tenantId", "YOUR_TENANT_ID");
            parms.put("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId());
            parms.put("version", "v3");
            baseNetworkService.getSaaSArticles(parms).enqueue(
                    new MyBaseCallback<BaseEntity<ArticleBean>>(CurrentPoliticsActivity.this) {
                        @Override
                        public void onSuccess(BaseEntity<ArticleBean> response) {
                            super.onSuccess(response);
                            if(response != null) {
                                if (response.getCode() == 200) {
                                    ArticleBean articelBean = response.getResult();
                                    if (articelBean != null) {
                                        List<NewsItem> data = articelBean.getContent();
                                        if (data != null && data.size() > 0) {
                                            // Swapping in an empty list and then adding the data
                                            // replaces the contents; an empty result skips both
                                            // and keeps what is shown.
                                            mMoudle2Adapter.replaceData(new ArrayList<>());
                                            mMoudle2Adapter.addData(data);

                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                        }
                    });
    }

    /**
     * Adds module 3 as a two-column grid with equal spacing; the change text and the view next to
     * it both show the next group of four.
     */
    private void initRlvMoudle3() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.header_current_politics_moudle3, mRefreshRecylerView, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.rlv);
        TextView changeTV = (TextView) inflate.findViewById(R.id.tv_change);
        View  changeIV= inflate.findViewById(R.id.view_change);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.common_vew_padding)
                .setVerticalSpan(R.dimen.common_vew_padding)
                .setColorResource(R.color.translucent)
                .setShowLastLine(false)
                .build());
        mMoudle3Adapter=new CurrentPoliticsAdapter.SmallImg2Adapter(new ArrayList<>(), "ViewArticle");

        recyclerView.setAdapter(mMoudle3Adapter);
        changeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipped until a module-3 response with items has been stored.
                if( mAllMoudle3Content!=null&& mAllMoudle3Content.size() > 0){
                    changeMoudle3Datas();
                }
            }
        });
        changeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mAllMoudle3Content!=null&& mAllMoudle3Content.size() > 0){
                    changeMoudle3Datas();
                }
            }
        });
        mCurrentPoliticsAdapter.addHeaderView(inflate);
    }

    /**
     * Requests up to 12 items at once; the change buttons then page through them locally without
     * new requests.
     */
    private void getRlvMoudle3Datas() {
            Map<String, String> parms = new HashMap<>();
            parms.put("channelId", "1274970037538656256");
            // The pull-down listener resets mMoudle3CurPage to 1 before calling this, so this
            // request asks for page 1.
            parms.put("pageNo", mMoudle3CurPage+"");
            parms.put("pageSize", "12");
            parms.put("tenantId", "YOUR_TENANT_ID");
            parms.put("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId());
            parms.put("version", "v3");
            baseNetworkService.getSaaSArticles(parms).enqueue(
                    new MyBaseCallback<BaseEntity<ArticleBean>>(CurrentPoliticsActivity.this) {
                        @Override
                        public void onSuccess(BaseEntity<ArticleBean> response) {
                            super.onSuccess(response);
                            if(response != null) {
                                if (response.getCode() == 200) {
                                    ArticleBean articelBean = response.getResult();
                                    if (articelBean != null) {
                                        // Stored even when null or empty; the change buttons then
                                        // do nothing, while the grid keeps its last group.
                                        mAllMoudle3Content = articelBean.getContent();
                                        if (mAllMoudle3Content != null && mAllMoudle3Content.size() > 0) {
                                            // Shows the first group and advances mMoudle3CurPage
                                            // for the next button press.
                                            changeMoudle3Datas();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                        }
                    });
    }
    /**
     * Adds module 4 as a horizontal list header with no more link.
     */
    private void initRlvMoudle4() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.header_current_politics_moudle4, mRefreshRecylerView, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.rlv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mMoudle4Adapter=new CurrentPoliticsAdapter.BigImg1Adapter(new ArrayList<>(), "ViewArticle");

        recyclerView.setAdapter(mMoudle4Adapter);

        mCurrentPoliticsAdapter.addHeaderView(inflate);
    }

    /**
     * Fetches six items for module 4, with the same replace-only-when-non-empty rule as module 2.
     */
    private void getRlvMoudle4Datas() {
            Map<String, String> parms = new HashMap<>();
            parms.put("channelId", "1274970123672883200");
            parms.put("pageNo", "1");
            parms.put("pageSize", "6");
            parms.put("tenantId", "YOUR_TENANT_ID");
            parms.put("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId());
            parms.put("version", "v3");
            baseNetworkService.getSaaSArticles(parms).enqueue(
                    new MyBaseCallback<BaseEntity<ArticleBean>>(CurrentPoliticsActivity.this) {
                        @Override
                        public void onSuccess(BaseEntity<ArticleBean> response) {
                            super.onSuccess(response);
                            if(response != null) {
                                if (response.getCode() == 200) {
                                    ArticleBean articelBean = response.getResult();
                                    if (articelBean != null) {
                                        List<NewsItem> data = articelBean.getContent();
                                        if (data != null && data.size() > 0) {
                                            mMoudle4Adapter.replaceData(new ArrayList<>());
                                            mMoudle4Adapter.addData(data);

                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                        }
                    });
    }
    /**
     * 读取缓存的轮播数据，并设置数据
     */
    public void loadFirstPage() {
        // Reset on every call, so the task posted below may apply the cache.
        isFirstPageDownloaded = false;
        // The shared-preference read runs on the SingleThread worker; the result is posted back
        // through the feed view, so parsing and view changes happen on the UI thread.
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                final String finalCachedViewPager = SharePreferenceU.read("1274969710018039808Multi_ViewPager", "");
                mRefreshRecylerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFirstPageDownloaded) {
                            // Cached data is passed with request time 0. The check in parseAndSetViewPager accepts
                            // it only if 0 is not earlier than the last applied time.
                            parseAndSetViewPager(finalCachedViewPager, 0);
                        }
                    }
                });
            }
        });
    }
    /**
     * 解析并设置轮播栏目
     */
    private boolean parseAndSetViewPager(String response, long requestTimeMills) {
        // Returns true only after the data passed the checks below and was stored in banners;
        // getRotationImgsDatas caches the response only on true.
        if (TextUtils.isEmpty(response))
            return false;
        try {
            // A parse error or a missing result throws and is caught below, which returns false.
            NewsBean newsBean = GSON.toObject(response, NewsBean.class);
            ArrayList<NewsItem> content = newsBean.getResult().getContent();
            // A result is applied only when its request started no earlier than the last applied one.
            // Request times come from uptimeMillis, so a slow response to an older request cannot
            // replace banners from a newer one.
            if (newsBean.getCode() == 200 && content != null && !content.isEmpty() && lastViewPagerRequestTimeMills <= requestTimeMills) {
                lastViewPagerRequestTimeMills = requestTimeMills;
                // banners keeps every item of the response, not only the three that are shown.
                banners.clear();
                banners.addAll(newsBean.getResult().getContent());
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;//新闻数据解析出错
        }
        /*********************************************viewpage start*****************************************************/
        try {
            // A new adapter with four fresh ImageViews is built for each accepted result and
            // installed with setAdapter below.
            mBannerAdapter = new BannerAdapter(this);
            mLlPoints.removeAllViews();
            int dotSize = (int) getResources().getDimension(R.dimen.bannerdotheight);
            // Gap between dots, 3 times the screen density: for example 9 pixels at density 3.
            int dotSpaceSize = (int) (3 * ScreenUtils.density);
            LinearLayout.LayoutParams layoutParams = null;
            dotSelectTint = R.drawable.btn_radius2_white;
            dotUnselectTint = R.drawable.btn_radius2_transparent30;
            //设置图片和点
            int addedCount = 0;
            // Adds at most three banners and one dot for each; with 10 items the loop stops after
            // the third.
            for (NewsItem newsItem : banners) {
                mBannerAdapter.add(newsItem);
                ImageView indicatorIV = new ImageView(this);
                layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
                layoutParams.weight = 1;
                layoutParams.rightMargin = dotSpaceSize;
                indicatorIV.setBackgroundResource(dotUnselectTint);
                mLlPoints.addView(indicatorIV, layoutParams);
                if ((++addedCount) == 3)//限制图片只获取3张
                    break;
            }
            /**补丁，设置最后那个图片的margin**/
            layoutParams.rightMargin = 0;
            // layoutParams belongs to the last dot, so zeroing its right margin and setting it
            // again removes the gap after the final dot.
            ImageView lastIMageView = (ImageView) mLlPoints.getChildAt(mLlPoints.getChildCount() - 1);
            lastIMageView.setLayoutParams(layoutParams);
            //选中第一个点
            ImageView firstIndicatorIV = (ImageView) mLlPoints.getChildAt(0);
            // The first dot is selected and preBannerPos reset to match, because onPageSelected
            // later unselects the dot at preBannerPos.
            firstIndicatorIV.setBackgroundResource(dotSelectTint);
            preBannerPos = 0;
            mTvTitle.setText(banners.get(0).getTitle());
            mViewPager.setAdapter(mBannerAdapter);
            // Restarts the five-second auto-scroll for the new adapter.
            startBanner();
        } catch (Exception e) {
        }
        /*************************************************viewpage end****************************************************/
        return true;
    }


    /**
     * Shows one group of four from mAllMoudle3Content and advances mMoudle3CurPage; the list size
     * decides the cycle: 12 or more go 1, 2, 3, 1; 8 to 11 go 1, 2, 1; 4 to 7 always show the
     * first four; fewer than 4 show every item.
     */
    private void changeMoudle3Datas() {
        List<NewsItem>  changeData=new ArrayList<>();
        // Example with 10 items: the first call, at page 1, shows items 0 to 3 and moves to page
        // 2; the next shows items 4 to 7 and returns to page 1.
        if(mAllMoudle3Content.size()>=12){
            if(mMoudle3CurPage==1){
                changeData=addListData();
                mMoudle3CurPage++;
            }else if(mMoudle3CurPage==2){
                changeData=addListData();
                mMoudle3CurPage++;
            }else if(mMoudle3CurPage==3){
                changeData=addListData();
                mMoudle3CurPage=1;
            }

        }else  if(mAllMoudle3Content.size()>=8){
            if(mMoudle3CurPage==1){
                changeData=addListData();
                mMoudle3CurPage++;
            }else if(mMoudle3CurPage==2){
                changeData=addListData();
                mMoudle3CurPage=1;
            }

        }else  if(mAllMoudle3Content.size()>=4){
            if(mMoudle3CurPage==1){
                changeData=addListData();
                mMoudle3CurPage=1;
            }

        }else{
            changeData.addAll(mAllMoudle3Content);
        }
        // Replaces the grid's contents with the chosen group.
        mMoudle3Adapter.replaceData(new ArrayList<>());
        mMoudle3Adapter.addData(changeData);

    }
    /**
     * Returns the four items of the group held in mMoudle3CurPage: group 1 is indexes 0 to 3,
     * group 2 is 4 to 7, group 3 is 8 to 11. Callers choose a group only when the list is long
     * enough for those indexes, and any other page value gives an empty list.
     */
    private List<NewsItem> addListData(){
        List<NewsItem>  changeData=new ArrayList<>();
        if(mMoudle3CurPage==1){
            changeData.add(mAllMoudle3Content.get(0));
            changeData.add(mAllMoudle3Content.get(1));
            changeData.add(mAllMoudle3Content.get(2));
            changeData.add(mAllMoudle3Content.get(3));
        }else  if(mMoudle3CurPage==2){
            changeData.add(mAllMoudle3Content.get(4));
            changeData.add(mAllMoudle3Content.get(5));
            changeData.add(mAllMoudle3Content.get(6));
            changeData.add(mAllMoudle3Content.get(7));

        }else  if(mMoudle3CurPage==3){
            changeData.add(mAllMoudle3Content.get(8));
            changeData.add(mAllMoudle3Content.get(9));
            changeData.add(mAllMoudle3Content.get(10));
            changeData.add(mAllMoudle3Content.get(11));
        }
        return  changeData;
    }

    /****************************viewpage start*******************************/
    private static class BannerAdapter extends PagerAdapter {
        private Activity mActivity;
        /**
         * Loads covers at 720 by 405, a 16:9 size, with full disk caching and a placeholder while
         * loading.
         */
        private RequestOptions screenwidth16x9 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720, 405);
        /**
         * The view for a position is viewList at position modulo 4, so positions four apart share
         * one view.
         */
        List<ImageView> viewList = new ArrayList<>();
        /**
         * Items shown by the pager, at most three as filled by parseAndSetViewPager.
         */
        List<NewsItem> datasList = new ArrayList<>();

        public BannerAdapter(final Activity activity) {
            this.mActivity = activity;
            for (int i = 0; i < 4; i++) {
                ImageView iv = new ImageView(mActivity);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                // The clicked view's tag holds the item bound in instantiateItem, which is passed
                // with the whole data list to jumpIntoDetail.
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsItem o = (NewsItem) v.getTag(R.id.view_default_tagkey);
                        o.jumpIntoDetail(activity, datasList);
                    }
                });
                viewList.add(iv);
            }
        }

        @Override
        public int getCount() {
            // Zero while empty, so instantiateItem never takes a modulo by zero; otherwise the
            // count is effectively endless and positions are mapped back with modulo.
            if (datasList.isEmpty())
                return 0;
            else
                return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Example with 3 items: position 5 shows item 2 in view 1.
            int realpos = position % datasList.size();
            position = position % viewList.size();
            ImageView iv = viewList.get(position);
            NewsItem item = datasList.get(realpos);
            iv.setTag(R.id.view_default_tagkey, item);
            // A reused view may still be attached from an earlier position, and adding a view that
            // has a parent throws, so it is detached first.
            if (iv.getParent() != null)
                ((ViewGroup) iv.getParent()).removeView(iv);
            container.addView(iv);
            // The cover is loaded only when the item lists cover images.
            if (item.getCoverImagesList() != null && item.getCoverImagesList().size() > 0)
                Glide.with(mActivity).load(item.getCoverImg()).apply(screenwidth16x9).into(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the view itself, so that view is what gets removed here.
            container.removeView((View) object);
        }

        public void clear() {
            // After this, getCount returns 0.
            datasList.clear();
        }

        public void add(NewsItem newsItem) {
            datasList.add(newsItem);
        }
    }

    private void startBanner() {
        stopBannerFlag = false;
        // Removing first keeps a single pending loop, even though each accepted banner result
        // calls this again.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    private void stopBanner() {
        // Setting the flag also ends a runnable that has already started, since it checks the flag
        // before rescheduling.
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!stopBannerFlag) {
                // Moves one page forward with smooth scrolling; positions only grow and wrap to
                // items through the modulo in the adapter.
                int nextBanner = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(nextBanner, true);
                // Reschedules itself every 5000 ms until stopBanner is called.
                handler.postDelayed(this, 5000);
            }
        }
    };


    /****************************viewpage end*******************************/


}
