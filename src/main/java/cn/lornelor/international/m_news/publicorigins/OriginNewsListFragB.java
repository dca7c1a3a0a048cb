/*
 * Shows a paged list of articles for one origin, loaded over HTTP and shown in a pull-to-refresh
 * recycler list. The origin, a content-type label and a menu type come from the fragment
 * arguments, which are read only the first time the view is built; after that the inflated view is
 * kept and re-attached. refresh() sets the page back to 1 and calls getData(), and it runs on
 * swipe-down, on an EventBus refresh notice and on first creation. A pull-up at the list end calls
 * getData() directly to fetch the next page. curPage and the adapter are shared across these
 * paths: page 1 replaces the list, and later pages append to it.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.uni_h5_event.bean.EventNotifyRefreshBean;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import okhttp3.Call;

public class OriginNewsListFragB extends NewsChildFragBase {
    /**
     * Next page to request, counting from 1. refresh() resets it, and it goes up only after a
     * successful, non-empty page.
     */
    private int curPage = 1;
    private View view;
    private Activity mActivity;
    private TextView mTvNoDate;
    private SwipeRefreshLayout swipeLayout;
    private RefreshRecylerView refreshRecyclerView;
    private RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private MultipleNewsRecyclerAdapter adapter;
    /**
     * Read from the "EXTRA" argument. Its fixOn value decides which id parameter getData sends.
     */
    private Origins.ResultBean origin;
    private String type;//图文视频
    private String rootin;//菜单类型

    @Override
    public void onDestroyView() {
        // onCreateView registers on every call, so unregistering here keeps a re-attached cached
        // view from being registered twice.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across view destroy and recreate. If it still has an old parent, it is
        // detached so the new container can add it. Only the first creation reads arguments and
        // starts a load, so a re-attach does not fetch again.
        if (null != view) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (null != parent) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_origin_newslist, container, false);
            mActivity = getActivity();
            // Arguments must hold "EXTRA", because getData reads origin without a null check.
            origin = getArguments().getParcelable("EXTRA");
            type = getArguments().getString("EXTRA_1");
            rootin = getArguments().getString("EXTRA_2");
            initView(view);
            refresh();
        }
        // The guard is needed because this may run many times for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGetWebBackNotify(EventNotifyRefreshBean notifyRefresh) {
        // Only the exact string "true" triggers a reload. A null bean or any other value is
        // ignored.
        if (notifyRefresh != null && "true".equals(notifyRefresh.getNotify())) {
            refresh();
        }
    }

    private void initView(View view) {
        mTvNoDate = (TextView) view.findViewById(R.id.tv_no_date);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        refreshRecyclerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
        refreshRecyclerView.setIsInterceptTouchEvent(true);
        // The list only loads from its end. A pull at the top goes to swipeLayout instead.
        refreshRecyclerView.setMode(RefreshBase.Mode.PULL_FROM_END);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // curPage already points past the last page loaded, so this requests the next one.
                getData();
            }
        });

        internalRecyclerView = refreshRecyclerView.getRefreshableView();
        adapter = new MultipleNewsRecyclerAdapter(mActivity, internalRecyclerView);
        adapter.setHindGz(true);
        refreshRecyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        // Going back to page 1 makes onResponse clear the adapter before adding items.
        curPage = 1;
        getData();
    }


    public void getData() {
        // The empty or error message is hidden before each request. It is shown again only when
        // page 1 fails or comes back empty.
        mTvNoDate.setVisibility(View.GONE);
        OkHttpUtils instance = OkHttpUtils.getInstance();
        // Cancels any request still tagged with this fragment, so a refresh started during a
        // load-more drops the older call.
        instance.cancelTag(this);
        GetBuilder builder = OkHttpUtils.get();
        // The "yxw" menu type picks another base URL and tells the adapter. Any other value uses
        // the CMS base URL.
        if ("yxw".equals(rootin)) {
            builder.url(BaseUrlList.YxwURl + "api/article/list");
            adapter.setRootin("yxw");
        } else {
            builder.url(BaseUrlList.CMSUrl + "api/article/list");
        }
        // Both branches send dictDetailId, under fusionInfoId when fixOn is non-zero and under
        // sourceId when it is 0.
        if (origin.getFixOn() != 0) {
            builder.addParams("fusionInfoId", origin.getDictDetailId());
        } else {
            builder.addParams("sourceId", origin.getDictDetailId());
        }
        // Turns the type label into an articleType code. A label that matches no case sends no
        // articleType parameter.
        switch (type) {
            case "图文":
                builder.addParams("articleType", "0");
                break;
            case "视频":
                builder.addParams("articleType", "1");
                break;
            case "直播":
                builder.addParams("articleType", "3");
                break;
            case "专题":
                builder.addParams("articleType", "8");
                break;
        }

        // The page size of 20 sent here must match the 20 used in the hasMoreData check in
        // onResponse.
        builder
                .addParams("commentVersion", "v2")
                .addParams("version", "v3")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(20))
                .addParams("tenantId", "YOUR_TENANT_ID")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both loading indicators stop. Items already shown stay, and curPage is
                        // unchanged, so the next pull-up retries the same page.
                        swipeLayout.setRefreshing(false);
                        refreshRecyclerView.setLoadFailed();
                        if (curPage == 1) {
                            mTvNoDate.setVisibility(View.VISIBLE);
                            mTvNoDate.setText("加载异常，请刷新重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        swipeLayout.setRefreshing(false);
                        refreshRecyclerView.onRefreshComplete();
                        try {
                            NewsBean newsBean = GSON.toObject(response, NewsBean.class);
                            if (newsBean.getCode() == 200) {
                                List<NewsItem> content = newsBean.getResult().getContent();
                                if (null != content && !content.isEmpty()) {
                                    // A full page means more may follow. For example, 13 items
                                    // marks the last page and 20 allows another load.
                                    refreshRecyclerView.setHasMoreData(content.size() >= 20);
                                    // A first page replaces the old list instead of adding to it.
                                    if (curPage == 1) {
                                        adapter.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                    int newDataCount = adapter.addAll(content);
                                    // The inserted range starts at the old item count. For
                                    // example, 20 items plus newDataCount = 20 gives positions 20 to 39.
                                    adapter.notifyItemRangeInserted(adapter.getItemCount() - newDataCount, newDataCount);
                                    curPage++;
                                } else {
                                    // An empty page ends paging. The "no data" text appears only
                                    // when it is the first page.
                                    refreshRecyclerView.setHasMoreData(false);
                                    if (curPage == 1) {
                                        mTvNoDate.setVisibility(View.VISIBLE);
                                        mTvNoDate.setText("暂无数据");
                                    }
                                }
                            } else {
                                // A code other than 200 counts as a failed load, and curPage stays
                                // the same.
                                refreshRecyclerView.setLoadFailed();
                            }
                        } catch (Exception e) {
                            // A parse error or a missing result object ends up here.
                            refreshRecyclerView.setLoadFailed();
                            AlertUtils.getsingleton().toast("数据错误加载异常");
                        }
                    }
                });
    }
}
