/*
 * Drives the app's search screens under Robolectric against StandInServer, checking three things:
 * what each screen shows, which request lines reached the server, and what the search-history DAO
 * keeps for each history type. Most tests start the server with AppRun.server() and open a screen,
 * either from an Intent built here or from the one another screen started. They then type or tap,
 * and poll with AppRun.until until the expected text or request appears. The helpers at the end
 * open the main search screen, submit a word and wait on its request, and read history back from
 * the database or from the flow layout of tags. History type 0 is the main search screen's;
 * sections keep their own types, such as 1008 for podcasts.
 */
package cn.lornelor.international;

import static cn.lornelor.international.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.lornelor.international.activity.TvActivity;
import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.gaozhao.GaozhaoSearchActivity;
import cn.lornelor.international.m_dxq.DxqDetailSearchActivity;
import cn.lornelor.international.m_news.AreaSearchActivity;
import cn.lornelor.international.m_news.search.SearchActivity;
import cn.lornelor.international.m_news.search.SearchActivity1;
import cn.lornelor.international.m_news.search.SearchHotALLActivity;
import cn.lornelor.international.m_video_tv.CommonSearchXspActivity;
import cn.lornelor.international.m_walkmusic.podcast.PodCastSearchActivity;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.model.local.SearchHis;
import server.StandInServer;

