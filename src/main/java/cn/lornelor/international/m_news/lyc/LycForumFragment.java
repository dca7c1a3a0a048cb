/*
 * Shows a paged list of disclosure items in a pull-to-refresh RecyclerView, requesting ten items
 * per call to searchLycDisclosure. Pull-down resets curPage to 1 and reloads. Pull-up requests
 * curPage as it stands, because setData advances curPage after each network page it applies.
 * setData also takes a cached JSON copy, and its isCache flag keeps cached data from moving the
 * page counter.
 */
package cn.lornelor.international.m_news.lyc;

import android.text.TextUtils;
import android.util.Log;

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

public class LycForumFragment extends BaseDisclosureFragment {
    RefreshRecylerView refreshRecylerView;
    private DisclosureAdapter mAdapter;
    private SAASNetworkService service;
    /**
     * Next page to request, starting at 1. Only setData advances it, after applying a non-empty
     * network page, and loadFirstPage resets it.
     */
    private int curPage = 1;

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        refreshRecylerView = (RefreshRecylerView) view.findViewById(R.id.rcy_disclosure_pate);
        service = SAASRetrofitFactory.createPaikeApi();
        mAdapter = new DisclosureAdapter(getActivity());
        mAdapter.setBusinessType(1);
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

    private void getPublishes(final boolean isLoadMore) {
        Log.i("LycForumFragment", "梨园论坛 获取数据");
        // The user id, the fixed string and "1" are passed as given. curPage and a page size of 10
        // select the slice.
        service.searchLycDisclosure(SharePreferenceU.getUserId(), "e5cd7e4891bf95d1d19206ce24a7b32e", "1", curPage, 10)
                .enqueue(new MyBaseCallback<BaseEntity<BaoliaoListBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<BaoliaoListBean> result1) {
                        super.onSuccess(result1);
                        // The refresh indicator is stopped on both success and failure, so it does
                        // not keep spinning after either outcome.
                        refreshRecylerView.onRefreshComplete();
                        BaoliaoListBean result = result1.getResult();
                        setData(result, isLoadMore, false);
                    }

                    @Override
                    public void onFail(final String msg) {
                        refreshRecylerView.onRefreshComplete();
                        AlertUtils.getsingleton()
                                .toast("请检查网络");
                    }
                });
    }

    private boolean setData(BaoliaoListBean bean, boolean isLoadMore, boolean isCache) {
        boolean isFromEmpty = false;
        try {
            // Checked before curPage is advanced. With curPage 1 and totalPage 3, more data stays
            // enabled; at curPage 3 of 3, pull-up loading is turned off.
            refreshRecylerView.setHasMoreData(curPage < bean.getTotalPage());
            if (bean.getContent() != null && bean.getContent().size() > 0) {

                // A first page replaces the list. isFromEmpty reports the replacement only for
                // network data.
                if (curPage == 1) {
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                    isFromEmpty = !isCache;
                }
                int newDataCount = mAdapter.addAll(bean.getContent());
                // addAll returns how many rows were added, so the inserted range starts at the old
                // end. With 10 old rows and 10 new ones, getItemCount is 20 and the range covers
                // positions 10 to 19.
                mAdapter.notifyItemRangeInserted(mAdapter.getItemCount() - newDataCount, newDataCount);
                if (!isCache) {
                    // When a pull-up request returned page 1, curPage becomes 2 here and page 2 is
                    // fetched straight away. A pull-down (isLoadMore false) stops after one page.
                    int nextPage = ++curPage;
                    if (isLoadMore && nextPage == 2) {
                        getPublishes(true);
                    }
                }
            }
        } catch (Exception e) {
        }
        return isFromEmpty;
    }

    @Override
    public void initViewAfter() {
        loadFirstPage();
    }

    private void loadFirstPage() {
        curPage = 1;
        getPublishes(false);
    }

    /**
     * Does not scroll the RecyclerView itself. It puts the pull-to-refresh view into its
     * refreshing state through setRefreshing.
     */
    public void scrollToTop() {
        refreshRecylerView.setRefreshing();
    }

    /**
     * Reads the cached list on a worker thread, then posts back to the view's thread. There it
     * applies the cache with isCache true, which leaves curPage at 1, and then requests page 1
     * from the network.
     */
    private void loadFirstPageOrCache() {
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                final String dataCached = SharePreferenceU.read("lyc_forum_list", "");
                refreshRecylerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(dataCached)) {
                            setData(GSON.toObject(dataCached, BaoliaoListBean.class), false, true);
                        }
                        loadFirstPage();
                    }
                });
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_lyc_forum;
    }
}
