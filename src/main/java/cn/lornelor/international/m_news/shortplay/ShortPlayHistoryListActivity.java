/*
 * Shows the watch history as a paged vertical list, with a title chosen by the "type" extra. The
 * first load, pull-to-refresh and load-more all go through getData, which sends the shared page
 * counter as pageNum and asks for 10 items. The response's own page number decides whether rows
 * replace or extend the list. Its page and pages values decide whether load-more stays armed. The
 * page counter moves forward before each load-more request and steps back when a request fails, so
 * a retry asks for the same page.
 */
package cn.lornelor.international.m_news.shortplay;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.shortplay.adapter.ShortPlayHistoryListAdapter;
import cn.lornelor.international.m_news.shortplay.bean.ShortPlayTabBean;
import cn.lornelor.international.m_news.shortplay.bean.SpHistoryItemBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的追剧/观看历史
 */

public class ShortPlayHistoryListActivity extends BaseActivity {
    /**
     * Starts with an empty list; page 1 responses replace its rows and later pages are appended.
     */
    private ShortPlayHistoryListAdapter mainAdapter;
    private SAASNetworkService mBaseNetworkService;
    /**
     * onCreate replaces this default with the "type" extra, and initView calls equals on it, so
     * the starting Intent must carry that extra.
     */
    private String type = "1";//1：我的追剧 2：观看历史
    private ShortPlayTabBean.ResultDTO.ItemsDTO bean;

    TitleLayout  titlePodSelection;
    RecyclerView rcyPodSelection;
    SwipeRefreshLayout swpPodSelection;
    TextView tv_null;
    /**
     * One-based page number sent as pageNum. It is raised before a load-more request and lowered
     * again when that request fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(ShortPlayHistoryListActivity.this);
        setContentView(R.layout.activity_sp_list_more);
        // Extras are read before initView, because initView uses type for the title.
        type = getIntent().getStringExtra("type");
        bean = (ShortPlayTabBean. ResultDTO.ItemsDTO) getIntent().getSerializableExtra("EXTRA");
        initView();
    }

    private void initView() {
        titlePodSelection = findViewById(R.id.title_pod_selection);
        Typeface typeface = Typeface.createFromAsset(MyApp.getMyApp().getAssets(), "fonts/FZBIAOYSK.TTF");
        titlePodSelection.getTitleText().setTypeface(typeface, Typeface.BOLD);
        // Only "1" and "2" set a title; any other value keeps the layout's default title.
        if (type.equals("1")){
            titlePodSelection.setTitleText("我的追剧");
        }else if (type.equals("2")){
            titlePodSelection.setTitleText("观看历史");
        }

        rcyPodSelection = findViewById(R.id.rcy_pod_selection);
        swpPodSelection = findViewById(R.id.swp_pod_selection);
        tv_null = findViewById(R.id.tv_pod_selection_null);
        // The service must exist before the getData call at the end of initView.
        mBaseNetworkService = SAASRetrofitFactory.createDxhApi();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyPodSelection.setLayoutManager(manager);
        mainAdapter = new ShortPlayHistoryListAdapter(new ArrayList<>(),0);
        rcyPodSelection.setAdapter(mainAdapter);
        tv_null.setVisibility(View.GONE);
        swpPodSelection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the server echo page 1, so the reply replaces the list
                // instead of appending to it.
                page = 1;
                tv_null.setVisibility(View.GONE);
                getData();
            }
        });

        mainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages 1 and 2 shown, this asks for pageNum 3; if that fails, page
                // drops back to 2.
                page++;
                getData();
            }
        }, rcyPodSelection);
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // The lookup is wrapped so a position outside the adapter's data is caught instead
                // of crashing the click.
                try {
                    SpHistoryItemBean.ItemsDTO itemsDTO = mainAdapter.getData().get(position);
                } catch (Exception e) {
                    Log.e("--", "");
                }
            }
        });
        // The first load uses the initial page of 1.
        getData();
    }
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", 10);
        // The callback runs on the response and updates the views, so both paths below stop the
        // refresh spinner.
        mBaseNetworkService.playQueryHistory(params)
                .enqueue(new MyBaseCallback<BaseEntity<SpHistoryItemBean>>(ShortPlayHistoryListActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<SpHistoryItemBean> baseEntity) {
                        super.onSuccess(baseEntity);
                        swpPodSelection.setRefreshing(false);
                        if (baseEntity.getResult() != null &&
                                baseEntity.getResult().getItems() != null) {
                            // The empty message depends on the server's page total being 0, not on
                            // the size of the item list.
                            if (baseEntity.getResult().getPages() == 0) {
                                tv_null.setVisibility(View.VISIBLE);
                            } else {
                                tv_null.setVisibility(View.GONE);
                            }
                            // The page number echoed by the server decides this, not the local
                            // page field.
                            if (baseEntity.getResult().getPage() == 1) {
                                mainAdapter.setNewData(baseEntity.getResult().getItems());
                            } else {
                                mainAdapter.addData(baseEntity.getResult().getItems());
                            }
                            // Example: page 3 of 3 calls loadMoreEnd and stops further requests;
                            // page 2 of 3 calls loadMoreComplete so the next scroll triggers page
                            // 3.
                            if (baseEntity.getResult().getPage() >= baseEntity.getResult().getPages()) {
                                mainAdapter.loadMoreEnd();
                            } else {
                                mainAdapter.loadMoreComplete();
                            }
                        } else {
                            // A missing result or item list puts load-more into its failed state
                            // and steps page back so a retry asks for the same page.
                            if (page > 1) {
                                page--;
                            }
                            mainAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        super.onFail(errorMessage);
                        // A failed request stops the refresh spinner, steps page back so a retry
                        // asks for the same page, and puts load-more into its failed state.
                        swpPodSelection.setRefreshing(false);
                        if (page > 1) {
                            page--;
                        }
                        mainAdapter.loadMoreFail();
                    }
                });
    }
}
