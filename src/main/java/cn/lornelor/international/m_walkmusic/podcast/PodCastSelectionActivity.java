/*
 * Shows a paged, pull-to-refresh list of podcast articles for one of two fixed channels, chosen by
 * the int "EXTRA" intent value, and opens the play screen for a tapped row. onCreate binds the
 * views and wires three listeners: refresh resets to page 1, load-more advances the page, and an
 * item tap starts playback. It then loads the first page. Every load goes through getData, which
 * sends the page counter with the channel id and applies the reply to the adapter. The page field
 * is the state those listeners and the network callback share, so each request uses whatever value
 * the last action left there.
 */
package cn.lornelor.international.m_walkmusic.podcast;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.NewPodcastQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description：每日精选
 */
public class PodCastSelectionActivity extends BaseActivity {
    TitleLayout titlePodSelection;
    RecyclerView rcyPodSelection;
    SwipeRefreshLayout swpPodSelection;
    private NewPodcastQuickAdapter.MainAdapter adapter;
    private SAASNetworkService mBaseNetworkService;
    /**
     * Next page to request, starting at 1. Refresh sets it to 1, load-more increments it before
     * fetching, and a failed fetch steps it back.
     */
    private int page = 1;
    /**
     * 0 selects the first channel and title; any other intent value selects the second channel and
     * title.
     */
    private int type = 0;

    /**
     * A non-zero value, so passing it as "EXTRA" selects the second channel and title.
     */
    public static final int Type_1 = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podcast_selection);
        ScreenUtils.setStatusBarWhite(this);
        // A missing extra falls back to 0, which means the first channel.
        type = getIntent().getIntExtra("EXTRA", 0);
        titlePodSelection = (TitleLayout) findViewById(R.id.title_pod_selection);
        rcyPodSelection = (RecyclerView) findViewById(R.id.rcy_pod_selection);
        swpPodSelection = (SwipeRefreshLayout) findViewById(R.id.swp_pod_selection);
        //  部分控件的赋值
        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        if (type == 0) {
            titlePodSelection.setTitleText("每日精选");
        } else {
            titlePodSelection.setTitleText("南阳FM");
        }
        titlePodSelection.getTitleRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertUtils.getsingleton().makeText(PodCastSelectionActivity.this, "search", Toast.LENGTH_SHORT).show();
            }
        });
        titlePodSelection.getTitleRightImg().setVisibility(View.GONE);
        //  RecyclerView的设置
        rcyPodSelection.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows only arrive through setNewData or addData in getData.
        adapter = new NewPodcastQuickAdapter.MainAdapter(new ArrayList<ArticleBean.ContentBean>());
        rcyPodSelection.setAdapter(adapter);
        //  SwipeRefresh设置
        swpPodSelection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        //  点击事件
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getData();
            }
        }, rcyPodSelection);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intentPlay = new Intent(PodCastSelectionActivity.this, PodCastPlayActivity.class);
                // The row bean is sent as a Serializable extra under "EXTRA"; the cast throws
                // ClassCastException if ArticleBean.ContentBean does not implement Serializable.
                intentPlay.putExtra("EXTRA", (Serializable) PodCastSelectionActivity.this.adapter.getData().get(position));
                startActivity(intentPlay);
            }
        });
        // The first load runs with page still at its initial value of 1.
        getData();
    }


    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The channel choice uses the same test on type as the title choice in onCreate.
        if (type == 0) {
            map.put("channelId", "1208265966748831744");
        } else {
            Log.e("哪个栏目", "1420287158187069441");
            map.put("channelId", "1420287158187069441");
        }
        // For example, after two load-more requests page is 3 and "3" is sent. The page size is
        // fixed at 20.
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", "20");
        map.put("userId", SharePreferenceU.getUserId());
        map.put("businessId", "YOUR_BUSINESS_ID");
        map.put("tenantId", "YOUR_TENANT_ID");
        // Appending "" turns a null distinct id into the text "null" instead of putting a null
        // value in the map.
        map.put("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "");
        map.put("version", "v3");
        mBaseNetworkService.getSaaSArticles(map).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(PodCastSelectionActivity.this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                swpPodSelection.setRefreshing(false);
                if (response.getResult() != null && response.getResult().getContent() != null) {
                    // Paging is judged from the reply. pageNo 3 of totalPage 3 calls loadMoreEnd,
                    // which stops further load-more requests. pageNo 2 of 3 calls
                    // loadMoreComplete, which allows another one.
                    if (response.getResult().getPageNo() >= response.getResult().getTotalPage()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // Page 1 replaces the whole list, so a refresh discards old rows; later pages
                    // are appended.
                    if (response.getResult().getPageNo() == 1) {
                        adapter.setNewData(response.getResult().getContent());
                    } else {
                        adapter.addData(response.getResult().getContent());
                    }
                } else {
                    // A reply without a result or content is shown as a load-more failure, but the
                    // page counter is not stepped back here.
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String errMSg) {
                super.onFail(errMSg);
                // A failure stops the refresh spinner, steps the page back and shows the load-more failure state.
                swpPodSelection.setRefreshing(false);
                // Keeps page at 1 or more. For example, a failed load-more from 2 to 3 returns
                // page to 2, so the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }
}
