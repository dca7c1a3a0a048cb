package cn.lornelor.international.m_news.live;

// SKELETON (screens-b, being written)
public class LiveDetailActivity extends cn.lornelor.international.BaseActivity {
}
