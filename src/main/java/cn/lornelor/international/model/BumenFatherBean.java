/*
 * Wraps a single int item set at construction and exposed by a getter, with no setter.
 */
package cn.lornelor.international.model;

/**
 * 父元素的数据
 */

public class BumenFatherBean {
    int item;
    public BumenFatherBean(int item) {
        this.item = item;
    }

    public int getItem() {
        return item;
    }
}
