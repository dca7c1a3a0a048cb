package cn.lornelor.international.m_news.shortplay;

// SKELETON (screens-b, being written)
public class ShortPlayChaseListActivity extends cn.lornelor.international.BaseActivity {
}
