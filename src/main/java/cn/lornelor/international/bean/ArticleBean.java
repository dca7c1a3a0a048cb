/*
 * One page of NewsItem entries with its paging figures: the page number, the total item count and
 * the total page count, all read-only.
 */
package cn.lornelor.international.bean;

import cn.lornelor.international.model.mybeans.NewsItem;
import java.util.ArrayList;

public class ArticleBean {
    private ArrayList<NewsItem> content;
    private int pageNo;
    private int total;
    private int totalPage;

    public ArrayList<NewsItem> getContent() {
        return content;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * An entry of content.
     */
    public static class ContentBean extends NewsItem {
    }
}
