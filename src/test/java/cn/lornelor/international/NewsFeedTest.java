/*
 * Robolectric tests of the news screens. Each test starts StandInServer through AppRun.server,
 * builds an activity and waits for content with AppRun.until. It then checks the shown titles and
 * the request strings the server recorded. startHome and page are package-visible; MineTest uses
 * page to reach the home feed's recommend page. The private helpers unwrap HeaderViewAdapter to
 * reach the data adapter, search view trees by type, and read labels from tabs and channel grids.
 * They also read the saved channel order from the app's local database and step the main looper
 * while drawing, so that smooth page scrolls finish.
 */
package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.activity.TempleteActivity;
import cn.lornelor.international.m_news.AreaTempleteVotingActivity;
import cn.lornelor.international.m_news.ComChannelListActivity;
import cn.lornelor.international.m_news.NewsFragmentActivity;
import cn.lornelor.international.m_news.NewsMultiTypeFrag;
import cn.lornelor.international.m_news.NewsRecommendFragment;
import cn.lornelor.international.m_news.VotingActivity;
import cn.lornelor.international.m_news.WebNewsActivity;
import cn.lornelor.international.m_news.ZaoYeActivity;
import cn.lornelor.international.m_news.channel.ChannelActivity;
import cn.lornelor.international.m_news.city.NewsCityFragment;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.bannerview.BannerViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The news feed: the home channel pages, paging, channel editing, the city channel, morning/evening and votes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsFeedTest {
    /**
     * Title of the first article on page 1; tests wait for it as the sign that a list has loaded.
     */
    private static final String FIRST = "全省夏粮收购工作有序推进 多地粮库开秤迎新麦";

    @Test
    public void recommendPagesAppendWithoutRepeatsAndRefreshStartsOver() {
        HomeActivity home = startHome();
        Fragment page = page(home, NewsRecommendFragment.class);
        RecyclerView list = AppRun.lists(page.getView()).get(0);
        // Page 1 fills the list with ten articles.
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = find(page.getView(), SmartRefreshLayout.class);

        // pulling up asks for page 2; its repeat of a shown article is dropped, the new ones go at the end
        refresh.autoLoadMore();
        assertTrue(AppRun.until(() -> list.getAdapter().getItemCount() == 12));
        assertTrue(requested("/api/article/list?version=v3&tenantId=YOUR_TENANT_ID&channelId=1800000000000000101&pageNo=2&pageSize=10"));
        List<String> titles = titles(list);
        assertEquals(FIRST, titles.get(0));
        assertEquals("乡村夜市人气旺 特色小吃引客来", titles.get(11));
        assertEquals(1, titles.stream().filter(FIRST::equals).count());
        // page 2 of 2 was the last one: pulling up again asks for nothing
        refresh.autoLoadMore();
        AppRun.settle(500);
        // Still one request for page 2: after the last page a further pull-up sends nothing.
        assertEquals(1, StandInServer.requests().stream().filter(r -> r.contains("channelId=1800000000000000101&pageNo=2")).count());

        // pulling down loads page 1 again and replaces the list
        refresh.autoRefresh();
        // A pull-down reloads page 1 and replaces the list, so the count drops back to 10 and page
        // 2's last article is gone.
        assertTrue(AppRun.until(() -> list.getAdapter().getItemCount() == 10));
        assertEquals(FIRST, titles(list).get(0));
        assertFalse(titles(list).contains("乡村夜市人气旺 特色小吃引客来"));
        // Across the whole test, no request went unrecognised by StandInServer.
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void henanPageListsItsOwnChannel() {
        HomeActivity home = startHome();
        TabLayout tabs = home.mNewsFragment.getView().findViewById(R.id.tablayout);
        // Selecting the tab starts a smooth page scroll, which only finishes while the window is
        // drawn; drawFor lets the page fragment be created.
        tabs.getTabAt(2).select();
        drawFor(home, 1000);
        NewsMultiTypeFrag henan = page(home, NewsMultiTypeFrag.class);
        assertTrue(AppRun.until(() -> henan.getView() != null && AppRun.texts(henan.getView()).contains(FIRST)));
        assertTrue(requested("channelId=1800000000000000103&version=v3&mustNotTag=%E7%84%A6%E7%82%B9&commentVersion=v2&pageNum=1&pageSize=10"));
        // its one page is all there is: pulling up asks for nothing more
        find(henan.getView(), SmartRefreshLayout.class).autoLoadMore();
        AppRun.settle(500);
        // The one-page channel answer means a pageNum=2 request is never made.
        assertFalse(requested("channelId=1800000000000000103&version=v3&mustNotTag=%E7%84%A6%E7%82%B9&commentVersion=v2&pageNum=2"));
    }

    @Test
    public void channelEditingMovesChannelsTheHomeTabsFollowAndTheNextStartKeepsThem() {
        HomeActivity home = startHome();
        TabLayout tabs = home.mNewsFragment.getView().findViewById(R.id.tablayout);
        assertEquals("河南", tabText(tabs, 2));

        // The intent is kept so the channel screen's result can later be handed back to home
        // through receiveResult.
        home.findViewById(R.id.img_channel).performClick();
        Intent toChannels = Shadows.shadowOf(home).getNextStartedActivity();
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, toChannels).setup().get();
        GridView user = channels.findViewById(R.id.userGridView);
        GridView other = channels.findViewById(R.id.otherGridView);
        assertEquals("推荐", label(user, 0));
        assertEquals(8, user.getChildCount());

        TextView action = channels.findViewById(R.id.actiontext);
        // Tapping the action text enters edit mode and changes its label.
        action.performClick();
        assertEquals("完成", action.getText().toString());
        // the first channel has no delete mark and stays when tapped; 河南 moves to the other channels
        assertEquals(View.GONE, user.getChildAt(0).findViewById(R.id.deleteimg).getVisibility());
        // In edit mode, a tap on position 0 leaves the first channel where it is, and the count
        // stays at eight.
        user.performItemClick(user.getChildAt(0), 0, 0);
        AppRun.settle(300);
        assertEquals("推荐", label(user, 0));
        assertEquals(8, labels(user).size());
        // the server's channels that are not selected are offered as the other channels
        assertEquals(List.of("周边河南", "梨园春"), labels(other));
        // Deleting the cell at position 2 moves that channel to the end of the other channels.
        user.getChildAt(2).findViewById(R.id.deleteimg).performClick();
        AppRun.settle(1000);
        assertEquals(List.of("推荐", "头条", "视频", "直播", "城市", "财经", "教育"), labels(user));
        assertEquals(List.of("周边河南", "梨园春", "河南"), labels(other));
        // Tapping position 1 of the other grid appends that channel to the end of the user
        // channels.
        other.performItemClick(other.getChildAt(1), 1, 1);
        AppRun.settle(1000);
        assertEquals(List.of("推荐", "头条", "视频", "直播", "城市", "财经", "教育", "梨园春"), labels(user));

        channels.onBackPressed();
        // Pressing back returns result code 99 and writes the new order to the database, read here
        // in sort order.
        assertEquals(99, Shadows.shadowOf(channels).getResultCode());
        Intent result = Shadows.shadowOf(channels).getResultIntent();
        assertEquals(List.of("1800000000000000101", "1800000000000000102", "1800000000000000104", "1800000000000000105",
                "1800000000000000106", "1800000000000000107", "1800000000000000108", "1800000000000000110"), savedChannelIds());
        // Handing the result to home rebuilds its tabs, so position 2 now shows the channel that
        // used to sit at position 3.
        Shadows.shadowOf(home).receiveResult(toChannels, 99, result);
        AppRun.settle(300);
        assertEquals(8, tabs.getTabCount());
        assertEquals("视频", tabText(tabs, 2));

        // the next start shows the kept channels; 河南 is among the other channels
        HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout keptTabs = restarted.mNewsFragment.getView().findViewById(R.id.tablayout);
        assertTrue(AppRun.until(() -> keptTabs.getTabCount() == 8));
        assertEquals("视频", tabText(keptTabs, 2));
        assertEquals("梨园春", tabText(keptTabs, 7));
        restarted.findViewById(R.id.img_channel).performClick();
        ChannelActivity kept = Robolectric.buildActivity(ChannelActivity.class,
                Shadows.shadowOf(restarted).getNextStartedActivity()).setup().get();
        // On the next start, the removed channel heads the other channels.
        assertEquals(List.of("河南", "周边河南"), labels(kept.findViewById(R.id.otherGridView)));

        // outside edit mode a tap hands the channel back and the home page shows it
        home.findViewById(R.id.img_channel).performClick();
        Intent again = Shadows.shadowOf(home).getNextStartedActivity();
        ChannelActivity pick = Robolectric.buildActivity(ChannelActivity.class, again).setup().get();
        GridView picked = pick.findViewById(R.id.userGridView);
        assertEquals(8, picked.getChildCount());
        picked.performItemClick(picked.getChildAt(3), 3, 3);
        assertTrue(pick.isFinishing());
        assertEquals(101, Shadows.shadowOf(pick).getResultCode());
        Shadows.shadowOf(home).receiveResult(again, 101, Shadows.shadowOf(pick).getResultIntent());
        AppRun.settle(300);
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals("直播", tabText(tabs, 3));
    }

    @Test
    @Config(qualifiers = "+h1000dp")
    public void cityChannelSplitsItsChildChannelsAndPutsThreeArticlesAboveTheList() {
        HomeActivity home = startHome();
        TabLayout tabs = home.mNewsFragment.getView().findViewById(R.id.tablayout);
        assertEquals("城市", tabText(tabs, 5));
        tabs.getTabAt(5).select();
        drawFor(home, 1000);
        NewsCityFragment city = page(home, NewsCityFragment.class);
        assertTrue(AppRun.until(() -> AppRun.texts(city.getView()).contains("全媒体")));
        List<String> shown = AppRun.texts(city.getView());
        // The city page shows its child channels' names as its own tabs.
        assertTrue(shown.toString(), shown.containsAll(List.of("头条", "联播", "问政", "全媒体", "短视频")));
        // the banner shows the child channel named 轮播图, five at most
        assertTrue(requested("/api/article/list?version=v3&tenantId=YOUR_APP_ID&channelId=1800000000000000601&pageNo=1&pageSize=5"));
        BannerViewPager<?, ?> banner = city.getView().findViewById(R.id.banner);
        assertEquals(List.of("城市夜景｜灯光秀点亮老城", "城市公园新增百余处休闲座椅", "城市书房延长开放时间"), titlesOf(banner.getData()));
        // the 头条 page: three articles in the text block on top, the others in the list under it
        assertTrue(AppRun.until(() -> requested("channelId=1800000000000000602&pageNo=1&pageSize=10")));
        AppRun.settle(500);
        RecyclerView headlines = null;
        // The child page is found by class simple name, a created view, and the channel id in its
        // EXTRA argument; if several match, the last one wins.
        for (Fragment f : city.getChildFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("NewsCityNormalFragment") && f.getView() != null
                    && "1800000000000000602".equals(((Channel.ResultBean) f.getArguments().getSerializable("EXTRA")).getChannelId())) {
                headlines = find(f.getView(), RecyclerView.class);
            }
        }
        assertNotNull(headlines);
        // The list's first child holds a nested RecyclerView, the text block of the first three
        // articles.
        RecyclerView textBlock = find(headlines.getChildAt(0), RecyclerView.class);
        assertEquals(List.of(FIRST, "城市更新再提速：老旧小区改造惠及十万余户居民", "黄河岸边湿地迎来候鸟迁徙高峰"),
                titlesOf(((BaseQuickAdapter<?, ?>) textBlock.getAdapter()).getData()));
        // One header row holding the text block, plus the seven articles under it.
        assertEquals(1 + 7, headlines.getAdapter().getItemCount());
        assertEquals("暑期文旅市场持续升温 博物馆预约量同比大增", AppRun.allTexts(headlines.getChildAt(1)).get(0));
    }

    @Test
    public void drawerNoticeOpensItsChannelList() {
        HomeActivity home = startHome();
        // The drawer's notice entry starts ComChannelListActivity, which is then built from that
        // intent.
        home.findViewById(R.id.tv_gonggao).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ComChannelListActivity.class.getName(), intent.getComponent().getClassName());
        ComChannelListActivity notices = Robolectric.buildActivity(ComChannelListActivity.class, intent).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(notices).contains(FIRST)));
        assertTrue(AppRun.texts(notices).contains("获奖公告"));
        // This list is requested with a page size of 20.
        assertTrue(requested("channelId=1728968125904474113&pageNo=1&pageSize=20"));
    }

    @Test
    public void zaoYeShowsEachEditionsFirstArticleAsItsCover() {
        AppRun.server();
        ZaoYeActivity zaoYe = Robolectric.buildActivity(ZaoYeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZaoYeActivity.class)).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(zaoYe).contains("河南你早｜全省麦收进度过八成")));
        List<String> morning = AppRun.texts(zaoYe);
        assertTrue(morning.toString(), morning.contains("早安河南：今日多地有雷阵雨 出行请带伞"));
        // The morning edition's cover article appears exactly once.
        assertEquals(1, morning.stream().filter("河南你早｜全省麦收进度过八成"::equals).count());

        zaoYe.findViewById(R.id.lin_zaoye_ye).performClick();
        // Switching to the evening edition moves the pager, so the clock runs while drawing until
        // the switch finishes.
        drawFor(zaoYe, 1000);
        List<String> evening = AppRun.texts(zaoYe);
        assertTrue(evening.toString(), evening.contains("南阳夜读｜月光下的白河"));
        assertTrue(evening.toString(), evening.contains("夜读：父亲的自行车"));
        assertFalse(evening.contains("河南你早｜全省麦收进度过八成"));

        // the cover opens the edition's first article
        zaoYe.findViewById(R.id.img_zaoye_title).performClick();
        Intent detail = Shadows.shadowOf(zaoYe).getNextStartedActivity();
        assertEquals(WebNewsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1800000000000002201", ((NewsItem) detail.getSerializableExtra("EXTRA")).getId());
        assertTrue(requested("origins=%E5%8D%97%E9%98%B3%E5%A4%9C%E8%AF%BB"));
    }

    @Test
    public void votingShowsAtMostFiveBannersAboveHotVotesAndTheGrid() {
        AppRun.server();
        VotingActivity voting = Robolectric.buildActivity(VotingActivity.class).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(voting).contains("热点投票：你最期待的城市公园改造方案")));
        RecyclerView grid = voting.findViewById(R.id.rcy_voting);
        BaseQuickAdapter<?, ?> main = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // The grid holds four votes once loaded; the banner is awaited separately because it fills
        // from its own data.
        assertTrue(AppRun.until(() -> main.getData().size() == 4));
        BannerViewPager<?, ?> banner = voting.findViewById(R.id.viewpager);
        assertTrue(AppRun.until(() -> !banner.getData().isEmpty()));
        assertEquals(List.of("投票｜最美乡村教师", "投票｜十佳志愿服务项目", "投票｜我心中的好医生", "投票｜最美社区", "投票｜年度十大民生实事"),
                titlesOf(banner.getData()));
        assertEquals(List.of("热点投票：你最期待的城市公园改造方案", "热点投票：夏季夜间公交线路你选哪条"),
                titlesOf(((BaseQuickAdapter<?, ?>) ((RecyclerView) voting.findViewById(R.id.rcy_voting_header)).getAdapter()).getData()));
        assertEquals("评选：身边的好人好事", titlesOf(main.getData()).get(0));
        // a vote in the grid opens its article
        grid.scrollToPosition(2);
        AppRun.settle(300);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = Shadows.shadowOf(voting).getNextStartedActivity();
        assertEquals("1800000000000002501", ((NewsItem) detail.getSerializableExtra("EXTRA")).getId());
    }

    @Test
    public void minesActivityAreaOpensTheVotesScreenWithItsLists() {
        AppRun.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tablayout_mine).performClick();
        // The Mine tab's views must exist before the activity-area entry can be clicked.
        assertTrue(AppRun.until(() -> home.findViewById(R.id.rl_more) != null));
        home.findViewById(R.id.rl_more).performClick();
        AreaTempleteVotingActivity area = Robolectric.buildActivity(AreaTempleteVotingActivity.class, AppRun.started(home)).setup().get();
        assertEquals("活动专区", ((TitleLayout) area.findViewById(R.id.titlelayout)).getTitleText().getText().toString());
        assertTrue(AppRun.allTexts(area).containsAll(List.of("报名", "投票", "直播", "答题")));
        // three headlines above the tabs, and the first area's list under them
        RecyclerView headlines = area.findViewById(R.id.rcy_more);
        // Three headlines above the tabs.
        assertTrue(AppRun.until(() -> headlines.getChildCount() == 3));
        View content = area.findViewById(R.id.content_fl);
        assertTrue(AppRun.until(() -> !AppRun.lists(content).isEmpty()));
        // scrolled down to the tabs, the list is on screen
        ((View) content.getParent().getParent()).scrollTo(0, content.getTop());
        assertTrue(AppRun.until(() -> AppRun.texts(content).contains(FIRST)));
        assertTrue(requested("channelId=1658025509114966018"));
    }

    @Test
    public void channelPageWhoseChannelDoesNotParseCloses() {
        AppRun.server();
        // The channel extra is JSON cut off after its first key, so the page cannot parse it and
        // finishes during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsFragmentActivity.class)
                .putExtra(NewsFragmentActivity.SELECTIONCHANNEL_DATA, "{\"name\": ");
        NewsFragmentActivity page = Robolectric.buildActivity(NewsFragmentActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void liyuanchunBannerOfFourOpensTheBannerItsSixthPageShows() {
        AppRun.server();
        Activity page = openChannel("1443049239467474946", "liyuanchun", "梨园春");
        androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.pager);
        TextView caption = page.findViewById(R.id.text_slider);
        assertTrue(AppRun.until(() -> FIRST.equals(caption.getText().toString())));
        // four banners: the sixth page shows the second again
        pager.setCurrentItem(5, false);
        AppRun.settle(300);
        assertEquals("城市更新再提速：老旧小区改造惠及十万余户居民", caption.getText().toString());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll offset is the page now on
            // screen; only that one is clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent detail = AppRun.started(page);
        // The started intent carries the second banner's article.
        assertEquals("1800000000000001002", ((NewsItem) detail.getSerializableExtra("EXTRA")).getId());
    }

    @Test
    public void hdwChannelListsEveryArticleOfItsFirstPage() {
        AppRun.server();
        Activity page = openChannel("1800000000000000301", "hdw", "活动");
        // The channel page's list sits inside a RefreshRecylerView, whose inner RecyclerView holds
        // the articles.
        RecyclerView list = ((cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView) page.findViewById(R.id.pullrefreshList)).getRefreshableView();
        assertTrue(AppRun.until(() -> !titles(list).isEmpty()));
        assertEquals(10, titles(list).size());
        assertEquals(FIRST, titles(list).get(0));
    }

    @Test
    public void liveTemplatePullDownShowsOnlyTheFirstPageAgain() {
        AppRun.server();
        // The template is chosen only by the scheme name passed as an extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempleteActivity.class).putExtra("EXTRA_SCHEME_NAME", "51");
        TempleteActivity page = Robolectric.buildActivity(TempleteActivity.class, intent).setup().get();
        cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView refresh = page.findViewById(R.id.rlv);
        assertTrue(AppRun.until(() -> refresh.getRefreshableView().getAdapter() != null
                && liveItems(refresh).size() == 10));
        // pulling up adds page 2's new articles at the end
        find(refresh, SmartRefreshLayout.class).autoLoadMore();
        assertTrue(AppRun.until(() -> liveItems(refresh).size() == 12));
        // pulling down shows page 1 alone again
        refresh.setRefreshing();
        // A pull-down is detected by a second request for page 1 of the channel; after it settles,
        // only page 1's ten articles remain.
        assertTrue(AppRun.until(() -> StandInServer.requests().stream().filter(r -> r.contains("channelId=1800000000000000101") && r.contains("pageNo=1")).count() == 2));
        AppRun.settle(500);
        assertEquals(10, liveItems(refresh).size());
        assertEquals(FIRST, titlesOf(liveItems(refresh)).get(0));
    }

    private static List<?> liveItems(cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView refresh) {
        // The refreshable list may be wrapped by a header adapter, so it is unwrapped before
        // reading its data.
        return ((BaseQuickAdapter<?, ?>) unwrap(refresh.getRefreshableView().getAdapter())).getData();
    }

    /** The page of a channel, as a channel in the search results opens it. */
    private static Activity openChannel(String id, String code, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cn.lornelor.international.activity.ChannelActivity.class)
                .putExtra("EXTRA", id).putExtra("EXTRA_1", code).putExtra("EXTRA_2", name);
        return Robolectric.buildActivity(cn.lornelor.international.activity.ChannelActivity.class, intent).setup().get();
    }

    /**
     * Every item must be a NewsItem, or the cast fails.
     */
    private static List<String> titlesOf(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object item : items) {
            out.add(((NewsItem) item).getTitle());
        }
        return out;
    }

    /**
     * Starts the server and the home screen, and returns only once the recommend list shows its
     * first article.
     */
    static HomeActivity startHome() {
        AppRun.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(home).contains(FIRST)));
        return home;
    }

    /**
     * Returns the first child page of the home news fragment with the given type. It throws if
     * that page has not been created yet, so callers select its tab and let the scroll finish
     * first.
     */
    static <T extends Fragment> T page(HomeActivity home, Class<T> type) {
        for (Fragment f : home.mNewsFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Substring match against every recorded request, so query parameters are checked regardless
     * of order or path.
     */
    private static boolean requested(String part) {
        return StandInServer.requests().stream().anyMatch(r -> r.contains(part));
    }

    private static String tabText(TabLayout tabs, int i) {
        // Tabs use a custom view whose R.id.text holds the label.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.text)).getText().toString();
    }

    private static String label(GridView grid, int i) {
        // The index is the grid's child index among laid-out cells, not an adapter position.
        return ((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText().toString();
    }

    /** The labels of a channel grid's shown cells. */
    private static List<String> labels(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).getVisibility() == View.VISIBLE) {
                out.add(label(grid, i));
            }
        }
        return out;
    }

    private static List<String> savedChannelIds() {
        List<String> out = new ArrayList<>();
        // Reads the app's local.db directly and read-only; the cursor and then the database are
        // closed even if the query fails.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("local.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT channel_id FROM user_channel ORDER BY sort", null)) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        } finally {
            db.close();
        }
        return out;
    }

    /** The titles of the articles a news list holds. */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Casts the unwrapped adapter to MultipleNewsRecyclerAdapter, so only news lists built on
        // it can be read.
        for (NewsItem item : ((cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter) unwrap(list.getAdapter())).getData()) {
            out.add(item.getTitle());
        }
        return out;
    }

    /**
     * Returns the wrapped adapter when a HeaderViewAdapter sits in front; otherwise returns the
     * adapter as it is.
     */
    private static RecyclerView.Adapter<?> unwrap(RecyclerView.Adapter<?> adapter) {
        if (adapter instanceof cn.lornelor.international.widgets.recylerlinktablayout.HeaderViewAdapter) {
            return ((cn.lornelor.international.widgets.recylerlinktablayout.HeaderViewAdapter) adapter).getAdapter();
        }
        return adapter;
    }

    /**
     * Depth-first search that checks the view itself before its children in order and returns the
     * first match, or null if none.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the clock while drawing the window, so that smooth page scrolls (done while drawing) finish. */
    private static void drawFor(Activity activity, long millis) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 100) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.draw(canvas);
        }
    }
}
