package cn.lornelor.international.model;

public class YxwPagerBean {
}
