/*
 * Shows a paged list of articles from one origin in a RecyclerView with a header, pull-to-refresh
 * and load-more. initView binds the views and wires the listeners, initViewAfter makes the first
 * request, and every load goes through getData, which sends the shared page field. On page 1 the
 * first article is posted on the EventBus instead of being listed, and the rest replace the
 * adapter data; later pages are appended. Failures and empty pages step page back and mark the
 * load-more as failed.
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

public class YeFragment extends ZMyBaseFragment {
    RecyclerView rcyZaoye;
    SwipeRefreshLayout swipeRefreshLayout;
    private RecommendQuickAdapter.ZaoYeAdapter adapter;
    LinearLayout rel_root;
/**
 * Next page number to request. It starts at 1, load-more raises it and refresh resets it.
 */
private int page=1;
    @Override
    public int getLayout() {
        return R.layout.fragment_zaoye;
    }

    @Override
    public void initView() {
        rcyZaoye = (RecyclerView) view.findViewById(R.id.rcy_zaoye);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        rel_root = (LinearLayout) view.findViewById(R.id.rel_root);
        rcyZaoye.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecommendQuickAdapter.ZaoYeAdapter(new ArrayList<NewsItem>());
        rcyZaoye.setAdapter(adapter);
        // The header is inflated against rel_root only for its layout params; attachToRoot is
        // false, so it is not added to rel_root and goes to the adapter as a header instead.
        View zaoyeView = LayoutInflater.from(getActivity()).inflate(R.layout.header_zaoye_viewpager, rel_root, false);
        adapter.addHeaderView(zaoyeView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item opens its detail screen and is handed the whole adapter list
                // along with it.
                YeFragment.this.adapter.getData().get(position).jumpIntoDetail(getActivity(), YeFragment.this.adapter.getData());
            }
        });
    // Passing rcyZaoye ties the load-more listener to this list.
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // The page is raised before the request goes out. A failed or empty load-more calls
            // loadMoreFail and steps page back.
            page++;
            getData();
        }
    },rcyZaoye);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1, whose response replaces the list instead of
                // appending to it.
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
     * Requests the current page with a page size of 20. The callbacks choose between replacing and
     * appending from the page number in the response, not from the field.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("origins","南阳夜读");
        params.put("pageNo", String.valueOf(page));
        params.put("commentVersion", "v2");
        params.put("pageSize", "20");
        // Concatenation turns the analytics id into a String, so a null id is sent as the text
        // null instead of failing.
        params.put("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId());
        params.put("tenantId", "YOUR_TENANT_ID");

        mBaseNetworkService.getSaaSOriginsArticles(params).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                // Returns early if initView never bound the views, so no view or adapter call is
                // made.
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                // Only a non-null result with at least one article counts as data.
                if (response.getResult() != null && response.getResult().getContent() != null && response.getResult().getContent().size() > 0) {
                    // Example: a page-1 response of 20 articles posts article 0 as the lead item
                    // and shows the remaining 19 in the list.
                    if (response.getResult().getPageNo() == 1) {
                        NewsItem firstNewsItem = response.getResult().getContent().get(0);
                        EventBus.getDefault().post(new GetZaoYeFirstEvent(firstNewsItem, true));
                        adapter.setNewData(response.getResult().getContent().subList(1,response.getResult().getContent().size()));
                    } else {
                        adapter.addData(response.getResult().getContent());
                    }
                    // When the response page reaches the total page count, load-more is switched
                    // off; otherwise the adapter may ask for the next page.
                    if (response.getResult().getPageNo() >= response.getResult().getTotalPage()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // page never drops below 1, so a failed refresh stays on page 1.
                    if (page > 1) {
                        page--;
                    }
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String error) {
                // A failed request stops the refresh spinner, steps page back and marks the
                // load-more as failed.
                super.onFail(error);
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }
}
