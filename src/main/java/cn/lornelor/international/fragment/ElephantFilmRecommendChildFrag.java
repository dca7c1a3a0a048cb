/*
 * Shows a pull-to-refresh, three-column grid of film items with four header views added above it
 * in this order: an auto-advancing banner pager, two six-item grids that each page through their
 * own channel when a "change" button is tapped, and a single featured item. A pull-down resets
 * every page counter, collapses the featured header and sends four requests; a pull-up only asks
 * for the next main-grid page. The first item of the main grid's first page is moved into the
 * featured header, which is then expanded again. Banner responses pass through
 * parseAndSetViewPager, which rebuilds the pager adapter and indicator dots and restarts the
 * five-second advance loop that onDestroyView stops.
 */
package cn.lornelor.international.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ElephantFilmVerticalAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.widgets.player.VideoInfo;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.SpaceItemDecoration;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ElephantFilmRecommendChildFrag extends NewsChildFragBase {

    /**
     * Cached root view. onCreateView inflates it only once and reuses it on later calls, so all
     * header views and adapters outlive a destroyed view.
     */
    private View mView;
    private SAASNetworkService mBaseNetworkService;
    private ElephantFilmVerticalAdapter mMainAdapter, mMoudle1Adapter, mMoudle2Adapter;
    /**
     * First item of the main grid's first page, shown in the featured header and opened when that
     * header is tapped. It stays null until such a page arrives.
     */
    private NewsItem mMoudle3NewsItem;
    private ViewPager mViewPager;
    private TextView mBannerSliderText, mBannerDesText;
    private LinearLayout mDotslinner;
    private RoundAngleImageView mMoudle3Img;
    private TextView mMoudle3Title, mMoudle3Des;
    private RefreshRecylerView mMainRlv;
    /**
     * Next main-grid page to request. It starts at 1, is reset by pull-down and is incremented
     * only after a non-empty page has been added.
     */
    private int mMainCurPage = 1;
    private View mSoleFilms;
    /**
     * Next page for each module grid. After a successful load it wraps back to 1 once it passes
     * totalPage, so repeated "change" taps cycle through the channel.
     */
    private int mMoudle1CurPage = 1;
    private int mMoudle2CurPage = 1;
    private Channel.ResultBean mResultBean;
    /**
     * Index of the dot currently drawn wide. onPageSelected shrinks this dot and widens the newly
     * selected one.
     */
    private int mPreBannerPos = 0;
    /**
     * Holds every banner item from the last accepted response. The pager adapter only receives the
     * first five, so captions are looked up here by an index below five.
     */
    private List<NewsItem> mBanners = new ArrayList<>();   //在首页显示的图片集合
    /**
     * The same drawable is used for active and inactive dots. They differ only in width, 15dp
     * against 5dp.
     */
    private int mDotBg;
    private BannerAdapter mBannerAdapter;
    /**
     * Checked by the runnable before it advances and re-posts itself, so stopBanner also ends a
     * run that is already executing.
     */
    private boolean mStopBannerFlag = false;
    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment,
     * so the runnable touches the pager on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Moves the pager one page forward with animation and re-posts itself after 5000 ms. The
     * adapter count is Integer.MAX_VALUE, so the position only grows and the adapter maps it back
     * with a modulo.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            if (!mStopBannerFlag) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, 5000);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On reuse, the cached view is detached from its old parent, because a view can have only
        // one parent and returning it while still attached would make the container throw
        // IllegalStateException.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // Requires a Serializable under "EXTRA" in the arguments; with no arguments set,
            // getArguments() returns null and this line throws.
            mResultBean = (Channel.ResultBean) getArguments().getSerializable("EXTRA");
            mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
            mView = inflater.inflate(R.layout.frag_elephant_film_recommend_child, container, false);
            initView(mView);
            initListener();
        }
        // Runs on first creation and on every reuse, so the list is put back into its refreshing
        // state each time the view is returned.
        mMainRlv.setRefreshing();
        return mView;
    }

    /**
     * initMainView must run first, because every header init uses mMainRlv as its inflation parent
     * and adds its header to it. The call order fixes the header order.
     */
    private void initView(View view) {
        initMainView(view);
        initRotationImgsView();
        initRlvMoudle1View();
        initRlvMoudle2View();
        initRlvMoudle3View();
    }

    private void initMainView(View view) {
        mMainRlv = view.findViewById(R.id.pullrefreshList);
        mMainAdapter = new ElephantFilmVerticalAdapter(new ArrayList<NewsItem>(), false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mMainRlv.setLayoutManager(gridLayoutManager);   //设置布局管理器
        mMainRlv.setAdapter(mMainAdapter);
        // The same 9dp spacing decoration is used by the two module grids.
        mMainRlv.getRefreshableView().addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(9)));    //设置RecyclerView的内边距
    }

    private void initMainData() {
        // The first page asks for 13 items because one is moved into the featured header, leaving
        // 12 in the grid like later pages; for example, page 1 returns 13, one goes to the header
        // and 12 are added.
        int pageSize = mMainCurPage == 1 ? 13 : 12;
        // Snapshot of the page this request is for. If a pull-down resets the counter to 1 while
        // page 3 is loading, the page-3 reply sees 3 != 1 and returns without touching the adapter
        // or ending the refresh.
        final int requestPage = mMainCurPage;
        mBaseNetworkService.getArticleListById("v3", "YOUR_TENANT_ID", "1356875235885977600", mMainCurPage, pageSize).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> articleBean) {
                super.onSuccess(articleBean);
                if (requestPage != mMainCurPage) {
                    return;
                }
                if (mMainRlv != null)
                    mMainRlv.onRefreshComplete();
                if (articleBean != null && articleBean.getCode() == 200) {
                    ArticleBean articleBeanResult = articleBean.getResult();
                    if (articleBeanResult != null) {
                        List<NewsItem> newsItemList = articleBeanResult.getContent();
                        // Computed before the counter increments; for example, page 2 of 3 gives 2
                        // < 3, so more data is allowed.
                        mMainRlv.setHasMoreData(mMainCurPage < articleBeanResult.getTotalPage());
                        if (newsItemList != null && newsItemList.size() > 0) {
                            // On the first page the grid is emptied and the first item is removed
                            // from the list, so it appears only in the featured header.
                            if (mMainCurPage == 1) {
                                mMainAdapter.replaceData(new ArrayList<NewsItem>());
                                mMoudle3NewsItem = newsItemList.get(0);
                                newsItemList.remove(0);
                                if (mMoudle3NewsItem != null) {
                                    // When the fragment is detached, this returns before the image
                                    // load, so the rest of the page is not added and the counter
                                    // does not advance.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    Glide.with(getActivity()).load("" + mMoudle3NewsItem.getDefaultCoverImg()).apply(GlideConfigs.item_pic4x3).into(mMoudle3Img);
                                    mMoudle3Title.setText(mMoudle3NewsItem.getContentTitle());
                                    mMoudle3Des.setText(mMoudle3NewsItem.getSummary());
                                    isShowSoleFilms(true);
                                }
                            }
                            // An empty page leaves both the adapter and the counter unchanged, so
                            // the next pull-up requests the same page.
                            mMainAdapter.addData(newsItemList);
                            mMainCurPage++;
                        }
                    }
                }
            }

            @Override
            public void onFail(String error) {
                // A failure only ends the refreshing state. The counter stays put, so the next
                // pull-up retries the same page.
                super.onFail(error);
                if (mMainRlv != null)
                    mMainRlv.onRefreshComplete();
            }
        });
    }

    /**
     * 控制显示Films1的高度
     *
     * @param isShow
     */
    private void isShowSoleFilms(boolean isShow) {
        // The featured header is collapsed to height 0 rather than removed from the list, so it
        // keeps its header slot; WRAP_CONTENT restores its natural height.
        if (isShow) {
            ViewGroup.LayoutParams layoutParams = mSoleFilms.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mSoleFilms.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mSoleFilms.getLayoutParams();
            layoutParams.height = 0;
            mSoleFilms.setLayoutParams(layoutParams);
        }
    }

    /**
     * 轮播图
     */
    private void initRotationImgsView() {
        // Any exception while building the banner is swallowed, and in that case the banner header
        // is never added.
        try {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_elephant_film_recommend_child_rotation_films, mMainRlv, false);
            mViewPager = view.findViewById(R.id.pager);
            mDotslinner = view.findViewById(R.id.dotslinner);
            mBannerSliderText = view.findViewById(R.id.text_slider);
            mBannerDesText = view.findViewById(R.id.tv_des);
            // The custom scroller is set to 2000 ms and attached to mViewPager, so both
            // auto-advance and programmatic page changes use it.
            ViewpagerScroller scroller = new ViewpagerScroller(getActivity());// 获得scroller
            scroller.setScrollDuration(2000);// 设置滑动时间
            scroller.initViewPagerScroll(mViewPager);
            mBannerAdapter = new BannerAdapter();
            mViewPager.setAdapter(mBannerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                //页面切换后调用
                @Override
                public void onPageSelected(int position) {
                    try {
                        // Number of items in the adapter, at most five. The modulo maps the huge
                        // pager position back to an item; for example, with 5 items, position 12
                        // gives index 2.
                        int pos = mBannerAdapter.datasList.size();
                        if (pos == 0)
                            return;
                        int newPos = position % pos;
                        // Dots are looked up by item index, and getChildAt returns null for an
                        // index with no dot, which the null checks skip.
                        ImageView oldDot = (ImageView) mDotslinner.getChildAt(mPreBannerPos);
                        ImageView newDot = (ImageView) mDotslinner.getChildAt(newPos);
                        if (newDot != null) {
                            newDot.setBackgroundResource(mDotBg);
                            ViewGroup.LayoutParams layoutParams = newDot.getLayoutParams();
                            layoutParams.width = UIUtils.dp2px(15);
                            layoutParams.height = UIUtils.dp2px(5);
                            newDot.setLayoutParams(layoutParams);
                        }
                        if (oldDot != null) {
                            oldDot.setBackgroundResource(mDotBg);
                            ViewGroup.LayoutParams layoutParams = oldDot.getLayoutParams();
                            layoutParams.width = UIUtils.dp2px(5);
                            layoutParams.height = UIUtils.dp2px(5);
                            oldDot.setLayoutParams(layoutParams);
                        }
                        mPreBannerPos = newPos;
                        // The index is below the adapter's item count, and that count never
                        // exceeds mBanners' size, so the caption matches the page's item. Any
                        // exception here is swallowed.
                        mBannerSliderText.setText(mBanners.get(newPos).getContentTitle());
                        mBannerDesText.setText(mBanners.get(newPos).getSummary());
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
            });
            mMainRlv.getRefreshableView().addHeaderView(view);
        } catch (Exception e) {
        }
    }

    /**
     * Uptime recorded for the newest banner request whose response was applied; replies from older
     * requests are ignored.
     */
    private long mLastViewPagerRequestTimeMills;

    private void initRotationImgsData() {
        // Uses uptimeMillis, which is monotonic, so ordering requests is not affected by changes
        // to the wall clock.
        final long requestTimeMills = SystemClock.uptimeMillis();
        // Fetches only while the main grid is at page 1, which is the case right after a pull-down
        // reset.
        if (mMainCurPage == 1) {
            // Sends a plain OkHttp GET for the first 10 items of the banner channel, carrying the
            // bearer token and tenant header, and gets back the raw JSON string.
            OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("channelId", "1356875060186583040")
                    .addParams("pageNo", "1")
                    .addParams("version", "v3")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "10")
                    .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                    .addParams("userId", SharePreferenceU.getUserId())
                    .addParams("businessId", "YSNYAPP_LY")
                    .addParams("tenantId", "YOUR_TENANT_ID")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e("jrjqwegrj", e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e("jrjqwegrj", response);
                    // The raw response is cached in preferences only when parseAndSetViewPager
                    // accepts it, meaning it parsed, had code 200 and content, and was newer than
                    // the last applied one.
                    if (parseAndSetViewPager(response, requestTimeMills)) {
                        //缓存数据
                        SharePreferenceU.write("1274969710018039808" + "Multi_ViewPager", response);
                    }
                }
            });
        }
    }

    private void initRlvMoudle1View() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_elephant_film_recommend_child_hot_films, mMainRlv, false);
        RecyclerView rlv = view.findViewById(R.id.rlv);
        RelativeLayout rl_change = view.findViewById(R.id.rl_change);
        ImageView iv_change = view.findViewById(R.id.iv_change);
        rlv.setFocusableInTouchMode(false);
        rlv.requestFocus();
        mMoudle1Adapter = new ElephantFilmVerticalAdapter(new ArrayList<NewsItem>(), false);
        rlv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rlv.setAdapter(mMoudle1Adapter);
        rlv.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(9)));
        // The tap fetches the next module-1 page and, at the same time, spins the icon once around
        // its centre in 400 ms. The request is asynchronous, so the animation does not wait for
        // it.
        rl_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRlvMoudle1Data();
                //添加旋转动画
                RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setInterpolator(new LinearInterpolator());//旋转速度
                animation.setDuration(400);//设置动画持续时间
                animation.setRepeatCount(0);//设置重复次数
                animation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
                iv_change.startAnimation(animation);//开始动画
            }
        });
        mMainRlv.getRefreshableView().addHeaderView(view);
    }

    private void initRlvMoudle1Data() {
        // Asks for six items of the module-1 channel at mMoudle1CurPage.
        mBaseNetworkService.getArticleListById("v3", "YOUR_TENANT_ID", "1356875110102994944", mMoudle1CurPage, 6).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> articleBean) {
                super.onSuccess(articleBean);
                if (articleBean != null && articleBean.getCode() == 200) {
                    ArticleBean articleBeanResult = articleBean.getResult();
                    if (articleBeanResult != null) {
                        List<NewsItem> newsItemList = articleBeanResult.getContent();
                        if (newsItemList != null && newsItemList.size() > 0) {
                            // The grid content is replaced, not appended, so each tap shows a
                            // fresh set of six.
                            mMoudle1Adapter.replaceData(new ArrayList<NewsItem>());
                            mMoudle1Adapter.addData(newsItemList);
                            // Wrap example: with totalPage 3, loading page 3 makes the counter 4;
                            // 4 > 3 resets it to 1, so the next tap shows page 1 again.
                            mMoudle1CurPage++;
                            if (mMoudle1CurPage > articleBean.getResult().getTotalPage()) {
                                mMoudle1CurPage = 1;
                            }
                            mMoudle1Adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // A failure leaves both the shown items and the counter unchanged.
            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    /**
     * Works like module 1 but with its own channel, adapter and counter, and without the focus
     * settings applied to the module-1 list.
     */
    private void initRlvMoudle2View() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_elephant_film_recommend_child_like_films, mMainRlv, false);
        RecyclerView rlv = view.findViewById(R.id.rlv);
        RelativeLayout rl_change = view.findViewById(R.id.rl_change);
        ImageView iv_change = view.findViewById(R.id.iv_change);
        mMoudle2Adapter = new ElephantFilmVerticalAdapter(new ArrayList<NewsItem>(), false);
        rlv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rlv.setAdapter(mMoudle2Adapter);
        rlv.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(9)));
        rl_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRlvMoudle2Data();
                //添加旋转动画
                RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setInterpolator(new LinearInterpolator());//旋转速度
                animation.setDuration(400);//设置动画持续时间
                animation.setRepeatCount(0);//设置重复次数
                animation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
                iv_change.startAnimation(animation);//开始动画
            }
        });
        mMainRlv.getRefreshableView().addHeaderView(view);
    }

    private void initRlvMoudle2Data() {
        // Asks for six items of the module-2 channel. The wrap-to-1 logic below matches module 1.
        mBaseNetworkService.getArticleListById("v3", "YOUR_TENANT_ID", "1356875188725223424", mMoudle2CurPage, 6).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> articleBean) {
                super.onSuccess(articleBean);
                if (articleBean != null && articleBean.getCode() == 200) {
                    ArticleBean articleBeanResult = articleBean.getResult();
                    if (articleBeanResult != null) {
                        List<NewsItem> newsItemList = articleBeanResult.getContent();
                        if (newsItemList != null && newsItemList.size() > 0) {
                            mMoudle2Adapter.replaceData(new ArrayList<NewsItem>());
                            mMoudle2Adapter.addData(newsItemList);
                            mMoudle2CurPage++;
                            if (mMoudle2CurPage > articleBean.getResult().getTotalPage()) {
                                mMoudle2CurPage = 1;
                            }
                            mMoudle2Adapter.notifyDataSetChanged();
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

    private void initRlvMoudle3View() {
        // Kept in a field because isShowSoleFilms resizes this header after each pull-down and
        // each first-page load.
        mSoleFilms = LayoutInflater.from(getActivity()).inflate(R.layout.view_elephant_film_recommend_child_sole_films, mMainRlv, false);
        mMoudle3Img = mSoleFilms.findViewById(R.id.img);
        mMoudle3Title = mSoleFilms.findViewById(R.id.tv_title);
        mMoudle3Des = mSoleFilms.findViewById(R.id.tv_des);
        RelativeLayout rl_content = mSoleFilms.findViewById(R.id.rl_content);
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until a featured item exists. If the floating video service is
                // active with type 31 and already playing this item's id, the service opens its
                // own detail; otherwise the item opens its detail with an empty list.
                if (mMoudle3NewsItem != null)
                    if (FloatingVideoService.floatingVideoService != null && FloatingVideoService.floatingVideoService.floatingType == 31) {
                        VideoInfo videoInfo = FloatingVideoService.floatingVideoService.videoInfo;
                        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getId())) {
                            if (videoInfo.getId().equals(mMoudle3NewsItem.getId())) {
                                //悬浮窗正在播放连续点击
                                FloatingVideoService.floatingVideoService.jumpIntoDetail();
                            } else {
                                //点击了不同的视频  但是也要获取详情
                                mMoudle3NewsItem.jumpIntoDetail(getActivity(), new ArrayList<NewsItem>());
                            }
                        } else {
                            //当前没有在播放视频
                            mMoudle3NewsItem.jumpIntoDetail(getActivity(), new ArrayList<NewsItem>());
                        }
                    } else {
                        //当前没有详情类型的悬浮窗
                        mMoudle3NewsItem.jumpIntoDetail(getActivity(), new ArrayList<NewsItem>());
                    }
            }
        });
        mMainRlv.getRefreshableView().addHeaderView(mSoleFilms);
    }

    private void initListener() {
        // Pull-down resets all three counters, collapses the featured header until page 1 arrives,
        // and sends the main, banner and both module requests. Pull-up only loads the next
        // main-grid page.
        mMainRlv.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                mMainCurPage = 1;
                mMoudle1CurPage = 1;
                mMoudle2CurPage = 1;
                isShowSoleFilms(false);
                initMainData();
                initRotationImgsData();
                initRlvMoudle1Data();
                initRlvMoudle2Data();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                initMainData();
            }
        });
    }

    /**
     * 解析并处理数据
     */
    private boolean parseAndSetViewPager(String result, long requestTimeMills) {
        // Returns false for an empty response, a parse error, a non-200 code, empty content or a
        // stale request; the banner views change only when the data was accepted.
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        List<NewsItem> list = null;
        NewsBean newsBean = null;
        try {
            // A malformed body or a null result makes a call here throw, and the catch turns that
            // into false.
            newsBean = GSON.toObject(result, NewsBean.class);
            list = newsBean.getResult().getContent();
            if (newsBean.getCode() != 200 || list == null || list.isEmpty()) {
                return false;
            }
            // Only a strictly newer request is accepted. For example, if the request started at
            // 1000 was already applied, a late reply from the request at 900 is rejected.
            if (mLastViewPagerRequestTimeMills < requestTimeMills) {
                mLastViewPagerRequestTimeMills = requestTimeMills;
            } else {
                return false;
            }
            //清除所有Banner数据
            mBanners.clear();
            //添加banner数据集合
            mBanners.addAll(newsBean.getResult().getContent());
        } catch (Exception e) {
            return false;
        }
        try {
            // A new adapter is built each time instead of reusing the old one, and it is attached
            // with setAdapter below.
            mBannerAdapter = new BannerAdapter();
            mDotslinner.removeAllViews();
            android.widget.LinearLayout.LayoutParams params = null;
            int dotheight = (int) getResources().getDimension(R.dimen.bannerdotheight);
            mDotBg = R.drawable.btn_radius_themedarkest_2;
            int index = 0;
            // Only the first five banners go into the adapter and get a dot; mBanners keeps them
            // all. For example, 8 items give 5 pages in the cycle and 5 dots.
            for (NewsItem newsItem : mBanners) {
                mBannerAdapter.add(newsItem);
                ImageView dotView = new ImageView(getActivity());
                // The dimension passed here is overwritten on the next two lines, so every dot
                // ends up 5dp square with a 6dp right gap.
                params = new android.widget.LinearLayout.LayoutParams(dotheight, dotheight);
                params.width = UIUtils.dp2px(5);
                params.height = UIUtils.dp2px(5);
                params.rightMargin = UIUtils.dp2px(6);
                dotView.setBackgroundResource(mDotBg);
                mDotslinner.addView(dotView, params);
                //只显示5个
                index++;
                if (index == 5) {
                    break;
                }
            }
            // params still refers to the last dot's layout params, so only the last dot loses its
            // right margin. The earlier empty check guarantees at least one dot exists.
            params.rightMargin = 0;
            mDotslinner.getChildAt(mDotslinner.getChildCount() - 1).setLayoutParams(params);
            // The first dot is widened to 15dp to mark the first page as active, matching
            // mPreBannerPos reset to 0.
            ImageView dotView = (ImageView) mDotslinner.getChildAt(0);
            dotView.setBackgroundResource(mDotBg);
            ViewGroup.LayoutParams layoutParams = dotView.getLayoutParams();
            layoutParams.width = UIUtils.dp2px(15);
            layoutParams.height = UIUtils.dp2px(5);
            dotView.setLayoutParams(layoutParams);
            mPreBannerPos = 0;
            mBannerSliderText.setText(mBanners.get(0).getTitle());
            mBannerDesText.setText(mBanners.get(0).getSummary());
            // Setting the adapter resets the pager's pages, and startBanner then restarts the
            // five-second loop from there.
            mViewPager.setAdapter(mBannerAdapter);
            startBanner();
        } catch (Exception e) {

        }
        // Returns true once the data has been stored, even if a later view step threw and was
        // swallowed.
        return true;
    }

    //     每五秒执行一次runnable.
    private void startBanner() {
        mStopBannerFlag = false;
        // Pending posts are removed before a new one is added, so repeated starts do not stack
        // loops that would advance the pager twice per period.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 5000);
    }

    //     暂停轮播（即从消息队列中，去掉一个任务）
    private void stopBanner() {
        mStopBannerFlag = true;
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the auto-advance is stopped here; mView is kept, and the loop restarts only when a
        // new banner response is applied.
        stopBanner();
    }

    /**
     * Pager adapter that cycles an unbounded number of positions through five reusable ImageViews,
     * mapping each position to its view and item with a modulo.
     */
    public class BannerAdapter extends PagerAdapter {
        List<ImageView> viewList = new ArrayList<>();
        List<NewsItem> datasList = new ArrayList<>();

        public BannerAdapter() {
            // Five views are created up front and reused for all positions; the item shown by each
            // view is tracked with a view tag.
            int size = 5;
            for (int i = 0; i < size; i++) {
                ImageView view = new ImageView(getActivity());
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag is set in instantiateItem each time the view is bound. If
                        // openSmallRoutine handles the item, it returns true and nothing else
                        // runs.
                        NewsItem newsItem = (NewsItem) view.getTag(R.id.view_default_tagkey);
                        if (IntentUtil.openSmallRoutine(getActivity(), newsItem)) {
                            return;
                        }
                        // Same floating-video branching as the featured header, except that the
                        // adapter's items are passed along when the detail is opened.
                        if (FloatingVideoService.floatingVideoService != null && FloatingVideoService.floatingVideoService.floatingType == 31) {
                            VideoInfo videoInfo = FloatingVideoService.floatingVideoService.videoInfo;
                            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getId())) {
                                if (videoInfo.getId().equals(newsItem.getId())) {
                                    //悬浮窗正在播放连续点击
                                    FloatingVideoService.floatingVideoService.jumpIntoDetail();
                                } else {
                                    //点击了不同的视频  但是也要获取详情
                                    newsItem.jumpIntoDetail(getActivity(), datasList);
                                }
                            } else {
                                //当前没有在播放视频
                                newsItem.jumpIntoDetail(getActivity(), datasList);
                            }
                        } else {
                            //当前没有详情类型的悬浮窗
                            newsItem.jumpIntoDetail(getActivity(), datasList);
                        }
                    }
                });
                viewList.add(view);
            }
        }

        public void clear() {
            datasList.clear();
        }

        public void add(NewsItem item) {
            datasList.add(item);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so matching by identity is
            // enough.
            return view == object;
        }

        @Override
        public int getCount() {
            // Returns 0 when empty, so the pager creates no pages and instantiateItem never takes
            // a modulo by zero.
            if (datasList.isEmpty()) {
                return 0;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            // Item and view indices are computed separately. For example, with 3 items and pos 7,
            // the item index is 1 and the view index is 2, so a view can show different items over
            // time and its tag is reset here.
            int dataIndex = pos % datasList.size();
            int index = pos % viewList.size();
            ImageView view = viewList.get(index);
            NewsItem data = datasList.get(dataIndex);
            view.setTag(R.id.view_default_tagkey, data);
            // A reused view may still be attached for another position, so it is detached first;
            // adding a view that already has a parent would throw.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The default cover is shown first, and Glide replaces it only when the item has at
            // least one cover image.
            view.setImageResource(R.drawable.cover_default_screenwidth16x9);
            container.addView(view);
            if (data.getCoverImagesList() != null && data.getCoverImagesList().size() > 0) {
                Glide.with(getActivity()).load(data.getCoverImg()).apply(GlideConfigs.item_picscreenwidth).into(view);
                Log.d("asdaffgrgh", data.getCoverImg() + "");
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the given view. Because views are shared modulo five, the same view may be
            // added again for a later position.
            container.removeView((View) object);
        }
    }
}
