/*
 * Shows a channel's videos as a pull-to-refresh list with two headers: one large top video card
 * and a horizontally scrolling strip. Pulling down resets to page 1 and reloads both the main list
 * and the strip, while pulling up appends the next page. The first item of page 1 is taken out of
 * the list and shown in the top card, and an ad item may be added to that page. Collection state
 * is shared with other screens through Constant.scList, and EventBus events redraw the lists and
 * the card.
 */
package cn.lornelor.international.m_news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.HorizontalElephantVideoActivity;
import cn.lornelor.international.adapter.ElephantVideoAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.ScInfoBean;
import cn.lornelor.international.business.SCAction;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseNetworkService;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.RetrofitFactory;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ElephantVideoFrag extends NewsChildFragBase {

    /**
     * Kept across onCreateView calls, so the inflated layout and its adapters are built once and
     * reused when the fragment's view is recreated.
     */
    private View view;
    /**
     * The outer list; its adapter holds the two headers followed by the channel's news items.
     */
    private RefreshRecylerView mRefreshRecylerView;
    private ElephantVideoAdapter.HorizontalImgAdapter mElephantVideoMainAdapter;
    private ElephantVideoAdapter.VerticalImgAdapter mElephantVideoMoudle2Adapter;
    /**
     * Next page to ask for; reset to 1 on pull-down and advanced only after a page arrives with at
     * least one item.
     */
    private int mCurPage = 1;
    /*榜样微视频主页面视图-顶部数据-start*/
    public RelativeLayout mRlRoot;
    private ImageView mImg;
    private TextView mTvOrigin;
    private ImageView mIvCollection;
    private TextView mTvTitle;
    private TextView mTvTime;
    /**
     * First item of the latest page 1; it fills the top card and is removed from the list so it
     * does not show twice.
     */
    private NewsItem mTopItem;
    private static BaseNetworkService mBaseNetworkService;
    private LoadingDialog mLoadingDialog;
    /*榜样微视频主页面视图-顶部数据-end*/

    private Channel.ResultBean.ValueBean extra;
    /**
     * Static, so it is shared by every instance; it records whether the last page 1 got an ad
     * item.
     */
    public static boolean mIsShowAdvert;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read on every call, so the fragment must always be created with an "EXTRA" argument.
        extra = (Channel.ResultBean.ValueBean)getArguments().getSerializable("EXTRA");

        // A reused view may still be attached to its old container, and it must be detached before
        // it is returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        } else {
            view = inflater.inflate(R.layout.frag_elephant_video, null);
            // The follow and collection maps are reset only when the layout is first inflated, not
            // each time the view is reused.
            Constant.gzList = new HashMap<>();
            Constant.scList = new HashMap<>();
            initMainView();
            // Header order follows call order: the top card is added before the horizontal strip,
            // so the card sits above it.
            initRlvMoudle1();
            initRlvMoudle2();
        }
        if (getActivity() instanceof HomeActivity) {
            // Inside HomeActivity the content is pushed down by the status bar height plus 78dp,
            // leaving space for the activity's top bar.
            int topHeight = ScreenUtils.dp2px(78);
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + topHeight, 0, 0);
        }
        // Paired with the unregister in onDestroyView, so each created view registers once and
        // unregisters once.
        EventBus.getDefault().register(this);
        refresh();
        return view;
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mRefreshRecylerView != null) {
            // Posted to the view's message queue so that the refreshing state is set after the
            // current layout pass, not while the view is being built.
            mRefreshRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshRecylerView.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Follow state changed elsewhere, so both adapters rebind their rows.
     */
    @Subscribe
    public void onGetGzInfo(GzInfoBean gzInfoBean) {
        mElephantVideoMainAdapter.notifyDataSetChanged();
        mElephantVideoMoudle2Adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onGetScInfo(ScInfoBean scInfoBean) {
        // Rebuilds the top card first so its collection icon reads the updated Constant.scList,
        // then rebinds both lists.
        getRlvMoudle1Datas();
        mElephantVideoMainAdapter.notifyDataSetChanged();
        mElephantVideoMoudle2Adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops this fragment from getting GzInfoBean and ScInfoBean events after its view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /*****************************************    榜样微视频主列表-start  ****************************************************/
    private void initMainView(){
        mRefreshRecylerView = (RefreshRecylerView) view.findViewById(R.id.rlv);
        // Starts empty; getMainViewDatas clears it on page 1 and appends each page after that.
        mElephantVideoMainAdapter = new ElephantVideoAdapter.HorizontalImgAdapter(new ArrayList<NewsItem>(),getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshRecylerView.setLayoutManager(layoutManager);
        mRefreshRecylerView.setAdapter(mElephantVideoMainAdapter);
        mRefreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Going back to page 1 makes the next successful response clear the list and
                // choose a new top item.
                mCurPage = 1;
                getMainViewDatas();
                getRlvMoudle2Datas();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Uses the current mCurPage, which a failed or empty response leaves unchanged, so
                // the same page is asked for again.
                getMainViewDatas();
            }
        });
    }
    /*****************************************    榜样微视频主列表-end    ****************************************************/

    /*模块1：顶部单条视频头部*/
    private void initRlvMoudle1(){
        // Needs mRefreshRecylerView and mElephantVideoMainAdapter, so it must run after
        // initMainView.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_elephant_video_moudle1, mRefreshRecylerView, false);

        mBaseNetworkService = RetrofitFactory.create_BASE_HUDONG_WITH_TOKEN();
        mLoadingDialog = new LoadingDialog(getActivity());

        mImg = (ImageView)headerView.findViewById(R.id.img);
        mTvOrigin = (TextView)headerView.findViewById(R.id.tv_origin);
        mTvTime = (TextView)headerView.findViewById(R.id.tv_time);
        mTvTitle = (TextView)headerView.findViewById(R.id.tv_title);
        mIvCollection = (ImageView)headerView.findViewById(R.id.iv_collection);
        mRlRoot = (RelativeLayout)headerView.findViewById(R.id.rl_root);
        mElephantVideoMainAdapter.addHeaderView(headerView);
    }
    /*模块2：左右滑动的视频列表头部*/
    private void initRlvMoudle2(){
        // Its inner RecyclerView is laid out horizontally, unlike the vertical outer list.
        final View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_elephant_video_moudle2, mRefreshRecylerView, false);

        RecyclerView rlv = (RecyclerView)headerView.findViewById(R.id.rlv);
        mElephantVideoMoudle2Adapter = new ElephantVideoAdapter.VerticalImgAdapter(new ArrayList<NewsItem>(),getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv.setLayoutManager(layoutManager);
        rlv.setAdapter(mElephantVideoMoudle2Adapter);
        mElephantVideoMainAdapter.addHeaderView(headerView);
    }

    /**
     * 添加广告
     */
    private void addAdvert(List<NewsItem> newsItems) {
        // When ads are hidden, the page is left unchanged and no ad is recorded.
        if (AdsUtils.isHideAdvertVersion()) {
            mIsShowAdvert = false;
        } else {
            // An ad is added only to a non-empty page, only when the ad config exists, and only
            // when its open flag is not "0".
            if (newsItems != null && newsItems.size() > 0 && Constant.adsenseBean184 != null && !"0".equals(Constant.adsenseBean184.getOpen())) {

                NewsItem adNewsItem = new NewsItem();

                // Open "1" builds the ad from the first configured ad, which needs both an image
                // and a title; open "3" only marks the slot with the placement id. For any other
                // open value, no item is added and mIsShowAdvert keeps its old value.
                if ("1".equals(Constant.adsenseBean184.getOpen())) {
                    if (Constant.adsenseBean184.getAds() != null && Constant.adsenseBean184.getAds().size() > 0 && Constant.adsenseBean184.getAds().get(0) != null && !TextUtils.isEmpty(Constant.adsenseBean184.getAds().get(0).getImage_src()) && !TextUtils.isEmpty(Constant.adsenseBean184.getAds().get(0).getTitle())) {

                        // The impression is reported only when the ad is actually added to the
                        // page.
                        ShenCeUtils.ADShow(Constant.adsenseBean184.getAds().get(0).getAid(), "self", Constant.adsenseBean184.getPid());

                        adNewsItem.setAdvertTitle(Constant.adsenseBean184.getAds().get(0).getTitle());
                        if (!TextUtils.isEmpty(Constant.adsenseBean184.getAds().get(0).getIntroduce())) {
                            adNewsItem.setAdvertIntroduce(Constant.adsenseBean184.getAds().get(0).getIntroduce());
                        }
                        adNewsItem.setAdvertImgUrl(Constant.adsenseBean184.getAds().get(0).getImage_src());

                        // Style "100" and id "-100" mark this row as the built-in ad, apart from
                        // real news items.
                        adNewsItem.setArticleShowStyle("100");
                        adNewsItem.setId("-100");

                        // The ad goes in at index 2 of the page, or at its end if the page is
                        // shorter, counted after the top item has been removed.
                        newsItems.add(Math.min(2, newsItems.size()), adNewsItem);
                        mIsShowAdvert = true;
                    } else {
                        mIsShowAdvert = false;
                    }
                } else if ("3".equals(Constant.adsenseBean184.getOpen())) {
                    // Style "101" and id "-101" mark this row as the placement-only ad, which
                    // carries just the placement id as its log id.
                    adNewsItem.setArticleShowStyle("101");
                    adNewsItem.setId("-101");
                    adNewsItem.setLogId(Constant.adsenseBean184.getPid());

                    // Example: a page of 10 items is 9 after the top item is removed, and the ad
                    // goes in as the third row, making 10 again.
                    newsItems.add(Math.min(2, newsItems.size()), adNewsItem);
                    mIsShowAdvert = true;
                }
            } else {
                mIsShowAdvert = false;
            }
        }
    }

    /*榜样微视频主列表数据*/
    private void getMainViewDatas() {
        SAASNetworkService mSAASNetworkService = SAASRetrofitFactory.createCmsApi();
        //            〇、接口请求
        Map<String, String> mMap = new HashMap<>();
        //频道id defaultChannelId
        mMap.put("channelId", extra.getId());
        // The page number comes from mCurPage, and each page holds 10 items.
        mMap.put("pageNo",""+mCurPage);
        mMap.put("pageSize","10");
        //用户id
        if (!TextUtils.isEmpty(SharePreferenceU.getUserId())){
            mMap.put("userId", SharePreferenceU.getUserId());
        }
        //国际传播
        mMap.put("businessId", "internationalAPP_LY");
        mMap.put("tenantId", "YOUR_TENANT_ID");

        //神策
        mMap.put("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId());
        //接口版本号
        mMap.put("version", "v3");
        // The callback runs asynchronously, and it reads and changes mCurPage when it runs, not
        // when the request was sent.
        mSAASNetworkService.getSaaSArticles(mMap).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                if (mRefreshRecylerView != null) {
                    // The refresh spinner is stopped before the response is checked, so even a
                    // non-200 or empty reply ends the refresh.
                    mRefreshRecylerView.onRefreshComplete();
                }

                if (response != null && response.getCode() == 200) {
                    ArticleBean articleBean = response.getResult();
                    if (null != articleBean) {
                        List<NewsItem> newsItems = articleBean.getContent();

                        int totalPageCount = articleBean.getTotalPage();
                        // This is checked before mCurPage is advanced. Example: with 3 pages, page
                        // 2 gives 2 < 3, so more data is shown; page 3 gives 3 < 3, which is
                        // false.
                        mRefreshRecylerView.setHasMoreData(mCurPage < totalPageCount);
                        if (null != newsItems && newsItems.size() > 0) {

                            if (mCurPage == 1) {
                                // Only page 1 clears the list; later pages are appended after the
                                // existing items.
                                mElephantVideoMainAdapter.replaceData(new ArrayList<NewsItem>());

                                mTopItem = newsItems.get(0);
                                // The card is filled while mTopItem still points at the removed
                                // item, and that item object stays in mTopItem.
                                getRlvMoudle1Datas();
                                newsItems.remove(0);

                                // Runs after the top item is removed, so the ad's position is
                                // counted among the remaining items.
                                addAdvert(newsItems);
                            }
                            mElephantVideoMainAdapter.addData(newsItems);
                            // A page with no items does not advance the counter.
                            mCurPage++;
                        }
                    }
                }
            }

            @Override
            public void onFail(String error) {
                // On failure the spinner stops, and the list and page counter stay as they were.
                if (mRefreshRecylerView != null)
                    mRefreshRecylerView.onRefreshComplete();
            }
        });
    }
    /*榜样微视频模块1数据*/
    private void getRlvMoudle1Datas() {
        // Does nothing until page 1 has supplied a top item.
        if (mTopItem != null){
            // Text sizes are reset only when they differ from the app's current text size style,
            // so a changed style is applied the next time the card is filled.
            if (!MyApp.myApp.textSizeStyle.equalTextNormal_12(mTvOrigin.getTextSize())) {
                mTvOrigin.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_12());
            }

            if (!MyApp.myApp.textSizeStyle.equalTextNormal_12(mTvTime.getTextSize())) {
                mTvTime.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_12());
            }

            if (!MyApp.myApp.textSizeStyle.equalTextNormal_15(mTvTitle.getTextSize())) {
                mTvTitle.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_15());
            }

            if (getActivity() != null && !TextUtils.isEmpty(mTopItem.getDefaultCoverImg())) {
                Glide.with(getActivity()).load(mTopItem.getDefaultCoverImg()).apply(GlideConfigs.item_pic4x3).into(mImg);
            }
            if (!TextUtils.isEmpty(mTopItem.getOrigin())) {
                mTvOrigin.setText(mTopItem.getOrigin());
            }
            if (null != mTopItem.getArticleAttachmentsList() && mTopItem.getArticleAttachmentsList().size() > 0) {
                if (!TextUtils.isEmpty(mTopItem.getArticleAttachmentsList().get(0).getDuration())) {
                    String timeStr = mTopItem.getArticleAttachmentsList().get(0).getDuration();
                    // Durations that start with "00" drop their first three characters. For
                    // example, "00:03:25" becomes "03:25", while "01:03:25" is shown as it is.
                    if ("00".equals(timeStr.substring(0, 2))) {
                        mTvTime.setText(timeStr.substring(3));
                    } else {
                        mTvTime.setText(timeStr);
                    }
                }
            }
            if (!TextUtils.isEmpty(mTopItem.getTitle())) {
                mTvTitle.setText(mTopItem.getTitle());
            }
            // A value saved locally in Constant.scList for this id wins over the server's collect
            // flag, so a toggle made in this session still shows after the data reloads.
            if (Constant.scList != null && !TextUtils.isEmpty(mTopItem.getId())) {
                Boolean scBean = Constant.scList.get(mTopItem.getId());
                if (scBean != null) {
                    mIvCollection.setSelected(scBean);
                } else {
                    mIvCollection.setSelected(mTopItem.getCollectFlag());
                }
            } else {
                mIvCollection.setSelected(mTopItem.getCollectFlag());
            }
            //收藏
            mIvCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    solveSc(mTopItem);
                }
            });

            mTvOrigin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DxhUtils.jumpToDxhNoGz(getActivity(), mTopItem);
                }
            });

            mRlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), HorizontalElephantVideoActivity.class);
                        // Position 0 with the item's id tells the player screen to start from this
                        // top video.
                        intent.putExtra(HorizontalElephantVideoActivity.KEY_JUMP_ITEM_POSITION, 0);
                        intent.putExtra(HorizontalElephantVideoActivity.KEY_JUMP_ITEM_ID, mTopItem.getId());
                        getActivity().startActivity(intent);
                    }
                }
            });
        }
    }
    /*榜样微视频模块2数据*/
    private void getRlvMoudle2Datas() {
        // The strip always asks for page 1 with 20 items, and it is not paged.
        SAASNetworkService mSAASNetworkService = SAASRetrofitFactory.createCmsApi();
        //            〇、接口请求
        Map<String, String> mMap = new HashMap<>();
        //频道id defaultChannelId
        mMap.put("channelId", extra.getId());
        mMap.put("pageNo","1");
        mMap.put("pageSize","20");
        //用户id
        if (!TextUtils.isEmpty(SharePreferenceU.getUserId())){
            mMap.put("userId", SharePreferenceU.getUserId());
        }
        //国际传播
        mMap.put("businessId", "internationalAPP_LY");
        mMap.put("tenantId", "YOUR_TENANT_ID");

        //神策
        mMap.put("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId());
        //接口版本号
        mMap.put("version", "v3");
        mSAASNetworkService.getSaaSArticles(mMap).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);

                if (response != null && response.getCode() == 200) {
                    ArticleBean articleBean = response.getResult();
                    if (null != articleBean) {
                        List<NewsItem> newsItems = articleBean.getContent();
                        if (null != newsItems && newsItems.size() > 0) {
                            // The strip is replaced only when the reply has items; an empty or
                            // failed reply keeps the current items.
                            mElephantVideoMoudle2Adapter.replaceData(new ArrayList<NewsItem>());
                            mElephantVideoMoudle2Adapter.addData(newsItems);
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
     * 解决收藏
     */
    private void solveSc(final NewsItem newsItem) {
        // Users who are not logged in are sent to login, and the icon is not changed.
        if (AppHelper.isLogined()) {
            // The current icon state is passed in, so a selected icon means the request removes
            // the item and an unselected one means it adds it.
            new SCAction().SCWz(getActivity(), newsItem, mIvCollection.isSelected()).setOnSCChangeListener(new SCAction.onSCChangeListener() {
                @Override
                public void onSuccess(String re) {
                    // The icon still shows the state from before the request, so this branch tells
                    // whether the item was removed or added, then flips the icon.
                    if (mIvCollection.isSelected()) {
                        AlertUtils.getsingleton().toast("取消收藏");
                        mIvCollection.setSelected(false);
                        if (Constant.scList != null && !TextUtils.isEmpty(newsItem.getId())) {
                            // The new state is stored under the item's id, so getRlvMoudle1Datas
                            // and other screens show it after a reload.
                            Constant.scList.put(newsItem.getId(), false);
                        }
                    } else {
                        AlertUtils.getsingleton().toast("收藏成功");
                        mIvCollection.setSelected(true);
                        if (Constant.scList != null && !TextUtils.isEmpty(newsItem.getId())) {
                            Constant.scList.put(newsItem.getId(), true);
                        }
                    }
                }

                // On failure the icon and Constant.scList keep their old state.
                @Override
                public void onFail(Call call, Exception e, int id) {
                }
            });
        } else {
            AppHelper.jumpLogin(getActivity());
        }
    }
}
