/*
 * Holds an id, a selected flag and an integer type; all three can be set, but no method here reads
 * them back.
 */
package cn.lornelor.international.bean;

public class ActionBean {
    private String id;
    private boolean select;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setType(int type) {
        this.type = type;
    }
}
