package cn.lornelor.international.m_news.zbhn;

import cn.lornelor.international.m_news.NewsDetailActivity;

/**
 * 周边河南的视频播放页："EXTRA" 为视频文章，播放和显示方式与视频新闻详情相同。
 */
public class ZbhnVideoPlayActivity extends NewsDetailActivity {
}
