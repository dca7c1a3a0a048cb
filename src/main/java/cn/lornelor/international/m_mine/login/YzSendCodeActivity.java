package cn.lornelor.international.m_mine.login;

import android.content.Intent;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.event.FinishActivityEvent;
import cn.lornelor.international.m_mine.DxhPrivacySetVerCodeActivity;

import de.greenrobot.event.EventBus;

/**
 * 更换手机号的验证码页。"EXTRA" 0：验证原手机号，通过后去填新号码；1：绑定新手机号 "EXTRA_1"。
 * The sending, the countdown and the code check come from DxhPrivacySetVerCodeActivity.
 */
public class YzSendCodeActivity extends DxhPrivacySetVerCodeActivity {

    private int businessType;

    @Override
    protected void initPage() {
        businessType = getIntent().getIntExtra("EXTRA", 0);
        phone = getIntent().getStringExtra("EXTRA_1");
        ((TextView) findViewById(R.id.tv_title)).setText(businessType == 0 ? "验证原手机号" : "绑定新手机号");
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码将发送至手机" + phone);
    }

    /**
     * Type 0 checks the code of the old number, then asks for the new one; type 1 moves the
     * account to the new number.
     */
    @Override
    protected String getCheckCodePath() {
        return businessType == 0 ? super.getCheckCodePath() : "plugins_userc/user/updateMobile";
    }

    @Override
    protected void onCodeChecked() {
        // Closes the phone entry screen before the next step opens.
        EventBus.getDefault().post(new FinishActivityEvent(1));
        if (businessType == 0) {
            startActivity(new Intent(YzSendCodeActivity.this, YzPhoneActivity.class).putExtra("EXTRA", 1));
        } else {
            startActivity(new Intent(YzSendCodeActivity.this, YzChangePhoneOkActivity.class));
        }
        finish();
    }
}
