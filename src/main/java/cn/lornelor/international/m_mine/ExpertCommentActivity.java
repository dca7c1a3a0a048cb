/*
 * Shows a paged list of expert comments and opens the detail screen for a tapped row.
 * Pull-to-refresh resets the page to 1 and load-more advances it; both then call the single
 * getData request. getData's callback reads the shared page field to decide whether the response
 * replaces the list or is appended to it. A failed load-more rolls the page back, so the next
 * attempt asks for the same page again.
 */
package cn.lornelor.international.m_mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.LycQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.LycCommentListBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家点评列表
 */

public class ExpertCommentActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_expert_comment);
        ScreenUtils.setStatusBarWhite(this);
        titlelayout = findViewById(R.id.titlelayout);
        rcy = findViewById(R.id.rcy);
        swipe = findViewById(R.id.swipe);
        mBaseNetworkService = SAASRetrofitFactory.createLycApi();
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; the first getData runs with page 1, so its result goes in
        // through setNewData.
        adapter = new LycQuickAdapter.CommentAdapter(new ArrayList<>());
        rcy.setAdapter(adapter);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page before the request makes onSuccess replace the list instead
                // of appending to it.
                page = 1;
                getData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; onFail undoes this.
                page++;
                getData();
            }
        }, rcy);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ExpertCommentActivity.this, ExpertCommentDetailActivity.class);
                // position indexes the adapter's current data, so the id passed on is that of the
                // tapped row.
                intent.putExtra(ExpertCommentDetailActivity.EXPERT_COMMENT_DETAIL_ID, ExpertCommentActivity.this.adapter.getData().get(position).getId());
                startActivity(intent);
            }
        });

        getData();
    }

    /**
     * One-based page number that refresh, load-more and both getData callbacks share.
     */
    private int page = 1;
    TitleLayout titlelayout;
    RecyclerView rcy;
    private LycQuickAdapter.CommentAdapter adapter;
    SwipeRefreshLayout swipe;
    private SAASNetworkService mBaseNetworkService;

    private void getData() {
        mBaseNetworkService.getLycCommentList(page).enqueue(new MyBaseCallback<BaseEntity<List<LycCommentListBean>>>(this) {
            @Override
            public void onSuccess(BaseEntity<List<LycCommentListBean>> baseBean) {
                super.onSuccess(baseBean);
                swipe.setRefreshing(false);
                // A null or empty page stops further load-more; for example, an empty page 3 calls
                // loadMoreEnd and leaves pages 1 and 2 shown.
                if (baseBean.getData() != null) {
                    if (baseBean.getData().size() > 0) {
                        if (page == 1) {
                            adapter.setNewData(baseBean.getData());
                        } else {
                            adapter.addData(baseBean.getData());
                        }
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFail(String msg) {
                swipe.setRefreshing(false);
                super.onFail(msg);
                // Rollback example: page 3 fails, page goes back to 2, and the next load-more asks
                // for 3 again; page 1 is never decremented, so it stays at least 1.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }
}
