package cn.lornelor.international.m_news;

// SKELETON (screens-b, being written)
public class NewsDetailActivity extends cn.lornelor.international.BaseActivity {
}
