package cn.lornelor.international.m_news.shortplay;

// SKELETON (screens-b, being written)
public class ActorIntroductionActivity extends cn.lornelor.international.BaseActivity {
}
