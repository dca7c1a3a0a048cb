/*
 * Shows one channel's articles as a paged list. Swiping down reloads page 1, and pulling up at the
 * end loads the next page; both paths go through getNews. Each request is stamped with
 * SystemClock.uptimeMillis(), and parseAndResetData accepts a reply only if its stamp is newer
 * than lastRequestTimeMills, so a slow older reply cannot overwrite newer data. curPage is shared
 * by the request builder, the reply callback and the parser: the callback sets it to the requested
 * page while parsing and puts the old value back when the reply is rejected. The channel comes
 * from the "EXTRA" argument, which must be present when onCreate runs.
 */
package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class AreaTemPleteFrag extends NewsChildFragBase {
    private Channel.ResultBean extra;
    private RefreshRecylerView refreshRecylerView;
    private AreaRecyclerAdapter multiAdap;
    private View view;
    private int curPage =1;
    private SwipeRefreshLayout swipeLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be a Channel.ResultBean stored under the key "EXTRA". Its channel code is sent as
        // channelId and is also handed to the adapter.
        extra = (Channel.ResultBean) getArguments().getSerializable("EXTRA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in the field and reused whenever the view is created again,
        // so only the first call inflates the layout.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view); // 这行代码是防止获得已经有parent的view，防止二次添加
            }
        } else {
            view = inflater.inflate(R.layout.frag_refreshlist_area_templete,
                    null);
        }
        refreshRecylerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        // Only pulling from the end is enabled on the list, so it drives paging while the
        // SwipeRefreshLayout handles the reload.
        refreshRecylerView.setMode(RefreshBase.Mode.PULL_FROM_END);
        refreshRecylerView.setIsInterceptTouchEvent(true);
        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase refreshView) {
            }

            @Override
            public void onPullUpToRefresh(RefreshBase refreshView) {
                final long l = SystemClock.uptimeMillis();
                getNews(  l);
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        multiAdap = new AreaRecyclerAdapter(getActivity(),
                refreshRecylerView.getRefreshableView(),
                extra.getChannelCode());
        refreshRecylerView.setAdapter(multiAdap);
        // Loads page 1 as soon as the view is built, including when a cached view is reused.
        refresh();
        return view;
    }

@Override public void refresh() {
    curPage = 1;
    getNews( SystemClock.uptimeMillis());
}

    private void getNews(final long requestTimeMills) {
        // The page is captured now because curPage can change before the reply arrives. For
        // example, a refresh resets it to 1 while a page-3 request is still in flight.
        final int requestPage = curPage;
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id",  "TENANT_ID_PLACEHOLDER")
                .addParams("channelId", extra.getChannelCode())
                .addParams("version", "v3")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("tenantId", "TENANT_ID_PLACEHOLDER")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId()+"")
                .build() .execute(new StringCallback() {
            @Override public void onError(Call call, Exception e, int id) {
                refreshRecylerView.onRefreshComplete();
                swipeLayout.setRefreshing(false);
                LogUtils.i("fjslkidajoe5643", e.getMessage() );
            }

            @Override public void onResponse(String response, int id) {
                LogUtils.i("fjslkidajoe5643", response );
                swipeLayout.setRefreshing(false);
                refreshRecylerView.onRefreshComplete();
                // Example: a page-2 request stamped 100 returns after a refresh stamped 150 was
                // already handled. curPage is set to 2 for parsing, the parser rejects the stale
                // reply, and the value from before the reply is put back. When the reply is
                // accepted, curPage keeps the parser's value, such as 3 after page 2 added items.
                int current = curPage;
                curPage = requestPage;
                parseAndResetData(response, requestTimeMills);
                if (lastRequestTimeMills != requestTimeMills) {
                    curPage = current;
                }
            }
        });
    }

    /**
     * Stamp of the last accepted reply. It starts at 0, so the first reply with a positive uptime
     * stamp is accepted.
     */
    long lastRequestTimeMills;

    /**
     * Returns true only when an accepted page-1 reply with items cleared the adapter. Empty input,
     * a code other than 200, a stale stamp or a parse exception leaves the list unchanged.
     */
    private boolean parseAndResetData(String data, long requestTimeMills) {
        if (TextUtils.isEmpty(data))
            return false;

        boolean b = false;
        try {
            NewsBean newsBean = GSON.toObject(data, NewsBean.class);
            // responses to requests older than the last handled one are ignored
            if (newsBean.getCode() == 200 && lastRequestTimeMills < requestTimeMills) {
                lastRequestTimeMills = requestTimeMills;
                NewsBean.ResultBean result = newsBean.getResult();
                // More data exists while the current page is below the total. For example, page 2
                // of 3 allows another pull, but page 3 of 3 does not.
                refreshRecylerView.setHasMoreData(curPage < result.getTotalPage());
                List<NewsItem> list = result.getContent();
                if (list != null && !list.isEmpty()) {
                    if (curPage == 1) {
                        b = true;
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                    }
                    // The inserted range starts after the old items: 10 existing items plus 10
                    // added gives a count of 20, a start of 10 and a size of 10.
                    int size = multiAdap.addAll(list);
                    multiAdap.notifyItemRangeInserted(
                            multiAdap.getItemCount() - size,
                            size  );
                    // Advances only when items arrived, so an empty page keeps the same page
                    // number for the next pull.
                    curPage++;
                }
            }
        } catch (Exception e) {
            LogUtils.i("fjdksafd", e.getMessage());
        }
        return b;
    }

}
