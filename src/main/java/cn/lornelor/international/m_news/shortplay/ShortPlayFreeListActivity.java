/*
 * Shows a three-column, paged list of plays from getPlayletPage, 15 items per page. The page field
 * starts at 1: pull-to-refresh resets it to 1, and load-more raises it before each request. The
 * server's returned page number decides whether items replace the list (page 1) or are added to
 * it. Comparing that page with the total page count ends or continues load-more. A result with no
 * items, or a failed request, steps page back by one and marks load-more as failed.
 */
package cn.lornelor.international.m_news.shortplay;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.shortplay.adapter.ShortPlayRjbAdapter;
import cn.lornelor.international.m_news.shortplay.bean.SpItemBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 免费视频列表
 */
public class ShortPlayFreeListActivity extends BaseActivity {

    RecyclerView rcyPodSelection;
    SwipeRefreshLayout swpPodSelection;
    TextView tv_null;
    TitleLayout titlePodSelection;
    protected ShortPlayRjbAdapter mainAdapter;
    protected SAASNetworkService mBaseNetworkService;
    /**
     * One-based page to request next; kept in step with the server's page through the decrements
     * on failure.
     */
    protected int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        this.setContentView(R.layout.activity_sp_list_more);
        this.initView();
    }


    private void initView() {
        titlePodSelection = findViewById(R.id.title_pod_selection);
        // The title uses a bundled asset font in bold.
        Typeface face = Typeface.createFromAsset(MyApp.getMyApp().getAssets(), "fonts/FZBIAOYSK.TTF");
        titlePodSelection.getTitleText().setTypeface(face, Typeface.BOLD);
        titlePodSelection.setTitleText("免费观看");
        rcyPodSelection = findViewById(R.id.rcy_pod_selection);
        swpPodSelection = findViewById(R.id.swp_pod_selection);
        tv_null = findViewById(R.id.tv_pod_selection_null);

        mBaseNetworkService = SAASRetrofitFactory.createDxhApi();
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rcyPodSelection.setLayoutManager(manager);
        // Second argument 3 selects the adapter's variant for this grid; the detail page passes 2.
        mainAdapter = new ShortPlayRjbAdapter(new ArrayList<>(), 3);
        rcyPodSelection.addItemDecoration(new GridItemDecoration.Builder(this)
                .setVerticalSpan(R.dimen.dp_10)
                .setHorizontalSpan(R.dimen.dp_15)
                .setColorResource(R.color.translucent)
                .setShowLastLine(false)
                .build());
        rcyPodSelection.setAdapter(mainAdapter);
        tv_null.setVisibility(View.GONE);
        swpPodSelection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and hides the empty-state text until the reply
                // arrives.
                page = 1;
                tv_null.setVisibility(View.GONE);
                getData();
            }
        });
        mainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before fetching; a failed or empty reply lowers it again, so
                // the next load-more asks for the same page.
                page++;
                getData();
            }
        }, rcyPodSelection);
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    SpItemBean.ItemsDTO oo = mainAdapter.getData().get(position);
                } catch (Exception e) {
                    Log.e("--", "");
                }
            }
        });
        getData();
    }

    protected void getData() {
        Map<String, Object> postParams = new HashMap<>();
        // Request body: the current page, payFlag 0 and a page size of 15.
        postParams.put("page", page);
        postParams.put("payFlag", 0);
        postParams.put("limit", 15);
        mBaseNetworkService.getPlayletPage(postParams)
                .enqueue(new MyBaseCallback<BaseEntity<SpItemBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<SpItemBean> response) {
                        super.onSuccess(response);
                        // The refresh spinner stops on every success, whatever the data holds.
                        swpPodSelection.setRefreshing(false);
                        if (response.getResult() != null && response.getResult().getItems() != null) {
                            // The empty-state text shows only when the server reports zero pages.
                            if (response.getResult().getPages() == 0) {
                                tv_null.setVisibility(View.VISIBLE);
                            } else {
                                tv_null.setVisibility(View.GONE);
                            }
                            // Uses the page number in the response, not the local field, to choose
                            // between replacing and adding items.
                            if (response.getResult().getPage() == 1) {
                                mainAdapter.setNewData(response.getResult().getItems());
                            } else {
                                mainAdapter.addData(response.getResult().getItems());
                            }
                            // When the returned page reaches the total, load-more stops for good;
                            // for example, page 3 of 3 calls loadMoreEnd and page 2 of 3 calls
                            // loadMoreComplete.
                            if (response.getResult().getPage() >= response.getResult().getPages()) {
                                mainAdapter.loadMoreEnd();
                            } else {
                                mainAdapter.loadMoreComplete();
                            }
                        } else {
                            // A missing result or item list is handled like a failure, but page 1
                            // is never lowered below 1.
                            if (page > 1) {
                                page--;
                            }
                            mainAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        // On failure the refresh indicator is stopped, the page counter is stepped
                        // back and load-more is marked failed. The list is left as it is.
                        swpPodSelection.setRefreshing(false);
                        if (page > 1) {
                            page--;
                        }
                        mainAdapter.loadMoreFail();
                    }
                });
    }

}
