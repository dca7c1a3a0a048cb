package cn.lornelor.international.m_mine.login;

// SKELETON (screens-b, being written)
public class YzSendCodeActivity extends cn.lornelor.international.BaseActivity {
}
