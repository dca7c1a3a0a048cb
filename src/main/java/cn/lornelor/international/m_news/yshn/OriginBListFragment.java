/*
 * Shows a paged article list for one source, with the source, an article type label and the
 * backend choice taken from the arguments. Pull-down and an EventBus notify event both reset to
 * page 1, and pulling up at the end loads the next page. A reply of 20 or more items allows
 * further loading, and page 1 replaces the adapter's contents. The root view is cached, while
 * EventBus registration is made in onCreateView and removed in onDestroyView.
 */
package cn.lornelor.international.m_news.yshn;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_news.NewsChildFragBase;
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

public class OriginBListFragment extends NewsChildFragBase {

    private View view;
    private Origins.ResultBean origin;
    /**
     * Next page to request; it starts at 1, refresh resets it, and it advances only after a
     * non-empty page has been added.
     */
    private int curPage = 1;

    private SwipeRefreshLayout swipeLayout;
    private RefreshRecylerView refreshRecyclerView;
    private RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private Activity mActivity;
    private YshnNewsRecyclerAdapter adapter;
    private TextView mTvNoDate;

    /**
     * Article type label matched in getData; since a switch on a null String throws, the "EXTRA_1"
     * argument must be present.
     */
    private String type;
    /**
     * When this equals "yxw" the list comes from the YXW base URL, otherwise from the CMS.
     */
    private String rootin;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, which checks isRegistered, so registering
        // and unregistering stay balanced across view recreation.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_origin_newslist2, group, false);
            mActivity = getActivity();
            // Arguments are read and the first load started only on first inflation; a cached view
            // keeps its list as it is.
            origin = (Origins.ResultBean) getArguments().getParcelable("EXTRA");
            type = getArguments().getString("EXTRA_1");
            rootin = getArguments().getString("EXTRA_2");
            initView(view);
            refresh();
        }
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGetWebBackNotify(EventNotifyRefreshBean bean){
        // Only a notify value of exactly "true" reloads, and the constant-first compare also
        // handles a null value.
        if(bean !=null && "true".equals(bean.getNotify())){
            refresh();
        }
    }

    private void initView(View view) {

        mTvNoDate = view.findViewById(R.id.tv_no_date);

        swipeLayout = view.findViewById(R.id.swipe_layout);
        refreshRecyclerView = view.findViewById(R.id.pullrefreshList);
        refreshRecyclerView.setIsInterceptTouchEvent(true);
        // Pulling from the end only, because the SwipeRefreshLayout handles pull-down refresh.
        refreshRecyclerView.setMode(RefreshBase.Mode.PULL_FROM_END);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                refresh();
            }
        });
        refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                //加载更多
                getData();
            }
        });


        internalRecyclerView = refreshRecyclerView.getRefreshableView();

        adapter = new YshnNewsRecyclerAdapter(mActivity, internalRecyclerView,false);
        refreshRecyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        // Going back to page 1 makes the next reply clear the adapter before adding items.
        curPage = 1;
        getData();
    }

    public void getData() {
        mTvNoDate.setVisibility(View.GONE);
        // Cancels any request still in flight under this fragment's tag, so an older page cannot
        // be appended after a refresh.
        OkHttpUtils.getInstance().cancelTag(this);
        GetBuilder builder = OkHttpUtils.get();
        if("yxw".equals(rootin)){
            builder.url(BaseUrlList.YxwURl + "api/article/list");
        }else{
            builder.url(BaseUrlList.CMSUrl + "api/article/list");
        }

        // A nonzero fixOn sends the dictionary detail id as fusionInfoId, otherwise as sourceId.
        if (origin.getFixOn() != 0) {
            builder.addParams("fusionInfoId", origin.getDictDetailId());
        } else {
            builder.addParams("sourceId", origin.getDictDetailId());
        }
        // A label that matches no case sends no articleType parameter.
        switch (type) {
            case "专题":
                builder.addParams("articleType", "8");
                break;
            case "视频":
                builder.addParams("articleType", "1");
                break;
            case "图文":
                builder.addParams("articleType", "0");
                break;
            case "直播":
                builder.addParams("articleType", "3");
                break;
        }
        builder.addParams("commentVersion", "v2")
        .addParams("version", "v3")
        .addParams("pageNo", Integer.toString(curPage))
        .addParams("pageSize", Integer.toString(20))
        .addParams("tenantId", "YOUR_TENANT_ID")
        .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                swipeLayout.setRefreshing(false);
                refreshRecyclerView.setLoadFailed();
                // Only a failed first page shows the error text; a failed later page just marks
                // loading as failed.
                if (curPage == 1) {
                    mTvNoDate.setVisibility(View.VISIBLE);
                    mTvNoDate.setText("加载异常，请刷新重试");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                swipeLayout.setRefreshing(false);//停止刷新
                refreshRecyclerView.onRefreshComplete();
                try {
                    NewsBean result = GSON.toObject(response, NewsBean.class);
                    if (result.getCode() == 200) {
                        List list = result.getResult().getContent();
                        if (list != null && !list.isEmpty()) {

                            // A full page of 20 means more may follow; a shorter page is the last.
                            refreshRecyclerView.setHasMoreData(list.size() >= 20);
                            // Example: page 1 returns 20 items, so the list is cleared, more
                            // loading stays on and curPage becomes 2; page 2 returns 7, so they
                            // are appended, loading stops and curPage becomes 3.
                            if (curPage == 1) {
                                adapter.clear();
                                adapter.notifyDataSetChanged();
                            }
                            int ci = adapter.addAll(list);
                            // addAll returns the number added, so with 20 rows already present and
                            // 7 added, rows 20 to 26 are reported as inserted.
                            adapter.notifyItemRangeInserted(adapter.getItemCount() - ci, ci);
                            curPage++;
                        } else {
                            refreshRecyclerView.setHasMoreData(false);
                            // An empty first page shows the no-data text; an empty later page only
                            // turns off loading more.
                            if (curPage == 1) {
                                mTvNoDate.setVisibility(View.VISIBLE);
                                mTvNoDate.setText("暂无数据");
                            }
                        }
                    } else {
                        refreshRecyclerView.setLoadFailed();
                    }
                } catch (Exception e) {
                    // A malformed reply or missing result lands here and shows a toast.
                    refreshRecyclerView.setLoadFailed();
                    AlertUtils.getsingleton().toast("数据错误加载异常");
                }
            }
        });
    }
}
