package cn.lornelor.international.m_news.city;

// SKELETON (screens-b, being written)
public class NewsCityAskFragment extends androidx.fragment.app.Fragment {
}
