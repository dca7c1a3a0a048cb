package cn.lornelor.international.bean;

import java.util.List;

/**
 * One page of a paged list answer.
 */
public class PageBean<T> {
    private List<T> content;
    private int totalPage;

    public List<T> getContent() {
        return content;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
