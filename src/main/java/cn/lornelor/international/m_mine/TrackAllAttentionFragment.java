/*
 * Shows a paged list from getTrackList of the attention kind, loaded 20 at a time through the
 * hotline API. initView builds the request and wires pull-to-refresh (back to page 1) and
 * load-more (next page). initViewAfter runs the first load, search applies or clears the date and
 * keyword filters, and reshDate reloads from page 1. Every path ends in getData, which stamps the
 * host's org and channel onto the shared TrackRequest and then replaces or appends the adapter
 * data depending on the page the server reports.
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

/**
 * 我的跟踪
 * 我的关注
 */
public class TrackAllAttentionFragment extends BaseTrackListFragment {
    /**
     * Shared by all load paths; its page number is set from page before each getData call.
     */
    TrackRequest trackRequest;

    private SAASNetworkService service;
    /**
     * Next page to request, counting from 1. It goes up on load-more and is rolled back in onFail
     * when that load fails.
     */
    private int page = 1;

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
        // Created after the listeners are attached; they read it only once they fire, by which
        // time it exists.
        trackRequest = new TrackRequest();
        trackRequest.setPageSize(20);
        trackRequest.setPageNo(page);
    }

    @Override
    public void initViewAfter() {
        super.initViewAfter();
        getData();
    }

    @Override
    public void search(TrackSearchEvent event) {
        page = 1;
        trackRequest.setPageNo(page);
        // A reset clears all three filters to null; otherwise the event's values replace them as
        // given.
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

    @Override
    public void reshDate() {
        page = 1;
        trackRequest.setPageNo(page);
        getData();
    }

    private void getData() {
        trackRequest.setOrgId(activity.getOrgId());
        trackRequest.setHotlineFlag(activity.getDlChannel());
        // Captured so onFail can tell whether page has moved since this request was sent.
        final int requestPage = page;


        service.getTrackList("attention", trackRequest).enqueue(new MyBaseCallback<BaseEntity<PageBean<TrackBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<PageBean<TrackBean>> response) {
                activity.dismissLoadingDialog();
                super.onSuccess(response);
                if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
                // A missing result or content list counts as a failed load-more, and the rows
                // already shown are kept.
                if (response.getResult() == null || response.getResult().getContent() == null) {
                    mAdapter.loadMoreFail();
                } else {
                    // With totalPage 3, a reply for page 3 ends load-more, while a reply for page
                    // 2 only completes it so another page can be requested.
                    if (response.getResult().getPageNo() >= response.getResult().getTotalPage()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Goes by the page number the server returns: page 1 replaces the list and
                    // later pages append. tv_null then shows only if no rows remain.
                    if (response.getResult().getPageNo() == 1) {
                        mAdapter.setNewData(response.getResult().getContent());
                    } else {
                        mAdapter.addData(response.getResult().getContent());
                    }
                    tv_null.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                }

            }

            @Override
            public void onFail(String errorMsg) {
                activity.dismissLoadingDialog();
                super.onFail(errorMsg);
                if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
                // Only a failed later page is undone. If page 3 fails, page drops back to 2, so
                // the next load-more asks for 3 again; if a refresh has already reset page to 1,
                // it is left alone. A failed first page only stops the refresh spinner.
                if (requestPage > 1) {
                    if (page == requestPage) {
                        page--;
                    }
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

}
