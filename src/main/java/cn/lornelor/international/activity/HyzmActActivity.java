/*
 * Shows a paged, pull-to-refresh list of articles for a channel whose id and screen title arrive
 * as intent extras. onCreate reads both extras, builds the list, wires the listeners and then
 * loads the first page. getData sends channelId, pageNo and a page size of 10 to the CMS API. On
 * success it clears the rows when the page is 1, appends the new items and advances mCurPage.
 * Pull-down resets mCurPage before loading, and pull-up loads whatever page mCurPage already
 * points at, so that counter is the state both gestures share.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.VotingQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HyzmActActivity extends BaseActivity {
    public static final String VIEW_TITLE = "LycActActivity_title";
    public static final String DATA_CHANNEL = "LycActActivity_ChannelId";

    private TitleLayout titleLayout;
    private RefreshRecylerView mRlvRefresh;

    private VotingQuickAdapter.HyzmActAdapter mAdapter;
    private String title;
    private String ChannelId;
    /**
     * The next 1-based page to request; it moves forward only after a non-empty page arrives.
     */
    private int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_lyc_act);
        // getStringExtra gives null when the extra is absent; for the channel id, getData then
        // sends no request at all.
        title = getIntent().getStringExtra(VIEW_TITLE);
        ChannelId = getIntent().getStringExtra(DATA_CHANNEL);
        // initView must run first because initListener attaches to mAdapter, and the getData
        // callback uses mRlvRefresh.
        initView();
        initListener();
        getData();
    }

    private void initView() {
        titleLayout = (TitleLayout) findViewById(R.id.titlebar);
        titleLayout.setTitleText(title);
        mRlvRefresh = (RefreshRecylerView) findViewById(R.id.rlv_refresh);
        // The adapter starts on an empty list that replaceData and addData later fill.
        mAdapter = new VotingQuickAdapter.HyzmActAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRlvRefresh.setLayoutManager(linearLayoutManager);
        mRlvRefresh.setAdapter(mAdapter);
    }

    private void initListener() {
        mRlvRefresh.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Resetting to 1 makes the success handler clear the old rows before adding fresh
                // ones.
                mCurPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // No reset here: mCurPage already points one past the last page loaded.
                getData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data list directly.
                NewsItem item = mAdapter.getData().get(position);
                item.jumpIntoDetail(HyzmActActivity.this,new ArrayList<>());
            }
        });
    }

    private void getData() {
        if (!MyStringUtils.isString(ChannelId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("channelId", ChannelId);
        map.put("pageNo", "" + mCurPage);
        map.put("pageSize", "10");
        SAASRetrofitFactory.createCmsApi().getSaaSArticles(map)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {

                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        super.onSuccess(response);
                        // The refresh indicator is stopped before any checks, so it also stops
                        // when the code is not 200 or the result is null.
                        mRlvRefresh.onRefreshComplete();
                        if (response != null) {
                            if (response.getCode() == 200) {
                                ArticleBean data = response.getResult();
                                if (data != null) {
                                    List<NewsItem> content = data.getContent();
                                    // This is computed before mCurPage is incremented. With
                                    // totalPage 3, loading page 2 gives 2 < 3, so more is allowed;
                                    // loading page 3 gives 3 < 3, which is false.
                                    mRlvRefresh.setHasMoreData(mCurPage < data.getTotalPage());
                                    if (content != null && content.size() > 0) {
                                        if (mCurPage == 1) {
                                            mAdapter.replaceData(new ArrayList<>());
                                        }
                                        mAdapter.addData(content);
                                        // Only a non-empty page advances the counter, so after an
                                        // empty reply the next pull-up asks for the same page
                                        // again.
                                        mCurPage++;
                                    }else {
                                        // This runs for an empty page at any page number, not only
                                        // the first. It is inflated with no parent, so no layout
                                        // params come from a container.
                                        View view = LayoutInflater.from(HyzmActActivity.this).inflate(R.layout.empty_hyzm_act, null, false);
                                        mRlvRefresh.setEmptyView(view);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // A failure only stops the indicator; the rows and mCurPage stay as they
                        // were.
                        mRlvRefresh.onRefreshComplete();
                    }
                });
    }
}
