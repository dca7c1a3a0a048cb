/*
 * Shows a pull-to-refresh, two-column grid of circle posts from the CMS list endpoint, with a
 * five-column strip of circle users as a removable list header. Pull-down resets paging to page 1
 * and reloads both the list and the header. Pull-up asks for `curPage`, and a list response is
 * applied only if its request started later than the last applied one. The fragment also runs
 * inline video autoplay: the scroll-idle listener picks a candidate, `startPlay` and
 * `setPlayerConfig` configure the shared GSY player, and `stopPlay` or `stopMyYSNYVideo` end it.
 * EventBus events keep `isVisibleToUser` current, and every play path checks it, while stay-time
 * exposure is reported on pause and on row detach.
 */
package cn.lornelor.international.m_dxq;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.Constant;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.NewsFragViewPagerBean;
import cn.lornelor.international.bean.NewsQzBean;
import cn.lornelor.international.bean.QzDataBean;
import cn.lornelor.international.m_common.StatisticUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.headerLline.DynamicsAdapter;
import cn.lornelor.international.m_news.headerLline.DynamicsRecyclerAdapter;
import cn.lornelor.international.m_news.headerLline.HomeZbjxNewsRecyclerAdapter;
import cn.lornelor.international.m_news.publicorigins.PublicOriginsActivity;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.ViewPagerBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.GridSpaceItemDecoration;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.AutoPlayTool;
import cn.lornelor.international.utils.ExposureUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.MyHorRecyclerView;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.binioter.guideview.Guide;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DxqGzQydtFragment extends NewsChildFragBase {
    private SAASNetworkService cmsService;
    private View view;
    private Guide mGuide;
    private HomeActivity activity;
    /**
     * Created on the first `setPlayerConfig` call and bound to the video view current at that
     * time; later calls reuse it, and `onConfigurationChanged` and the fullscreen button route
     * rotation through it.
     */
    protected OrientationUtils mOrientationUtils;

    /**
     * The player view last passed to `startPlay`; callbacks, mute toggling and stop logic all act
     * on this reference.
     */
    public MyYSNYVideo curVideoView;
    /**
     * The cover frame over the current video: faded to GONE once playback is prepared, and made
     * VISIBLE again whenever playback stops.
     */
    private RelativeLayout curVideofram;
    private RelativeLayout topVideofram;

    private NewsItem curNewsItem;
    /**
     * Set when idle-scroll autoplay starts a header video; `onScrolled` uses it to stop playback
     * once no such video is on screen.
     */
    public boolean isLastPlayTopView;
    /**
     * Same role as `isLastPlayTopView`, but for the addition row that holds a nested
     * `RecyclerView`.
     */
    public boolean isLastPlayAdditionView;

    /**
     * True when the bottom navigation page at position 0 is current; `onCreateView` sets it to
     * true and `getViewPager(ViewPagerBean)` updates it.
     */
    public boolean isCurBottomTab;
    public boolean isCurTopTab;
    /**
     * The AND of the top-tab and bottom-tab flags; the autoplay, configuration and pause paths
     * only act while it is true.
     */
    public boolean isVisibleToUser;
    public boolean isPause;
    /**
     * Set in `onPause` and cleared in `onResume`; it suppresses the cover fade and the extra
     * watch-record save in the pause callback while the host is paused.
     */
    public boolean mIsActivityPause;
    private MyHorRecyclerView myHorRecyclerView;
    private DynamicsAdapter.DynamicsHeaderAdapter dynamicsHeaderAdapter;
    private View headerView;
    private View fooderView;

    private LoadingDialog mLoadingDialog;
    /**
     * Next page to request. It is reset to 1 on pull-down and set to the loaded page plus one
     * after each non-empty response.
     */
    private int curPage = 1;
    private ArrayList<NewsItem> banners = new ArrayList<>();
    public boolean mIsJumpIntoDetail;
    protected StatisticUtils statisticUtils = new StatisticUtils();
    /**
     * `parseAndResetAllData` sets this only for a page-1 response with rows and a false
     * `isWithCategoriesOrHeaderSlide`; `getData` always passes false.
     */
    boolean isFirstPageDownloaded = false;  // 第一页数据是否下载成功
    private AutoPlayTool autoPlayTool = new AutoPlayTool(60, 1);
    /**
     * Tags of video views that may autoplay as header videos; `getHeaderVideoViewIndex` and
     * `playHeaderVideoView` match visible `video_view` tags against it.
     */
    private List<String> videosTag = new ArrayList<String>();
    /**
     * Maps a video view's tag to the news item that `playHeaderVideoView` passes to `startPlay`.
     */
    private Map<String, NewsItem> topNewsItems = new HashMap<String, NewsItem>();

    public boolean isFirstExecutePlay;
    /**
     * Becomes true only when the player reports playing; the stop methods save a watch record or
     * report video end only while it is true, then clear it.
     */
    public boolean isLastPlaySuccess;

    /**
     * Created on the thread that constructs the fragment; it schedules `mCoverAnimRunnable` 3
     * seconds after `playVideo` and drops it on pause or loss of visibility.
     */
    private Handler mCoverAnimHandler = new Handler();

    /*  动态数据  */
    private RefreshRecylerView refreshRecyclerView;
    private DynamicsRecyclerAdapter multiAdap;
    /**
     * Backing list passed to the header adapter at construction; later header data goes through
     * `setNewData`.
     */
    private List<QzDataBean.RowsBean> datalist=new ArrayList<>();
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;

    /**
     * 开启渐变
     */
    private void startAlpha(View v, float start, float end) {
        // Animates the view's `alpha` property from `start` to `end` over 1.5 seconds.
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "alpha", start, end);
        anim.setDuration(1500);
        anim.start();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards rotation to the player only while the page is visible and both the player and
        // orientation helper exist, so a hidden page does not resize a video.
        if (isVisibleToUser) {
            if (curVideoView != null && mOrientationUtils != null)
                curVideoView.onConfigurationChanged(getActivity(), newConfig, mOrientationUtils, true, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast is guarded because the host may not be a `HomeActivity`; `activity` then stays
        // null, and `setPlayerConfig` and `dismissGuideShadow` use it unchecked.
        try {
            activity = (HomeActivity) getActivity();
        }catch (Exception e){

        }
        // The inflated root is cached across view re-creation; the whole list and header setup
        // below runs only the first time.
        if (view == null) {
            cmsService= SAASRetrofitFactory.createCmsApi();
            view = inflater.inflate(R.layout.fragment_qzdt, null);
            refreshRecyclerView = view.findViewById(R.id.pullrefreshList);
            RelativeLayout rl_content = view.findViewById(R.id.rl_content);
            //首页所有UI界面容器
            UIUtils.setViewGray(rl_content);
            // BOTH enables pull-down refresh and pull-up paging; the listener below maps them to
            // page 1 and `curPage`.
            refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
            // The same `GridLayoutManager` is later cast to `LinearLayoutManager` by the index
            // helpers and `onResume`, which works because `GridLayoutManager` extends it.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            refreshRecyclerView.setLayoutManager(layoutManager);

            GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(2, UIUtils.dp2px(getActivity(), 10));
            itemDecoration.setStartFrom(1);
            itemDecoration.setShowFirst(false);
            itemDecoration.setmShuSpacing(UIUtils.dp2px(getActivity(), 10));
            itemDecoration.setmHengSpacing(UIUtils.dp2px(getActivity(), 12));
            refreshRecyclerView.getRefreshableView().addItemDecoration(itemDecoration);
            refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {

                    curPage = 1;
                    // The footer is added only after a page-1 response with exactly two rows, so a
                    // refresh removes it first; otherwise a fresh load could keep a stale footer.
                    if (internalRecyclerView.hasFooterViewAdded(fooderView)){
                        internalRecyclerView.removeFooterView(fooderView);
                    }
                    getData(curPage);
                    getHeaderData();
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Pull-up requests `curPage`, which the previous successful parse already
                    // advanced past the last loaded page.
                    getData(curPage);
                }
            });
            view.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the post-creation screen through `IntentUtil.goLogintoActivity`, which
                    // takes the activity and target class.
                    IntentUtil.goLogintoActivity(getActivity(), PostCircleActivity.class);
                }
            });
            // Must be assigned before `initScrollListener` and `initHeadertopView`, which both
            // register on this inner list.
            internalRecyclerView = refreshRecyclerView.getRefreshableView();
            // This local `view` shadows the field and is used only as the footer layout.
            View view = View.inflate(getContext(), R.layout.zbjx_multi_header_add_video, null);
            fooderView = view;
            initScrollListener();
            initHeadertopView(inflater);
            // The adapter gets the fragment and the inner list, and is attached only after the
            // header has been added.
            multiAdap = new DynamicsRecyclerAdapter(getActivity(), this, internalRecyclerView,true);
            refreshRecyclerView.setAdapter(multiAdap);
        } else {
            // A cached root may still be attached to its previous container, and a view with a
            // parent cannot be returned again, so it is detached first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        isCurBottomTab = true;
        // `onDestroyView` unregisters, so each new view registers again; the check avoids a
        // duplicate registration if it is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadFirstPage(inflater);
        return view;


    }

    private void initHeadertopView(LayoutInflater inflater) {
        // The header inflates once, sits in a five-column grid and is added immediately;
        // `parseAndResetData` and the error paths later add or remove it depending on the user
        // data.
        headerView = View.inflate(getContext(), R.layout.header_dynamics,null);
        myHorRecyclerView = headerView.findViewById(R.id.myHorRecycler);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        myHorRecyclerView.setLayoutManager(layoutManager);
        dynamicsHeaderAdapter = new DynamicsAdapter.DynamicsHeaderAdapter(datalist);
        myHorRecyclerView.setAdapter(dynamicsHeaderAdapter);
        internalRecyclerView.addHeaderView(headerView);
    }


    public void loadFirstPage(LayoutInflater inflater) {
        // Clears the first-page flag, then requests the list at the current `curPage` together
        // with the header users.
        isFirstPageDownloaded = false;
        this.getData(curPage);
        this.getHeaderData();
    }

    private void getHeaderData() {
        Log.e("呵呵1",BaseUrlList.CMSUrl+"quanziUser");
        // Requests page 1 with six users, using the stored bearer token and a client id header.
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl+"quanziUser")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("pageSize", "6")
                .addParams("pageNum", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("呵呵2",e.toString());
                        // On a network failure the header is removed rather than left showing old
                        // or empty content.
                        if (internalRecyclerView.isHeaderView(headerView)){
                            internalRecyclerView.removeHeaderView(headerView);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("呵呵1", response);
                        try {
                            // Exceptions from parsing or from the adapter are swallowed in the
                            // catch below, so a malformed body leaves the header unchanged.
                            QzDataBean myallQzBean = GSON.toObject(response, QzDataBean.class);
                            //获取到接口返回结果
                            if (myallQzBean.getCode() == 200) {
                                //数据处理
                                parseAndResetData(myallQzBean.getRows());
                            }else {
                                // A non-200 code is treated like a failure and hides the header.
                                if (internalRecyclerView.isHeaderView(headerView)){
                                    internalRecyclerView.removeHeaderView(headerView);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Keeps the header present exactly when there is at least one user to show. `isHeaderView`
     * prevents double adds and removes, so repeated refreshes are harmless.
     */
    private void parseAndResetData(List<QzDataBean.RowsBean> rows) {
        try {
            if(rows != null && !rows.isEmpty()) {
                dynamicsHeaderAdapter.setNewData(rows);
                if (!internalRecyclerView.isHeaderView(headerView)){
                    internalRecyclerView.addHeaderView(headerView);
                }
            } else {
                if (internalRecyclerView.isHeaderView(headerView)){
                    internalRecyclerView.removeHeaderView(headerView);
                }
            }
        } catch (Exception e) {
            Log.e("新的",e.toString());
            if (internalRecyclerView.isHeaderView(headerView)){
                internalRecyclerView.removeHeaderView(headerView);
            }
        }
    }




    public void getData(int page) {
        // The uptime at request start is captured so that `parseAndResetAllData` can ignore
        // responses that complete out of order.
        final long requestTimeMills = SystemClock.uptimeMillis();

        GetBuilder builder = OkHttpUtils.get();
        builder.url(BaseUrlList.CMSUrl+"api/quanzi/dynamic/list")

                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("pageNum", String.valueOf(page));

        // The page size of 10 matches the divisor used in `parseAndResetAllData` to compute
        // whether more pages exist.
        builder.addParams("pageSize", String.valueOf(10));
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The refresh indicator is stopped on both failure and success, so a failed
                // request does not leave the spinner running.
                refreshRecyclerView.onRefreshComplete();
                Log.e("onResponse:", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                refreshRecyclerView.onRefreshComplete();
                Log.e("onResponse:", response);
                parseAndResetAllData(response,false, requestTimeMills, page);
            }
        });
    }

    /**
     * Returns true only when a page-1 response carrying rows is applied with
     * `isWithCategoriesOrHeaderSlide` false. An empty body returns false at once, and a parse
     * failure marks the list as load-failed.
     */
    private boolean parseAndResetAllData(String response, boolean isWithCategoriesOrHeaderSlide,
                                         final long requestTimeMills, final int page) {
        if(TextUtils.isEmpty(response)) {
            return false;
        }
        boolean isFirstPageRefreshSuccess = false;
        try {
            NewsQzBean newsAllBean = GSON.toObject(response, NewsQzBean.class);
            if(newsAllBean.getCode() == 200) {
                // Applies a response only if its request started after the last applied one. For
                // example, if a page-2 request started at 5000 ms and a refresh at 6000 ms, and
                // the refresh answers first, the later page-2 answer is dropped.
                if(lastRequestTimeAllMills < requestTimeMills) {
                    lastRequestTimeAllMills = requestTimeMills;

                    // With 10 rows per page, a total of 25 gives 25/10 + 1 = 3, so pages 1 and 2
                    // report more data and page 3 reports none.
                    refreshRecyclerView.setHasMoreData(page < (newsAllBean.getTotal() / 10 + 1));
                    List<NewsQzBean.RowsBean> newsItems = newsAllBean.getRows();

                    if(newsItems != null && !newsItems.isEmpty()) {

                        // Page 1 replaces the list: the adapter is cleared and redrawn before the
                        // new rows are appended below.
                        if(page == 1) { // 第一页数据
                            multiAdap.clear();

                            if(!isWithCategoriesOrHeaderSlide) {
                                isFirstPageDownloaded = true;
                                isFirstPageRefreshSuccess = true;
                            }
                            multiAdap.setDxzt(false);
                            multiAdap.clear();
                            multiAdap.notifyDataSetChanged();
                        }

                        // The inserted range is counted back from the new item count. For example,
                        // 10 existing plus 10 new gives 20 items, so the range starts at 10 and
                        // the item at 9 is also rebound to update its neighbour appearance.
                        int itemCount = multiAdap.addAll(newsItems);
                        multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - itemCount, itemCount);
                        multiAdap.notifyItemChanged(multiAdap.getItemCount() - itemCount - 1);
                        // The footer is shown only when the first page holds exactly two rows.
                        if (page==1&&newsItems.size()==2){

                            internalRecyclerView.addFooterView(fooderView);

                        }

                        // Paging advances only when rows arrived; an empty page leaves `curPage`
                        // where it was.
                        curPage = page;
                        curPage++;
                    } else {
                        // An empty first page clears any rows from a previous load; an empty later
                        // page changes nothing.
                        if(page == 1) {
                            multiAdap.clear();
                            multiAdap.notifyDataSetChanged();
                        }
                    }
                }
            }
        } catch (Exception e) {
            refreshRecyclerView.setLoadFailed();
        }
        return isFirstPageRefreshSuccess;
    }

   @Override
    public void onDestroyView() {
        // Unregisters so a destroyed view no longer receives events; the cached root and adapter
        // are kept for the next `onCreateView`.
        super.onDestroyView();
        Log.e("----", "onDestroyView");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports exposure for the items in the current slide. Stay time is the current seconds
        // minus the timestamp set on attach or resume, for example 1012 − 1000 = 12 seconds.
        List<NewsItem> list = multiAdap.getCurSlideList();
        if (list != null && list.size() > 0) {
            long stayTimeStamp = System.currentTimeMillis() / 1000 - multiAdap.getCurTimeStamp();
            for (NewsItem newitem:list){
                Log.d("zbjxaaa",stayTimeStamp+":stayTimeStamp");
                Log.d("zbjxaaa",newitem+"");
                ShenCeUtils.exposure(newitem, String.valueOf(stayTimeStamp),
                        "南阳" + "$##$" + "主编精选" + "$##$" + "精选流"
                                + "$##$", newitem.getRequestId());


            }

        }
        // Set before the video is stopped below, so the pause callback and the cover fade see the
        // host as paused.
        mIsActivityPause = true;
        mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);

        // Resets the global player factory to IJK; `setPlayerConfig` may have switched it to Exo
        // for mp4 sources.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        if (isVisibleToUser) {
            isPause = true;
            // Full screen is left before stopping, because the stop path in `stopPlay` does
            // nothing while the player is in full screen.
            if (curVideoView != null && curVideoView.isIfCurrentIsFullscreen())
                curVideoView.setUnFullScreen();
            stopMyYSNYVideo();
            ExposureUtils.getVisibleViews(internalRecyclerView, 2,
                    "南阳" + "$##$" + "主编精选" + "$##$" + "精选流"
                            + "$##$");
        }
    }


    @Subscribe
    public void onGetGzInfo(GzInfoBean gzInfoBean) {
        try {
            // Rebinds every row whose account id equals the event's origin, so follow state
            // refreshes in place; rows with a null item or empty account id are skipped.
            for (int i=0;i<multiAdap.getData().size();i++){
                if (multiAdap.getData().get(i) != null && !TextUtils.isEmpty
                        (multiAdap.getData().get(i).getAccountId())
                        && multiAdap.getData().get(i).getAccountId().equals
                        (gzInfoBean.getOrigin())){
                    multiAdap.notifyItemChanged(i);

                }

            }

        } catch (Exception e) {

        }
    }

    // 登录／退出成功，刷新数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void syncLoginState(EventLogin eventLogin) {
        // Both login and logout trigger a refresh, and other values are ignored. As a sticky
        // subscriber it also receives the last login event at registration.
        if ("yes".equals(eventLogin.getIsLogind()) || "no".equals(eventLogin.getIsLogind())) {
            refresh();
        }
    }

    @Subscribe
    public void getViewPager(NewsFragViewPagerBean newsFragViewPagerBean) {
        // Only the visibility flag is recomputed here; it needs both the top tab and the bottom
        // tab to be current.
        isVisibleToUser = isCurTopTab && isCurBottomTab;
        if (!isVisibleToUser) {
            dismissGuideShadow();
            mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
            stopMyYSNYVideo();
        }
        Log.d("getViewPagera", "isVisibleToUser:" + isVisibleToUser);
    }

    @Subscribe
    public void getViewPager(ViewPagerBean viewPagerBean) {
        int haoqingViewPagerPos = viewPagerBean.getPostion();
        // Bottom page position 0 is this fragment's page; any other position hides it and stops
        // playback below.
        isCurBottomTab = haoqingViewPagerPos == 0;
        isVisibleToUser = isCurTopTab && isCurBottomTab;
        if (!isVisibleToUser) {
            dismissGuideShadow();
            mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
            stopMyYSNYVideo();
        }
        Log.d("getViewPagera", "isVisibleToUser:" + isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refresh() {

        if (refreshRecyclerView != null) {
            // Posted to the view's queue, so the refreshing state is applied after pending layout
            // work rather than during the current call.
            refreshRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecyclerView.setRefreshing(true);
                }
            });
        }
    }


    private void initScrollListener() {

        // Tracks how long the slide row (tagged with `HomeZbjxNewsRecyclerAdapter.TabHolder`)
        // stays on screen: attach stamps seconds, detach reports exposure for the current slide
        // items and resets the stamp to 0.
        internalRecyclerView.addOnChildAttachStateChangeListener(
                new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        if (view.getTag() instanceof HomeZbjxNewsRecyclerAdapter.TabHolder) {
                            multiAdap.setCurTimeStamp(System.currentTimeMillis()/1000);
                        }
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
                        if (view.getTag() instanceof HomeZbjxNewsRecyclerAdapter.TabHolder) {
                            List<NewsItem> list = multiAdap.getCurSlideList();
                            if (list != null && list.size() > 0) {
                                long stayTimeStamp = System.currentTimeMillis() / 1000 - multiAdap.getCurTimeStamp();
                                for (NewsItem newitem:list){
                                    Log.d("zbjxaaa",stayTimeStamp+":stayTimeStamp");
                                    Log.d("zbjxaaa",newitem+"");
                                    ShenCeUtils.exposure(newitem, String.valueOf(stayTimeStamp),
                                            "南阳" + "$##$" + "主编精选" + "$##$" + "精选流"
                                                    + "$##$", newitem.getRequestId());


                                }
                            }
                            multiAdap.setCurTimeStamp(0);

                        }
                    }
                });

        // 加入自动播放选项
        internalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 滚动停止时，开始自动播放置顶或附加视频
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isVisibleToUser)
                        return;
                    Log.e("11111111",((LinearLayoutManager) refreshRecyclerView     .getRefreshableView().getLayoutManager()).findFirstVisibleItemPosition()+"");
                    int headerVideoViewIndex = getHeaderVideoViewIndex();
                    // A match at position 0 is treated like no match, because the test is greater
                    // than zero.
                    if (headerVideoViewIndex > 0) {
                        isLastPlayTopView = true;

                        playHeaderVideoView();

                    } else {
                        int additionViewIndex = getAdditionViewIndex();
                        if (additionViewIndex > 0) {
                            isLastPlayAdditionView = true;
                            LinearLayoutManager layoutManager = (LinearLayoutManager) refreshRecyclerView
                                    .getRefreshableView().getLayoutManager();
                            if (layoutManager != null) {
                                View view = layoutManager.findViewByPosition(additionViewIndex);
                                if (view != null && view.findViewById(R.id.root_addition) != null
                                        && view.findViewById(R.id.recyclerView) != null) {
                                    RecyclerView recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerView);
                                    autoPlayTool.onActiveWhenNoScrolling(recyclerView1);

                                }
                            }
                        } else {
                            autoPlayTool.onActiveWhenNoScrolling(internalRecyclerView);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 滚动时，让其停止自动播放
                if (!isVisibleToUser)
                    return;
                // If the previously played section has scrolled fully out, playback stops and the
                // flag is cleared; otherwise autoplay is deactivated for the ongoing scroll.
                if (isLastPlayTopView && getHeaderVideoViewIndex() == -1) {
                    stopPlay();
                    isLastPlayTopView = false;
                } else if (isLastPlayAdditionView && getAdditionViewIndex() == -1) {

                    stopPlay();
                    isLastPlayAdditionView = false;
                } else {
                    autoPlayTool.onScrolledAndDeactivate();
                }
            }
        });
    }

    public void startPlay(NewsItem newsItem, MyYSNYVideo videoView, RelativeLayout videoFram) {
        // Nothing starts while the floating video service exists, or while the given player is in
        // full screen.
        if (FloatingVideoService.floatingVideoService != null)
            return;
        if (videoView == null || videoView.isIfCurrentIsFullscreen() || newsItem == null || videoFram == null)
            return;
        // The current item, view and frame are recorded before the playability check, so they
        // change even when the item is not played.
        curNewsItem = newsItem;
        curVideoView = videoView;
        curVideofram = videoFram;
        // Plays only if the cover frame is visible and the item is either article type "1" or a
        // live stream that `isCanPlayLiveStream` accepts, and it has a play URL.
        if (curVideofram.getVisibility() == View.VISIBLE &&
                ("1".equals(curNewsItem.getArticleType()) || isCanPlayLiveStream(curNewsItem))) {
            if (curNewsItem == null ||
                    TextUtils.isEmpty(curNewsItem.getNewVideoPlayUrl())) {
                return;
            }
            setPlayerConfig(curNewsItem);
            // Marks this as the first play attempt; `onVideoPlayPlaying` clears it and sets
            // `isLastPlaySuccess`.
            isFirstExecutePlay = true;
            playVideo();
            statisticUtils.onViewArticle(curNewsItem);
        }
    }

    private void playVideo() {
        // Reschedules the cover fade for 3 seconds from now, dropping any pending one so only the
        // latest play triggers it.
        mCoverAnimHandler.removeCallbacks(mCoverAnimRunnable);
        mCoverAnimHandler.postDelayed(mCoverAnimRunnable, 3000);
        // Shows a data-usage toast when `NetUtils.isFlow` reports true for the current connection.
        if (getActivity() != null && NetUtils.isFlow(getActivity())) {
            curVideoView.setToast("当前非WIFI环境,请注意流量消耗");
        }
        // The URL goes through `VideoUtils.getP2pUrl` and is set up without play caching, then
        // started and resumed unmuted from the view's side.
        curVideoView.setUp(VideoUtils.getP2pUrl(curNewsItem.getNewVideoPlayUrl()), false, "");

        curVideoView.startPlayLogic();
        curVideoView.onVideoResume(false);
    }

    /**
     * 设置播放器
     */
    private void setPlayerConfig(final NewsItem newsItem) {
        // Sources ending in "mp4" use the Exo2 player, which `onPrepared` sets to exact seeking;
        // all others use IJK.
        if (!TextUtils.isEmpty(newsItem.getNewVideoPlayUrl()) && newsItem.getNewVideoPlayUrl().endsWith("mp4")) {
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        } else {
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
        }

        // Only the first call constructs the helper, so it stays bound to the video view current
        // at that time.
        if (mOrientationUtils == null) {
            mOrientationUtils = new OrientationUtils(activity, curVideoView);
        }
        mOrientationUtils.setIsPause(true);
        //设置旋转锁屏
        mOrientationUtils.setEnable(false);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        //设置封面
        ImageView coverImageView = new ImageView(activity);
        coverImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        String defaultPicUrl = newsItem.getDefaultCoverImg();
        String coverImgUrl;
        if ("TYPE_ONE_VIDEO_LIVE_VIDEO".equals(newsItem.getArticleRealStyle()))
            coverImgUrl = newsItem.getCoverImgByTypeUrl();
        else
            coverImgUrl = defaultPicUrl;
        Glide.with(activity)
                .asDrawable()
                .load(coverImgUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(400, 225)
                .into(coverImageView);
        new GSYVideoOptionBuilder()
                .setShowFullAnimation(false)
                .setAutoFullWithSize(true)
                .setNeedShowWifiTip(false)
                .setRotateViewAuto(false)
                .setIsTouchWiget(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setThumbImageView(coverImageView)   // 设置video播放图片
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Full screen unmutes, stops any refresh indicator and shows the back button,
                    // with the audio button hidden.
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        setMyVideoJy(false);
                        if (refreshRecyclerView != null) {
                            refreshRecyclerView.onRefreshComplete();
                        }
                        // These callbacks rely on `objects[1]` being the `MyYSNYVideo` that raised
                        // the event.
                        MyYSNYVideo myYSNYVideo = (MyYSNYVideo) objects[1];
                        myYSNYVideo.setIsBackButtonVisible(true);
                        myYSNYVideo.mBottomAudio.setVisibility(View.GONE);
                        myYSNYVideo.hideAllWidget(true);
                        setButtonShow(newsItem);
                    }

                    // When prepared, the cover fades out; the player stays muted in the list and
                    // plays with sound in full screen.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                        if (curVideofram != null) {
                            setViewVisibleAnim(curVideofram);
                        }

                        if (curVideoView.isIfCurrentIsFullscreen()) {
                            setMyVideoJy(false);
                        } else {
                            setMyVideoJy(true);
                        }
                        MyYSNYVideo myYSNYVideo = (MyYSNYVideo) objects[1];
                        if (myYSNYVideo.isIfCurrentIsFullscreen()) {
                            myYSNYVideo.setIsBackButtonVisible(true);

                        } else {
                            myYSNYVideo.setIsBackButtonVisible(false);
                        }
                        myYSNYVideo.mBottomAudio.setVisibility(View.GONE);
                        setButtonShow(newsItem);

                        try {
                            // Exact seek is applied only when the active player is
                            // `Exo2PlayerManager`; any failure here is ignored, so playback
                            // continues.
                            if (myYSNYVideo.getGSYVideoManager() != null &&
                                    myYSNYVideo.getGSYVideoManager().getPlayer() != null &&
                                    myYSNYVideo.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {


                                Exo2PlayerManager exo2PlayerManager = (Exo2PlayerManager) myYSNYVideo.getGSYVideoManager().getPlayer();

                                if (exo2PlayerManager != null) {
                                    exo2PlayerManager.setSeekParameter(SeekParameters.EXACT);
                                }

                            }
                        } catch (Exception e) {

                        }


                    }

                    // Leaving full screen mutes again, restores portrait through the orientation
                    // helper and resumes the inline player.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        setMyVideoJy(true);

                        if (mOrientationUtils != null) {
                            mOrientationUtils.backToProtVideo();
                        }

                        if (refreshRecyclerView != null) {
                            refreshRecyclerView.onRefreshComplete();
                        }
                        MyYSNYVideo myYSNYVideo = (MyYSNYVideo) objects[1];
                        myYSNYVideo.onVideoResume(false);
                        myYSNYVideo.setIsBackButtonVisible(false);
                        myYSNYVideo.mBottomAudio.setVisibility(View.GONE);
                        setButtonShow(newsItem);
                    }

                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        // Locking the player disables automatic rotation and unlocking enables it
                        // again.
                        if (mOrientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            mOrientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(curVideoView);
        // The listener is installed on the shared `GSYVideoManager`, so each `setPlayerConfig`
        // call replaces it. It applies mute state on init and sets a default track selector and
        // load control on Exo players.
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
            @Override
            public void onPlayerInitSuccess(final IMediaPlayer player, GSYModel gsyModel) {
                if (curVideoView.isIfCurrentIsFullscreen()) {
                    setMyVideoJy(false);
                } else {
                    setMyVideoJy(true);
                }
                try {
                    if (player instanceof IjkExo2MediaPlayer) {
                        ((IjkExo2MediaPlayer) player).setTrackSelector(new DefaultTrackSelector());
                        ((IjkExo2MediaPlayer) player).setLoadControl(new DefaultLoadControl());
                    }
                } catch (Exception e) {

                }
            }
        });
        curVideoView.setOnRePlayVideoListener(new MyYSNYVideo.OnRePlayVideoListener() {
            @Override
            public void onRePlay() {
                // The replay action opens the item's detail page instead of replaying inline.
                jumpIntoDetail(newsItem);
            }
        });

        curVideoView.setOnVideoPlayListener(new MyYSNYVideo.OnVideoPlayListener() {
            @Override
            public void onVideoPlayNormal() {
            }

            @Override
            public void onVideoPlayPrepareing() {
                Log.i("vdmd_zbjx", "onVideoPlayPrepareing");
                setButtonShow(newsItem);
                // The stat label and request id depend on whether the item has a request id: with
                // one, the 智推/推荐流 label and that id are sent; without one, the 主编精选/精选流 label and
                // an empty id.
                ShenCeUtils.autoPlay(curNewsItem, MyStringUtils.isString(newsItem.getRequestId()) ? "南阳" +
                                "$##$" + "南阳智推" + "$##$"
                                + "推荐流" + "$##$" :
                        "南阳" + "$##$" + "主编精选" + "$##$" + "精选流"
                                + "$##$", MyStringUtils.isString(newsItem.getRequestId()) ? newsItem.getRequestId() : "",
                        curVideoView.mIsCurAutoPlay ? "1" : "0");
            }

            @Override
            public void onVideoPlayPlaying() {
                setButtonShow(newsItem);
                // Reaching the playing state marks the play as successful, which later enables
                // watch-record saving and the video-end report in the stop methods.
                boolean firstExecutePlay = isFirstExecutePlay;
                isLastPlaySuccess = true;
                isFirstExecutePlay = false;
            }

            @Override
            public void onVideoPlayPause() {
                Log.i("vdmd_zbjx", "onVideoPlayPause");
                // While the host is paused, `onPause` has already saved the record through
                // `stopMyYSNYVideo`, so the save here is skipped to avoid a second one.
                if (!mIsActivityPause) {
                    VideoUtils.saveVideoRecord(getActivity(), curNewsItem);
                }
                ShenCeUtils.videoOver(curNewsItem, String.valueOf(GSYVideoManager.instance().getStayTime()), MyStringUtils.isString(curNewsItem.getRequestId()) ? "南阳" +
                                "$##$" + "南阳智推" + "$##$"
                                + "推荐流" + "$##$" :
                        "南阳" + "$##$" + "主编精选" + "$##$" + "精选流"
                                + "$##$",
                        MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            }

            @Override
            public void onVideoPlayError() {
                // A player error restores the cover frame by stopping through the same path used
                // when the page is hidden.
                if (curVideofram != null) {
                    stopMyYSNYVideo();
                }
            }

            @Override
            public void onVideoPlayBufferStart() {

            }

            @Override
            public void onVideoPlayComplete() {
                Log.i("vdmd_zbjx", "onVideoPlayComplete");
                ShenCeUtils.videoOver(curNewsItem, String.valueOf(GSYVideoManager.instance().getStayTime()), MyStringUtils.isString(curNewsItem.getRequestId()) ? "南阳" +
                                "$##$" + "南阳智推" + "$##$"
                                + "推荐流" + "$##$" :
                        "南阳" + "$##$" + "主编精选" + "$##$" + "精选流"
                                + "$##$",
                        MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            }
        });
        curVideoView.setOnManualListener(new GSYVideoView.OnManualListener() {
            @Override
            public void onManualPlay() {
                Log.i("vdmd_zbjx", "onManualPlay");
                ShenCeUtils.manualPlay(curNewsItem, MyStringUtils.isString(curNewsItem.getRequestId()) ? "南阳" +
                                "$##$" + "南阳智推" + "$##$"
                                + "推荐流" + "$##$" :
                        "南阳" + "$##$" + "主编精选" + "$##$" + "精选流"
                                + "$##$",
                        MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
            }
        });
        curVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //直接横屏
                mOrientationUtils.resolveByClick();

                curVideoView.startWindowFullscreen(getActivity(), true, true);


            }
        });
        // Replay looping is enabled and the back button hidden for inline play; the callbacks
        // above show the back button only in full screen.
        curVideoView.setIsRepeatPlay(true);
        curVideoView.setIsShowGif(false);
        curVideoView.setIsBackButtonVisible(false);
        curVideoView.setIsInterceptTouchEvent(false);
    }

    private void setButtonShow(NewsItem newsItem) {
        // In full screen, progress and time views show unless `liveState` is 1. Inline, all
        // controls stay hidden, and either mode sets the global live flag from `liveState`.
        NewsItem.LiveState liveState = newsItem.getLiveState();
        if (curVideoView.isIfCurrentIsFullscreen()) {
            if (liveState.liveState == 1) {
                curVideoView.mProgress.setVisibility(View.INVISIBLE);
                curVideoView.mCurrent.setVisibility(View.GONE);
                curVideoView.mTotal.setVisibility(View.GONE);
                GSYVideoType.setIsLiveType(true);
            } else {
                curVideoView.mProgress.setVisibility(View.VISIBLE);
                curVideoView.mCurrent.setVisibility(View.VISIBLE);
                curVideoView.mTotal.setVisibility(View.VISIBLE);
                GSYVideoType.setIsLiveType(false);
            }
        } else {
            curVideoView.getTopContainer().setVisibility(View.INVISIBLE);
            curVideoView.getBottomStartButton().setVisibility(View.INVISIBLE);
            curVideoView.mProgress.setVisibility(View.INVISIBLE);
            curVideoView.mCurrent.setVisibility(View.INVISIBLE);
            curVideoView.mTotal.setVisibility(View.INVISIBLE);
            if (liveState.liveState == 1) {
                GSYVideoType.setIsLiveType(true);
            } else {
                GSYVideoType.setIsLiveType(false);
            }
        }
    }

    private Runnable mCoverAnimRunnable = new Runnable() {
        @Override
        public void run() {
            // The fade runs only if the frame is still visible and the player's current state is 1
            // when the delay expires.
            if (curVideofram != null && curVideofram.getVisibility() == View.VISIBLE && curVideoView.getCurrentState() == 1) {
               setViewVisibleAnim(curVideofram);
            }
        }
    };

    /**
     * True mutes the current player and false restores its volume; nothing happens if no player is
     * set.
     */
    private void setMyVideoJy(boolean isJy) {

        if (curVideoView != null) {
            if (isJy) {
                curVideoView.setSilence();
            } else {
                curVideoView.setVolume();
            }

        }

    }


    public void stopPlay() {
        // Nothing is stopped while in full screen. Otherwise the video-end stat and watch record
        // are sent only after a successful play, every video is released and the cover is shown
        // again.
        if (curVideoView != null && !curVideoView.isIfCurrentIsFullscreen()) {
            if (isLastPlaySuccess && curNewsItem != null) {
                ShenCeUtils.videoOver(curNewsItem, String.valueOf(GSYVideoManager.instance().getStayTime()), MyStringUtils.isString(curNewsItem.getRequestId()) ? "南阳" +
                                "$##$" + "南阳智推" + "$##$"
                                + "推荐流" + "$##$" :
                        "南阳" + "$##$" + "主编精选" + "$##$" + "精选流"
                                + "$##$",
                        MyStringUtils.isString(curNewsItem.getRequestId()) ? curNewsItem.getRequestId() : "");
                VideoUtils.saveVideoRecord(getActivity(), curNewsItem);
            }
            GSYVideoManager.releaseAllVideos();
            if (curVideofram != null) {
                curVideofram.setVisibility(View.VISIBLE);
            }
            isLastPlaySuccess = false;
        }
    }

    private void stopMyYSNYVideo() {
        // The watch record is saved and the success flag cleared before the floating-service
        // check, so these happen even when the pause itself is skipped.
        if (isLastPlaySuccess && curNewsItem != null) {
            VideoUtils.saveVideoRecord(getActivity(), curNewsItem);
        }
        isLastPlaySuccess = false;
        if (FloatingVideoService.floatingVideoService != null)
            return;
        if (curVideoView != null)
            curVideoView.onVideoPause();
        if (curVideofram != null) {
            curVideofram.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only article type "3" can qualify. It needs a start time at or before now, plus either an
     * end time after now or a first stream with a back URL. For example, a stream that ended at
     * 11:00 still plays at 11:30 if it has a back URL. If either date is missing, it returns true.
     */
    private boolean isCanPlayLiveStream(NewsItem newsItem) {
        if ("3".equals(newsItem.getArticleType())) {
            FormatUtils formatUtils = new FormatUtils();
            Date beginDate = formatUtils.longToDate(newsItem.getLiveBeginTime());
            Date endDate = formatUtils.longToDate(newsItem.getLiveEndTime());
            if (beginDate != null && endDate != null) {
                return beginDate.getTime() <= System.currentTimeMillis() && (endDate.getTime() > System.currentTimeMillis() ||
                        (newsItem.getStreams() != null && newsItem.getStreams().size() > 0 && newsItem.getStreams().get(0) != null
                                && !TextUtils.isEmpty(newsItem.getStreams().get(0).getBackUrl())));
            } else {
                return true;
            }
        }
        return false;
    }

    private void setViewVisibleAnim(final View view) {

        // Skipped while the host is paused or the view is already hidden, so the frame is not
        // animated out in the background.
        if (mIsActivityPause || view.getVisibility() != View.VISIBLE) {
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0); // 设置透明度渐变动画
        alphaAnimation.setDuration(300);   // 设置动画时间
        // The view is not clickable during the 300 ms fade and becomes GONE at the end, unless the
        // host paused meanwhile.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!mIsActivityPause) {
                    view.setVisibility(View.GONE);
                }
                view.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(alphaAnimation); // 开启动画
    }

    /**
     * Returns the first visible adapter position whose `video_view` tag is in `videosTag`, or -1
     * when none matches or there is no layout manager.
     */
    private int getHeaderVideoViewIndex() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        int res = -1;
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            for (int i = first; i <= last; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view != null && view.findViewById(R.id.video_view) != null) {
                    MyYSNYVideo myYSNYVideo = (MyYSNYVideo) view.findViewById(R.id.video_view);
                    if (videosTag.contains(myYSNYVideo.getTag())) {
                        res = i;
                        break;
                    }
                }
            }
        }
        return res;
    }

    /**
     * Collects visible header videos that are at least 60% visible and picks the one whose centre
     * is closest to the target line. With equal distances the earliest position wins, because the
     * map keeps insertion order and the comparison is strict.
     */
    private void playHeaderVideoView() {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        int first = 0;
        int last = 0;
        if (mLayoutManager != null) {
            first = mLayoutManager.findFirstVisibleItemPosition();
            last = mLayoutManager.findLastVisibleItemPosition();
            Map<Integer, View> videoViews = new LinkedHashMap<>();
            for (int i = first; i <= last; i++) {
                View view = mLayoutManager.findViewByPosition(i);
                if (view != null && view.findViewById(R.id.video_view) != null) {
                    MyYSNYVideo myYSNYVideo = (MyYSNYVideo) view.findViewById(R.id.video_view);
                    if (videosTag.contains(myYSNYVideo.getTag()) && getVisible(myYSNYVideo, 60)) {
                        videoViews.put(i, view);
                    }
                }
            }
            MyYSNYVideo finalVideo = null;
            View finalView = null;
            int res = Integer.MAX_VALUE;
            for (Map.Entry<Integer, View> entry : videoViews.entrySet()) {
                MyYSNYVideo myYSNYVideo = (MyYSNYVideo) entry.getValue().findViewById(R.id.video_view);
                int dis = getDistanceFromCenter(myYSNYVideo);
                if (dis < res) {
                    res = dis;
                    finalVideo = myYSNYVideo;
                    finalView = entry.getValue();
                }
            }
            // A different video already playing is stopped first, so only one inline player runs.
            if (curVideoView != null && !TextUtils.isEmpty(curVideoView.getTag())
                    && finalVideo != null && !curVideoView.getTag().equals(finalVideo.getTag())) {
                stopPlay();
            }
            if (finalVideo != null) {
                RelativeLayout rl = (RelativeLayout) finalView.findViewById(R.id.videofram);
                if (rl != null) {
                    String tag = finalVideo.getTag();
                    if (!TextUtils.isEmpty(tag)) {
                        // The item is looked up by the video view's tag; if no item is mapped to
                        // it, `startPlay` receives null and returns without playing.
                        NewsItem newsItem = topNewsItems.get(tag);
                        startPlay(newsItem, finalVideo, rl);
                    }
                }
            }
        }
    }

    private int getDistanceFromCenter(View view) {
        int res;
        // The target line is the screen height divided by 2.3. For example, a 2300 px screen gives
        // 1000, and a view at y=900 that is 200 px tall has its centre at 1000, giving distance 0.
        int standardLocation = (int) (ScreenUtils.heightPixels / 2.3);
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        res = Math.abs(position[1] + view.getHeight() / 2 - standardLocation);
        return res;
    }

    /**
     * Returns the first visible position whose row has both `root_addition` and a nested
     * `recyclerView`, or -1.
     */
    private int getAdditionViewIndex() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        int res = -1;
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            for (int i = first; i <= last; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view != null && view.findViewById(R.id.root_addition) != null
                        && view.findViewById(R.id.recyclerView) != null) {
                    res = i;
                    break;
                }
            }
        }
        return res;
    }

    private boolean getVisible(View view, int percent) {
        // Needs a non-empty visible rect, VISIBLE status and at least `percent` of its height on
        // screen.
        if (view.getLocalVisibleRect(new Rect()) && view.getVisibility() == View.VISIBLE
                && getVisiblePercent(view) >= percent) {
            return true;
        }
        return false;
    }

    private int getVisiblePercent(View targetView) {
        Rect rect = new Rect();
        boolean isVisible = targetView.getLocalVisibleRect(rect);
        if (isVisible && targetView.getMeasuredHeight() > 0) {
            // For example, 150 px visible out of a 250 px measured height gives 60. A view that is
            // off-screen or not yet measured returns -1, which fails any threshold.
            return rect.height() * 100 / targetView.getMeasuredHeight();
        }
        return -1;
    }


    /**
     * Acts only on the first item. A mini-program open takes precedence, then show styles "-1",
     * "-2" and "100" open their screens, and any other item is reported as a manual play and opens
     * its detail. All exceptions, including one from an empty list, are swallowed.
     */
    private void runJump(List<NewsItem> datas) {
        try {
            NewsItem newsItem = datas.get(0);

            if (IntentUtil.openSmallRoutine(getActivity(), newsItem)) {
                return;
            }
            // 跳转公共号或区域号
            if ("-1".equals(newsItem.getArticleShowStyle())) {

                getActivity().startActivity(new Intent(getActivity(), PublicOriginsActivity.class));
            } else if ("-2".equals(newsItem.getArticleShowStyle())) {
                getActivity().startActivity(new Intent(getActivity(), PublicRegionOriginsActivity.class));
            } else if ("100".equals(newsItem.getArticleShowStyle())) {
                AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean162, getActivity());
            } else {
                doShenCeManualPlay(newsItem);
                jumpIntoDetail(newsItem);
            }
        } catch (Exception e) {
        }
    }


    // 设置控件外边距
    public void margin(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Margins are changed only when the view's layout params support them; otherwise the call
        // does nothing.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(leftMargin, topMargin,
                    rightMargin, bottomMargin);
            view.requestLayout();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Restarts the slide stay-time clock and the exposure timer, so time spent away is not
        // counted.
        multiAdap.setCurTimeStamp(System.currentTimeMillis()/1000);
        mIsActivityPause = false;
        ExposureUtils.resetTime();
        if (view != null) {

            LinearLayoutManager lm = (LinearLayoutManager) internalRecyclerView.getLayoutManager();

            // Rebinds on-screen rows that contain a follow layout, so follow state changed on
            // other screens shows on return.
            for(int i = 0;i<multiAdap.getData().size();i++){
                View itemView = lm.findViewByPosition(i);
                if (itemView != null){
                    GzLayout gzLayout = itemView.findViewById(R.id.gzlayout);
                    if (gzLayout != null){
                        multiAdap.notifyItemChanged(i);
                    }
                }

            }

        }
    }

    long lastRequestTimeDxztMills;
    /**
     * Uptime of the request whose list response was last applied; it starts at 0 and is read by
     * `parseAndResetAllData`.
     */
    long lastRequestTimeAllMills;
    long lastViewPagerRequestTimeMills;

    /**
     * Reports a manual play only for items that `startPlay` could play: a play URL plus article
     * type "1" or an accepted live stream. The label and id follow the same request-id rule as the
     * player callbacks.
     */
    public void doShenCeManualPlay(NewsItem item) {
        if (item == null || TextUtils.isEmpty(item.getNewVideoPlayUrl()))
            return;
        if (!"1".equals(item.getArticleType()) && !isCanPlayLiveStream(item))
            return;
        if (MyStringUtils.isString(item.getRequestId())) {

            ShenCeUtils.manualPlay(item, "南阳" + "$##$" + "南阳智推" + "$##$" + "推荐流" + "$##$", item.getRequestId());

        } else {
            ShenCeUtils.manualPlay(item, "南阳" + "$##$" + "主编精选" + "$##$" + "精选流" + "$##$", "");
        }

    }

    private void dismissGuideShadow() {
        // The guide is dismissed only when one of the two tabs is not current, but the guide flag
        // is cleared and the advert dialog requested every time.
        if (mGuide != null && (!isCurTopTab || !isCurBottomTab))
            mGuide.dismiss();
        activity.mIsGuideViewShowing = false;
        activity.showAdvertDialogFragment();
    }

    public NewsItem jumpIntoDetail(final NewsItem newsItem) {
        // The detail-page path label follows the stored preference read through
        // `SharePreferenceU.readIsDxzt`, not the item's request id. The item is changed in place
        // and returned.
        boolean isDxzt = SharePreferenceU.readIsDxzt();
        newsItem.setSpm(isDxzt ? "南阳" + "$##$" + "南阳智推" + "$##$" + "推荐流" + "$##$" + "详情页"
                : "南阳" + "$##$" + "主编精选" + "$##$" + "精选流" + "$##$" + "详情页");
        newsItem.jumpIntoDetail(getActivity());
        return newsItem;
    }

}
