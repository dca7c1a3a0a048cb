package cn.lornelor.international.m_video;

// SKELETON (screens-b, being written)
public class LessionReplayActivity extends cn.lornelor.international.BaseActivity {
}
