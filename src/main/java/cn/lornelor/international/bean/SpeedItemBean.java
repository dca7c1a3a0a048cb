/*
 * List item with a content label and a select flag; only select can change after creation.
 */
package cn.lornelor.international.bean;

public class SpeedItemBean {
    private String content;
    private boolean select;

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
