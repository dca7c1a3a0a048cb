package cn.lornelor.international.m_news.search;

// SKELETON (screens-b, being written)
public class SearchResultFrag extends androidx.fragment.app.Fragment {
}
