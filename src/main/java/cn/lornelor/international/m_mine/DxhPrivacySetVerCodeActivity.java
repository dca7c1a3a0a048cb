package cn.lornelor.international.m_mine;

// SKELETON (screens-b, being written)
public class DxhPrivacySetVerCodeActivity extends cn.lornelor.international.BaseActivity {
}
