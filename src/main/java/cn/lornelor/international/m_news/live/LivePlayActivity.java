package cn.lornelor.international.m_news.live;

// SKELETON (screens-b, being written)
public class LivePlayActivity extends cn.lornelor.international.BaseActivity {
}
