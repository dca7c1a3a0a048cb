/*
 * Hosts YshnSxFragment under a titled bar with a light grey status bar.
 */
package cn.lornelor.international.m_news.yshn;

import android.graphics.Color;
import android.os.Bundle;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

public class YshnSxttActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yshn_dxb);
        ((TitleLayout)findViewById(R.id.titlebar)).setTitleText("市县头条");
        ScreenUtils.setStatusBarColor(this, Color.parseColor("#f5f5f5"));
        // replace leaves one fragment in the container, and allowing state loss lets the commit
        // run even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.origin_frag,new YshnSxFragment()).commitAllowingStateLoss();

    }
}
