/*
 * Pairs a NewsItem with an isYe flag. Both fields are private and have no setters, so their values
 * are fixed once the constructor runs.
 */
package cn.lornelor.international.event;

import cn.lornelor.international.model.mybeans.NewsItem;

public class GetZaoYeFirstEvent {
    private NewsItem newsItem;
    private boolean isYe;

    public GetZaoYeFirstEvent(NewsItem newsItem,boolean isYe) {
        this.newsItem = newsItem;
        this.isYe = isYe;
    }

    public NewsItem getNewsItem() {
        return newsItem;
    }

    public boolean isYe() {
        return isYe;
    }
}
