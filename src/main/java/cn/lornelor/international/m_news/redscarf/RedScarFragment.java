package cn.lornelor.international.m_news.redscarf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.databinding.FragmentNewsRedScarfBinding;
import cn.lornelor.international.m_news.GddjtFragment;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;

/**
 * 红领巾频道：频道文章列表，10 条一页，下拉刷新。
 * The channel list of GddjtFragment without the authority check, in its own layout; pulling
 * down is done by the SwipeRefreshLayout, the list itself only loads more.
 */
public class RedScarFragment extends GddjtFragment {

    private SwipeRefreshLayout swp;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        FragmentNewsRedScarfBinding binding = FragmentNewsRedScarfBinding.inflate(inflater, container, false);
        refreshRecyclerView = binding.pullrefreshList;
        swp = binding.swp;
        // The banner and the tab row stay hidden; the list shows the channel itself.
        binding.banner.setVisibility(View.GONE);
        binding.rcyTab.setVisibility(View.GONE);
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        return binding.getRoot();
    }

    @Override
    protected RefreshBase.Mode getRefreshMode() {
        return RefreshBase.Mode.PULL_FROM_END;
    }

    @Override
    protected void startLoading() {
        getData();
    }

    @Override
    protected void onRequestDone() {
        super.onRequestDone();
        swp.setRefreshing(false);
    }
}
