/*
 * Lists the members of one circle, twenty per page, through the SAAS service's getDxqUserList. The
 * circle comes from the "EXTRA" argument set by newInstance. Swipe-to-refresh resets curPage to 1,
 * and the adapter's load-more callback increments it; both then call getData. Each response
 * decides whether more pages remain, and the server's page number decides between replacing and
 * appending rows. Failures and empty results step curPage back so the same page is requested
 * again.
 */
package cn.lornelor.international.m_dxq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxqQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.bean.DxqUserBean;
import cn.lornelor.international.bean.ItemBean;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class DxqInfoListFragment extends NewsChildFragBase {
    private View view;
    private RecyclerView mRcy;
    private SAASNetworkService service;//dxh
    private DxqQuickAdapter.UserListAdapter adapter;
    private SwipeRefreshLayout mSwipe;
    private int curPage = 1;
    private DxqInfoBean dxqInfoBean;

    /**
     * Packs the bean into the arguments Bundle under "EXTRA", which onCreate reads back.
     */
    public static DxqInfoListFragment newInstance(DxqInfoBean bean) {
        Bundle args = new Bundle();
        DxqInfoListFragment fragment = new DxqInfoListFragment();
        args.putSerializable("EXTRA", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean's id is used by every request, so a missing "EXTRA" makes getData throw when it
        // calls getId.
        dxqInfoBean = (DxqInfoBean) getArguments().getSerializable("EXTRA");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept across recreation, and getData runs only when it is first inflated.
        // Coming back to this fragment keeps the pages already loaded.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_dxq_info_list, null);
            // Created only on first inflation and before getData, which calls through it.
            service = SAASRetrofitFactory.createDxhApi();
            initView();
            getData();
        }
        return view;
    }

    private void initView() {
        mSwipe = view.findViewById(R.id.swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts at page 1; the response then replaces the list
                // because the server reports page 1.
                curPage = 1;
                getData();
            }
        });
        mRcy = view.findViewById(R.id.rcy);
        mRcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DxqQuickAdapter.UserListAdapter(new ArrayList<>());
        mRcy.setAdapter(adapter);
        // Binding load-more to mRcy lets the adapter fire the callback when that list scrolls to
        // its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves ahead before the request; onFail, or a null result, moves it
                // back.
                curPage++;
                getData();
            }
        }, mRcy);
    }

    private void getData() {
        // Requests page curPage with 20 rows for this circle's id; the last argument is always an
        // empty string here.
        service.getDxqUserList(curPage, 20, dxqInfoBean.getId(), "").enqueue(new MyBaseCallback<BaseEntity<ItemBean<DxqUserBean>>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ItemBean<DxqUserBean>> entity) {
                dismissLoadingDialog();
                super.onSuccess(entity);
                mSwipe.setRefreshing(false);
                // A missing result or content list counts as a failed load: the counter is stepped
                // back and load-more shows a failure.
                if (entity.getResult() == null || entity.getResult().getContent() == null) {
                    if (curPage > 1) {
                        curPage--;
                    }
                    adapter.loadMoreFail();
                } else {
                    // Paging stops once the reported page reaches the total: with pageNo 3 and
                    // totalPage 3, loadMoreEnd is called; with pageNo 2 it is not.
                    if (entity.getResult().getPageNo() >= entity.getResult().getTotalPage()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // Replace versus append follows the server's pageNo, not curPage, so a page-1
                    // answer always resets the list.
                    if (entity.getResult().getPageNo() == 1) {
                        adapter.setNewData(entity.getResult().getContent());
                    } else {
                        adapter.addData(entity.getResult().getContent());
                    }
                }

            }

            @Override
            public void onFail(String msg) {
                dismissLoadingDialog();
                // Page 1 is never decremented, so a failed first load retries page 1.
                if (curPage > 1) {
                    curPage--;
                }
                // Stops the swipe spinner as well, because a failure may come from a pull-down
                // refresh.
                mSwipe.setRefreshing(false);
                adapter.loadMoreFail();
            }
        });
    }


}
