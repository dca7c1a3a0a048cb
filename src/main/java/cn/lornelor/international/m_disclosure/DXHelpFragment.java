package cn.lornelor.international.m_disclosure;

// SKELETON (screens-b, being written)
public class DXHelpFragment extends androidx.fragment.app.Fragment {
}
