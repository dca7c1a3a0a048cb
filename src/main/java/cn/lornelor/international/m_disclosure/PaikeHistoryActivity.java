package cn.lornelor.international.m_disclosure;

// SKELETON (screens-b, being written)
public class PaikeHistoryActivity extends cn.lornelor.international.BaseActivity {
}
