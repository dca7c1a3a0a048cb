/*
 * Shows a paged, pull-to-refresh list of articles, twenty per page, fetched through the service
 * built by createCmsApi. onCreate builds the service, wires the list and its adapter in initView,
 * then loads the first page. Pulling down resets curPage to 1 and pulling up advances it, and each
 * then calls getData. The response callback uses the page number returned by the server to decide
 * whether to replace or append rows. On an empty result or a failure it steps curPage back, so the
 * next pull-up asks for the same page again.
 */
package cn.lornelor.international.m_dxq;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

public class DxqActListActivity extends AppCompatActivity {
    private SAASNetworkService service;
    private RefreshRecylerView refreshRecyclerView;
    /**
     * 1-based page that getData requests; the refresh listeners change it before each call, and
     * the callback lowers it again when a load fails.
     */
    private int curPage = 1;
    DxqActRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxq_act);
        ScreenUtils.setStatusBarWhite(this);
        // The service must exist before getData runs, and initView must run before it too, because
        // the callback uses refreshRecyclerView and adapter.
        service = SAASRetrofitFactory.createCmsApi();
        initView();
        getData();
    }

    private void initView() {
        refreshRecyclerView = (RefreshRecylerView) findViewById(R.id.pullrefreshList);
        refreshRecyclerView.setIsInterceptTouchEvent(true);
        // BOTH enables pull-down refresh and pull-up load-more, which drive the two listener
        // methods below.
        refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
        refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage += 1;
                getData();
            }
        });
        // The adapter receives the inner RecyclerView so its click handler can map a tapped row
        // view back to a list position.
        adapter = new DxqActRecyclerAdapter(this, refreshRecyclerView.getRefreshableView());
        refreshRecyclerView.setAdapter(adapter);
    }

    private void getData() {
        // The query passes the current user's id, a fixed id argument, curPage and a page size of
        // 20.
        service
                .getDxqFind(SharePreferenceU.getUserId(), "1728968274637443073", curPage, 20)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(DxqActListActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        super.onSuccess(response);
                        refreshRecyclerView.onRefreshComplete();
                        if (response.getResult() != null &&
                                response.getResult().getContent() != null) {
                            // The page number echoed by the server, not curPage, chooses between
                            // replacing the whole list (page 1) and appending to it.
                            if (response.getResult().getPageNo() == 1) {
                                adapter.clear();
                                adapter.addAll(response.getResult().getContent());
                                adapter.notifyDataSetChanged();
                            } else {
                                // The insert range starts at the old size, so with 20 rows shown
                                // and 20 more arriving, rows 20 to 39 are announced as inserted.
                                int start = adapter.getData().size();
                                adapter.addAll(response.getResult().getContent());
                                adapter.notifyItemRangeInserted(start, response.getResult().getContent().size());
                            }
                            // More data remains while curPage is below totalPage; at curPage 3 of
                            // 3, pull-up loading stops.
                            refreshRecyclerView.setHasMoreData(curPage < response.getResult().getTotalPage() ? true : false);
                        } else {
                            // Undo the increment from onPullUpToRefresh so a retry asks for the
                            // same page; page 1 is never lowered below 1.
                            if (curPage > 1) {
                                curPage -= 1;
                            }
                            refreshRecyclerView.setLoadFailed();
                        }
                    }

                    @Override
                    public void onFail(String code) {
                        // Same rollback as the empty-result branch: a failed page 4 sets curPage
                        // back to 3, so the next pull-up asks for 4 again.
                        if (curPage > 1) {
                            curPage -= 1;
                        }
                        refreshRecyclerView.setLoadFailed();
                    }
                });
    }
}
