/*
 * Shows a paged list of messages fetched with the stranger flag set to 1, twenty per page.
 * onCreate builds the network service, the list view and its adapter, and a request object that is
 * reused for every call. The pull listeners change the shared curPage and call getData. getData
 * copies curPage into the request and either replaces or appends the adapter data when the reply
 * arrives. onResume calls refresh, which asks the list view to enter its refreshing state.
 */
package cn.lornelor.international.m_mine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MessageQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.MsgListBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.bean.request.DxhSxUserRequest;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.ArrayList;

/**
 * @描述 ====>> 陌生人消息列表
 */
public class MessageMsrActivity extends AppCompatActivity {

    private RefreshRecylerView refreshListView;
    private MessageQuickAdapter.MessageListAdapter mAdapter;
    private SAASNetworkService service;
    private DxhSxUserRequest request;
    /**
     * One-based page number shared by the pull listeners and the network callbacks. It is raised
     * before a request is sent and lowered again if that request fails.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_msr);
        ScreenUtils.setStatusBarWhite(this);
        service = SAASRetrofitFactory.createDxhMsgApi();
        intiView();

        // getData reads request, so it must exist before any listener call reaches getData.
        request = new DxhSxUserRequest();
        request.setIsStranger(1);
        request.setLimit(20);
        request.setPage(curPage);
    }

    private void intiView() {
        refreshListView = findViewById(R.id.pullrefreshList);
        refreshListView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // A pull-down always restarts at page 1, so the reply replaces the list instead of
                // adding to it.
                curPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage = curPage + 1;
                getData();
            }
        });
        mAdapter = new MessageQuickAdapter.MessageListAdapter(new ArrayList<>(), false);
        refreshListView.setAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        refresh();

    }

    /**
     * Reuses the single request object, setting only its page before each call.
     */
    private void getData() {
        request.setPage(curPage);
        service.getDxhSxListBei(request).enqueue(new MyBaseCallback<BaseEntity<PageBean<MsgListBean>>>(this) {
            @Override
            public void onSuccess(BaseEntity<PageBean<MsgListBean>> baseEntity) {
                super.onSuccess(baseEntity);
                refreshListView.onRefreshComplete();
                if (baseEntity.getResult() != null && baseEntity.getResult().getContent() != null) {
                    // The server's own page number decides the case: page 1 replaces the shown
                    // items, and any later page is appended.
                    if (baseEntity.getResult().getPageNo() == 1) {
                        mAdapter.setNewData(baseEntity.getResult().getContent());
                    } else {
                        mAdapter.addData(baseEntity.getResult().getContent());
                    }
                    // Compares the local curPage with totalPage. With curPage 2 and totalPage 3,
                    // more data is allowed; at curPage 3 it is not.
                    refreshListView.setHasMoreData(curPage < baseEntity.getResult().getTotalPage());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Undoes the earlier increment so the next pull-up asks for the same page. If a
                // request for page 3 fails, curPage drops back to 2, and the next pull-up requests
                // page 3 again.
                if (curPage > 1) {
                    curPage--;
                }
                refreshListView.onRefreshComplete();
            }
        });
    }


    public void refresh() {
        if (refreshListView != null) {
            // post defers the call to the view's message queue instead of running it during
            // onResume.
            refreshListView.post(new Runnable() {
                @Override
                public void run() {
                    refreshListView.setRefreshing(true);
                }
            });
        }
    }
}
