/*
 * Pairs a title string with a click flag, both readable and writable, for one selectable title
 * entry.
 */
package cn.lornelor.international.m_mine.examine.bean;

public class ExaFraTitleBean {
    private boolean click;
    private String title;

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
