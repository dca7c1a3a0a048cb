/*
 * Builds the settings screen: six rows and a logout button share one click handler that switches
 * on the view id. Account security and feedback go through checkLoginLaunch, which sends a
 * logged-out user to login instead. The other rows open their screens directly or act in place.
 * The logout button shows only while logged in, checked on each resume. Logging out clears the
 * login, posts EventLogin("no") and returns RESULT_OK; choosing a font size also sets RESULT_OK,
 * which the caller reads to redraw.
 */
package cn.lornelor.international.m_mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.PrivacySettingActivity;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

/**
 * 设置：账号与安全、消息推送、隐私设置、意见反馈、字体大小、清除缓存和退出登录。
 * MineFragment opens it for a result; RESULT_OK asks the home screen to redraw its text.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private View mLogoutView;
    private TextView mCacheText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ScreenUtils.setStatusBarWhite(this);
        TitleLayout titleLayout = findViewById(R.id.titlebar);
        titleLayout.setTitleText("设置");
        findViewById(R.id.rl_security).setOnClickListener(this);
        findViewById(R.id.rl_push).setOnClickListener(this);
        findViewById(R.id.rl_privacy).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
        findViewById(R.id.rl_textsize).setOnClickListener(this);
        findViewById(R.id.rl_cache).setOnClickListener(this);
        mCacheText = findViewById(R.id.tv_cache);
        mLogoutView = findViewById(R.id.tv_logout);
        mLogoutView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not once in onCreate, so the button appears after the user
        // returns from logging in elsewhere.
        mLogoutView.setVisibility(AppHelper.isLogined() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_security:
                checkLoginLaunch(SecuritysettingActivity.class);
                break;
            case R.id.rl_push:
                startActivity(new Intent(this, SettingPushActivity.class));
                break;
            case R.id.rl_privacy:
                startActivity(new Intent(this, PrivacySettingActivity.class));
                break;
            case R.id.rl_feedback:
                checkLoginLaunch(UserfeedbackActivity.class);
                break;
            case R.id.rl_textsize:
                showTextSize();
                break;
            case R.id.rl_cache:
                clearCache();
                break;
            case R.id.tv_logout:
                // The state is cleared before the event is posted, so listeners that check
                // AppHelper already see the user as logged out.
                AppHelper.cleanLoginState();
                // Tells every screen that the user is logged out.
                EventBus.getDefault().post(new EventLogin("no"));
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Gate for rows that need an account: only a logged-in user reaches the target screen.
     */
    private void checkLoginLaunch(Class<? extends Activity> c) {
        if (AppHelper.isLogined()) {
            startActivity(new Intent(this, c));
        } else {
            AppHelper.jumpLogin(this);
        }
    }

    /**
     * 选字号：保存所选档位，返回后首页按新字号重绘
     */
    private void showTextSize() {
        final PopupForTextSize popup = new PopupForTextSize(this);
        popup.show(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than radio2 or radio3 keeps the normal size, so radio1 and unknown
                // ids both map to NORMAL_TEXT_INDEX.
                int textIndex = PopupForTextSize.NORMAL_TEXT_INDEX;
                if (checkedId == R.id.radio2) {
                    textIndex = PopupForTextSize.LARGER_TEXT_INDEX;
                } else if (checkedId == R.id.radio3) {
                    textIndex = PopupForTextSize.LARGEST_TEXT_INDEX;
                }
                // Stored on the app-wide textSizeStyle, which also supplies the current index
                // passed to show.
                MyApp.myApp.textSizeStyle.setTextIndex(textIndex);
                // The screen stays open; the caller sees RESULT_OK only when the user leaves.
                setResult(Activity.RESULT_OK);
                popup.dismiss();
            }
        }, MyApp.myApp.textSizeStyle.getTextIndex());
    }

    /**
     * Drops the picture cache: the memory part at once, the disk part on a worker thread.
     */
    private void clearCache() {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
        // split.
        Glide.get(this).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(SettingActivity.this).clearDiskCache();
            }
        }).start();
        // The label changes at once, without waiting for the disk clear to finish.
        mCacheText.setText("已清除");
        showToast("缓存已清除");
    }
}
