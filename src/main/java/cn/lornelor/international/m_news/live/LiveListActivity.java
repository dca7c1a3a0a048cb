/*
 * Lists the articles of one channel, 20 per page. The channel id and screen title come from intent
 * extras. Swipe-to-refresh resets to page 1, and scrolling to the end requests the next page. Both
 * go through getDataList. The response's own page number decides whether the data replaces or
 * extends the list. On a failed page, curPage is stepped back so the next load-more retries the
 * same page.
 */
package cn.lornelor.international.m_news.live;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.LiveQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 直播列表
 */
public class LiveListActivity extends BaseActivity {
    /**
     * Intent extra keys. The channel id is required, and the title is shown as given.
     */
    public final static String channel_id = "LiveListActivity_channel";
    public final static String title = "LiveListActivity_Title";
    private SAASNetworkService service;

    /**
     * Page the next or in-flight request asks for. It is 1-based and is incremented before
     * load-more and reset before refresh.
     */
    private int curPage = 1;
    private RecyclerView mRcy;
    private SwipeRefreshLayout mSwp;
    private LiveQuickAdapter.ListAdapter adapter;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        ScreenUtils.setStatusBarColor(this, Color.parseColor("#f5f5f5"));
        // Retrofit service for the CMS endpoints. It must exist before initView, because initView
        // issues the first request.
        service = SAASRetrofitFactory.createCmsApi();
        initView();
    }

    private void initView() {
        mRcy = findViewById(R.id.rcy);
        mSwp = findViewById(R.id.swp);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra(title));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRcy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveQuickAdapter.ListAdapter(new ArrayList());
        mRcy.setAdapter(adapter);
        mSwp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getDataList();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                curPage++;
                getDataList();
            }
        }, mRcy);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's article opens its own detail screen through the bean's
                // jumpIntoDetail.
                LiveListActivity.this.adapter.getData().get(position).jumpIntoDetail(LiveListActivity.this);
            }
        });

        getDataList();


    }

    private void getDataList() {
        // Checked on every request. If the channel extra is missing or empty, a toast is shown and
        // the activity closes, so no request is made.
        if (!MyStringUtils.isString(getIntent().getStringExtra(channel_id))) {
            showToast("栏目为空");
            finish();
            return;
        }
        service.getArticleListById("v3", "YOUR_TENANT_ID",
                getIntent().getStringExtra(channel_id), curPage, 20)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> beans) {
                        // The swipe spinner is stopped first on both success and failure. A
                        // load-more response also runs this, which is harmless when no refresh is
                        // showing.
                        mSwp.setRefreshing(false);
                        super.onSuccess(beans);

                        // A response without a result or content is treated as a failed load-more,
                        // not as an empty page.
                        if (beans.getResult() != null && beans.getResult().getContent() != null) {
                            //数据请求成功
                            if (beans.getResult().getPageNo() == 1) {
                                //如果是第一页，直接设置数据
                                adapter.setNewData(beans.getResult().getContent());
                            } else {
                                //如果是加载更多，添加在后面
                                adapter.addData(beans.getResult().getContent());
                            }

                            // For example, pageNo 3 of totalPage 3 ends loading and hides the
                            // footer. pageNo 2 of 3 leaves load-more armed for page 3.
                            if (beans.getResult().getPageNo() >= beans.getResult().getTotalPage()) {
                                //如果是最后一页，直接调用结束
                                adapter.loadMoreEnd();
                            } else {
                                //否则调用完成，等待下次加载
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // Undoes the increment from onLoadMoreRequested, so the retry asks for
                            // the same page. Page 1 is never decremented.
                            if (curPage > 1) curPage--;
                            adapter.loadMoreFail();
                        }

                    }

                    @Override
                    public void onFail(String s) {
                        mSwp.setRefreshing(false);
                        if (curPage > 1) curPage--;
                        adapter.loadMoreFail();
                    }
                });
    }
}
