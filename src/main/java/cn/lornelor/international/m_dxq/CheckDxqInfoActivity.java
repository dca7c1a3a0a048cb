/*
 * Lets the user pick one circle entry and hands it back to the calling screen as the "getDxqInfo"
 * result. Startup loads the category list into the left list, marks the first category selected
 * and loads that category's entries into the right list. Tapping a category or pulling to refresh
 * reloads the right list, and tapping an entry ends the screen with that entry. The search box
 * opens SearchActivity and forwards whatever entry it returns, while the "no_text" view returns a
 * freshly constructed RowsBean.
 */
package cn.lornelor.international.m_dxq;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxqQuickAdapter;
import cn.lornelor.international.adapter.QzTypeAdapter;
import cn.lornelor.international.bean.QzBean;
import cn.lornelor.international.bean.QzDataBean;
import cn.lornelor.international.m_news.search.SearchActivity;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class CheckDxqInfoActivity extends BaseActivity {
    /**
     * Tapping this box only launches SearchActivity; the query itself is typed there, not here.
     */
    private TextView editText;
    private RefreshRecylerView refreshRecyclerView;
    /**
     * Left-hand category list; its selected row is what pull-to-refresh reloads.
     */
    private QzTypeAdapter multiAdap;
    /**
     * Cleared when the "all" tab is chosen; nothing shown here reads it otherwise.
     */
    private String search = "";
    private SAASNetworkService service;
    private SwipeRefreshLayout mSwipe;
    /**
     * Guards the "all" tab so repeated taps do not restyle or reload; nothing shown resets it to
     * false.
     */
    private boolean isAll;
    private TextView mTvWjrd;
    private View mLineWjrd;
    private TextView mTvQbqz;
    private View mLineQbqz;
    private RecyclerView mRcy;
    /**
     * Right-hand list of entries for the current category, filled by getQzlbByIdA.
     */
    private DxqQuickAdapter.XzqzAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxq_check_info);
        ScreenUtils.setStatusBarWhite(this);
        // The Retrofit service is created here, but the requests in this screen go through
        // OkHttpUtils instead.
        service= SAASRetrofitFactory.createDxhApi();
        initView();

        getQzTypeList();
    }

    private void initView() {
        editText = (TextView) findViewById(R.id.edit);
        refreshRecyclerView = (RefreshRecylerView) findViewById(R.id.rcy_left);
        // Pull gestures on the category list are turned off; refreshing is handled by mSwipe
        // around the right-hand list.
        refreshRecyclerView.setMode(RefreshBase.Mode.DISABLED);
        multiAdap = new QzTypeAdapter(this, new ArrayList<QzBean.Rows>());
        refreshRecyclerView.setAdapter(multiAdap);
        multiAdap.setmOnItemClickListener(new QzTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(QzBean.Rows bean) {
                getQzlbByIdA(bean);
            }
        });
        findViewById(R.id.no_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns RESULT_OK with a new, unfilled RowsBean, so the caller gets a result
                // even when no entry was chosen.
                setResult(RESULT_OK, new Intent().putExtra("getDxqInfo",new QzDataBean.RowsBean()));
                finish();
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CheckDxqInfoActivity.this, SearchActivity.class);
                intent.putExtra("EXTRA_TYPE", 3);
                // Request code 117; onActivityResult does not check it and forwards any RESULT_OK
                // result.
                startActivityForResult(intent, 117);
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without setResult, so the caller receives the platform default
                // RESULT_CANCELED.
                finish();
            }
        });

        mTvWjrd = (TextView) findViewById(R.id.tv_wjrd);
        mLineWjrd = findViewById(R.id.line_wjrd);
        mTvWjrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mTvQbqz = (TextView) findViewById(R.id.tv_qbqz);
        mLineQbqz = findViewById(R.id.line_qbqz);
        mTvQbqz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the tab styling from the "wjrd" tab to the "qbqz" tab: background,
                // underline visibility, bold and text colour, then resets allPage to 1 before
                // calling getAll.
                if(!isAll){
                    isAll=true;
                    search="";
                    editText.setText("");
                    mTvWjrd.setBackgroundColor(getResources().getColor(R.color.translucent));
                    mLineWjrd.setVisibility(View.GONE);
                    mTvWjrd.getPaint().setFakeBoldText(false);
                    mTvWjrd.setTextColor(getResources().getColor(R.color.grayff666666));

                    mTvQbqz.setBackgroundColor(getResources().getColor(R.color.white));
                    mLineQbqz.setVisibility(View.VISIBLE);
                    mTvQbqz.getPaint().setFakeBoldText(true);
                    mTvQbqz.setTextColor(getResources().getColor(R.color.dxh_blue));
                    allPage=1;
                    getAll();
                }
            }
        });
        mSwipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mSwipe.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Reloads whichever category the left adapter reports as selected, using
                        // the same request as a category tap.
                        getQzlbByIdA(multiAdap.getSelectBean());
                    }
                });
        mRcy = (RecyclerView) findViewById(R.id.rcy);
        mRcy.setLayoutManager(new LinearLayoutManager(this));
       adapter = new DxqQuickAdapter.XzqzAdapter(new ArrayList<QzDataBean.RowsBean>());
               mRcy.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
       adapter.setOnClickListener(new DxqQuickAdapter.XzqzAdapter.OnClickListener() {
           @Override
           public void OnClick(QzDataBean.RowsBean rowsBean) {
               // Picking an entry ends the screen immediately with that bean under the same
               // "getDxqInfo" key used by the other exits.
               setResult(RESULT_OK, new Intent().putExtra("getDxqInfo",rowsBean));
               finish();
           }
       });
    }

    /**
     * Fetches the category list and, on success, chains straight into loading the first category's
     * entries.
     */
    private void getQzTypeList() {
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/quanziType")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("获取", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.e("获取", "66" + response);
                            QzBean object_json = GSON.toObject(response, QzBean.class);
                            // The category data is replaced in place before the first row is
                            // marked and loaded. If rows is empty, get(0) throws into the empty
                            // catch, so neither the entry request nor notifyDataSetChanged runs.
                            multiAdap.getmDatas().clear();
                            multiAdap.getmDatas().addAll(object_json.getRows());
                            // Marking the first row selected before the refresh makes it show as
                            // chosen, matching the entries being loaded for it.
                            object_json.getRows().get(0).setSelect(true);
                            getQzlbByIdA(object_json.getRows().get(0));
                            multiAdap.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }
                });
    }







    /**
     * Loads every entry of one category in a single request: pageNum is fixed at 1 and pageSize at
     * 1000, so at most 1000 entries arrive and there is no further paging.
     */
    private void getQzlbByIdA(QzBean.Rows object_json) {
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/quanzi/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("typeId", object_json.getTypeId())
                .addParams("pageNum", "1")
                .addParams("pageSize", "1000")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("获取", e.toString());
                        // Stops the refresh spinner on failure too, so a failed pull does not
                        // leave it spinning.
                        mSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            mSwipe.setRefreshing(false);
                            Log.e("获取列表", "66" + response);
                            QzDataBean qzDataBean = GSON.toObject(response, QzDataBean.class);
                            // Old entries are cleared first, so an empty or unparsable reply
                            // leaves the list blank rather than showing the previous category.
                            adapter.getData().clear();
                            if (qzDataBean != null && qzDataBean.getRows() != null && qzDataBean.getRows().size() > 0) {
                                adapter.loadMoreEnd();
                                adapter.setNewData(qzDataBean.getRows());
                            } else {
                                // With no rows, the cleared list is redrawn and the adapter's
                                // load-more footer is set to failed. With rows, load-more is ended
                                // and setNewData replaces the list.
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreFail();
                            }
                        } catch (Exception e) {

                        }
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, here only from SearchActivity, is re-sent unchanged as this screen's own
        // result, so the caller sees one uniform "getDxqInfo" extra.
        if (resultCode == RESULT_OK) {
            QzDataBean.RowsBean serializableExtra = (QzDataBean.RowsBean) data.getSerializableExtra("getDxqInfo");
            setResult(RESULT_OK, new Intent().putExtra("getDxqInfo",serializableExtra));
            finish();
        }
    }
    /**
     * Page counter for the "all" view; the tab handler resets it to 1 before calling getAll.
     */
    private int allPage=1;
    private void getAll() {
    }

}
