package cn.lornelor.international.m_mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MessageQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.MsgAuditBean;
import cn.lornelor.international.bean.MsgAuditCountBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * Paged audit-notice list, 20 items per page, with pull-to-refresh and load-more. Opening the
 * screen also marks audit messages as read.
 */
public class MessageAuditActivity extends AppCompatActivity {

    private TitleLayout titleLayout;
    private TextView  tv_new_count;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MessageQuickAdapter.AuditListAdapter mAdapter;
    private int curPage = 1;
    private SAASNetworkService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_sys);
        ScreenUtils.setStatusBarWhite(this);
        service = SAASRetrofitFactory.createDxhMsgApi();
        intiView();
        getData();//拿到数据刷新界面
        getNewCount();
        // The callback body is empty, so the outcome is handled only by MyBaseCallback's own
        // behaviour.
        service.readAuditMsg().enqueue(new MyBaseCallback<BaseEntity>(MessageAuditActivity.this) {
        });
    }
    private void intiView() {
        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitleText("审核通知");

        tv_new_count = findViewById(R.id.tv_new_count);
        swipeRefreshLayout = findViewById(R.id.swipe);
        recyclerView = findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新界面，拿到数据刷新
                curPage = 1;
                mAdapter.setShowFlog(false);
                getData();

                getNewCount();
            }
        });
        mAdapter = new MessageQuickAdapter.AuditListAdapter(new ArrayList<>());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request is sent.
                curPage++;
                getData();
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        //信息列表
        service.queryAuditList(curPage, 20).enqueue(new MyBaseCallback<BaseEntity<PageBean<MsgAuditBean>>>(MessageAuditActivity.this) {
            @Override
            public void onSuccess(BaseEntity<PageBean<MsgAuditBean>> response) {
                super.onSuccess(response);
                swipeRefreshLayout.setRefreshing(false);
                if (response != null && response.getResult() != null && response.getResult().getContent() != null) {
                    // The server's pageNo, not curPage, decides whether the list is replaced or
                    // appended to. Page 1 replaces the list and marks messages read again.
                    if (response.getResult().getPageNo() == 1) {
                        mAdapter.setNewData(response.getResult().getContent());
                        //阅读
                        service.readAuditMsg().enqueue(new MyBaseCallback<BaseEntity>(MessageAuditActivity.this) {
                        });
                    } else {
                        mAdapter.addData(response.getResult().getContent());
                    }

                    // Paging ends only when totalPage equals curPage exactly. Loading page 3 of 3
                    // ends it, but an empty result with totalPage 0 leaves load-more enabled.
                    if (response.getResult().getTotalPage() == curPage) {
                        mAdapter.loadMoreEnd();//数据全部加载完毕
                    } else {
                        mAdapter.loadMoreComplete();//成功获取完数据
                    }
                } else {
                    // A null result or null content counts as a failed load.
                    mAdapter.loadMoreFail();//加载失败
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                swipeRefreshLayout.setRefreshing(false);
                mAdapter.loadMoreFail();
            }
        });
    }

    private void getNewCount() {
        service.queryAuditNotReadCount().enqueue(new MyBaseCallback<BaseEntity<MsgAuditCountBean>> (MessageAuditActivity.this){
            @Override
            public void onSuccess(BaseEntity<MsgAuditCountBean> response) {
                super.onSuccess(response);
                // A count of 0 hides the badge; for example, a count of 5 shows "最新（5）".
                if(response.getResult().getCount()==0){
                    tv_new_count.setVisibility(View.GONE);
                }else{
                    tv_new_count.setText("最新（"+response.getResult().getCount()+"）");
                    tv_new_count.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });

    }
}
