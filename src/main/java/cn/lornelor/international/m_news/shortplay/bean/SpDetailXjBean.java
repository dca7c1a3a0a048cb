/*
 * Mutable entry for an episode selector: a title and whether it is the selected one, both set
 * through setters.
 */
package cn.lornelor.international.m_news.shortplay.bean;

public class SpDetailXjBean {
    private boolean select;
    private String title;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
