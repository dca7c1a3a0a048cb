/*
 * Shows a user's orders as a paged list in a RecyclerView, with pull-to-refresh and load-more at
 * the end of the list. Both gestures change the shared page counter and then call getData, which
 * requests ten orders for that page. The response replaces or extends the adapter's data. It also
 * tells the adapter whether more pages remain. A failed load-more rolls the counter back, so the
 * next attempt asks for the same page again.
 */
package cn.lornelor.international.pay.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.OrderQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.OrderListResponse;
import cn.lornelor.international.bean.request.OrderListRequest;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 我的订单列表
 */
public class MyOrderListActivity extends BaseActivity {
    TitleLayout titlelayout;
    RecyclerView rcy;
    SwipeRefreshLayout swipe;
    private SAASNetworkService mBaseNetworkService;
    private OrderQuickAdapter.MainAdapter adapter;
    /**
     * One-based page for the next request: refresh sets it to 1, load-more increments it before
     * calling getData.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        ScreenUtils.setStatusBarWhite(this);
        titlelayout = findViewById(R.id.titlelayout);
        rcy = findViewById(R.id.rcy);
        swipe = findViewById(R.id.swipe);
        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; the first response for page 1 fills it through setNewData.
        adapter = new OrderQuickAdapter.MainAdapter(new ArrayList<OrderListResponse.ItemsBean>());
        rcy.setAdapter(adapter);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });

        // The adapter calls this listener once rcy is scrolled near the end, unless loadMoreEnd
        // has been called.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getData();
            }
        },rcy);
        // The initial load runs with page still 1, so it behaves like a refresh without the
        // spinner.
        getData();
    }

    private void getData() {
        OrderListRequest orderListRequest = new OrderListRequest();
        orderListRequest.setPage(page);
        orderListRequest.setLimit(10);
        // Remembers which page this request asked for, so that onFail undoes only its own
        // increment. Example: load-more raises page from 1 to 2 and the request fails; page is
        // still 2, so it drops back to 1. If a refresh had reset page to 1 in the meantime, the
        // two values differ and nothing is changed.
        final int requestedPage = page;
        mBaseNetworkService.getOrderList(orderListRequest).enqueue(new MyBaseCallback<BaseEntity<OrderListResponse>>(this) {
            @Override
            public void onSuccess(BaseEntity<OrderListResponse> data) {
                super.onSuccess(data);
                swipe.setRefreshing(false);
                // A missing result or item list is treated as no more data; the list already shown
                // is left as it is.
                if (data.getResult() == null || data.getResult().getItems() == null) {
                    adapter.loadMoreEnd();
                } else {
                    // The server's page number, not the local counter, decides whether to replace
                    // the list or append to it.
                    if (data.getResult().getPage() == 1) {
                        adapter.setNewData(data.getResult().getItems());
                    } else {
                        adapter.addData(data.getResult().getItems());
                    }
                    // Example: page 3 of 3 calls loadMoreEnd and stops further loads, while page 1
                    // of 3 calls loadMoreComplete and allows the next load-more.
                    if (data.getResult().getPage() >= data.getResult().getPages()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFail(String errorString) {
                swipe.setRefreshing(false);
                super.onFail(errorString);
                if (requestedPage > 1 && page == requestedPage) {
                    page--;
                }
                // Called after refresh failures as well as load-more failures, so the adapter
                // always ends up in its failed load-more state.
                adapter.loadMoreFail();
            }
        });
    }
}
