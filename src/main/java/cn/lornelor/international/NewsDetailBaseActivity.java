/*
 * Detail-screen base that takes a NewsItem from the "EXTRA" intent extra in onCreate and keeps it
 * for subclasses and getNewsItem. onStart reports a view start and the view itself, and onPause
 * reports the view end. Both go through one shared StatisticUtils under the same condition, so
 * each reported end pairs with a reported start.
 */
package cn.lornelor.international;

import android.os.Bundle;
import android.util.Log;

import cn.lornelor.international.m_common.StatisticUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.pysh.GSON;

public class NewsDetailBaseActivity extends SwipeBackActivity {
    protected StatisticUtils statisticUtils = new StatisticUtils();
    protected NewsItem newsItem;

    public NewsItem getNewsItem() {
        return newsItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any failure here is swallowed and leaves newsItem null, which turns off both
            // statistics checks below.
            newsItem = (NewsItem) getIntent().getSerializableExtra("EXTRA");
            Log.e("resetPlayerCover:", GSON.toJson(newsItem));
        } catch (Exception e) {}
    }

    @Override
    protected void onStart() {
        super.onStart();
        //统计
        if (newsItem != null && (!"true".equals(newsItem.getExtField("个人主页")) || (!"true".equals(newsItem.getExtField("仅我可见")) && "11".equals(newsItem.getArticleStatus())))) {
            // Counted when the item's "个人主页" ext field isn't "true"; otherwise counted only when
            // "仅我可见" isn't "true" and the article status is "11".
            statisticUtils.onViewArticleStart();
            //仅我可见（草稿）状态体验版非我用户不做统计
            statisticUtils.onViewArticle(newsItem);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (newsItem != null && (!"true".equals(newsItem.getExtField("个人主页")) || (!"true".equals(newsItem.getExtField("仅我可见")) && "11".equals(newsItem.getArticleStatus())))) {
            statisticUtils.onViewArticleEnd(newsItem);
        }
    }
}
