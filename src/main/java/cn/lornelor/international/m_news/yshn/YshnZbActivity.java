/*
 * Screen that sets a fixed title and a light gray status bar, then places an InnerZxzbFrag in the
 * origin_frag container.
 */
package cn.lornelor.international.m_news.yshn;

import android.graphics.Color;
import android.os.Bundle;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

public class YshnZbActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yshn_dxb);
        TitleLayout titleLayout = ((TitleLayout) findViewById(R.id.titlebar));
        titleLayout.setTitleText("在“县”直播");
        ScreenUtils.setStatusBarColor(this, Color.parseColor("#f5f5f5"));

        // commitAllowingStateLoss lets the transaction commit even after state is saved, at the
        // cost of losing the change if state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.origin_frag, new InnerZxzbFrag()).commitAllowingStateLoss();
    }
}
