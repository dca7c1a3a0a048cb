package cn.lornelor.international.m_video;

// SKELETON (screens-b, being written)
public class RecentLessionFrag extends androidx.fragment.app.Fragment {
}
