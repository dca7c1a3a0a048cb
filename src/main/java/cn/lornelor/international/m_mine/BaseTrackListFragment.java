package cn.lornelor.international.m_mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.MyTrackActivity;
import cn.lornelor.international.adapter.TrackQuickAdapter;
import cn.lornelor.international.event.TrackSearchEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Base of the three track lists in MyTrackActivity. Searches and resets from the activity arrive
 * as TrackSearchEvent and are handed to search.
 */
public abstract class BaseTrackListFragment extends Fragment {

    protected View view;
    protected MyTrackActivity activity;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected TextView tv_null;
    protected TrackQuickAdapter.MainAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once; a kept view is removed from its old parent before reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_track_list, container, false);
            activity = (MyTrackActivity) getActivity();
            initView();
            initViewAfter();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = view.findViewById(R.id.rcy);
        swipeRefreshLayout = view.findViewById(R.id.swp);
        tv_null = view.findViewById(R.id.tv_null);
    }

    public void initViewAfter() {
    }

    /**
     * Reloads the list from page 1.
     */
    public abstract void reshDate();

    /**
     * Applies the filters of a search, or clears them on a reset, and reloads from page 1.
     */
    public abstract void search(TrackSearchEvent event);

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onTrackSearchEvent(TrackSearchEvent event) {
        search(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        view = null;
    }
}
