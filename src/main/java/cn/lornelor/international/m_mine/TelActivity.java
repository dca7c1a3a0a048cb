/*
 * Shows the logged-in user's phone number masked. Either of two buttons opens
 * DxhPrivacySetVerCodeActivity with the unmasked number plus the real name and ID number this
 * screen was started with. The user comes from SharePreferenceU, and the name and ID come from the
 * EXTRA and EXTRA_1 intent extras. The screen also listens on EventBus and closes itself when the
 * ExitApp string is posted.
 */
package cn.lornelor.international.m_mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class TelActivity extends BaseActivity {
    /**
     * Masked number for display; strPhoneS keeps the full number for the next screen.
     */
    String strphone;
    String strPhoneS;
    private String realName;
    private String idCardNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_insurance_tel);
        ScreenUtils.setStatusBarWhite(this);
        User.ResultBean user = SharePreferenceU.getUser().getResult();
        if (!TextUtils.isEmpty(user.getMobile())) {
            // Keeps the first three characters and everything from index 7 on, replacing the four
            // in between: 12345678901 becomes 123****8901.
            strphone = user.getMobile().substring(0, 3) + "****" + user.getMobile().substring(7, user.getMobile().length());
        } else strphone = "";
        strPhoneS = user.getMobile();
        // If reading the extras throws, a toast reports the missing personal info and both fields
        // stay null, yet initView still runs.
        try {
            this.realName = getIntent().getStringExtra("EXTRA");
            this.idCardNum = getIntent().getStringExtra("EXTRA_1");
        } catch (Exception crash) {
            AlertUtils.getsingleton().toast("未获取到个人信息");
        }
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the isRegistered check keeps the
        // subscriber from being registered twice; onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(String paramEvent) {
        // Any other string posted on the bus is ignored.
        if (paramEvent.equals("ExitApp")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_phone)).setText(strphone);

        // This row and btn_search send identical extras to the same verification-code screen.
        findViewById(R.id.rl_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TelActivity.this, DxhPrivacySetVerCodeActivity.class);
                intent.putExtra("EXTRA", realName);
                intent.putExtra("EXTRA_1", idCardNum);
                intent.putExtra("EXTRA_2", strPhoneS);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TelActivity.this, DxhPrivacySetVerCodeActivity.class);
                intent.putExtra("EXTRA", realName);
                intent.putExtra("EXTRA_1", idCardNum);
                intent.putExtra("EXTRA_2", strPhoneS);
                startActivity(intent);
            }
        });

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
