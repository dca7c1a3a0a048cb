/*
 * Shows the user's published items, filtered by audit status, in a paged list with pull-to-refresh
 * and load-more. initData requests page mCurPage, ten items per page. A first page replaces the
 * adapter contents and later pages are appended. The page counter moves forward only after a
 * non-empty page. Refresh and getFirstPageData reset the counter to page 1, load-more reuses it,
 * and both callbacks stop the refresh and load-more animations.
 */
package cn.lornelor.international.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.PassAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.PublishBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassFragment extends Fragment {

    /**
     * Cached root view, so setup and the first request run once per fragment instance.
     */
    private View view;

    /**
     * Next page to request, counting from 1; a failed or empty load-more leaves it unchanged, so
     * the same page is retried.
     */
    private int mCurPage = 1;
    /**
     * Sent as auditStatus; nothing in this class changes it from 1.
     */
    private int mCurType = 1;
    private ListView mRlv;
    private SAASNetworkService mBaseNetworkService;
    /**
     * The list handed to PassAdapter at construction.
     */
    private List<PublishBean.ContentBean> mNewsItems = new ArrayList<>();
    private RefreshLayout mRefreshLayout;
    private PassAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is detached from its old parent, because a view with a parent cannot be
        // added again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_pass, container, false);
            // Order matters: initView creates the service, refresh layout and adapter that
            // initListener and initData use.
            initView(view);
            initListener();
            initData();
        }
        return view;
    }

    private void initView(View view) {
        mBaseNetworkService = SAASRetrofitFactory.createPaikeApi();

        mRlv = view.findViewById(R.id.lv);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        mAdapter = new PassAdapter(getActivity(), mNewsItems);
        mRlv.setAdapter(mAdapter);
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler clear old rows before adding the new
                // ones.
                mCurPage = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mCurPage already points past the last loaded page, so no increment is needed
                // here.
                initData();
            }
        });
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("tenantId", "YOUR_TENANT_ID");
        params.put("pageNo", mCurPage + "");
        params.put("pageSize", Integer.toString(10));
        params.put("auditStatus", mCurType + "");
        mBaseNetworkService.getMyPublish(params).enqueue(new MyBaseCallback<BaseEntity<PublishBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<PublishBean> response) {
                super.onSuccess(response);
                // Animations are stopped before the checks below, so they end even when the
                // response is rejected.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                if (response == null || response.getCode() != 200) {
                    return;
                }

                PublishBean bean = response.getResult();

                if (bean == null) {
                    return;
                }

                List<PublishBean.ContentBean> mList = bean.getContent();
                // Computed before mCurPage is incremented: with totalPage 3, loading page 3 gives
                // 3 >= 3 and turns load-more off, while loading page 2 leaves it on.
                mRefreshLayout.setNoMoreData(mCurPage >= bean.getTotalPage());

                if (mList != null && mList.size() > 0) { //处理数据

                    if (mCurPage == 1) {
                        // Only page 1 clears, so a refresh replaces the list while a load-more
                        // appends to it.
                        mAdapter.clear();
                    }
                    mAdapter.addData(mList);
                    mAdapter.notifyDataSetChanged();

                    mCurPage += 1;


                } else {
                    // An empty first page clears stale rows, while an empty later page leaves the
                    // list as it is.
                    if (mCurPage == 1) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

    }
    /**
     * Public entry point that reloads from the first page.
     */
    public void getFirstPageData() {
        mCurPage = 1;
        initData();
    }

    /**
     * Does nothing until onCreateView has created the adapter.
     */
    public void deleteJumpPublishBean() {
        if (mAdapter != null) {
            mAdapter.deleteJumpPublishBean();
        }
    }
}
