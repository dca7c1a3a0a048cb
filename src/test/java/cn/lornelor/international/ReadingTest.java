/*
 * Opens reading pages from the places the app links to them, then checks what each page shows,
 * what it starts and what StandInServer was asked. Pages are either reached by tapping rows built
 * from the server's lists, with the next started activity or service read from Robolectric's
 * shadows, or built directly from an Intent carrying the extras the app would put in. Lists are
 * polled or settled before rows are tapped, since their data arrives asynchronously. openTopic,
 * homeList and shadowWeb hold the lookups more than one test needs.
 */
package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.activity.AudioPlayService;
import cn.lornelor.international.activity.HorizontalElephantVideoActivity;
import cn.lornelor.international.activity.TempleteActivity;
import cn.lornelor.international.activity.ZhuanTiZhuanLanActivity;
import cn.lornelor.international.m_disclosure.BigPhotoActivity;
import cn.lornelor.international.m_news.ElephantVideoFrag;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_news.NewsDetailActivity;
import cn.lornelor.international.m_news.NewsRecommendFragment;
import cn.lornelor.international.m_news.QuestionFocusActivity2;
import cn.lornelor.international.m_news.WebNewsActivity;
import cn.lornelor.international.m_news.ZaoYeActivity;
import cn.lornelor.international.m_walkmusic.podcast.PodCastPlayActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.player.AudioInfo;
import cn.lornelor.international.widgets.player.VideoInfo;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.StandInServer;

