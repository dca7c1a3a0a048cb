/*
 * Shows the news articles for a label id string passed in the launching intent, ten per page from
 * the CMS API, in a pull-to-refresh list. onCreate reads the title and ids extras, builds the
 * service, list and refresh listener, then loads the first page. Pulling down resets the page
 * counter and the running item total so the next response replaces the list; pulling up requests
 * the next page. The response callback shares mCurPage and getDataCount with the listener and
 * decides from the server's total count whether more pages remain.
 */
package cn.lornelor.international.m_news.home;

import android.os.Bundle;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.PageItemsBean;
import cn.lornelor.international.m_news.headerLline.HomeZbjxNewsRecyclerAdapter;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.List;

//标签页面
public class LabelListActivity extends BaseActivity {
    /**
     * Intent extra key for the title shown in the title bar.
     */
    public static final String VIEW_TITLE= "LabelListActivity_title";
    /**
     * Intent extra key for the label id string sent as the first argument of
     * getArticleListByLabel.
     */
    public static final String DATA_IDS = "LabelListActivity_ids";

    private String title;
    private String ids;
    private TitleLayout titleLayout;
    private HomeZbjxNewsRecyclerAdapter mAdapter;
    private RefreshRecylerView mRlvRefresh;

    /**
     * Page to request next, starting at 1; it only advances after a successful page, so a failed
     * request is retried with the same number.
     */
    private int mCurPage = 1;
    /**
     * Items received since the last reset; it is compared with the server's total count to decide
     * if more pages exist.
     */
    private int getDataCount;
    private SAASNetworkService service;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_label_list);

        // The extras are read before initView because initView uses title for the title bar.
        title = getIntent().getStringExtra(VIEW_TITLE);
        ids = getIntent().getStringExtra(DATA_IDS);

        // The service must exist before getData runs at the end of onCreate.
        service = SAASRetrofitFactory.createCmsApi();

        initView();
        initListener();
        getData();
    }

    private void initView() {
        titleLayout = (TitleLayout) findViewById(R.id.titlebar);
        titleLayout.setTitleText((MyStringUtils.isString(title))?title:"Elephant");

        mRlvRefresh = (RefreshRecylerView) findViewById(R.id.rlv_refresh);
        // The adapter starts with null data; rows come only from addAll in the response callback.
        mAdapter = new HomeZbjxNewsRecyclerAdapter(this,null,mRlvRefresh.getRefreshableView(),false);
        mRlvRefresh.setAdapter(mAdapter);
    }

    private void initListener() {
        mRlvRefresh.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Both counters are reset so the next response takes the page-1 branch and clears
                // the old rows.
                mCurPage = 1;
                getDataCount = 0;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData();
            }
        });
    }

    private void getData() {
        // Without ids no request is sent; the refresh indicator is stopped and a "no data" toast
        // is shown.
        if (!MyStringUtils.isString(ids)){
            mRlvRefresh.onRefreshComplete();
            showToast("暂无数据");
            return;
        }
        service.getArticleListByLabel(ids, mCurPage, 10).enqueue(new MyBaseCallback<BaseEntity<PageItemsBean<NewsItem>>>(this) {

            @Override
            public void onSuccess(BaseEntity<PageItemsBean<NewsItem>> response) {
                super.onSuccess(response);
                // The refresh indicator is stopped before the early returns, so a non-200 code or
                // a null result still ends the spinner.
                mRlvRefresh.onRefreshComplete();
                if (response == null || response.getCode() != 200){
                    return;
                }
                PageItemsBean<NewsItem> result = response.getResult();
                if(result == null){
                    return;
                }
                List<NewsItem> items = result.getItems();
                // With counts 25 and pages of 10, the totals run 10, 20, 25; the check below gives
                // more, more, then no more.
                getDataCount = getDataCount+items.size();

                // A first-page response replaces the list rather than appending to it.
                if (mCurPage == 1) {
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                }

                int addSize = mAdapter.addAll(items);
                //判断是否还有下一页数据
                mRlvRefresh.setHasMoreData(getDataCount < result.getCounts() );
                // The inserted range starts at the old item count. For example, 10 existing rows
                // plus 10 added gives start 20 − 10 = 10 and length 10.
                mAdapter.notifyItemRangeInserted(mAdapter.getItemCount() - addSize, addSize);
                mCurPage++;
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // On failure only the indicator stops; mCurPage and getDataCount are unchanged.
                mRlvRefresh.onRefreshComplete();
            }
        });
    }
}
