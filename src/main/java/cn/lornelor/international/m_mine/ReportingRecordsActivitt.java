/*
 * Shows a paged list of report records in a pull-to-refresh list and keeps it in step with the
 * server. Pull-down resets to page 1 and replaces the list, while pull-up fetches the next page
 * and appends it. Both gestures go through getDatas, whose callback advances curPage and tells the
 * list whether more pages exist. The screen is registered with EventBus between onCreate and
 * onDestroy, so incoming GzInfoBean events redraw the rows.
 */
package cn.lornelor.international.m_mine;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ReportingRecordsAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportingRecordsActivitt extends BaseActivity {
    RefreshRecylerView listView;
    /**
     * Page to request next; it is reset to 1 on pull-down and only moves forward after a page
     * arrives with rows in it.
     */
    private int curPage;
    private SAASNetworkService mBaseNetworkService;
    ReportingRecordsAdapter adap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_record);
        EventBus.getDefault().register(this);

        // Creates the shared Constant.gzList map only when it is absent, so entries put there
        // elsewhere are kept.
        if (Constant.gzList == null) {
            Constant.gzList = new HashMap<>();
        }
        mBaseNetworkService = SAASRetrofitFactory.createUserTagApi();
        ScreenUtils.setStatusBarWhite(this);
        SharePreferenceU.initPrefers(this);
        listView = findViewById(R.id.shouchang_listview);

        adap = new ReportingRecordsAdapter(new ArrayList<ReportingRecordsBean.ListDTO>());
        listView.setAdapter(adap);
        listView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Going back to page 1 makes the callback clear the adapter and replace its data
                // rather than append.
                curPage = 1;
                getDatas();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getDatas();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        listView.setRefreshing();
    }

    private void getDatas() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("page", Integer.toString(curPage));
        // Page size must stay equal to the 20 used to count pages in the callback, or the has-more
        // check will be wrong.
        map.put("pagesize", Integer.toString(20));
        mBaseNetworkService.getAppreportlist(map).enqueue(new MyBaseCallback<BaseEntity<ReportingRecordsBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<ReportingRecordsBean> model) {
                super.onSuccess(model);
                // The refresh indicator is stopped before the response is checked, so error codes
                // and null bodies still end the spinner.
                if (listView != null)
                    listView.onRefreshComplete();
                if (model == null) {
                    return;
                }
                if (model.getCode() != 200) {
                    return;
                }

                ReportingRecordsBean data = model.getData();
                if (data != null) {
                    List<ReportingRecordsBean.ListDTO> results = data.getList();
                    // Page count is ((total - 1) / 20) + 1 in integer division; for example, total
                    // 45 gives 3 pages, so curPage 3 reports no more data, and total 0 gives 1
                    // page.
                    listView.setHasMoreData((curPage < (((data.getTotal() - 1) / 20) + 1)));
                    if (results != null && results.size() > 0) {
                        if (curPage == 1) {
                            // Clearing first ensures a pull-down shows only the new first page.
                            adap.getData().clear();
                            adap.setNewData(results);
                        } else
                            adap.addData(results);
                        // The page advances only on a non-empty result, so a failed or empty
                        // request leaves curPage unchanged and retries the same page.
                        curPage += 1;
                    } else {
                        // An empty page turns off loading more even if the total claimed further
                        // pages.
                        listView.setHasMoreData(false);
                    }
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                if (listView != null)
                    listView.onRefreshComplete();
            }
        });
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Every call resets the resources to a default configuration, so for example font scale is
        // forced back to 1 for this screen.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onGetGzInfo(GzInfoBean event) {
        // Only redraws existing rows; the list data itself is not changed by the event.
        adap.notifyDataSetChanged();
    }
}
