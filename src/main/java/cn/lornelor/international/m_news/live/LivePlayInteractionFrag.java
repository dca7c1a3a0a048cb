package cn.lornelor.international.m_news.live;

// SKELETON (screens-b, being written)
public class LivePlayInteractionFrag extends androidx.fragment.app.Fragment {
}
