package cn.lornelor.international.widgets.banner.listener;

// SKELETON
public interface OnPageChangeListener {
}
