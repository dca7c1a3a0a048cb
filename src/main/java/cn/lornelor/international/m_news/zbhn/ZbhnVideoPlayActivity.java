package cn.lornelor.international.m_news.zbhn;

// SKELETON (screens-b, being written)
public class ZbhnVideoPlayActivity extends cn.lornelor.international.BaseActivity {
}
