package cn.lornelor.international.m_disclosure;

// SKELETON (screens-b, being written)
public class PaikeSearchActivity extends cn.lornelor.international.BaseActivity {
}
