package cn.lornelor.international.m_news.live;

/**
 * 直播播放页，从直播列表打开，"EXTRA" 为直播文章；页面与推送打开的直播页相同。
 */
public class LivePlayActivity extends JpushLivePlayActivity {
}
