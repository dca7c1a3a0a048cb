/*
 * Drives the public-origins screens under Robolectric in the Chinese locale, and checks both what
 * the screens show and what reached StandInServer. The helper openAccountFromHome logs in, taps
 * the source line of the first home article, builds the account page from the intent that tap
 * started, and checks that the page loaded the account's brief. The first two tests start from
 * that page. The list tests start PublicOriginsActivity directly. Server state is reset after
 * logging in, so that later checks of requests and stored records see only the steps under test.
 * Most tests end by asserting that the server met no unknown request.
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
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.lornelor.international.m_news.NewsGzFrag;
import cn.lornelor.international.m_news.publicorigins.OriginPageActivityB;
import cn.lornelor.international.m_news.publicorigins.OriginSxActivity;
import cn.lornelor.international.m_news.publicorigins.MyGzOriginsFrag;
import cn.lornelor.international.m_news.publicorigins.NormalOriginsFrag;
import cn.lornelor.international.m_news.publicorigins.PublicOriginsActivity;
import cn.lornelor.international.model.mybeans.OriginsBaseBean;
import server.StandInServer;

/**
 * Public origins (media accounts): an account's page opened from the source line of a home article, with
 * follow, subscribe and unsubscribe, and private messages; the list of accounts by group with the user's follows marked,
 * and the followed accounts' articles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class OriginsTest {
    /**
     * The account id behind the home article's source line. It is checked in the stored follow,
     * the subscribe DELETE request, the sent message and the request for the brief.
     */
    private static final String ORIGIN = "1800000000000009001";

    @Test
    public void accountPageFromAHomeArticleFollowsSubscribesAndUnsubscribes() {
        OriginPageActivityB page = openAccountFromHome();
        View follow = page.findViewById(R.id.gzlayout);
        // Before any tap, the follow control shows "+关注" and is unfollowed.
        assertEquals("+关注", AppRun.find(follow, "+关注").getText().toString());
        follow.performClick();
        // The server's request log is the failure message, so a failed follow shows what was
        // actually sent.
        assertTrue(StandInServer.requests().toString(), AppRun.until(() -> follow.isSelected()));
        // Index 0 relies on the reset in openAccountFromHome, which leaves this follow as the
        // first stored favorite.
        String followed = StandInServer.stored("favorites").get(0);
        assertTrue(followed, followed.contains("\"objectId\":\"" + ORIGIN + "\"") && followed.contains("\"operationType\":\"GZ\""));

        // The page's own bar: subscribing swaps "订阅" for the unsubscribe button; that one asks first, then undoes it.
        View bar = (View) page.findViewById(R.id.backimg).getParent();
        // The ids are looked up inside the bar only, so views with the same id elsewhere on the
        // page are not matched.
        View subscribe = bar.findViewById(R.id.tv_dingyue);
        View unsubscribe = bar.findViewById(R.id.img_dis_dingyue);
        assertEquals(View.VISIBLE, subscribe.getVisibility());
        subscribe.performClick();
        assertTrue(AppRun.until(() -> unsubscribe.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, subscribe.getVisibility());
        // One subscribe leaves exactly one push record stored.
        assertEquals(1, StandInServer.stored("dxh_push").size());
        unsubscribe.performClick();
        // Unsubscribing opens a confirmation dialog. Only the tap on btn_ok below sends the DELETE
        // and restores the "订阅" button.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_ok).performClick();
        assertTrue(AppRun.until(() -> subscribe.getVisibility() == View.VISIBLE));
        assertTrue(StandInServer.requests().contains("DELETE /subscribe/app/dxnum?dxnumId=" + ORIGIN));
        assertTrue(StandInServer.stored("dxh_push").isEmpty());
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void privateMessageToTheAccountIsSentAndShown() {
        OriginPageActivityB page = openAccountFromHome();
        page.findViewById(R.id.origin_sx).performClick();
        // The 私信 tap only records the started intent, so the chat screen is built from that intent
        // by hand.
        Intent chat = Shadows.shadowOf(page).getNextStartedActivity();
        Activity sx = Robolectric.buildActivity(OriginSxActivity.class, chat).setup().get();
        // The chat screen is ready once it shows the account's name.
        assertTrue(AppRun.until(() -> AppRun.texts(sx).contains("新闻中心")));
        ((EditText) sx.findViewById(R.id.edit)).setText("请问明天的活动几点开始？");
        sx.findViewById(R.id.tv_send).performClick();
        EditText edit = sx.findViewById(R.id.edit);
        // After sending, the input is empty and the message appears in the chat. Both must hold in
        // the same poll.
        assertTrue(AppRun.until(() -> edit.getText().length() == 0 && AppRun.texts(sx).contains("请问明天的活动几点开始？")));
        String sent = StandInServer.stored("messages").get(0);
        assertTrue(sent, sent.contains(ORIGIN) && sent.contains("请问明天的活动几点开始？"));
        assertEquals("", ((EditText) sx.findViewById(R.id.edit)).getText().toString());
    }

    @Test
    public void accountListMarksTheAccountsTheUserFollows() {
        LoginSteps.logIn();
        // Reset after logging in, so the stored favorites checked below hold only this test's
        // follow.
        StandInServer.reset();
        // An article shown as "公共号源" opens this list; none of the home lists has one, so it is started by itself.
        Activity list = Robolectric.buildActivity(PublicOriginsActivity.class).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(list).contains("城市新闻台")));
        assertTrue(AppRun.texts(list).containsAll(java.util.List.of("政务", "媒体", "我的关注")));
        // Each group its own accounts: the next page (媒体), made ready off screen, holds others.
        assertFalse(AppRun.texts(list).contains("文旅之声"));
        // allTexts also reads views that are not on screen, and texts does not. That is how the
        // off-screen 媒体 page is seen here.
        assertTrue(AppRun.allTexts(list).containsAll(java.util.List.of("文旅之声", "教育在线")));
        // Climbs from the name's text view up the parents until an ancestor holds a follow
        // control. That ancestor is the account's row.
        View row = (View) AppRun.find(list.getWindow().getDecorView(), "城市新闻台").getParent();
        while (row.findViewById(R.id.gzlayout) == null) {
            row = (View) row.getParent();
        }
        View follow = row.findViewById(R.id.gzlayout);
        follow.performClick();
        // Waits until the server has stored the follow before the list is opened again.
        assertTrue(AppRun.until(() -> !StandInServer.stored("favorites").isEmpty()));

        // Opened again, the list marks the account as followed (from the user's follows, not from the list).
        Activity again = Robolectric.buildActivity(PublicOriginsActivity.class).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(again).contains("城市新闻台")));
        View row2 = (View) AppRun.find(again.getWindow().getDecorView(), "城市新闻台").getParent();
        while (row2.findViewById(R.id.gzlayout) == null) {
            row2 = (View) row2.getParent();
        }
        View follow2 = row2.findViewById(R.id.gzlayout);
        assertTrue(AppRun.until(follow2::isSelected));
        // "我的关注" lists it, followed.
        ((View) AppRun.find(again.getWindow().getDecorView(), "我的关注").getParent()).performClick();
        // mine returns null until the fragment has a view, so it is checked before its rows are
        // searched.
        assertTrue(AppRun.until(() -> mine(again) != null && AppRun.row(mine(again).getView(), "城市新闻台") != null));
        assertTrue(AppRun.row(mine(again).getView(), "城市新闻台").findViewById(R.id.gzlayout).isSelected());

        // The 关注 channel of the home screen lists the followed account's own article.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NewsGzFrag feed = new NewsGzFrag();
        // The following feed is added straight into the home screen's content. commitNow attaches
        // it at once, so its view exists for the polling below.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        assertTrue(AppRun.until(() -> AppRun.allTexts(feed.getView()).contains("城市更新再提速：老旧小区改造惠及十万余户居民")));
        // The first home article comes from 新闻中心, which this test never follows, so it must stay
        // out of the feed.
        assertFalse(AppRun.allTexts(feed.getView()).contains("全省夏粮收购工作有序推进 多地粮库开秤迎新麦"));
        assertEquals("[]", StandInServer.unknown().toString());
    }

    /**
     * Returns the 我的关注 fragment, but only once it has a view. Otherwise it returns null, and
     * callers keep polling.
     */
    private static MyGzOriginsFrag mine(Activity list) {
        for (Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyGzOriginsFrag && f.getView() != null) {
                return (MyGzOriginsFrag) f;
            }
        }
        return null;
    }

    /** Logs in, and on the home list taps the source line ("新闻中心") of the first article. */
    static OriginPageActivityB openAccountFromHome() {
        HomeActivity home = LoginSteps.logInAtHome();
        home.findViewById(R.id.tablayout_sy).performClick();
        String title = "全省夏粮收购工作有序推进 多地粮库开秤迎新麦";
        assertTrue(AppRun.until(() -> AppRun.texts(home).contains(title)));
        // Reset once the home list is shown, so the request check at the end sees only the account
        // page's traffic.
        StandInServer.reset();
        View row = AppRun.find(home.getWindow().getDecorView(), title);
        // Climbs from the title up to the row that also holds the article's source line "新闻中心".
        while (AppRun.find(row, "新闻中心") == null) {
            row = (View) row.getParent();
        }
        AppRun.find(row, "新闻中心").performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        // The tap must have started an activity, or no account page can be built.
        assertNotNull(intent);
        OriginPageActivityB page = Robolectric.buildActivity(OriginPageActivityB.class, intent).setup().get();
        // The name comes with the article; the account's brief from the server.
        assertTrue(AppRun.until(() -> AppRun.texts(page).containsAll(java.util.List.of("新闻中心", "权威发布 本地要闻"))));
        assertTrue(StandInServer.requests().contains("GET /mobile/cms/fusionsourceInfo?id=" + ORIGIN));
        return page;
    }

    @Test
    public void accountGroupLoadedWhenShownKeepsItsOwnAccounts() {
        // The server is started without logging in, so the list loads for a user who is not signed
        // in.
        AppRun.server();
        Activity list = Robolectric.buildActivity(PublicOriginsActivity.class).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(list).contains("城市新闻台")));
        // Counts the group requests made so far. The check below needs the count to grow, which
        // proves that showing 媒体 asked again.
        long asked = StandInServer.requests().stream().filter(r -> r.startsWith("GET /plugins-config/appconfig/fusionInfocaIds")).count();
        // Shown, the 媒体 page asks for the groups again and shows its own accounts from the answer.
        ((View) AppRun.find(list.getWindow().getDecorView(), "媒体").getParent()).performClick();
        assertTrue(AppRun.until(() -> StandInServer.requests().stream().filter(r -> r.startsWith("GET /plugins-config/appconfig/fusionInfocaIds")).count() > asked));
        // Gives the answer time to reach the 媒体 page's list.
        AppRun.settle(300);
        View media = null;
        for (Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            // Picks the NormalOriginsFrag whose EXTRA argument is the group named 媒体.
            if (f instanceof NormalOriginsFrag && "媒体".equals(((OriginsBaseBean.ResultBean) f.getArguments().getParcelable("EXTRA")).getName())) {
                media = f.getView();
            }
        }
        assertTrue(AppRun.allTexts(media).containsAll(java.util.List.of("文旅之声", "教育在线")));
        // The 媒体 page must not show accounts from the first group.
        assertFalse(AppRun.allTexts(media).contains("城市新闻台"));
        assertEquals("[]", StandInServer.unknown().toString());
    }
}
