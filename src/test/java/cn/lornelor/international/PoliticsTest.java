/*
 * Drives the politics and audit screens under Robolectric in the Chinese locale, with
 * StandInServer started before each test. Screens the app never opens itself are started from
 * intents built with the same EXTRA the app would pass. Otherwise, the intent a tap starts is
 * handed to Robolectric to build the next screen. Tests check shown text, logged requests and
 * records stored on the server. Every test ends by asserting that the server met no unknown
 * request.
 */
package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.lornelor.international.activity.CurrentPoliticsActivity;
import cn.lornelor.international.activity.PoliticalDirectorListDetailActivity;
import cn.lornelor.international.m_mine.examine.ExaMineActivity;
import cn.lornelor.international.m_mine.examine.ExaMineQuestionFocusActivity2;
import cn.lornelor.international.m_mine.examine.ExaMineSearchActivity;
import cn.lornelor.international.m_mine.examine.ExaMineSpeedActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import server.StandInServer;

/**
 * Politics and examine: the politics page from the home screen, a director's page, and the audit
 * screens (lists by state, search, a topic under audit, its progress and the audit decision).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class PoliticsTest {
    /**
     * Runs before each test, so every test talks to StandInServer.
     */
    @Before
    public void server() {
        AppRun.server();
    }

    @Test
    public void politicsFromHomeShowsItsChannelsAndModule3ChangesPages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the module pictures asked for at start are in before the page is opened
        assertTrue(AppRun.until(() -> home.findViewById(R.id.img_politics) != null && !ThemeConfigUtils.modulePicList.isEmpty()));
        home.findViewById(R.id.img_politics).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        CurrentPoliticsActivity politics = Robolectric.buildActivity(CurrentPoliticsActivity.class, next).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(politics).contains("全省夏粮收购工作有序推进 多地粮库开秤迎新麦")));
        // its header takes the szyw_bg module picture as background
        assertTrue(AppRun.until(() -> politics.findViewById(R.id.rl_content).getBackground() != null));
        // The background counts only if the szyw_bg picture was actually fetched.
        assertTrue(StandInServer.requests().contains("GET /pic/module/szyw_bg.png"));
        // The politics page asks for the article list of each of these six channels. Each one must
        // appear in a logged article-list GET carrying its channelId.
        for (String channel : new String[]{"1274964803080818688", "1274969710018039808", "1274969872668954624",
                "1274969786094325760", "1274970037538656256", "1274970123672883200"}) {
            assertTrue(channel, StandInServer.requests().stream().anyMatch(r -> r.startsWith("GET /api/article/list?") && r.contains("channelId=" + channel)));
        }
        // Module 3 (the fourth header) shows four of the twelve it asked for, and "换一换" steps through them.
        RecyclerView main = AppRun.lists(politics.getWindow().getDecorView()).get(0);
        TextView change = politics.findViewById(R.id.tv_change);
        // Module 3 is the view that holds the "换一换" button.
        View module3 = (View) change.getParent();
        int[] at = new int[2];
        int[] top = new int[2];
        // On each poll, the main list is scrolled by the gap between module 3's top and the list's
        // top, so module 3 is brought into view and bound. For example, with the module at y=1800
        // and the list at y=200, scrollBy(0, 1600). The module's texts are the failure message.
        assertTrue(AppRun.texts(module3).toString(), AppRun.until(() -> {
            module3.getLocationInWindow(at);
            main.getLocationInWindow(top);
            main.scrollBy(0, at[1] - top[1]);
            return AppRun.texts(module3).containsAll(List.of(
                "全省夏粮收购工作有序推进 多地粮库开秤迎新麦", "暑期文旅市场持续升温 博物馆预约量同比大增", "换一换"));
        }));
        change.performClick();
        // Gives the module time to rebind after the tap.
        AppRun.settle(300);
        List<String> page2 = AppRun.texts(module3);
        assertTrue(page2.toString(), page2.contains("【视频】清晨的菜市场：烟火气里的城市温度") && page2.contains("新能源汽车下乡活动启动 百余款车型参展"));
        // The second page has none of the first page's items.
        assertFalse(page2.contains("暑期文旅市场持续升温 博物馆预约量同比大增"));
        // Ten items make two pages: the next change goes back to the first.
        change.performClick();
        AppRun.settle(300);
        // The first page's item is back after a second tap.
        assertTrue(AppRun.texts(module3).contains("暑期文旅市场持续升温 博物馆预约量同比大增"));
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void directorPageShowsThePersonAndTheArticlesAboutThem() {
        // PoliticalAdapter's "更多" opens this page with the director's item; no screen of the app shows that list.
        NewsItem director = new Gson().fromJson("{\"id\": \"1800000000000001007\", \"title\": \"张明\", \"contentTitle\": \"市教育局局长\"}", NewsItem.class);
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("cn.lornelor.international",
                PoliticalDirectorListDetailActivity.class.getName()).putExtra("EXTRA", director);
        Activity page = Robolectric.buildActivity(PoliticalDirectorListDetailActivity.class, intent).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(page).contains("城市更新再提速：老旧小区改造惠及十万余户居民")));
        assertTrue(AppRun.texts(page).containsAll(List.of("张明", "市教育局局长")));
        // The related articles are asked for as the first page of 20.
        assertTrue(StandInServer.requests().contains("GET /mobile/newcms/articles/related/page?id=1800000000000001007&pageNo=1&pageSize=20"));
        // "个人简历" opens the director's own article.
        page.findViewById(R.id.tv_experience).performClick();
        Intent detail = Shadows.shadowOf(page).getNextStartedActivity();
        // The started article carries the same NewsItem id as the director.
        assertEquals("1800000000000001007", ((NewsItem) detail.getSerializableExtra("EXTRA")).getId());
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void auditListsByStateAndSearchKeepsHistory() {
        // No screen of the app opens the audit list; it is started as its own screen.
        ExaMineActivity exa = Robolectric.buildActivity(ExaMineActivity.class).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(exa).contains("城市更新再提速：老旧小区改造惠及十万余户居民")));
        // The state tabs show, and so do items of the first tab (待审核).
        assertTrue(AppRun.texts(exa).containsAll(List.of("待审核", "审核中", "已审核", "全省夏粮收购工作有序推进 多地粮库开秤迎新麦")));
        // An item of the 已审核 tab is not shown while the first tab is selected.
        assertFalse(AppRun.texts(exa).contains("黄河岸边湿地迎来候鸟迁徙高峰"));
        TabLayout tabs = exa.findViewById(R.id.tablayout);
        // Index 2 is the third tab, 已审核.
        tabs.getTabAt(2).select();
        ViewPager pager = exa.findViewById(R.id.viewpager);
        // The pager scrolls as it is drawn; here it is moved on by hand.
        assertTrue(AppRun.until(() -> {
            pager.computeScroll();
            return AppRun.texts(exa).contains("黄河岸边湿地迎来候鸟迁徙高峰");
        }));
        // Once 已审核 shows, the first tab's item is no longer in view.
        assertFalse(AppRun.texts(exa).contains("城市更新再提速：老旧小区改造惠及十万余户居民"));

        // The search opens on the tab that was showing and finds by title there.
        exa.findViewById(R.id.titlerightImg).performClick();
        Intent intent = Shadows.shadowOf(exa).getNextStartedActivity();
        // The search screen receives the index of the tab that was showing.
        assertEquals(2, intent.getIntExtra("EXTRA", -1));
        Activity search = Robolectric.buildActivity(ExaMineSearchActivity.class, intent).setup().get();
        EditText edit = search.findViewById(R.id.edit_podcast_search_search);
        edit.setText("黄河");
        // IME_ACTION_SEARCH starts the search as the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.until(() -> AppRun.texts(search).contains("黄河岸边湿地迎来候鸟迁徙高峰")));
        assertFalse(AppRun.texts(search).contains("暑期文旅市场持续升温 博物馆预约量同比大增"));
        edit.setText("暑期");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.until(() -> AppRun.texts(search).contains("暑期文旅市场持续升温 博物馆预约量同比大增")));
        // A new search replaces the earlier results rather than adding to them.
        assertFalse(AppRun.texts(search).contains("黄河岸边湿地迎来候鸟迁徙高峰"));
        // Cleared, the page shows the searches made, the latest first.
        search.findViewById(R.id.clearImg).performClick();
        AppRun.settle(300);
        List<String> texts = AppRun.texts(search);
        // The latest search must come before the earlier one. If "黄河" were missing, its indexOf
        // would be -1 and the second condition would fail.
        assertTrue(texts.toString(), texts.indexOf("暑期") >= 0 && texts.indexOf("暑期") < texts.indexOf("黄河"));
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void auditedTopicShowsProgressAndSendsTheChosenDecision() {
        ExaMineActivity exa = Robolectric.buildActivity(ExaMineActivity.class).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(exa).contains("全省夏粮收购工作有序推进 多地粮库开秤迎新麦")));
        // rowOf finds the row holding the title. Tapping the row opens the topic.
        AppRun.rowOf(AppRun.find(exa.getWindow().getDecorView(), "全省夏粮收购工作有序推进 多地粮库开秤迎新麦")).performClick();
        // The topic under audit opens as its audit preview, with its sections as tabs.
        Intent topicIntent = Shadows.shadowOf(exa).getNextStartedActivity();
        assertEquals(ExaMineQuestionFocusActivity2.class.getName(), topicIntent.getComponent().getClassName());
        // The work order id is what the decision sent at the end is tied to.
        assertEquals("1", ((NewsItem) topicIntent.getSerializableExtra("EXTRA")).getWorkOrderId());
        Activity topic = Robolectric.buildActivity(ExaMineQuestionFocusActivity2.class, topicIntent).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(topic).contains("相关阅读")));
        assertTrue(AppRun.texts(topic).containsAll(List.of("专题：全省夏粮收购工作有序推进 多地粮库开秤迎新麦", "最新进展")));
        // The topic is fetched as an audit preview, with from=audit.
        assertTrue(StandInServer.requests().contains("GET /mobile/cms/articlepreview?articleId=1800000000000001001&from=audit"));

        // The audit icon opens the topic's progress and decisions.
        topic.findViewById(R.id.rl_sh_icon).performClick();
        Intent speedIntent = Shadows.shadowOf(topic).getNextStartedActivity();
        ExaMineSpeedActivity speed = Robolectric.buildActivity(ExaMineSpeedActivity.class, speedIntent).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(speed).contains("退回作者")));
        List<String> texts = AppRun.texts(speed);
        assertTrue(texts.toString(), texts.containsAll(List.of("拒绝", "通过", "2024-06-20 10:30:00")));
        // "送终审" is shown only after "通过" is picked.
        assertFalse(texts.contains("送终审"));
        // "通过" lists its targets; picking one asks for confirmation without a remark field, then sends it.
        AppRun.rowOf(AppRun.find(speed.getWindow().getDecorView(), "通过")).performClick();
        // Lets the list of "通过" targets appear.
        AppRun.settle(200);
        assertTrue(AppRun.texts(speed).containsAll(List.of("送终审", "直接发布")));
        AppRun.rowOf(AppRun.find(speed.getWindow().getDecorView(), "直接发布")).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("确定通过？", ((TextView) dialog.findViewById(R.id.tv_post_msg_title)).getText().toString());
        // For this target, the confirmation dialog hides the remark field.
        assertEquals(View.GONE, dialog.findViewById(R.id.edt_post_msg).getVisibility());
        dialog.findViewById(R.id.tv_post_msg_confirm).performClick();
        // Polls until the decision has been stored on the server.
        assertTrue(AppRun.until(() -> !StandInServer.stored("audit_actions").isEmpty()));
        String sent = StandInServer.stored("audit_actions").get(0);
        // Each field must appear in the stored decision's JSON exactly as written.
        for (String field : new String[]{"\"work_order_id\":\"1\"", "\"label\":\"直接发布\"", "\"target\":\"end\"",
                "\"business_id\":\"1800000000000001001\"", "\"process\":\"初审\"", "\"app_id\":\"YOUR_APP_ID\""}) {
            assertTrue(sent, sent.contains(field));
        }
        // Once the decision is sent, the progress screen finishes.
        assertTrue(AppRun.until(speed::isFinishing));
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void auditSearchPullsUpTheNextPageAndPullsDownTheFirstAgain() {
        // The search as the 已审核 tab opens it; its results come in two pages.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("cn.lornelor.international",
                ExaMineSearchActivity.class.getName()).putExtra("EXTRA", 2);
        Activity search = Robolectric.buildActivity(ExaMineSearchActivity.class, intent).setup().get();
        EditText edit = search.findViewById(R.id.edit_podcast_search_search);
        // "高" matches titles on both result pages, such as 高峰 and 高温.
        edit.setText("高");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.until(() -> AppRun.allTexts(search).contains("黄河岸边湿地迎来候鸟迁徙高峰")));
        RefreshRecylerView results = search.findViewById(R.id.rcy_pod_search_list);
        ((SmartRefreshLayout) results.getChildAt(0)).autoLoadMore();
        assertTrue(AppRun.until(() -> AppRun.allTexts(search).contains("气象台发布高温黄色预警 提醒市民做好防暑")));
        // Loading more appends, so the first page's item stays.
        assertTrue(AppRun.allTexts(search).contains("黄河岸边湿地迎来候鸟迁徙高峰"));
        // A pull-down reloads only the first page, dropping the second page's item.
        results.setRefreshing();
        assertTrue(AppRun.until(() -> !AppRun.allTexts(search).contains("气象台发布高温黄色预警 提醒市民做好防暑")));
        assertTrue(AppRun.allTexts(search).contains("黄河岸边湿地迎来候鸟迁徙高峰"));
        // A search that finds nothing leaves none of the results before it.
        edit.setText("无此标题");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty result shows the view_no_data view.
        assertTrue(AppRun.until(() -> search.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE));
        // No result from the earlier search is left in the list.
        assertFalse(AppRun.allTexts(search).contains("黄河岸边湿地迎来候鸟迁徙高峰"));
        assertEquals("[]", StandInServer.unknown().toString());
    }
}
