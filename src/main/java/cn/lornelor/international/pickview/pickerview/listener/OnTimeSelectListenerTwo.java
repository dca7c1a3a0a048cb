package cn.lornelor.international.pickview.pickerview.listener;

// SKELETON
public interface OnTimeSelectListenerTwo {
}
