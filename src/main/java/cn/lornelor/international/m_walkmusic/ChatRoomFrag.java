package cn.lornelor.international.m_walkmusic;

// SKELETON (screens-b, being written)
public class ChatRoomFrag extends androidx.fragment.app.Fragment {
}
