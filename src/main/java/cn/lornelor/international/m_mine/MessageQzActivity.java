/*
 * Shows a paged list of circle messages with swipe-to-refresh and load-more. onCreate sets up the
 * views, fetches page 1, asks for the unread count and sends a mark-read request. A swipe resets
 * curPage to 1 and fetches again, while scrolling to the end raises curPage and fetches the next
 * page. The getData callback replaces the list when the server reports page 1 and appends
 * otherwise. When a load fails or returns nothing, curPage is moved back so that the next
 * load-more asks for the same page again.
 */
package cn.lornelor.international.m_mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MessageQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.MsgQzBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * desc   : 圈子消息
 */
public class MessageQzActivity extends AppCompatActivity {

    private MessageQuickAdapter.QzListAdapter mAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TitleLayout titleLayout;
    private SAASNetworkService service;
    private TextView tv_new_count;
    /**
     * Page index counted from 1 and shared by the refresh and load-more paths; getData always
     * requests this value, so it has to be set before each call.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_sys);
        ScreenUtils.setStatusBarWhite(this);
        // The service is assigned before getData and getNewCount, which use it at once.
        service = SAASRetrofitFactory.createDxhMsgApi();
        intiView();
        getData();
        getNewCount();
        // Mark-read request; both callbacks only defer to MyBaseCallback, so its result does not
        // change this screen.
        service.readQzMsg().enqueue(new MyBaseCallback<BaseEntity>(this) {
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
        titleLayout.setTitleText("圈子消息");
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
                // The spinner is hidden straight away rather than when the response arrives; the
                // getData callbacks also clear it.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // The adapter starts with an empty list and is assigned here, before any swipe or
        // load-more callback can run and use it.
        mAdapter = new MessageQuickAdapter.QzListAdapter(new ArrayList<>());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request is sent; a failure or empty result in
                // getData lowers it again.
                curPage++;
                getData();
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);
    }


    //获取消息
    private void getData() {
        // Requests curPage with a fixed page size of 20.
        service.queryQzList(curPage, 20).enqueue(new MyBaseCallback<BaseEntity<PageBean<MsgQzBean>>>(this) {
            @Override
            public void onSuccess(BaseEntity<PageBean<MsgQzBean>> dataBean) {
                super.onSuccess(dataBean);
                swipeRefreshLayout.setRefreshing(false);
                // A null body, result or content counts as a failure. For example, a load-more at
                // curPage 3 that returns nothing sets curPage back to 2, so the next load-more
                // asks for page 3 again; at page 1 the index stays at 1.
                if (dataBean == null || dataBean.getResult() == null || dataBean.getResult().getContent() == null) {
                    if (curPage > 1) curPage--;
                    mAdapter.loadMoreFail();
                    return;
                } else if (dataBean.getResult().getPageNo() == 1) {
                    mAdapter.setNewData(dataBean.getResult().getContent());
                    // Marks the messages read again once the first page has been shown.
                    service.readQzMsg().enqueue(new MyBaseCallback<BaseEntity>(MessageQzActivity.this) {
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
                // With totalPage 3, reaching curPage 3 calls loadMoreEnd and stops further
                // automatic requests. On any other page loadMoreComplete lets the next scroll to
                // the end trigger a load.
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
                if (curPage > 1) curPage--;
                mAdapter.loadMoreFail();
            }
        });
    }

    //获取未读数量
    private void getNewCount() {
        // Unread-count query; its result goes only through the base callback and nothing on this
        // screen is updated from it.
        service.queryQzNotReadCount().enqueue(new MyBaseCallback<BaseEntity<Object>>(this) {
            @Override
            public void onSuccess(BaseEntity<Object> dataBean) {
                super.onSuccess(dataBean);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }


}
