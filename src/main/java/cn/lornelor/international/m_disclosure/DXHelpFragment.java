/*
 * The hotline home page is built on BaseDisclosureFragment. Four entries at the top open the
 * search, news, hot and personal screens, and below them a swipe-refreshed list shows the newest
 * hotline items with load-more paging. Every page is fetched with the shared HotLineListRequest,
 * whose pageNo the refresh or load-more listener sets just before getData sends it. Tapping a row
 * opens the hotline detail for that row's id.
 */
package cn.lornelor.international.m_disclosure;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.HotLineQuickAdapter;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.bean.request.HotLineListRequest;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.util.UniJumpUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 大象帮首页：搜索、帮办新闻、热点和我的入口，下面是最新的热线线索，20 条一页。
 */
public class DXHelpFragment extends BaseDisclosureFragment implements View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private HotLineQuickAdapter.DxhelpNewAdapter mAdapter;
    private SAASNetworkService service;
    private HotLineListRequest hotLineListRequest;
    /**
     * page is the page number sent next. loadedCount holds the list size when the last load-more
     * started and shows whether that load brought rows.
     */
    private int page = 1;
    private int loadedCount = 0;

    @Override
    public int getLayout() {
        return R.layout.fragment_dxhelp;
    }

    @Override
    public void initView() {
        // initView runs on every onCreateView of the kept layout. Once the adapter exists, the
        // listeners and the first request are not set up a second time.
        if (mAdapter != null) {
            return;
        }
        service = SAASRetrofitFactory.createHotlineApi();
        view.findViewById(R.id.edit_search).setOnClickListener(this);
        view.findViewById(R.id.tv_bangban).setOnClickListener(this);
        view.findViewById(R.id.tv_hot).setOnClickListener(this);
        view.findViewById(R.id.tv_my).setOnClickListener(this);
        swipeRefreshLayout = view.findViewById(R.id.swp);
        RecyclerView recyclerView = view.findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HotLineQuickAdapter.DxhelpNewAdapter(new ArrayList<HotLineBean>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                UniJumpUtil.Hotline.toDetail(getActivity(), mAdapter.getData().get(position).getId(), false, "");
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances only if the last load added rows. Example: page 1 brings 20
                // rows; load-more sees 20 > 0, asks for page 2 and stores 20. If page 2 fails, the
                // size stays 20, 20 > 20 is false, and page 2 is asked for again.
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
                // A refresh starts from page 1 again. HotLinePageCallback replaces the list when
                // the server answers with pageNo 1.
                page = 1;
                loadedCount = 0;
                hotLineListRequest.setPageNo(page);
                getData();
            }
        });
        // One request object serves every call, and only its pageNo changes between calls.
        hotLineListRequest = new HotLineListRequest();
        hotLineListRequest.setPageSize(20);
        hotLineListRequest.setPageNo(page);
        getData();
    }

    @Override
    public void initViewAfter() {
    }

    private void getData() {
        // HotLinePageCallback stops the refresh spinner and then replaces the list, appends to it,
        // or ends paging.
        service.getHotLineList("newest", hotLineListRequest).enqueue(new HotLinePageCallback(getActivity(), swipeRefreshLayout, mAdapter));
    }

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        // Rows are redrawn to pick up the new text size. Before the first initView the adapter is
        // still null.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_search:
                startActivity(new Intent(getActivity(), HotLineSearchActivity.class));
                break;
            case R.id.tv_bangban:
                startActivity(new Intent(getActivity(), DxhelpBangbanActivity.class));
                break;
            case R.id.tv_hot:
                startActivity(new Intent(getActivity(), DxhelpHotListActivity.class));
                break;
            case R.id.tv_my:
                // The personal page needs a login. Without one, the login screen opens instead.
                if (AppHelper.isLogined()) {
                    startActivity(new Intent(getActivity(), DxhelpMyActivity.class));
                } else {
                    AppHelper.jumpLogin(getActivity());
                }
                break;
        }
    }
}
