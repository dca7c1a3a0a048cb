/*
 * Binds one switch to the local preference personalize_content. It starts from the stored value,
 * or true when nothing is stored, and writes every toggle straight back.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.TitleLayout;

import io.dcloud.feature.weex_switch.SwitchButton;

/**
 * 个性化内容（广告）推荐开关，状态保存在本地
 */
public class PersonalizeContentSettingActivity extends BaseActivity {
    /**
     * Public, so other code can read the same preference key.
     */
    public static final String KEY_CONTENT = "personalize_content";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_personalize_content_setting);
        TitleLayout titlebar = findViewById(R.id.titlebar);
        titlebar.setTitleText("个性化内容推荐");
        SwitchButton switchButton = findViewById(R.id.switch_button);
        // The state is set before the listener is attached, so loading the stored value does not
        // write it back.
        switchButton.setChecked(SharePreferenceU.read(KEY_CONTENT, true));
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                SharePreferenceU.write(KEY_CONTENT, isChecked);
            }
        });
    }
}
