package cn.lornelor.international.bean;

import java.util.List;

/**
 * A list answer with its entries in items and the total number in counts.
 */
public class PageItemsBean<T> {
    private int counts;
    private List<T> items;

    public int getCounts() {
        return counts;
    }

    public List<T> getItems() {
        return items;
    }
}
