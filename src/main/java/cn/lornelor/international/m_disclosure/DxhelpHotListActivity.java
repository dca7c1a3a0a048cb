package cn.lornelor.international.m_disclosure;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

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

public class DxhelpHotListActivity extends BaseActivity {
    private SwipeRefreshLayout mSwp;
    private RecyclerView mRcy;
    private HotLineQuickAdapter.DxhelpNewAdapter adapter;
    HotLineListRequest hotLineListRequest;
    private SAASNetworkService service;
    private int page = 1;//页码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxhelp_hot);
        ScreenUtils.setStatusBarColor(this, Color.parseColor("#f5f5f5"));

        service = SAASRetrofitFactory.createHotlineApi();

        initView();

        hotLineListRequest = new HotLineListRequest();
        hotLineListRequest.setPageSize(20);
        getDataList();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwp = findViewById(R.id.swp);
        mRcy = findViewById(R.id.rcy);
        mRcy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotLineQuickAdapter.DxhelpNewAdapter(new ArrayList<HotLineBean>());
        mRcy.setAdapter(adapter);

        mSwp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDataList();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getDataList();
            }
        }, mRcy);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UniJumpUtil.Hotline.toDetail(DxhelpHotListActivity.this, DxhelpHotListActivity.this.adapter.getData().get(position).getId(), false, "");
            }
        });

    }

    private void getDataList() {
        hotLineListRequest.setPageNo(page);
        service.getHotLineList("finished", hotLineListRequest)
                .enqueue(new MyBaseCallback<BaseEntity<PageBean<HotLineBean>>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<PageBean<HotLineBean>> hotLineBeanPageBeanBaseEntity) {
                        mSwp.setRefreshing(false);
                        super.onSuccess(hotLineBeanPageBeanBaseEntity);
                        if (hotLineBeanPageBeanBaseEntity.getResult() != null
                                && hotLineBeanPageBeanBaseEntity.getResult().getContent() != null) {

                            if (hotLineBeanPageBeanBaseEntity.getResult().getPageNo() == 1) {
                                adapter.setNewData(hotLineBeanPageBeanBaseEntity.getResult().getContent());
                            } else {
                                adapter.addData(hotLineBeanPageBeanBaseEntity.getResult().getContent());
                            }

                            if (hotLineBeanPageBeanBaseEntity.getResult().getPageNo() >= hotLineBeanPageBeanBaseEntity.getResult().getTotalPage())
                                adapter.loadMoreEnd();
                            else
                                adapter.loadMoreComplete();
                        } else {
                            if (page > 1) page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        mSwp.setRefreshing(false);
                        if (page > 1) page--;
                        adapter.loadMoreFail();
                    }
                });
    }
}
