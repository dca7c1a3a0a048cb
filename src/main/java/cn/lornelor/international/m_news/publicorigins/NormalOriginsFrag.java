/*
 * Shows the origins of one category that arrives as the Parcelable "EXTRA" argument, and keeps
 * their follow marks up to date. onCreateView fills the list straight from the argument's items.
 * Pull-to-refresh, or becoming visible once the view exists, runs getData, which fetches all
 * categories through Retrofit and replaces the list with the items of the matching category.
 * setGzStatus runs on every resume and after each successful fetch; it downloads the user's follow
 * list and marks each item followed or not. The isCreate flag keeps getData from running before
 * the view, adapter and network service exist.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.bean.request.RequestUserBehaviorList;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.model.mybeans.OriginsBaseBean;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.SwipeRefreshContainer;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NormalOriginsFrag extends Fragment {
    OriginsAdapter originsAdapter;
    ListView listView;
    OriginsBaseBean.ResultBean originCategory;
    /**
     * setUserVisibleHint can arrive before onCreateView, when the adapter and network service are
     * still null; this flag is set at the end of onCreateView and cleared in onDestroy.
     */
    private boolean isCreate;

    @Override
    public void onResume() {
        super.onResume();
        // Follow marks are reloaded every time the fragment resumes, not only after a data fetch.
        setGzStatus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_originslist, null);
        // The arguments must carry the category under "EXTRA"; there is no check, so a missing
        // bundle or key fails here.
        originCategory = getArguments().getParcelable("EXTRA");

        swiperefreshlayout = (SwipeRefreshContainer) v.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Created before the refresh listener or the visibility hint can call getData, which
        // depends on it.
        saasNetworkService = SAASRetrofitFactory.createConfigApi();
        listView = (ListView) v.findViewById(R.id.listview);
        originsAdapter = new OriginsAdapter(getActivity());
        listView.setAdapter(originsAdapter);
        // The list is filled first from the category passed in, without a network request, so it
        // shows at once.
        List<Origins.ResultBean> resultBeans = originCategory.getItems();
        originsAdapter.setDataSource(resultBeans);
        originsAdapter.notifyDataSetChanged();
        isCreate = true;
        return v;
    }

    SwipeRefreshContainer swiperefreshlayout;
    private SAASNetworkService saasNetworkService;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isCreate)
                getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isCreate = false;
    }

    private void getData() {
        // The request uses this fixed id, with which PublicOriginsActivity lists every category. On
        // success the list is replaced by the items of this fragment's category, originCategory.
        saasNetworkService.fusioninfocaids("1400412575518162944").enqueue(new Callback<OriginsBaseBean>() {
            @Override
            public void onResponse(Call<OriginsBaseBean> call, Response<OriginsBaseBean> response) {
                // The spinner is stopped in both callbacks, so it ends whatever the outcome.
                swiperefreshlayout.setRefreshing(false);
                if (response == null)
                    return;
                if (response.body() == null)
                    return;
                OriginsBaseBean originsBaseBean = response.body();
                // A non-200 code or an empty result shows the server's message; if no category
                // matches, the list keeps its previous items but is still redrawn.
                if (originsBaseBean.getCode() == 200 && originsBaseBean.getResult().size() > 0) {
                    List<OriginsBaseBean.ResultBean> resultBeans = originsBaseBean.getResult();
                    for (OriginsBaseBean.ResultBean resultBean : resultBeans) {
                        // TextUtils.equals also treats two null ids as equal.
                        if (TextUtils.equals(resultBean.getId(), originCategory.getId())) {
                            originsAdapter.setDataSource(resultBean.getItems());
                        }
                    }
                    originsAdapter.notifyDataSetChanged();
                    setGzStatus();
                } else {
                    AlertUtils.getsingleton().toast(originsBaseBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<OriginsBaseBean> call, Throwable t) {
                swiperefreshlayout.setRefreshing(false);
                LogUtils.i("jfoiweofidja", t.toString());
            }
        });

    }

    private void setGzStatus() {

        // Every item is first reset to 0 and then set to 1 if any followed object id equals its
        // id: for items A, B, C with only B followed, the marks become 0, 1, 0.
        DxhUtils.getAllDxhListByOkhttp(new RequestUserBehaviorList(), new DxhUtils.OnGetAllDxhListCallBack() {
            @Override
            public void onResponse(String successResult) {
                if (!TextUtils.isEmpty(successResult)) {
                    try {
                        SaMyAttentions attentions = GSON.toObject(successResult, SaMyAttentions.class);
                        if (attentions != null && attentions.getSuccess()) {
                            SaMyAttentions.Result result = attentions.getResult();
                            if (result != null) {
                                List<SaMyAttentions.Result.Content> content = result.getContent();
                                List<Origins.ResultBean> ll = originsAdapter.getData();
                                if (content != null && content.size() > 0) {
                                    if (ll != null && ll.size() > 0) {
                                        for (Origins.ResultBean resultBean : ll) {
                                            resultBean.setFollow(0);
                                            for (SaMyAttentions.Result.Content content1 : content) {
                                                if (content1.getObjectId().equals(resultBean.getId())) {
                                                    resultBean.setFollow(1);
                                                    break;
                                                }
                                            }
                                        }

                                        originsAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (ll != null && ll.size() > 0) {
                                        for (Origins.ResultBean resultBean : ll) {
                                            resultBean.setFollow(0);
                                        }
                                        originsAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // Errors, and exceptions while parsing, are ignored, so the marks keep whatever values
            // they already had.
            @Override
            public void onError(String message) {
            }
        });
    }
}
