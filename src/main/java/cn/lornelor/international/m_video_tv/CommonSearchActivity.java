package cn.lornelor.international.m_video_tv;

// SKELETON (screens-b, being written)
public class CommonSearchActivity extends cn.lornelor.international.BaseActivity {
}
