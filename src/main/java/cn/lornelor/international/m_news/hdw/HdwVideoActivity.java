/*
 * Lists video articles for one CMS channel, showing a cached first page and then refreshing from
 * the network. loadFirstPage reads the cached raw response on the SingleThread worker and posts it
 * to the list, then refresh puts the list into its refreshing state. Pull-down and pull-up both
 * call getData, which requests one page over OkHttp. Every response, cached or live, goes through
 * parseAndResetData. That method uses request start times to drop results older than the last one
 * applied, and it reports a fresh page 1 so it is written back to the cache.
 */
package cn.lornelor.international.m_news.hdw;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.m_news.hdw.adapter.HdwLiveRecyclerAdapter;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.SpaceItemDecoration;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class HdwVideoActivity extends BaseActivity {

    private RefreshRecylerView refreshRecylerView;
    private HdwLiveRecyclerAdapter liveVideoAdapter;
    private SAASNetworkService baseNetworkService;
    String userId;
    LoadingDialog loadingDialog;
    /**
     * Start time of the newest applied response. MIN_VALUE lets the first response through, and
     * cached data, stamped 0, passes only while no network response has been applied.
     */
    long lastRequestTimeMills = Long.MIN_VALUE;
    /**
     * Next page to request; set to page + 1 after each non-empty result, cached or live.
     */
    private int curPage = 1;
    /**
     * Set once page 1 arrives from the network, so a late cache read cannot overwrite it.
     */
    boolean isFirstPageDownloaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdw_video);
        ScreenUtils.setStatusBarWhite(this);
        initview();
        loadFirstPage();

    }

    private void initview() {
        refreshRecylerView = (RefreshRecylerView) findViewById(R.id.pullrefreshList);
        refreshRecylerView.setLayoutManager(new LinearLayoutManager(HdwVideoActivity.this));
        refreshRecylerView.getRefreshableView().addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(10), false));
        refreshRecylerView.setDividerDrawable(null);
        refreshRecylerView.setMode(RefreshBase.Mode.BOTH);
        refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase refreshView) {
                // Page 1 makes parseAndResetData clear the list before adding the new items.
                curPage = 1;
                getData(curPage);
            }

            @Override
            public void onPullUpToRefresh(RefreshBase refreshView) {
                getData(curPage);
            }
        });
        liveVideoAdapter = new HdwLiveRecyclerAdapter(this, refreshRecylerView.getRefreshableView());
        refreshRecylerView.setAdapter(liveVideoAdapter);


    }

    /**
     * 页面加载完成后，先从缓存中加载，然后从网络中刷新
     */
    public void loadFirstPage() {
        baseNetworkService = SAASRetrofitFactory.createCmsApi();
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                // The same key getData writes to; it holds the raw JSON of the last network page 1
                // that had content.
                String cacheKey = "1536184261784997890hdw_video";
                final String dataCached = SharePreferenceU.read(cacheKey, "");
                refreshRecylerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFirstPageDownloaded){
                            // Stamp 0 and page 1: cached data replaces the list only before any
                            // network response is applied. Because it parses to page 1, curPage
                            // becomes 2, so a pull-up then asks for page 2.
                            parseAndResetData(dataCached, true, 0l,1);
                        }
                    }
                });
            }
        });
        // Called without waiting for the cache read, so cached and live data can arrive in either
        // order; the flag and the timestamps handle both orders.
        refresh();
    }

    public void refresh() {
        if (refreshRecylerView != null) {
            // Posted so the state change runs later on the main thread, not during onCreate.
            refreshRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecylerView.setRefreshing(true);
                }

            });
        }
    }

    /**
     * The parameter shadows the field, so the response is parsed as the page that was requested,
     * even if the field changes before the reply arrives.
     */
    private void getData(final int curPage) {
        // uptimeMillis is monotonic, so start times order requests correctly even if the wall
        // clock is changed.
        final long requestTimeMills = SystemClock.uptimeMillis();
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", "1536184261784997890")
                .addParams("mustNotTag", "焦点")//焦点不加载
                .addParams("commentVersion", "v2")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("businessId", "YSNYAPP_LY")
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshRecylerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("jfkslafdsa", refreshRecylerView.isRefreshing() + "==" + response);
                        refreshRecylerView.onRefreshComplete();
                        String cacheKey = "1536184261784997890hdw_video";
                        // True only for a non-empty network page 1, so later pages never overwrite
                        // the cache.
                        final boolean changed = parseAndResetData(response, false, requestTimeMills,curPage);
                        if (changed)
                            SharePreferenceU.write(cacheKey, response);
                    }
                });
    }

    private boolean parseAndResetData(final String response,
                                      boolean isFromCache, final long requestTimeMills, int page) {
        // An empty string, such as a missing cache entry, leaves the list untouched.
        if ((TextUtils.isEmpty(response))) {
            return false;
        }
        final boolean[] changed = {false};
        try {
            NewsBean newsBean = GSON.toObject(response, NewsBean.class);
            // Any code other than 200 leaves the list, the page and the timestamp unchanged.
            if (newsBean.getCode() == 200) {
                // Example: requests start at 1000 and 1200; if the 1200 reply is applied first,
                // the 1000 reply fails this check and is dropped.
                if (this.lastRequestTimeMills < requestTimeMills) {
                    this.lastRequestTimeMills = requestTimeMills;
                    NewsBean.ResultBean data = newsBean.getResult();
                    // Example: page 2 with totalPage 2 gives false, which ends further pull-up
                    // loading.
                    refreshRecylerView.setHasMoreData(page < data.getTotalPage());
                    List listDatas = data.getContent();
                        if (listDatas != null && !listDatas.isEmpty()) {
                            if (page == 1) {
                                liveVideoAdapter.clear();
                                liveVideoAdapter.notifyDataSetChanged();
                                if (!isFromCache) {
                                    isFirstPageDownloaded = true;
                                    changed[0] = true;
                                }
                            }
                            int listSize = liveVideoAdapter.addAll(listDatas);
                            // addAll returns the number of items added, so the inserted range ends
                            // at the new item count.
                            liveVideoAdapter.notifyItemRangeInserted(liveVideoAdapter.getItemCount() - listSize, listSize);
                            curPage = page + 1;
                        }
                }

            }
        } catch (Exception e) {
            // A parse failure or a missing result marks the list as failed; changed stays false,
            // so nothing is cached.
            refreshRecylerView.setLoadFailed();

        }
        return changed[0];
    }
}
