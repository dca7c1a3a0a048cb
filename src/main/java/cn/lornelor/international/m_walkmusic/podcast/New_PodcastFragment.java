package cn.lornelor.international.m_walkmusic.podcast;

// SKELETON (screens-b, being written)
public class New_PodcastFragment extends androidx.fragment.app.Fragment {
}
