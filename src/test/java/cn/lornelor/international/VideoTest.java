/*
 * Tests the video and TV screens. Each test either selects a home channel through homeAtChannel or
 * builds TvActivity or DianBoTvActivity directly with extras, then follows each started intent
 * into the next activity or service. Players are checked through MyYSNYVideo's origin URL, matched
 * against the StandInServer port and a media path, and through its GSYVideoView state. find
 * locates shown TextViews by part of their text; port reads the port from StandInServer.url();
 * tapProgramme clicks a ListView row as a tap would. Several tests end by requiring
 * StandInServer.unknown() to be empty.
 */
package cn.lornelor.international;

import static cn.lornelor.international.AppRun.rowOf;
import static cn.lornelor.international.AppRun.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.activity.DianBoTvActivity;
import cn.lornelor.international.activity.HorizontalElephantVideoActivity;
import cn.lornelor.international.activity.NewElephantVideoActivity;
import cn.lornelor.international.activity.TvActivity;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_news.live.LiveDetailActivity;
import cn.lornelor.international.model.RecentyBusiness;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.player.VideoInfo;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.StandInServer;

/**
 * Video and TV: the live channel's live page and the floating player it hands over to,
 * the video channel's vertical video, watching TV channels and the on-demand day tabs. The players
 * decode nothing; the tests check what the screens show and what they hand the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class VideoTest {

    /** The shown TextView under v whose text holds part, or null. */
    static TextView find(View v, String part) {
        // A view that is INVISIBLE or GONE cuts off its whole subtree, so text on hidden pages is
        // never found.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is on a part of the text, so "民生" would match both "民生频道" and "民生夜话"; the
        // search is depth-first and returns the first match in child order.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** HomeActivity with the news channel at index selected, once its first row shows text. */
    static HomeActivity homeAtChannel(int index, String name) {
        // Channel tabs appear later, so the tab count is awaited first; the name check ensures the
        // index still names the expected channel.
        AppRun.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tablayout);
        assertTrue(AppRun.until(() -> tabs.getTabCount() > index));
        assertEquals(name, String.valueOf(((TextView) tabs.getTabAt(index).getCustomView().findViewById(R.id.text)).getText()));
        // The method returns right after select(); callers wait for the content they need.
        tabs.getTabAt(index).select();
        return home;
    }

    @Test
    public void liveChannelPlaysTheStreamAndHandsItToTheFloatingPlayer() {
        HomeActivity home = homeAtChannel(4, "直播");
        assertTrue(AppRun.until(() -> find(home.getWindow().getDecorView(), "全省夏粮收购工作有序推进") != null));
        // The channel's list is taken as the parent of the row that holds a known headline.
        RecyclerView list = (RecyclerView) rowOf(find(home.getWindow().getDecorView(), "全省夏粮收购工作有序推进")).getParent();
        // The live row lies further down and is only found once position 6 has been scrolled to
        // and bound.
        list.scrollToPosition(6);
        AppRun.settle(200);
        rowOf(find(list, "今晚八点直播")).performClick();
        // started(home) gives the intent the row click started, from which LiveDetailActivity is
        // built.
        LiveDetailActivity live = Robolectric.buildActivity(LiveDetailActivity.class, started(home)).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(live).contains("直播即将开始，欢迎大家准时收看。")));
        List<String> texts = AppRun.texts(live);
        assertTrue(texts.toString(), texts.contains("今晚八点直播：非遗传承人现场演示剪纸技艺"));
        assertTrue(texts.contains("简介") && texts.contains("推荐"));
        MyYSNYVideo player = live.findViewById(R.id.myVideoView);
        // Only the tail is compared, from :// onward, so the scheme is left open while the host,
        // the port from port() and the media path must match.
        assertTrue(player.getOriginUrl(), player.getOriginUrl().endsWith("://127.0.0.1:" + port() + "/media/live_1800000000000001006.m3u8"));
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());

        // without the overlay permission the small window asks for it and the page stays
        ShadowSettings.setCanDrawOverlays(false);
        // iv_float is the small-window button inside the player view.
        player.findViewById(R.id.iv_float).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started(live).getAction());
        assertFalse(live.isFinishing());
        // With overlay permission denied, only the permission settings intent is started: no
        // service starts and the page does not finish.
        assertNull(Shadows.shadowOf(live).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        player.findViewById(R.id.iv_float).performClick();
        // With permission granted, the page must finish and start FloatingVideoService.
        assertTrue(live.isFinishing());
        Intent toService = Shadows.shadowOf(live).getNextStartedService();
        assertEquals(FloatingVideoService.class.getName(), toService.getComponent().getClassName());
        // The service is built from the live page's intent; startCommand(0, 1) delivers it with
        // flags 0 and start id 1.
        FloatingVideoService floating = Robolectric.buildService(FloatingVideoService.class, toService).create().startCommand(0, 1).get();
        WindowManager wm = (WindowManager) floating.getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // The window manager's shadow lists the added views, and the floating window is taken as
        // the last one.
        View window = windows.get(windows.size() - 1);
        assertEquals("今晚八点直播：非遗传承人现场演示剪纸技艺", ((TextView) window.findViewById(R.id.titletext)).getText().toString());
        assertEquals("新闻中心", ((TextView) window.findViewById(R.id.stamptext)).getText().toString());

        // a tap on the small window goes back to the live page with the stream it plays
        window.performClick();
        Intent back = Shadows.shadowOf(floating).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), back.getComponent().getClassName());
        // The intent back carries a VideoInfo under EXTRA_1; its full path must equal the server
        // URL plus the stream path.
        VideoInfo info = back.getParcelableExtra("EXTRA_1");
        assertEquals(StandInServer.url() + "/media/live_1800000000000001006.m3u8", info.getOriginPath());
        // After the tap the floating window must no longer be among the window manager's views.
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(window));
    }

    private static String port() {
        // Takes everything after the last colon, so it gives the port only when url() ends with
        // host:port; a URL ending in ":8080" gives "8080".
        return StandInServer.url().substring(StandInServer.url().lastIndexOf(':') + 1);
    }

    @Test
    public void videoChannelOpensTheChosenVideoUprightAndPlaysIt() {
        HomeActivity home = homeAtChannel(3, "视频");
        // A one-element array lets the lambda hand back the list it found, since captured locals
        // must be effectively final.
        RecyclerView[] strip = new RecyclerView[1];
        assertTrue(AppRun.until(() -> {
            for (RecyclerView rv : AppRun.lists(home.getWindow().getDecorView())) {
                // The video strip is told apart from the other lists by its horizontal
                // LinearLayoutManager and by a first child that holds tv_des.
                if (rv.getLayoutManager() instanceof LinearLayoutManager
                        && ((LinearLayoutManager) rv.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL
                        && rv.getChildAt(0).findViewById(R.id.tv_des) != null) {
                    strip[0] = rv;
                    return true;
                }
            }
            return false;
        }));
        // Position 4 is scrolled into view so 清晨的菜市场 is bound; the click goes to its TextView's
        // parent.
        strip[0].scrollToPosition(4);
        AppRun.settle(200);
        ((View) find(strip[0], "清晨的菜市场").getParent()).performClick();
        Intent open = started(home);
        assertEquals(NewElephantVideoActivity.class.getName(), open.getComponent().getClassName());
        NewElephantVideoActivity page = Robolectric.buildActivity(NewElephantVideoActivity.class, open).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(page).contains("【视频】清晨的菜市场：烟火气里的城市温度")));
        assertTrue(AppRun.texts(page).contains("镜头记录下清晨五点的菜市场，摊主们忙着卸货摆摊。"));
        RecyclerView pages = page.findViewById(R.id.rcy);
        // The first child of rcy holds the chosen video, which must already be playing.
        MyYSNYVideo player = pages.getChildAt(0).findViewById(R.id.video_view);
        assertTrue(player.getOriginUrl(), player.getOriginUrl().endsWith("://127.0.0.1:" + port() + "/media/1800000000000001005.mp4"));
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
        // the videos of its channel follow the chosen one, which keeps playing; a swipe plays the next one's own address
        assertTrue(AppRun.until(() -> pages.getAdapter().getItemCount() > 2));
        // The other videos of the channel arrive after a logged location request for the chosen
        // article, and the first player must still be playing afterwards.
        assertTrue(StandInServer.requests().contains("GET /mobile/cms/location?tenantId=YOUR_TENANT_ID&articleId=1800000000000001005&pageSize=10"));
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
        pages.smoothScrollToPosition(1);
        // smoothScrollToPosition needs time, so the wait ends only when position 1 is the first
        // child and its own player is playing.
        assertTrue(AppRun.until(() -> pages.getChildCount() > 0 && pages.getChildAdapterPosition(pages.getChildAt(0)) == 1
                && ((MyYSNYVideo) pages.getChildAt(0).findViewById(R.id.video_view)).getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING));
        String next = ((MyYSNYVideo) pages.getChildAt(0).findViewById(R.id.video_view)).getOriginUrl();
        assertTrue(next, next.endsWith("://127.0.0.1:" + port() + "/media/1800000000000001501.mp4"));
        // unknown() must be empty, compared through its toString as "[]".
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void tvPlaysTheChannelAskedForAndChangesOnATap() {
        AppRun.server();
        // as a search result's "watch TV" button opens it
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TvActivity.class);
        // Channel 101 with EXTRA_TYPE 1 is the "watch TV" entry; types 2 and 3 appear in the next
        // test.
        in.putExtra("EXTRA", 101);
        in.putExtra("EXTRA_TYPE", 1);
        TvActivity tv = Robolectric.buildActivity(TvActivity.class, in).setup().get();
        MyYSNYVideo player = tv.findViewById(R.id.myVideoView);
        assertTrue(AppRun.until(() -> player.getOriginUrl() != null));
        List<String> texts = AppRun.texts(tv);
        assertTrue(texts.toString(), texts.contains("看电视") && texts.contains("卫视频道") && texts.contains("民生频道"));
        // The channel named by the extra must play tv_1.m3u8 under the title 都市频道, with the
        // channel grid, including 民生频道, on show.
        assertTrue(player.getOriginUrl().endsWith("/media/tv_1.m3u8"));
        assertEquals("都市频道", player.getTitle());
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());

        // The switch to tv_2.m3u8 must happen within the click, since the assertions follow it
        // with no wait.
        rowOf(find(tv.getWindow().getDecorView(), "民生频道")).performClick();
        assertTrue(player.getOriginUrl().endsWith("/media/tv_2.m3u8"));
        assertEquals("民生频道", player.getTitle());
    }

    /** The ListView row that shows text, tapped. */
    static void tapProgramme(TvActivity tv, String text) {
        android.widget.ListView list = tv.findViewById(R.id.lv_program);
        View row = find(list, text);
        // The loop climbs from the matched TextView to the direct child of the ListView, because
        // getPositionForView needs a row of that list.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        // performItemClick calls the list's item click listener with the row's position and id, as
        // a tap does.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void tvProgrammesOfTheDayListAndPlayTheOnePicked() {
        AppRun.server();
        // today is the begin time of the first day returned by recentlyDays(1); it appears in both
        // the programme request path and the replay file names.
        int today = RecentyBusiness.getInstance().recentlyDays(1).get(0).getDayBeginTime();
        // The replays share this prefix, and each ends with the start time: 民生夜话, listed
        // 21:00-22:00, plays ..._2100.m3u8.
        String replays = "://127.0.0.1:" + port() + "/media/tv_101_" + today + "_";
        // as a TV search result's "查看全部" opens it: the channel's programmes of the day, no channel grid
        Intent all = new Intent(RuntimeEnvironment.getApplication(), TvActivity.class);
        all.putExtra("EXTRA", 101);
        all.putExtra("EXTRA_TYPE", 3);
        TvActivity tv = Robolectric.buildActivity(TvActivity.class, all).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(tv).contains("民生夜话")));
        List<String> texts = AppRun.texts(tv);
        assertTrue(texts.toString(), texts.containsAll(List.of("19:00-19:45", "百姓调解室", "21:00-22:00")));
        // With EXTRA_TYPE 3 the day's programmes are listed, and the absence of 民生频道 shows the
        // channel grid is not there.
        assertFalse(texts.contains("民生频道"));
        assertTrue(StandInServer.requests().contains("GET /program/getAuth/vod/program/101/" + today));
        MyYSNYVideo player = tv.findViewById(R.id.myVideoView);
        // tapProgramme matches 民生夜话 by part of its text, so the first shown TextView holding it is
        // the one tapped.
        tapProgramme(tv, "民生夜话");
        assertTrue(player.getOriginUrl(), player.getOriginUrl().endsWith(replays + "2100.m3u8"));
        assertEquals("民生夜话", player.getTitle());

        // as its programme row opens it: that programme plays at once
        Intent one = new Intent(RuntimeEnvironment.getApplication(), TvActivity.class);
        one.putExtra("EXTRA", 101);
        // EXTRA_1 0 picks the day's first programme, the 19:00-19:45 one, whose replay ends in
        // 1900.m3u8.
        one.putExtra("EXTRA_1", 0);
        one.putExtra("EXTRA_TYPE", 2);
        TvActivity programme = Robolectric.buildActivity(TvActivity.class, one).setup().get();
        MyYSNYVideo played = programme.findViewById(R.id.myVideoView);
        assertTrue(AppRun.until(() -> played.getOriginUrl() != null));
        assertTrue(played.getOriginUrl(), played.getOriginUrl().endsWith(replays + "1900.m3u8"));
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void videoListFromTheVideoChannelGivesEachVideoItsOwnAddress() {
        HomeActivity home = homeAtChannel(3, "视频");
        String title = "【视频】清晨的菜市场：烟火气里的城市温度";
        // the main list (not the strip above it) of the channel
        View[] row = new View[1];
        assertTrue(AppRun.until(() -> {
            for (RecyclerView rv : AppRun.lists(home.getWindow().getDecorView())) {
                // Only vertical lists are searched; the cast expects every list found to use a
                // LinearLayoutManager.
                if (((LinearLayoutManager) rv.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL) {
                    // Each check scrolls the vertical list 300 pixels further, so the title's row
                    // comes into view over repeated checks.
                    rv.scrollBy(0, 300);
                    // From the title's TextView the loop climbs parents until it finds the row
                    // with id rl_root, stopping at the list itself.
                    for (View v = AppRun.find(rv, title); v != null && v != rv; v = (View) v.getParent()) {
                        if (v.getId() == R.id.rl_root) {
                            row[0] = v;
                            return true;
                        }
                    }
                }
            }
            return false;
        }));
        row[0].performClick();
        Intent open = started(home);
        assertEquals(HorizontalElephantVideoActivity.class.getName(), open.getComponent().getClassName());
        HorizontalElephantVideoActivity page = Robolectric.buildActivity(HorizontalElephantVideoActivity.class, open).setup().get();
        RecyclerView videos = page.findViewById(R.id.rlv);
        // The page must list four videos: the chosen one followed by three more of its channel.
        assertTrue(AppRun.until(() -> videos.getAdapter().getItemCount() == 4));
        assertTrue(StandInServer.requests().toString(), StandInServer.requests().stream()
                .anyMatch(r -> r.startsWith("GET /mobile/cms/location?") && r.contains("articleId=1800000000000001005")));
        // the chosen video plays first; each one scrolled to has its own video
        MyYSNYVideo first = videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_view);
        // Position 0 is the chosen video, and it must start out playing.
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, first.getCurrentState());
        String[] ids = {"1800000000000001005", "1800000000000001501", "1800000000000001502", "1800000000000001503"};
        for (int i = 0; i < ids.length; i++) {
            // Each position is scrolled to and given 100 ms so its holder exists; each player's
            // URL must end with that video's id.
            videos.scrollToPosition(i);
            AppRun.settle(100);
            MyYSNYVideo player = videos.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.video_view);
            assertTrue(player.getOriginUrl(), player.getOriginUrl().endsWith("://127.0.0.1:" + port() + "/media/" + ids[i] + ".mp4"));
        }
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void onDemandDayTabsKeepOneDaySelected() {
        // The on-demand page is built with no intent and no call to AppRun.server().
        DianBoTvActivity page = Robolectric.buildActivity(DianBoTvActivity.class).setup().get();
        LinearLayout days = page.findViewById(R.id.weeks_wrap);
        // There must be thirty day tabs: the first reads 今天 and the others show two digits, as
        // child 5 does.
        assertEquals(30, days.getChildCount());
        TextView first = days.getChildAt(0).findViewById(R.id.week_name);
        TextView other = days.getChildAt(5).findViewById(R.id.week_name);
        assertEquals("今天", first.getText().toString());
        assertTrue(other.getText().toString().matches("\\d\\d"));
        // The selected day's text is #CC0000; once another day is picked, the earlier one turns
        // #a2a2a2.
        assertEquals(Color.parseColor("#CC0000"), first.getCurrentTextColor());

        other.performClick();
        assertEquals(Color.parseColor("#CC0000"), other.getCurrentTextColor());
        assertEquals(Color.parseColor("#a2a2a2"), first.getCurrentTextColor());
        // the chosen day again changes nothing
        other.performClick();
        // A second click on the selected day must keep it in #CC0000 rather than toggling it off.
        assertEquals(Color.parseColor("#CC0000"), other.getCurrentTextColor());
    }
}
