/*
 * Security settings screen with a change-password entry, an account-cancellation entry and a back
 * button. Both entries first require a logged-in user: if one is logged in, the target screen
 * opens, and otherwise the login flow starts instead.
 */
package cn.lornelor.international.m_mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.LogoutTreatyActivity;
import cn.lornelor.international.personview.ScreenUtils;

/**
 * 安全设置
 */

public class SecuritysettingActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_securitysetting);
        ScreenUtils.setStatusBarWhite(this);
        //修改密码
        findViewById(R.id.change_password).setOnClickListener(this);
        //注销账号
        findViewById(R.id.cancel_account).setOnClickListener(this);
        //点击返回
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.change_password) { //修改密码
            checkLoginLaunch(ChangePwdbyPwdActivity.class);
        } else if (id == R.id.cancel_account) { //注销账号
            checkLoginLaunch(LogoutTreatyActivity.class);
        } else if (id == R.id.rl_back) {
            finish();
        }
    }

    /**
     * Shared gate for both protected entries, so a new one added here gets the same login check.
     */
    private void checkLoginLaunch(Class<? extends Activity> clz) {
        if (AppHelper.isLogined()) {
            startActivity(new Intent(this, clz));
        } else {
            AppHelper.jumpLogin(this);
        }
    }
}
