/*
 * Shows one channel's articles in a vertical pull-to-refresh list, fetched page by page from the
 * CMS API. jumpPage puts the channel id and title into the Intent, and onCreate reads them, builds
 * the views and loads the first page. mCurPage is the state shared by the refresh listener and the
 * network callback. Pull-down resets it to 1 and reloads, pull-up requests its current value, and
 * each successful non-empty page advances it. The callback either replaces or appends the items,
 * then shows or hides the empty view.
 */
package cn.lornelor.international.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MultipleTempleteActivity extends BaseActivity {

    /**
     * jumpPage and onCreate both use these keys, so a change here applies to both sides.
     */
    private static final String EXTRA_CHANNELID = "EXTRA_CHANNELID";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private String mChannelId;
    private String mTitle;
    /**
     * The next page to request. It starts at 1 and grows only after a successful page that has
     * items, so after a failure or an empty page the next pull-up asks for the same page again.
     */
    private int mCurPage = 1;
    private RefreshRecylerView mRefreshLayout;
    private MultipleNewsRecyclerAdapter mMainAdapter;
    private View mViewNoData;

    public static void jumpPage(Context context, String channelId, String title) {
        Intent intent = new Intent(context, MultipleTempleteActivity.class);
        intent.putExtra(EXTRA_CHANNELID, channelId);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenUtils.setStatusBarColor(this, Color.parseColor("#F6F6F6"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_templete);
        mChannelId = getIntent().getStringExtra(EXTRA_CHANNELID);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        initView();
        initData();
    }

    private void initView() {
        mViewNoData = findViewById(R.id.view_no_data);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        ImageView backimg = findViewById(R.id.backimg);
        TextView tvTitle = findViewById(R.id.tv_title);
        // The adapter gets the inner RecyclerView of the refresh layout, not the wrapper.
        mMainAdapter = new MultipleNewsRecyclerAdapter(this, mRefreshLayout.getRefreshableView());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRefreshLayout.setLayoutManager(layoutManager);
        mRefreshLayout.setAdapter(mMainAdapter);
        tvTitle.setText(mTitle);

        mRefreshLayout.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {

            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Only the counter is reset here. The old items stay on screen until page 1 comes
                // back with items and the callback clears them.
                mCurPage = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // No reset here, so this asks for whatever page mCurPage points to.
                initData();
            }
        });

        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the query for page mCurPage with ten items per page. Concatenating with "" turns a
     * null distinct id into the text "null" rather than leaving a null value.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", mChannelId);
        params.put("pageNo", "" + mCurPage);
        params.put("pageSize", "10");
        params.put("tenantId", "YOUR_TENANT_ID");
        params.put("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId()+"");
        params.put("version", "v3");
        Call<BaseEntity<ArticleBean>> articles = SAASRetrofitFactory.createCmsApi().getSaaSArticles(params);
        // enqueue returns at once. The callbacks run later, so mCurPage is only changed there,
        // once the response has arrived.
        articles.enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(MultipleTempleteActivity.this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> data) {
                super.onSuccess(data);
                if (mRefreshLayout != null) {
                    // The refresh indicator is stopped on both the success and the failure path.
                    mRefreshLayout.onRefreshComplete();
                }
                // A null body or a code other than 200 adds nothing. The empty-view check below
                // still runs.
                if (data == null || data.getCode() != 200) {
                } else {
                    ArticleBean entity = data.getResult();
                    if (entity != null) {
                        List<NewsItem> itemList = entity.getContent();
                        // This is evaluated before mCurPage is incremented. For example, with
                        // totalPage 3, page 2 gives 2 < 3, so more data is available; page 3 gives
                        // 3 < 3, which is false.
                        mRefreshLayout.setHasMoreData(mCurPage < entity.getTotalPage());
                        if (itemList != null && itemList.size() > 0) {
                            // On the first page the old list is cleared first, so a pull-down
                            // replaces the items instead of appending to them.
                            if (mCurPage == 1) {
                                mMainAdapter.clear();
                            }
                            mMainAdapter.addAll(itemList);
                            mMainAdapter.notifyDataSetChanged();
                            mCurPage++;
                        }

                    }
                }
                // The empty view follows the adapter's contents, not the response. A failed reload
                // after earlier pages keeps the list and hides the empty view.
                if (mMainAdapter.getData() == null || mMainAdapter.getData().size() == 0) {
                    mViewNoData.setVisibility(View.VISIBLE);
                } else {
                    mViewNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(String errorMsg) {
                // A failure only stops the refresh indicator; the page counter, the list and the
                // empty view are left unchanged.
                super.onFail(errorMsg);
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
            }
        });
    }
}
