/*
 * Shows a paged, pull-to-refresh list of browsing records fetched from the CMS service. Pulling
 * down resets curPage to 1 and pulling up requests the current curPage; both go through getDatas,
 * whose callback replaces or appends adapter rows and advances curPage after a non-empty page. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, and redraws rows when
 * a GzInfoBean event arrives. getListUrl is the single place the endpoint is chosen.
 */
package cn.lornelor.international.m_mine;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.m_news.headerLline.HomeZbjxNewsRecyclerAdapter;
import cn.lornelor.international.model.mybeans.NewsResBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class PlayRecordActivity extends BaseActivity {
    RefreshRecylerView listView;
    HomeZbjxNewsRecyclerAdapter adap;
    /**
     * Next page number to request; starts at 0, is set to 1 on pull-down and is incremented only
     * after a successful page with rows.
     */
    private int curPage;
    private SAASNetworkService mBaseNetworkService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_record);
        // Needed so onGetGzInfo receives events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Creates the shared map on first use so code reading Constant.gzList does not meet null.
        if (Constant.gzList == null) {
            Constant.gzList = new HashMap<>();
        }
        mBaseNetworkService = SAASRetrofitFactory.createMessageApi();
        ScreenUtils.setStatusBarWhite(this);
        SharePreferenceU.initPrefers(this);
        listView = findViewById(R.id.shouchang_listview);
        // The adapter starts with no data; rows arrive only through getDatas.
        adap = new HomeZbjxNewsRecyclerAdapter(this, null, listView.getRefreshableView(),true);
        listView.setAdapter(adap);
        listView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // A pull-down restarts from the first page, so the response handler will clear old
                // rows before adding.
                curPage = 1;
                getDatas();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // A pull-up keeps curPage as advanced by the previous successful load, fetching
                // the next page.
                getDatas();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Puts the list into its refreshing state every time the activity returns to the
        // foreground.
        listView.setRefreshing();
    }


    private void getDatas() {
        // Requests one page of 10 items, using the stored bearer token and curPage as pageNum.
        OkHttpUtils.get().url(getListUrl()).addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("pageNum", String.valueOf(curPage))
                .addParams("pageSize", "10")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // Stops the refresh indicator even on failure so the list does not stay stuck
                // loading.
                listView.onRefreshComplete();
            }

            @Override
            public void onResponse(final String response, int id) {
                Log.e("onResponse:", response);
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                NewsResBean bean = GSON.toObject(response, NewsResBean.class);
                Log.e("onResponse:", GSON.toJson(bean));
                // Any unparsable body or code other than 200 leaves the list and curPage
                // unchanged.
                if (bean == null || bean.getCode() != 200) {
                    return;
                }
                List result = bean.getResult();
                if (result == null) return;

                // Integer division gives the page count; for total 25, 25/10+1 = 3, so pages 1 and
                // 2 allow more loading and page 3 does not.
                listView.setHasMoreData(curPage < bean.getTotal() / 10 + 1);//是否还有更多数据
                if (result == null || result.size() <= 0) {
                    return;
                }
                if (curPage == 1) {
                    adap.clear();  //此时刷新需要清空列表
                }
                // Appends after the optional clear, so a refresh shows only page 1 and a load-more
                // extends the list.
                adap.addAll(result);
                adap.notifyDataSetChanged();
                curPage++;  //页数加一 ，底部加载使用
            }
        });
    }

    /**
     * 列表地址：浏览记录；MyCollectsActivity 换成收藏
     */
    protected String getListUrl() {
        // Subclasses may override this to list a different collection with the same paging logic.
        return BaseUrlList.CMSUrl + "api/browsing/list";
    }

    //恢复默认配置，使界面不受系统字体大小设置影响
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Runs on every getResources call, rewriting the shared configuration with default values
        // before each lookup.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onGetGzInfo(GzInfoBean bean) {
        // Redraws all rows without reloading, so rows reflect the posted information.
        adap.notifyDataSetChanged();
    }


}
