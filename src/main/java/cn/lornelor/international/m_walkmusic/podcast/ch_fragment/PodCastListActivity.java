package cn.lornelor.international.m_walkmusic.podcast.ch_fragment;

// SKELETON (screens-b, being written)
public class PodCastListActivity extends cn.lornelor.international.BaseActivity {
}
