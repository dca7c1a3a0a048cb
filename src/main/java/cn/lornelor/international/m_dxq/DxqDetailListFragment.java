/*
 * Shows a paged list of articles for the id passed as collectCode, loaded 20 per page, with
 * pull-to-refresh and scroll-to-load-more. The type argument picks the query: 0 and 1 each have
 * their own endpoint, and any other value uses a third one that needs a logged-in user. Each load
 * path sets curPage and then calls getData. Its callback replaces the adapter data when the server
 * reports page 1 and appends in every other case. The fragment registers on EventBus when its view
 * is created and unregisters in onDestroy, and an EventLogin event reloads the list from page 1.
 */
package cn.lornelor.international.m_dxq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import retrofit2.Call;

public class DxqDetailListFragment extends NewsChildFragBase {

    /**
     * Kept across onCreateView calls, so the inflated tree, the adapter and the service are
     * created only once for the fragment's life.
     */
    private View view;
    /**
     * 1-based page of the latest request. Load-more raises it before fetching, and a failure
     * lowers it again.
     */
    private int curPage = 1;
    private RecyclerView mRcy;
    private SAASNetworkService service;
    private DxqQuickAdapter.XqListAdapter adapter;
    private String id = "";
    private SwipeRefreshLayout mSwipe;
    private TextView tv_null;
    private int type ;

    /**
     * onCreate reads the two values back with getString and getInt under the same keys, so a
     * missing type arrives as 0.
     */
    public static DxqDetailListFragment newInstance(String collectCode,int type) {
        Bundle args = new Bundle();
        DxqDetailListFragment fragment = new DxqDetailListFragment();
        args.putSerializable("EXTRA", collectCode);
        args.putSerializable("EXTRA_2", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("EXTRA");
        type = getArguments().getInt("EXTRA_2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A reused view may still sit in its old container. Adding a child that already has a
        // parent throws IllegalStateException, so it is detached first.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_dxq_detail_list, null);
            service = SAASRetrofitFactory.createDxhApi();
            initView();
        }
        // onCreateView can run many times while onDestroy runs once, and registering the same
        // subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Every view creation reloads from page 1, which replaces the list.
        curPage = 1;
        getData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void LoginOut(EventLogin eventLogin) {
        // mSwipe is null until the first view creation, so an event that arrives earlier is
        // ignored.
        if (mSwipe != null){
            mSwipe.setRefreshing(true);
            curPage = 1;
            getData();
        }
    }

    private void initView() {
        tv_null = view.findViewById(R.id.tv_null);
        tv_null.setVisibility(View.GONE);
        mSwipe = view.findViewById(R.id.swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getData();
            }
        });
        mRcy = view.findViewById(R.id.rcy);
        mRcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The same type that picks the query also goes to the adapter.
        adapter = new DxqQuickAdapter.XqListAdapter(new ArrayList<DxqArticleBean>(),type);
        mRcy.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field; position indexes that adapter's data
                // list.
                IntentUtil.jumpFromNewsId(getActivity(), DxqDetailListFragment.this.adapter.getData().get(position).getArticleId());
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                curPage++;
                getData();
            }
        }, mRcy);
    }

    private void getData() {
        Call<BaseEntity<ItemBean<DxqArticleBean>>> call = null;
        if (type == 0){
          call = service.getDxqInfoNew(curPage,20,id, SharePreferenceU.getDxhId());
        }else if (type ==1){
            call = service.getDxqInfoHot(curPage,20,id, SharePreferenceU.getDxhId());
        }else {
            // Only this branch checks login. When logged out it shows tv_null, stops the spinner
            // and sends no request, so the list keeps its current rows.
            if (!AppHelper.isLogined()){
                tv_null.setVisibility(View.VISIBLE);
                mSwipe.setRefreshing(false);
                return;
            }else {
                tv_null.setVisibility(View.GONE);
            }
            call = service.getDxqInfoWdgz(curPage,20,id, SharePreferenceU.getDxhId());
        }
            call.enqueue(new MyBaseCallback<BaseEntity<ItemBean<DxqArticleBean>>>(getActivity()) {
                @Override
                public void onSuccess(BaseEntity<ItemBean<DxqArticleBean>> response) {
                    dismissLoadingDialog();
                    super.onSuccess(response);
                    mSwipe.setRefreshing(false);
                    if (response.getResult() != null && response.getResult().getContent() != null){
                        // The branch follows the pageNo the server reports, not curPage. For
                        // example, a refresh returning pageNo 1 replaces the rows, and a load-more
                        // returning pageNo 3 appends.
                        if (response.getResult().getPageNo() == 1){
                            adapter.setNewData(response.getResult().getContent());
                        }else {
                            adapter.addData(response.getResult().getContent());
                        }
                        // Load-more stops once the reported page reaches the total. For example,
                        // pageNo 3 of totalPage 3 calls loadMoreEnd, and so does pageNo 1 when
                        // totalPage is 0.
                        if (response.getResult().getPageNo() >= response.getResult().getTotalPage()){
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreComplete();
                        }
                    }else {
                        // A missing result is handled like a failure. The page is lowered again
                        // but never below 1, so the next load-more asks for the same page. For
                        // example, a failed page 4 sets curPage to 3, and the retry requests 4.
                        if (curPage > 1) curPage--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onFail(String error) {
                    dismissLoadingDialog();
                    mSwipe.setRefreshing(false);
                    if (curPage > 1) curPage--;
                    adapter.loadMoreFail();
                }
            });
    }
}
