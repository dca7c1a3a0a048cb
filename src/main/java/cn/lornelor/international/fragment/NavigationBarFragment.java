/*
 * Shows the channel list passed in the "EXTRA" argument as a vertical list, and turns a tap into a
 * NavigationClickEvent posted on EventBus before closing the host activity. The root view is
 * cached, so inflation, EventBus registration and list setup run only on the first onCreateView of
 * an instance. While registered, incoming ValueBean events are forwarded to the adapter.
 * Registration ends in onDestroy.
 */
package cn.lornelor.international.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.NavigationActivity;
import cn.lornelor.international.adapter.NavigationBarAdapter;
import cn.lornelor.international.event.NavigationClickEvent;
import cn.lornelor.international.model.mybeans.Channel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * 导航栏
 */
public class NavigationBarFragment extends Fragment {

    /**
     * Cached root view, kept across view re-creations so the list and adapter are built once per
     * fragment instance.
     */
    private View view;

    private RecyclerView mRlv;
    private NavigationBarAdapter mAdapter;
    /**
     * Read from the "EXTRA" argument and passed to the adapter unchanged; it stays null when the
     * fragment has no arguments.
     */
    public ArrayList<Channel.ResultBean> mChannelList;

    /**
     * 初始化View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still be attached to its old parent, and adding a view that already
        // has a parent throws IllegalStateException, so it is detached first.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            if (getArguments() != null) {
                mChannelList = (ArrayList<Channel.ResultBean>) getArguments().getSerializable("EXTRA");
            }
            view = inflater.inflate(R.layout.fragment_navigation_bar, container, false);
            // EventBus throws when the same subscriber registers twice, hence the check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Must follow the argument read above, because the adapter is built from mChannelList.
            initView(view);
        }
        return view;
    }

    /**
     * 初始化设置View
     */
    private void initView(View view) {
       mNavigationActivity = (NavigationActivity) getActivity();
        mRlv = (RecyclerView) view.findViewById(R.id.rlv);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlv.setLayoutManager(manager);

        mAdapter = new NavigationBarAdapter(getActivity(), mChannelList);
        mAdapter.setOnNavItemClick(new NavigationBarAdapter.onNavItemClick() {
            @Override
            public void navClick(int position) {
                // The position is posted before finish() so subscribers get it while this screen
                // still exists.
                EventBus.getDefault().post(new NavigationClickEvent(position));
                getActivity().finish();
            }
        });

        mRlv.setAdapter(mAdapter);
    }

    /**
     * 接收EventBus数据更新并刷新列表
     */
    @Subscribe
    public void update(Channel.ResultBean.ValueBean event) {
        // Covers events that arrive before initView has created the adapter.
        if (mAdapter != null) {
            mAdapter.updateData(event);
        }
    }


    /**
     * 取消EventBus监听器注册
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView; this is tied to onDestroy rather than the view
        // lifecycle because the cached view outlives each view destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set in initView by a cast that throws ClassCastException if the host is not a
     * NavigationActivity.
     */
    private NavigationActivity mNavigationActivity;


}
