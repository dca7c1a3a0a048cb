/*
 * Shows a paged list of hot-topic articles fetched from the CMS API into a
 * MultipleNewsRecyclerAdapter. initView wires the pull-to-refresh list: pull-down resets curPage
 * to 1, pull-up keeps it, and both call initData. initData requests one page of 10 and replaces or
 * appends rows when the response arrives. curPage is the shared state: it names the next page to
 * fetch and advances only after a non-empty page, so a failed or empty request is repeated with
 * the same page number.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热点精选
 */
public class ReDianJingXuanActivity extends BaseActivity {

    private RefreshRecylerView mRlv;
    private SAASNetworkService baseNetworkService;
    private MultipleNewsRecyclerAdapter mAdapter;
    /**
     * Next page to request, counted from 1. It is set back to 1 on pull-down and advanced by one
     * after each page that brought rows.
     */
    private int curPage=1;
    /**
     * Made visible only when the first page comes back empty.
     */
    private View mViewNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redianjingxuan);
        // 热点精选
        ShenCeUtils.baseModuleClick("redian", "rd_rdyyb", "热点精选");
        initView();
    }

    private void initView() {
        mRlv = findViewById(R.id.rlv);
        mViewNoData = findViewById(R.id.view_no_data);
        RelativeLayout mRlBack = findViewById(R.id.rl_back);
        baseNetworkService = SAASRetrofitFactory.createCmsApi();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlv.setLayoutManager(manager);
        // The adapter is given the inner RecyclerView of the refresh wrapper, not the wrapper
        // itself.
        mAdapter = new MultipleNewsRecyclerAdapter(this, mRlv.getRefreshableView());
        mRlv.setAdapter(mAdapter);
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlv.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                initData();
            }
        });
        // No other call loads the first page, so the list fills only through the refresh listener
        // set above.
        mRlv.setRefreshing();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("channelId", "1622849321184481281"); // 热点精选的频道id
        // Sent as text, for example "2" after the first non-empty page has been added.
        map.put("pageNo", curPage + "");
        map.put("pageSize", "10");
        map.put("tenantId", "YOUR_TENANT_ID");
        // Concatenating with "" turns a null id into the text "null" rather than leaving the value
        // missing.
        map.put("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "");
        map.put("version", "v3");
        baseNetworkService.getSaaSArticles(map).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                if (mRlv != null) {
                    // The spinner is stopped before any checks, so it also stops for a non-200
                    // code or a null result, both of which leave the list untouched.
                    mRlv.onRefreshComplete();
                }
                if (response != null && response.getCode() == 200) {
                    ArticleBean articleBean = response.getResult();
                    if (articleBean != null) {
                        List<NewsItem> listData = articleBean.getContent();
                        // Evaluated before curPage moves on. With totalPage 3, loading page 3
                        // gives 3 < 3, which is false and disables pull-up loading; on page 1 of 3
                        // it stays enabled.
                        mRlv.setHasMoreData(curPage < articleBean.getTotalPage());
                        if (listData != null && listData.size() > 0) {
                            mViewNoData.setVisibility(View.GONE);
                            // A page-1 result replaces what is shown, so a pull-down never
                            // duplicates rows; later pages are appended.
                            if (curPage == 1) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(listData);
                            mAdapter.notifyDataSetChanged();
                            curPage++;
                        } else {
                            // An empty later page changes nothing and does not advance curPage. An
                            // empty first page clears the list and shows the no-data view.
                            if (curPage == 1) {
                                mViewNoData.setVisibility(View.VISIBLE);
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On failure only the spinner is reset; rows and curPage stay as they were, and
                // the message goes to the base callback.
                if (mRlv != null) {
                    mRlv.onRefreshComplete();
                }
            }
        });
    }
}
