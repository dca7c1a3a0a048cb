/*
 * Shows one news channel on its own screen: it reads the channel passed in the launching intent,
 * sets the title bar white with the channel name, and hosts a NewsYshnFrag that receives the same
 * channel under the "EXTRA" argument key.
 */
package cn.lornelor.international.m_news.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_news.yshn.NewsYshnFrag;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.widgets.TitleLayout;

/**
 * 查询全部的新闻
 */

public class AllChannleActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller must put the Channel.ResultBean to show.
     */
    public static final String SELECTIONCHANNEL = "NewsFragmentActivity_selectionChannel";
    private Channel.ResultBean resultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsfragment);

        Intent intent = getIntent();
        // The extra is required: without it resultBean is null and getChannelName below throws.
        resultBean = (Channel.ResultBean) intent.getSerializableExtra(SELECTIONCHANNEL);
        View viewById = findViewById(R.id.titlelayout);
        View titleBar = viewById.findViewById(R.id.titlebar);
        titleBar.setBackgroundResource(R.color.white);

        TitleLayout view = (TitleLayout) findViewById(R.id.titlelayout);
        view.setTitleText(resultBean.getChannelName());

        Bundle args = new Bundle();
        args.putSerializable("EXTRA", resultBean);
        NewsYshnFrag newsFragment = new NewsYshnFrag();
        newsFragment.setArguments(args);
        // commitAllowingStateLoss lets the transaction commit even after the activity's state has
        // been saved, without throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, newsFragment).commitAllowingStateLoss();
    }

}
