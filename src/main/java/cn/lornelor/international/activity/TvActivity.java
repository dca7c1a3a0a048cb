package cn.lornelor.international.activity;

import android.os.Bundle;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_video_tv.TvFragment;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

/**
 * 看电视页面（搜索结果进入）：标题栏下放电视页面。
 * The extras are handed to the page as its arguments: "EXTRA" the channel id (-1 when unknown),
 * "EXTRA_1" the programme index, "EXTRA_TYPE" 1 channel, 2 one programme, 3 all programmes.
 */
public class TvActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_tv);
        TitleLayout titlebar = findViewById(R.id.titlebar);
        titlebar.setTitleText("看电视");
        TvFragment fragment = new TvFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA", getIntent().getIntExtra("EXTRA", -1));
        bundle.putInt("EXTRA_1", getIntent().getIntExtra("EXTRA_1", 0));
        bundle.putInt("EXTRA_TYPE", getIntent().getIntExtra("EXTRA_TYPE", 1));
        fragment.setArguments(bundle);
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame, fragment)
                    .commit();
        }
    }
}
