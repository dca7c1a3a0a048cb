package cn.lornelor.international.m_news.publicorigins;

// SKELETON (screens-b, being written)
public class OriginPageFragC extends androidx.fragment.app.Fragment {
}
