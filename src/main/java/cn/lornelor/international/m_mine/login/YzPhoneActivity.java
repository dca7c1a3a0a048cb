/*
 * Collects a phone number and opens YzSendCodeActivity with it. The mode comes from the "EXTRA"
 * intent value. With 0, the stored user's mobile is shown read-only under a "verify original
 * number" title. With any other value, an empty editable field appears under a "bind new number"
 * title. The send button accepts only an 11-character entry and forwards both the mode and the
 * number. The screen registers with EventBus on create and unregisters on destroy. Through that
 * registration, a FinishActivityEvent of type 1 posted later in the flow closes it.
 */
package cn.lornelor.international.m_mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.event.FinishActivityEvent;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class YzPhoneActivity extends BaseActivity{
	
	/**
	 * 0 is also the fallback when the intent carries no "EXTRA" value.
	 */
	private int businessType = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yz_phone);
		ScreenUtils.setStatusBarWhite(this);
		businessType = getIntent().getIntExtra("EXTRA", 0);
		initView();
		// The isRegistered check keeps a second register call from being made for the same
		// instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	private void initView() {
		final EditText edit = (EditText) findViewById(R.id.phoneedit);
		if(businessType == 0){
			// Requires a stored user, since it reads the mobile through
			// SharePreferenceU.getUser().getResult().
			edit.setText(SharePreferenceU.getUser().getResult().getMobile());
			edit.setEnabled(false);
		}else{
			edit.setText("");
			edit.setEnabled(true);
		}
		TextView tv_title=(TextView)findViewById(R.id.tv_title);
		tv_title.setText(businessType == 0 ? "验证原手机号" : "绑定新手机号");
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phoneNumber = edit.getText().toString();
				// Checks only the length: empty input or any length other than 11 shows a toast
				// and stops, so "1380013800" with 10 characters is rejected.
				if(TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11){
					AlertUtils.getsingleton().toast("手机号格式错误");
					return;
				}
				Intent intent = new Intent(YzPhoneActivity.this,YzSendCodeActivity.class);
				// The next screen receives the same mode under "EXTRA" and the number under
				// "EXTRA_1".
				intent.putExtra("EXTRA", businessType);
				intent.putExtra("EXTRA_1", phoneNumber);
				startActivity(intent);
			}
		});
	}

	/**
	 * Delivered on the main thread; events of any type other than 1 are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void FinishActivityEvent(FinishActivityEvent event) {
		if (event.type == 1){
			finish();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here stops events from reaching the activity after it is destroyed.
		EventBus.getDefault().unregister(this);
	}
}
