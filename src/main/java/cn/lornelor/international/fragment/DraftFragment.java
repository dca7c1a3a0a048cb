/*
 * Shows a paged list of the user's published items whose audit status is 5, using a SlideListView
 * and getMyPublish with pull-to-refresh and load-more. onCreateView inflates the layout once and
 * reuses it afterwards. On first creation it runs initView, then initListener, then the first
 * load. initListener must follow initView because it registers on the refresh layout that initView
 * looks up. Refresh and getFirstPageData reset mCurPage to 1, and the async callback clears or
 * appends rows and advances the page.
 */
package cn.lornelor.international.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.MyPublishActivity;
import cn.lornelor.international.adapter.DraftAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.PublishBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.slidedeleteview.SlideListView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DraftFragment extends Fragment {

    private DraftAdapter mAdapter;
    private SlideListView mRlv;
    private SAASNetworkService mBaseNetworkService;
    private RefreshLayout mRefreshLayout;
    private View view;
    /**
     * Next page to request. It is reset to 1 by refresh or getFirstPageData and advanced only
     * after a page returns items.
     */
    private int mCurPage = 1;
    /**
     * Sent as auditStatus on every request, so this list asks only for items with status 5.
     */
    private int mCurType = 5;
    private List<PublishBean.ContentBean> mNewsItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view is detached from its previous parent before being returned, since a view
        // can have only one parent. Inflation, setup and the first load happen only once.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_draft, container, false);
            initView(view);
            initListener();
            initData();
        }
        return view;
    }

    private void initView(View view) {
        mBaseNetworkService = SAASRetrofitFactory.createPaikeApi();
        mRlv = view.findViewById(R.id.lv);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The adapter is handed the fragment's list and the hosting activity, cast to
        // MyPublishActivity, so this fragment must be shown inside that activity.
        mAdapter = new DraftAdapter((MyPublishActivity)getActivity(),mNewsItems);
        mRlv.setAdapter(mAdapter);
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so the callback clears existing rows before adding
                // new ones.
                mCurPage = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps mCurPage as is, because it already points at the page after the
                // last one that returned items.
                initData();
            }
        });
    }

    /**
     * Sends one page request of 10 items for page mCurPage and the current status. The adapter and
     * counter change only inside the async callback.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("tenantId","TENANT_ID_PLACEHOLDER");
        params.put("pageNo",mCurPage+"");
        params.put("pageSize",Integer.toString(10));
        params.put("auditStatus",mCurType+"");
        mBaseNetworkService.getMyPublish(params).enqueue(new MyBaseCallback<BaseEntity<PublishBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<PublishBean> result) {
                super.onSuccess(result);
                // Both refresh and load-more indicators are closed regardless of which one
                // triggered this request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (result != null && result.getCode() == 200) {
                    PublishBean data = result.getResult();
                    if (data != null) {
                        List<PublishBean.ContentBean> items = data.getContent();
                        // No more data once the requested page reaches totalPage. For example,
                        // page 1 of 1 disables load-more immediately, and page 1 of 4 keeps it on.
                        mRefreshLayout.setNoMoreData(mCurPage >= data.getTotalPage());
                        if (items != null && items.size() > 0) {
                            // Page 1 replaces the current rows so a refresh does not duplicate
                            // them.
                            if (mCurPage == 1) {
                                mAdapter.clear();
                            }
                            mAdapter.addData(items);
                            mAdapter.notifyDataSetChanged();
                            // The counter advances only when rows arrived, so an empty later page
                            // is requested again on the next load-more.
                            mCurPage += 1;
                        } else {
                            // An empty first page clears any stale rows so the list shows nothing.
                            if (mCurPage == 1) {
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // The page counter is untouched on failure, so the same page is retried next time.
                super.onFail(msg);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Reloads from page 1 through the same path as pull-to-refresh.
     */
    public void getFirstPageData() {
        mCurPage = 1;
        initData();
    }
}
