/*
 * Shows one news channel as a paged list that refreshes from both ends. onCreateView builds the
 * list once and keeps the view for reuse. Both pull gestures go through getNews, which fetches
 * page curPage of ten items and passes the reply to parseAndResetData. curPage and
 * lastRequestTimeMills are shared by these steps: pull-down resets curPage to 1, each accepted
 * non-empty page advances it, and a reply is applied only if its request started after the last
 * one applied.
 */
package cn.lornelor.international.m_news.yshn;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class YshnZtFragment extends NewsChildFragBase {
    private View view;
    private RefreshRecylerView refreshRecylerView;
    /**
     * Next page to request, starting at 1; pull-down resets it, and parseAndResetData advances it
     * only after a non-empty page is added.
     */
    private int curPage=1;
    private MultipleNewsRecyclerAdapter multiAdap;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and kept; an existing one is first detached from its old parent,
        // since a view that still has a parent cannot be added to a new container.
        if (this.view != null) {
            ViewGroup parent = (ViewGroup) this.view.getParent();
            if (parent != null) {
                parent.removeView(this.view);
            }
        } else {
            this.view = inflater.inflate(R.layout.frag_refreshlist, null);

            refreshRecylerView = this.view.findViewById(R.id.pullrefreshList);
            refreshRecylerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);

            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Pull-down restarts from page 1 so the reply replaces the list instead of
                    // being appended to it.
                    curPage = 1;
                    // The uptime stamp lets parseAndResetData drop a reply from an earlier request
                    // that arrives after a later one.
                    long requestTimeMills = SystemClock.uptimeMillis();
                    getNews(requestTimeMills);
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Pull-up keeps curPage, which already points at the page after the last one
                    // added.
                    long requestTimeMills = SystemClock.uptimeMillis();
                    getNews(requestTimeMills);
                }
            });

            multiAdap = new MultipleNewsRecyclerAdapter(getActivity(),refreshRecylerView.getRefreshableView(),null);
            multiAdap.setBusinessType(1);
            refreshRecylerView.setAdapter(multiAdap);
        }
        // Runs on both paths, so every new view puts the list into the refreshing state again.
        loadFirstPage();
        return this.view;
    }

    public void loadFirstPage() {
        refresh();
    }

    @Override
    public void refresh() {
        if (refreshRecylerView != null) {
            // Posted to the view's queue so setRefreshing runs later on the UI thread, after
            // onCreateView has returned.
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

    /**
     * Uptime stamp of the last reply applied; it starts at 0, so the first reply passes the check.
     */
    long lastRequestTimeMills;
    private void getNews(long requestTimeMills){
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addParams("channelId", "1620588509798031361")
                .addParams("commentVersion", "v2")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId","e5cd7e4891bf95d1d19206ce24a7b32e")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Ends the refreshing state on failure too, so the indicator does not stay
                        // on.
                        refreshRecylerView.onRefreshComplete();
                        LogUtils.i("fjslkidajoe5643", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("fjslkidajoe5643", response);
                        refreshRecylerView.onRefreshComplete();
                        parseAndResetData(response,requestTimeMills);
                    }
                });
    }

    private boolean parseAndResetData(String response,long requestTimeMills) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        boolean hasNewPage = false;
        try {
            NewsBean netnews = GSON.toObject(response, NewsBean.class);
            // A reply with another code or an older stamp is ignored and leaves
            // lastRequestTimeMills unchanged.
            if (netnews.getCode() == 200
                    && lastRequestTimeMills < requestTimeMills) {
                lastRequestTimeMills = requestTimeMills;

                NewsBean.ResultBean resultBean = netnews.getResult();
                // curPage is still the page just requested here, so receiving page 3 when
                // totalPage is 3 turns off further pull-up loading.
                int totalPage = resultBean.getTotalPage();
                //刷新完成之后，设置是否有下一页
                refreshRecylerView.setHasMoreData(curPage < totalPage);

                List<NewsItem> list = resultBean.getContent();
                if (list != null && !list.isEmpty()) {
                    // Page 1 replaces the list: the adapter is emptied before the new items are
                    // added.
                    if (curPage == 1) {
                        hasNewPage = true;
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                    }
                    // addAll returns the number added; with 10 items shown and 10 more added,
                    // getItemCount is 20 and the insert is reported from position 10.
                    int size = multiAdap.addAll(list);
                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount()-size,size);
                    // An empty page does not advance curPage, so the next pull-up asks for the
                    // same page again.
                    curPage++;
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing result ends up here; it is only logged, and the list
            // keeps its current items.
            LogUtils.i("fjdksafd",e.getMessage());
        }
        // True only when a first page replaced the list.
        return hasNewPage;
    }
}
