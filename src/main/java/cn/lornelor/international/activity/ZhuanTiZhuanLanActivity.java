/*
 * Shows a paged list of articles for one channel, opened through jump with a type and a title.
 * onCreate reads the type, initView wires up the list, adapter and refresh listener, and every
 * load goes through initData, which asks the CMS service for page curPage and passes the result to
 * MultipleNewsRecyclerAdapter. curPage is the shared state: pull-down resets it to 1 so the next
 * success replaces the list, and each non-empty page advances it so pull-up asks for the following
 * page.
 */
package cn.lornelor.international.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import cn.lornelor.international.personview.StatusBarUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题专栏
 */
public class ZhuanTiZhuanLanActivity extends BaseActivity {
    private static final String EXTRA_JUMP_TYPE = "EXTRA_JUMP_TYPE";
    public static final int TYPE_POLITICAL = 0;//政治
    public static final int TYPE_MONEY = 1;//经济

    private MultipleNewsRecyclerAdapter mAdapter;
    private RefreshRecylerView mRlv;
    /**
     * Next page to request, starting at 1; it advances only after a page that contains items
     * arrives.
     */
    private int curPage = 1;
    private SAASNetworkService baseNetworkService;
    private int mJumpType;
    private View mViewNoData;

    /**
     * The title goes under "EXTRA". The channel id extra "EXTRA_1" that initData reads is not set
     * here, so screens opened through this method use the default channel for the type.
     */
    public static void jump(Context context, int type,String title) {
        Intent intent = new Intent(context, ZhuanTiZhuanLanActivity.class);
        intent.putExtra(EXTRA_JUMP_TYPE, type);
        intent.putExtra("EXTRA", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarWhite(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuantizhuanlan);
        // Analytics fire only for TYPE_POLITICAL, which is also the default when the extra is absent.
        mJumpType = getIntent().getIntExtra(EXTRA_JUMP_TYPE, TYPE_POLITICAL);
        if(mJumpType == TYPE_POLITICAL){
            ShenCeUtils.baseModuleClick("up","up_ztzl","专题专栏");
        }
        initView();
    }

    private void initView() {
        mRlv = findViewById(R.id.rlv);
        mViewNoData = findViewById(R.id.view_no_data);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // Falls back to "专题" when the title extra fails MyStringUtils.isString.
        String title = MyStringUtils.isString(getIntent().getStringExtra("EXTRA")) ? getIntent().getStringExtra("EXTRA") : "专题";
        tvTitle.setText(title);
        ImageView mbackimg = findViewById(R.id.backimg);
        baseNetworkService = SAASRetrofitFactory.createCmsApi();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlv.setLayoutManager(layoutManager);
        mAdapter = new MultipleNewsRecyclerAdapter(this, mRlv.getRefreshableView());
        mRlv.setAdapter(mAdapter);
        mbackimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlv.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Resetting to 1 makes the success handler clear the adapter before adding, so a
                // refresh replaces the list rather than appending to it.
                curPage = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // curPage already points past the last loaded page, so this asks for the next one.
                initData();
            }
        });
        // initData is called only from the refresh listener, so this programmatic refresh is what
        // starts the first load.
        mRlv.setRefreshing();
    }

    private void initData() {
        Map<String, String> paramMap = new HashMap<>();
        // TYPE_POLITICAL picks the first default channel, and any other type, including
        // TYPE_MONEY, picks the second. A non-empty "EXTRA_1" extra overrides both.
        String categoryIdDefalt = mJumpType == TYPE_POLITICAL ? "1274970123672883200" : "1720011552193638401";// 默认频道id
        String categoryId = MyStringUtils.isString(getIntent().getStringExtra("EXTRA_1")) ? getIntent().getStringExtra("EXTRA_1") : categoryIdDefalt;
        paramMap.put("channelId", categoryId);// 频道id
        paramMap.put("pageNo", "" + curPage);// 当前页
        paramMap.put("pageSize", "10");// 每页显示条数
        paramMap.put("tenantId", "YOUR_TENANT_ID");// 租户id
        paramMap.put("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId());// 设备id
        paramMap.put("version", "v3");// 版本号
        baseNetworkService.getSaaSArticles(paramMap).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> articleBean) {
                super.onSuccess(articleBean);
                if (mRlv != null) {
                    // The spinner stops on every success before the response is checked, so a
                    // non-200 code or a null result still ends the refresh without changing the
                    // list.
                    mRlv.onRefreshComplete();
                }
                if (articleBean != null && articleBean.getCode() == 200) {
                    ArticleBean result = articleBean.getResult();
                    if (result != null) {
                        List<NewsItem> datas = result.getContent();
                        // Computed before curPage advances. With totalPage 3, loading page 1 gives
                        // 1 < 3, so more data; loading page 3 gives 3 < 3, so none.
                        mRlv.setHasMoreData(curPage < result.getTotalPage());
                        if (datas != null && datas.size() > 0) {
                            mViewNoData.setVisibility(View.GONE);
                            // Only the first page clears the adapter, so later pages append.
                            if (curPage == 1) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(datas);
                            mAdapter.notifyDataSetChanged();
                            curPage++;
                        } else {
                            // An empty later page leaves both the list and curPage as they are.
                            // Only an empty first page shows the no-data view and empties the
                            // list.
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
            public void onFail(String result) {
                super.onFail(result);
                if (mRlv != null) {
                    // curPage is left unchanged, so the next pull retries the same page.
                    mRlv.onRefreshComplete();
                }
            }
        });
    }
}
