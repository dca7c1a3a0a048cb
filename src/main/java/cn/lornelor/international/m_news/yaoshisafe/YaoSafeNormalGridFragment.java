/*
 * Shows one channel's articles in a two-column grid, ten per request, with pull-down refresh and
 * pull-up paging. It uses the same paging as the list fragment. A null channel sends no request,
 * the server's page number decides between replace and append, and a failed later page rolls
 * mCurPage back. onCreateView resets mCurPage before refresh, because refresh itself does not
 * reset it.
 */
package cn.lornelor.international.m_news.yaoshisafe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.event.CityUpdataBannerEvent;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class YaoSafeNormalGridFragment extends NewsChildFragBase {
    private Channel.ResultBean extra;
    /**
     * The inner RecyclerView of mRecyclerView; the grid spacing decoration is added to it.
     */
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private RefreshRecylerView mRecyclerView;
    private SafeNormalGridAdapter mMultiAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The page the next request asks for; pull-up raises it and onFail steps it back.
     */
    private int mCurPage = 1;
    private SAASNetworkService saasNetworkService;

    private View view;

    public static YaoSafeNormalGridFragment newInstance(Channel.ResultBean extra) {
        Bundle bundle = new Bundle();
        YaoSafeNormalGridFragment fragment = new YaoSafeNormalGridFragment();
        bundle.putSerializable("EXTRA", extra);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the list fragment, this one reads no header flag; only the channel is passed in.
        extra = (Channel.ResultBean) getArguments().getSerializable("EXTRA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is detached from its old parent before being returned, since a View can
        // have only one parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.yaoan_zhibo_fragment, null);
            saasNetworkService = SAASRetrofitFactory.createCmsApi();
            mRecyclerView = view.findViewById(R.id.pullrefreshList);
            mSwipeRefreshLayout = view.findViewById(R.id.swp);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    EventBus.getDefault().post(new CityUpdataBannerEvent());

                    mCurPage = 1;
                    getData();
                }
            });

            // Only the end-of-list pull is enabled, so pull-down is left to the SwipeRefreshLayout
            // listener above.
            mRecyclerView.setMode(RefreshBase.Mode.PULL_FROM_END);
            internalRecyclerView = mRecyclerView.getRefreshableView();
            mRecyclerView.setScrollingWhileRefreshingEnabled(true);
            mRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {

                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {

                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    mCurPage++;
                    getData();
                }
            });

            // A grid of two columns.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            mRecyclerView.setLayoutManager(layoutManager);
            // Adds 9dp gaps in both directions, drawn in the translucent colour, including after
            // the last row.
            internalRecyclerView.addItemDecoration(new GridItemDecoration.Builder(getActivity())
                    .setHorizontalSpan(R.dimen.dp_9)
                    .setVerticalSpan(R.dimen.dp_9)
                    .setColorResource(R.color.translucent)
                    .setShowLastLine(true)
                    .build());

            mMultiAdapter = new SafeNormalGridAdapter(new ArrayList<>(), 0);
            // Each item is cast to NewsItem and opened with the whole adapter list, so the adapter
            // data must hold NewsItem entries.
            mMultiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ((NewsItem) adapter.getData().get(position)).jumpIntoDetail(getActivity(), adapter.getData());
                }
            });
            mRecyclerView.setAdapter(mMultiAdapter);
        }
        // Reset here because refresh() does not reset the page itself; every onCreateView starts
        // again from page 1.
        mCurPage = 1;
        refresh();
        return view;
    }

    /**
     * Loads whatever mCurPage holds, so a caller wanting the first page must set mCurPage to 1
     * first.
     */
    @Override
    public void refresh() {
        super.refresh();
        getData();
    }

    private void getData() {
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
                    // Page 1 empties the adapter's list and then loads the new content into it.
                    if (res.getResult().getPageNo() == 1) {
                        mMultiAdapter.getData().clear();
                        mMultiAdapter.setNewData(res.getResult().getContent());
                    } else {
                        // Later pages are appended after the articles already shown.
                        mMultiAdapter.addData(res.getResult().getContent());
                    }
                    mMultiAdapter.notifyDataSetChanged();

                    // More pages are offered only while mCurPage is below totalPage; with 2 pages
                    // in total, page 2 ends paging.
                    mRecyclerView.setHasMoreData(mCurPage < res.getResult().getTotalPage());
                }
            }

            @Override
            public void onFail(String msg) {
                // If page 2 fails, mCurPage returns to 1 so the next pull asks for page 2 again.
                if (mCurPage > 1) {
                    mCurPage--;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                mRecyclerView.onRefreshComplete();
            }
        });
    }

}
