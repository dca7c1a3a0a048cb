package cn.lornelor.international.pickview.pickerview.builder;

// SKELETON
public class TimePickerTwoBuilder {
}
