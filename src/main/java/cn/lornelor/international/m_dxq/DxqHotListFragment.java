/*
 * Shows one section's posts as a paged list in a pull-to-refresh recycler that can be pulled both
 * down and up. The section id comes from the "EXTRA" argument and is sent as typeId to the
 * "api/quanzi/list" endpoint, ten rows per page. Pulling down and pulling up both change curPage
 * and then call getData; the response callback reads the same field to choose between replacing
 * and appending rows. On a failed request the page counter is stepped back. The view is inflated
 * and loaded once, then reused whenever the fragment's view is rebuilt.
 */
package cn.lornelor.international.m_dxq;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxqQuickAdapter;
import cn.lornelor.international.bean.QzBean;
import cn.lornelor.international.bean.QzDataBean;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class DxqHotListFragment extends NewsChildFragBase {
    private View view;
    private RefreshRecylerView mRcy;
    private RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private DxqQuickAdapter.QzListAdapter adapter;
    /**
     * Page number, starting at 1; getData sends it as pageNum, and the response handler also uses
     * it for the has-more check and for replace versus append.
     */
    private int curPage = 1;//分页页码
    private QzBean.Rows extra;
    /**
     * Stays empty when the argument has no Rows object, so the request then carries an empty
     * typeId.
     */
    private String id = "";//版块id

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle, or getArguments() returns null
        // and this line throws; a missing "EXTRA" entry only leaves extra null.
        extra = (QzBean.Rows) getArguments().getSerializable("EXTRA");
        if (extra != null) {
            id = extra.getTypeId();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A kept view is detached from its old parent before it is returned, because a view can
        // have only one parent; in that case no new request is made.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_dxq_list, null);
            initView();
            getData();
        }
        return view;
    }

    private void initView() {
        mRcy = view.findViewById(R.id.rcy);
        // BOTH enables pull-down (reload page 1) and pull-up (next page) on the same list.
        mRcy.setMode(RefreshBase.Mode.BOTH);
        mRcy.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // The counter moves ahead before the request is sent; onError moves it back so a
                // retry asks for the same page again.
                curPage++;
                getData();
            }
        });
        internalRecyclerView = mRcy.getRefreshableView();
        // Starts with an empty list; rows are only filled in by the response callback.
        adapter = new DxqQuickAdapter.QzListAdapter(new ArrayList<>());
        mRcy.setAdapter(adapter);
    }

    private void getData() {
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/quanzi/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("typeId", id)
                .addParams("pageNum", String.valueOf(curPage))
                .addParams("pageSize", String.valueOf(10))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("获取", e.toString());
                // The counter never goes below 1, so a failed first load keeps requesting page 1.
                if (curPage > 1) {
                    curPage--;
                }
                // Ends the refresh indicator on failure too, so the list can be pulled again.
                mRcy.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    mRcy.onRefreshComplete();
                    Log.e("获取列表", "66" + response);
                    QzDataBean qzBean = GSON.toObject(response, QzDataBean.class);
                    // More pages exist while the total exceeds the rows fetched so far: with total
                    // 25, page 2 gives 25 > 20, true; page 3 gives 25 > 30, false.
                    mRcy.setHasMoreData(qzBean.getTotal() > curPage * 10);
                    if (curPage == 1) {
                        // On a reload, the old rows are dropped before the result is checked, so
                        // an empty first page shows an empty list.
                        adapter.getData().clear();
                    }
                    if (qzBean != null && qzBean.getRows() != null && qzBean.getRows().size() > 0) {
                        if (curPage == 1) {
                            adapter.setNewData(qzBean.getRows());
                        } else {
                            adapter.addData(qzBean.getRows());
                        }
                    } else {
                        // With no rows returned, the refresh makes the page-1 clear visible, and
                        // the adapter is marked as failed to load more.
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreFail();
                    }
                } catch (Exception e) {

                }
            }
        });

    }

}
