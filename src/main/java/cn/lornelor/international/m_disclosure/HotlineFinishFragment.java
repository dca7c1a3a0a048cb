package cn.lornelor.international.m_disclosure;

import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.network.MyBaseCallback;

/*
 * 已办
 *
 * */

public class HotlineFinishFragment extends HotlineHotFragment {

    @Override
    public void initView() {
        super.initView();
        // Unlike the hot tab, rows here take no click listener.
        mAdapter.setOnItemClickListener(null);
    }

    @Override
    protected void getData() {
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
