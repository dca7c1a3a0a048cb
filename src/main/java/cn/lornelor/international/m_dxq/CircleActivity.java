package cn.lornelor.international.m_dxq;

// SKELETON (screens-b, being written)
public class CircleActivity extends cn.lornelor.international.BaseActivity {
}
