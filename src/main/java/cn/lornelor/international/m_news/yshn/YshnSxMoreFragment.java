/*
 * Shows one pull-to-refresh list of news for a fixed channel, reusing the same view and adapter
 * each time the fragment's view is created. The only network call, getNews, is made from the
 * pull-down listener. Its callback stops the refresh indicator and passes the body to
 * parseAndResetData, which replaces the adapter's items only when a non-empty list arrives. Only
 * the first page of six items is ever requested, and pulling up does nothing.
 */
package cn.lornelor.international.m_news.yshn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class YshnSxMoreFragment extends NewsChildFragBase {


    /**
     * 要显示的新闻列表
     */
    private RefreshRecylerView refreshRecylerView;

    /**
     * Kept across onCreateView calls so the list, its adapter and its items survive the fragment's
     * view being destroyed and created again.
     */
    private View view;
    private MultipleNewsRecyclerAdapter multiAdap;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still be attached to its old parent, and a View can have only one
        // parent, so it is detached before being returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        else{
            view = inflater.inflate(R.layout.frag_origin_newslist1, null);
            refreshRecylerView = view.findViewById(R.id.pullrefreshList);
            // Only pulling from the start is enabled, so onPullUpToRefresh is not reached by a
            // pull-up gesture.
            refreshRecylerView.setMode(RefreshBase.Mode.PULL_FROM_START);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    //加载最新
                    getNews();
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {

                    //不处理
                }
            });

            multiAdap = new MultipleNewsRecyclerAdapter(getActivity(), refreshRecylerView.getRefreshableView(), null);
            multiAdap.setBusinessType(1);
            refreshRecylerView.setAdapter(multiAdap);
        }
        // Runs on every view creation, including reuse, so each return to this fragment refreshes
        // the list again.
        loadFirstPage();
        return view;
    }


    public void loadFirstPage() {
        refresh();
    }

    /*触发下拉刷新*/
    @Override
    public void refresh() {
        if (refreshRecylerView != null) {
            // Posting defers setRefreshing until the view's message queue runs it. The null check
            // skips the call when onCreateView has not yet built the list.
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


    private void getNews() {
        // There is no paging state: every call asks for page 1 with 6 items. A null distinct id
        // becomes the text "null" through the string concatenation.
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl+"api/article/list")
                .addParams("channelId","1620588806172127234")
                .addParams("commentVersion","v2")
                .addParams("pageNo","1")
                .addParams("pageSize","6")
                .addParams("distinct_id",SensorsDataAPI.sharedInstance().getDistinctId()+"")
                .addParams("tenantId","YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh is completed on both the error and success paths so the
                        // indicator never stays spinning.
                        refreshRecylerView.onRefreshComplete();
                        LogUtils.i("fjslkidajoe5643",e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("fjslkidajoe5643",response);
                        refreshRecylerView.onRefreshComplete();

                        // The boolean result is ignored, so a failed parse just leaves the
                        // previous items on screen.
                        parseAndResetData(response);// 解析收到的数据

                    }
                });
    }
    /**
     * @return 是否解析到数据，
     */
    private boolean parseAndResetData(String result) {
        List mNewsList =null;
        boolean parsed = false;
        // Null or empty bodies return false before any parsing and leave the adapter untouched.
        if (TextUtils.isEmpty(result))
            return false;
        try {

           NewsBean bean = GSON.toObject(result, NewsBean.class);

            // Any code other than 200, or a missing or empty content list, also returns false
            // without clearing, so old items stay visible.
            if(bean.getCode()==200){

                mNewsList=bean.getResult().getContent();
                if(mNewsList!=null&&!mNewsList.isEmpty()){
                    parsed = true;
                    // The old items are cleared and announced first. Then the inserted range
                    // starts at itemCount minus the added count; with six items added to an
                    // emptied adapter, the range is positions 0 to 5.
                    multiAdap.clear();
                    multiAdap.notifyDataSetChanged();
                    int dataCount = multiAdap.addAll(mNewsList);
                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - dataCount, dataCount);
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }

        } catch (Exception e) {
            // A parse failure or a null result logs and returns parsed. That value is true only if
            // the exception came from the adapter calls after parsed was set.
            LogUtils.i("fjdksafd",e.getMessage());
            return parsed;
        }
    }




}
