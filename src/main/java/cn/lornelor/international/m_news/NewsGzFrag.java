/*
 * Shows a paged, pull-to-refresh list of news from the sources the current user follows, loaded
 * ten items per request from the CMS endpoint. Pull-down resets curPage to 1 and reloads, and
 * pull-up loads the next page; both listeners and the response callback share curPage, the adapter
 * and the two overlay layouts. The first page decides whether the empty-state layout is shown, and
 * a failed first page shows a retry layout. The inflated view is kept in a field and reused, and
 * onResume asks the list to refresh each time the fragment comes back.
 */
package cn.lornelor.international.m_news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.publicorigins.PublicOriginsActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.MyRelativeLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.DividerItemDecoration;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class NewsGzFrag extends NewsChildFragBase {
    /**
     * Kept across onCreateView calls so the same hierarchy, list and adapter are reused instead of
     * inflated again.
     */
    private View view;
    private RefreshRecylerView refreshRecylerView;
    private MultipleNewsRecyclerAdapter multiAdap;
    /**
     * Next page to request, starting at 1; only a code-200 response advances it, so after a
     * failure the next pull asks for the same page again.
     */
    private int curPage = 1;
    private RelativeLayout noattention_layout;
    private MyRelativeLayout error_layout;

    public void refresh() {
        // The null check allows calls before onCreateView has built the list; posting defers
        // setRefreshing to the view's message queue.
        if (null != refreshRecylerView) {
            refreshRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecylerView.setRefreshing(true);
                }
            });
        }
    }
    public void onNetReconnect(){
        super.onNetReconnect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 避免重复创建
        if (null != view) {
            // A cached view can still be attached to its previous container, and a View cannot be
            // added to a second parent while it has one, so it is detached first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_newsdx,null);
            refreshRecylerView=view.findViewById(R.id.pullrefreshList);
            // BOTH enables pull-down (reload from page 1) and pull-up (append the next page).
            refreshRecylerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    curPage = 1;
                    getMyOriginNews();
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // No reset here: the request uses whatever page the last successful load
                    // advanced curPage to.
                    getMyOriginNews();
                }
            });
            multiAdap = new MultipleNewsRecyclerAdapter(getActivity(),refreshRecylerView.getRefreshableView(),null);
            refreshRecylerView.setAdapter(multiAdap);
            refreshRecylerView.getRefreshableView().addItemDecoration(new DividerItemDecoration(getActivity()));
            error_layout=view.findViewById(R.id.error_layout);
            noattention_layout=view.findViewById(R.id.noattention_layout);
            View commitbtn=noattention_layout.findViewById(R.id.commitbtn);
            commitbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The empty-state button opens the source picker only for logged-in users;
                    // otherwise it goes to login.
                    if (AppHelper.isLogined()){
                        startActivity(new Intent(getActivity(), PublicOriginsActivity.class));
                    }else {
                        AppHelper.jumpLogin(getActivity());
                    }
                }
            });
            error_layout.findViewById(R.id.freshbtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the retry layout before asking the list to refresh again.
                    error_layout.setVisibility(View.INVISIBLE);
                    refresh();
                }
            });
        }
        if (getActivity() instanceof HomeActivity) {
            // Applied on every call, including for the reused view, offsetting content by the
            // status bar height plus 78 dp when hosted by HomeActivity.
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity())+ScreenUtils.dp2px(78),0,0);
        }
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first, requests a refresh, so the list is reloaded whenever
        // the fragment returns.
        refresh();
    }

    private void getMyOriginNews() {
        // Page size is fixed at 10 and pageNo comes from curPage; the bearer token and user id are
        // read from shared preferences at call time.
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "mobile/cms/originsbyuser")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("businessId", "internationalAPP_LY")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("commentVersion", "v2")
                .addParams("pageSize", Integer.toString(10))
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("fjslkiajoe",e.getMessage());
                        refreshRecylerView.onRefreshComplete();
                        // A first-page failure replaces the list with the retry layout, while a
                        // later-page failure only shows a toast and keeps the items already
                        // loaded.
                        if(curPage==1){
                            error_layout.setVisibility(View.VISIBLE);
                        }else{
                            AlertUtils.getsingleton().makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("dafjslkiajorewe",curPage+response);
                        // Any response, even one that later fails to parse, clears a retry layout
                        // left from an earlier error.
                        if(error_layout.getVisibility()==View.VISIBLE){
                            error_layout.setVisibility(View.GONE);
                        }
                        refreshRecylerView.onRefreshComplete();
                        try {
                            NewsBean newsBean = GSON.toObject(response, NewsBean.class);
                            if (newsBean.getCode() == 200) {
                                NewsBean.ResultBean resultBean = newsBean.getResult();
                                // More pages remain while curPage is below totalPage: with
                                // totalPage 3, page 2 gives 2 < 3 (more) and page 3 gives 3 < 3
                                // (no more).
                                refreshRecylerView.setHasMoreData(curPage < resultBean.getTotalPage());
                                List<NewsItem> dataBeans = resultBean.getContent();
                                //下拉刷新
                                if (curPage==1) {
                                    // A first-page load replaces the list, so old items are
                                    // cleared before the new page is added.
                                    multiAdap.clear();
                                    multiAdap.notifyDataSetChanged();
                                    //这里判断数据，显示是的std页面
                                    if(dataBeans==null||dataBeans.isEmpty()){
                                        noattention_layout.setVisibility(View.VISIBLE);
                                    }else{
                                        noattention_layout.setVisibility(View.GONE);
                                    }
                                }
                                // The insert range starts at the new count minus the added count:
                                // with 10 old items and 10 added, the count is 20 and the range
                                // starts at 10.
                                int addAll = multiAdap.addAll(dataBeans);
                                multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - addAll,addAll);
                                curPage++;
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or applying the response, such as a
                            // missing result, shows a parse-error toast and leaves curPage
                            // unchanged.
                            AlertUtils.getsingleton().toast(getResources().getString(R.string.parse_data_error));
                        }
                    }
                });
    }


}
