/*
 * Lists the entries returned by one unpaged request in a recycler view and opens a detail screen
 * when a row is tapped. The view is built once and cached. Data is fetched every time onCreateView
 * runs, on every refresh call, on a DxqEvent of type 0 and on any EventLogin. The EventBus
 * registration made in onCreateView lasts until onDestroy, so events still reload the list while
 * the view is detached.
 */
package cn.lornelor.international.m_dxq;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxqQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.event.DxqEvent;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class DxqGzMineFragment extends NewsChildFragBase {
    private View view;
    private RefreshRecylerView mRcy;
    private DxqQuickAdapter.MyQzAdapter adapter;
    private SAASNetworkService service;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reuses the cached view, first detaching it, because a view with a parent cannot be
        // attached elsewhere.
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        } else {
            // The network service and the list setup are created only here, on the first
            // inflation.
            view = inflater.inflate(R.layout.fragment_dxq_list, null);

            service = SAASRetrofitFactory.createDxhApi();


            initView();
        }

        // Guarded because onCreateView can run several times over the fragment's life, and
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Outside the else branch, so the list reloads whenever the view is created or handed
        // back.
        getData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(DxqEvent event) {
        // Only type 0 reloads the list, and other event types are ignored here.
        if (event.type == 0) {
            getData();
        }


    }


    /**
     * No thread mode is given, so this runs on the thread that posts the event, and the request is
     * queued from there.
     */
    @Subscribe
    public void LoginOut(EventLogin eventAA) {
        getData();
    }


    private void initView() {
        mRcy = view.findViewById(R.id.rcy);
        mRcy.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new DxqQuickAdapter.MyQzAdapter(new ArrayList<>());
        mRcy.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the fragment's adapter field, because the parameter of the same name
                // shadows it.
                DxqInfoBean bean = DxqGzMineFragment.this.adapter.getData().get(position);
                // Clears the item's red flag in memory and redraws just that row, then opens the
                // detail screen with the item's id as EXTRA.
                bean.setRedFlag(0);
                DxqGzMineFragment.this.adapter.notifyItemChanged(position);
                Intent intent = new Intent(getActivity(), DxqDetailActivity.class);
                intent.putExtra("EXTRA", bean.getId());
                startActivity(intent);
            }
        });

    }


    private void getData() {
        service.getDxqMyJoin("")
                .enqueue(new MyBaseCallback<BaseEntity<List<DxqInfoBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<List<DxqInfoBean>> model) {
                        super.onSuccess(model);

                        // The whole result replaces the list, and load-more is closed at once
                        // because this list has no further pages.
                        adapter.setNewData(model.getResult());
                        adapter.loadMoreEnd();
                    }

                    @Override
                    public void onFail(String message) {
                        // On failure the current rows stay, and only the load-more footer shows
                        // the failure.
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void refresh() {
        super.refresh();
        getData();
    }

}
