package cn.lornelor.international.m_news;

// SKELETON (screens-b, being written)
public class PopCommentActivity extends cn.lornelor.international.BaseActivity {
}
