/*
 * Shows the hotline list ordered by the "newest" key, page by page, in the inherited RecyclerView
 * through a HotLineQuickAdapter.MainAdapter. initView sets up the adapter and the load-more and
 * pull-to-refresh listeners, then creates one request with a page size of 20 that every later
 * fetch reuses. initViewAfter triggers the first load and depends on that request already
 * existing. Load-more advances the page counter; refresh and location changes return it to 1. Each
 * reply is handed to a HotLinePageCallback with the adapter and swipe layout, and updataComNum
 * raises the comment count of one shown row.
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
 * 最新
 *
 * */

public class HotlineNewFragment extends BaseHotLineListFragment {

   private SAASNetworkService service;

    private int page = 1;
    /**
     * loadedCount remembers how many rows existed when load-more last fired. With 40 rows after
     * two pages, load-more asks for page 3 and stores 40. If that request adds no rows, the next
     * trigger keeps page at 3 and retries it.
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
                // Raised before getData, so the request already holds the page being asked for;
                // not raised again when the last page failed and added no rows.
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
                // A manual refresh also makes the parent fragment reload its banner.
                hotLineFragment.getBanner();
                hotLineListRequest.setPageNo(page);
                getData();
            }
        });
        // The request is assigned at the end of initView. The refresh and load-more callbacks
        // reach it only later, when the user acts.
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
            // The scan stops at the first matching id after raising its count by one and redrawing
            // that row. Any exception along the way, for example from a null id, is only logged.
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

    private void getData() {
        // The location is copied from the parent's district only when both exist; otherwise the
        // previous value stays on the request.
        if (hotLineFragment != null && hotLineFragment.districtBean != null) {
            hotLineListRequest.setLocation(hotLineFragment.districtBean.getCode());
        }
        service.getHotLineList("newest", hotLineListRequest).enqueue(new HotLinePageCallback(getActivity(), swipeRefreshLayout, mAdapter));
    }

}