/**
 * Search: the home screen's search box, news results, hot searches, the search history in the
 * database, and the search screens of the sections (area, courses, podcasts, circles, short videos).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SearchTest {
    /**
     * Article titles the results are checked for; HEAT and SUMMER also tell apart the results of
     * two different words.
     */
    private static final String GRAIN = "全省夏粮收购工作有序推进 多地粮库开秤迎新麦";
    private static final String HEAT = "气象台发布高温黄色预警 提醒市民做好防暑";
    private static final String SUMMER = "暑期文旅市场持续升温 博物馆预约量同比大增";

    @Test
    public void homeSearchBoxSearchesTheHotWordItShows() {
        AppRun.server();
        // Type 0 history is emptied first, so the last assertion sees exactly the one word this
        // search saves.
        DbManager.getInstance(RuntimeEnvironment.getApplication()).getSearchHisDao().deleteSearchHisByType(0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen must show its hot word before the box is tapped, because the search
        // screen takes that word as its hint.
        assertTrue(AppRun.until(() -> AppRun.texts(home).contains("夏粮收购")));
        home.findViewById(R.id.rl_search).performClick();
        // Built from the Intent the home screen started, so the search screen gets the same extras
        // the app would pass.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        // "高温预警" shows once the search screen's own hot words have loaded; waiting on it keeps
        // later checks from racing that load.
        assertTrue(AppRun.until(() -> AppRun.texts(search).contains("高温预警")));
        assertEquals("夏粮收购", search.getEditText().getHint().toString());

        // an empty search searches the hot word on show
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.until(() -> AppRun.texts(search).contains(GRAIN)));
        assertEquals("夏粮收购", search.getEditText().getText().toString());
        assertFalse(AppRun.texts(search).contains(HEAT));
        // URLEncoder gives the percent-encoded UTF-8 form; the word is expected both as the path
        // segment and as allKeywords, asking for page 1 of 15.
        String word = URLEncoder.encode("夏粮收购", StandardCharsets.UTF_8);
        assertTrue(StandInServer.requests().contains("GET /api/article/s/" + word
                + "?tenantId=YOUR_TENANT_ID&allKeywords=" + word + "&pageNum=1&pageSize=15"));
        assertEquals("[夏粮收购]", history(0).toString());
    }

    @Test
    public void historyKeepsTheLatestFirstWithoutRepeatsAndClears() {
        // openSearch starts the screen with an empty hint, so an empty search has no hot word to
        // fall back on and only toasts.
        SearchActivity search = openSearch();
        DbManager.getInstance(search).getSearchHisDao().deleteSearchHisByType(0);
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入内容", toast());

        // The first search goes through the button and the second through the keyboard action, so
        // both paths are shown to save history.
        searchFor(search, "高温", true);
        // Emptying the box is what brings the history tags back into view; tags() returns an empty
        // list while the flow layout is hidden.
        search.findViewById(R.id.clearImg).performClick();
        searchFor(search, "暑期", false);
        search.findViewById(R.id.clearImg).performClick();
        // Newest first: "暑期" was searched after "高温".
        assertEquals("[暑期, 高温]", tags(search).toString());
        // a tapped history word is searched again and moves to the front, once
        ViewGroup flow = search.findViewById(R.id.flowlayout);
        // Child 1 is the older word "高温"; after searching it again, the expected order puts it in
        // front with no second copy.
        flow.getChildAt(1).performClick();
        assertTrue(AppRun.until(() -> AppRun.texts(search).contains(HEAT)));
        search.findViewById(R.id.clearImg).performClick();
        assertEquals("[高温, 暑期]", tags(search).toString());
        // The database order matches the tags, and "高温" is stored once.
        assertEquals("[高温, 暑期]", history(0).toString());

        // The clear link opens a confirm dialog; only its OK button empties type 0 history, after
        // which the whole history block is hidden.
        search.findViewById(R.id.clear_historyText).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("[]", history(0).toString());
        assertEquals(View.GONE, search.findViewById(R.id.lin_history).getVisibility());
    }

    @Test
    public void hotRankingOpensASearchForTheTappedWord() {
        SearchActivity search = openSearch();
        search.findViewById(R.id.tv_hot_all).performClick();
        SearchHotALLActivity hot = Robolectric.buildActivity(SearchHotALLActivity.class,
                Shadows.shadowOf(search).getNextStartedActivity()).setup().get();
        ListView list = hot.findViewById(R.id.searchhistorylist);
        // Nine rows: the words, ending with the rules note at index 8; index 2 is the word tapped
        // below.
        assertTrue(AppRun.until(() -> list.getAdapter().getCount() == 9));
        assertEquals("暑期文旅", list.getAdapter().getItem(2));
        assertEquals("热搜榜规则说明", list.getAdapter().getItem(8));

        // Position and id are both 2; the hot list starts a new SearchActivity that searches that
        // word at once and saves it as the newest history entry.
        list.performItemClick(list.getChildAt(2), 2, 2);
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class,
                Shadows.shadowOf(hot).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(again).contains(SUMMER)));
        assertEquals("暑期文旅", history(0).get(0));
    }

    @Test
    public void noMatchShowsTheEmptyPageAndAFailedSearchTheNetworkError() {
        SearchActivity search = openSearch();
        // "火星探测" matches no article, so the no-data view shows and no earlier result remains.
        searchFor(search, "火星探测", false);
        // shown() walks the whole decor view, so the empty view is found wherever it sits in the
        // tree.
        assertTrue(AppRun.until(() -> shown(search.getWindow().getDecorView(), R.id.view_no_data)));
        assertFalse(AppRun.texts(search).contains(GRAIN));

        // a word the server has no page for (a path of two segments) answers 404
        search.getEditText().setText("");
        // searchFor keeps the "/" unencoded in the expected path, so it waits for the same
        // two-segment path the screen sends.
        searchFor(search, "夏粮/收购", false);
        assertTrue(AppRun.until(() -> "网络错误".equals(toast())));
    }

    @Test
    public void sectionSearchesShowTheirOwnResultsAndHistory() {
        AppRun.server();
        // The count of requests the server did not recognise is taken first; the last line checks
        // that none of the section searches added to it.
        int unknown = StandInServer.unknown().size();
        Application app = RuntimeEnvironment.getApplication();
        // 1008 is the podcast screen's history type, read back below.
        DbManager.getInstance(app).getSearchHisDao().deleteSearchHisByType(1008);
        // podcasts: only audio pieces match
        PodCastSearchActivity podcast = Robolectric.buildActivity(PodCastSearchActivity.class,
                new Intent(app, PodCastSearchActivity.class)).setup().get();
        // submit only fires the keyboard action and does not wait, so each check after it polls.
        submit(podcast, R.id.edit_podcast_search_search, "高温");
        assertTrue(AppRun.until(() -> AppRun.texts(podcast).contains("防暑小课堂：高温天气怎样睡个好觉")));
        // HEAT is a news article that also contains "高温"; its absence shows the podcast search
        // keeps to audio pieces.
        assertFalse(AppRun.texts(podcast).contains(HEAT));
        assertEquals("高温", history(1008).get(0));

        // the area search of the voting page, within its channels; its history is its own
        Intent areaIntent = new Intent(app, AreaSearchActivity.class)
                .putExtra("CommonSearchActivity_searchChannel", "bmjxz,bmyjs,tpjxz,tpyjs,zbjxz,zbyjs,dtjxz,dtyjs");
        AreaSearchActivity area = Robolectric.buildActivity(AreaSearchActivity.class, areaIntent).setup().get();
        // The podcast word just saved is absent from this screen's tags, so each screen reads only
        // its own history type.
        assertFalse(tags(area).contains("高温"));
        submit(area, R.id.edit_podcast_search_search, "暑期");
        assertTrue(AppRun.until(() -> AppRun.texts(area).contains(SUMMER)));
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.startsWith("GET /mobile/cms/searchwithRefer?")
                && r.contains("channelCodes=bmjxz%2Cbmyjs")));
        // Emptying the box shows the history, with the word just searched at index 0.
        area.findViewById(R.id.clearImg).performClick();
        assertEquals("暑期", tags(area).get(0));
        // without channels it says so
        Activity noScope = Robolectric.buildActivity(AreaSearchActivity.class, new Intent(app, AreaSearchActivity.class)).setup().get();
        assertEquals("未获取到搜索范围", toast());
        noScope.finish();

        // courses by their subject words, in the column's channel; admissions (the 2022 schools), a circle's posts, short videos
        SearchActivity1 courses = Robolectric.buildActivity(SearchActivity1.class, new Intent(app, SearchActivity1.class)
                .putExtra("type", 0)).setup().get();
        submit(courses, R.id.searchtext, "英语");
        assertTrue(AppRun.until(() -> AppRun.texts(courses).contains("小学英语：自然拼读第一课")));
        // This title also contains "英语" but must not show, so results follow the server's match
        // rather than a title filter.
        assertFalse(AppRun.texts(courses).contains("小学英语：见面打招呼"));
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.startsWith("GET /mobile/cms/search?") && r.contains("channelCodes=daxianghaoke")));
        GaozhaoSearchActivity school = Robolectric.buildActivity(GaozhaoSearchActivity.class, new Intent(app, GaozhaoSearchActivity.class)
                .putExtra("GaozhaoSearchActivity_ChannelCode", IDDEBUGList.HomeIDs.GaozhaoSchoolCode2022)).setup().get();
        submit(school, R.id.edit_podcast_search_search, "高温");
        assertTrue(AppRun.until(() -> AppRun.texts(school).contains(HEAT)));
        // Gson builds a DxqInfoBean with only its id set; it is passed as the circle the post
        // search is scoped to.
        DxqInfoBean circle = new com.google.gson.Gson().fromJson("{\"id\":\"1800000000000008002\"}", DxqInfoBean.class);
        DxqDetailSearchActivity posts = Robolectric.buildActivity(DxqDetailSearchActivity.class,
                new Intent(app, DxqDetailSearchActivity.class).putExtra("EXTRA", circle)).setup().get();
        submit(posts, R.id.edit, "胡辣汤");
        assertTrue(AppRun.until(() -> AppRun.texts(posts).contains("老街深处的胡辣汤")));
        // A post from the same circle that does not contain the word must stay hidden.
        assertFalse(AppRun.texts(posts).contains("雨后的城市天际线"));
        CommonSearchXspActivity videos = Robolectric.buildActivity(CommonSearchXspActivity.class,
                new Intent(app, CommonSearchXspActivity.class).putExtra(CommonSearchXspActivity.SEARCHHISTORYTYPE, CommonSearchXspActivity.HISTORY_TYPE_XSP)).setup().get();
        submit(videos, R.id.edit_podcast_search_search, "城市");
        assertTrue(AppRun.until(() -> AppRun.texts(videos).contains("【视频】清晨的菜市场：烟火气里的城市温度")));
        // A news article containing "城市" must not show among the short-video results.
        assertFalse(AppRun.texts(videos).contains("城市更新再提速：老旧小区改造惠及十万余户居民"));
        // No request in this test fell outside the server's known paths.
        assertEquals(unknown, StandInServer.unknown().size());
    }

    @Test
    public void anAreaSearchSentAgainBeforeTheAnswerShowsOnlyTheNewWordsResults() {
        AppRun.server();
        Application app = RuntimeEnvironment.getApplication();
        AreaSearchActivity area = Robolectric.buildActivity(AreaSearchActivity.class, new Intent(app, AreaSearchActivity.class)
                .putExtra("CommonSearchActivity_searchChannel", "bmjxz,bmyjs")).setup().get();
        submit(area, R.id.edit_podcast_search_search, "高温");
        // The second word is sent before the first answer arrives; the first request may still
        // answer later.
        submit(area, R.id.edit_podcast_search_search, "暑期");
        assertTrue(AppRun.until(() -> AppRun.texts(area).contains(SUMMER)));
        // After the new results show, 500 ms gives a late answer to the first request time to land
        // before checking it added nothing.
        AppRun.settle(500);
        assertFalse(AppRun.allTexts(area).contains(HEAT));
    }

    @Test
    public void historyWordsDeletedOneAfterAnotherAreTheOnesLongPressed() {
        AppRun.server();
        Application app = RuntimeEnvironment.getApplication();
        DbManager.getInstance(app).getSearchHisDao().deleteSearchHisByType(CommonSearchXspActivity.HISTORY_TYPE_XSP);
        CommonSearchXspActivity videos = Robolectric.buildActivity(CommonSearchXspActivity.class,
                new Intent(app, CommonSearchXspActivity.class).putExtra(CommonSearchXspActivity.SEARCHHISTORYTYPE, CommonSearchXspActivity.HISTORY_TYPE_XSP)).setup().get();
        // Three searches in a row, fired with no wait between them.
        for (String word : List.of("城市", "清晨", "菜市场")) {
            submit(videos, R.id.edit_podcast_search_search, word);
        }
        // Waits until no calls are running, so every search has been answered before the history
        // is read.
        assertTrue(AppRun.until(() -> AppRun.callsRunning() == 0));
        videos.findViewById(R.id.clearImg).performClick();
        assertEquals("[菜市场, 清晨, 城市]", tags(videos).toString());
        ViewGroup flow = videos.findViewById(R.id.flowlayout);
        // Child 0 is "菜市场", the newest; long press opens a confirm dialog, and OK deletes that
        // word.
        flow.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("[清晨, 城市]", tags(videos).toString());
        // After the first deletion the list is [清晨, 城市], so child 1 is now "城市"; the database
        // check shows the index refers to the current list.
        flow.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("[清晨]", history(CommonSearchXspActivity.HISTORY_TYPE_XSP).toString());
    }

    @Test
    public void aTvChannelsNameFindsItInAllAndItsAllProgrammesOpenTheTvPage() {
        SearchActivity search = openSearch();
        // "都市" matches a channel name as well as articles.
        searchFor(search, "都市", false);
        // the 全部 tab asks with the words as a parameter and shows the matching channel above the articles
        assertTrue(AppRun.until(() -> AppRun.texts(search).contains("都市频道")));
        assertFalse(AppRun.texts(search).contains("卫视频道"));
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.startsWith("GET /api/article/s/?") && r.contains("allKeywords=%E9%83%BD%E5%B8%82")));
        // AppRun.find locates the view by its text; the link starts the TV page with the channel's
        // id and type as int extras.
        AppRun.find(search.getWindow().getDecorView(), "查看全部").performClick();
        Intent tv = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(TvActivity.class.getName(), tv.getComponent().getClassName());
        assertEquals(101, tv.getIntExtra("EXTRA", -1));
        assertEquals(3, tv.getIntExtra("EXTRA_TYPE", 0));
    }

    @Test
    public void aHistoryWordLongPressedAfterAnotherIsTheOneDeleted() {
        SearchActivity search = openSearch();
        DbManager.getInstance(search).getSearchHisDao().deleteSearchHisByType(0);
        // Each word is searched and the box emptied, so the tags end as [夏粮, 暑期, 高温].
        for (String word : new String[]{"高温", "暑期", "夏粮"}) {
            searchFor(search, word, false);
            search.findViewById(R.id.clearImg).performClick();
        }
        ViewGroup flow = search.findViewById(R.id.flowlayout);
        // Child 1 is "暑期"; deleting it leaves [夏粮, 高温], and child 0 of that list is then "夏粮".
        flow.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("[夏粮, 高温]", tags(search).toString());
        flow.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("[高温]", tags(search).toString());
        assertEquals("[高温]", history(0).toString());
    }

    @Test
    public void aSearchOnTheRecreatedScreenShowsOnlyTheNewWordsResults() {
        AppRun.server();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(from, "");
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup();
        assertTrue(AppRun.until(() -> AppRun.texts(controller.get()).contains("高温预警")));
        searchFor(controller.get(), "暑期", false);
        assertTrue(AppRun.until(() -> AppRun.texts(controller.get()).contains(SUMMER)));
        // turned, the screen is built again from its saved state
        SearchActivity search = controller.recreate().get();
        searchFor(search, "高温", false);
        assertTrue(AppRun.until(() -> AppRun.texts(search).contains(HEAT)));
        // Neither the earlier word's results nor the hot words may remain once the new results are
        // shown.
        assertFalse(AppRun.texts(search).contains(SUMMER));
        assertFalse(AppRun.texts(search).contains("高温预警"));
    }

    /** The search screen as the home screen's search box opens it, with its hot words loaded. */
    private static SearchActivity openSearch() {
        AppRun.server();
        // started by the app's own start(), from a screen with no hot word on show
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty hint means no hot word is on show, so an empty search can only toast.
        SearchActivity.start(from, "");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(search).contains("高温预警")));
        return search;
    }

    /** Types the word and searches with the search button or the keyboard; waits for the server's answer. */
    private static void searchFor(SearchActivity search, String word, boolean button) {
        search.getEditText().setText(word);
        if (button) {
            search.findViewById(R.id.titlerightText).performClick();
        } else {
            search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // URLEncoder turns spaces into "+" and "/" into %2F; the screen's path uses %20 and keeps
        // the slash, so both are converted back. For "夏粮/收购", the prefix keeps the "/" between the
        // two encoded halves.
        String request = "GET /api/article/s/" + URLEncoder.encode(word, StandardCharsets.UTF_8).replace("+", "%20").replace("%2F", "/");
        // This waits only for the request to reach the server; the 300 ms settle after it gives
        // the answer time to be shown.
        assertTrue(AppRun.until(() -> StandInServer.requests().stream().anyMatch(r -> r.startsWith(request))));
        AppRun.settle(300);
    }

    private static void submit(Activity activity, int editId, String word) {
        EditText edit = activity.findViewById(editId);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Reads the saved words of one history type straight from the DAO, in the order the DAO
     * returns them.
     */
    private static List<String> history(int type) {
        List<String> out = new ArrayList<>();
        for (SearchHis his : DbManager.getInstance(RuntimeEnvironment.getApplication()).getSearchHisDao().getSearchHistory(type)) {
            out.add(his.getSearchItem());
        }
        return out;
    }

    /** The words of the history tags on screen. */
    private static List<String> tags(Activity activity) {
        ViewGroup flow = activity.findViewById(R.id.flowlayout);
        List<String> out = new ArrayList<>();
        // A hidden flow layout yields an empty list, so a hidden history counts as no tags.
        if (flow.isShown()) {
            for (int i = 0; i < flow.getChildCount(); i++) {
                out.add(((TextView) flow.getChildAt(i)).getText().toString());
            }
        }
        return out;
    }

    /**
     * Depth-first search for a view with the id that is shown; isShown also needs every ancestor
     * to be visible.
     */
    private static boolean shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shown(((ViewGroup) root).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