/** Reading: article detail (web and native), photos, video and audio detail, special topics and template pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ReadingTest {
    private static final String FIRST = "全省夏粮收购工作有序推进 多地粮库开秤迎新麦";

    @Test
    public void homeArticleOpensTheWebPageTheServerNames() {
        // NewsFeedTest.startHome brings up the home screen with its feed loaded from the server.
        HomeActivity home = NewsFeedTest.startHome();
        RecyclerView list = homeList(home);
        // The first row opens the web detail, carrying the row's NewsItem in the "EXTRA" extra.
        list.getChildAt(0).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(WebNewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1800000000000001001", ((NewsItem) intent.getSerializableExtra("EXTRA")).getId());

        // the list item has no link: the detail request gives the page to show
        ActivityController<WebNewsActivity> controller = Robolectric.buildActivity(WebNewsActivity.class, intent).create();
        WebNewsActivity web = controller.get();
        String page = StandInServer.url() + "/h5/article/1800000000000001001.html";
        assertTrue(AppRun.until(() -> page.equals(shadowWeb(web).getLastLoadedUrl())));
        // Matched as the exact request line, parameter order included.
        assertTrue(StandInServer.requests().contains("GET /api/article/?version=v3&articleId=1800000000000001001"));
        // The detail response also fills the item's origin and link, which the page keeps on its
        // NewsItem.
        assertEquals("新闻中心", web.getNewsItem().getOrigin());
        assertEquals(page, web.getNewsItem().getLinkTo());
        // The rest of the lifecycle runs only after the load is checked, and must not ask for
        // anything unknown.
        controller.start().resume().visible();
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void linkedPageLoadsDirectlyAndItsPhotosOpenAtTheTappedOne() {
        AppRun.server();
        // as a home navigation button of type 4 opens a link
        NewsItem link = new NewsItem();
        // hideNav=1 in the link hides the page's own navigation bar, as the rl_nav check below
        // shows.
        link.setLinkTo(StandInServer.url() + "/h5/vote.html?hideNav=1");
        ActivityController<WebNewsActivity> controller = Robolectric.buildActivity(WebNewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebNewsActivity.class).putExtra("EXTRA", link)).create();
        WebNewsActivity web = controller.get();
        // A link is loaded as is during create, without polling, since no detail request comes
        // first.
        assertEquals(StandInServer.url() + "/h5/vote.html?hideNav=1", shadowWeb(web).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.rl_nav).getVisibility());
        controller.start().resume().visible();
        AppRun.settle(300);
        // After the full lifecycle and a settle, no detail request was made for an item that
        // already has its link.
        assertFalse(StandInServer.requests().stream().anyMatch(r -> r.startsWith("GET /api/article/")));

        // the page shows its pictures through the JavaScript bridge
        String[] pics = {StandInServer.url() + "/pic/p1.jpg", StandInServer.url() + "/pic/p2.jpg", StandInServer.url() + "/pic/p3.jpg"};
        // showImg is the bridge method the page calls. Index 1 is zero-based, so the counter reads
        // 2/3.
        web.showImg(1, pics);
        Intent toPhotos = Shadows.shadowOf(web).getNextStartedActivity();
        BigPhotoActivity photos = Robolectric.buildActivity(BigPhotoActivity.class, toPhotos).setup().get();
        assertEquals("2/3", ((TextView) photos.findViewById(R.id.text)).getText().toString());
        ViewPager pager = photos.findViewById(R.id.viewpager);
        // Jumping without animation to index 2 updates the counter to 3/3 at once and makes the
        // third picture load.
        pager.setCurrentItem(2, false);
        assertEquals("3/3", ((TextView) photos.findViewById(R.id.text)).getText().toString());
        assertTrue(AppRun.until(() -> StandInServer.requests().contains("GET /pic/p3.jpg")));
        // The current page is the pager's last child; tapping it closes the photo page.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertTrue(photos.isFinishing());
    }

    @Test
    public void videoArticleOpensTheNativeDetailWithItsPlayer() {
        HomeActivity home = NewsFeedTest.startHome();
        RecyclerView list = homeList(home);
        // Row 4 is off screen at first; scrolling and settling lays it out so its view holder
        // exists.
        list.scrollToPosition(4);
        AppRun.settle(300);
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.videofram).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        List<String> shown = AppRun.texts(detail);
        assertTrue(shown.toString(), shown.contains("【视频】清晨的菜市场：烟火气里的城市温度"));
        assertTrue(shown.toString(), shown.contains("新闻中心"));
        MyYSNYVideo player = detail.findViewById(R.id.myVideoView);
        assertEquals(View.VISIBLE, player.getVisibility());
        // the player gets the article's video, over https as VideoUtils asks
        assertTrue(player.getOriginUrl(), player.getOriginUrl().endsWith("://" + StandInServer.url().substring(7) + "/media/1800000000000001005.mp4"));

        // handed to the small TV window (type 99) before the player knows the video's size, it shows at the fixed height
        assertTrue(GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getMediaPlayer() != null);
        // Overlay permission is granted so the service can add its window.
        ShadowSettings.setCanDrawOverlays(true);
        Intent toWindow = new Intent(detail, FloatingVideoService.class).putExtra("EXTRA_TYPE", 99)
                .putExtra("EXTRA", intent.getSerializableExtra("EXTRA")).putExtra("EXTRA_2", detail.getComponentName())
                .putExtra("EXTRA_1", new VideoInfo(player.getOriginUrl(), 0, true, false)).putExtra("EXTRA_4", 300);
        // startCommand(0, 1) delivers the intent with no flags and start id 1; the window is added
        // while handling it.
        FloatingVideoService floating = Robolectric.buildService(FloatingVideoService.class, toWindow).create().startCommand(0, 1).get();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(floating.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The last window added is the small player, and its height is the floatTvHeight dimension
        // converted to int.
        assertEquals((int) floating.getResources().getDimension(R.dimen.floatTvHeight), windows.get(windows.size() - 1).getLayoutParams().height);
    }

    @Test
    public void videoChannelTopVideoPlaysItsOwnVideoAcross() {
        // VideoTest.homeAtChannel shows the channel tab at index 3 named 视频.
        HomeActivity home = VideoTest.homeAtChannel(3, "视频");
        // the channel's top video, above its strip
        View page = NewsFeedTest.page(home, ElephantVideoFrag.class).getView();
        // The top video block is laid out after the channel loads, so both its existence and its
        // title are polled.
        assertTrue(AppRun.until(() -> page.findViewById(R.id.rl_root) != null
                && AppRun.allTexts(page.findViewById(R.id.rl_root)).contains("【视频】清晨的菜市场：烟火气里的城市温度")));
        page.findViewById(R.id.rl_root).performClick();
        // AppRun.started(home) gives the intent the tap started, which the horizontal player is
        // built from.
        HorizontalElephantVideoActivity across = Robolectric.buildActivity(HorizontalElephantVideoActivity.class, AppRun.started(home)).setup().get();
        // it plays that video
        View root = across.getWindow().getDecorView();
        // The row for the tapped video is found by its title once the page has filled its list.
        assertTrue(AppRun.until(() -> AppRun.row(root, "【视频】清晨的菜市场：烟火气里的城市温度") != null));
        MyYSNYVideo player = AppRun.row(root, "【视频】清晨的菜市场：烟火气里的城市温度").findViewById(R.id.video_view);
        assertTrue(player.getOriginUrl(), player.getOriginUrl().endsWith("/media/1800000000000001005.mp4"));
        // The player is already playing, with no tap on the row.
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    @Test
    public void audioArticleOpensThePodcastPlayerAndPlaysItsFile() {
        AppRun.server();
        ZaoYeActivity zaoYe = Robolectric.buildActivity(ZaoYeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZaoYeActivity.class)).setup().get();
        String title = "【音频】河南你早·新闻早班车";
        assertTrue(AppRun.until(() -> AppRun.texts(zaoYe).contains(title)));
        RecyclerView list = zaoYe.findViewById(R.id.rcy_zaoye);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row showing the title is tapped.
            if (AppRun.texts(list.getChildAt(i)).contains(title)) {
                list.getChildAt(i).performClick();
            }
        }
        Intent intent = Shadows.shadowOf(zaoYe).getNextStartedActivity();
        assertEquals(PodCastPlayActivity.class.getName(), intent.getComponent().getClassName());
        PodCastPlayActivity player = Robolectric.buildActivity(PodCastPlayActivity.class, intent).setup().get();
        assertTrue(AppRun.texts(player).containsAll(List.of(title, "新闻中心")));
        // Opening the player also starts the audio service, which gets the file as an AudioInfo in
        // "EXTRA".
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioPlayService.class.getName(), service.getComponent().getClassName());
        String url = ((AudioInfo) service.getSerializableExtra("EXTRA")).getOriginPlayUrl();
        assertTrue(url, url.endsWith("://" + StandInServer.url().substring(7) + "/media/1800000000000002103.mp3"));
    }

    @Test
    public void specialTopicsOpenWithTheirTabsOrTheirOneTagOrTheRetryCover() {
        AppRun.server();
        // as the politics page's "more" of its special topics
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanTiZhuanLanActivity.class);
        // EXTRA is the page title; EXTRA_1 is the id the topic list is asked for with.
        intent.putExtra("EXTRA", "专题专栏");
        intent.putExtra("EXTRA_1", "1274970123672883200");
        ZhuanTiZhuanLanActivity topics = Robolectric.buildActivity(ZhuanTiZhuanLanActivity.class, intent).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(topics).contains("黄河生态保护在行动")));
        RecyclerView list = AppRun.lists(topics.getWindow().getDecorView()).get(0);

        // The first topic has tabs; its page shows its count texts and tab names.
        list.getChildAt(0).performClick();
        QuestionFocusActivity2 harvest = openTopic(topics);
        List<String> shown = AppRun.allTexts(harvest);
        assertTrue(shown.toString(), shown.containsAll(List.of("专题｜夏粮丰收 颗粒归仓", "1.3万", "12条", "最新进展", "各地动态")));

        list.getChildAt(1).performClick();
        QuestionFocusActivity2 river = openTopic(topics);
        shown = AppRun.allTexts(river);
        // a title without 专题 gets it in front; a topic with one tag shows the tag instead of tabs
        assertTrue(shown.toString(), shown.containsAll(List.of("专题：黄河生态保护在行动", "沿黄见闻", "6条")));
        // With only one tag, the tab container is hidden.
        assertEquals(View.GONE, river.findViewById(R.id.tabcontainer).getVisibility());

        // a topic the server refuses shows the network cover, whose button asks again
        list.scrollToPosition(2);
        AppRun.settle(300);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent toGone = Shadows.shadowOf(topics).getNextStartedActivity();
        QuestionFocusActivity2 gone = Robolectric.buildActivity(QuestionFocusActivity2.class, toGone).setup().get();
        View cover = gone.findViewById(R.id.networkcover);
        assertTrue(AppRun.until(() -> cover.getVisibility() == View.VISIBLE));
        // Detail requests are compared as exact strings, and this page puts articleId before
        // version, unlike the web detail.
        String ask = "GET /api/article/?articleId=1800000000000003003&version=v3";
        // Exactly one request before the retry, so the count of two after it comes from the button
        // alone.
        assertEquals(1, StandInServer.requests().stream().filter(ask::equals).count());
        cover.findViewById(R.id.freshbtn).performClick();
        assertTrue(AppRun.until(() -> StandInServer.requests().stream().filter(ask::equals).count() == 2));
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void templatePageUsesOnlyItsWellFormedTemplates() {
        AppRun.server();
        // as the H5 event and the channel pages open a template page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempleteActivity.class).putExtra("EXTRA_SCHEME_NAME", "50");
        TempleteActivity page = Robolectric.buildActivity(TempleteActivity.class, intent).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(page).contains("投票｜最美乡村教师")));
        assertTrue(AppRun.texts(page).contains("文旅专区"));
        // a banner block, a three-article block and one paged main list; the template without a
        // channel, with a count that is no number or zero, and the second main list ask for nothing
        List<String> lists = StandInServer.requests().stream().filter(r -> r.startsWith("GET /api/article/list?")).toList();
        assertEquals(lists.toString(), 3, lists.size());
        assertTrue(lists.stream().anyMatch(r -> r.contains("channelId=1468859944555646977")));
        assertTrue(lists.stream().anyMatch(r -> r.contains("pageSize=3") && r.contains("channelId=1800000000000000201")));
        // Only the paged main list asks with pageNo=1 and pageSize=10.
        assertTrue(lists.stream().anyMatch(r -> r.contains("pageNo=1") && r.contains("pageSize=10") && r.contains("channelId=1800000000000000202")));

        // an article of the main list, under the two header blocks, opens itself
        RecyclerView list = ((cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView) page.findViewById(R.id.rlv)).getRefreshableView();
        // Two header blocks plus one page of 10 articles: 2 + 10 = 12 items.
        assertTrue(AppRun.until(() -> list.getAdapter().getItemCount() == 2 + 10));
        // Positions 0 and 1 are the header blocks, so position 3 is the main list's second
        // article.
        list.scrollToPosition(3);
        AppRun.settle(300);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent detail = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("1800000000000001002", ((NewsItem) detail.getSerializableExtra("EXTRA")).getId());
    }

    private static QuestionFocusActivity2 openTopic(ZhuanTiZhuanLanActivity topics) {
        // The tapped row must have started the topic page, carrying its NewsItem in "EXTRA".
        Intent intent = Shadows.shadowOf(topics).getNextStartedActivity();
        assertEquals(QuestionFocusActivity2.class.getName(), intent.getComponent().getClassName());
        String id = ((NewsItem) intent.getSerializableExtra("EXTRA")).getId();
        QuestionFocusActivity2 topic = Robolectric.buildActivity(QuestionFocusActivity2.class, intent).setup().get();
        // Ready once the topic's detail request was made and some text ending in 条, its article
        // count, is shown.
        assertTrue(AppRun.until(() -> StandInServer.requests().contains("GET /api/article/?articleId=" + id + "&version=v3")
                && AppRun.allTexts(topic).stream().anyMatch(t -> t.endsWith("条"))));
        return topic;
    }

    /** The 推荐 page's list on the home screen. */
    private static RecyclerView homeList(HomeActivity home) {
        // The first RecyclerView inside the 推荐 fragment's view is its article list.
        return AppRun.lists(NewsFeedTest.page(home, NewsRecommendFragment.class).getView()).get(0);
    }

    private static org.robolectric.shadows.ShadowWebView shadowWeb(WebNewsActivity web) {
        return Shadows.shadowOf((WebView) web.findViewById(R.id.webview));
    }
}
