package cn.lornelor.international.floatingview;


public class FloatWindow {
}
