/*
 * Wraps a list of news items in a serializable nested type; the outer class holds no state and
 * only serves as its namespace.
 */
package cn.lornelor.international.m_news.headerLline;

import cn.lornelor.international.model.mybeans.NewsItem;

import java.io.Serializable;
import java.util.List;

/**
 * 头条的附加模块：每个模块带一组文章。
 */
public class HeadLineBean {

    public static class HeadLineALLBean implements Serializable {
        private List<NewsItem> items;

        public List<NewsItem> getItems() {
            return items;
        }
    }
}
