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
import cn.lornelor.international.bean.MsgAuditCountBean;
import cn.lornelor.international.bean.MsgSystemBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class MessageSysActivity extends AppCompatActivity {
    private MessageQuickAdapter.SystemListAdapter mAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TitleLayout titleLayout;
    private SAASNetworkService service;
    private TextView tv_new_count;
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_sys);
        ScreenUtils.setStatusBarWhite(this);
        service = SAASRetrofitFactory.createDxhMsgApi();
        intiView();
        getData();
        getNewCount();
        service.readSysMsg().enqueue(new MyBaseCallback<BaseEntity>(this) {
            @Override
            public void onSuccess(BaseEntity dataBean) {
                super.onSuccess(dataBean);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });

    }

    private void intiView() {
        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitleText("系统通知");
        tv_new_count = findViewById(R.id.tv_new_count);
        swipeRefreshLayout = findViewById(R.id.swipe);
        recyclerView = findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                mAdapter.setShowFlog(false);
                getData();
                getNewCount();
            }
        });
        mAdapter = new MessageQuickAdapter.SystemListAdapter(new ArrayList<>());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                curPage++;
                getData();
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);
    }



    //获取消息
    private void getData() {
        service.querySysList(curPage, 20).enqueue(new MyBaseCallback<BaseEntity<PageBean<MsgSystemBean>>>(this) {
            @Override
            public void onSuccess(BaseEntity<PageBean<MsgSystemBean>> dataBean) {
                super.onSuccess(dataBean);
                swipeRefreshLayout.setRefreshing(false);
                if (dataBean == null || dataBean.getResult() == null || dataBean.getResult().getContent() == null) {
                    mAdapter.loadMoreFail();
                    return;
                } else if (dataBean.getResult().getPageNo() == 1) {
                    mAdapter.setNewData(dataBean.getResult().getContent());
                    service.readSysMsg().enqueue(new MyBaseCallback<BaseEntity>(MessageSysActivity.this) {
                        @Override
                        public void onSuccess(BaseEntity dataBean) {
                            super.onSuccess(dataBean);
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                        }
                    });
                } else {
                    mAdapter.addData(dataBean.getResult().getContent());
                }
                if (dataBean.getResult().getTotalPage() == curPage) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                swipeRefreshLayout.setRefreshing(false);
                mAdapter.loadMoreFail();
            }
        });
    }

    //获取消息未读数量
    private void getNewCount() {
        service.querySysNotReadCount().enqueue(new MyBaseCallback<BaseEntity<MsgAuditCountBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<MsgAuditCountBean> dataBean) {
                super.onSuccess(dataBean);
                if (dataBean.getResult().getCount() == 0) {
                    tv_new_count.setVisibility(View.GONE);
                } else {
                    tv_new_count.setText("最新（" + dataBean.getResult().getCount() + "）");
                    tv_new_count.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }


}
