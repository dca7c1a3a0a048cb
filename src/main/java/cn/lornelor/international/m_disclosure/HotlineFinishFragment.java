package cn.lornelor.international.m_disclosure;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.adapter.HotLineQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.bean.request.HotLineListRequest;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/*
 * 已办
 *
 * */

public class HotlineFinishFragment extends BaseHotLineListFragment {

    private SAASNetworkService service;

    /**
     * Next page to request. Refresh and location change set it back to 1; load-more raises it
     * before each fetch.
     */
    private int page = 1;

    HotLineListRequest hotLineListRequest;

    @Override
    public void initView() {
        super.initView();
        service = SAASRetrofitFactory.createHotlineApi();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HotLineQuickAdapter.MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                hotLineListRequest.setPageNo(page);
                getData();
            }
        }, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Also reloads the parent's banner.
                page = 1;
                hotLineFragment.getBanner();
                hotLineListRequest.setPageNo(page);
                getData();
            }
        });
        hotLineListRequest = new HotLineListRequest();
        hotLineListRequest.setPageSize(20);
        hotLineListRequest.setPageNo(page);
    }

    @Override
    public void initViewAfter() {
        super.initViewAfter();
        getData();
    }

    @Override
    public void getLocationeventIn() {
        page = 1;
        hotLineListRequest.setPageNo(page);
        getData();
    }

    @Override
    public void updataComNum(String id) {
        try {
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
        if (hotLineFragment != null && hotLineFragment.districtBean != null) {
            hotLineListRequest.setLocation(hotLineFragment.districtBean.getCode());
        }
        // "finished" lists the handled hotlines.
        service.getHotLineList("finished", hotLineListRequest).enqueue(new MyBaseCallback<BaseEntity<PageBean<HotLineBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<PageBean<HotLineBean>> entity) {
                super.onSuccess(entity);
                swipeRefreshLayout.setRefreshing(false);
                if (entity.getResult() != null && entity.getResult().getContent() != null) {
                    if (entity.getResult().getPageNo() >= entity.getResult().getTotalPage()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    if (entity.getResult().getPageNo() == 1) {
                        mAdapter.setNewData(entity.getResult().getContent());
                    } else {
                        mAdapter.addData(entity.getResult().getContent());
                    }
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String message) {
                mAdapter.loadMoreFail();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
