/*
 * Lists the selected paike posts ten to a page, with pull-to-refresh and loading of the next page
 * at the bottom of the list. The binding, adapter and listeners are created on the first
 * onCreateView only; later calls reuse the same root view, so the list and paging state survive. A
 * pull-down, a refresh call and the scroll listener all go through getData, which reads curPage
 * and updates curPage, hasMore and loading from the reply.
 */
package cn.lornelor.international.m_disclosure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.bean.BaoliaoListBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.databinding.FragmentPaikeSelectionBinding;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.pysh.SharePreferenceU;

/**
 * 拍客的“精选”页：精选的拍客，10 条一页，下拉刷新，滑到底加载下一页。
 */
public class SelectionPaikeFragment extends Fragment {

    private FragmentPaikeSelectionBinding binding;
    private DisclosureAdapter mAdapter;
    private SAASNetworkService service;
    private int curPage = 1;
    private boolean hasMore = false;
    private boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view kept from an earlier call may still be attached to its old parent. It is
        // detached here, because a view can have only one parent.
        if (binding != null) {
            ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
            if (parent != null) {
                parent.removeView(binding.getRoot());
            }
            return binding.getRoot();
        }
        binding = FragmentPaikeSelectionBinding.inflate(inflater, container, false);
        service = SAASRetrofitFactory.createPaikeApi();
        mAdapter = new DisclosureAdapter(getActivity());
        binding.rcyDisclosurePate.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rcyDisclosurePate.setAdapter(mAdapter);
        binding.rcyDisclosurePate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && hasMore && !loading && !rv.canScrollVertically(1)) {
                    getData();
                }
            }
        });
        binding.swpPaikeSelection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getData();
            }
        });
        // tvNull stays hidden until the first reply says whether the list is empty.
        binding.tvNull.setVisibility(View.GONE);
        getData();
        return binding.getRoot();
    }

    /**
     * Reloads from the first page with the spinner showing.
     */
    public void refresh() {
        // Before the first onCreateView there is no view or service yet, so the call does nothing.
        if (binding == null) {
            return;
        }
        binding.swpPaikeSelection.setRefreshing(true);
        curPage = 1;
        getData();
    }

    private void getData() {
        loading = true;
        // The requested page is fixed here. Only a non-empty reply moves curPage forward, to this
        // page plus one.
        final int page = curPage;
        service.searchDisclosure(SharePreferenceU.getUserId(), "YOUR_TENANT_ID", "0", page, 10)
                .enqueue(new MyBaseCallback<BaseEntity<BaoliaoListBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<BaoliaoListBean> entity) {
                        super.onSuccess(entity);
                        loading = false;
                        // The spinner is stopped on every reply, because a pull-down or refresh
                        // call may have started it.
                        binding.swpPaikeSelection.setRefreshing(false);
                        BaoliaoListBean result = entity.getResult();
                        // The old rows are cleared only when page 1 comes back, so the list keeps
                        // showing its old contents until the new ones arrive.
                        if (page == 1) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if (result != null && result.getContent() != null && result.getContent().size() > 0) {
                            int count = mAdapter.addAll(result.getContent());
                            mAdapter.notifyItemRangeInserted(mAdapter.getItemCount() - count, count);
                            // More pages remain while this page number is below totalPage. For
                            // example, page 2 of 2 gives hasMore false and ends loading at the
                            // bottom.
                            hasMore = page < result.getTotalPage();
                            curPage = page + 1;
                        } else {
                            hasMore = false;
                        }
                        binding.tvNull.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failure leaves curPage and hasMore unchanged, so the same page can be
                        // requested again by a pull-down or by scrolling to the bottom.
                        loading = false;
                        binding.swpPaikeSelection.setRefreshing(false);
                    }
                });
    }
}
