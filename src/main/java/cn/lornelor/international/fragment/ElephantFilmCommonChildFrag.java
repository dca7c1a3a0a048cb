/*
 * Shows one channel's articles as a three-column grid inside a tab, with pull-down refresh and
 * pull-up paging. The channel arrives as the "EXTRA" argument, and its id is sent with every
 * request. onCreateView builds the view and listeners once and reuses them afterwards. It calls
 * setRefreshing on the list every time the view is returned. Pull-down resets mCurPage to 1,
 * pull-up keeps it, and the async callback replaces or extends the grid and advances the page.
 */
package cn.lornelor.international.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ElephantFilmVerticalAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElephantFilmCommonChildFrag extends NewsChildFragBase {
    private View mView;
    private RefreshRecylerView mRlv;
    /**
     * Channel this tab shows. Its channel id is sent with every article request.
     */
    private Channel.ResultBean mResultBean;
    private ElephantFilmVerticalAdapter mAdapter;
    /**
     * Next page to request; it is reset to 1 by pull-down and advanced only after a page returns
     * items.
     */
    private int mCurPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // The arguments must carry the channel under "EXTRA", as ElephantFilmFrag's pager
            // adapter does; initData reads the channel id from it.
            mResultBean = (Channel.ResultBean) getArguments().getSerializable("EXTRA");
            mView = inflater.inflate(R.layout.frag_elephant_film_common_child, container, false);
            initView(mView);
            initListener();
        }
        // This runs on every onCreateView, including when the cached view is reused, so returning
        // to this tab puts the list back into its refreshing state.
        mRlv.setRefreshing();
        return mView;
    }

    private void initView(View view) {
        mRlv = view.findViewById(R.id.pullrefreshList);
        mAdapter = new ElephantFilmVerticalAdapter(new ArrayList<>(),false);
        // Three columns per row, so a page of 12 articles fills four full rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        mRlv.setLayoutManager(layoutManager);
        // Spacing between grid cells is 9dp, converted to pixels.
        mRlv.getRefreshableView().addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(9)));
        mRlv.setAdapter(mAdapter);
    }

    private void initListener() {
        mRlv.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                mCurPage = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                initData();
            }
        });
    }

    private void initData() {
        // A service instance is created for each request rather than kept in a field.
        SAASNetworkService mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        Map<String, String> params = new HashMap<>();
        params.put("channelId",mResultBean.getChannelId());
        params.put("pageNo",mCurPage+"");
        params.put("pageSize","12");
        params.put("tenantId","TENANT_ID_PLACEHOLDER");
        // The analytics distinct id is joined with an empty string, so a null id is sent as the
        // text "null".
        params.put("distinct_id",SensorsDataAPI.sharedInstance().getDistinctId()+"");
        params.put("businessId","YSNYAPP_LY");
        params.put("userId", SharePreferenceU.getUserId());
        params.put("version","v3");
        mBaseNetworkService.getSaaSArticles(params).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> result) {
                super.onSuccess(result);
                if (mRlv != null) {
                    mRlv.onRefreshComplete();
                }
                if (result != null && result.getCode() == 200) {
                    ArticleBean data = result.getResult();
                    if (data != null) {
                        List<NewsItem> items = data.getContent();
                        // More data remains while the requested page is below totalPage. For
                        // example, page 2 of 3 keeps pull-up enabled, and page 3 of 3 turns it
                        // off.
                        mRlv.setHasMoreData(mCurPage < data.getTotalPage());
                        if (items != null && items.size() > 0) {
                            if (mCurPage == 1) {
                                // On page 1 the adapter is emptied before appending, so a
                                // pull-down refresh replaces the grid instead of extending it.
                                mAdapter.replaceData(new ArrayList<>());
                            }
                            mAdapter.addData(items);
                            // The page advances only when articles arrived, so an empty page is
                            // asked for again on the next pull-up.
                            mCurPage += 1;
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // Only the refresh indicator is closed; mCurPage stays the same, so the next pull
                // retries the same page.
                if (mRlv != null) {
                    mRlv.onRefreshComplete();
                }
            }
        });
    }
}
