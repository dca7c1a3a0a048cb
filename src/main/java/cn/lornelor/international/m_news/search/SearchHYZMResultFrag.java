/*
 * Shows search results in a two-column grid with pull-down refresh and pull-up paging. curPage is
 * the next page to request: the activity's searchForResult and pull-down reset it to 1, pull-up
 * keeps it, and both pull actions reuse the last keyword. getData cancels any request in flight
 * and posts a new one; the callback ignores responses from replaced calls, replaces the data on
 * page 1 or appends on later pages, drops repeated ids and advances curPage. The empty-state view
 * is shown whenever the adapter ends up empty after a response.
 */
package cn.lornelor.international.m_news.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.HuaYuZhiMenMainAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchHYZMResultFrag extends Fragment implements AdapterView.OnItemClickListener, Observer {

    private RefreshRecylerView rlv;
    /**
     * Public because SearchHYZMActivity resets it to 1 before each new keyword.
     */
    public int curPage = 1;
    private List<NewsItem> mHyzmDatas;
    private HuaYuZhiMenMainAdapter adapter;
    private SAASNetworkService mBaseNetworkService;
    View mViewNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_search_hyzm_result,container,false);
        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        rlv = (RefreshRecylerView) view.findViewById(R.id.recyclerView);
        mViewNoData = view.findViewById(R.id.view_no_data);
        rlv.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                curPage = 1;
                getData(lastSearchStr);
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Requests curPage, which the last successful response already advanced.
                getData(lastSearchStr);
            }
        });
        rlv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mHyzmDatas = new ArrayList<>();
        adapter = new HuaYuZhiMenMainAdapter(getActivity(), mHyzmDatas, 1);
        rlv.setAdapter(adapter);
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
    private String lastSearchStr;
    private Call<BaseEntity<ArticleBean>> mSearchCall;
    /**
     * Needs onCreateView to have run, because adapter and mViewNoData are created there.
     */
    public void clearData() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        mViewNoData.setVisibility(View.GONE);
    }
    public void getData(final String lastSearchStr){
        // Stored so pull-down and pull-up can repeat the same keyword.
        this.lastSearchStr = lastSearchStr;
        rlv.onRefreshComplete();
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(lastSearchStr)){
            param.put("allKeywords",lastSearchStr);
        }
        param.put("tenantId","e5cd7e4891bf95d1d19206ce24a7b32e");
        param.put("pageNo", curPage);
        param.put("pageSize", 10);
        param.put("channelCodes", "hysy,hylb,hytj");
        List<String> contentIds = new ArrayList<>();
        // Cancelling together with the identity check in onResponse means only the newest request
        // can change the list.
        if (mSearchCall != null) {
            mSearchCall.cancel();
        }
        mSearchCall = mBaseNetworkService.postWithReferSearch(lastSearchStr, "hysy,hylb,hytj", curPage, 10);
        mSearchCall.enqueue(new Callback<BaseEntity<ArticleBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<ArticleBean>> call, Response<BaseEntity<ArticleBean>> response) {
                // mSearchCall is replaced on each getData, so a late response to an earlier
                // keyword is dropped; searching "a" and then "b" quickly leaves only "b"'s
                // results.
                if (call != mSearchCall) {
                    return;
                }
                if (rlv != null){
                    rlv.onRefreshComplete();
                }
                // The body, result and content must all be present with code 200; otherwise the
                // list is left as it was, but the empty-state check below still runs.
                if (response!=null &&response.body()!=null&&response.body().getResult()!=null&&response.body().getResult().getContent()!=null&&response.body().getCode() == 200) {
                    ArticleBean articleBean = response.body().getResult();
                    List<NewsItem> contentItems = articleBean.getContent();
                    // With curPage 1 of totalPage 3 more pages remain; at page 3 of 3 pull-up
                    // stops offering more.
                    rlv.setHasMoreData(curPage < articleBean.getTotalPage());
                    if(contentItems!=null) {
                        if(curPage == 1){
                            mHyzmDatas.clear();
                        }
                        mHyzmDatas.addAll(contentItems);
                        removeDuplicate(mHyzmDatas);
                        adapter.notifyDataSetChanged();
                        // Advanced only after content arrives, so a failed page is requested again
                        // with the same number on the next pull-up.
                        curPage++;
                    }
                }
                if (adapter.getData().size() == 0) {
                    mViewNoData.setVisibility(View.VISIBLE);
                }else {
                    mViewNoData.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<BaseEntity<ArticleBean>> call, Throwable t) {
                // On failure only the refresh indicator stops; the list and curPage are unchanged.
                if (rlv != null){
                    rlv.onRefreshComplete();
                }
            }
        });
    }
    @Override
    public void update(Observable observable, Object data) {
    }
    /**
     * For each item i, scans backward from the end to i+1 and removes any later item with an equal
     * id, keeping the first occurrence. Scanning j downward keeps the indices still to be checked
     * valid after a removal; ids [5, 7, 5] become [5, 7]. Each item's getId must be non-null for
     * equals to be called.
     */
    private void removeDuplicate(List<NewsItem> datas) {
        for (int i = 0; i < datas.size() - 1; i++) {
            for (int j = datas.size() - 1; j > i; j--) {
                if (datas.get(i).getId().equals(datas.get(j).getId())) {
                    datas.remove(j);
                }
            }
        }
    }
}
