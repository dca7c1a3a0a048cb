/*
 * Measures article viewing time: onViewArticleStart stores a start time in whole seconds, and
 * onViewArticleEnd sends it with the item.
 */
package cn.lornelor.international.m_common;

import android.util.Log;

import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.utils.ShenCeUtils;

public class StatisticUtils {

    long startT;

    public void onViewArticleStart() {
        // Integer division drops milliseconds; for example, 12345 ms becomes 12.
        startT = System.currentTimeMillis() / 1000;
        Log.d("shencet", "reset startT:" + startT);
    }

    public void onViewArticleEnd(NewsItem newsItem) {
        if (newsItem == null) {
            return;
        }
        ShenCeUtils.ViewArticleTime(newsItem, startT);
    }

    public void onViewArticle(NewsItem newsItem) {
        if (newsItem == null) {
            return;
        }
        ShenCeUtils.viewArticle(newsItem);
    }
}
