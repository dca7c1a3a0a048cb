/*
 * Builds a screen from a server-described list of templates for the scheme name passed in the
 * launching intent. getDatas fetches the template list and sorts valid entries by request count:
 * the first entry with -1 becomes the main template and entries above zero become header
 * templates. setTempleteView then builds views: the main template's adapter backs the
 * pull-to-refresh list, and each header template becomes a header view, either a RotationImgsView,
 * a banner pager or a nested RecyclerView. getTempleteViewData loads articles for one template and
 * puts them into the adapter stored for it in mListTempleteMap. Pull-down reloads every template
 * from page 1, and pull-up loads the next page of the main template.
 */
package cn.lornelor.international.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.HomeFragAdapter;
import cn.lornelor.international.adapter.NewPodcastQuickAdapter;
import cn.lornelor.international.adapter.TempleteBigPhotoAdapter;
import cn.lornelor.international.adapter.TempleteHdwPhotoAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.TempleteBean;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.utils.CommonUtils;
import cn.lornelor.international.widgets.LoadingCover;
import cn.lornelor.international.widgets.RotationImgsView;
import cn.lornelor.international.widgets.bannerview.BannerViewPager;
import cn.lornelor.international.widgets.bannerview.BaseBannerAdapter;
import cn.lornelor.international.widgets.bannerview.BaseViewHolder;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;
import cn.lornelor.international.widgets.viewpager2.CornerImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TempleteActivity extends BaseActivity {

    /**
     * Pull-to-refresh wrapper. Its inner HeaderRecyclerView holds the header template views
     * followed by the main template's items.
     */
    private RefreshRecylerView mRefreshRecylerView;
    /**
     * Loading cover, visible while the template list request is running.
     */
    private LoadingCover mCoverview;
    /**
     * Error cover with a retry button. getDatas and its callback make at most one of the two
     * covers visible at a time.
     */
    private View mNetworkcover;
    /**
     * Read from the intent extra in onCreate. When it is null or empty, getDatas sends no request
     * and shows the error cover.
     */
    private String mSchemeName;
    private TextView mTvTitle;
    /**
     * Set only when a header template with id "2" is built. It stays null otherwise, which is why
     * onPause and onResume check it.
     */
    private BannerViewPager<NewsItem, ImageViewHolder> bannerViewPager;
    /**
     * Created once in onCreate and used by getBanner. getTempleteViewData creates its own service
     * for each call.
     */
    private SAASNetworkService saasNetworkService;
    private BannerAdapter bannerAdapter;
    private View headerView;
    /**
     * The first valid template whose request count is -1. Any later -1 entries are ignored.
     */
    private TempleteBean.TempletesBean mMainTempleteData;
    /**
     * Templates with a positive request count, kept in server order. Each becomes a header view
     * above the main items.
     */
    private List<TempleteBean.TempletesBean> mHeaderTempleteDatas = new ArrayList<>();
    /**
     * Links each template bean to the adapter built for it, so a data response can find its
     * target. The value type depends on the template id, so readers cast by the same id switch
     * that built it.
     */
    private Map<TempleteBean.TempletesBean, Object> mListTempleteMap = new HashMap<>();
    /**
     * RotationImgsView headers by template. Pull-down refreshes them and onDestroy stops them.
     */
    private Map<TempleteBean.TempletesBean, View> mRotationImgsTempleteMap = new HashMap<>();
    /**
     * Next page to request for the main template. It starts at 1, is reset to 1 on pull-down, and
     * grows by one after each non-empty main page.
     */
    private int mCurPage = 1;
    private static final String EXTRA_SCHEME_NAME = "EXTRA_SCHEME_NAME";
    /**
     * True during a pull-down reload, so getTempleteViewData clears each adapter before adding
     * items. It is false for the first load and for pull-up.
     */
    private boolean isrefresh = false;


    /**
     * Starts this screen with the given scheme name, which onCreate reads back from
     * EXTRA_SCHEME_NAME.
     */
    public static void jumpPage(Context context, String schemename) {
        Intent intent = new Intent(context,TempleteActivity.class);
        intent.putExtra(EXTRA_SCHEME_NAME, schemename);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: initMainView must find the covers and the list before getDatas
        // toggles them, and saasNetworkService must exist before getBanner can run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templete);
        ScreenUtils.setStatusBarWhite(this);
        mSchemeName = getIntent().getStringExtra(EXTRA_SCHEME_NAME);
        saasNetworkService = SAASRetrofitFactory.createCmsApi();
        initMainView();
        getDatas();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each rotation header is stopped so its image rotation does not go on after the screen is
        // gone.
        if (mRotationImgsTempleteMap != null && mRotationImgsTempleteMap.size() > 0) {
            for (TempleteBean.TempletesBean key : mRotationImgsTempleteMap.keySet()) {
                RotationImgsView tempView = (RotationImgsView) mRotationImgsTempleteMap.get(key);
                tempView.stopBanner();
            }
        }
    }

    /**
     * 获取数据
     */
    private void getDatas() {
        // Shows the loading cover before any early return. An empty scheme name then switches
        // straight to the error cover, and no request is sent.
        mNetworkcover.setVisibility(View.INVISIBLE);
        mCoverview.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mSchemeName)) {
            mNetworkcover.setVisibility(View.VISIBLE);
            mCoverview.setVisibility(View.INVISIBLE);
            return;
        }
        // The callback is bound to this activity and reports either onSuccess or onFail.
        SAASRetrofitFactory.createTempleteApi().getTempleteList(mSchemeName).enqueue(new MyBaseCallback<BaseEntity<TempleteBean>>(TempleteActivity.this) {
            @Override
            public void onSuccess(BaseEntity<TempleteBean> response) {
                super.onSuccess(response);
                // Both covers are hidden on any success callback. If the code is not 200, the
                // result is null or the template list is empty, setTempleteView is never called
                // and the list stays GONE.
                mNetworkcover.setVisibility(View.INVISIBLE);
                mCoverview.setVisibility(View.INVISIBLE);
                if (response != null && response.getCode() == 200) {
                    TempleteBean templeteData = response.getResult();
                    if (templeteData != null) {
                        mTvTitle.setText(templeteData.getTitle());
                        List<TempleteBean.TempletesBean> templetesBeans = templeteData.getTempletes();
                        if (templetesBeans != null && templetesBeans.size() > 0) {
                            for (int i = 0; i < templetesBeans.size(); i++) {
                                TempleteBean.TempletesBean templetesBean = templetesBeans.get(i);
                                // An entry is kept only if it is non-null, has a whole-number
                                // request count, and has non-empty channel and template ids. Its
                                // id is set to its index in the server list. For example, if the
                                // passing counts are "-1", "5", "0" and "-1", the first becomes
                                // the main template, "5" becomes a header, "0" is dropped and the
                                // second "-1" is ignored.
                                if (templetesBean != null && CommonUtils.isWholeNumeric(templetesBean.getRequestCount()) && (!TextUtils.isEmpty(templetesBean.getChannelId())) && !TextUtils.isEmpty(templetesBean.getTempleteId())) {
                                    templetesBean.setId(i);
                                    int tempreqcount = Integer.valueOf(templetesBean.getRequestCount());
                                    if (tempreqcount == -1) {
                                        if (mMainTempleteData == null) {
                                            mMainTempleteData = templetesBean;
                                        }
                                    } else if (tempreqcount > 0) {
                                        mHeaderTempleteDatas.add(templetesBean);
                                    }
                                }
                            }
                            // This is the first build, so adapters start empty and no clearing is
                            // needed.
                            isrefresh = false;
                            setTempleteView(false);
                        }
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                // A failed template request replaces the loading cover with the error cover, whose
                // retry button calls getDatas again.
                mCoverview.setVisibility(View.INVISIBLE);
                mNetworkcover.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 设置主模板页面
     */
    private void setTempleteView(boolean isRefreshData) {
        // When true, the existing adapters and views are reused and only their data is fetched
        // again. When false, the views are created for the first time.
        if (isRefreshData) {
            if (mMainTempleteData != null) {
                getTempleteViewData(mMainTempleteData);
            }
            if (mHeaderTempleteDatas != null && mHeaderTempleteDatas.size() > 0) {
                for (TempleteBean.TempletesBean templetesBean : mHeaderTempleteDatas) {
                    getTempleteViewData(templetesBean);
                }
            }
            // Rotation headers reload through their own refreshData, using the channel id and
            // request count of their template.
            if (mRotationImgsTempleteMap != null && mRotationImgsTempleteMap.size() > 0) {
                for (TempleteBean.TempletesBean key : mRotationImgsTempleteMap.keySet()) {
                    RotationImgsView tempView = (RotationImgsView) mRotationImgsTempleteMap.get(key);
                    tempView.refreshData(key.getChannelId(), key.getRequestCount());
                }
            }
        } else {
            // The main list adapter is set up first. Then each header template is added in server
            // order.
            addMainTempleteView();
            if (mHeaderTempleteDatas != null && mHeaderTempleteDatas.size() > 0) {
                for (TempleteBean.TempletesBean templetesBean : mHeaderTempleteDatas) {
                    addHeaderTempleteView(templetesBean);
                }
            }
        }
    }

    /**
     * 添加主的模板view
     */
    private void addMainTempleteView() {
        // Both layout managers are created up front. The list starts as a vertical linear list,
        // and template ids "22" and "23" switch it to the two-column grid.
        LinearLayoutManager imgsgrid = new LinearLayoutManager(this);
        GridLayoutManager twogrid = new GridLayoutManager(this, 2);
        imgsgrid.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshRecylerView.setLayoutManager(imgsgrid);
        RecyclerView.Adapter tempAdapter = null;
        if (mMainTempleteData != null) {
            // The template id was checked as non-empty in getDatas. An id with no case leaves
            // tempAdapter null and falls through to the empty fallback below.
            switch (mMainTempleteData.getTempleteId()) {
                case "11": {
                    MyMultiAdapter myAdapter = new MyMultiAdapter(this, mRefreshRecylerView.getRefreshableView());
                    tempAdapter = myAdapter;
                    break;
                }
                case "12": {
                    HomeFragAdapter.HomeVideoAdapter myAdapter = new HomeFragAdapter.HomeVideoAdapter(this, new ArrayList<>());
                    tempAdapter = myAdapter;
                    break;
                }
                case "13": {
                    NewPodcastQuickAdapter.MainAdapter myAdapter = new NewPodcastQuickAdapter.MainAdapter(new ArrayList<NewsItem>());
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // In the main list, RecyclerView header views come before the items,
                            // so the click position counts them. When header templates exist, the
                            // header count is subtracted to get the data index. For example, with
                            // 2 headers a tap at position 5 opens item 3. The list's own header
                            // views are counted.
                            if (mHeaderTempleteDatas != null && mHeaderTempleteDatas.size() > 0 && mMainTempleteData != null && mMainTempleteData.getTempleteId().equals("13")) {
                                myAdapter.getData().get(position - mRefreshRecylerView.getRefreshableView().getHeadersCount()).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                            } else {
                                myAdapter.getData().get(position).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                            }
                        }
                    });
                    tempAdapter = myAdapter;
                    break;
                }
                case "14": {
                    // This adapter is given the refresh wrapper itself, while MyMultiAdapter is
                    // given the inner HeaderRecyclerView.
                    NewPodcastQuickAdapter.LiveRecyclerAdapter myAdapter = new NewPodcastQuickAdapter.LiveRecyclerAdapter(this, mRefreshRecylerView);
                    tempAdapter = myAdapter;
                    break;
                }
                case "21": {
                    TempleteBigPhotoAdapter.MainAdapter myAdapter = new TempleteBigPhotoAdapter.MainAdapter(new ArrayList<NewsItem>());
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Uses the same header-count offset as the "13" case when header
                            // templates exist.
                            if (mHeaderTempleteDatas != null && mHeaderTempleteDatas.size() > 0 && mMainTempleteData != null && mMainTempleteData.getTempleteId().equals("21")) {
                                myAdapter.getData().get(position - mRefreshRecylerView.getRefreshableView().getHeadersCount()).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                            } else {
                                myAdapter.getData().get(position).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                            }
                        }
                    });
                    tempAdapter = myAdapter;
                    break;
                }
                case "22": {
                    // Two items per row for this template.
                    mRefreshRecylerView.setLayoutManager(twogrid);
                    TempleteBigPhotoAdapter.TowBigPhotoAdapter myAdapter = new TempleteBigPhotoAdapter.TowBigPhotoAdapter(new ArrayList<NewsItem>());
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (mHeaderTempleteDatas != null && mHeaderTempleteDatas.size() > 0 && mMainTempleteData != null && mMainTempleteData.getTempleteId().equals("22")) {
                                myAdapter.getData().get(position - mRefreshRecylerView.getRefreshableView().getHeadersCount()).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                            } else {
                                myAdapter.getData().get(position).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                            }
                        }
                    });
                    tempAdapter = myAdapter;
                    break;
                }
                case "23": {
                    mRefreshRecylerView.setLayoutManager(twogrid);
                    TempleteBigPhotoAdapter.TowBigPhotoEndAdapter myAdapter = new TempleteBigPhotoAdapter.TowBigPhotoEndAdapter(new ArrayList<NewsItem>());
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (mHeaderTempleteDatas != null && mHeaderTempleteDatas.size() > 0 && mMainTempleteData != null && mMainTempleteData.getTempleteId().equals("23")) {
                                myAdapter.getData().get(position - mRefreshRecylerView.getRefreshableView().getHeadersCount()).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                            } else {
                                myAdapter.getData().get(position).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                            }
                        }
                    });
                    tempAdapter = myAdapter;
                    break;
                }
                case "24": {
                    TempleteHdwPhotoAdapter.MainHdwAdapter myAdapter = new TempleteHdwPhotoAdapter.MainHdwAdapter(new ArrayList<NewsItem>());
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (mHeaderTempleteDatas != null && mHeaderTempleteDatas.size() > 0 && mMainTempleteData != null && mMainTempleteData.getTempleteId().equals("24")) {
                                myAdapter.getData().get(position - mRefreshRecylerView.getRefreshableView().getHeadersCount()).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                            } else {
                                myAdapter.getData().get(position).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                            }
                        }
                    });
                    tempAdapter = myAdapter;
                    break;
                }
                case "25": {
                    TempleteHdwPhotoAdapter.MainHdwEndAdapter myAdapter = new TempleteHdwPhotoAdapter.MainHdwEndAdapter(new ArrayList<NewsItem>());
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (mHeaderTempleteDatas != null && mHeaderTempleteDatas.size() > 0 && mMainTempleteData != null && mMainTempleteData.getTempleteId().equals("25")) {
                                myAdapter.getData().get(position - mRefreshRecylerView.getRefreshableView().getHeadersCount()).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                            } else {
                                myAdapter.getData().get(position).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                            }
                        }
                    });
                    tempAdapter = myAdapter;
                    break;
                }
            }
            // A recognised template stores its adapter under the template bean and fetches its
            // first page right away.
            if (tempAdapter != null) {
                mRefreshRecylerView.setAdapter(tempAdapter);
                mListTempleteMap.put(mMainTempleteData, tempAdapter);
                getTempleteViewData(mMainTempleteData);
            } else {
                // The fallback adapter gets no data request, and the list is limited to
                // pull-from-start, so pull-up loading is off.
                MyMultiAdapter myAdapter = new MyMultiAdapter(this, mRefreshRecylerView.getRefreshableView());
                mRefreshRecylerView.setAdapter(myAdapter);
                mRefreshRecylerView.setMode(RefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            // With no main template, the list still shows an empty MyMultiAdapter, so the header
            // templates can be hosted above it.
            MyMultiAdapter myAdapter = new MyMultiAdapter(this, mRefreshRecylerView.getRefreshableView());
            mRefreshRecylerView.setAdapter(myAdapter);
            mRefreshRecylerView.setMode(RefreshBase.Mode.PULL_FROM_START);
        }
        // The list was GONE since initMainView and is shown only once its adapter is set.
        mRefreshRecylerView.setVisibility(View.VISIBLE);
    }

    /**
     * 添加头部的模板view
     */
    private void addHeaderTempleteView(TempleteBean.TempletesBean templetesBean) {
        // A "1" header loads its own images through refreshData and is tracked for refresh and
        // stopping. A "2" header becomes the banner pager. Any other id becomes a nested
        // RecyclerView added as one header view.
        if ("1".equals(templetesBean.getTempleteId())) {
            RotationImgsView rotationImgsView = new RotationImgsView(this);
            mRotationImgsTempleteMap.put(templetesBean, rotationImgsView);
            mRefreshRecylerView.getRefreshableView().addHeaderView(rotationImgsView);
            rotationImgsView.refreshData(templetesBean.getChannelId(), templetesBean.getRequestCount());
        } else if ("2".equals(templetesBean.getTempleteId())) {
            headerView = LayoutInflater.from(this).inflate(R.layout.header_templete_voting, null, false);
            bannerViewPager = headerView.findViewById(R.id.viewpager);
            bannerAdapter = new BannerAdapter();
            // Looping is set on the adapter before it is attached. The pager scrolls a page in 800
            // ms every 5000 ms, and its margin and reveal width are converted from dp to pixels.
            // create() is called here with no items, and getBanner supplies them later.
            bannerAdapter.setCanLoop(true);
            bannerViewPager.setAdapter(bannerAdapter)
                    .setIndicatorVisibility(View.GONE)
                    .setScrollDuration(800)
                    .setInterval(5000)
                    .setPageMargin(ScreenUtils.dp2px(8))
                    .setRevealWidth(ScreenUtils.dp2px( 38))
                    .setPageStyle(4).create();
            mRefreshRecylerView.getRefreshableView().addHeaderView(headerView);
            // The banner's articles come from a separate request, not from getTempleteViewData.
            getBanner(templetesBean.getChannelId());
        } else {
            // Each non-banner header gets its own nested list and layout manager, which start
            // vertical as in the main list.
            RecyclerView tempview = new RecyclerView(this);
            LinearLayoutManager imgsgrid = new LinearLayoutManager(this);
            GridLayoutManager twogrid = new GridLayoutManager(this, 2);
            imgsgrid.setOrientation(LinearLayoutManager.VERTICAL);
            tempview.setLayoutManager(imgsgrid);
            RecyclerView.Adapter tempAdapter = null;
            switch (templetesBean.getTempleteId()) {
                case "11": {
                    MyMultiAdapter myAdapter = new MyMultiAdapter(this, mRefreshRecylerView.getRefreshableView());
                    tempAdapter = myAdapter;
                    break;
                }
                case "12": {
                    HomeFragAdapter.HomeVideoAdapter myAdapter = new HomeFragAdapter.HomeVideoAdapter(this, new ArrayList<>());
                    tempAdapter = myAdapter;
                    break;
                }
                case "13": {
                    NewPodcastQuickAdapter.MainAdapter myAdapter = new NewPodcastQuickAdapter.MainAdapter(new ArrayList<NewsItem>());
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // This nested list has no header views of its own, so the click
                            // position is used directly as the data index.
                            myAdapter.getData().get(position).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                        }
                    });
                    tempAdapter = myAdapter;
                    break;
                }
                case "14": {
                    NewPodcastQuickAdapter.LiveRecyclerAdapter myAdapter = new NewPodcastQuickAdapter.LiveRecyclerAdapter(this, mRefreshRecylerView);
                    tempAdapter = myAdapter;
                    break;
                }
                case "21": {
                    TempleteBigPhotoAdapter.MainAdapter myAdapter = new TempleteBigPhotoAdapter.MainAdapter(new ArrayList<NewsItem>());
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            myAdapter.getData().get(position).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                        }
                    });
                    tempAdapter = myAdapter;
                    break;
                }
                case "22": {
                    // Two-column grid for this header template.
                    tempview.setLayoutManager(twogrid);
                    TempleteBigPhotoAdapter.TowBigPhotoAdapter myAdapter = new TempleteBigPhotoAdapter.TowBigPhotoAdapter(new ArrayList<NewsItem>());
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            myAdapter.getData().get(position).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                        }
                    });
                    tempAdapter = myAdapter;
                    break;
                }
                case "23": {
                    tempview.setLayoutManager(twogrid);
                    TempleteBigPhotoAdapter.TowBigPhotoEndAdapter myAdapter = new TempleteBigPhotoAdapter.TowBigPhotoEndAdapter(new ArrayList<NewsItem>());
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            myAdapter.getData().get(position).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                        }
                    });
                    tempAdapter = myAdapter;
                    break;
                }
                case "24": {
                    TempleteHdwPhotoAdapter.MainHdwAdapter myAdapter = new TempleteHdwPhotoAdapter.MainHdwAdapter(new ArrayList<NewsItem>());
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            myAdapter.getData().get(position).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                        }
                    });
                    tempAdapter = myAdapter;
                    break;
                }
                case "25": {
                    TempleteHdwPhotoAdapter.MainHdwEndAdapter myAdapter = new TempleteHdwPhotoAdapter.MainHdwEndAdapter(new ArrayList<NewsItem>());
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            myAdapter.getData().get(position).jumpIntoDetail(TempleteActivity.this, new ArrayList<>());
                        }
                    });
                    tempAdapter = myAdapter;
                    break;
                }
            }
            // An unrecognised id adds no header view and sends no request.
            if (tempAdapter != null) {
                tempview.setAdapter(tempAdapter);
                mListTempleteMap.put(templetesBean, tempAdapter);
                // The whole nested list is added as a single header view of the outer list.
                mRefreshRecylerView.getRefreshableView().addHeaderView(tempview);
                getTempleteViewData(templetesBean);
            }
        }
    }

    /**
     * 获取模板view的内容并填充
     */
    private void getTempleteViewData(TempleteBean.TempletesBean data) {
        // Returns early when there is no main template, for example on pull-up when every template
        // is a header.
        if (data == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("channelId", data.getChannelId());
        // A count of -1 means the paged main list: pageNo is mCurPage and pageSize is 10. Any
        // other count fetches page 1 with that many items. For example, a header with count "6"
        // sends pageNo 1 and pageSize 6, while the main list on its third load sends pageNo 3 and
        // pageSize 10.
        int tempRequestCount = Integer.parseInt(data.getRequestCount());
        if (tempRequestCount == -1) {
            params.put("pageNo", "" + mCurPage);
            params.put("pageSize", "10");
        } else {
            params.put("pageNo", "1");
            params.put("pageSize", "" + tempRequestCount);
        }
        // Every template request also carries the tenant id, the distinct id from the shared
        // SensorsDataAPI instance, and version "v3".
        params.put("tenantId", "YOUR_TENANT_ID");
        params.put("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId());
        params.put("version", "v3");
        SAASRetrofitFactory.createCmsApi().getSaaSArticles(params).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(TempleteActivity.this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                // Ends the pull indicator on any response, even one with an error code or no
                // items.
                if (mRefreshRecylerView != null) {
                    mRefreshRecylerView.onRefreshComplete();
                }

                if (response != null && response.getCode() == 200) {
                    ArticleBean homearticle = response.getResult();
                    if (homearticle != null) {
                        if (tempRequestCount == -1) {
                            // mCurPage still holds the page just loaded at this point. For
                            // example, page 2 of 3 leaves more data, while page 3 of 3 turns
                            // load-more off.
                            mRefreshRecylerView.setHasMoreData(mCurPage < homearticle.getTotalPage());
                        }
                        List<NewsItem> itemList = homearticle.getContent();
                        // An empty page changes no adapter and does not advance mCurPage.
                        if (itemList != null && itemList.size() > 0) {
                            // Each case casts the stored adapter to the type built for the same
                            // template id. The clear condition uses the shared isrefresh flag and
                            // mCurPage, not a per-template page.
                            switch (data.getTempleteId()) {
                                case "11": {
                                    MyMultiAdapter tempListAdapter = (MyMultiAdapter) mListTempleteMap.get(data);
                                    if (isrefresh || mCurPage == 1) {
                                        tempListAdapter.clear();
                                    }
                                    tempListAdapter.addAll(itemList);
                                    tempListAdapter.notifyDataSetChanged();
                                    break;
                                }
                                case "12": {
                                    HomeFragAdapter.HomeVideoAdapter tempListAdapter = (HomeFragAdapter.HomeVideoAdapter) mListTempleteMap.get(data);
                                    if (isrefresh || mCurPage == 1) {
                                        tempListAdapter.clear();
                                    }
                                    tempListAdapter.addAll(itemList);
                                    tempListAdapter.notifyDataSetChanged();
                                    break;
                                }
                                case "13": {
                                    NewPodcastQuickAdapter.MainAdapter tempListAdapter = (NewPodcastQuickAdapter.MainAdapter) mListTempleteMap.get(data);
                                    if (isrefresh || mCurPage == 1) {
                                        // Replacing the data with an empty list, then adding,
                                        // makes the adapter hold only the new page.
                                        tempListAdapter.replaceData(new ArrayList<>());
                                    }
                                    tempListAdapter.addData(itemList);
                                    tempListAdapter.notifyDataSetChanged();
                                    break;
                                }
                                case "14": {
                                    NewPodcastQuickAdapter.LiveRecyclerAdapter tempListAdapter = (NewPodcastQuickAdapter.LiveRecyclerAdapter) mListTempleteMap.get(data);
                                    if (isrefresh || mCurPage == 1) {
                                        // This adapter also keeps a horizontal list in list1. It
                                        // is cleared and refilled through addAllHor only on
                                        // pull-down or the first page, so later pages grow only
                                        // the main part.
                                        tempListAdapter.replaceData(new ArrayList<>());
                                        tempListAdapter.list1.clear();
                                        tempListAdapter.addAllHor(itemList);
                                    }
                                    tempListAdapter.addAll(itemList);
                                    tempListAdapter.notifyDataSetChanged();
                                    break;
                                }
                                case "21": {
                                    TempleteBigPhotoAdapter.MainAdapter tempListAdapter = (TempleteBigPhotoAdapter.MainAdapter) mListTempleteMap.get(data);

                                    if (isrefresh || mCurPage == 1) {
                                        tempListAdapter.replaceData(new ArrayList<>());
                                    }
                                    tempListAdapter.addData(itemList);
                                    tempListAdapter.notifyDataSetChanged();
                                    break;
                                }
                                case "22": {
                                    TempleteBigPhotoAdapter.TowBigPhotoAdapter tempListAdapter = (TempleteBigPhotoAdapter.TowBigPhotoAdapter) mListTempleteMap.get(data);
                                    if (isrefresh || mCurPage == 1) {

                                        tempListAdapter.replaceData(new ArrayList<>());
                                    }
                                    tempListAdapter.addData(itemList);
                                    tempListAdapter.notifyDataSetChanged();
                                    break;
                                }
                                case "23": {
                                    TempleteBigPhotoAdapter.TowBigPhotoEndAdapter tempListAdapter = (TempleteBigPhotoAdapter.TowBigPhotoEndAdapter) mListTempleteMap.get(data);
                                    if (isrefresh || mCurPage == 1) {
                                        tempListAdapter.replaceData(new ArrayList<>());

                                    }
                                    tempListAdapter.addData(itemList);
                                    tempListAdapter.notifyDataSetChanged();
                                    break;
                                }
                                case "24": {
                                    TempleteHdwPhotoAdapter.MainHdwAdapter tempListAdapter = (TempleteHdwPhotoAdapter.MainHdwAdapter) mListTempleteMap.get(data);

                                    if (isrefresh || mCurPage == 1) {
                                        tempListAdapter.replaceData(new ArrayList<>());

                                    }
                                    tempListAdapter.addData(itemList);
                                    tempListAdapter.notifyDataSetChanged();
                                    break;
                                }
                                case "25": {
                                    TempleteHdwPhotoAdapter.MainHdwEndAdapter tempListAdapter = (TempleteHdwPhotoAdapter.MainHdwEndAdapter) mListTempleteMap.get(data);
                                    if (isrefresh || mCurPage == 1) {
                                        tempListAdapter.replaceData(new ArrayList<>());

                                    }
                                    tempListAdapter.addData(itemList);
                                    tempListAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            if (tempRequestCount == -1) {
                                // Only the main template pages forward. Header templates always
                                // request page 1.
                                mCurPage++;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                if (mRefreshRecylerView != null) {
                    // Also ends the pull indicator on failure, so a pull gesture does not keep
                    // spinning.
                    mRefreshRecylerView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 初始化主要的view
     */
    private void initMainView() {
        ImageView mBackImg = findViewById(R.id.backimg);
        mNetworkcover = findViewById(R.id.networkcover);
        mCoverview = findViewById(R.id.coverview);
        mTvTitle = findViewById(R.id.tv_title);
        mRefreshRecylerView = findViewById(R.id.rlv);
        // Kept hidden until addMainTempleteView has set an adapter.
        mRefreshRecylerView.setVisibility(View.GONE);
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TempleteActivity.this.finish();
            }
        });
        mNetworkcover.findViewById(R.id.freshbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry runs the whole template list load again.
                getDatas();
            }
        });
        mRefreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Pull-down restarts paging at 1, marks the load as a refresh so adapters are
                // cleared, and refetches every template.
                mCurPage = 1;
                isrefresh = true;
                setTempleteView(true);
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Pull-up fetches page mCurPage of the main template and appends it without
                // clearing.
                isrefresh = false;
                getTempleteViewData(mMainTempleteData);
            }
        });
    }

    /**
     * 内部类，自定义Viewholder
     */
    public class ImageViewHolder extends BaseViewHolder<NewsItem> {
        /**
         * Banner page holder. It shows one article's cover image and title, and opens the article
         * on tap.
         */
        CornerImageView imageView;
        TextView textView;

        public ImageViewHolder(View itemView, int roundCorner, List<NewsItem> list) {
            super(itemView);
            // Holds the adapter's item list, which is passed to jumpIntoDetail when an image is
            // tapped.
            this.list = list;
            imageView = (CornerImageView) findView(R.id.banner_image);
            textView = (TextView) findView(R.id.text_slider);
            imageView.setRoundCorner(roundCorner);
            // listener is not null here: Java runs field initializers before the constructor body,
            // wherever the field is written in the class.
            imageView.setOnClickListener(listener);

        }

        @Override
        public void bindData(NewsItem data, int position, int pageSize) {
            textView.setText(data.getTitle());
            // The article is stored in the view tag, so the single shared listener can find which
            // article was tapped.
            imageView.setTag(R.id.view_default_tagkey, data);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Loads the cover with the banner adapter's options, which are a fixed 720 by 405
            // pixels (16:9, since 720 / 16 × 9 = 405) with a placeholder.
            Glide.with(TempleteActivity.this).load(data.getCoverImg()).apply(bannerAdapter.screenwidth16x9).into(imageView);
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewsItem) v.getTag(R.id.view_default_tagkey)).jumpIntoDetail(TempleteActivity.this, list);
            }
        };
        /**
         * Has no initializer, so the value set in the constructor is not overwritten.
         */
        private List<NewsItem> list;
    }

    /**
     * 内部类，自定义adapter
     */
    public class BannerAdapter extends BaseBannerAdapter<NewsItem, ImageViewHolder> {
        /**
         * Caches both source and resized images on disk, shows a placeholder while loading, and
         * resizes to 720 by 405 pixels.
         */
        RequestOptions screenwidth16x9 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9).override(720, 405);

        /**
         * The corner radius is 10 dp converted to pixels. For example, a density of 3 gives 30 px.
         */
        private int roundCorner = (int) (10 * ScreenUtils.density);

        @Override
        protected void onBind(ImageViewHolder holder, NewsItem data, int position, int pageSize) {
            holder.bindData(data, position, pageSize);
        }

        @Override
        public ImageViewHolder createViewHolder(View view, int viewType) {
            // Each holder shares the adapter's mList, so a tap can pass the whole banner list on.
            return new ImageViewHolder(view, roundCorner, mList);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner_yshn_sxdt;
        }

        /**
         * Empties the item list without notifying the pager.
         */
        public void clear() {
            this.mList.clear();
        }
    }

    /**
     * 获取页面头部图片滚动
     */
    private void getBanner(String channelId) {
        // Requests the first 10 articles of the banner channel. Unlike getTempleteViewData, it
        // sends no tenant id or distinct id.
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        params.put("version", "v3");
        saasNetworkService.getSaaSArticles(params).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                if (response.getResult() != null && response.getResult().getContent() != null && response.getResult().getContent().size() > 0) {
                    List<NewsItem> items = response.getResult().getContent();
                    // At most five items are shown. For example, 8 results give items 0 to 4, as a
                    // subList view of the response list.
                    if (items.size() > 5) {
                        List<NewsItem> subitems = items.subList(0, 5);
                        bannerViewPager.create(subitems);
                    } else {
                        bannerViewPager.create(items);
                    }
                    // Jumps to the first page without animation once the items are set.
                    bannerViewPager.setCurrentItem(0, false);
                }
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner loop while the screen is paused, and onResume starts it again. Both
        // skip screens that have no banner header.
        if (bannerViewPager != null) {
            bannerViewPager.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerViewPager != null) {
            bannerViewPager.startLoop();
        }
    }


    /**
     * Multi-type news adapter used for template "11", for the fallback list, and for empty lists.
     */
    public class MyMultiAdapter extends MultipleNewsRecyclerAdapter {
        public MyMultiAdapter(Activity activity, HeaderRecyclerView listview) {
            super(activity, listview);
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // After the base binding, the holder is registered for the item jump at this position.
            holder.registerItemJump(position);
        }
    }
}
