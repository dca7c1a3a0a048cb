/*
 * Reuses LogoutActivity's page and flow and picks a mode from the type of "EXTRA". With a
 * LogoutBean, the title, tips and button text change, and onConfirm sends cancelLogout for the
 * bean's mobile number and then logs the user in. With any other extra, each override defers to
 * the parent.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.bean.LogoutBean;
import cn.lornelor.international.bean.LogoutRequest;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.DxhUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 注销申请页。"EXTRA" is either the password typed on the page before (apply for the logout, as
 * LogoutActivity does) or, from login, the LogoutBean of an account whose logout is still pending:
 * then the page offers to withdraw the application and finishes the login with the user, login and
 * account list the bean carries.
 */
public class CancelLogoutActivity extends LogoutActivity {
    private LogoutBean mLogoutBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so getPageTitle and getTips already see the bean if the
        // parent calls them while building the page; an extra of any other type leaves mLogoutBean
        // null.
        Serializable extra = getIntent().getSerializableExtra("EXTRA");
        if (extra instanceof LogoutBean) {
            mLogoutBean = (LogoutBean) extra;
        }
        super.onCreate(savedInstanceState);
        if (mLogoutBean != null) {
            // mTvLogout is usable only after super.onCreate has built the page.
            mTvLogout.setText("撤销注销");
        }
    }

    @Override
    protected String getPageTitle() {
        return mLogoutBean != null ? "恢复账号" : super.getPageTitle();
    }

    @Override
    protected List<String> getTips() {
        if (mLogoutBean == null) {
            return super.getTips();
        }
        List<String> tips = new ArrayList<>();
        tips.add("该账号已提交注销申请，正在审核期内");
        tips.add("撤销注销申请后，可继续使用该账号");
        return tips;
    }

    @Override
    protected void onConfirm() {
        if (mLogoutBean == null) {
            super.onConfirm();
            return;
        }
        LogoutRequest request = new LogoutRequest();
        request.setMobile(mLogoutBean.getUser().getResult().getMobile());
        request.setSource("ysny");
        // Disabled so the request can't be sent twice while it is in flight; onFail enables it
        // again.
        mTvLogout.setEnabled(false);
        mSaasNetworkService.cancelLogout(request).enqueue(new MyBaseCallback<BaseEntity>(this) {
            @Override
            public void onSuccess(BaseEntity entity) {
                super.onSuccess(entity);
                AlertUtils.getsingleton().toast("登录成功");
                // The login and user come from the bean passed in, not from the cancel response.
                AppHelper.setLoginIn(mLogoutBean.getLogin(), mLogoutBean.getUser());
                AppHelper.bindAPPId();
                // 一个账号直接保存，多个账号去选择绑定
                ArrayList<DxhUserInfoBean> dxhInfoBeans = mLogoutBean.getDxhUserInfoBeans();
                // Example: two accounts go to the binding page and no login event is posted here;
                // one account is saved and then announced; a null or empty list is announced
                // without saving anything.
                if (dxhInfoBeans != null && dxhInfoBeans.size() > 1) {
                    DxhUtils.jumpBindDxhActivity(dxhInfoBeans);
                } else {
                    if (dxhInfoBeans != null && dxhInfoBeans.size() == 1) {
                        SharePreferenceU.writeDxhInfo(dxhInfoBeans.get(0));
                    }
                    // The login is announced twice, over EventBus and as a "notifyEventLogin"
                    // broadcast carrying an equal event.
                    EventBus.getDefault().post(new EventLogin("yes"));
                    Intent intent = new Intent();
                    intent.setAction("notifyEventLogin");
                    intent.putExtra("EventLogin", new EventLogin("yes"));
                    sendBroadcast(intent);
                }
                finish();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // A failed withdrawal clears the login state, leaving the user logged out on this
                // page.
                AppHelper.cleanLoginState();
                mTvLogout.setEnabled(true);
            }
        });
    }
}
