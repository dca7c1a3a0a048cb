/*
 * Shows a paged list of SaMyAttentions results, ten per page, fetched through
 * DxhUtils.getAllDxhListByOkhttp. Swipe-down, first creation and each time the fragment becomes
 * visible all load page 1. The response's own pageNum, not curPage, decides whether rows replace
 * or extend the list, and whether load-more ends.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MyGzQuiteAdapter;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.bean.request.RequestUserBehaviorList;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.SwipeRefreshContainer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class MyGzOriginsFrag extends Fragment {
    SwipeRefreshContainer swiperefreshlayout;
    RecyclerView recyclerView;
    MyGzQuiteAdapter originsAdapter;
    /**
     * Page sent with the next request. The rollbacks never take it below 1.
     */
    int curPage=1;
    /**
     * True from onCreateView until onDestroy. It guards setUserVisibleHint, which can run before
     * the view exists.
     */
    private boolean isCreate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the root of frag_my_gz_list are not
        // applied.
        View inflate = inflater.inflate(R.layout.frag_my_gz_list, null);
        swiperefreshlayout = inflate.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                        curPage=1;
                        getDatas();
            }
        });
        recyclerView = inflate.findViewById(R.id.rcy);
        originsAdapter = new MyGzQuiteAdapter(getActivity(), new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(originsAdapter);
        //加载更多
        originsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request and rolled back on failure, so a retry
                // asks for the same page again.
                curPage++;
                getDatas();
            }
        }, recyclerView);
        // Shown by the adapter while the list holds no rows.
        originsAdapter.setEmptyView(R.layout.frag_my_gz_list_empty);
        // Loads with whatever curPage holds, which is 1 for a new fragment.
        getDatas();
        isCreate = true;
        return inflate;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page 1 on each show once the view exists. When the hint arrives before the
        // view, onCreateView's own request covers it.
        if (isVisibleToUser && isCreate) {
            curPage = 1;
            getDatas();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isCreate = false;
    }

    private void getDatas() {
        RequestUserBehaviorList requestUserBehaviorList = new RequestUserBehaviorList();
        requestUserBehaviorList.setPageNum(curPage);
        requestUserBehaviorList.setPageSize(10);
        DxhUtils.getAllDxhListByOkhttp(requestUserBehaviorList,new DxhUtils.OnGetAllDxhListCallBack() {
            @Override
            public void onError(String msg) {
                // On error the spinner is stopped, the page is rolled back and load-more is marked failed.
                if (swiperefreshlayout.isRefreshing()) {
                    swiperefreshlayout.setRefreshing(false);
                }
                if (curPage > 1) {
                    curPage--;
                }
                originsAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(String response) {
                // An empty response string is skipped entirely: the spinner and the load-more
                // state stay as they were.
                if (!TextUtils.isEmpty(response)){
                    LogUtils.e("呵呵",response);
                    if (swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                    try {
                        SaMyAttentions saMyAttentions = GSON.toObject(response, SaMyAttentions.class);
                        if (saMyAttentions!=null&&saMyAttentions.getResult()!=null) {
                            // Example: pageNum 1 replaces the rows, while pageNum 2 appends its
                            // content after them.
                            if (saMyAttentions.getResult().getPageNum() == 1) {
                                originsAdapter.setNewData(saMyAttentions.getResult().getContent());
                            } else {
                                originsAdapter.addData(saMyAttentions.getResult().getContent());
                            }
                            // pageNum 3 of totalPages 3 ends load-more. pageNum 2 of 3 marks this
                            // load complete, so the next scroll to the bottom asks again.
                            if (saMyAttentions.getResult().getPageNum() >= saMyAttentions.getResult().getTotalPages()) {
                                //分页加载完成
                                originsAdapter.loadMoreEnd();
                            } else {
                                originsAdapter.loadMoreComplete();
                            }
                        }else {
                            // A missing result is handled like a network error.
                            if (curPage > 1) {
                                curPage--;
                            }
                            originsAdapter.loadMoreFail();
                        }
                    } catch (Exception ex) {
                        // Parse failures take the same rollback path.
                        if (curPage > 1) {
                            curPage--;
                        }
                        originsAdapter.loadMoreFail();
                    }
                }

            }
        });
    }

}
