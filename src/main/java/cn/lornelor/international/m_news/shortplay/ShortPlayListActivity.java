/*
 * Shows a paged vertical list of series from getQueryBingeVideo, titled by the "type" extra. The
 * first load, pull-to-refresh and load-more all run getData, which sends the shared page counter
 * as pageNum with a page size of 10. In each reply, the server's page and pages values first set
 * the load-more state. The rows are then replaced on page 1 or appended on later pages. When a
 * request fails, the counter steps back so the next load-more asks for the same page again.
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
import cn.lornelor.international.m_news.shortplay.adapter.ShortPlayListAdapter;
import cn.lornelor.international.m_news.shortplay.bean.ShortPlayTabBean;
import cn.lornelor.international.m_news.shortplay.bean.SpItemBean;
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

public class ShortPlayListActivity extends BaseActivity {
    /**
     * Created with an empty list; page 1 replies replace its rows and later pages add to them.
     */
    private ShortPlayListAdapter mainAdapter;
    private SAASNetworkService mBaseNetworkService;
    /**
     * Overwritten in onCreate from the "type" extra; initView calls equals on it, so the Intent
     * has to supply that extra.
     */
    private String type = "1";// 1：我的追剧 2：观看历史
    private ShortPlayTabBean. ResultDTO.ItemsDTO bean;

    TitleLayout  titlePodSelection;
    RecyclerView rcyPodSelection;
    SwipeRefreshLayout swpPodSelection;
    TextView tv_null;
    /**
     * One-based page sent as pageNum. It is advanced before each load-more and lowered when that
     * request fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(ShortPlayListActivity.this);
        setContentView(R.layout.activity_sp_list_more);
        // The extras are read before initView because the title depends on type.
        type = getIntent().getStringExtra("type");
        bean = (ShortPlayTabBean. ResultDTO.ItemsDTO) getIntent().getSerializableExtra("EXTRA");
        initView();
    }

    private void initView() {
        titlePodSelection = findViewById(R.id.title_pod_selection);
        Typeface typeface = Typeface.createFromAsset(MyApp.getMyApp().getAssets(), "fonts/FZBIAOYSK.TTF");
        titlePodSelection.getTitleText().setTypeface(typeface, Typeface.BOLD);
        // Any value other than "1" or "2" leaves the title as the layout defines it.
        if (type.equals("1")){//我的追剧
           titlePodSelection.setTitleText("我的追剧");
        }else if (type.equals("2")){//观看历史
            titlePodSelection.setTitleText("观看历史");
        }
        rcyPodSelection = findViewById(R.id.rcy_pod_selection);
        swpPodSelection = findViewById(R.id.swp_pod_selection);
        tv_null = findViewById(R.id.tv_pod_selection_null);
        // Created before getData is first called at the end of initView.
        mBaseNetworkService = SAASRetrofitFactory.createDxhApi();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyPodSelection.setLayoutManager(manager);
        mainAdapter = new ShortPlayListAdapter(new ArrayList<>(),2);
        rcyPodSelection.setAdapter(mainAdapter);
        tv_null.setVisibility(View.GONE);
        swpPodSelection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page back at 1, the server echoes page 1, so the reply replaces the whole
                // list.
                page = 1;
                tv_null.setVisibility(View.GONE);
                getData();
            }
        });

        mainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 2 is shown this requests pageNum 3, and a failure brings
                // page back to 2.
                page++;
                getData();
            }
        }, rcyPodSelection);
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // The lookup sits in a try so a position outside the adapter's data is caught
                // rather than ending the click handler with an exception.
                try {
                    SpItemBean.ItemsDTO itemsDTO = mainAdapter.getData().get(position);
                } catch (Exception e) {
                    Log.e("--", "");
                }
            }
        });
        // Asks the adapter to turn load-more off when its rows don't fill the RecyclerView; here
        // it runs before getData, while the adapter still holds its empty starting list.
        mainAdapter.disableLoadMoreIfNotFullPage(rcyPodSelection);
        getData();
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        // Only pageNum and pageSize are sent; type is not part of the request.
        params.put("pageSize", 10);
        mBaseNetworkService.getQueryBingeVideo(params)
                .enqueue(new MyBaseCallback<BaseEntity<SpItemBean>>(ShortPlayListActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<SpItemBean> baseEntity) {
                        super.onSuccess(baseEntity);
                        // Stops the refresh spinner on every successful reply, including one with
                        // no result.
                        swpPodSelection.setRefreshing(false);
                        if (baseEntity.getResult() != null &&
                                baseEntity.getResult().getItems() != null) {
                            // The empty message follows the server's page total of 0, not the
                            // length of the returned item list.
                            if (baseEntity.getResult().getPages() == 0) {
                                tv_null.setVisibility(View.VISIBLE);
                            } else {
                                tv_null.setVisibility(View.GONE);
                            }
                            // Here the load-more state is set before the rows change. Example:
                            // page 4 of 4 calls loadMoreEnd, while page 1 of 4 calls
                            // loadMoreComplete so scrolling requests page 2.
                            if (baseEntity.getResult().getPage() >= baseEntity.getResult().getPages()) {
                                mainAdapter.loadMoreEnd();
                            } else {
                                mainAdapter.loadMoreComplete();
                            }
                            // The page echoed by the server, not the local counter, chooses
                            // between replacing and appending.
                            if (baseEntity.getResult().getPage() == 1) {
                                mainAdapter.setNewData(baseEntity.getResult().getItems());
                            } else {
                                mainAdapter.addData(baseEntity.getResult().getItems());
                            }
                        } else {
                            // A null result or item list steps the page counter back and marks
                            // load-more as failed.
                            if (page > 1) {
                                page--;
                            }
                            mainAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        super.onFail(errorMessage);
                        // On failure the refresh spinner is stopped, the page counter is stepped
                        // back and load-more is marked as failed.
                        swpPodSelection.setRefreshing(false);
                        if (page > 1) {
                            page--;
                        }
                        mainAdapter.loadMoreFail();
                    }
                });
    }
}
