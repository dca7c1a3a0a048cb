/*
 * Opens the single-video player for a school item: the item's play URL from "EXTRA" is copied into
 * the intent's "url" extra so it is already present when the parent's onCreate runs, and a missing
 * item leaves the intent untouched.
 */
package cn.lornelor.international.gaozhao.play;

import android.os.Bundle;

import cn.lornelor.international.activity.SingleVideoPlayActivity;
import cn.lornelor.international.model.mybeans.NewsItem;

/**
 * 美丽校园：播放学校的宣传视频（"EXTRA" 为学校条目），同单个视频播放页
 */
public class BeautifulSchoolPlayActivity extends SingleVideoPlayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NewsItem newsItem = (NewsItem) getIntent().getSerializableExtra("EXTRA");
        if (newsItem != null) {
            getIntent().putExtra("url", newsItem.getNewVideoPlayUrl());
        }
        super.onCreate(savedInstanceState);
    }
}
