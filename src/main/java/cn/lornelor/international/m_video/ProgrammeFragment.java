package cn.lornelor.international.m_video;

// SKELETON (screens-b, being written)
public class ProgrammeFragment extends androidx.fragment.app.Fragment {
}
