package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.activity.AudioPlayService;
import cn.lornelor.international.m_news.FloatingPlayerControlActivity;
import cn.lornelor.international.m_walkmusic.New_RadioActivity;
import cn.lornelor.international.m_walkmusic.podcast.New_PodcastFragment;
import cn.lornelor.international.m_walkmusic.podcast.PodCastLikesActivity;
import cn.lornelor.international.m_walkmusic.podcast.PodCastPlayActivity;
import cn.lornelor.international.m_walkmusic.podcast.PodCastSubscribeActivity;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * Audio: the radio page and the podcast page hand their audio to AudioPlayService, which
 * plays it (the player decodes nothing) and shows the notification whose buttons pause, resume,
 * close and lead back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AudioTest {

    /**
     * Set only by startedService; it stays null in a test that never starts the service, which
     * stopAudio checks.
     */
    private ServiceController<AudioPlayService> mService;

    /** The service the app started last, created and given its start command. */
    AudioPlayService startedService() {
        // getNextStartedService removes the intent from the queue, so a later null check sees only
        // services started afterwards.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no service started", intent);
        assertEquals(AudioPlayService.class.getName(), intent.getComponent().getClassName());
        // create and then startCommand, with flags 0 and start id 1, run the service's lifecycle
        // with the app's own intent, so it reads the same extras the page sent.
        mService = Robolectric.buildService(AudioPlayService.class, intent).create().startCommand(0, 1);
        return mService.get();
    }

    /** The service, the player and the kind of media last played are app-wide: each test starts without them. */
    @After
    public void stopAudio() {
        if (mService != null) {
            mService.destroy();
        }
        GSYVideoManager.releaseAllVideos();
        FloatingPlayerControlActivity.mediaType = 0;
    }

    /** The service's notification as the status bar shows it. */
    static View notificationOf(AudioPlayService service) {
        // The notification is null unless the service entered the foreground, and then the
        // assertion fails with a clear message.
        Notification n = Shadows.shadowOf(service).getLastForegroundNotification();
        assertNotNull("no foreground notification", n);
        // Applying the RemoteViews inflates a real view tree, so its TextViews can be read by id
        // like any layout.
        return n.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    static String text(View v, int id) {
        // Fails with an exception if the id is missing or is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** What the audio player was handed, and whether it plays. */
    static String source() {
        return GSYVideoManager.instance().getPlayer().getMediaPlayer().getDataSource();
    }

    static boolean playing() {
        return GSYVideoManager.instance().getPlayer().getMediaPlayer().isPlaying();
    }

    /** A notification button; the receiver ignores presses less than half a second apart. */
    static void press(String action) throws InterruptedException {
        // A real sleep of 600 ms, not looper time, keeps every press past the half-second gap; the
        // settle afterwards lets the main looper deliver the broadcast.
        Thread.sleep(600);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        AppRun.settle(200);
    }

    @Test
    public void radioPlaysThroughTheServiceAndItsNotificationControlsIt() throws Exception {
        AppRun.server();
        // the "听广播" page lists the stations
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), new New_PodcastFragment()).commitNow();
        assertTrue(AppRun.until(() -> AppRun.texts(host).contains("新闻广播")));
        // rowOf climbs from the station's text to the whole list row, because the row, not the
        // text, takes the click.
        AppRun.rowOf(VideoTest.find(host.getWindow().getDecorView(), "新闻广播")).performClick();
        Intent open = Shadows.shadowOf(host).getNextStartedActivity();
        // Building the page from the intent the row started keeps the extras the click put in.
        New_RadioActivity radio = Robolectric.buildActivity(New_RadioActivity.class, open).setup().get();
        AppRun.settle(200);
        List<String> texts = AppRun.texts(radio);
        assertTrue(texts.toString(), texts.contains("新闻广播") && texts.contains("FM95.4") && texts.contains("新闻资讯，整点播报"));
        assertTrue(texts.contains("节目单") && texts.contains("聊天"));

        // This press makes the page start AudioPlayService, which startedService then picks up.
        radio.findViewById(R.id.music).performClick();
        AppRun.settle(200);
        AudioPlayService service = startedService();
        View bar = notificationOf(service);
        assertEquals("新闻广播", text(bar, R.id.titletext));
        assertEquals("新闻广播", text(bar, R.id.stamptext));
        assertEquals("https" + StandInServer.url().substring(4) + "/media/fm_954.m3u8", source());
        assertTrue(playing());

        // SWITCH toggles, so two presses give paused and then playing again.
        press(AudioPlayService.MusicOperationReceiver.ACTION_TYPE_SWITCH);
        assertFalse(playing());
        press(AudioPlayService.MusicOperationReceiver.ACTION_TYPE_SWITCH);
        assertTrue(playing());
        press(AudioPlayService.MusicOperationReceiver.ACTION_TYPE_CLOSE);
        assertFalse(playing());
        // CLOSE both stops playback and takes the service out of the foreground.
        assertTrue(Shadows.shadowOf(service).isForegroundStopped());
        // the radio's notification leads back to the app's start page
        press(AudioPlayService.MusicOperationReceiver.ACTION_TYPE_ROOT);
        Intent back = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // For the radio, ROOT starts HomeActivity rather than the radio page.
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
    }

    /**
     * The format string uses positional arguments: %1$s is the server URL, used twice for the
     * cover images, and %2$s is the attachment URL. Passing an empty string there builds the
     * article that cannot be played.
     */
    private static final String PODCAST = "{\"id\": \"1800000000000002001\", \"title\": \"城市夜话：老街的故事\","
            + " \"articleType\": \"2\", \"origin\": \"夜话播客\", \"sourceName\": \"夜话播客\","
            + " \"coverImg\": \"%1$s/pic/podcast_1.jpg\", \"defaultCoverImg\": \"%1$s/pic/podcast_1.jpg\","
            + " \"articleAttachmentsList\": [{\"url\": \"%2$s\", \"duration\": \"600\"}]}";

    @Test
    public void podcastPageShowsItsAudioAndTheNotificationClosesItAndLeadsBackToIt() throws Exception {
        AppRun.server();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // an audio article without its file cannot be played
        NewsItem broken = new Gson().fromJson(String.format(PODCAST, StandInServer.url(), ""), NewsItem.class);
        // jumpIntoDetail starts the detail page the way a list does; the test builds that page
        // itself from the started intent.
        broken.jumpIntoDetail(list);
        PodCastPlayActivity none = Robolectric.buildActivity(PodCastPlayActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("获取音频失败", AppRun.toast());
        // A failed article shows the toast and starts no service.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        none.finish();

        // a list opens an audio article as the app does
        NewsItem item = new Gson().fromJson(String.format(PODCAST, StandInServer.url(), StandInServer.url() + "/media/podcast_1.mp3"), NewsItem.class);
        item.jumpIntoDetail(list);
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        // An audio article with its file opens PodCastPlayActivity, and building it starts the
        // service.
        assertEquals(PodCastPlayActivity.class.getName(), open.getComponent().getClassName());
        PodCastPlayActivity page = Robolectric.buildActivity(PodCastPlayActivity.class, open).setup().get();
        List<String> texts = AppRun.texts(page);
        assertTrue(texts.toString(), texts.contains("城市夜话：老街的故事") && texts.contains("夜话播客"));

        AudioPlayService service = startedService();
        View bar = notificationOf(service);
        assertEquals("城市夜话：老街的故事", text(bar, R.id.titletext));
        assertEquals("夜话播客", text(bar, R.id.stamptext));
        // played alone, not from the floating player's list: no next
        assertEquals(View.GONE, bar.findViewById(R.id.nextimg).getVisibility());
        assertEquals("https" + StandInServer.url().substring(4) + "/media/podcast_1.mp3", source());
        assertTrue(playing());

        // the page's button pauses
        Thread.sleep(600);
        page.findViewById(R.id.img_play).performClick();
        assertFalse(playing());
        page.findViewById(R.id.img_play).performClick();
        assertTrue(playing());

        // next does nothing; close stops the audio and removes the notification
        press(AudioPlayService.MusicOperationReceiver.ACTION_TYPE_NEXT);
        assertTrue(playing());
        press(AudioPlayService.MusicOperationReceiver.ACTION_TYPE_CLOSE);
        assertFalse(playing());
        assertTrue(Shadows.shadowOf(service).isForegroundStopped());
        // Reads the service's notificationManager field; no notification remains after CLOSE.
        assertTrue(Shadows.shadowOf(service.notificationManager).getAllNotifications().isEmpty());

        // the notification leads back to the page of what plays
        press(AudioPlayService.MusicOperationReceiver.ACTION_TYPE_ROOT);
        Intent back = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PodCastPlayActivity.class.getName(), back.getComponent().getClassName());
        // The extra marks a return from the notification, and the rebuilt page must show the same
        // article.
        assertTrue(back.getBooleanExtra("EXTRA_ACTION", false));
        PodCastPlayActivity again = Robolectric.buildActivity(PodCastPlayActivity.class, back).setup().get();
        assertTrue(AppRun.texts(again).contains("城市夜话：老街的故事"));
        // Reopening from the notification starts no second service; the first intent was already
        // taken by startedService.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void twoPodcastsUnsubscribedQuicklyLeaveTheThirdInMySubscriptions() {
        // Runs the login steps first, so the like and subscription pages load as a signed-in user.
        LoginSteps.logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PodCastLikesActivity.jumpPage(host, PodCastLikesActivity.TYPE_LIKE);
        PodCastLikesActivity likes = Robolectric.buildActivity(PodCastLikesActivity.class, AppRun.started(host)).setup().get();
        // Waits for the last of the three names, so all three rows are laid out before any click.
        assertTrue(AppRun.until(() -> AppRun.texts(likes).contains("戏曲漫谈")));
        for (String name : new String[]{"早安城市", "夜读时光", "戏曲漫谈"}) {
            AppRun.row(likes.getWindow().getDecorView(), name).findViewById(R.id.tv_item_podcast_cha_subscribe).performClick();
            // Each subscribe waits until its own row shows the subscribed label before the next
            // press, so the three requests do not overlap.
            assertTrue(AppRun.until(() -> text(AppRun.row(likes.getWindow().getDecorView(), name), R.id.tv_item_podcast_cha_subscribe).equals("已订阅")));
        }
        // "我的订阅": the user deletes the first two rows before the server answers
        PodCastSubscribeActivity mine = Robolectric.buildActivity(PodCastSubscribeActivity.class,
                new Intent(host, PodCastSubscribeActivity.class)).setup().get();
        RecyclerView list = mine.findViewById(R.id.rcy_pod_sub);
        // All three names must be on screen before reading rows by child index.
        assertTrue(AppRun.until(() -> AppRun.texts(mine).containsAll(java.util.Arrays.asList("早安城市", "夜读时光", "戏曲漫谈"))));
        String first = text(list.getChildAt(0), R.id.tv_item_podcast_cha_name);
        String second = text(list.getChildAt(1), R.id.tv_item_podcast_cha_name);
        String kept = text(list.getChildAt(2), R.id.tv_item_podcast_cha_name);
        list.getChildAt(0).findViewById(R.id.img_item_podcast_cha_delete).performClick();
        // The second delete is pressed without waiting, so child 1 is still the second row,
        // because the list has not yet changed.
        list.getChildAt(1).findViewById(R.id.img_item_podcast_cha_delete).performClick();
        // One entry left in the server store shows both deletes reached the server; the settle
        // then lets the list redraw.
        assertTrue(AppRun.until(() -> StandInServer.stored("podcast_subscriptions").size() == 1));
        AppRun.settle(300);
        List<String> texts = AppRun.texts(mine);
        assertTrue(texts.toString(), texts.contains(kept));
        // The page must keep the third podcast and drop both deleted ones, whatever order the two
        // answers came in.
        assertFalse(texts.toString(), texts.contains(first) || texts.contains(second));
    }
}
