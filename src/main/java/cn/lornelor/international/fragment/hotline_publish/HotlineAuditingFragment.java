/*
 * Lists the user's hotlines that are under review, page by page from getPublishRove, with
 * pull-to-refresh and load-more. onCreateView builds the view once and registers the fragment with
 * EventBus; initData then fetches page mCurPage and, when items come back, advances it. Refresh,
 * getFirstPageData and a HotlineDraftChangeEvent all reset to page 1 so the list is replaced. The
 * host must be MyPublishHotLineActivity, whose type both filters the request and is passed to the
 * adapter.
 */
package cn.lornelor.international.fragment.hotline_publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.MyPublishHotLineActivity;
import cn.lornelor.international.adapter.HotLineAuditingAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.bean.request.HotLineListRequest;
import cn.lornelor.international.event.HotlineDraftChangeEvent;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 热线  发布-审核中
 */

public class HotlineAuditingFragment extends Fragment {
    /**
     * Cached so that a later onCreateView reuses the built view and its paging state.
     */
    private View view;
    private HotLineAuditingAdapter mAdapter;
    private SAASNetworkService mBaseNetworkService;
    private ListView mRlv;
    /**
     * The next page to request; it starts at 1 and rises only after a non-empty page.
     */
    private int mCurPage = 1;
    private int mCurType = 0;
    private RefreshLayout mRefreshLayout;
    MyPublishHotLineActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that already exists is detached from its old parent and reused, without fetching
        // again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_auditing, container, false);
            activity = (MyPublishHotLineActivity) getActivity();
            initView(view);
            initListener();
            initData();
        }

        // Guards against registering twice when onCreateView runs again for the cached view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts to the same draft-change event as the draft list, reloading this list from page 1 on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void syncName(HotlineDraftChangeEvent event) {
        getFirstPageData();
    }
    private void initView(View view) {
        mBaseNetworkService = SAASRetrofitFactory.createHotlineApi();
        mRlv = view.findViewById(R.id.lv);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        MyPublishHotLineActivity publishActivity = (MyPublishHotLineActivity) getActivity();
        // The adapter receives the activity's type along with an empty list that initData fills.
        mAdapter = new HotLineAuditingAdapter(publishActivity, new ArrayList<HotLineBean>(),publishActivity.type);
        mRlv.setAdapter(mAdapter);
    }

    private void initListener() {

        // Refresh sets page 1 before fetching so the response replaces the list, while load-more
        // fetches the page mCurPage already points to.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurPage = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData();
            }
        });

    }

    /**
     * Requests 20 items for page mCurPage; when the activity's type is "1", the flag "1" and media
     * id "1006" narrow the results.
     */
    private void initData() {


            HotLineListRequest hotLineListRequest = new HotLineListRequest();
            hotLineListRequest.setPageSize(20);
            hotLineListRequest.setPageNo(mCurPage);
        if ("1".equals(activity.type)) {
            hotLineListRequest.setHotlineFlag("1");
            hotLineListRequest.setMediaIds("1006");
        }
            mBaseNetworkService.getPublishRove(hotLineListRequest).enqueue(new MyBaseCallback<BaseEntity<PageBean<HotLineBean>>>(getActivity()) {
                @Override
                public void onSuccess(BaseEntity<PageBean<HotLineBean>> listBaseEntity) {
                    super.onSuccess(listBaseEntity);
                        // Both the refresh and load-more indicators stop whichever one is running.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }

                    // Responses other than code 200, or with no result, leave the list and page
                    // unchanged.
                    if (listBaseEntity != null && listBaseEntity.getCode() == 200) {
                            PageBean<HotLineBean> hotlineBeanPageBean = listBaseEntity.getResult();
                            if (hotlineBeanPageBean != null) {

                                List<HotLineBean> hotlineBeanList = hotlineBeanPageBean.getContent();

                                // Evaluated before mCurPage is raised; for example, page 3 of
                                // totalPage 3 gives true and turns off further load-more.
                                mRefreshLayout.setNoMoreData(mCurPage >= hotlineBeanPageBean.getTotalPage()?true:false);

                                if (hotlineBeanList != null && hotlineBeanList.size() > 0) {
                                    // Page 1 clears old rows before adding, so a refresh replaces
                                    // the list; later pages append.
                                    if (mCurPage == 1){
                                        mAdapter.clear();
                                    }
                                    mAdapter.addData(hotlineBeanList);
                                    mAdapter.notifyDataSetChanged();
                                    mCurPage++;
                                } else {
                                    // An empty first page empties the list; an empty later page
                                    // changes nothing and mCurPage stays put.
                                    if (mCurPage == 1){
                                        mAdapter.clear();
                                        mAdapter.notifyDataSetChanged();
                                    }

                                }

                            }

                        }
                }

                @Override
                public void onFail(String errorMsg) {
                    super.onFail(errorMsg);
                    // A failed request keeps mCurPage, so the next load-more retries the same
                    // page.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });


    }

    /**
     * Called by the event handler to restart paging from the first page.
     */
    public void getFirstPageData() {
        mCurPage = 1;
        initData();
    }
}
