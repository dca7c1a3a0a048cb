package cn.lornelor.international.m_walkmusic.podcast;

// SKELETON (screens-b, being written)
public class PodCastPlayActivity extends cn.lornelor.international.BaseActivity {
}
