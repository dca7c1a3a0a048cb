package cn.lornelor.international.m_news.search;

// SKELETON (screens-b, being written)
public class SearchPreFrag1 extends androidx.fragment.app.Fragment {
}
