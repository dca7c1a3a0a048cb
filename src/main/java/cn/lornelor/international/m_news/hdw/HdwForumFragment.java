/*
 * Shows a paged disclosure list in a pull-to-refresh RecyclerView, first from a SharedPreferences
 * cache and then from the network. initViewAfter reads the cached page-1 JSON on a worker thread,
 * posts it back to render, then loads page 1; pull-down reloads page 1 and pull-up fetches
 * curPage. Every response goes through setData, which advances curPage and reports whether fresh
 * page-1 data replaced the list so it can be re-cached. requestGen is bumped on each first-page
 * load so that older success callbacks are ignored.
 */
package cn.lornelor.international.m_news.hdw;

import android.text.TextUtils;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaoliaoListBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.m_disclosure.BaseDisclosureFragment;
import cn.lornelor.international.m_disclosure.DisclosureAdapter;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.DividerItemDecoration;

public class HdwForumFragment extends BaseDisclosureFragment {
    RefreshRecylerView refreshRecylerView;

    /**
     * Next page to request, 1-based; only network results advance it, never cached data.
     */
    private int curPage = 1;
    /**
     * loadFirstPage increments this to invalidate requests still in flight.
     */
    private int requestGen;
    private DisclosureAdapter mAdapter;
    private SAASNetworkService service;

    public HdwForumFragment() {
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_hdw_forum;
    }



    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        // The text size can change before initView has created the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void initView() {
        refreshRecylerView = (RefreshRecylerView)view. findViewById(R.id.rcy_disclosure_pate);
        service = SAASRetrofitFactory.createPaikeApi();
        mAdapter = new DisclosureAdapter(getActivity());
        mAdapter.setBusinessType(2);
        refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
        refreshRecylerView.getRefreshableView().addItemDecoration(new DividerItemDecoration(getActivity()));
        refreshRecylerView.setAdapter(mAdapter);
        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {

            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getPublishes(true);
            }
        });
    }


    private void getPublishes(boolean b) {
        // Captured at send time; if loadFirstPage runs before the reply, the values differ and
        // onSuccess drops the result.
        final int gen = requestGen;
        service.searchHdwDisclosure(SharePreferenceU.getUserId(),
                "YOUR_TENANT_ID", "1", curPage, 10).enqueue(new MyBaseCallback<BaseEntity<BaoliaoListBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<BaoliaoListBean> result) {
                super.onSuccess(result);
                if (gen != requestGen) {
                    return;
                }
                refreshRecylerView.onRefreshComplete();
                BaoliaoListBean data = result.getResult();
                // True only for a non-empty network page 1, so the cache only ever holds the first
                // page.
                boolean changed = setData(data, b, false);
                if (changed) {
                    SharePreferenceU.write("hdw_forum_list", GSON.toJson(data));
                }
            }

            @Override
            public void onFail(String msg) {
                refreshRecylerView.onRefreshComplete();
                AlertUtils.getsingleton().toast("请检查网络");
            }

        });
    }

    private boolean setData(BaoliaoListBean data, boolean isLoadMore, boolean isFromCache) {
        boolean dataChanged = false;
        try {
            // Example: with totalPage 3 and curPage 1, more data is available; after this page is
            // added, curPage becomes 2.
            refreshRecylerView.setHasMoreData(curPage < data.getTotalPage());
            if (data.getContent() != null && data.getContent().size() > 0) {
                if (curPage == 1) {
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                    if (!isFromCache) {
                        dataChanged = true;
                    }
                }
                int count = mAdapter.addAll(data.getContent());
                // addAll returns the number of items added, so the inserted range starts that many
                // positions before the new end.
                mAdapter.notifyItemRangeInserted(mAdapter.getItemCount() - count, count);
                if (!isFromCache) {
                    curPage++;
                    // If a pull-up request got page 1, for example while only the cache was shown,
                    // page 2 is fetched at once; the chain stops because curPage then becomes 3.
                    if (isLoadMore && curPage == 2) {
                        getPublishes(isLoadMore);
                    }
                }
            }
        } catch (Exception e) {

        }
        // Exceptions above are swallowed, so the flag comes back as far as it was set.
        return dataChanged;
    }


    @Override
    public void initViewAfter() {
        loadFirstPageOrCache();
    }

    private void loadFirstPage() {
        requestGen++;
        curPage = 1;
        getPublishes(false);
    }

    /**
     * Does not scroll the RecyclerView directly; it puts the list into its refreshing state.
     */
    public void scrollToTop() {
        refreshRecylerView.setRefreshing();
    }

    private void loadFirstPageOrCache() {
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                final String dataCached = SharePreferenceU.read("hdw_forum_list", "");
                refreshRecylerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(dataCached)) {
                            // isFromCache true, so cached data neither advances curPage nor counts
                            // as a change to save again.
                            setData(GSON.toObject(dataCached, BaoliaoListBean.class), false, true);
                        }
                        // Called after the cache is applied in the same posted task, so a
                        // non-empty network page 1 replaces the cached list.
                        loadFirstPage();
                    }
                });
            }
        });
    }

}
