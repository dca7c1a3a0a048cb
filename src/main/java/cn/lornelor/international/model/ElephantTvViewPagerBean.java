package cn.lornelor.international.model;

public class ElephantTvViewPagerBean {
}
