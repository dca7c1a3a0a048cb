package cn.lornelor.international.m_disclosure;

// SKELETON (screens-b, being written)
public class SelectionPaikeFragment extends androidx.fragment.app.Fragment {
}
