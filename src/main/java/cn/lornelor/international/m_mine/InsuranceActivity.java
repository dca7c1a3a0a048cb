/*
 * Shows the insurance query entry screen, whose search button opens RealNameInsuranceActivity. It
 * registers on the default EventBus when created and closes itself on the string event "ExitApp",
 * which DxhPrivacySetVerCodeActivity posts once the result list opens; it unregisters in
 * onDestroy.
 */
package cn.lornelor.international.m_mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 社保查询入口：没有用户信息时先到这里，实名验证后才能查询。
 */
public class InsuranceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        ScreenUtils.setStatusBarWhite(this);
        // EventBus throws on a second registration of the same subscriber, and the check keeps a
        // repeated call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InsuranceActivity.this, RealNameInsuranceActivity.class));
            }
        });
    }

    /**
     * Receives every String event on the main thread; anything other than "ExitApp" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(String event) {
        // "ExitApp" closes the whole verification chain once the query page opens.
        if ("ExitApp".equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
