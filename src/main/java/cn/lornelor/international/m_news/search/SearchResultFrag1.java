/*
 * Runs a keyword course search in one of two columns and pages the results into a pull-up list.
 * getData sends page curPage with the selected column's channel code. The callback replaces the
 * list on page 1, appends on later pages, advances curPage and shows the empty view when nothing
 * is listed. Switching tabs clears the list and reruns the current keyword from page 1. requestSeq
 * lets only the newest reply apply, and binding is cleared in onDestroyView so late replies are
 * dropped.
 */
package cn.lornelor.international.m_news.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.databinding.ActivitySearchedResult1Binding;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程搜索结果：“南阳好课”和“机构课程”两栏，按关键词搜索，10 条一页。
 */
public class SearchResultFrag1 extends Fragment {

    /**
     * TITLES and CHANNEL_CODES are matched by index and tabIndex picks from both, so they must
     * keep the same length and order.
     */
    private static final String[] TITLES = {"南阳好课", "机构课程"};
    private static final String[] CHANNEL_CODES = {"daxianghaoke", "jigoukecheng"};

    /**
     * Page to request next; SearchActivity1 sets it back to 1 for a new search.
     */
    public int curPage = 1;

    private ActivitySearchedResult1Binding binding;
    private MultipleNewsRecyclerAdapter adapter;
    private SAASNetworkService service;
    private String keyword;
    /**
     * Position of the selected tab, 0 or 1, used as the index into CHANNEL_CODES.
     */
    private int tabIndex = 0;
    /**
     * Incremented for each request; a reply whose number is no longer the latest is ignored, e.g.
     * a reply for the old tab that arrives after the new tab's request.
     */
    private int requestSeq = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivitySearchedResult1Binding.inflate(inflater, container, false);
        service = SAASRetrofitFactory.createCmsApi();
        for (String title : TITLES) {
            binding.tablayout.addTab(binding.tablayout.newTab().setText(title));
        }
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabIndex = tab.getPosition();
                // Before any search the keyword is null, and a tab switch only records the column.
                if (keyword != null) {
                    clearData();
                    initCurPage();
                    getData(keyword);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Only pull-up loading is enabled, so the pull-down callback stays empty.
        binding.recyclerView.setMode(RefreshBase.Mode.PULL_FROM_END);
        binding.recyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Loads curPage for the current keyword; the last successful reply has already
                // advanced it.
                getData(keyword);
            }
        });
        adapter = new MultipleNewsRecyclerAdapter(getActivity(), binding.recyclerView.getRefreshableView());
        binding.recyclerView.setAdapter(adapter);
        binding.viewNoData.getRoot().setVisibility(View.GONE);
        return binding.getRoot();
    }

    public void initCurPage() {
        curPage = 1;
    }

    public void clearData() {
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests page curPage of the courses matching the keyword in the selected column.
     */
    public void getData(String keyword) {
        this.keyword = keyword;
        // Before onCreateView the service is null; the keyword is still stored so a later tab
        // switch can use it.
        if (service == null) {
            return;
        }
        // The page is captured so the reply is judged by the page it asked for, even if curPage is
        // reset in the meantime.
        final int page = curPage;
        final int seq = ++requestSeq;
        // Each request asks for 10 results of that page.
        service.postCmsSearch(keyword, "YOUR_TENANT_ID", "v2", CHANNEL_CODES[tabIndex], "keywords", page, 10)
                .enqueue(new Callback<BaseEntity<ArticleBean>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<ArticleBean>> call, Response<BaseEntity<ArticleBean>> response) {
                        // binding is null after onDestroyView, and a stale seq means a newer
                        // request has already been sent.
                        if (binding == null || seq != requestSeq) {
                            return;
                        }
                        binding.recyclerView.onRefreshComplete();
                        ArticleBean result = response.body() == null ? null : response.body().getResult();
                        if (result != null && result.getContent() != null) {
                            // Page 1 clears the list first, so a fresh search or tab switch keeps
                            // no old rows.
                            if (page == 1) {
                                adapter.clear();
                            }
                            adapter.addAll(result.getContent());
                            adapter.notifyDataSetChanged();
                            // More is offered while the page is below totalPage, e.g. page 2 of 3
                            // allows another pull-up and page 3 of 3 does not.
                            binding.recyclerView.setHasMoreData(page < result.getTotalPage());
                            // An empty page leaves curPage unchanged, so the next pull asks for
                            // the same page again.
                            if (!result.getContent().isEmpty()) {
                                curPage = page + 1;
                            }
                        }
                        // The empty view follows what the adapter holds, including when the reply
                        // carried no result.
                        binding.viewNoData.getRoot().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<BaseEntity<ArticleBean>> call, Throwable t) {
                        // On failure curPage is not advanced, so the next pull retries the same
                        // page.
                        if (binding != null) {
                            binding.recyclerView.onRefreshComplete();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
