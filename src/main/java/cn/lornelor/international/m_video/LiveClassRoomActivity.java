package cn.lornelor.international.m_video;

// SKELETON (screens-b, being written)
public class LiveClassRoomActivity extends cn.lornelor.international.BaseActivity {
}
