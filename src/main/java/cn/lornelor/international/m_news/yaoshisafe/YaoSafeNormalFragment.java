/*
 * Shows a paged article list for one channel. Pulling down on the SwipeRefreshLayout reloads page
 * 1, and pulling up at the end of the list loads the next page. getData asks for 10 articles per
 * page; the callback replaces the list when the server reports page 1 and appends otherwise. When
 * isShow is true, a nested header list takes the first three articles of page 1 and the main
 * adapter gets the rest. Both refresh paths share mCurPage, which is rolled back when a later page
 * fails to load.
 */
package cn.lornelor.international.m_news.yaoshisafe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.event.CityUpdataBannerEvent;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.city.NewsCityTextHeaderAdapter;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class YaoSafeNormalFragment extends NewsChildFragBase {
    /**
     * May be null; getData then sends no request.
     */
    private Channel.ResultBean extra;

    private RefreshRecylerView mRecyclerView;
    private SafeNormalAdapter mMultiAdapter;
    private NewsCityTextHeaderAdapter mTextAdapter;//列表头布局
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The page number the next request asks for; it starts at 1.
     */
    private int mCurPage = 1;
    /**
     * Read from "EXTRA_1"; when true, onCreateView adds the three-item header list.
     */
    private boolean isShow;

    private View view;

    private SAASNetworkService saasNetworkService;

    /**
     * This factory always turns the header on.
     */
    public static YaoSafeNormalFragment newInstance(Channel.ResultBean extra) {
        Bundle bundle = new Bundle();
        YaoSafeNormalFragment fragment = new YaoSafeNormalFragment();
        bundle.putSerializable("EXTRA", extra);
        bundle.putSerializable("EXTRA_1", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static YaoSafeNormalFragment newInstance(Channel.ResultBean extra, boolean isShow) {
        Bundle bundle = new Bundle();
        YaoSafeNormalFragment fragment = new YaoSafeNormalFragment();
        bundle.putSerializable("EXTRA", extra);
        bundle.putSerializable("EXTRA_1", isShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extra = (Channel.ResultBean) getArguments().getSerializable("EXTRA");
        // Unboxes the stored Boolean; both factories always put one under "EXTRA_1".
        isShow = (Boolean) getArguments().getSerializable("EXTRA_1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is detached from its old parent so it can be returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_city_multiple, null);
            saasNetworkService = SAASRetrofitFactory.createCmsApi();
            mRecyclerView = view.findViewById(R.id.pullrefreshList);
            mSwipeRefreshLayout = view.findViewById(R.id.swp);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Posts a banner refresh event before reloading page 1.
                    EventBus.getDefault().post(new CityUpdataBannerEvent());

                    mCurPage = 1;
                    getData();
                }
            });

            // Only the end-of-list pull is active here, so onPullDownToRefresh stays empty and
            // pull-down is left to the SwipeRefreshLayout.
            mRecyclerView.setMode(RefreshBase.Mode.PULL_FROM_END);
            mRecyclerView.setScrollingWhileRefreshingEnabled(true);
            mRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {

                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {

                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // The page is advanced before the request; onFail steps it back if the load
                    // fails.
                    mCurPage++;
                    getData();
                }
            });

            mMultiAdapter = new SafeNormalAdapter(getActivity(), mRecyclerView.getRefreshableView(), null);
            mMultiAdapter.setGoneTimeView(true);
            // For two fixed channel ids the adapter is switched to type "2"; every other channel
            // keeps the default.
            if (extra != null && ("1730123129429774338".equals(extra.getChannelId()) || "1770653554629222401".equals(extra.getChannelId()))) {
                mMultiAdapter.setType("2");
            }
            mRecyclerView.setAdapter(mMultiAdapter);

            // This branch runs only on first inflation, so the header is added once per fragment
            // instance.
            if (isShow) {
                initTextAdapter();
            }

        }
        // Runs on every onCreateView, including a reused view, so returning to this tab reloads
        // page 1.
        refresh();
        return view;
    }

    @Override
    public void refresh() {
        super.refresh();
        mCurPage = 1;
        getData();
    }

    private void getData() {
        // With no channel, the page is reset and the call ends.
        if (extra == null) {
            mCurPage = 1;
            return;
        }

        saasNetworkService.getArticleListById("v3", "e5cd7e4891bf95d1d19206ce24a7b32e", extra.getChannelId(), mCurPage, 10).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> res) {
                super.onSuccess(res);
                mSwipeRefreshLayout.setRefreshing(false);
                mRecyclerView.onRefreshComplete();

                if (res != null && res.getResult() != null && res.getResult().getContent() != null) {
                    // The branch follows the server's pageNo rather than mCurPage.
                    if (res.getResult().getPageNo() == 1) {
                        if (isShow) {
                            // 前三条放入列表头，其余放入主列表
                            if (res.getResult().getContent().size() > 3) {
                                mTextAdapter.setNewData(res.getResult().getContent().subList(0, 3));
                                mMultiAdapter.clear();
                                mMultiAdapter.addAll(res.getResult().getContent().subList(3, res.getResult().getContent().size()));
                            } else {
                                mTextAdapter.setNewData(res.getResult().getContent());
                                mMultiAdapter.clear();
                            }

                        } else {
                            mMultiAdapter.clear();
                            mMultiAdapter.addAll(res.getResult().getContent());
                        }
                    } else {
                        // Later pages are appended to the adapter's list directly;
                        // notifyDataSetChanged below redraws it.
                        mMultiAdapter.list.addAll(res.getResult().getContent());
                    }
                    mMultiAdapter.notifyDataSetChanged();

                    // With 3 pages in total, loading page 3 makes 3 < 3 false, so no further
                    // pull-up load is offered.
                    mRecyclerView.setHasMoreData(mCurPage < res.getResult().getTotalPage());
                }
            }

            @Override
            public void onFail(String msg) {
                // If page 3 fails, mCurPage drops back to 2 and the next pull asks for page 3
                // again; page 1 never drops below 1.
                if (mCurPage > 1) {
                    mCurPage--;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                mRecyclerView.onRefreshComplete();
            }
        });
    }

    /**
     * Builds a nested vertical RecyclerView and adds it as a header of the main list; getData
     * feeds it with setNewData.
     */
    private void initTextAdapter() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_recyclerview, mRecyclerView.getRefreshableView(), false);
        RecyclerView rlv = headerView.findViewById(R.id.normal_rlv);
        rlv.setFocusableInTouchMode(false);
        rlv.requestFocus();
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));

        mTextAdapter = new NewsCityTextHeaderAdapter(new ArrayList<>());
        rlv.setAdapter(mTextAdapter);

        // A tap opens the tapped article and passes the whole header list along; null entries do
        // nothing.
        mTextAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mTextAdapter.getData().get(position) != null) {
                mTextAdapter.getData().get(position).jumpIntoDetail(getActivity(), mTextAdapter.getData());
            }

        });

        mRecyclerView.getRefreshableView().addHeaderView(headerView);
    }
}
