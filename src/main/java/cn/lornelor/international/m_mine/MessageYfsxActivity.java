/*
 * Loads a paged message list into a RefreshRecylerView, using a single request object that has
 * isStranger set to 1 and a page size of 20. A pull-down resets curPage to 1 and a pull-up raises
 * it; both go through getData, which copies curPage into the shared request before sending it.
 * Each onResume posts setRefreshing(true) to the list view. The callback replaces the data when
 * the server reports page 1, appends it otherwise, and tells the view whether more pages remain.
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
 * desc   : 陌生人消息
 */
public class MessageYfsxActivity extends AppCompatActivity {

    private SAASNetworkService service;
    private MessageQuickAdapter.MessageListAdapter mAdapter;
    private RefreshRecylerView refreshListView;
    /**
     * Reused for every call; after onCreate only its page field changes.
     */
    private DxhSxUserRequest request;
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_yfsx);
        ScreenUtils.setStatusBarWhite(this);
        service = SAASRetrofitFactory.createDxhMsgApi();
        intiView();
        // Built in onCreate, which runs before onResume, so the request exists before any refresh
        // path reaches getData.
        request = new DxhSxUserRequest();
        request.setIsStranger(1);
        request.setLimit(20);
        request.setPage(curPage);

    }

    private void intiView() {
        refreshListView = (RefreshRecylerView) findViewById(R.id.pullrefreshList);
        refreshListView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage++;
                getData();
            }
        });
        mAdapter = new MessageQuickAdapter.MessageListAdapter(new ArrayList<>(), true);
        refreshListView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void getData() {
        // Writes the current page into the shared request so the pull-down and pull-up paths send
        // the right page.
        request.setPage(curPage);
        service.getDxhSxListZhu(request).enqueue(new MyBaseCallback<BaseEntity<PageBean<MsgListBean>>>(MessageYfsxActivity.this) {
            @Override
            public void onSuccess(BaseEntity<PageBean<MsgListBean>> dataBean) {
                super.onSuccess(dataBean);
                refreshListView.onRefreshComplete();
                // A null result or null content only ends the refresh indicator and leaves the
                // list unchanged.
                if (dataBean.getResult() == null || dataBean.getResult().getContent() == null) {
                    return;
                }
                // The choice between replacing and appending uses the page number the server
                // returns, not curPage.
                if (dataBean.getResult().getPageNo() == 1) {
                    mAdapter.setNewData(dataBean.getResult().getContent());
                } else {
                    mAdapter.addData(dataBean.getResult().getContent());
                }
                // With totalPage 3, curPage 2 gives true, so the view allows another pull-up;
                // curPage 3 gives false.
                refreshListView.setHasMoreData(curPage < dataBean.getResult().getTotalPage());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                refreshListView.onRefreshComplete();
            }
        });
    }

    public void refresh() {
        if (refreshListView != null) {
            // Posting queues the call on the view's message queue instead of running it inside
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
