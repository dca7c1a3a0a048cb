/*
 * Robolectric tests that drive the Mine tab and the screens it leads to by clicking views, then
 * check both what is shown and what StandInServer recorded. Each test gets a logged-in or
 * logged-out HomeActivity, or a built activity, from LoginSteps or AppRun. It follows each started
 * intent with next or Robolectric.buildActivity to reach the following screen. Positive checks
 * wait through AppRun.until; negative checks run after a fixed AppRun.settle. The private helpers
 * open and use a media account's private chat, count chat-list requests, and read row counts out
 * of list adapters.
 */
package cn.lornelor.international;

import static cn.lornelor.international.AccountTest.clickItem;
import static cn.lornelor.international.AccountTest.next;
import static cn.lornelor.international.AppRun.last;
import static cn.lornelor.international.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.business.SCAction;
import cn.lornelor.international.m_mine.LoginActivity;
import cn.lornelor.international.m_mine.MessageCommentActivity;
import cn.lornelor.international.m_mine.MessageListActivity;
import cn.lornelor.international.m_mine.MessagePraiseActivity;
import cn.lornelor.international.m_mine.MessageSysActivity;
import cn.lornelor.international.m_mine.MessageYfsxActivity;
import cn.lornelor.international.m_mine.MineFragment;
import cn.lornelor.international.m_mine.MyCollectsActivity;
import cn.lornelor.international.m_mine.MyMessageActivity;
import cn.lornelor.international.m_mine.PlayRecordActivity;
import cn.lornelor.international.m_mine.SettingActivity;
import cn.lornelor.international.m_mine.SettingPushActivity;
import cn.lornelor.international.m_mine.UserfeedbackActivity;
import cn.lornelor.international.m_news.NewsRecommendFragment;
import cn.lornelor.international.m_news.WebNewsActivity;
import cn.lornelor.international.m_news.live.LivePlayActivity;
import cn.lornelor.international.m_news.publicorigins.OriginPageActivityB;
import cn.lornelor.international.m_news.publicorigins.OriginSxActivity;
import cn.lornelor.international.m_news.publicorigins.PublicOriginsActivity;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderViewAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StandInServer;

