/*
 * Hosts the list page under a white-status-bar title bar: it reuses the channel layout, hides that
 * layout's no-data view, and puts a HuaYuZhiMenFragment into R.id.frame.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;
import android.view.View;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.fragment.HuaYuZhiMenFragment;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

/**
 * 华豫之门：标题栏下放华豫之门列表页面
 */
public class HuaYuZhiMenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_channel);
        TitleLayout main_title = findViewById(R.id.titlebar);
        main_title.setTitleText("华豫之门");
        findViewById(R.id.view_no_data).setVisibility(View.GONE);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame, new HuaYuZhiMenFragment())
                    .commit();
        }
    }
}
