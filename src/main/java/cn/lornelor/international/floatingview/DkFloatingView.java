package cn.lornelor.international.floatingview;


public class DkFloatingView extends android.widget.FrameLayout {
}
