/*
 * Base fragment for tabs hosted in PodCastListActivity. It keeps one inflated root view for the
 * life of the fragment and reuses it across view recreation. On each onCreateView it sets the
 * shared activity and network-service fields, then calls the subclass hooks initView and
 * initViewAfter in that order.
 */
package cn.lornelor.international.m_walkmusic.podcast.ch_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;

public abstract class ChaFragment extends Fragment {
    protected View view;
    protected PodCastListActivity activity;
    protected SAASNetworkService mBaseNetworkService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still be attached to its previous container, so it is detached before
        // being returned, because a view can have only one parent.
        if (view == null) {
            view = inflater.inflate(getLayout(), container, false);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // The cast fails with a ClassCastException if the host activity is not a
        // PodCastListActivity.
        activity = (PodCastListActivity) getActivity();
        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        initView();
        initViewAfter();
        return view;
    }

    public abstract int getLayout();

    public abstract void initView();

    public abstract void initViewAfter();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The cached view is dropped only when the fragment itself is destroyed, not when its view
        // is.
        view = null;
        super.onDestroy();
    }

    /**
     * showToast does nothing when the fragment is detached or the message is null.
     */
    protected void showToast(String message) {
        if (getActivity() == null) {
            return;
        }
        if (message == null) {
            return;
        }
        AlertUtils.getsingleton().toast(message);
    }
}
