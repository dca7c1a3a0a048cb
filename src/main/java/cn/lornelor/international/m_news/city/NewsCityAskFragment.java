/*
 * Shows a paged list of hotline questions, twenty per request, with pull-to-refresh and load-more.
 * Every request reuses one HotLineListRequest whose page number the fragment moves, and
 * HotLinePageCallback is handed the SwipeRefreshLayout and adapter. Load-more only advances the
 * page when the adapter's data grew since the last request, so a load that adds nothing asks for
 * the same page again. The inflated view is kept and re-attached when the view is created again.
 */
package cn.lornelor.international.m_news.city;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.HotLineQuickAdapter;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.bean.request.HotLineListRequest;
import cn.lornelor.international.m_disclosure.HotLinePageCallback;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 地市频道的“问政”页：最新的热线问政，20 条一页，下拉刷新、上拉加载。
 */
public class NewsCityAskFragment extends NewsChildFragBase {

    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    private HotLineQuickAdapter.MainAdapter mAdapter;
    private SAASNetworkService service;
    private HotLineListRequest hotLineListRequest;
    private int page = 1;
    /**
     * Data size at the previous load-more, compared with the current size to tell whether the last
     * page arrived.
     */
    private int loadedCount = 0;

    /**
     * The city channel is kept under "EXTRA".
     */
    public static NewsCityAskFragment newInstance(Channel.ResultBean.ValueBean extra) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA", extra);
        NewsCityAskFragment fragment = new NewsCityAskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is detached from its old parent and returned as is, so
        // list, adapter and page state survive and no new request is sent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_hotline_list, container, false);
        service = SAASRetrofitFactory.createHotlineApi();
        swipeRefreshLayout = view.findViewById(R.id.swp);
        RecyclerView recyclerView = view.findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HotLineQuickAdapter.MainAdapter(new ArrayList<HotLineBean>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: page 1 brings 20 items while loadedCount is 0, so page becomes 2; if
                // page 2 adds nothing, the size stays 20, equal to loadedCount, and page 2 is
                // asked for again.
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
                refresh();
            }
        });
        // getData and both listeners read this request, so it is set up before the first load.
        hotLineListRequest = new HotLineListRequest();
        hotLineListRequest.setPageSize(20);
        hotLineListRequest.setPageNo(page);
        getData();
        return view;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Resetting loadedCount with page makes the next load-more compare against the refreshed
        // data and move to page 2 once page 1 arrives.
        page = 1;
        loadedCount = 0;
        hotLineListRequest.setPageNo(page);
        getData();
    }

    private void getData() {
        // The "newest" argument goes with every request; the callback gets the activity, refresh
        // layout and adapter to show the result.
        service.getHotLineList("newest", hotLineListRequest).enqueue(new HotLinePageCallback(getActivity(), swipeRefreshLayout, mAdapter));
    }
}
