/*
 * Shows one audio item with a play/pause button and drives the shared AudioPlayService. onCreate
 * registers on EventBus. It then either takes over the item the service is playing or starts the
 * inherited newsItem through playPodcast, and draws it with showItem. The button toggles the
 * service and flips the inherited mIsPlay flag. onPodCastPlayEvent redraws the page when the
 * service moves on, until onDestroy unregisters. playPodcast is static, so other pages such as the
 * programme list can start audio without opening this one.
 */
package cn.lornelor.international.m_walkmusic.podcast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.AudioPlayService;
import cn.lornelor.international.event.PodCastPlayEvent;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.FloatingPlayerControlActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.player.AudioInfo;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 音频播放页：封面、标题、来源和播放/暂停。打开时播放 "EXTRA" 的音频；从通知栏回来时
 * （"EXTRA_ACTION" 为 true）只显示正在播放的音频。
 */
public class PodCastPlayActivity extends FloatingPlayerControlActivity {

    private ImageView coverImg;
    private TextView titleText, originText;
    private ImageView playImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podcast_play);
        ScreenUtils.setStatusBarWhite(this);
        // The check avoids registering the same subscriber twice, which greenrobot EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        coverImg = findViewById(R.id.img_cover);
        titleText = findViewById(R.id.tv_title);
        originText = findViewById(R.id.tv_origin);
        playImg = findViewById(R.id.img_play);
        findViewById(R.id.backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayService.switchPlayerState();
                // The icon follows this local flag, which is flipped at the same time as the
                // service toggle rather than read back from the service.
                mIsPlay = !mIsPlay;
                showPlayState();
            }
        });
        // Returning from the notification: the page shows the item the service holds and treats it
        // as playing. If the service has no item, the inherited newsItem is kept.
        if (getIntent().getBooleanExtra("EXTRA_ACTION", false)) {
            AudioInfo info = AudioPlayService.getCurPlayInfo();
            if (info != null && info.getModel() != null) {
                newsItem = info.getModel();
            }
            mIsPlay = true;
        } else if (newsItem != null) {
            mIsPlay = playPodcast(this, newsItem);
        }
        showItem();
    }

    /**
     * Plays the item's audio attachment as a podcast; without one it only toasts and returns false.
     */
    public static boolean playPodcast(BaseActivity activity, NewsItem item) {
        String url = MyStringUtils.getAutoUrl(item.getArticleAttachmentsList());
        if (TextUtils.isEmpty(url)) {
            activity.showToast("获取音频失败");
            return false;
        }
        if (!url.startsWith("https")) {
            url = url.replace("http", "https");
        }
        // played by the audio service alone, not the floating player's list (12): its notification
        // hides next and its close stops the audio
        mediaType = 0;
        AudioPlayService.startMusicService(new AudioInfo(url, item, 2));
        return true;
    }

    private void showPlayState() {
        playImg.setImageResource(mIsPlay ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void showItem() {
        showPlayState();
        // Without an item only the button icon is updated.
        if (newsItem == null) {
            return;
        }
        titleText.setText(newsItem.getTitle());
        originText.setText(newsItem.getOrigin());
        Glide.with(this).load(newsItem.getDefaultCoverImg()).apply(GlideConfigs.item_pic4x3).into(coverImg);
    }

    /**
     * The service moved on to another audio; the page shows it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPodCastPlayEvent(PodCastPlayEvent event) {
        // The event carries no data. The current item is read from the service, and an empty
        // service leaves the page unchanged.
        AudioInfo info = AudioPlayService.getCurPlayInfo();
        if (info != null && info.getModel() != null) {
            newsItem = info.getModel();
            mIsPlay = true;
            showItem();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, so the finished activity gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
