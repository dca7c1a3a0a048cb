package cn.lornelor.international.m_news.cdcq;

// SKELETON (screens-b, being written)
public class CdCqFragment extends androidx.fragment.app.Fragment {
}
