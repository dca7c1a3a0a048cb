package cn.lornelor.international.m_mine;

// SKELETON (screens-b, being written)
public class MyAttentionsActivity extends cn.lornelor.international.BaseActivity {
}
