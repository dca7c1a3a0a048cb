package cn.lornelor.international.m_disclosure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.ModuleFragment;

/**
 * Base of the disclosure, hotline, circle and admission pages. The layout is inflated once and
 * kept; initView and initViewAfter run on every onCreateView.
 */
public abstract class BaseDisclosureFragment extends ModuleFragment implements GlobalConfigChangeInterface {

    protected View view;
    /**
     * The inflater of the last onCreateView, for pages that inflate tab views in initView.
     */
    protected LayoutInflater inflater;

    public abstract int getLayout();

    public abstract void initView();

    public abstract void initViewAfter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // A kept view is detached from its old parent first, because a view can have only one
        // parent.
        if (view == null) {
            view = inflater.inflate(getLayout(), container, false);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        initView();
        initViewAfter();
        return view;
    }

    @Override
    public void onTextSizeChanged() {
    }

    @Override
    public void onNetReconnect() {
    }

    @Override
    public void onLocation(String location) {
    }

    @Override
    public void onDestroy() {
        view = null;
        super.onDestroy();
    }
}
