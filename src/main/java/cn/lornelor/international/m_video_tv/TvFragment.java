package cn.lornelor.international.m_video_tv;

// SKELETON (screens-b, being written)
public class TvFragment extends androidx.fragment.app.Fragment {
}
