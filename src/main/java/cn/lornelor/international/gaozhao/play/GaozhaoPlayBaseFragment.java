/*
 * Base for the play-screen fragments: it inflates the subclass layout once and keeps it across
 * view recreation. It caches the host activity and a network service, then calls the subclass
 * hooks initView and initViewAfter in that order, so initView can bind widgets before
 * initViewAfter starts loading.
 */
package cn.lornelor.international.gaozhao.play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;

public abstract class GaozhaoPlayBaseFragment extends Fragment{

    protected SAASNetworkService mBaseNetworkService;
    protected View view;
    protected GaozhaoPlayActivity activity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,@Nullable Bundle savedInstanceState) {
        if (view==null){
            view=inflater.inflate(getLayout(),container,false);
        }else {
            // A view kept from an earlier onCreateView must be detached from its old parent first,
            // because Android will not add a view that already has one.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        activity=(GaozhaoPlayActivity)getActivity();
        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        initView();
        initViewAfter();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public abstract int getLayout();

    public abstract void initView();

    public abstract void initViewAfter();

    @Override
    public void onDestroy() {
        // Dropping the cached view forces the next onCreateView to inflate afresh.
        view=null;
        super.onDestroy();
    }

    protected void showToast(String msg) {
        // Silently does nothing when detached or given null.
        if (getActivity() == null) {
            return;
        }
        if (msg == null) {
            return;
        }
        AlertUtils.getsingleton().toast(msg);
    }
}
