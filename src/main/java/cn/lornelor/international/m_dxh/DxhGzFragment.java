/*
 * Shows the accounts a logged-in user follows and falls back to a recommended list of up to 30
 * accounts when the user is not logged in, follows none, or the followed-list response fails to
 * parse or reports no success. getData chooses between the two requests. It runs on first view
 * creation, on every resume and on pull-to-refresh, so the list is reloaded whenever the fragment
 * returns. Both paths end the refresh indicator when they finish or fall back. The inflated view
 * is kept in a field and reattached on later onCreateView calls.
 */
package cn.lornelor.international.m_dxh;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxhQuickAdapter;
import cn.lornelor.international.bean.DxhInfo;
import cn.lornelor.international.bean.DxhRecommendListBean;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.bean.request.RequestUserBehaviorList;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DxhGzFragment extends NewsChildFragBase {
    private View view;
    private RefreshRecylerView refreshRecylerView;

    private DxhQuickAdapter.GzAdapter mainAdapter;

    @Override
    public void onResume() {
        super.onResume();
        Log.e("dxhgz", "onResume");
        // Reloading on every resume lets follows and unfollows made on other screens appear here.
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, adapter and listeners are built once and reused on later calls.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_5_0_dxh, null);
            //数据
            refreshRecylerView = view.findViewById(R.id.pullrefreshList);
            refreshRecylerView.setMode(RefreshBase.Mode.PULL_FROM_START);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onRefresh(RefreshBase refreshView) {
                    getData();
                }
            });
            mainAdapter = new DxhQuickAdapter.GzAdapter(new ArrayList<>());
            refreshRecylerView.setAdapter(mainAdapter);
            mainAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Opens the origin screen by name and id; for followed entries the name field
                // holds the entry's object id.
                DxhUtils.jumpNameToOriginActivity(getActivity(), mainAdapter.getData().get(position).getName(), mainAdapter.getData().get(position).getId());
            });
            getData();
        } else {
            //复用已创建的视图，先从原父布局移除
            ViewGroup parent = (ViewGroup) view.getParent();
            // A view can have only one parent, so the cached view is detached before it is
            // returned again.
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    public void getData() {
        // Login state picks the source: the followed list for logged-in users, recommendations
        // otherwise.
        if (AppHelper.isLogined()) {
            getMyGzList();
        } else {
            recommendOrigins();
        }
    }

    /**
     * 推荐列表
     */
    private void recommendOrigins() {
        // Requests up to 30 recommendations. The refresh indicator is ended before parsing, so a
        // parse failure only leaves the current list unchanged.
        OkHttpUtils.get().url(BaseUrlList.BehaviorUrl + "dx-bridge/dxhao/recommend").addParams("limit", "30").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshRecylerView.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                refreshRecylerView.onRefreshComplete();
                try {
                    DxhRecommendListBean dxhRecommendListBean = GSON.toObject(response, DxhRecommendListBean.class);
                    mainAdapter.setNewData(dxhRecommendListBean.getResult());
                } catch (Exception e) {

                }
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("dxhgz", hidden + "");
    }

    @Override
    public void onNetReconnect() {
        super.onNetReconnect();
    }

    /**
     * @Description 获取已关注的公众号
     */
    private void getMyGzList() {
        RequestUserBehaviorList params = new RequestUserBehaviorList();
        // A page size of 100 loads up to 100 followed accounts in a single request; no further
        // pages are fetched.
        params.setPageSize(100);
        DxhUtils.getAllDxhListByOkhttp(params, new DxhUtils.OnGetAllDxhListCallBack() {
            @Override
            public void onError(String errojson) {
                refreshRecylerView.onRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                // An empty response leaves the list as it is.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        SaMyAttentions mySubscription = GSON.toObject(response, SaMyAttentions.class);
                        if (mySubscription != null && mySubscription.getSuccess()) {
                            List<DxhInfo> list = new ArrayList<>();
                            // Each followed entry becomes a DxhInfo with the object id as its
                            // name, the icon taken from the nested objectInfo JSON, and follow set
                            // to 1. If the nested JSON fails to parse, the item is still added
                            // without an icon.
                            for (SaMyAttentions.Result.Content content : mySubscription.getResult().getContent()) {
                                DxhInfo dxhInfo = new DxhInfo();
                                dxhInfo.setName(content.getObjectId());
                                try {
                                    SaMyAttentions.ObjectInfo objectInfo = GSON.toObject(content.getObjectInfo(), SaMyAttentions.ObjectInfo.class);
                                    dxhInfo.setIconUrl(objectInfo.getDictDetailRemark());
                                } catch (Exception e) {

                                }
                                dxhInfo.setFollow(1);
                                list.add(dxhInfo);
                            }
                            // Following nobody falls back to recommendations, which also end the
                            // refresh.
                            if (list.size() == 0) {
                                recommendOrigins();
                            } else {
                                refreshRecylerView.onRefreshComplete();
                                mainAdapter.setNewData(list);
                            }
                        } else {
                            // An unsuccessful response, or any exception while reading it such as
                            // a null result, falls back to the recommendation list.
                            recommendOrigins();
                        }

                    } catch (Exception e) {
                        recommendOrigins();
                    }
                }
            }
        });
    }

}
