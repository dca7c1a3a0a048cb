/*
 * A video news detail page with the player, title, source and body. The item is read by the base
 * class. Its video is set up from newNewsItem's video address, or the player is hidden when there
 * is none. The page registers on EventBus so the floating player can hand playback back or stop
 * it. Events are matched to this page by comparing their stream address with originPath.
 */
package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.event.NewsDetailPlayerEvent;
import cn.lornelor.international.video.MyYSNYVideo;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 视频新闻详情：播放器、标题、来源和正文。
 * <p>
 * "EXTRA" is the NewsItem. When the floating player hands the video back, "EXTRA_1" holds its
 * playback (see FloatingPlayerControlActivity) and playback goes on from its position.
 */
public class NewsDetailActivity extends VideoPlayActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageContent(R.layout.activity_news_detail);
        // The isRegistered check keeps a second registration from happening.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        TextView titleText = findViewById(R.id.tv_title);
        TextView originText = findViewById(R.id.tv_origin);
        TextView contentText = findViewById(R.id.tv_content);
        mMyYSNYVideo = findViewById(R.id.myVideoView);
        // Without an item the page stays blank, but it remains registered until onDestroy.
        if (newsItem == null) {
            return;
        }
        titleText.setText(newsItem.getTitle());
        originText.setText(newsItem.getOrigin());
        // HTML content is rendered when present; otherwise the summary is shown as plain text.
        if (!TextUtils.isEmpty(newsItem.getContent())) {
            contentText.setText(Html.fromHtml(newsItem.getContent()));
        } else {
            contentText.setText(newsItem.getSummary());
        }
        originPath = newsItem.getNewVideoPlayUrl();
        initFullscreenPlayer();
        if (TextUtils.isEmpty(originPath)) {
            // Without an address the player is hidden and nothing plays.
            mMyYSNYVideo.setVisibility(View.GONE);
            return;
        }
        playOriginPath();
    }

    /**
     * The floating player gives the video back (type 0) or asks this page to stop it (type 2).
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onNewsDetailPlayerEvent(NewsDetailPlayerEvent event) {
        // Only events for the stream this page plays are handled; events for other addresses are
        // ignored.
        if (mMyYSNYVideo == null || !TextUtils.equals(event.getOriginPath(), originPath)) {
            return;
        }
        MyYSNYVideo player = (MyYSNYVideo) mMyYSNYVideo.getCurrentPlayer();
        if (event.getType() == 0) {
            // The seek must be set before startPlayLogic so that playback restarts at the position
            // handed back.
            player.setSeekOnStart(event.getCurrentPosition());
            player.startPlayLogic();
        } else if (event.getType() == 2) {
            player.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, so no event reaches a destroyed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
