package cn.lornelor.international.m_news.redscarf;

// SKELETON (screens-b, being written)
public class RedScarFragment extends androidx.fragment.app.Fragment {
}
