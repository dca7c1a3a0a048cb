package cn.lornelor.international.m_news;

// SKELETON (screens-b, being written)
public class FloatingPlayerControlActivity extends cn.lornelor.international.BaseActivity {
}
