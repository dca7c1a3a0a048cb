/*
 * Lists the user's approved hotlines, page by page from getHotLinePublish, with refresh, load-more
 * and actions to reply, give five-star feedback or open details. initView creates the request once
 * with its page size and filter, and each initData call only sets the page number on it before
 * fetching. A page that returns items advances mCurPage; refresh, getFirstPageData and a
 * HotlinePassChangeEvent restart at page 1 so the list is replaced. The host must be
 * MyPublishHotLineActivity, because its type field is read when the request is built.
 */
package cn.lornelor.international.fragment.hotline_publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.HotlineFiveStarActivity;
import cn.lornelor.international.activity.MyPublishHotLineActivity;
import cn.lornelor.international.adapter.HotLinePassAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.HotLinePublishPassBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.bean.request.HotLineListRequest;
import cn.lornelor.international.event.HotlinePassChangeEvent;
import cn.lornelor.international.m_mine.HotlineUserReplyCmediaActivity;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.util.UniJumpUtil;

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
 * 热线  发布--已通过
 */

public class HotlinePassFragment extends Fragment {
    /**
     * Cached so that later onCreateView calls reuse the built view, adapter and request.
     */
    private View view;
    private HotLinePassAdapter mAdapter;
    private SAASNetworkService mBaseNetworkService;
    private ListView mRlv;
    /**
     * The next page to request, starting at 1 and raised only after a page with items.
     */
    private int mCurPage = 1;
    private int mCurType = 1;
    /**
     * The list handed to the adapter when it is created in initView.
     */
    private List<HotLinePublishPassBean> mNewsItems = new ArrayList<>();
    private RefreshLayout mRefreshLayout;
    MyPublishHotLineActivity activity;
    /**
     * Built once in initView; initData depends on it, so initView must run before the first fetch.
     */
    HotLineListRequest hotLineListRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that already exists is detached from its previous parent and returned without
        // setup or fetching.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_pass, container, false);
            activity = (MyPublishHotLineActivity) getActivity();
            initView(view);
            initListener();
            initData();
        }

        // Registering only when not yet registered lets onCreateView run repeatedly on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration happens in onDestroy, not when the view is destroyed, so events may still
        // arrive while the view is detached.
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        mBaseNetworkService = SAASRetrofitFactory.createHotlineApi();
        mRlv = view.findViewById(R.id.lv);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mAdapter = new HotLinePassAdapter(getActivity(), mNewsItems);
        mRlv.setAdapter(mAdapter);


        // Each item action opens a screen with the bean as an extra: replies under the key
        // "HotLinePublishPassBean" and five-star feedback under "item".
        mAdapter.setOnItemCLick(new HotLinePassAdapter.OnItemCLick() {
            @Override
            public void OnReply(HotLinePublishPassBean item) {
                startActivity(new Intent(getActivity(), HotlineUserReplyCmediaActivity.class).putExtra("HotLinePublishPassBean", item));
            }

            @Override
            public void onFiveStar(HotLinePublishPassBean item) {
                Intent intent = new Intent(getActivity(), HotlineFiveStarActivity.class);
                intent.putExtra("item", item);
                startActivity(intent);
            }
        });

        mRlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the adapter's data list, and the item's id is used to
                // open its detail page.
                UniJumpUtil.Hotline.fbToDetail(getActivity(), mAdapter.getDataList().get(position).getId());
            }
        });

        //包含设置的参数
        hotLineListRequest = new HotLineListRequest();
        // The page size of 20 and the filter are fixed here; only the page number changes between
        // fetches.
        hotLineListRequest.setPageSize(20);

        // The flag "1" and media id "1006" are added only when the activity's type is "1", and are
        // read once, at view creation.
        if ("1".equals(activity.type)) {
            hotLineListRequest.setHotlineFlag("1");
            hotLineListRequest.setMediaIds("1006");
        }
    }

    private void initListener() {

        // Refresh resets to page 1, while load-more asks for mCurPage, which already points one
        // past the last page loaded.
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
     * A HotlinePassChangeEvent reloads from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void syncName(HotlinePassChangeEvent event) {
        getFirstPageData();
    }

    private void initData() {

        // The shared request is changed in place, so its page number always matches the latest
        // fetch.
        hotLineListRequest.setPageNo(mCurPage);

        mBaseNetworkService.getHotLinePublish(hotLineListRequest).enqueue(new MyBaseCallback<BaseEntity<PageBean<HotLinePublishPassBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<PageBean<HotLinePublishPassBean>> listBaseEntity) {
                super.onSuccess(listBaseEntity);
                // Both indicators stop regardless of which gesture started the request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Only code 200 with a non-null result changes the list; other responses keep the
                // rows and the page.
                if (listBaseEntity != null && listBaseEntity.getCode() == 200) {
                    PageBean<HotLinePublishPassBean> hotlineBeanPageBean = listBaseEntity.getResult();
                    if (hotlineBeanPageBean != null) {

                        List<HotLinePublishPassBean> hotlineBeanList = hotlineBeanPageBean.getContent();

                        // Checked before mCurPage is raised: page 2 of totalPage 2 gives true and
                        // disables load-more.
                        mRefreshLayout.setNoMoreData(mCurPage >= hotlineBeanPageBean.getTotalPage()?true:false);

                        if (hotlineBeanList != null && hotlineBeanList.size() > 0) {
                            // Page 1 clears and refills the list; later pages are appended.
                            if (mCurPage == 1){
                                mAdapter.clear();
                            }
                            mAdapter.addData(hotlineBeanList);
                            mAdapter.notifyDataSetChanged();
                            mCurPage++;
                        } else {
                            // An empty first page clears the rows; an empty later page leaves the
                            // list and mCurPage unchanged.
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
                // A failure keeps mCurPage, so the next load-more asks for the same page again.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });


    }

    /**
     * Public so the event handler and other callers can reload from the first page.
     */
    public void getFirstPageData() {
        mCurPage = 1;
        initData();
    }

    public void deleteJumpPublishBean() {
    }


}
