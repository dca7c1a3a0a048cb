package cn.lornelor.international.m_disclosure;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.HotLineQuickAdapter;
import cn.lornelor.international.event.GetLocationEvent;
import cn.lornelor.international.event.HotlineCommentEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Base of the hotline list tabs inside HotLineFragment: a swipe-refreshed list that reloads on a
 * district change and bumps a row's comment count after a comment is sent.
 */
public abstract class BaseHotLineListFragment extends BaseDisclosureFragment {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected HotLineQuickAdapter.MainAdapter mAdapter;
    /**
     * The parent page; its district filters the list and its banner reloads with a refresh.
     */
    protected HotLineFragment hotLineFragment;

    public void setHotLineFragment(HotLineFragment hotLineFragment) {
        this.hotLineFragment = hotLineFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_hotline_list;
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = view.findViewById(R.id.rcy);
        swipeRefreshLayout = view.findViewById(R.id.swp);
    }

    @Override
    public void initViewAfter() {
    }

    /**
     * Reloads from page 1 with the current district.
     */
    public abstract void getLocationeventIn();

    /**
     * Adds one to the comment count of the row with this id.
     */
    public abstract void updataComNum(String id);

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getLocationevent(GetLocationEvent event) {
        // The district is set on the parent first, since the list request reads it from there.
        if (hotLineFragment != null) {
            hotLineFragment.districtBean = event.districtBean;
        }
        getLocationeventIn();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void HotlineCommentEvent(HotlineCommentEvent event) {
        updataComNum(event.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
