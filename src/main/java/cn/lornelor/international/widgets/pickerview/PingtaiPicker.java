package cn.lornelor.international.widgets.pickerview;

// SKELETON
public class PingtaiPicker {
}
