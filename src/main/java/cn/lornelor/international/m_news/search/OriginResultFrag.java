/*
 * Searches groups by name and lets the user pick one. onCreateView builds a list without pull
 * refreshing and a click handler that returns the chosen row to the calling activity as its result
 * and closes it. searchNewStr fetches matching rows and replaces the list content with them.
 */
package cn.lornelor.international.m_news.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxqQuickAdapter;
import cn.lornelor.international.bean.QzDataBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class OriginResultFrag extends SearchResultFrag {
    private RefreshRecylerView refreshRecylerView;
    private DxqQuickAdapter.XzqzAdapter originsAdapter;
    private View mViewNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_searched_result_list, container, false);
        refreshRecylerView = (RefreshRecylerView) root.findViewById(R.id.pullrefreshList);
        mViewNoData = root.findViewById(R.id.view_no_data);
        // Pull gestures are disabled and the refresh listener does nothing, so the list changes
        // only through searchNewStr.
        refreshRecylerView.setMode(RefreshBase.Mode.DISABLED);
        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
            }
        });
        Bundle bundle = getArguments();
        // Arguments must be set before this fragment is shown, since the bundle is read without a
        // null check.
        qualify_type = bundle.getInt("EXTRA_TYPE");
        originsAdapter = new DxqQuickAdapter.XzqzAdapter(new ArrayList<>());
        refreshRecylerView.setAdapter(originsAdapter);
        originsAdapter.setOnClickListener(new DxqQuickAdapter.XzqzAdapter.OnClickListener() {
            @Override
            public void OnClick(QzDataBean.RowsBean rows) {
                // The chosen row goes back under the "getDxqInfo" extra with RESULT_OK, and the
                // activity then finishes.
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("getDxqInfo", rows));
                getActivity().finish();
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void searchNewStr(String newStr) {
        lastSearchStr = newStr;
        // The query is sent as the name parameter, with the stored bearer token as the
        // Authorization header.
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/quanzi/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("name", newStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("获取", e.toString());
                        // On failure only the refresh indicator stops; the previous results stay
                        // on screen.
                        refreshRecylerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            refreshRecylerView.onRefreshComplete();
                            Log.e("获取列表", "66" + response);
                            QzDataBean qzDataBean = GSON.toObject(response, QzDataBean.class);
                            refreshRecylerView.setHasMoreData(false);
                            // The backing list is emptied in place so a new search replaces old
                            // rows instead of appending to them; the empty branch notifies
                            // explicitly so the cleared list is redrawn.
                            originsAdapter.getData().clear();
                            if (qzDataBean != null && qzDataBean.getRows() != null && qzDataBean.getRows().size() > 0) {
                                originsAdapter.addData(qzDataBean.getRows());
                            } else {
                                originsAdapter.notifyDataSetChanged();
                                originsAdapter.loadMoreFail();
                            }
                        } catch (Exception e) {
                            AlertUtils.getsingleton().toast("数据错误加载异常");
                        }
                    }
                });
    }
}
