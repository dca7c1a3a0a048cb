/*
 * Hosts a YshnBlFragment in R.id.origin_frag under a titled bar, with a light grey status bar.
 * commitAllowingStateLoss lets the transaction run even after state has been saved, but then it is
 * not restored with the saved state.
 */
package cn.lornelor.international.m_news.yshn;

import android.graphics.Color;
import android.os.Bundle;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

public class YshnDxHelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yshn_dxb);
        TitleLayout tlTitlebar = findViewById(R.id.titlebar);
        tlTitlebar.setTitleText("南阳帮 在“县”帮");
        ScreenUtils.setStatusBarColor(this, Color.parseColor("#f5f5f5"));
        getSupportFragmentManager().beginTransaction().replace(R.id.origin_frag, new YshnBlFragment()).commitAllowingStateLoss();
    }
}
