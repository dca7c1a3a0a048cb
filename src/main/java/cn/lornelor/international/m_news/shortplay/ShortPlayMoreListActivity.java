/*
 * Shows a three-column grid of short-play articles under a title taken from the "EXTRA" extra.
 * Items are fetched 15 per page from the CMS article list with OkHttpUtils and parsed from JSON
 * into NewsBean. Tapping an item opens TUIShortVideoActivity with that item's id. Pull-to-refresh,
 * load-more and the first load all call getData with a page number. parseAndResetAllData then uses
 * the server's pageNo and totalPage to fill the grid and set the load-more state. The curPage
 * counter is raised before load-more and lowered on failed later pages.
 */
package cn.lornelor.international.m_news.shortplay;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.m_news.shortplay.adapter.ShortPlayMainAdapter;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.video.TUIShortVideoActivity;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 更多....点进去的页面
 */

public class ShortPlayMoreListActivity extends BaseActivity {
    private ShortPlayMainAdapter mainAdapter;
    private String title;

    TitleLayout  titlePodSelection;
    RecyclerView rcyPodSelection;
    SwipeRefreshLayout swpPodSelection;
    TextView tv_null;
    /**
     * One-based page counter, raised before a load-more request and lowered when a later page
     * fails.
     */
    private int curPage = 1;
    private String sortBy = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(ShortPlayMoreListActivity.this);
        setContentView(R.layout.activity_sp_list_more);
        // The title comes from a string extra named "EXTRA" and is set directly on the title bar.
        title = getIntent().getStringExtra("EXTRA");
        initView();
    }

    private void initView() {
        titlePodSelection = findViewById(R.id.title_pod_selection);
        Typeface typeface = Typeface.createFromAsset(MyApp.getMyApp().getAssets(), "fonts/FZBIAOYSK.TTF");
        titlePodSelection.getTitleText().setTypeface(typeface, Typeface.BOLD);
        titlePodSelection.setTitleText(title);

        rcyPodSelection = findViewById(R.id.rcy_pod_selection);
        swpPodSelection = findViewById(R.id.swp_pod_selection);
        tv_null = findViewById(R.id.tv_pod_selection_null);

        // Three items per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rcyPodSelection.setLayoutManager(manager);
        mainAdapter = new ShortPlayMainAdapter(new ArrayList<>(),0);
        // Rows get vertical and horizontal gaps from the dimension resources, drawn in a
        // translucent color and not below the last row.
        rcyPodSelection.addItemDecoration(
                new GridItemDecoration.Builder(this)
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
                // With curPage at 1, the server echoes pageNo 1, so the reply replaces the grid.
                curPage = 1;
                tv_null.setVisibility(View.GONE);
                getData(curPage);
            }
        });
        mainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The raised value is passed as pageNo, and the callbacks keep that value. A
                // failure therefore tests the page that was requested, not whatever curPage holds
                // later.
                curPage++;
                getData(curPage);
            }
        }, rcyPodSelection);
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item is cast to NewsItem, and only its id is handed to the video screen,
                // under the "EXTRA" key.
                Intent intent = new Intent(ShortPlayMoreListActivity.this, TUIShortVideoActivity.class);
                intent.putExtra("EXTRA", ((NewsItem) adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
        // Loads page 1 directly; curPage already starts at 1.
        getData(1);
    }

    private void getData(int pageNo) {
        // Uptime at the moment of the request, handed to parseAndResetAllData with the response.
        long requestTimeMills = SystemClock.uptimeMillis();
        // A GET with the bearer token and tenant id as headers. Its query carries the page number,
        // a page size of 15, the user id and the analytics distinct id.
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("version", "v3")
                .addParams("channelId", "1792378291522494465")
                .addParams("commentVersion", "v2")
                .addParams("pageNo", Integer.toString(pageNo))
                .addParams("pageSize", Integer.toString(15))
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("userId",  SharePreferenceU.getUserId())
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed first page only stops the spinner. For later pages the counter
                        // steps back and load-more is marked failed, e.g. a failed page 3 returns
                        // curPage to 2.
                        swpPodSelection.setRefreshing(false);
                        if (pageNo > 1) {
                            curPage--;
                            mainAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        swpPodSelection.setRefreshing(false);
                        // The reply's page data and the requested pageNo decide the grid update;
                        // the method's return value is not used here.
                        parseAndResetAllData(response, false, requestTimeMills, pageNo);
                    }
                });
    }
    /**
     * Returns false on every path. An empty response returns early and leaves the grid and its
     * load-more state as they were.
     */
    private boolean parseAndResetAllData(String json, boolean isRefresh, long requestTimeMills, int pageNo) {
        if (TextUtils.isEmpty(json)) {//确保json不是空的
            return false;
        }
        try {
            // Parsing, and reading the result below, sit inside the try, so a malformed body or
            // missing result goes to the catch.
            NewsBean bean = GSON.toObject(json, NewsBean.class);
            if (bean.getCode() == 200) {//code码获取是否成功
                NewsBean.ResultBean result = bean.getResult();

                // The empty message depends on the server reporting a page size of 0.
                if (result.getPageSize() == 0) {
                    tv_null.setVisibility(View.VISIBLE);
                } else {
                    tv_null.setVisibility(View.GONE);
                }
                // Example: a reply with pageNo 1 replaces the grid; pageNo 2 appends its content
                // after the existing items.
                if (result.getPageNo() == 1) {
                    mainAdapter.setNewData(result.getContent());
                } else {
                    mainAdapter.addData(result.getContent());
                }
                // Load-more ends once pageNo reaches totalPage.
                if (result.getPageNo() >= result.getTotalPage()) {
                    mainAdapter.loadMoreEnd();
                } else {
                    mainAdapter.loadMoreComplete();
                }

            } else {
                // A non-200 code steps a later page back. Unlike the network-error path, it marks
                // load-more failed on page 1 too.
                if (pageNo > 1) {
                    curPage--;
                }
                mainAdapter.loadMoreFail();
            }
        } catch (Exception e) {
            // An exception only stops the spinner; curPage and the load-more state are left
            // unchanged.
            swpPodSelection.setRefreshing(false);
        }
        return false;
    }
    long lastRequestTimeAllMills;
}
