/*
 * Shows a paged list of disclosure posts in a pull-to-refresh recycler inside a swipe-refresh
 * layout. Swipe-down and pull-down both call loadFirstPage, which resets curPage to 1 before
 * requesting. Pull-up requests the page held in curPage. setData clears the adapter when page 1
 * arrives, appends the items, and advances curPage only when the page has content. The first load
 * runs in initViewAfter; later reloads come from a changed login state in onResume, an activity
 * result with request code 108, or refresh().
 */
package cn.lornelor.international.m_disclosure;

import android.app.Activity;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaoliaoListBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.DividerItemDecoration;

public class DisclosurePaikeFragment extends BaseDisclosureFragment {
    RefreshRecylerView refreshRecylerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private DisclosureAdapter mAdapter;
    private SAASNetworkService service;
    /**
     * The 1-based page the next request asks for; setData increments it after each non-empty page.
     */
    int curPage = 1;
    /**
     * Set only when page 1 arrives from the network rather than from cache.
     */
    boolean isFirstPageDownloaded = false;


    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_disclosure_pate;
    }

    @Override
    public void initView() {
        refreshRecylerView = view.findViewById(R.id.rcy_disclosure_pate);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swp_paike_selection);
        service = SAASRetrofitFactory.createPaikeApi();//创建拍客的retrofit接口
        mAdapter = new DisclosureAdapter(getActivity());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        // The recycler only loads more at the end of the list; refreshing from the top is left to
        // the swipe layout.
        refreshRecylerView.setMode(RefreshBase.Mode.PULL_FROM_END);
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
                getPublishes();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only for request code 108 returning RESULT_OK.
        if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            loadFirstPage();
        }
    }


    /**
     * Login state at the time of the last full load; onResume compares against it to decide
     * whether to reload.
     */
    private boolean lastDataloginState;

    @Override
    public void onResume() {
        super.onResume();
        boolean logined = AppHelper.isLogined();
        if (logined != lastDataloginState) {//如果当前是登录状态和上一次记录状态不一致
            lastDataloginState = logined;
            //需要重新加首页数据
            loadFirstPage();
        }
    }

    //获取拍客列表
    private void getPublishes() {
        // Requests 10 items for the current page with the stored user id.
        service.searchDisclosure(SharePreferenceU.getUserId(), "YOUR_TENANT_ID", "1", curPage, 10).enqueue(new MyBaseCallback<BaseEntity<BaoliaoListBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<BaoliaoListBean> result) {
                super.onSuccess(result);
                // Both refresh indicators are stopped on success and on failure, whichever gesture
                // started the request.
                swipeRefreshLayout.setRefreshing(false);
                refreshRecylerView.onRefreshComplete();
                LogUtils.str("jfdksjalkfda", curPage + "===" + result.getResult().toString());
                setData(result.getResult(), false);
            }

            @Override
            public void onFail(String failstring) {
                LogUtils.i("jfdksjalkfda", failstring);
                refreshRecylerView.onRefreshComplete();
                swipeRefreshLayout.setRefreshing(false);
                AlertUtils.getsingleton().toast("请检查网络");
            }
        });
    }

    private boolean setData(BaoliaoListBean result, boolean fromCache) {
        //判断是否是第一页
        //如果是第一页清空数据
        try {
            boolean needSaveCache = false;//标记是否需要保存缓存
            // Example: curPage 2 of 3 pages allows more loading; curPage 3 of 3 turns it off.
            refreshRecylerView.setHasMoreData(curPage < result.getTotalPage());
            // An empty page leaves the adapter and curPage unchanged, so a refresh that returns
            // nothing keeps the old items.
            if (result.getContent() != null && result.getContent().size() > 0) {
                if (curPage == 1) {
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                    if (!fromCache) {
                        needSaveCache = true;
                        isFirstPageDownloaded = true;
                    }
                }
                // addAll returns the number added. With 10 items already listed and 10 added, the
                // insert range starts at 20 - 10 = 10.
                int i = mAdapter.addAll(result.getContent());
                mAdapter.notifyItemRangeInserted(mAdapter.getItemCount() - i, i);
                curPage += 1;

            }
            // True only for page 1 loaded from the network.
            return needSaveCache;
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public void initViewAfter() {
        // Recording the state before the first load stops onResume from seeing a change and
        // loading a second time.
        lastDataloginState = AppHelper.isLogined();
        loadFirstPage();
    }


    private void loadFirstPage() {
        curPage = 1;
        // Returns to the top so the cleared and refilled first page is visible from its first
        // item.
        refreshRecylerView.scrollTo(0, 0);//滚动到顶部
        getPublishes();
    }


    //处理顶部刷新事件
    public void loadFirstPageOrCache() {
        loadFirstPage();
    }

    //外部调用刷新

    public void refresh() {
        // Before initView the layout is null and the call does nothing.
        if (swipeRefreshLayout != null) {
            // Posting delays the spinner and the load to the next pass of the UI thread, after the
            // layout is attached.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    loadFirstPage();
                }
            });
        }

    }

}
