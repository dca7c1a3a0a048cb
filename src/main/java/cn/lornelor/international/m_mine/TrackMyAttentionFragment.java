/*
 * Shows the tracks the user follows, fetched page by page through getTrackList with the fixed
 * "myattention" value. The list supports pull-to-refresh, load-more and search. initView builds
 * the adapter and listeners and then the shared TrackRequest; initViewAfter loads the first page.
 * reshDate, search, refresh and load-more all set the page number on that request and then call
 * getData. The callback replaces the rows on page 1, appends them on later pages, and rolls the
 * counter back when a later page fails.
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

public class TrackMyAttentionFragment extends BaseTrackListFragment {


    /**
     * Kept in step with trackRequest's pageNo; each path that changes it copies it into the
     * request before requesting.
     */
    private int page = 1;
    SAASNetworkService service;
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
                // Asks for the next page; onFail decrements again if it fails.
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
        // Built after the listeners are set; they only use it when triggered, so initView has to
        // come before any other call here.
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

        // A reset sets dates and keywords to null; otherwise the event's values replace them,
        // whatever they are.
        if (event.isReSet()) {
            trackRequest.setBeginDate(null);
            trackRequest.setEndDate(null);
            trackRequest.setKeywords(null);


        } else {
            trackRequest.setBeginDate(event.getBeginDate());
            trackRequest.setEndDate(event.getEndDate());
            trackRequest.setKeywords(event.getKeywords());


        }
        // Only search shows the loading dialog, but both callbacks dismiss it on every reply.
        activity.showLoadingDialog();
        getData();


    }

    private void getData() {
        // Organisation and channel are taken from the host activity anew for each page.
        trackRequest.setOrgId(activity.getOrgId());
        trackRequest.setHotlineFlag(activity.getDlChannel());

        service.getTrackList("myattention",trackRequest).enqueue(new MyBaseCallback<BaseEntity<PageBean<TrackBean>>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<PageBean<TrackBean>> response) {
                activity.dismissLoadingDialog();
                if(swipeRefreshLayout!=null)
                    swipeRefreshLayout.setRefreshing(false);
                super.onSuccess(response);
                // No result or no content is handled like a failed load-more, without touching
                // page.
                if (response.getResult() == null || response.getResult().getContent() == null) {
                    mAdapter.loadMoreFail();
                    return;
                }
                // For example, pageNo 4 of totalPage 4 ends paging, while pageNo 1 of 4 marks the
                // load complete so more can follow.
                if (response.getResult().getPageNo() >= response.getResult().getTotalPage())
                    mAdapter.loadMoreEnd();
                else
                    mAdapter.loadMoreComplete();
                // The server's pageNo decides: page 1 replaces everything shown, so refresh and
                // search start clean, and later pages are appended.
                if (response.getResult().getPageNo() == 1)
                    mAdapter.setNewData(response.getResult().getContent());
                else
                    mAdapter.addData(response.getResult().getContent());
                // The empty-state view appears when the adapter holds no rows after the update.
                tv_null.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(String errMsg) {
                activity.dismissLoadingDialog();
                super.onFail(errMsg);
                if(swipeRefreshLayout!=null)
                    swipeRefreshLayout.setRefreshing(false);
                // A failed later page steps the counter back so the same page is asked for again.
                if (page > 1) {
                    page--;
                    trackRequest.setPageNo(page);
                    mAdapter.loadMoreFail();
                }
            }
        });
    }
}
