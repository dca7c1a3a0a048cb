package cn.lornelor.international.m_dxq;

// SKELETON (screens-b, being written)
public class DxqDetailFragment extends androidx.fragment.app.Fragment {
}
