package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.gaozhao.play.GaozhaoPlayActivity;
import cn.lornelor.international.m_news.NewsDetailActivity;
import cn.lornelor.international.m_news.NewsFragmentActivity;
import cn.lornelor.international.m_video.ClassMoreActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.video.MyYSNYVideo;
import server.StandInServer;

/**
 * Courses and admissions: the admissions channel (schools, replays, the live/replay page and its comments)
 * and the fine-class channel (grades, subjects, the course tables). Both are channel pages that a recommended tab
 * opens (IntentUtil.clickTabJump); the home screen's own channels do not include them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CoursesTest {
    @Test
    public void admissionsChannelOpensASchoolsPageWhereAUserComments() {
        HomeActivity home = LoginSteps.logInAtHome();
        Activity channel = openChannel(home, "gzxx", "高招");
        assertTrue(AppRun.until(() -> AppRun.texts(channel).contains("全省夏粮收购工作有序推进 多地粮库开秤迎新麦")));
        assertTrue(AppRun.texts(channel).containsAll(List.of("高招", "2022参与院校", "往年回放")));
        assertTrue(StandInServer.requests().contains("GET /mobile/cms/articlesbyparentIdforeach?channelId=gaozhao_school_2022_parent"));
        assertTrue(AppRun.until(() -> AppRun.row(channel.getWindow().getDecorView(), "全省夏粮收购工作有序推进 多地粮库开秤迎新麦") != null));
        AppRun.row(channel.getWindow().getDecorView(), "全省夏粮收购工作有序推进 多地粮库开秤迎新麦").performClick();
        Intent playIntent = Shadows.shadowOf(channel).getNextStartedActivity();
        assertEquals(GaozhaoPlayActivity.class.getName(), playIntent.getComponent().getClassName());
        NewsItem school = (NewsItem) playIntent.getSerializableExtra("EXTRA");

        GaozhaoPlayActivity play = Robolectric.buildActivity(GaozhaoPlayActivity.class, playIntent).setup().get();
        AppRun.settle(500);
        assertTrue(AppRun.texts(play).toString(), AppRun.texts(play).containsAll(List.of("直播间", "互动", school.getTitle())));
        // "直播间": the hosts' words of this school's broadcast, not of another
        assertTrue(AppRun.until(() -> AppRun.allTexts(play).contains("今年新增两个招生专业，欢迎提问。")));
        assertFalse(AppRun.allTexts(play).contains("直播即将开始，欢迎大家准时收看。"));
        // "互动": the comment typed there goes to the school's article.
        ((TabLayout) play.findViewById(R.id.tablayout)).getTabAt(1).select();
        ViewPager pager = play.findViewById(R.id.viewpager);
        assertTrue(AppRun.until(() -> {
            pager.computeScroll();
            return pager.getScrollX() == pager.getWidth();
        }));
        assertTrue(AppRun.until(() -> AppRun.texts(play).contains("城南小李：去年的录取分数线在哪里能查到？")));
        EditText edit = play.findViewById(R.id.edit_podcast_play_message);
        edit.setText("请问今年的招生计划有变化吗？");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(AppRun.until(() -> AppRun.last("comments").contains("请问今年的招生计划有变化吗？")));
        assertTrue(AppRun.last("comments"), AppRun.last("comments").contains(school.getId()));
        assertTrue(AppRun.until(() -> edit.getText().length() == 0));
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void backInTheAdmissionsPlayerLeavesFullScreenFirst() {
        AppRun.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity channel = openChannel(home, "gzxx", "高招");
        assertTrue(AppRun.until(() -> AppRun.row(channel.getWindow().getDecorView(), "全省夏粮收购工作有序推进 多地粮库开秤迎新麦") != null));
        AppRun.row(channel.getWindow().getDecorView(), "全省夏粮收购工作有序推进 多地粮库开秤迎新麦").performClick();
        GaozhaoPlayActivity play = Robolectric.buildActivity(GaozhaoPlayActivity.class, Shadows.shadowOf(channel).getNextStartedActivity()).setup().get();
        MyYSNYVideo video = play.findViewById(R.id.video_view);
        video.getFullscreenButton().performClick();
        assertTrue(video.getFullWindowPlayer() != null);
        // back in full screen is taken by the player; the player page stays open
        play.onBackPressed();
        assertFalse(play.isFinishing());
    }

    @Test
    public void fineClassChannelSearchesBySubjectAndOpensTheCourseTable() throws Exception {
        AppRun.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity channel = openChannel(home, "jingpinketang", "精品课堂");
        // The grades come from the app's course config; the first grade's subjects become tabs.
        assertTrue(AppRun.until(() -> AppRun.texts(channel).containsAll(List.of("语文", "数学", "英语"))));
        assertTrue(AppRun.until(() -> searched("小学语文", "daxianghaoke") && searched("小学语文", "jigoukecheng")));
        // their answers are in before the tab changes, so that no late one fills the grids
        assertTrue(AppRun.until(() -> AppRun.callsRunning() == 0));
        TabLayout subjects = channel.findViewById(R.id.tab_class_subject);
        subjects.getTabAt(2).select();
        assertTrue(AppRun.until(() -> searched("小学英语", "daxianghaoke") && searched("小学英语", "jigoukecheng")));
        // each grid holds the courses of its own channel; a course opens and plays its video
        GridView good = channel.findViewById(R.id.grid_class_dx);
        assertTrue(AppRun.until(() -> AppRun.allTexts(good).equals(List.of("小学英语：自然拼读第一课"))));
        assertTrue(AppRun.until(() -> AppRun.allTexts(channel.findViewById(R.id.qualitylessionsgrid)).equals(List.of("小学英语：见面打招呼"))));
        good.performItemClick(good.getChildAt(0), 0, 0);
        NewsDetailActivity course = Robolectric.buildActivity(NewsDetailActivity.class, Shadows.shadowOf(channel).getNextStartedActivity()).setup().get();
        String video = ((MyYSNYVideo) course.findViewById(R.id.myVideoView)).getOriginUrl();
        assertTrue(video, video.endsWith("/media/1800000000000001201.mp4"));

        // "更多" of the good courses opens their table: its own subjects, searched in its own channel.
        channel.findViewById(R.id.tv_class_dx_more).performClick();
        Intent more = Shadows.shadowOf(channel).getNextStartedActivity();
        assertEquals("daxianghaoke", more.getStringExtra("CLASSMOREACTIVITY_CHANNEL"));
        Activity table = Robolectric.buildActivity(ClassMoreActivity.class, more).setup().get();
        assertTrue(AppRun.until(() -> searched("名师语文", "daxianghaoke")));
        assertTrue(AppRun.texts(table).toString(), AppRun.texts(table).containsAll(List.of("南阳好课", "语文", "数学")));
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void aGradeWithoutSubjectsYetIsChosenAndTheChannelStaysOpen() {
        AppRun.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity channel = openChannel(home, "jingpinketang", "精品课堂");
        TabLayout subjects = channel.findViewById(R.id.tab_class_subject);
        assertTrue(AppRun.until(() -> subjects.getTabCount() == 3));
        // the course config lists "学前" with no subjects yet
        channel.findViewById(R.id.spinner).performClick();
        ListView grades = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        grades.performItemClick(null, 3, 3);
        assertEquals(0, subjects.getTabCount());
        assertEquals("学前", ((TextView) channel.findViewById(R.id.spinner)).getText().toString());
        assertFalse(channel.isFinishing());
    }

    @Test
    public void admissionsChannelLeftBeforeItsBannerComesLeavesTheBannerAlone() {
        AppRun.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager banner;
        // the user leaves at once; the banner articles come after the page has gone
        synchronized (CirclesTest.serverRequests()) {
            ActivityController<NewsFragmentActivity> channel = channelPage(home, "gzxx", "高招").create().start();
            banner = channel.get().findViewById(R.id.pager);
            channel.stop().destroy();
        }
        assertTrue(AppRun.until(() -> StandInServer.requests().stream().anyMatch(r -> r.contains("channelId=gaozhao_banner"))
                && AppRun.callsRunning() == 0));
        AppRun.settle(300);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, banner.getAdapter().getCount());
        assertEquals(0, banner.getCurrentItem());
    }

    @Test
    public void dxhChannelLeftBeforeItsHotWordsComeKeepsItsSearchHintStill() {
        AppRun.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextSwitcher hint;
        // the user leaves at once; the hot words come after the page has gone
        synchronized (CirclesTest.serverRequests()) {
            ActivityController<NewsFragmentActivity> channel = channelPage(home, "dxh", "大象汇").create().start();
            hint = channel.get().findViewById(R.id.switcher);
            channel.stop().destroy();
        }
        assertTrue(AppRun.until(() -> StandInServer.requests().stream().anyMatch(r -> r.startsWith("GET /mobile/cms/channelsearchtop?"))
                && AppRun.callsRunning() == 0));
        AppRun.settle(300);
        // on a shown page the hint turns to the next hot word every 3 s; on the gone one it stays at the first
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (int i = 0; i < hint.getChildCount(); i++) {
            String shown = ((TextView) hint.getChildAt(i)).getText().toString();
            assertTrue(shown, shown.isEmpty() || shown.equals("夏粮收购"));
        }
    }

    /** The channel page that a recommended tab with this channel code opens. */
    private static Activity openChannel(HomeActivity home, String code, String name) {
        return channelPage(home, code, name).setup().get();
    }

    /** The page that a recommended tab with this channel code starts, before it is created. */
    private static ActivityController<NewsFragmentActivity> channelPage(HomeActivity home, String code, String name) {
        StandInServer.reset();
        RecommendTabBean.ResultBean tab = new RecommendTabBean.ResultBean();
        tab.setId("1800000000000000400");
        tab.setName(name);
        tab.setChannelCode(code);
        IntentUtil.clickTabJump(home, tab);
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(NewsFragmentActivity.class, intent);
    }

    private static boolean searched(String keyword, String channel) {
        String word = URLEncoder.encode(keyword, StandardCharsets.UTF_8);
        return StandInServer.requests().stream().anyMatch(r -> r.startsWith("GET /mobile/cms/search?allKeywords=" + word)
                && r.contains("channelCodes=" + channel + "&"));
    }
}
