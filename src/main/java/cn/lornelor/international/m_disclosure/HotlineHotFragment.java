/*
 * Loads the hotline list one page at a time from the hotline API, using the "hottest" key, and
 * shows it in the inherited RecyclerView through a HotLineQuickAdapter.MainAdapter. initView wires
 * up the adapter, load-more and pull-to-refresh, then builds the shared request with 20 rows per
 * page. initViewAfter sends the first fetch, so initView must already have run. page and
 * loadedCount carry the paging state between callbacks: load-more moves the page forward, while
 * pull-to-refresh and location events reset both to the first page. Each response goes to a
 * HotLinePageCallback together with the adapter and the refresh layout.
 */
package cn.lornelor.international.m_disclosure;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.adapter.HotLineQuickAdapter;
import cn.lornelor.international.bean.request.HotLineListRequest;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/*
 * 热点
 *
 * */

public class HotlineHotFragment extends BaseHotLineListFragment {

    SAASNetworkService service;

    private int page = 1;
    /**
     * Holds the adapter's row count from the last load-more. For example, after page 1 brings 20
     * rows, load-more moves page to 2 and stores 20. If page 2 then adds nothing, the next
     * load-more finds 20 > 20 false and asks for page 2 again.
     */
    private int loadedCount = 0;


    @Override
    public void initView() {
        super.initView();
        service = SAASRetrofitFactory.createHotlineApi();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HotLineQuickAdapter.MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the fetch, so the request already carries the new page
                // number; not raised again when the last page failed and added no rows.
                if (mAdapter.getData().size() > loadedCount) {
                    page++;
                }
                loadedCount = mAdapter.getData().size();
                hotLineListRequest.setPageNo(page);
                getData();
            }
        }, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadedCount = 0;
                // Pull-to-refresh also reloads the parent hotLineFragment's banner before it
                // fetches page 1 again.
                hotLineFragment.getBanner();
                hotLineListRequest.setPageNo(page);
                getData();
            }
        });
        // The request is built last in initView, but the listeners above read it only when they
        // fire, and that happens after this line.
        hotLineListRequest = new HotLineListRequest();
        hotLineListRequest.setPageSize(20);
        hotLineListRequest.setPageNo(page);
    }


    @Override
    public void initViewAfter() {
        super.initViewAfter();
        getData();
    }

    HotLineListRequest hotLineListRequest;

    @Override
    public void getLocationeventIn() {
        page = 1;
        loadedCount = 0;
        hotLineListRequest.setPageNo(page);
        getData();
    }

    @Override
    public void updataComNum(String id) {
        try {
            // Only the first row whose id matches gets its count raised by one and is redrawn. An
            // exception during the scan, such as a row with a null id, is logged rather than
            // thrown.
            if (mAdapter != null && mAdapter.getData().size() > 0) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).getId().equals(id)) {
                        mAdapter.getData().get(i).setCommentCount(mAdapter.getData().get(i).getCommentCount() + 1);
                        mAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Hotline", "评论刷新错误:" + e.toString());
        }


    }

    protected void getData() {
        // With no parent district, the request keeps whatever location it already held.
        if (hotLineFragment != null && hotLineFragment.districtBean != null) {
            hotLineListRequest.setLocation(hotLineFragment.districtBean.getCode());
        }
        service.getHotLineList("hottest", hotLineListRequest).enqueue(new HotLinePageCallback(getActivity(), swipeRefreshLayout, mAdapter));
    }

}
