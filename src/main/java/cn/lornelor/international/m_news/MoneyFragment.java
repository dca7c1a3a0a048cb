package cn.lornelor.international.m_news;

// SKELETON (screens-b, being written)
public class MoneyFragment extends androidx.fragment.app.Fragment {
}
