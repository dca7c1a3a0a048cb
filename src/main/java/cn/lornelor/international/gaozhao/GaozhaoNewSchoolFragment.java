/*
 * Shows one list of grouped school articles, fetched in a single request with no paging. getData
 * first asks the owning GaoZhaoFragment, if one was set, to reload its image, then requests the
 * list. It keeps only groups that have content, copies channel fields from each group's first
 * article onto the group, and marks all but the first two groups hidden. Reloads happen on the
 * first show through initViewAfter, on pull-to-refresh and on each GaozhaoChangeEvent posted to
 * EventBus. Registration happens in initView and is undone in onDestroy.
 */
package cn.lornelor.international.gaozhao;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.IDDEBUGList;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.GaozhaoQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.GaozhaoArticleBean;
import cn.lornelor.international.event.GaozhaoChangeEvent;
import cn.lornelor.international.m_disclosure.BaseDisclosureFragment;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 高招，新的学校专业
 */

public class GaozhaoNewSchoolFragment extends BaseDisclosureFragment {


    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    protected SAASNetworkService service;

    private GaozhaoQuickAdapter.LiveSchoolAdapter mAdapter;


    @Override
    public int getLayout() {

        return R.layout.fragment_gaozhao_school;
    }

    /**
     * Optional owner; while it is null, getData skips the image reload.
     */
    GaoZhaoFragment gaoZhaoFragment;

    public void setGaoZhaoFragment(GaoZhaoFragment gaoZhaoFragment) {
        this.gaoZhaoFragment = gaoZhaoFragment;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.rcy_gaozhao_school);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swp_gaozhao_school);

        service = SAASRetrofitFactory.createCmsApi();
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new GaozhaoQuickAdapter.LiveSchoolAdapter(new ArrayList<GaozhaoArticleBean>());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

    }


    @Override
    public void initViewAfter() {
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void getData() {
        if (gaoZhaoFragment != null) {
            gaoZhaoFragment.getImg();
        }
        service.getGaozhaoLiveList(IDDEBUGList.HomeIDs.GaozhaoSchool2022)
                .enqueue(new MyBaseCallback<BaseEntity<List<GaozhaoArticleBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<List<GaozhaoArticleBean>> commonBeanBaseEntity) {
                        super.onSuccess(commonBeanBaseEntity);
                        swipeRefreshLayout.setRefreshing(false);
                        // A null or empty result counts as failure: the previous rows stay and the
                        // footer shows a load failure.
                        if (commonBeanBaseEntity.getResult() != null && commonBeanBaseEntity.getResult().size() > 0) {


                            List<GaozhaoArticleBean> beans = new ArrayList<>();
                            for (int i = 0; i < commonBeanBaseEntity.getResult().size(); i++) {
                                GaozhaoArticleBean articleBean = commonBeanBaseEntity.getResult().get(i);
                                // Groups with null or empty content are dropped, because the
                                // channel fields below are read from content.get(0).
                                if (articleBean.getContent() != null && articleBean.getContent().size() > 0) {
                                    if (i < 2) {
                                        articleBean.setListHide(false);
                                    } else {
                                        articleBean.setListHide(true);

                                    }
                                    // Only the group's first article supplies its channel name,
                                    // code and id.
                                    articleBean.setChannelName(articleBean.getContent().get(0).getChannelName());
                                    articleBean.setChannelCode(articleBean.getContent().get(0).getChannelCode());
                                    articleBean.setChannelId(articleBean.getContent().get(0).getChannelId());
                                    beans.add(articleBean);
                                }

                            }

                            // Hide flags are set again by position in the filtered list, so the
                            // first two kept groups end up visible. For example, results [empty,
                            // A, B, C] leave A and B with listHide false and C with true.
                            for (int i = 0; i < beans.size(); i++) {
                                GaozhaoArticleBean articleBean = beans.get(i);
                                if (i < 2) {
                                    articleBean.setListHide(false);
                                } else {
                                    articleBean.setListHide(true);

                                }
                            }
                            // The whole list is replaced on each load. loadMoreEnd follows because
                            // everything arrived in one response.
                            mAdapter.setNewData(beans);
                            mAdapter.loadMoreEnd();



                        } else {
                            mAdapter.loadMoreFail();

                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        mAdapter.loadMoreFail();
                        swipeRefreshLayout.setRefreshing(false);

                    }
                });

    }


    /**
     * Runs on the main thread because it touches views. It shows the spinner itself, since no pull
     * gesture started this reload.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeGz(GaozhaoChangeEvent event) {
        swipeRefreshLayout.setRefreshing(true);
        getData();

    }


}
