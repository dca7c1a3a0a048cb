/*
 * Contract for follow controls; the three-argument setter also takes the toast text to show.
 */
package cn.lornelor.international.widgets.useraction;

/**
 * 关注按钮的状态：选中表示已关注。关注接口返回后用setSelected改状态，可顺带弹提示。
 */
public interface GzStateInterface {

    boolean isSelected();

    void setSelected(boolean selected, boolean showtost);

    void setSelected(boolean selected, String toast, boolean showtoast);
}
