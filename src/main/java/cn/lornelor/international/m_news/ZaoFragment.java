/*
 * Shows a paged list of articles for one fixed origins value, with pull-to-refresh resetting to
 * page 1 and load-more moving to the next page. getData sends the current page to the CMS service.
 * On page 1 the first article is split off and posted on EventBus as a GetZaoYeFirstEvent with
 * isYe false, and the rest replace the list, while later pages are appended. On an empty or failed
 * response the page counter is rolled back, so the next load-more asks for the same page again.
 */
package cn.lornelor.international.m_news;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.RecommendQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.event.GetZaoYeFirstEvent;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;

import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ZaoFragment extends ZMyBaseFragment {

    RecyclerView rcyZaoye;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout rel_root;
    private RecommendQuickAdapter.ZaoYeAdapter adapter;
    /**
     * 1-based page number sent as pageNo; the refresh listener resets it and the load-more
     * listener advances it, both before calling getData.
     */
    private int page = 1;


    @Override
    public int getLayout() {
        return R.layout.fragment_zaoye;
    }

    @Override
    public void initView() {
        rcyZaoye = view.findViewById(R.id.rcy_zaoye);
        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        rel_root = view.findViewById(R.id.rel_root);

        rcyZaoye.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecommendQuickAdapter.ZaoYeAdapter(new ArrayList<>());
        rcyZaoye.setAdapter(adapter);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_zaoye_viewpager, rel_root, false);
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's own adapter field rather than the callback argument,
                // and hands the whole loaded list to the detail screen.
                NewsItem item = ZaoFragment.this.adapter.getData().get(position);
                item.jumpIntoDetail(getActivity(), ZaoFragment.this.adapter.getData());
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getData();
            }
        }, rcyZaoye);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
    }

    @Override
    public void initViewAfter() {
        getData();
    }

    /**
     * Builds the query from the current page with a fixed page size of 20; the distinct_id is the
     * analytics id concatenated onto an empty string, so a null id is sent as the text null.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(page));
        map.put("commentVersion", "v2");
        map.put("pageSize", "20");
        map.put("origins", "河南你早");
        //sensors 添加DistinctId
        map.put("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId());
        map.put("tenantId", "YOUR_TENANT_ID");
        mBaseNetworkService.getSaaSOriginsArticles(map).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                // Skips all UI work when the refresh layout field is still null, that is, before
                // initView has assigned it.
                if (swipeRefreshLayout == null) return;
                swipeRefreshLayout.setRefreshing(false);
                if (response.getResult() != null && response.getResult().getContent() != null && response.getResult().getContent().size() > 0) {
                    // The server's pageNo, not the local counter, picks the branch: e.g. 20 items
                    // on page 1 send item 0 to the activity header and show items 1 to 19.
                    if (response.getResult().getPageNo() == 1) {
                        NewsItem newsItem = response.getResult().getContent().get(0);
                        EventBus.getDefault().post(new GetZaoYeFirstEvent(newsItem, false));
                        adapter.setNewData(response.getResult().getContent().subList(1, response.getResult().getContent().size()));
                    } else {
                        adapter.addData(response.getResult().getContent());
                    }
                    // E.g. pageNo 3 with totalPage 3 ends load-more so no further request fires;
                    // otherwise the adapter is told this load finished and may request the next
                    // page.
                    if (response.getResult().getPageNo() >= response.getResult().getTotalPage()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // An empty result is treated as a failure: page goes back, e.g. from 4 to 3,
                    // but never below 1, so the next load-more retries page 4.
                    if (page > 1) {
                        page--;
                    }
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (swipeRefreshLayout == null) return;
                swipeRefreshLayout.setRefreshing(false);
                // Same rollback as the empty-result case, so a failed page is requested again on
                // the next load-more.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }
}
