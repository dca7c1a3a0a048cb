/*
 * Shows four switches, each bound by initSwitch to its own local preference key. A further row
 * opens PersonalizeContentSettingActivity, which holds the content switch. Each change is stored
 * at the moment it happens, and nothing is sent from this screen.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.TitleLayout;

import io.dcloud.feature.weex_switch.SwitchButton;

/**
 * 个性化设置：个性化推荐、搜索、关注、位置四个开关，开关状态保存在本地；更多内容设置进入个性化内容页面
 */
public class PersonalizeSettingActivity extends BaseActivity {
    /**
     * Keys for the four switches; a missing value reads as on.
     */
    public static final String KEY_PERSON = "personalize_person";
    public static final String KEY_SEARCH = "personalize_search";
    public static final String KEY_ATTENTION = "personalize_attention";
    public static final String KEY_LOCATION = "personalize_location";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_personalize_setting);
        TitleLayout titlebar = findViewById(R.id.titlebar);
        titlebar.setTitleText("个性化设置");
        initSwitch((SwitchButton) findViewById(R.id.switch_person), KEY_PERSON);
        initSwitch((SwitchButton) findViewById(R.id.switch_search), KEY_SEARCH);
        initSwitch((SwitchButton) findViewById(R.id.switch_attention), KEY_ATTENTION);
        initSwitch((SwitchButton) findViewById(R.id.switch_location), KEY_LOCATION);
        // The content switch lives on its own page and uses its own key, KEY_CONTENT.
        findViewById(R.id.rl_more_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalizeSettingActivity.this, PersonalizeContentSettingActivity.class));
            }
        });
    }

    /**
     * 默认打开，切换后立即保存
     */
    private void initSwitch(SwitchButton switchButton, final String key) {
        // Reads with a default of true and sets the state before attaching the listener, so the
        // first setChecked writes nothing. After that, each flip is written to the switch's key;
        // for example, turning off switch_search stores false under personalize_search.
        switchButton.setChecked(SharePreferenceU.read(key, true));
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                SharePreferenceU.write(key, isChecked);
            }
        });
    }
}
