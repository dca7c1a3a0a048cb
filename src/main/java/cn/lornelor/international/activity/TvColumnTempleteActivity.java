/*
 * Shows one channel's articles as a two-column grid that loads in pages. Callers open it through
 * jumpPage, which passes the channel id and the title as intent extras. onCreate reads those
 * extras, builds the views and then loads page 1. Pulling down sets mCurPage back to 1 and
 * reloads; pulling up asks for mCurPage, which already points at the next page. mCurPage is the
 * state the two pulls and the network callback share: it moves forward only after a non-empty page
 * arrives. Page 1 replaces what the adapter holds, and later pages are appended to it.
 */
package cn.lornelor.international.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.TvQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TV频道的栏目信息模板列表页面
 */
public class TvColumnTempleteActivity extends BaseActivity {

    /**
     * jumpPage writes these two extra keys and onCreate reads them back, so the two places must
     * use the same strings.
     */
    private static final String EXTRA_CHANNELID = "EXTRA_CHANNELID";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private TvQuickAdapter.HotAdapter mMainAdapter;
    private RefreshRecylerView mRefreshLayout;
    /**
     * One-based number of the next page to request. It starts at 1, is reset to 1 on pull-down and
     * goes up by one only after a page with items is added.
     */
    private int mCurPage = 1;
    private String mChannelId;
    private String mTitle;

    /**
     * @param channelId 频道Id
     * @param titleName 标题名
     */
    public static void jumpPage(Context context, String channelId, String titleName) {
        // The channel id and the title travel as extras and are read back in onCreate.
        Intent intent = new Intent(context, TvColumnTempleteActivity.class);
        intent.putExtra(EXTRA_CHANNELID, channelId);
        intent.putExtra(EXTRA_TITLE, titleName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate and before the layout is inflated.
        ScreenUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_column_templete);
        // The extras are read before initView and initData run, because initView shows mTitle and
        // initData sends mChannelId.
        mChannelId = getIntent().getStringExtra(EXTRA_CHANNELID);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        initView();
        initData();
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        TextView tv_title = findViewById(R.id.tv_title);
        LinearLayout ll_search = findViewById(R.id.ll_search);
        LinearLayout.LayoutParams alllp = (LinearLayout.LayoutParams) ll_search.getLayoutParams();
        // The search bar sits below the status bar height plus 10dp, so it clears the status bar
        // area.
        alllp.topMargin = ScreenUtils.getStatusBarHeight(this) + UIUtils.dp2px(10);
        ll_search.setLayoutParams(alllp);
        ArrayList<NewsItem> newsList = new ArrayList<>();
        // The adapter starts with an empty list; initData fills it once the first response
        // arrives.
        mMainAdapter = new TvQuickAdapter.HotAdapter(newsList, 0);
        GridLayoutManager glayoutManager = new GridLayoutManager(this, 2);
        mRefreshLayout.setLayoutManager(glayoutManager);
        // Adds 15dp gaps both across and down in a translucent colour, with no divider under the
        // last row.
        mRefreshLayout.getRefreshableView().addItemDecoration(new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp_15)
                .setVerticalSpan(R.dimen.dp_15)
                .setColorResource(R.color.translucent)
                .setShowLastLine(false)
                .build());
        mRefreshLayout.setAdapter(mMainAdapter);
        tv_title.setText(mTitle);
        mRefreshLayout.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Going back to page 1 makes onSuccess clear the old items before it adds the
                // fresh ones.
                mCurPage = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // No page change here: mCurPage was already moved forward after the previous page
                // loaded.
                initData();
            }
        });
    }


    /**
     * Builds the query for page mCurPage with 10 items per page and sends it asynchronously. The
     * callback updates the refresh state, the adapter and mCurPage.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", mChannelId);
        params.put("pageNo", "" + mCurPage);
        params.put("pageSize", "10");
        params.put("tenantId", "YOUR_TENANT_ID");
        // Java string concatenation turns a null distinct id into the text "null" instead of
        // failing.
        params.put("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId());
        params.put("version", "v3");
        SAASRetrofitFactory
                .createCmsApi()
                .getSaaSArticles(params)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> entity) {
                        super.onSuccess(entity);
                        //隐藏下拉刷新的进度条
                        if (mRefreshLayout != null) {
                            // The refresh indicator is stopped before any checks, so it stops even
                            // when the body is null, the code is not 200 or the result is empty.
                            mRefreshLayout.onRefreshComplete();
                        }
                        if (entity == null) {
                            return;
                        }
                        if (entity.getCode() == 200) {
                            ArticleBean articleBean = entity.getResult();
                            if (articleBean == null) {
                                return;
                            }
                            List<NewsItem> lst = articleBean.getContent();
                            // This is worked out before mCurPage moves forward. For example, page
                            // 2 of 3 gives true, and page 3 of 3 gives false, which ends pull-up
                            // loading.
                            mRefreshLayout.setHasMoreData(mCurPage < articleBean.getTotalPage());
                            // An empty or null page changes neither the list nor mCurPage, so the
                            // next pull asks for the same page again.
                            if (lst != null && lst.size() > 0) {
                                if (mCurPage == 1) {
                                    // Clearing on page 1 makes a pull-down refresh replace the
                                    // list instead of adding to it.
                                    mMainAdapter.replaceData(new ArrayList<NewsItem>());
                                }
                                mMainAdapter.addData(lst);
                                mMainAdapter.notifyDataSetChanged();
                                // The page number moves forward only here, after a successful
                                // non-empty page. For example, after page 1 loads, the next
                                // pull-up asks for page 2.
                                mCurPage++;
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        //隐藏下拉刷新的进度条
                        if (mRefreshLayout != null) {
                            // On failure only the indicator is stopped. mCurPage stays the same,
                            // so the next pull retries the same page.
                            mRefreshLayout.onRefreshComplete();
                        }
                    }
                });
    }
}
