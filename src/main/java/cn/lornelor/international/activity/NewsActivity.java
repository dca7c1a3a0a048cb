package cn.lornelor.international.activity;

import android.os.Bundle;

import cn.lornelor.international.m_news.ChannelListActivity;

/**
 * 时政页面"央视新闻"的更多列表：the channel list screen opened on the channel the header shows.
 */
public class NewsActivity extends ChannelListActivity {
    private static final String CCTV_NEWS_CHANNEL_ID = "1563698729117810689";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(CHANNEL_ID, CCTV_NEWS_CHANNEL_ID);
        getIntent().putExtra(CHANNEL_TITLE, "央视新闻");
        super.onCreate(savedInstanceState);
    }
}
