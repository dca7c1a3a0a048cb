/*
 * Shows a two-column grid of articles for one channel, whose id and title arrive as Intent extras.
 * getData requests the page held in page, 20 articles at a time. Pull-to-refresh resets page to 1,
 * and the adapter's load-more callback advances it. The response decides whether rows replace or
 * extend the grid and whether the adapter may ask for more. The page counter is shared by both
 * listeners and the callback, and the callback rolls it back when a later page fails.
 */
package cn.lornelor.international.gaozhao;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.GaozhaoQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class GaozhaoMoreActivity extends BaseActivity {

    /**
     * Keys for the Intent extras read in onCreate; callers put the channel id and the display name
     * under these.
     */
    public static final String CHANNELID = "GaozhaoMoreActivity_channelid";
    public static final String CHANNELNAME = "gaozhaomoreactivity_channelname";
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private GaozhaoQuickAdapter.SchoolAdapter mAdapter;

    private int page = 1;//分页初始页面
    private SAASNetworkService mBaseNetworkService;
    private String channelId;
    private String channelName;
    TitleLayout titlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaozhao_more);
        // A missing extra leaves the field null; the title is then set to null and the request
        // goes out with a null channel id.
        channelId = getIntent().getStringExtra(CHANNELID);
        channelName = getIntent().getStringExtra(CHANNELNAME);
        ScreenUtils.setStatusBarWhite(GaozhaoMoreActivity.this);
        recyclerView = (RecyclerView) findViewById(R.id.rcy_gaozhao_school);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swp_gaozhao_school);
        titlebar = (TitleLayout) findViewById(R.id.titlebar);
        titlebar.setTitleText(channelName);
        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page-1 response carries pageNo 1, so onSuccess replaces the grid instead of
                // appending to it.
                page = 1;
                getData();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        mAdapter = new GaozhaoQuickAdapter.SchoolAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves forward before the request is sent, and a failed load moves it
                // back.
                page += 1;
                getData();
            }
        }, recyclerView);
        getData();

    }


    private void getData() {

        mBaseNetworkService.getArticleListById("v3", "YOUR_APP_KEY", channelId, page, 20)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(GaozhaoMoreActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> commonBeanBaseEntity) {
                        super.onSuccess(commonBeanBaseEntity);
                        swipeRefreshLayout.setRefreshing(false);
                        if (commonBeanBaseEntity.getResult() != null && commonBeanBaseEntity.getResult().getContent() != null) {
                            // Once the reported pageNo reaches totalPage, the footer shows the end
                            // and stops requesting. For example, pageNo 3 of 3 ends paging, while
                            // 2 of 3 allows another load.
                            if (commonBeanBaseEntity.getResult().getPageNo() >= commonBeanBaseEntity.getResult().getTotalPage()) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }

                            // The choice follows the server's pageNo rather than the local
                            // counter, so a page-1 response replaces whatever rows earlier loads
                            // left.
                            if (commonBeanBaseEntity.getResult().getPageNo() == 1) {//首次获取
                                mAdapter.setNewData(commonBeanBaseEntity.getResult().getContent());
                            } else {
                                mAdapter.addData(commonBeanBaseEntity.getResult().getContent());
                            }
                        } else {
                            // A missing result undoes the advance made in onLoadMoreRequested, so
                            // the next attempt asks for the same page; page is never lowered below
                            // 1.
                            if (page > 1) {
                                page -= 1;
                            }
                            mAdapter.loadMoreFail();

                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // For example, a failed request for page 3 puts page back to 2, and the
                        // next load-more moves it to 3 again.
                        if (page > 1) {
                            page -= 1;
                        }
                        mAdapter.loadMoreFail();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
