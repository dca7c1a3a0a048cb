/*
 * Shows a paged list of the user's published items whose audit status is 0, loaded through
 * getMyPublish with pull-to-refresh and load-more. onCreateView inflates the layout once, then
 * reuses the same view on later calls. Refresh and getFirstPageData reset mCurPage to 1 before
 * calling initData, while load-more calls it with the current value. The async callback then
 * clears or appends rows and advances mCurPage. That counter is the only state shared between the
 * gesture listeners and the callback.
 */
package cn.lornelor.international.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.MyPublishActivity;
import cn.lornelor.international.adapter.AuditingAdapter;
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

public class AuditingFragment extends Fragment {

    private AuditingAdapter mAdapter;
    private ListView mRlv;
    private SAASNetworkService mBaseNetworkService;
    private RefreshLayout mRefreshLayout;
    private View view;
    /**
     * Next page to request: it starts at 1, goes back to 1 on refresh or getFirstPageData, and
     * moves up by one only after a page returns items.
     */
    private int mCurPage = 1;
    /**
     * Sent as auditStatus on every request; it is fixed at 0 here, so this list asks only for
     * items with that status.
     */
    private int mCurType = 0;
    private List<PublishBean.ContentBean> mNewsItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across calls. A view can have only one parent, so a reused view is
        // detached from its old parent before being returned. Setup and the first load run only on
        // the first call.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_auditing, container, false);
            initView(view);
            initListener();
            initData();
        }
        return view;
    }

    private void initListener() {
    }

    private void initView(View view) {
        mBaseNetworkService = SAASRetrofitFactory.createPaikeApi();
        mRlv = view.findViewById(R.id.lv);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mAdapter = new AuditingAdapter((MyPublishActivity)getActivity(),mNewsItems);
        mRlv.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over from page 1, which makes the success handler clear
                // the list before adding rows.
                mCurPage = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends mCurPage unchanged, which already points one past the last page
                // that returned items.
                initData();
            }
        });
    }

    /**
     * Builds the query for page mCurPage with 10 items per page and the current audit status, then
     * sends it asynchronously. The adapter and page counter are updated only inside the callback.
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
                // Both indicators are stopped whichever gesture started the request, so neither a
                // refresh nor a load-more is left spinning.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (result != null && result.getCode() == 200) {
                    PublishBean data = result.getResult();
                    if (data != null) {
                        List<PublishBean.ContentBean> items = data.getContent();
                        // The end of the list is flagged once the requested page reaches the
                        // total. For example, mCurPage 3 with totalPage 3 sets no more data, while
                        // mCurPage 2 leaves load-more enabled.
                        mRefreshLayout.setNoMoreData(mCurPage >= data.getTotalPage());
                        if (items != null && items.size() > 0) {
                            // Page 1 replaces the list instead of appending to it, so a refresh
                            // does not duplicate rows.
                            if (mCurPage == 1) {
                                mAdapter.clear();
                            }
                            mAdapter.addData(items);
                            mAdapter.notifyDataSetChanged();
                            // The page advances only when items came back, so after an empty page
                            // the next load-more asks for the same page again.
                            mCurPage += 1;
                        } else {
                            // An empty first page means nothing matches, so rows left from an
                            // earlier load are removed.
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
                super.onFail(msg);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Reloads from page 1 through the same request path that pull-to-refresh uses.
     */
    public void getFirstPageData() {
        mCurPage = 1;
        initData();
    }
}
