/*
 * Shows a pull-to-refresh list of articles for one channel id, first from a copy kept in
 * SharePreferenceU and then from the CMS article list endpoint. loadFirstPage reads the cached
 * response on a background thread and posts it to the UI thread. Pull-down fetches page 1 and
 * pull-up fetches curPage. Cached text and network responses both go through parseAndResetData,
 * which uses request timestamps and isFirstPageDownloaded so that older or cached data is not
 * applied over a newer first page. A non-empty first network page is written back as the new
 * cache.
 */
package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ElephantCommentFrag extends NewsChildFragBase {

    /**
     * Channel id from the "EXTRA" argument. It is sent as channelId and is the prefix of the cache
     * key ending in "Multi_ListView".
     */
    private String extra;
    private RefreshRecylerView refreshRecyclerView;
    View view;
    View mViewNoData;
    MultipleNewsRecyclerAdapter multiAdap;

    /**
     * Next page to request on pull-up. It starts at 1 and becomes N+1 once page N with items has
     * been applied.
     */
    int curPage = 1;
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    /**
     * Set when a network page 1 with items is applied, so that a cache read finishing afterwards
     * is discarded.
     */
    boolean isFirstPageDownloaded = false;
    /**
     * Uptime of the newest response applied so far. It starts at 0, so the cache (stamped 1) can
     * still apply before any network data arrives.
     */
    long lastRequestTimeMills;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extra = (String) getArguments().getSerializable("EXTRA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls. When it is reused, it is detached from its
        // old parent so the new container can add it, and the list and adapter are not rebuilt.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_refreshlist, null);
            refreshRecyclerView = view.findViewById(R.id.pullrefreshList);
            mViewNoData = view.findViewById(R.id.view_no_data);
            // BOTH enables pull-down, which reloads page 1, and pull-up, which loads curPage.
            refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    getData(1);
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    getData(curPage);
                }
            });

            internalRecyclerView = refreshRecyclerView.getRefreshableView();
            multiAdap = new MultipleNewsRecyclerAdapter(getActivity(), internalRecyclerView, "");
            refreshRecyclerView.setAdapter(multiAdap);
            loadFirstPage();
        }
        return view;
    }

    /**
     * Clears the first-page flag so the cached copy may be shown until a network page replaces it.
     */
    public void loadFirstPage() {
        isFirstPageDownloaded = false;
        //子线程读取
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                final String dataCached = SharePreferenceU.read(extra + "Multi_ListView", "");
                refreshRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // This check runs on the UI thread, as the network callbacks do here, so a
                        // first page that arrived while the cache was being read takes precedence.
                        if (!isFirstPageDownloaded) {
                            // Page 1 makes the cache clear the adapter like a fresh first page,
                            // and timestamp 1 passes only while lastRequestTimeMills is still 0.
                            // isCached stops it from setting the downloaded flag or being cached
                            // again.
                            parseAndResetData(dataCached, true, 1, 1);
                        }
                    }
                });
            }
        });
        // refresh posts setRefreshing so that it runs on the view's message queue rather than
        // during creation.
        refresh();
    }

    @Override
    public void refresh() {
        if (refreshRecyclerView != null) {
            refreshRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecyclerView.setRefreshing(true);
                }
            });
        }
    }

    public void getData(final int curPage) {
        // Stamped when the request is sent, not when it returns. For example, request A sent at
        // 1000 and request B at 2000: if B returns first, last becomes 2000 and A's later response
        // fails the 1000 < 2000 check.
        final long requestTimeMills = SystemClock.uptimeMillis();
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", extra)
                .addParams("version", "v3")
                .addParams("mustNotTag", "焦点")
                .addParams("commentVersion", "v2")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId", "YOUR_TENANT_ID")

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the refresh indicator stops; the list and curPage keep
                        // their values.
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("jfkslafdsa", refreshRecyclerView.isRefreshing() + "==" + response);
                        refreshRecyclerView.onRefreshComplete();
                        // Stored only when parseAndResetData reports a non-empty network page 1.
                        if (parseAndResetData(response, false, requestTimeMills, curPage)) {
                            SharePreferenceU.write(extra + "Multi_ListView", response);
                        }

                    }
                });

    }

    /**
     * Returns true only for a network response with code 200, a newer timestamp, page 1 and at
     * least one item. A 200 response with no items still advances the timestamp and sets
     * hasMoreData, but leaves the list and curPage unchanged.
     */
    private boolean parseAndResetData(String response, boolean isCached, long requestTimeMills, int curPage) {
        boolean needCache = false;
        if (!TextUtils.isEmpty(response)) {
            try {
                NewsBean resultBean = GSON.toObject(response, NewsBean.class);
                if (resultBean.getCode() == 200) {
                    if (lastRequestTimeMills < requestTimeMills) {
                        lastRequestTimeMills = requestTimeMills;
                        NewsBean.ResultBean result = resultBean.getResult();
                        int totalPage = result.getTotalPage();
                        // For example, page 2 of totalPage 3 keeps pull-up enabled, while page 3
                        // of 3 turns it off.
                        refreshRecyclerView.setHasMoreData(curPage < totalPage);
                        List<NewsItem> items = result.getContent();
                        if (items != null && !items.isEmpty()) {
                            if (curPage == 1) {
                                // Page 1 replaces the list instead of appending to it.
                                multiAdap.clear();
                                multiAdap.notifyDataSetChanged();
                                if (!isCached) {
                                    isFirstPageDownloaded = true;
                                    needCache = true;
                                }
                            }

                            // Only items whose log, algorithm and experiment ids all pass isString
                            // are passed to trackRecommendList, yet every item is still added to
                            // the list below.
                            List<NewsItem> arrayList = new ArrayList<>();
                            for (int i = 0; i < items.size(); i++) {
                                NewsItem newsItem = items.get(i);
                                if (MyStringUtils.isString(newsItem.getLogId()) && MyStringUtils.isString(newsItem.getAlgorithmId()) && MyStringUtils.isString(newsItem.getExperimentId())) {
                                    arrayList.add(newsItem);
                                }
                            }
                            if (arrayList.size() > 0) {
                                ShenCeUtils.trackRecommendList(arrayList);
                            }
                            int addedCount = multiAdap.addAll(items);
                            // addAll reports how many items it added, so the inserted range starts
                            // at the old size. With 10 rows and 10 added, the count becomes 20 and
                            // rows 10 to 19 are announced.
                            multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - addedCount, addedCount);

                            // Based on the page just applied, not on the field, so the next
                            // pull-up asks for the following page.
                            this.curPage = curPage + 1;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while parsing or applying marks the list as failed to load; items
                // already added before the exception stay.
                refreshRecyclerView.setLoadFailed();
            }
            // The empty-state view follows the adapter's contents after every non-empty response,
            // including failed ones. An empty response leaves it as it was.
            if (multiAdap.getData() == null || multiAdap.getData().size() == 0) {
                mViewNoData.setVisibility(View.VISIBLE);
            } else
                mViewNoData.setVisibility(View.GONE);
        }
        return needCache;
    }

}
