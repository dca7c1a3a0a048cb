/*
 * Shows a paged, two-column grid of articles from one of two channels, chosen with the rdb_2021
 * and rdb_2020 buttons. Choosing a channel or pulling to refresh resets page to 1, and the
 * adapter's load-more callback advances it. getData then requests 20 articles of that page. Each
 * request captures the channel and page it was sent for. The callback uses these to drop responses
 * for a channel no longer selected, and to roll page back only if no newer request has changed it.
 */
package cn.lornelor.international.gaozhao;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.GaozhaoQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_disclosure.BaseDisclosureFragment;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 高招，旧的学校专业
 */

public class GaozhaoOldSchoolFragment extends BaseDisclosureFragment {


    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private GaozhaoQuickAdapter.SchoolAdapter mAdapter;

    protected SAASNetworkService service;
    private String channelId;
    protected RadioButton rdb_2021;
    RadioButton rdb_2020;

    @Override
    public int getLayout() {

        return R.layout.fragment_gaozhao_school_old;
    }

    /**
     * The refresh listener calls getImg on this, so it must be set before the user can pull to
     * refresh.
     */
    GaoZhaoFragment gaoZhaoFragment;

    public void setGaoZhaoFragment(GaoZhaoFragment gaoZhaoFragment) {
        this.gaoZhaoFragment = gaoZhaoFragment;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.rcy_gaozhao_school);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swp_gaozhao_school);
        rdb_2021 = (RadioButton) view.findViewById(R.id.rdb_2021);
        rdb_2020 = (RadioButton) view.findViewById(R.id.rdb_2020);
        service = SAASRetrofitFactory.createCmsApi();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new GaozhaoQuickAdapter.SchoolAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves forward before sending; the callback undoes this if the page fails to
                // load.
                page += 1;
                getData();

            }
        }, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                gaoZhaoFragment.getImg();
                getData();
            }
        });

        rdb_2021.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching channel restarts at page 1, whose response replaces the grid instead
                // of appending to the other channel's rows.
                channelId = "1402087077721542656";
                page = 1;
                getData();

            }
        });
        rdb_2020.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                channelId = "1270994790003118080";
                page = 1;
                getData();
            }
        });
        // Default channel, the same id rdb_2021 selects. It must be set before the first getData,
        // because onSuccess calls equals on the captured channel.
        channelId = "1402087077721542656";

    }

    @Override
    public void initViewAfter() {
        getData();
    }

    private int page = 1;

    private void getData() {
        // Snapshots of this request's inputs, compared in the callback with the live fields, which
        // clicks and scrolling may change meanwhile.
        final String requestChannel = channelId;
        final int requestPage = page;

        service.getArticleListById("v3", "YOUR_APP_KEY", channelId, page, 20)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> commonBeanBaseEntity) {
                        super.onSuccess(commonBeanBaseEntity);
                        // A response for a channel the user has since left is ignored entirely: it
                        // neither fills the grid nor stops the spinner. The newer request handles
                        // those.
                        if (!requestChannel.equals(channelId)) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        if (commonBeanBaseEntity.getResult() != null && commonBeanBaseEntity.getResult().getContent() != null) {
                            // For example, pageNo 2 of totalPage 2 ends load-more, while pageNo 1
                            // of 2 allows another.
                            if (commonBeanBaseEntity.getResult().getPageNo() >= commonBeanBaseEntity.getResult().getTotalPage()) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }

                            if (commonBeanBaseEntity.getResult().getPageNo() == 1) {//首次获取
                                mAdapter.setNewData(commonBeanBaseEntity.getResult().getContent());
                            } else {
                                mAdapter.addData(commonBeanBaseEntity.getResult().getContent());
                            }
                        } else {
                            // Roll back only while page still holds this request's number. For
                            // example, an empty page-3 response arriving after a refresh reset
                            // page to 1 leaves page at 1 instead of 0.
                            if (page == requestPage && requestPage > 1) {
                                page -= 1;
                            }
                            mAdapter.loadMoreFail();

                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // A network failure gets the same guard: a failed page-2 request with page
                        // still 2 sets page to 1, so the next load-more retries page 2.
                        if (page == requestPage && requestPage > 1) {
                            page -= 1;
                        }
                        mAdapter.loadMoreFail();
                        swipeRefreshLayout.setRefreshing(false);

                    }
                });

    }



}
