package cn.lornelor.international.bean;

import java.util.List;

/**
 * A list answer whose entries are in content.
 */
public class ItemBean<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
