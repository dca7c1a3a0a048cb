/*
 * A label tree. Each node has an id, a display name, a selected flag and a list of child nodes of
 * its own type, so a whole label hierarchy nests in one object.
 */
package cn.lornelor.international.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleLabelBean implements Serializable {
    /**
     * children has a getter only. Because the bean is Serializable, the list instance must also be
     * serializable for the tree to be written out.
     */
    private List<ArticleLabelBean> children;
    private String id;
    private String labelName;
    private boolean select;

    public List<ArticleLabelBean> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
