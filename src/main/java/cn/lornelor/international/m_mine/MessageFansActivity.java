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
import cn.lornelor.international.bean.MsgFansBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * Fans list screen: same paging and badge flow as the comment list, 20 per page, with item clicks
 * opening the fan's personal page.
 */
public class MessageFansActivity extends AppCompatActivity {
    private TitleLayout titleLayout;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MessageQuickAdapter.FansListAdapter mAdapter;
    private SAASNetworkService service;
    private int curPage = 1;
    private TextView tv_new_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_sys);
        ScreenUtils.setStatusBarWhite(this);
        service = SAASRetrofitFactory.createDxhMsgApi();
        intiView();
        getData();
        getNewCount();
        // Marks new fans read on open; the response is ignored.
        service.readFolloFans().enqueue(new MyBaseCallback<BaseEntity>(this) {
        });
    }

    private void intiView() {
        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitleText("粉丝列表");
        tv_new_count = findViewById(R.id.tv_new_count);
        swipeRefreshLayout = findViewById(R.id.swipe);
        swipeRefreshLayout.setBackgroundResource(R.color.white);
        recyclerView = findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restart at page 1 so the reply replaces the list.
                curPage = 1;
                mAdapter.setShowFlog(false);
                getData();
                getNewCount();
            }
        });

        // Assigned before any refresh or load-more callback can use it, since both need user
        // scrolling or a gesture.
        mAdapter = new MessageQuickAdapter.FansListAdapter(new ArrayList<>());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                curPage++;
                getData();
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShenCeUtils.baseModulePinYinClick("wodexiaoxi", "wdxx_fs_去看看");
                // position indexes the adapter's current data, so it matches what is on screen.
                // The tracking event is sent before the jump.
                DxhUtils.jumpPersonalDxh(MessageFansActivity.this, mAdapter.getData().get(position).getDxnumId());
            }
        });
    }

    private void getData() {
        service.queryMsgFansList(curPage, 20).enqueue(new MyBaseCallback<BaseEntity<PageBean<MsgFansBean>>>(this) {
            @Override
            public void onSuccess(BaseEntity<PageBean<MsgFansBean>> response) {
                super.onSuccess(response);
                swipeRefreshLayout.setRefreshing(false);
                // Missing result or content is treated as a failed load, leaving the retry state
                // instead of ending paging.
                if (response == null || response.getResult() == null || response.getResult().getContent() == null) {
                    mAdapter.loadMoreFail();
                    return;
                }
                if (response.getResult().getPageNo() == 1) {
                    mAdapter.setNewData(response.getResult().getContent());
                    // Marks read again after a first-page load so newly listed fans count as read.
                    service.readFolloFans().enqueue(new MyBaseCallback<BaseEntity>(MessageFansActivity.this) {
                    });
                } else {
                    mAdapter.addData(response.getResult().getContent());
                }
                // Ends paging only when the reported totalPage equals curPage exactly, e.g. 4
                // after page 4.
                if (response.getResult().getTotalPage() == curPage) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }


            }

            @Override
            public void onFail(String info) {
                super.onFail(info);
                swipeRefreshLayout.setRefreshing(false);
                mAdapter.loadMoreFail();
            }
        });
    }

    private void getNewCount() {
        service.queryMsgFansNotReadCount().enqueue(new MyBaseCallback<BaseEntity<MsgAuditCountBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<MsgAuditCountBean> response) {
                super.onSuccess(response);
                // Count 0 hides the badge; 12 shows "最新（12）".
                if (response.getResult().getCount() == 0) {
                    tv_new_count.setVisibility(View.GONE);
                } else {
                    tv_new_count.setText("最新（" + response.getResult().getCount() + "）");
                    tv_new_count.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String info) {
                super.onFail(info);

            }
        });

    }

}
