/*
 * Shows a paged list of articles for one channel, whose id and title arrive as intent extras, with
 * pull-to-refresh and load-more. Refresh sets page to 1 and load-more increments it. Both then
 * call getData, and a network error rolls the increment back. The response's own pageNo decides
 * whether the list is replaced or extended, and its comparison with totalPage decides whether
 * load-more stays enabled. Tapping a row opens that article's detail with the whole loaded list.
 */
package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.RecommendQuickAdapter;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class ChannelListActivity extends BaseActivity {
    /**
     * 1-based page number for the next request; it is advanced before the request is sent, not
     * after a success.
     */
    private int page = 1;
    private RecyclerView rcyPodSelection;
    private RecommendQuickAdapter.ListAdapter adapter;
    private SwipeRefreshLayout swpPodSelection;
    private String channelId;
    private String title;


    /**
     * Intent extra keys a caller must set: the channel id sent to the server and the title shown
     * in the title bar.
     */
    public static final String CHANNEL_ID = "ChannelListActivity_CHANNEL_ID";
    public static final String CHANNEL_TITLE = "ChannelListActivity_CHANNEL_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channellist);
        ScreenUtils.setStatusBarWhite(this);
        channelId = getIntent().getStringExtra(CHANNEL_ID);
        title = getIntent().getStringExtra(CHANNEL_TITLE);
        ((TitleLayout) findViewById(R.id.titlelayout)).setTitleText(title);
        rcyPodSelection = findViewById(R.id.recyclerView);
        swpPodSelection = findViewById(R.id.swp_list);
        rcyPodSelection.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the getData call at the end of onCreate fills the first page.
        adapter = new RecommendQuickAdapter.ListAdapter(new ArrayList<>());
        rcyPodSelection.setAdapter(adapter);
        swpPodSelection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request; onError decrements it again if the
                // call fails.
                page++;
                getData();
            }
        }, rcyPodSelection);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the activity's adapter field, because the callback parameter
                // shadows it.
                NewsItem newsItem = ChannelListActivity.this.adapter.getData().get(position);
                newsItem.jumpIntoDetail(ChannelListActivity.this, ChannelListActivity.this.adapter.getData());
            }
        });
        getData();
    }

    /**
     * Shared by the first load, refresh and load-more. It sends a GET to api/article/list with the
     * stored bearer token, the tenant header, the channel id, version v3, 20 items per page and
     * the analytics distinct id.
     */
    private void getData() {
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", channelId)
                .addParams("version", "v3")
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        swpPodSelection.setRefreshing(false);
                        // A failed first page or refresh leaves page at 1 and the list unchanged;
                        // only a load-more failure rolls back and reports failure to the adapter.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        swpPodSelection.setRefreshing(false);
                        NewsBean dataBean = null;
                        // A parse error or null body throws into the empty catch; the refresh
                        // spinner has already been stopped above.
                        try {
                            dataBean = GSON.toObject(response, NewsBean.class);
                            if (dataBean.getResult() == null || dataBean.getResult().getContent() == null) {
                                adapter.loadMoreFail();
                            } else {
                                // Load-more ends when the server's pageNo reaches totalPage. For
                                // example, pageNo 3 of totalPage 3 ends it, and pageNo 1 with
                                // totalPage 0 ends it as well.
                                if (dataBean.getResult().getPageNo() >= dataBean.getResult().getTotalPage()) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                                // Uses the server's pageNo, not the local page, so a first-page
                                // answer replaces the whole list and any later page is appended.
                                if (dataBean.getResult().getPageNo() == 1) {
                                    adapter.setNewData(dataBean.getResult().getContent());
                                } else {
                                    adapter.addData(dataBean.getResult().getContent());
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }
}
