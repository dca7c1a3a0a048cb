/*
 * Holds one page of history entries with the page number and a total. Each ContentBean pairs an
 * entry id with a NewsItem, read through getDto.
 */
package cn.lornelor.international.bean;

import cn.lornelor.international.model.mybeans.NewsItem;
import java.util.List;

public class PodCastHistoryBean {
    private List<ContentBean> content;
    private int pageNo;
    private int total;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotal() {
        return total;
    }

    public static class ContentBean {
        private NewsItem dto;
        private String id;

        public NewsItem getDto() {
            return dto;
        }

        public String getId() {
            return id;
        }
    }
}
