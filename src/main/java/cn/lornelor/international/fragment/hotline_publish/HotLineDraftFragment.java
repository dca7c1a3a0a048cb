/*
 * Lists the user's hotline drafts page by page from getPublishDraft, with pull-to-refresh,
 * load-more, tap-to-open and delete. onCreateView builds the view once, and each of its methods
 * that refetch calls initData, which requests page mCurPage and then, on a non-empty page,
 * advances it. Refresh, a delete that succeeds and a HotlineDraftChangeEvent all go through
 * getFirstPageData, which restarts at page 1 so that the list is replaced. The fragment must be
 * hosted by MyPublishHotLineActivity, whose type field picks the filter and whose dialogs and
 * toasts are used.
 */
package cn.lornelor.international.fragment.hotline_publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.MyPublishHotLineActivity;
import cn.lornelor.international.adapter.HotLineDraftAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.bean.request.HotLineListRequest;
import cn.lornelor.international.event.HotlineDraftChangeEvent;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.util.UniJumpUtil;
import cn.lornelor.international.widgets.slidedeleteview.SlideListView;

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
 * 热线  发布--草稿
 */

public class HotLineDraftFragment extends Fragment {
    /**
     * Kept across onCreateView calls so the list, adapter and paging state survive when the view
     * is shown again.
     */
    private View view;
    private HotLineDraftAdapter mAdapter;
    private SAASNetworkService mBaseNetworkService;
    private SlideListView mRlv;
    /**
     * The next page to request, starting at 1; it is raised only after a page that returns items.
     */
    private int mCurPage = 1;
    private int mCurType = 5;
    private RefreshLayout mRefreshLayout;
    private MyPublishHotLineActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view already exists it is only detached from its old parent; no setup or fetch
        // runs again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_draft, container, false);
            activity = (MyPublishHotLineActivity) getActivity();
            initView(view);
            initListener();
            initData();
        }

        // onCreateView can run more than once for the same instance, so the fragment is registered
        // with EventBus only if it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only in onDestroy, so events keep arriving while the view is detached.
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        mBaseNetworkService = SAASRetrofitFactory.createHotlineApi();
        mRlv = view.findViewById(R.id.lv);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The adapter starts empty and is filled by the first initData response.
        mAdapter = new HotLineDraftAdapter(activity, new ArrayList<HotLineBean>());
        mRlv.setAdapter(mAdapter);
        mRlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter's own data list, and that item's id is
                // passed on to open the draft.
                UniJumpUtil.Hotline.toCaogao(getActivity(), mAdapter.getDataList().get(position).getId());
            }
        });

        mAdapter.setOnItemViewClickListener(new HotLineDraftAdapter.OnItemViewClickListener() {

            @Override
            public void delete(HotLineBean item) {
                // The loading dialog is dismissed on both success and failure; on success the list
                // reloads from page 1 so the deleted draft disappears and paging starts over.
                activity.showLoadingDialog();
                mBaseNetworkService.deleteHotline(item.getId()).enqueue(new MyBaseCallback<BaseEntity<Object>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<Object> objectBaseEntity) {
                        activity.dismissLoadingDialog();
                        super.onSuccess(objectBaseEntity);
                        activity.showToast("删除成功");
                        getFirstPageData();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        activity.dismissLoadingDialog();
                        super.onFail(errorMsg);
                    }
                });
            }
        });
    }

    private void initListener() {

        // Pull-to-refresh restarts at page 1, while load-more asks for mCurPage, which already
        // points one past the last page loaded.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFirstPageData();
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
     * Builds a request for page mCurPage with 20 items per page; when the activity's type is "1",
     * the hotline flag "1" and media id "1006" are added.
     */
    private void initData() {

        HotLineListRequest hotLineListRequest = new HotLineListRequest();
        hotLineListRequest.setPageSize(20);
        hotLineListRequest.setPageNo(mCurPage);
        if ("1".equals(activity.type)) {
            hotLineListRequest.setHotlineFlag("1");
            hotLineListRequest.setMediaIds("1006");
        }

        mBaseNetworkService.getPublishDraft(hotLineListRequest).enqueue(new MyBaseCallback<BaseEntity<PageBean<HotLineBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<PageBean<HotLineBean>> listBaseEntity) {
                super.onSuccess(listBaseEntity);

                // Both indicators are stopped whichever one started the request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                // Only code 200 with a non-null result changes the list; any other response leaves
                // the list and mCurPage as they were.
                if (listBaseEntity != null && listBaseEntity.getCode() == 200) {
                    PageBean<HotLineBean> hotlineBeanPageBean = listBaseEntity.getResult();
                    if (hotlineBeanPageBean != null) {

                        List<HotLineBean> hotlineBeanList = hotlineBeanPageBean.getContent();

                        // Compared before mCurPage is raised: with mCurPage 2 and totalPage 2 this
                        // is true, so load-more is turned off after the last page.
                        mRefreshLayout.setNoMoreData(mCurPage >= hotlineBeanPageBean.getTotalPage() ? true : false);

                        if (hotlineBeanList != null && hotlineBeanList.size() > 0) {
                            // Page 1 replaces the list and later pages append; for example a
                            // refresh sets mCurPage to 1, clears, adds 20 items and leaves
                            // mCurPage at 2.
                            if (mCurPage == 1) {
                                mAdapter.clear();
                            }
                            mAdapter.addData(hotlineBeanList);
                            mAdapter.notifyDataSetChanged();
                            mCurPage++;
                        } else {
                            // An empty first page clears stale rows; an empty later page keeps the
                            // rows and does not advance mCurPage.
                            if (mCurPage == 1) {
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
                // On failure only the indicators stop; mCurPage is unchanged, so the next
                // load-more asks for the same page again.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Shared entry point for refreshes after a delete or an event.
     */
    public void getFirstPageData() {
        mCurPage = 1;
        initData();
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void syncName(HotlineDraftChangeEvent event) {
        getFirstPageData();
    }
}
