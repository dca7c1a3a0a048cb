/*
 * Opens a single channel screen: it reads a channel id, code and name from the launching intent,
 * picks a fragment for them, and hosts it in the frame under a title bar that shows the name. Two
 * fixed channels get dedicated fragments. Every other channel is built into a value bean and
 * resolved through NewsFragment. A null fragment shows the no-data view instead.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.fragment.HuaYuZhiMenFragment;
import cn.lornelor.international.m_news.NewsFragment;
import cn.lornelor.international.m_news.lyc.NewsLycFragment;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

public class ChannelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_channel);
        Intent intent = getIntent();
        String valueId = intent.getStringExtra("EXTRA");
        String channelCode = intent.getStringExtra("EXTRA_1");
        String name = intent.getStringExtra("EXTRA_2");
        Fragment fragment;
        // Either the id or the code can select a dedicated fragment, so a caller may pass only one
        // of them. The literal is compared first, so a missing extra (null) just falls through to
        // the next branch.
        if ("1353997861049733120".equals(valueId) || "hyzm".equals(channelCode)){
            fragment = new HuaYuZhiMenFragment();
        }else if ("1443049239467474946".equals(valueId) || "liyuanchun".equals(channelCode)){
            fragment = new NewsLycFragment();
        }else{
            // The bean carries only the id, code and name, which are the three extras read above.
            Channel.ResultBean.ValueBean value = new Channel.ResultBean.ValueBean();
            value.setId(valueId);
            value.setChannelCode(channelCode);
            value.setName(name);
            fragment = NewsFragment.getFragmentByChannel(value);
        }
        initView(fragment,name);
    }

    private void initView(Fragment fragment, String name) {
        TitleLayout main_title = findViewById(R.id.titlebar);
        View view_no_data = findViewById(R.id.view_no_data);
        main_title.setTitleText(name);
        if (fragment!=null){
            view_no_data.setVisibility(View.GONE);
            // After recreation the fragment manager has already restored the earlier fragment into
            // the frame. Adding only when the frame is empty keeps a single fragment there, and
            // the newly built one is simply not used.
            if (getSupportFragmentManager().findFragmentById(R.id.frame) == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.frame,fragment)
                        .commit();
            }
        }else{
            view_no_data.setVisibility(View.VISIBLE);
        }

    }
}
