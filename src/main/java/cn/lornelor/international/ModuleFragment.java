/*
 * Base fragment for the home page's bottom modules. Every hook is empty, so a module overrides
 * only the events it needs, and showToast skips null or empty text.
 */
package cn.lornelor.international;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.m_common.utils.AlertUtils;

/**
 * 首页底部各个模块的页面。首页切换到该模块、主题或字号改变、网络重新连上时调用对应方法，
 * 模块按需重写。
 */
public class ModuleFragment extends Fragment {

    /**
     * 首页切换到本模块
     */
    public void onSelect() {
    }

    public void onTextSizeChanged() {
    }

    public void onThemeChange() {
    }

    public void onNetReconnect() {
    }

    /**
     * 显示提示，内容为空时不显示
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            AlertUtils.getsingleton().toast(msg);
        }
    }
}
