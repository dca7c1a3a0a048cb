/*
 * Shows a video channel in a pull-to-refresh list with two headers: a text list holding the first
 * three items of the main channel, and a horizontal strip fed by a second channel. The view is
 * built once and cached. Each onCreateView starts from page 1 and fires two independent requests:
 * getMainViewDatas for paged main content (10 per page) and getHorizontalDatas for the first 20
 * items of the second channel. A swipe down posts a banner-update event and reloads both, while a
 * pull up loads the next main page. Taps in the main list and the text header open
 * NewElephantVideoActivity. The horizontal strip is neither built nor loaded when the second
 * channel is null.
 */
package cn.lornelor.international.m_news.city;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.NewElephantVideoActivity;
import cn.lornelor.international.adapter.ElephantVideoAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.event.CityUpdataBannerEvent;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewsCityVideoFragment extends NewsChildFragBase {
    /**
     * Channel for the paged main list and the text header, read from "EXTRA"; its id also goes
     * into every video intent.
     */
    private Channel.ResultBean duanshipin_channel;
    /**
     * Channel for the horizontal strip, read from "EXTRA_1".
     */
    private Channel.ResultBean shubanshipin_channel;
    private SAASNetworkService baseNetworkService;
    private RefreshRecylerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private MultipleNewsRecyclerAdapter mMainAdapter;
    private NewsCityTextHeaderAdapter mTextAdapter;
    /**
     * 1-based page for the next main request. Resets set it to 1, a pull up increments it, and a
     * failed later page steps it back.
     */
    private int mCurPage = 1;
    private ElephantVideoAdapter.VerticalImgHomeAdapter mHorizontalAdapter;
    private View view;
    private String TAG = "NewsCityVideoFragment";

    /**
     * Stores both channels as Serializable arguments under "EXTRA" and "EXTRA_1", which onCreate
     * reads back.
     */
    public static NewsCityVideoFragment newInstance(Channel.ResultBean duanshipin_channel, Channel.ResultBean shubanshipin_channel) {
        Bundle args = new Bundle();
        NewsCityVideoFragment fragment = new NewsCityVideoFragment();
        args.putSerializable("EXTRA", duanshipin_channel);
        args.putSerializable("EXTRA_1", shubanshipin_channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        duanshipin_channel = (Channel.ResultBean) getArguments().getSerializable("EXTRA");
        shubanshipin_channel = (Channel.ResultBean) getArguments().getSerializable("EXTRA_1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: the cached view is detached from its old parent, and paging is reset so the
        // reload below starts again at page 1.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            Log.e(TAG, "onCreateView  view!=null");
            mCurPage = 1;
            mRecyclerView.setHasMoreData(true);
        } else {
            view = inflater.inflate(R.layout.fragment_city_multiple, null);
            mRecyclerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
            mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swp);

            // A swipe reloads the banner through EventBus, resets paging, and refreshes both the
            // main list and the strip.
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                EventBus.getDefault().post(new CityUpdataBannerEvent());
                mCurPage = 1;
                mRecyclerView.setHasMoreData(true);
                getMainViewDatas();
                getHorizontalDatas();
            });
            baseNetworkService = SAASRetrofitFactory.createCmsApi();
            // The main adapter is set first, then the text header and the horizontal strip are
            // added as header views in that order.
            initMainView();
            initTextAdapter();
            initHorizontalAdapter();
            Log.e(TAG, "onCreateView  view==null");
        }
        Log.e(TAG, "onCreateView");
        // Both requests run on every onCreateView, including when the cached view is reused; a
        // reused view reloads the main list from page 1.
        getMainViewDatas();
        getHorizontalDatas();
        return view;
    }

    private void initMainView() {
        // Only pull-from-end is enabled, so onPullDownToRefresh stays empty; top refresh is
        // handled by the SwipeRefreshLayout.
        mRecyclerView.setMode(RefreshBase.Mode.PULL_FROM_END);
        mRecyclerView.setScrollingWhileRefreshingEnabled(true);
        mRecyclerView.setOnRefreshListener(
                new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                    @Override
                    public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    }

                    @Override
                    public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                        Log.e(TAG, "initMainView onPullUpToRefresh");
                        // The page is advanced before the request; if the request fails, onFail
                        // steps it back.
                        mCurPage++;
                        getMainViewDatas();
                    }

                });

        mMainAdapter = new MultipleNewsRecyclerAdapter(getActivity(), mRecyclerView.getRefreshableView(), null);
        mMainAdapter.setGoneTimeView(true);
        // Opens the video screen with the tapped item and its id. The "code" extra is the main
        // channel id, or "" when MyStringUtils.isString rejects it.
        mMainAdapter.setOnItemViewClickListener(new MultipleNewsRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(NewsItem item, int position) {
                Intent videoIntent = new Intent(getActivity(), NewElephantVideoActivity.class);
                videoIntent.putExtra(NewElephantVideoActivity.KEY_JUMP_ITEM_ID, item.getId());
                videoIntent.putExtra(NewElephantVideoActivity.KEY_JUMP_ITEM, item);
                videoIntent.putExtra("code", MyStringUtils.isString(duanshipin_channel.getChannelId()) ? duanshipin_channel.getChannelId() : "");
                videoIntent.putExtra("size", "30");
                startActivity(videoIntent);
            }
        });
        mRecyclerView.setAdapter(mMainAdapter);
    }

    private void initTextAdapter() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_recyclerview, mRecyclerView, false);
        RecyclerView headerRlv = headerView.findViewById(R.id.normal_rlv);
        headerRlv.setFocusableInTouchMode(false);
        headerRlv.requestFocus();
        headerRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        NewsCityTextHeaderAdapter textHeaderAdapter = new NewsCityTextHeaderAdapter(new ArrayList<>());
        headerRlv.setAdapter(textHeaderAdapter);
        mRecyclerView.getRefreshableView().addHeaderView(headerView);
        mTextAdapter = textHeaderAdapter;
        // Header rows open the video screen with the same extras as the main list; null items are
        // ignored.
        mTextAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (mTextAdapter.getData().get(position) != null) {
                Intent videoIntent = new Intent(getActivity(), NewElephantVideoActivity.class);
                videoIntent.putExtra(NewElephantVideoActivity.KEY_JUMP_ITEM_ID, mTextAdapter.getData().get(position).getId());
                videoIntent.putExtra(NewElephantVideoActivity.KEY_JUMP_ITEM, mTextAdapter.getData().get(position));
                videoIntent.putExtra("code", MyStringUtils.isString(duanshipin_channel.getChannelId()) ? duanshipin_channel.getChannelId() : "");
                videoIntent.putExtra("size", "30");
                startActivity(videoIntent);
            }
        });
    }

    /**
     * Builds the strip as a horizontal RecyclerView with a decoration that has zero horizontal
     * span, a dp_4 vertical span, a translucent colour and no last line. The second channel's id
     * is handed to the adapter.
     */
    private void initHorizontalAdapter() {
        if (shubanshipin_channel == null) {
            return;
        }
        View topView = LayoutInflater.from(getActivity())
                .inflate(R.layout.header_elephant_video_moudle2, mRecyclerView, false);
        RecyclerView rlv = topView.findViewById(R.id.rlv);
        mHorizontalAdapter = new ElephantVideoAdapter.VerticalImgHomeAdapter(new ArrayList<>());
        mHorizontalAdapter.setChannelCode(shubanshipin_channel.getChannelId());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv.setLayoutManager(layoutManager);
        rlv.addItemDecoration(new GridItemDecoration.Builder(getActivity())
                .setHorizontalSpan(R.dimen.zero)
                .setVerticalSpan(R.dimen.dp_4)
                .setColorResource(R.color.translucent)
                .setShowLastLine(false)
                .build());
        rlv.setAdapter(mHorizontalAdapter);
        mRecyclerView.getRefreshableView().addHeaderView(topView);
    }

    @Override
    public void refresh() {
        // Only defers to the base class; reloading happens in onCreateView and in the two refresh
        // listeners.
        super.refresh();
    }


    private void getMainViewDatas() {
        Log.e(TAG, "getMainViewDatas");
        // The page this request asked for is captured so onFail steps back only when mCurPage
        // still matches it. Example: if a request for page 3 fails after a swipe has set mCurPage
        // to 1, nothing is decremented.
        final int requestedPage = mCurPage;
        baseNetworkService.getArticleListById("v3", "YOUR_APP_KEY", duanshipin_channel.getChannelId(), mCurPage, 10).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                // Both loading indicators stop on any successful callback, even when the body is
                // empty.
                mRecyclerView.onRefreshComplete();
                mSwipeRefreshLayout.setRefreshing(false);
                if (response != null && response.getResult() != null) {
                    ArticleBean data = response.getResult();
                    if (data != null) {
                        List<NewsItem> contents = data.getContent();
                        // An empty or missing content list leaves both lists and the has-more flag
                        // unchanged.
                        if (contents != null && contents.size() > 0) {
                            // On the first page the first three items fill the text header, the rest the main list
                            if (data.getPageNo() == 1) {
                                // Example: 10 items on page 1 put items 0 to 2 in the text header
                                // and seven in the main list. With three or fewer items, all go to
                                // the header and the main list is emptied.
                                if (contents.size() > 3) {
                                    mTextAdapter.setNewData(contents.subList(0, 3));
                                    mMainAdapter.clear();
                                    mMainAdapter.addAll(contents.subList(3, contents.size()));
                                } else {
                                    mTextAdapter.setNewData(contents);
                                    mMainAdapter.clear();
                                }
                            } else {
                                // Later pages are appended to the adapter's backing list, and the
                                // notifyDataSetChanged call below redraws them.
                                mMainAdapter.list.addAll(contents);
                            }
                            mMainAdapter.notifyDataSetChanged();
                            // Example: with totalPage 5, loading page 5 gives 5 >= 5, so further
                            // pull-up loading is turned off until a reset turns it back on.
                            if (mCurPage >= data.getTotalPage()) {
                                mRecyclerView.setHasMoreData(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String errMessage) {
                // Page 1 is never decremented, so a failed first page keeps mCurPage at 1.
                if (requestedPage > 1 && mCurPage == requestedPage) {
                    mCurPage--;
                }
                mRecyclerView.onRefreshComplete();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void getHorizontalDatas() {
        if (shubanshipin_channel == null) {
            return;
        }
        Log.e(TAG, "getHorizontalDatas");
        // Always asks for page 1 with 20 items, so the strip holds a single page at most.
        baseNetworkService.getArticleListById("v3", "YOUR_APP_KEY", shubanshipin_channel.getChannelId(), 1, 20).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                // Unlike the main request, this one also requires a response code of 200 before
                // the strip is touched.
                if (response != null && response.getCode() == 200) {
                    ArticleBean data = response.getResult();
                    if (data != null) {
                        List<NewsItem> contents = data.getContent();
                        if (contents != null && contents.size() > 0) {
                            // The old items are cleared and then replaced with the new ones, so
                            // the strip shows only the latest response; an empty list keeps what
                            // was there.
                            mHorizontalAdapter.replaceData(new ArrayList<>());
                            mHorizontalAdapter.addData(contents);
                        }
                    }
                }
            }

            @Override
            public void onFail(String errMessage) {

            }
        });
    }
}
