/*
 * Abstract base for list fragments built on BaseDisclosureFragment; it leaves both view-setup
 * hooks empty and keeps the parent's text-size handling.
 */
package cn.lornelor.international.gaozhao;

import cn.lornelor.international.m_disclosure.BaseDisclosureFragment;

public abstract class BaseGaozhaoListFragment extends BaseDisclosureFragment {

    @Override
    public void initView() {

    }

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
    }

    @Override
    public void initViewAfter() {

    }
}
