package cn.lornelor.international.m_news;

// SKELETON (screens-b, being written)
public class GddjtFragment extends androidx.fragment.app.Fragment {
}
