package cn.lornelor.international.bean;

import java.util.List;

/**
 * One page of a list answer: the entries in content, with the page number and page count.
 */
public class PageBean<T> {
    private List<T> content;
    private int pageNo;
    private int totalPage;

    public List<T> getContent() {
        return content;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
