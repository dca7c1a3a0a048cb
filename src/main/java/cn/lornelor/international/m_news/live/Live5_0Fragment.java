package cn.lornelor.international.m_news.live;

// SKELETON (screens-b, being written)
public class Live5_0Fragment extends androidx.fragment.app.Fragment {
}
