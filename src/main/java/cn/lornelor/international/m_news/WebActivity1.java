package cn.lornelor.international.m_news;

// SKELETON (screens-b, being written)
public class WebActivity1 extends cn.lornelor.international.BaseActivity {
}
