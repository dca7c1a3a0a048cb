package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.lornelor.international.m_news.shortplay.SelectSpChasePopActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayChaseListActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayDetailActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayFreeListActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayHistoryListActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayListActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayMoreListActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayPayActivity;
import cn.lornelor.international.m_news.shortplay.fragment.ShortPlayFragment;
import cn.lornelor.international.video.TUIShortVideoActivity;
import server.StandInServer;

/**
 * Short plays: the short-play page (a page of HomeActivity that no tab shows any more), the player's episode
 * picker, chasing a play and the chase list, the detail page with its episode groups, history, the genres to
 * choose from, and the pay page that a locked episode opens, which unlocks nothing while the pay stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ShortPlayTest {
    private static final String PLAY = "1800000000000008500";

    @Test
    public void shortPlayPageOpensAPlayWhichCanBeChasedAndThenIsInTheChaseList() {
        ShortPlayFragment page = openPage();
        HomeActivity home = (HomeActivity) page.getActivity();
        assertTrue(AppRun.texts(page.getView()).containsAll(List.of("免费", "选剧", "历史")));
        assertTrue(StandInServer.requests().contains("GET /playlet/p/playlet/page?page=1&limit=3&sortBy=viewCount"));
        // The hot list (module "热剧榜") shows the plays; the first opens the player.
        RecyclerView hotList = module(page, "热剧榜");
        assertTrue(AppRun.until(() -> hotList.getChildCount() > 0));
        hotList.getChildAt(0).performClick();
        Intent play = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(PLAY, play.getStringExtra("EXTRA"));

        TUIShortVideoActivity player = Robolectric.buildActivity(TUIShortVideoActivity.class, play).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(player).contains("归乡 第1集")));
        View picker = openPicker(player);
        assertTrue(AppRun.until(() -> AppRun.texts(picker).contains("全23集")));
        View chase = picker.findViewById(R.id.tv_zj);
        assertNotNull(AppRun.find(picker, "追剧"));
        chase.performClick();
        assertTrue(AppRun.until(() -> AppRun.find(picker, "已追剧") != null));

        // 追剧 on the short-play page lists the chased play, finished: "23集全".
        Activity chaseList = openTab(page, "追剧", ShortPlayListActivity.class);
        assertTrue(AppRun.until(() -> AppRun.texts(chaseList).contains("归乡")));
        assertTrue(AppRun.texts(chaseList).toString(), AppRun.texts(chaseList).contains("23集全"));
        assertFalse(AppRun.texts(chaseList).contains("小城故事"));
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void detailGroupsEpisodesByTwentyAndOpensTheChosenOne() {
        AppRun.server();
        // The player as the short-play page opens it: the play's id under "EXTRA".
        Intent play = new Intent(Intent.ACTION_MAIN).setClassName("cn.lornelor.international",
                TUIShortVideoActivity.class.getName()).putExtra("EXTRA", PLAY);
        TUIShortVideoActivity player = Robolectric.buildActivity(TUIShortVideoActivity.class, play).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(player).contains("归乡 第1集")));
        View picker = openPicker(player);
        assertTrue(AppRun.until(() -> AppRun.texts(picker).contains("21-23")));
        // The title in the picker opens the detail page.
        picker.findViewById(R.id.tv_name).performClick();
        Intent detailIntent = Shadows.shadowOf(player).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ShortPlayDetailActivity.class, detailIntent).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(detail).contains("已完结 · 共23集")));
        List<String> texts = AppRun.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("归乡", "1-20", "21-23", "1")));
        assertFalse(texts.contains("21"));
        // The second group lists episodes 21-23; the 22nd opens the player there (index 21 of all).
        AppRun.rowOf(AppRun.find(detail.getWindow().getDecorView(), "21-23")).performClick();
        assertTrue(AppRun.until(() -> AppRun.texts(detail).contains("21")));
        assertFalse(AppRun.texts(detail).contains("1"));
        AppRun.rowOf(AppRun.find(detail.getWindow().getDecorView(), "22")).performClick();
        Intent episode = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(TUIShortVideoActivity.class.getName(), episode.getComponent().getClassName());
        assertEquals(21, episode.getIntExtra("EXTRA_1", -1));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void pageListsShowWhatTheyAskFor() {
        ShortPlayFragment page = openPage();
        // the three most watched, most watched first
        RecyclerView hot = module(page, "热剧榜");
        assertTrue(AppRun.until(() -> hot.getChildCount() == 3));
        assertEquals(List.of("归乡", "老街的味道", "少年与黄河"), titles(hot));
        // 免费 lists the free plays only
        Activity free = openTab(page, "免费", ShortPlayFreeListActivity.class);
        assertTrue(AppRun.until(() -> AppRun.allTexts(free).containsAll(List.of("少年与黄河", "老街的味道"))));
        assertFalse(AppRun.allTexts(free).contains("归乡"));
        assertFalse(AppRun.allTexts(free).contains("小城故事"));
    }

    @Test
    public void moreListAsksForNoPageAfterTheLast() {
        AppRun.server();
        // The list as 更多 of the short-play page's module "更多短剧" opens it.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("cn.lornelor.international",
                ShortPlayMoreListActivity.class.getName()).putExtra("EXTRA", "更多短剧").putExtra("EXTRA_1", "1620588509798031361");
        Activity more = Robolectric.buildActivity(ShortPlayMoreListActivity.class, intent).setup().get();
        RecyclerView list = more.findViewById(R.id.rcy_pod_selection);
        assertTrue(AppRun.until(() -> list.getChildCount() > 0));
        // scrolled to the end of the list
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.settle(500);
        // The server has one page of them (totalPage 1): no second page is asked for.
        assertFalse(StandInServer.requests().toString(), StandInServer.requests().stream().anyMatch(r -> r.contains("pageNo=2&pageSize=15")));
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void lockedEpisodeOpensThePayPageAndStaysLockedWhileUnpaid() {
        AppRun.server();
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("cn.lornelor.international",
                TUIShortVideoActivity.class.getName()).putExtra("EXTRA", "1800000000000008501");
        TUIShortVideoActivity player = Robolectric.buildActivity(TUIShortVideoActivity.class, intent).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(player).contains("小城故事 第1集")));
        View picker = openPicker(player);
        assertTrue(AppRun.until(() -> AppRun.find(picker, "15") != null));
        AppRun.rowOf(AppRun.find(picker, "15")).performClick();
        // Episode 15 is locked: the pay page opens for it, for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult forPay = Shadows.shadowOf(player).getNextStartedActivityForResult();
        assertNotNull(forPay);
        assertEquals(ShortPlayPayActivity.class.getName(), forPay.intent.getComponent().getClassName());
        assertEquals(14, forPay.intent.getIntExtra("EXTRA_1", -1));
        ShortPlayPayActivity pay = Robolectric.buildActivity(ShortPlayPayActivity.class, forPay.intent).setup().get();
        // The account's points (none) replace the price in the balance line once the account has come.
        TextView balance = pay.findViewById(R.id.tv_dx_jf);
        assertTrue(balance.getText().toString(), AppRun.until(() -> "0".equals(balance.getText().toString())));
        assertTrue(AppRun.texts(pay).toString(), AppRun.texts(pay).containsAll(List.of("小城故事", "8积分", "立即支付8积分", "第15集 · 更新至 20集")));
        pay.findViewById(R.id.tv_gm_zf).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppRun.find(confirm.getWindow().getDecorView(), "确定").performClick();
        assertTrue(AppRun.until(() -> !StandInServer.stored("playlet_orders").isEmpty()));
        String order = StandInServer.stored("playlet_orders").get(0);
        assertTrue(order, order.contains("\"amountType\":\"JIFEN\"") && order.contains("1800000000000008501_15"));
        AppRun.settle(500);
        // No success dialog: the page stays.
        assertEquals(confirm, ShadowDialog.getLatestDialog());
        assertFalse(pay.isFinishing());
        // Leaving it reports "not bought", and the player stays on episode 1.
        pay.findViewById(R.id.img_close).performClick();
        assertEquals(-4, Shadows.shadowOf(pay).getResultCode());
        Shadows.shadowOf(player).receiveResult(forPay.intent, Shadows.shadowOf(pay).getResultCode(), Shadows.shadowOf(pay).getResultIntent());
        AppRun.settle(100);
        assertTrue(AppRun.texts(player).contains("小城故事 第1集"));
    }

    @Test
    public void watchedEpisodeShowsInHistoryAndInTheChaseList() {
        ShortPlayFragment page = openPage();
        // Episode 4 of 少年与黄河, opened as the detail page opens one; chased from the picker, then left.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("cn.lornelor.international",
                TUIShortVideoActivity.class.getName()).putExtra("EXTRA", "1800000000000008502").putExtra("EXTRA_1", 3);
        ActivityController<TUIShortVideoActivity> player = Robolectric.buildActivity(TUIShortVideoActivity.class, intent).setup();
        assertTrue(AppRun.until(() -> AppRun.texts(player.get()).contains("少年与黄河 第4集")));
        View picker = openPicker(player.get());
        assertTrue(AppRun.until(() -> AppRun.texts(picker).contains("更新至12集")));
        picker.findViewById(R.id.tv_zj).performClick();
        assertTrue(AppRun.until(() -> AppRun.find(picker, "已追剧") != null));
        player.pause();
        assertTrue(AppRun.until(() -> !StandInServer.stored("playlet_history").isEmpty()));

        Activity history = openTab(page, "历史", ShortPlayHistoryListActivity.class);
        assertTrue(AppRun.until(() -> AppRun.texts(history).containsAll(List.of("少年与黄河", "看到第4集"))));
        Activity chased = openTab(page, "追剧", ShortPlayListActivity.class);
        assertTrue(AppRun.until(() -> AppRun.texts(chased).containsAll(List.of("少年与黄河", "看到第4集"))));
    }

    @Test
    public void watchingOnAfterComingBackToThePlayerIsRecordedAgain() {
        openPage();
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("cn.lornelor.international",
                TUIShortVideoActivity.class.getName()).putExtra("EXTRA", "1800000000000008502").putExtra("EXTRA_1", 3);
        ActivityController<TUIShortVideoActivity> player = Robolectric.buildActivity(TUIShortVideoActivity.class, intent).setup();
        assertTrue(AppRun.until(() -> AppRun.texts(player.get()).contains("少年与黄河 第4集")));
        AppRun.settle(1000);
        // Leaving records the episode; coming back, watching on and leaving again records it again.
        player.pause();
        assertTrue(AppRun.until(() -> saves() == 1));
        player.resume();
        AppRun.settle(1000);
        player.pause();
        assertTrue(AppRun.until(() -> saves() == 2));
    }

    /** How many times the app has sent a watched episode to the history. */
    private static long saves() {
        return StandInServer.requests().stream()
                .filter(r -> r.startsWith("POST /playlet/app/historyRecord/saveOrUpdateHistoryRecord")).count();
    }

    @Test
    public void chooseOffersTheServersGenresAndListsThePlaysOfTheChosenOne() {
        ShortPlayFragment page = openPage();
        assertTrue(AppRun.until(() -> StandInServer.requests().contains("POST /mobile/config/selectCmsConfig")));
        AppRun.settle(200);
        Activity choose = openTab(page, "选剧", SelectSpChasePopActivity.class);
        assertTrue(AppRun.until(() -> AppRun.allTexts(choose).containsAll(List.of("家庭", "都市", "励志", "美食", "古装"))));
        AppRun.rowOf(AppRun.find(choose.getWindow().getDecorView(), "励志")).performClick();
        choose.findViewById(R.id.tv_sure).performClick();
        Intent next = AppRun.started(choose);
        assertEquals(ShortPlayChaseListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ShortPlayChaseListActivity.class, next).setup().get();
        assertTrue(AppRun.until(() -> AppRun.allTexts(list).contains("少年与黄河")));
        assertFalse(AppRun.allTexts(list).contains("归乡"));
        assertFalse(AppRun.allTexts(list).contains("老街的味道"));
    }

    /** Logs in at home and shows the short-play page there, with its buttons loaded. */
    private static ShortPlayFragment openPage() {
        HomeActivity home = LoginSteps.logInAtHome();
        StandInServer.reset();
        ShortPlayFragment page = new ShortPlayFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(AppRun.until(() -> AppRun.texts(page.getView()).contains("追剧")));
        return page;
    }

    /** Taps a button of the short-play page and starts the screen it opens, which must be of the given class. */
    private static Activity openTab(ShortPlayFragment page, String button, Class<? extends Activity> screen) {
        AppRun.rowOf(AppRun.find(page.getView(), button)).performClick();
        Intent intent = AppRun.started(page.getActivity());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The list of the page's module with this title. */
    private static RecyclerView module(ShortPlayFragment page, String title) {
        assertTrue(AppRun.until(() -> AppRun.find(page.getView(), title) != null));
        return ((View) AppRun.find(page.getView(), title).getParent().getParent()).findViewById(R.id.rcy);
    }

    /** The play titles a module's list shows, in order. */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (String t : AppRun.allTexts(list)) {
            if (List.of("归乡", "小城故事", "少年与黄河", "老街的味道").contains(t)) {
                out.add(t);
            }
        }
        return out;
    }

    /** Taps the player's title, which opens the episode picker, and gives the picker's view. */
    private static View openPicker(Activity player) {
        player.findViewById(R.id.tv_title).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup.getContentView();
    }
}
