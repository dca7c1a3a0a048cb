/*
 * Shows a paged list of article items for the logged-in user, with pull-to-refresh and
 * scroll-to-load-more, and opens an article when a row is tapped. curPage is shared state: refresh
 * paths reset it to 1, load-more raises it before requesting, and the failure paths lower it again
 * so the same page is asked for next time. getData is the only request path: page 1 replaces the
 * adapter's rows and later pages append. With no login, no request is made and an empty-state text
 * is shown.
 */
package cn.lornelor.international.m_dxq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxqQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxqArticleBean;
import cn.lornelor.international.bean.ItemBean;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.IntentUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class DxqGzWdzpFragment extends NewsChildFragBase {
    private View view;
    private SwipeRefreshLayout mSwipe;
    private RecyclerView mRcy;
    private DxqQuickAdapter.WdzpAdapter adapter;
    private SAASNetworkService service;
    private TextView tv_null;
    /**
     * 1-based number of the page last requested; each page holds 20 items.
     */
    private int curPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_dxq_list, null);
            service = SAASRetrofitFactory.createDxhApi();
            initView();

            // The first load happens only when the view is first built, not each time the cached
            // view is returned.
            getData();
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    @Subscribe
    public void LoginOut(EventLogin eventAA) {
        // Reloads only once the view exists; a login change then restarts at page 1 with the
        // spinner showing.
        if (mSwipe!=null){
            mSwipe.setRefreshing(true);
            curPage=1;
            getData();
        }

    }


    private void initView() {
        tv_null = view.findViewById(R.id.tv_null);
        // Hidden until getData finds that no user is logged in.
        tv_null.setVisibility(View.GONE);
        mSwipe = view.findViewById(R.id.swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from the first page.
                curPage = 1;
                getData();
            }
        });

        mRcy = view.findViewById(R.id.rcy);
        mRcy.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new DxqQuickAdapter.WdzpAdapter(new ArrayList<>());
        mRcy.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads the fragment's adapter field, because the parameter of the same name
                // shadows it.
                DxqArticleBean bean= DxqGzWdzpFragment.this.adapter.getData().get(position);
                IntentUtil.jumpFromNewsId(getActivity(),bean.getArticleId());


            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request, and the failure paths in getData lower it again. For
                // example, if page 3 fails, curPage goes back to 2 and the next load-more asks for
                // page 3 again.
                curPage += 1;
                getData();
            }
        }, mRcy);

    }


    private void getData() {
        // With no login, the empty text is shown and the spinner stopped, and the adapter's rows
        // and curPage are left as they are.
        if (!AppHelper.isLogined()){
            tv_null.setVisibility(View.VISIBLE);
            mSwipe.setRefreshing(false);
            return;
        }
        tv_null.setVisibility(View.GONE);

        // Requests page curPage with a page size of 20 and the id kept in shared preferences.
        service.getDxqWdzp(curPage, 20, SharePreferenceU.getDxhId())
                .enqueue(new MyBaseCallback<BaseEntity<ItemBean<DxqArticleBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ItemBean<DxqArticleBean>> model) {
                        DxqGzWdzpFragment.this.dismissLoadingDialog();
                        super.onSuccess(model);
                        mSwipe.setRefreshing(false);
                        // A missing result or content list counts as a failed page: curPage steps
                        // back, never below 1, and load-more shows the failure.
                        if (model.getResult() == null || model.getResult().getContent() == null) {
                            if (curPage > 1) {
                                curPage -= 1;
                            }
                            adapter.loadMoreFail();
                            return;
                        }

                        // Goes by the server's page numbers. pageNo 3 of totalPage 3 ends
                        // load-more, while pageNo 2 of 3 lets the next scroll request page 3.
                        if (model.getResult().getPageNo() >= model.getResult().getTotalPage()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                        // Page 1 replaces the rows, which is how a refresh drops older pages; any
                        // later page is appended.
                        if (model.getResult().getPageNo()==1){
                            adapter.setNewData(model.getResult().getContent());
                        }else {
                            adapter.addData(model.getResult().getContent());
                        }


                    }

                    @Override
                    public void onFail(String message) {
                        DxqGzWdzpFragment.this.dismissLoadingDialog();
                        // The same rollback as for an empty result, so a failed load-more retries
                        // the same page.
                        if (curPage > 1) {
                            curPage -= 1;
                        }
                        mSwipe.setRefreshing(false);
                        adapter.loadMoreFail();
                    }

                });
    }

    @Override
    public void refresh() {
        super.refresh();
        // refresh can arrive before the view has been built, and then there is nothing to reload.
        if (mSwipe == null) {
            return;
        }
        mSwipe.setRefreshing(true);
        curPage = 1;
        getData();
    }

}
