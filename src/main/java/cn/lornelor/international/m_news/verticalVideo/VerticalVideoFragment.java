package cn.lornelor.international.m_news.verticalVideo;

// SKELETON (screens-b, being written)
public class VerticalVideoFragment extends androidx.fragment.app.Fragment {
}
