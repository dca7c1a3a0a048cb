/*
 * Checks the app's first screen end to end under Robolectric. It starts the server, confirms the
 * running Application is MyApp, and builds HomeActivity through its full lifecycle. It then waits
 * for the article list to arrive and checks the tab labels. Finally it checks that the server saw
 * the list request and no unmatched one.
 */
package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The start: the manifest's MyApp, then HomeActivity with its bottom tabs and the news list the server sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HomeStartTest {
    @Test
    public void homeShowsTabsAndTheNewsListFromTheServer() {
        AppRun.server();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The list arrives asynchronously, so the test polls with AppRun.until before reading
        // texts; the tab checks below then use one snapshot taken after the list appeared.
        assertTrue(AppRun.until(() -> AppRun.texts(home).contains("全省夏粮收购工作有序推进 多地粮库开秤迎新麦")));
        List<String> texts = AppRun.texts(home);
        for (String tab : new String[]{"首页", "圈子", "我的", "推荐", "头条"}) {
            assertTrue(tab + " in " + texts, texts.contains(tab));
        }
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.startsWith("GET /api/article/list?")));
        // Comparing the string form of unknown() to "[]" requires it to be empty and prints any
        // entries it holds in the failure message.
        assertEquals("[]", StandInServer.unknown().toString());
    }
}
