package cn.lornelor.international.m_mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MessageQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.MsgAuditCountBean;
import cn.lornelor.international.bean.MsgBanBean;
import cn.lornelor.international.bean.MsgCommentBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * Comment list screen: loads comments 20 per page, shows the unread badge and marks comment
 * messages read on the server.
 */
public class MessageCommentActivity extends AppCompatActivity {
    private TitleLayout titleLayout;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MessageQuickAdapter.CommentListAdapter mAdapter;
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
        // The response is ignored. getNewCount was enqueued just before this, but the code does
        // not fix which of the two requests the server handles first.
        service.readCommentMsg().enqueue(new MyBaseCallback<BaseEntity>(this) {
        });
        // Only runs for a logged-in user; the result goes to the app-wide MyApp.myApp.msgBanBean
        // for use elsewhere.
        getBanDays();
    }

    private void intiView() {
        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitleText("评论");
        tv_new_count = findViewById(R.id.tv_new_count);
        swipeRefreshLayout = findViewById(R.id.swipe);
        swipeRefreshLayout.setBackgroundResource(R.color.white);
        recyclerView = findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging, so the page-1 reply replaces the list instead
                // of appending.
                curPage = 1;
                mAdapter.setShowFlog(false);
                getData();
                getNewCount();
            }
        });

        // Built after the refresh listener is set; that listener only fires on a user gesture, by
        // which time mAdapter is assigned.
        mAdapter = new MessageQuickAdapter.CommentListAdapter(new ArrayList<>());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves before the request; getData reads curPage when it is called.
                curPage++;
                getData();
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        // Pages are 1-based, 20 items each.
        service.queryMsgCommentList(curPage, 20).enqueue(new MyBaseCallback<BaseEntity<PageBean<MsgCommentBean>>>(this) {
            @Override
            public void onSuccess(BaseEntity<PageBean<MsgCommentBean>> response) {
                super.onSuccess(response);
                swipeRefreshLayout.setRefreshing(false);
                // A missing result or content list counts as a failed load, so the adapter shows
                // its retry state rather than ending the list.
                if (response == null || response.getResult() == null || response.getResult().getContent() == null) {
                    mAdapter.loadMoreFail();
                    return;
                }
                // Branches on the page number the server reports: page 1 replaces the data, any
                // other page appends.
                if (response.getResult().getPageNo() == 1) {
                    mAdapter.setNewData(response.getResult().getContent());
                    // Marks read again after a fresh first page, so comments fetched by a refresh
                    // also count as read.
                    service.readCommentMsg().enqueue(new MyBaseCallback<BaseEntity>(MessageCommentActivity.this) {
                    });
                } else {
                    mAdapter.addData(response.getResult().getContent());
                }
                // Stops load-more only on exact equality, e.g. totalPage 3 after page 3 has
                // loaded; any other value leaves load-more enabled.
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

    /**
     * Unread badge: a count of 0 hides it; a count of 5 shows "最新（5）".
     */
    private void getNewCount() {
        service.queryMsgCommentNotReadCount().enqueue(new MyBaseCallback<BaseEntity<MsgAuditCountBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<MsgAuditCountBean> response) {
                super.onSuccess(response);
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

    private void getBanDays() {
        if (!AppHelper.isLogined()) {
            return;
        }
        SAASRetrofitFactory.createCmsApi().getBanDays().enqueue(new MyBaseCallback<BaseEntity<MsgBanBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<MsgBanBean> response) {
                super.onSuccess(response);
                // Replaces the shared value on every success, including with whatever getResult
                // returns. A failure keeps the previous value.
                MyApp.myApp.msgBanBean = response.getResult();
            }

            @Override
            public void onFail(String info) {
            }
        });
    }

}
