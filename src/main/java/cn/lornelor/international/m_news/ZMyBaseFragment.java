/*
 * Base fragment that inflates a subclass layout once and keeps that root view until onDestroy,
 * reusing it when the fragment's view is rebuilt. Each onCreateView creates a fresh network
 * service and then calls initView and initViewAfter in that order, so subclasses can look up views
 * and use mBaseNetworkService inside both hooks.
 */
package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;

public abstract class ZMyBaseFragment extends Fragment {


     /**
      * Inflated root, shared with subclasses; it is cleared only in onDestroy, so later
      * onCreateView calls reuse the same tree.
      */
     protected View view;

     public abstract int getLayout();
     public abstract void initView();
     public abstract void initViewAfter();
    protected SAASNetworkService mBaseNetworkService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null){

            view = inflater.inflate(getLayout(),container,false);
        }else {
            // A reused view may still hang under the previous container, and Android refuses to
            // add a view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup)view.getParent();
            if (parent!=null){
                parent.removeView(view);
            }
        }

        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();

        initView();
        initViewAfter();

        return  view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        view=null;
        super.onDestroy();
    }
    protected void showToast(String msg){
        if(getActivity()!=null){
            if(msg!=null){
                AlertUtils.getsingleton().toast(msg);
            }
        }
    }
}
