/*
 * Shows a paged article list for the channel id passed in the "EXTRA" intent extra, titled from
 * "EXTRA_1", using a pull-to-refresh recycler view that can refresh at both ends. Pulling down
 * sets curPage to 1 and pulling up increments it. getData then fetches 20 articles through the CMS
 * Retrofit service. A failure or empty result rolls an advanced page back. A successful result
 * either replaces or appends rows and tells the view whether more pages remain.
 */
package cn.lornelor.international.m_news;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.headerLline.HomeZbjxNewsRecyclerAdapter;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

public class ComChannelListActivity extends BaseActivity {

    private RefreshRecylerView refreshRecyclerView;
    private HomeZbjxNewsRecyclerAdapter adapter;
    /**
     * 1-based page for the next request; advanced before fetching and decremented on failure.
     */
    private int curPage = 1;
    private SAASNetworkService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxq_act);
        ScreenUtils.setStatusBarWhite(this);
        service = SAASRetrofitFactory.createCmsApi();
        initView();
        getData();
    }

    private void initView() {
        ((TitleLayout) findViewById(R.id.title)).setTitleText(getIntent().getStringExtra("EXTRA_1"));
        refreshRecyclerView = (RefreshRecylerView) findViewById(R.id.pullrefreshList);
        refreshRecyclerView.setIsInterceptTouchEvent(true);
        // BOTH turns on pull-down refresh and pull-up loading.
        refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
        refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage++;
                getData();
            }
        });
        // The adapter is given a new Fragment instance and the inner recycler view of the refresh
        // widget.
        adapter = new HomeZbjxNewsRecyclerAdapter(this, new Fragment(), refreshRecyclerView.getRefreshableView(), false);
        adapter.setHideRight(true);
        refreshRecyclerView.setAdapter(adapter);
    }

    /**
     * Sends version v3, the tenant id, the channel id, the current page and a page size of 20.
     */
    private void getData() {
        service.getArticleListById("v3", "YOUR_TENANT_ID", getIntent().getStringExtra("EXTRA"), curPage, 20).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> articleBeanBaseEntity) {
                super.onSuccess(articleBeanBaseEntity);
                // Ends the refresh indicator on every successful response, before the result is
                // inspected.
                refreshRecyclerView.onRefreshComplete();
                if (articleBeanBaseEntity.getResult() == null || articleBeanBaseEntity.getResult().getContent() == null) {
                    // A missing result or content counts as a failed load, so an advanced page is
                    // rolled back and the view shows its failure state.
                    if (curPage > 1) curPage--;
                    refreshRecyclerView.setLoadFailed();
                } else {
                    // The first page clears the list and redraws everything. A later page inserts
                    // only the new range, starting at the old size; e.g. 20 existing rows and 20
                    // new ones notify positions 20 to 39.
                    if (articleBeanBaseEntity.getResult().getPageNo() == 1) {
                        adapter.clear();
                        adapter.addAll(articleBeanBaseEntity.getResult().getContent());
                        adapter.notifyDataSetChanged();
                    } else {
                        int size = adapter.getData().size();
                        adapter.addAll(articleBeanBaseEntity.getResult().getContent());
                        adapter.notifyItemRangeInserted(size, articleBeanBaseEntity.getResult().getContent().size());
                    }
                    // Uses the local curPage, e.g. curPage 2 with totalPage 3 leaves pull-up
                    // loading enabled, while curPage 3 turns it off.
                    refreshRecyclerView.setHasMoreData(curPage < articleBeanBaseEntity.getResult().getTotalPage());
                }
            }

            @Override
            public void onFail(String error) {
                // Same rollback as an empty result, so the next pull-up requests the same page
                // again.
                if (curPage > 1) curPage--;
                refreshRecyclerView.setLoadFailed();
            }
        });
    }
}