/** Mine: the Mine tab, collections and records, settings (feedback, push), the message centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MineTest {
    /**
     * The article that the first test collects and then uncollects; stored favourites are matched
     * by containing this id, not by being equal to it.
     */
    private static final String ARTICLE = "1800000000000001009";
    /**
     * The title MyCollectsActivity shows for ARTICLE; the records list must not show it, since
     * collecting an article is not reading it.
     */
    private static final String TITLE = "高校毕业生就业服务月活动开启 提供岗位两万余个";

    @Test
    public void mineAsksForLoginThenListsTheCollectedArticleAndTheRecords() {
        // signed out, the Mine tab shows the login prompt and its entries lead to the login screen
        HomeActivity out = LoginSteps.signedOutAtMine();
        assertTrue(AppRun.texts(out).contains(out.getString(R.string.app_login)));
        // Signed out, tapping the collections entry only starts LoginActivity;
        // getNextStartedActivity reads that intent without running the screen.
        clickItem(out, R.id.rlv_integral, out.getString(R.string.app_wdsc));
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        HomeActivity home = LoginSteps.logInAtHome();
        // The boolean passed to SCDj decides the direction: false here adds a favourite holding
        // ARTICLE, and the later call with true removes it again.
        new SCAction().SCDj(home, ARTICLE, false);
        // Waiting on the server's favourites before opening the list makes sure the list's own
        // fetch already sees the new favourite.
        assertTrue(AppRun.until(() -> StandInServer.stored("favorites").stream().anyMatch(f -> f.contains(ARTICLE))));
        clickItem(home, R.id.rlv_integral, home.getString(R.string.app_wdsc));
        MyCollectsActivity collects = next(home, MyCollectsActivity.class);
        assertTrue(AppRun.until(() -> AppRun.texts(collects).contains(TITLE)));

        // collecting again takes it back: the list no longer shows it
        new SCAction().SCDj(home, ARTICLE, true);
        assertTrue(AppRun.until(() -> StandInServer.stored("favorites").stream().noneMatch(f -> f.contains(ARTICLE))));
        // A fresh MyCollectsActivity is built so its list is fetched after the removal. The fixed
        // settle is needed because AppRun.until can only wait for something to appear, not to go
        // away.
        MyCollectsActivity again = Robolectric.buildActivity(MyCollectsActivity.class).setup().get();
        AppRun.settle(1000);
        assertFalse(AppRun.texts(again).contains(TITLE));

        // the records list what the user read: nothing yet
        clickItem(home, R.id.rlv_integral, home.getString(R.string.app_wdjl));
        PlayRecordActivity records = next(home, PlayRecordActivity.class);
        // First wait until the browsing list has been asked for, then settle so the empty answer
        // has been applied. With no records the page holds no RecyclerView at all.
        assertTrue(AppRun.until(() -> StandInServer.requests().stream().anyMatch(r -> r.startsWith("GET /api/browsing/list"))));
        AppRun.settle(500);
        assertTrue(AppRun.lists(records.getWindow().getDecorView()).isEmpty());
        // then the article read from the home list, and only it
        home.findViewById(R.id.tablayout_sy).performClick();
        assertTrue(AppRun.until(() -> NewsFeedTest.page(home, NewsRecommendFragment.class).getView() != null));
        AppRun.lists(NewsFeedTest.page(home, NewsRecommendFragment.class).getView()).get(0).getChildAt(0).performClick();
        // Only create() is run on the detail screen, which is enough for exactly one browsing
        // record to reach the server.
        Robolectric.buildActivity(WebNewsActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).create();
        assertTrue(AppRun.until(() -> StandInServer.stored("browsing").size() == 1));
        home.findViewById(R.id.tablayout_mine).performClick();
        clickItem(home, R.id.rlv_integral, home.getString(R.string.app_wdjl));
        PlayRecordActivity read = next(home, PlayRecordActivity.class);
        // This is the first article of the home list, which the previous steps opened; TITLE stays
        // absent because it was only collected.
        assertTrue(AppRun.until(() -> AppRun.texts(read).contains("全省夏粮收购工作有序推进 多地粮库开秤迎新麦")));
        assertFalse(AppRun.texts(read).contains(TITLE));
    }

    @Test
    public void mineListRefusedBeforeTheLoginComesWhenTheTabIsShownAgain() {
        // signed out, the server refuses the Mine tab's list; then the user logs in from that tab
        HomeActivity home = LoginSteps.logInAtHome();
        // The Mine tab's list was requested while LoginSteps.logInAtHome ran, and its adapter
        // still holds no items after the login, so logging in alone does not refill it.
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.contains("channelId=1823994474136305665")));
        assertEquals(0, mineRows(home));
        // back on the Mine tab, the list is asked for again and shows
        home.findViewById(R.id.tablayout_sy).performClick();
        home.findViewById(R.id.tablayout_mine).performClick();
        assertTrue(AppRun.until(() -> mineRows(home) == 10));
    }

    @Test
    public void settingsSendFeedbackKeepPushChoicesAndLogOut() {
        HomeActivity home = LoginSteps.logInAtHome();
        home.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = next(home, SettingActivity.class);

        settings.findViewById(R.id.rl_feedback).performClick();
        UserfeedbackActivity feedback = next(settings, UserfeedbackActivity.class);
        EditText text = feedback.findViewById(R.id.edittext);
        // Whitespace-only input counts as empty: the commit only shows a toast and the screen
        // stays open.
        text.setText("   ");
        feedback.findViewById(R.id.commitbtn).performClick();
        assertEquals("请填写内容后再提交", toast());
        text.setText("希望增加夜间模式");
        feedback.findViewById(R.id.commitbtn).performClick();
        // A valid commit finishes the screen; the server-side record is then read back as text.
        assertTrue(AppRun.until(feedback::isFinishing));
        assertEquals("留言成功", toast());
        assertTrue(last("feedback").contains("\"content\":\"希望增加夜间模式\""));
        // The type field is checked as the JSON string "0", not as a number.
        assertTrue(last("feedback").contains("\"type\":\"0\""));

        // push settings: the server's choices show, a switch turned off is saved and shows so next time
        settings.findViewById(R.id.rl_push).performClick();
        SettingPushActivity push = next(settings, SettingPushActivity.class);
        // The comment-permission label is filled from the server's choices, so the test waits for
        // it before touching any switch.
        assertTrue(AppRun.until(() -> "所有人".equals(((TextView) push.findViewById(R.id.tv_pl)).getText().toString())));
        SwitchButton recommend = push.findViewById(R.id.sb_zx);
        assertTrue(recommend.isChecked());
        AppRun.settle(500); // switching the loaded choices on saves them once more
        // Turning the recommend switch off must reach the server with recommendControl 0.
        recommend.performClick();
        assertTrue(AppRun.until(() -> last("push_settings").contains("\"recommendControl\":0")));
        // A new push screen is opened from the same settings screen; its switches come from the
        // saved choices, so recommend shows off while sb_qt stays on.
        settings.findViewById(R.id.rl_push).performClick();
        SettingPushActivity push2 = next(settings, SettingPushActivity.class);
        assertTrue(AppRun.until(() -> "所有人".equals(((TextView) push2.findViewById(R.id.tv_pl)).getText().toString())));
        assertFalse(((SwitchButton) push2.findViewById(R.id.sb_zx)).isChecked());
        assertTrue(((SwitchButton) push2.findViewById(R.id.sb_qt)).isChecked());

        // logging out from the settings: the Mine tab shows the login prompt
        settings.findViewById(R.id.tv_logout).performClick();
        assertFalse(AppHelper.isLogined());
        assertTrue(settings.isFinishing());
        assertTrue(AppRun.until(() -> AppRun.texts(home).contains(home.getString(R.string.app_login))));
    }

    @Test
    public void messageCentreShowsTheCountsAllReadClearsThemAndTheSystemMessagesStay() {
        AppRun.server();
        // Snapshot of the unrecognised-request count, so the final check compares only the
        // requests made during this test.
        int unknown = StandInServer.unknown().size();
        LoginSteps.logIn();
        Activity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(list).contains("欢迎使用")));
        // The system-message badge shows the unread count.
        assertEquals("1", ((TextView) list.findViewById(R.id.img_xtxx)).getText().toString());
        assertTrue(AppRun.find(list.getWindow().getDecorView(), "暂无其他消息") != null);
        // all read: the count goes, the message stays
        list.findViewById(R.id.img_all_read).performClick();
        assertTrue(AppRun.until(() -> list.findViewById(R.id.img_xtxx).getVisibility() == View.GONE));
        list.findViewById(R.id.lin_xtxx).performClick();
        MessageSysActivity sys = next(list, MessageSysActivity.class);
        // one row per system message the server holds
        androidx.recyclerview.widget.RecyclerView rows = sys.findViewById(R.id.rcy);
        assertTrue(AppRun.until(() -> rows.getChildCount() > 0));
        // The count comes from the adapter's data, not from the laid-out children, so rows off
        // screen still count.
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        assertTrue(AppRun.find(rows, "系统消息") != null);
        // Either a POST or a GET to the read endpoint is accepted.
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.startsWith("POST /dxnumznx/sysMs/read")
                || r.startsWith("GET /dxnumznx/sysMs/read")));


        // other messages: the first kind heads the page, unread until all are marked read (after a confirmation)
        list.findViewById(R.id.lin_qtxx).performClick();
        MyMessageActivity other = next(list, MyMessageActivity.class);
        assertTrue(AppRun.until(() -> AppRun.find(other.getWindow().getDecorView(), "系统通知") != null));
        // Some view on the page shows the text "2".
        assertTrue(AppRun.find(other.getWindow().getDecorView(), "2") != null);
        assertTrue(AppRun.find(other.getWindow().getDecorView(), "互动消息") != null);
        assertEquals(View.VISIBLE, other.findViewById(R.id.red_card).getVisibility());
        // The first tap only opens a confirmation dialog, so no read is stored until its OK button
        // is pressed.
        other.findViewById(R.id.all_read).performClick();
        assertTrue(StandInServer.stored("message_reads").isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(AppRun.until(() -> other.findViewById(R.id.red_card).getVisibility() == View.GONE));
        assertEquals("全部已读", toast());
        // An empty slice means every request made during this test was one StandInServer
        // recognised.
        assertEquals("[]", StandInServer.unknown().subList(unknown, StandInServer.unknown().size()).toString());
    }

    @Test
    public void messageListsShowTheMessagesSentAndTheCommentLikeAndCollection() {
        // two private messages to a media account, then a comment, a like and a collection in a live broadcast
        OriginPageActivityB page = OriginsTest.openAccountFromHome();
        Activity chat = chat(page);
        send(chat, "请问明天的活动几点开始？");
        send(chat, "可以带孩子参加吗？");
        LivePlayActivity live = CommentsTest.openLive();
        ((EditText) live.findViewById(R.id.edittext)).setText("剪纸手艺真精彩");
        // The live broadcast may already hold comments, so the count before sending is kept and
        // the check is for exactly one more.
        int kept = StandInServer.stored("comments").size();
        live.findViewById(R.id.sendtext).performClick();
        assertTrue(AppRun.until(() -> StandInServer.stored("comments").size() == kept + 1));
        // The server stores the comment like as a favourite, and collecting the live broadcast
        // adds a second one. That is why the message list's count below reads 2 and the praise
        // page shows two rows.
        CommentsTest.row(live, "希望多报道一些这样的民生新闻。").findViewById(R.id.praisecontainer).performClick();
        assertTrue(AppRun.until(() -> StandInServer.stored("favorites").size() == 1));
        live.findViewById(R.id.collectimg).performClick();
        assertTrue(AppRun.until(() -> StandInServer.stored("favorites").size() == 2));

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // The dump of every text on the page is the failure message, shown if the sent message
        // never appears.
        assertTrue(AppRun.allTexts(list).toString(), AppRun.until(() -> AppRun.allTexts(list).contains("可以带孩子参加吗？")));
        assertTrue(AppRun.until(() -> "1".equals(((TextView) list.findViewById(R.id.tv_pl)).getText().toString())));
        assertEquals("2", ((TextView) list.findViewById(R.id.tv_zysc)).getText().toString());
        list.findViewById(R.id.lin_pl).performClick();
        Activity comments = next(list, MessageCommentActivity.class);
        // One row for the one comment sent from the live broadcast, showing the commenter's name.
        assertTrue(AppRun.until(() -> rows(comments) == 1));
        assertTrue(AppRun.texts(comments).contains("测试用户"));
        list.findViewById(R.id.lin_zysc).performClick();
        Activity praise = next(list, MessagePraiseActivity.class);
        assertTrue(AppRun.until(() -> rows(praise) == 2));
        list.findViewById(R.id.lin_yfxx).performClick();
        Activity sent = next(list, MessageYfsxActivity.class);
        // Two rows, one for each private message sent to the media account.
        assertTrue(AppRun.until(() -> rows(sent) == 2));
    }

    @Test
    public void eachMediaAccountsChatShowsOnlyItsOwnMessages() {
        OriginPageActivityB page = OriginsTest.openAccountFromHome();
        send(chat(page), "请问明天的活动几点开始？");
        // another account, from the account list
        Activity accounts = Robolectric.buildActivity(PublicOriginsActivity.class).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(accounts).contains("城市新闻台")));
        View row = AppRun.find(accounts.getWindow().getDecorView(), "城市新闻台");
        // The matched view is the label; the loop climbs to its ancestor with id root, the view
        // that takes the row's click.
        while (row.getId() != R.id.root) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Counting chat-list requests before opening the second account's chat lets the test wait
        // until that chat has loaded its own list.
        long lists = chatLists();
        Activity other = chat(next(accounts, OriginPageActivityB.class));
        assertTrue(AppRun.until(() -> chatLists() > lists));
        // The settle gives that list's answer time to show before the negative check.
        AppRun.settle(300);
        assertFalse(AppRun.texts(other).contains("请问明天的活动几点开始？"));
        // The first account's chat is opened again from its page and still shows the message.
        assertTrue(AppRun.texts(chat(page)).contains("请问明天的活动几点开始？"));
    }

    /** The private chat that an account's page opens, loaded. */
    private static Activity chat(Activity page) {
        // The chat is built from the intent the page started, so it gets the page's extras. Each
        // call builds a new chat activity, and the fixed wait lets its message list load.
        page.findViewById(R.id.origin_sx).performClick();
        Activity chat = Robolectric.buildActivity(OriginSxActivity.class, Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        AppRun.settle(500);
        return chat;
    }

    private static long chatLists() {
        // Counts the chat-list requests recorded so far; callers compare two counts to see whether
        // a new load happened.
        return StandInServer.requests().stream().filter(r -> r.startsWith("POST /api/fusion/message/list")).count();
    }

    /** Sends a text in the chat and waits until the chat shows it. */
    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.edit)).setText(text);
        // Waiting until the text shows means the send round-trip finished before the next step
        // starts.
        chat.findViewById(R.id.tv_send).performClick();
        assertTrue(AppRun.until(() -> AppRun.texts(chat).contains(text)));
    }

    /** The items the Mine tab's list holds, under its header. */
    private static int mineRows(HomeActivity home) {
        // Looks for the MineFragment among the home activity's fragments and throws if that tab
        // was never created.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                RecyclerView list = ((RefreshRecylerView) f.getView().findViewById(R.id.rlv_refresh)).getRefreshableView();
                // The list's adapter wraps a header adapter, so the wrapped BaseQuickAdapter's
                // data is counted; the header is not included.
                return ((BaseQuickAdapter<?, ?>) ((HeaderViewAdapter) list.getAdapter()).getAdapter()).getData().size();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** The rows the page's list holds (0 before it shows any). */
    private static int rows(Activity page) {
        // Only the first RecyclerView in the window is read; with none, 0 is returned instead of
        // failing.
        List<RecyclerView> lists = AppRun.lists(page.getWindow().getDecorView());
        if (lists.isEmpty()) {
            return 0;
        }
        RecyclerView.Adapter<?> adapter = lists.get(0).getAdapter();
        // A header wrapper is unwrapped so the header row is not counted.
        if (adapter instanceof HeaderViewAdapter) {
            adapter = ((HeaderViewAdapter) adapter).getAdapter();
        }
        return ((BaseQuickAdapter<?, ?>) adapter).getData().size();
    }
}
