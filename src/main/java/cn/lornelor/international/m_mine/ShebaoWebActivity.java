/*
 * Overrides three hooks of BaseWebViewActivity with empty bodies, so these steps add nothing
 * beyond the base class's own behaviour.
 */
package cn.lornelor.international.m_mine;

import cn.lornelor.international.base.BaseWebViewActivity;

public class ShebaoWebActivity extends BaseWebViewActivity {
    @Override
    protected void setWebView() {
    }

    @Override
    protected void setWebSetting() {
    }

    @Override
    protected void afterSetContentView() {
    }
}
