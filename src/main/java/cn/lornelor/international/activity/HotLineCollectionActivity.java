/*
 * Shows the user's collected hotline items in a list loaded twenty at a time from the hotline API.
 * Swipe refresh resets page to 1 and load-more increments it before getData runs; the pageNo the
 * server returns decides whether rows replace or extend the list and whether more pages remain.
 * Tapping a row opens that item's detail screen by its id.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.HotLineQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.bean.request.HotLineListRequest;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.UniJumpUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 我的收藏列表
 */
public class HotLineCollectionActivity extends BaseActivity {

    //返回键
    ImageView backimg;
    TextView tvTitle;
    RecyclerView rcyPodSelection;
    SwipeRefreshLayout swpPodSelection;
    private HotLineQuickAdapter.ListAdapter adapter;
    /**
     * Page to request next; the refresh and load-more listeners change it before each getData
     * call.
     */
    private int page = 1;
    private SAASNetworkService mBaseNetworkService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotline_list);
        backimg = (ImageView) findViewById(R.id.backimg);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rcyPodSelection = (RecyclerView) findViewById(R.id.rcy_pod_search_list);
        swpPodSelection = (SwipeRefreshLayout) findViewById(R.id.swipe);
        ScreenUtils.setStatusBarWhite(this);
        mBaseNetworkService = SAASRetrofitFactory.createHotlineApi();
        tvTitle.setText("我的收藏");
        rcyPodSelection.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotLineQuickAdapter.ListAdapter(new ArrayList<HotLineBean>());
        rcyPodSelection.setAdapter(adapter);
        swpPodSelection.setOnRefreshListener(() -> {
            page = 1;
            getData();
        });
        adapter.setOnLoadMoreListener(() -> {
            page++;
            getData();
        }, rcyPodSelection);
        // Uses this.adapter because the lambda's first parameter has the same name as the field.
        adapter.setOnItemClickListener((adapter, view, position) -> UniJumpUtil.Hotline.toDetail(HotLineCollectionActivity.this, this.adapter.getData().get(position).getId(), false, ""));
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotLineCollectionActivity.this.finish();
            }
        });
        getData();
    }

    private void getData() {
        HotLineListRequest params = new HotLineListRequest();
        params.setPageSize(20);
        params.setPageNo(page);
        mBaseNetworkService.getHotLineCollect(params).enqueue(new MyBaseCallback<BaseEntity<PageBean<HotLineBean>>>(this) {
            @Override
            public void onSuccess(BaseEntity<PageBean<HotLineBean>> response) {
                super.onSuccess(response);
                swpPodSelection.setRefreshing(false);
                if (response.getResult() != null && response.getResult().getContent() != null) {
                    // Example: pageNo 2 of totalPage 2 ends load-more, while pageNo 1 of 3 only
                    // completes the current load.
                    if (response.getResult().getPageNo() >= response.getResult().getTotalPage()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // The page number echoed by the server, not the local page field, decides
                    // between replacing and appending.
                    if (response.getResult().getPageNo() == 1) {
                        adapter.setNewData(response.getResult().getContent());
                    } else {
                        adapter.addData(response.getResult().getContent());
                    }
                } else {
                    // A missing result or content marks load-more as failed; the refresh spinner
                    // has already been stopped.
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // Stops only the refresh spinner; page keeps any increment made by load-more.
                swpPodSelection.setRefreshing(false);
            }
        });
    }

}
