package cn.lornelor.international.m_news;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.m_common.utils.AlertUtils;

/**
 * Base of the news child pages (channel lists, circle lists, city pages, ...). The pages override
 * refresh, onTextSizeChanged and onNetReconnect and call the super versions first.
 */
public class NewsChildFragBase extends Fragment implements GlobalConfigChangeInterface {

    /**
     * Reloads the page. Subclasses call super and then request their first page.
     */
    public void refresh() {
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

    protected void showToast(String msg) {
        if (getActivity() != null && msg != null) {
            AlertUtils.getsingleton().toast(msg);
        }
    }

    /**
     * Closes the loading dialog of the hosting screen once a request has answered.
     */
    protected void dismissLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        }
    }
}
