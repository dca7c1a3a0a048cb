/*
 * Shows a paged, pull-to-refresh news list for the channel passed in the "EXTRA" argument, with a
 * row of recommended origins whose follow flags are synced from the user's attention list.
 * onCreateView builds the view once and reuses it, then loadFirstPage shows any cached first page
 * and starts a refresh; pull-down resets curPage to 1 and refetches both articles and origins, and
 * pull-up fetches the next page. Every article response, cached or live, goes through
 * parseAndResetData, which uses lastRequestTimeMills to drop responses older than the last one
 * applied and keeps curPage at the next page to request. setGzStatus re-applies follow flags on
 * each resume and after origins load.
 */
package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.bean.request.RequestUserBehaviorList;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.model.mybeans.OriginsBaseBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.DividerItemDecoration;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDxFrag extends NewsChildFragBase implements View.OnClickListener {

    /**
     * Channel descriptor taken from the "EXTRA" argument; its id keys both the article request and
     * the cache entry, so it must be set before any load runs.
     */
    private Channel.ResultBean.ValueBean extra;
    private RefreshRecylerView refreshRecylerView;
    private MultipleNewsRecyclerAdapter multiAdap;
    private SAASNetworkService configService;
    /**
     * Root view kept across onCreateView calls, so the list, adapter and refresh listener are
     * built only once per fragment instance.
     */
    private View view;
    /**
     * Next page to request; reset to 1 on pull-down and advanced by parseAndResetData after each
     * non-empty page it accepts.
     */
    private int curPage = 1;
    /**
     * Cleared by loadFirstPage; the cached page is applied only while this is false.
     */
    boolean isFirstPageDownloaded = false;

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs follow flags whenever the fragment returns to the foreground, since follows may
        // have changed while it was hidden.
        setGzStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
        // A reused root is first detached from its old parent, since a View cannot be added to a
        // second parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_newsdx, null);
            configService = SAASRetrofitFactory.createConfigApi();
            refreshRecylerView = view.findViewById(R.id.pullrefreshList);
            // BOTH enables pull-down (reload from page 1) and pull-up (load the next page).
            refreshRecylerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
            refreshRecylerView
                    .setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                        @Override
                        public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                            // Reset before fetching so parseAndResetData treats the reply as page
                            // 1 and clears the list.
                            curPage = 1;
                            // Uptime at request time is the reply's stamp; a reply whose stamp is
                            // not above lastRequestTimeMills is discarded, so a slow older request
                            // cannot overwrite a newer one.
                            long uptimeMillis = SystemClock.uptimeMillis();
                            getRecommends(uptimeMillis);
                            recommendOrigins();
                        }

                        @Override
                        public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            getRecommends(uptimeMillis);
                        }
                    });
            multiAdap = new MultipleNewsRecyclerAdapter(getActivity(), refreshRecylerView.getRefreshableView(), null);
            refreshRecylerView.getRefreshableView().addItemDecoration(new DividerItemDecoration(getActivity()));
            refreshRecylerView.setAdapter(multiAdap);
        }

        if (getActivity() instanceof HomeActivity) {
            // Inside HomeActivity the list is pushed down by the status bar height plus 78dp.
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
        }
        // Runs on every onCreateView, including when the view is reused, so coming back to the
        // fragment reloads page 1.
        loadFirstPage();
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void refresh() {
        if (refreshRecylerView != null) {
            // Posted to the view's queue so the refreshing state is set on the UI thread after
            // pending layout work.
            refreshRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecylerView.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void onNetReconnect() {
        super.onNetReconnect();
    }

    public void recommendOrigins() {
        // Loads recommended origins for a fixed id; only the first result group's items are used,
        // and an empty, non-200 or failed reply leaves the origins row as it was.
        configService.fusioninfocaids("1400412152954617856").enqueue(new Callback<OriginsBaseBean>() {
            @Override
            public void onResponse(Call<OriginsBaseBean> call, Response<OriginsBaseBean> response) {
                if (response != null && response.body() != null) {
                    OriginsBaseBean bean = response.body();
                    if (bean.getCode() == 200 && bean.getResult() != null && bean.getResult().size() > 0) {
                        OriginsBaseBean.ResultBean resultBean = bean.getResult().get(0);
                        if (resultBean.getItems() != null && resultBean.getItems().size() > 0) {
                            multiAdap.getRecommendAdap().setDataSource(resultBean.getItems());
                            multiAdap.getRecommendAdap().notifyDataSetChanged();
                            // Items just set carry no follow state from this fragment, so flags
                            // are re-applied after them.
                            setGzStatus();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OriginsBaseBean> call, Throwable t) {

            }
        });
    }

    /**
     * Requests page curPage of the channel's articles, ten per page, carrying the given stamp into
     * parseAndResetData. The raw JSON is cached under the channel id plus "dx_recommend" only when
     * it was applied as page 1, so the cache only ever holds a first page.
     */
    private void getRecommends(final long requestTimeMills) {
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                     .addParams("channelId", extra.getId())
                     .addParams("commentVersion", "v2")
                     .addParams("version", "v3")
                     .addParams("pageNo", Integer.toString(curPage))
                     .addParams("pageSize", Integer.toString(10))
                     .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                     .addParams("tenantId", "YOUR_TENANT_ID").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // Ends the refresh indicator on failure too, so the list can be pulled
                        // again.
                        refreshRecylerView.onRefreshComplete();
                        LogUtils.i("fjslkiajoe", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("fjslkiajoe", response);
                        refreshRecylerView.onRefreshComplete();
                        if (parseAndResetData(response, requestTimeMills)) {
                            SharePreferenceU.write(extra.getId() + "dx_recommend", response);
                        }
                    }
                });
    }

    /**
     * Stamp of the last applied response; it starts at 0, so the first one (cached stamp 1 or any
     * uptime value) is accepted.
     */
    long lastRequestTimeMills;

    /**
     * Shows the cached page 1 at once, then starts a refresh so live data can replace it.
     */
    public void loadFirstPage() {
        LogUtils.i("fkdsajlkfda", "loadFirstPage==" + SystemClock.uptimeMillis());
        isFirstPageDownloaded = false;
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                SharePreferenceU.read(extra.getId() + "dx_origin", "");
                // Read on the single worker thread to keep storage access off the UI thread; the
                // data is then applied in a Runnable posted back to the view.
                final String dx_recommendCached = SharePreferenceU.read(extra.getId() + "dx_recommend", "");
                refreshRecylerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFirstPageDownloaded) {
                            // Stamp 1 means this data is applied only if its stamp still exceeds
                            // lastRequestTimeMills. Any newer network response therefore wins.
                            // The page stays at 1 so that response replaces the cached page.
                            if (parseAndResetData(dx_recommendCached, 1)) {
                                curPage = 1;
                            }
                        }
                    }
                });
            }
        });
        // Called right after the cache read is scheduled, so the cache and the live reply race and
        // the stamp check decides which one stays.
        refresh();
    }

    /**
     * Returns true only for an accepted, non-empty page 1. Example: stamp 5000, last stamp 0,
     * curPage 1, ten items, totalPage 4: has-more is set true, the placeholder is inserted at
     * index 2 giving 11 rows, the adapter is cleared and refilled, curPage becomes 2 and true is
     * returned. A later page stamped 6000 is appended without a placeholder and returns false.
     */
    private boolean parseAndResetData(final String response, final long requestTimeMills) {
        // A null or empty string is ignored, leaving the list and the stamp untouched.
        if (TextUtils.isEmpty(response))
            return false;
        final NewsBean newsBean;
        boolean isCashData = false;
        try {
            newsBean = GSON.toObject(response, NewsBean.class);
            // Replies without code 200, or stamped no later than the last applied one, are
            // dropped; parse errors reach the catch and return false.
            if (newsBean.getCode() == 200 && lastRequestTimeMills < requestTimeMills) {
                lastRequestTimeMills = requestTimeMills;
                NewsBean.ResultBean result = newsBean.getResult();
                // Checked before curPage is incremented, so with curPage 1 and totalPage 1 no
                // further page is offered.
                refreshRecylerView.setHasMoreData(curPage < result.getTotalPage());
                List<NewsItem> list = result.getContent();
                // An empty page leaves the list and curPage as they are, though the stamp and
                // has-more flag were already updated above.
                if (list != null && !list.isEmpty()) {
                    if (curPage == 1) {
                        isCashData = true;
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();

                        // placeholder item for the recommended origins row
                        if (list.size() > 3) {
                            list.add(2, new NewsItem("-1"));
                        } else {
                            list.add(new NewsItem("-1"));
                        }

                        isCashData = true;
                    }
                    int size = multiAdap.addAll(list);
                    // addAll returns how many rows were added, and the inserted range starts at
                    // the new total minus that count, e.g. 11 existing rows plus 10 added notifies
                    // positions 11 to 20.
                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - size, size);
                    curPage++;
                }
            }
        } catch (Exception e) {
            LogUtils.i("fjdksafd", e.getMessage());
        }
        return isCashData;
    }

    /**
     * Fetches the user's attention list and sets each recommended origin's follow flag to 1 when
     * an attention's object id equals the origin id, else 0; failed, empty or unparsable replies
     * leave the flags as they are.
     */
    private void setGzStatus() {
        DxhUtils.getAllDxhListByOkhttp(new RequestUserBehaviorList(), new DxhUtils.OnGetAllDxhListCallBack() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        SaMyAttentions saMyAttentions = GSON.toObject(response, SaMyAttentions.class);
                        if (saMyAttentions != null && saMyAttentions.getSuccess()) {
                            SaMyAttentions.Result result = saMyAttentions.getResult();
                            if (result != null) {
                                List<SaMyAttentions.Result.Content> content = result.getContent();
                                List<Origins.ResultBean> data = multiAdap.getRecommendAdap().getData();
                                if (content != null && content.size() > 0) {//登录有关注个数
                                    if (data != null && data.size() > 0) {
                                        for (Origins.ResultBean item : data) {
                                            // Reset first so origins no longer followed lose their
                                            // flag.
                                            item.setFollow(0);
                                            for (SaMyAttentions.Result.Content bean : content) {
                                                // Stops at the first attention whose object id
                                                // matches this origin.
                                                if (bean.getObjectId().equals(item.getId())) {
                                                    item.setFollow(1);
                                                    break;
                                                }

                                            }
                                        }
                                        multiAdap.getRecommendAdap().notifyDataSetChanged();
                                    }
                                } else {//登录未关注or未登录
                                    // With an empty attention list every origin is marked
                                    // unfollowed.
                                    if (data != null && data.size() > 0) {
                                        for (Origins.ResultBean item : data) {
                                            item.setFollow(0);
                                        }
                                        multiAdap.getRecommendAdap().notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onError(String msg) {

            }
        });

    }
}
