/*
 * Shows a confirmation screen after a phone change and closes itself after a five-second
 * countdown, or at once when R.id.btn_ok is tapped. initView displays the starting count and posts
 * the first delayed message. The handler then lowers the shared time field once per second,
 * reposting itself until the count reaches zero. After that no further message is posted.
 */
package cn.lornelor.international.m_mine.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;

public class YzChangePhoneOkActivity extends BaseActivity{

	/**
	 * Each message 1 takes one second off: 5→4 shows "4秒后自动返回" and posts again, and so on, until
	 * the fifth message brings time to 0 and finishes.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1){
				time--;
				if(time == 0){
					finish();
				}else{
					tv_time.setText(time+"秒后自动返回");
					handler.sendEmptyMessageDelayed(1, 1000);
				}
			}
		}
	};
	
	private TextView tv_time;
	/**
	 * Seconds left before the screen closes; only the handler changes it.
	 */
	private int time = 5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yz_ok);
		ScreenUtils.setStatusBarWhite(this);
		initView();
	}

	private void initView() {
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_time.setText(time+"秒后自动返回");
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		handler.sendEmptyMessageDelayed(1, 1000);
	}
}
