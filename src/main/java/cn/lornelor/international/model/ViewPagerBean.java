package cn.lornelor.international.model;

public class ViewPagerBean {
    private int postion;

    public int getPostion() {
        return postion;
    }
}
