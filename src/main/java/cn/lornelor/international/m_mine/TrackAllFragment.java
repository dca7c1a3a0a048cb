/*
 * Shows the full track list in pages of twenty, with pull-to-refresh, load-more and a search
 * filter. initView sets up the adapter and both listeners, then creates the one TrackRequest that
 * every later call reads; initViewAfter makes the first request. reshDate, search, refresh and
 * load-more each set the page number on that shared request before calling getData. The getData
 * callback either replaces the list (page 1) or appends to it. On a failed later page it steps the
 * page counter back.
 */
package cn.lornelor.international.m_mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.adapter.TrackQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.bean.TrackBean;
import cn.lornelor.international.bean.request.TrackRequest;
import cn.lornelor.international.event.TrackSearchEvent;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class TrackAllFragment extends BaseTrackListFragment {
    /**
     * Mirrors the request's pageNo; every change to page is copied into trackRequest before
     * getData runs.
     */
    private int page = 1;
    private SAASNetworkService service;
    TrackRequest trackRequest;

    @Override
    public void initView() {
        super.initView();
        service = SAASRetrofitFactory.createHotlineApi();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TrackQuickAdapter.MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves ahead one page; if that request fails, onFail takes page back, so page
                // always names the last page that loaded.
                page++;
                trackRequest.setPageNo(page);
                getData();
            }
        }, recyclerView);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                trackRequest.setPageNo(page);
                getData();
            }
        });
        // Created after the listeners are registered, which is fine because they read it only when
        // they fire; initView must still run before reshDate, search or getData.
        trackRequest=new TrackRequest();
        trackRequest.setPageSize(20);
        trackRequest.setPageNo(page);


    }

    @Override
    public void reshDate() {
        page = 1;
        trackRequest.setPageNo(page);
        getData();
    }

    @Override
    public void initViewAfter() {
        super.initViewAfter();
        getData();
    }

    @Override
    public void search(TrackSearchEvent event) {
        page = 1;
        trackRequest.setPageNo(1);

        // A reset clears all three filters to null; otherwise the event's values are copied as
        // given, nulls included.
        if (event.isReSet()) {
            trackRequest.setBeginDate(null);
            trackRequest.setEndDate(null);
            trackRequest.setKeywords(null);


        } else {
            trackRequest.setBeginDate(event.getBeginDate());
            trackRequest.setEndDate(event.getEndDate());
            trackRequest.setKeywords(event.getKeywords());


        }
        activity.showLoadingDialog();
        getData();


    }

    private void getData() {
        // Organisation and channel are read from the activity on each request, so a change there
        // applies from the next page on.
        trackRequest.setOrgId(activity.getOrgId());
        trackRequest.setHotlineFlag(activity.getDlChannel());

        service.getTrackAllList(trackRequest).enqueue(new MyBaseCallback<BaseEntity<PageBean<TrackBean>>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<PageBean<TrackBean>> response) {
                activity.dismissLoadingDialog();
                super.onSuccess(response);
                if(swipeRefreshLayout!=null)
                    swipeRefreshLayout.setRefreshing(false);
                // A missing result or content counts as a failed load; page is not rolled back on
                // this path.
                if (response.getResult() == null || response.getResult().getContent() == null) {
                    mAdapter.loadMoreFail();
                    return;
                }
                // With pageNo 3 and totalPage 3, loadMoreEnd stops further paging; with pageNo 2
                // of 3, loadMoreComplete lets the next load-more fire.
                if (response.getResult().getPageNo() >= response.getResult().getTotalPage())
                    mAdapter.loadMoreEnd();
                else
                    mAdapter.loadMoreComplete();
                // The decision uses the server's pageNo, not the local counter, so a page-1 reply
                // from refresh or search discards the old rows.
                if (response.getResult().getPageNo() == 1)
                    mAdapter.setNewData(response.getResult().getContent());
                else
                    mAdapter.addData(response.getResult().getContent());
                if (tv_null != null)
                    tv_null.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(String errMsg) {
                activity.dismissLoadingDialog();
                super.onFail(errMsg);
                if(swipeRefreshLayout!=null)
                    swipeRefreshLayout.setRefreshing(false);
                // A failed first page leaves page at 1 and skips loadMoreFail. A failed page 3
                // goes back to 2, so the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                    trackRequest.setPageNo(page);
                    mAdapter.loadMoreFail();
                }
            }
        });
    }
}
