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

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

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

import cn.lornelor.international.m_news.shortplay.ShortPlayDetailActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayListActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayPayActivity;
import cn.lornelor.international.m_news.shortplay.bean.SpDetailBean;
import cn.lornelor.international.m_news.shortplay.fragment.ShortPlayFragment;
import cn.lornelor.international.video.TUIShortVideoActivity;
import server.StandInServer;

/**
 * Job 15, short plays: the short-play page (a page of HomeActivity that no tab shows any more), the player's episode
 * picker, chasing a play and the chase list, the detail page with its episode groups, and the pay page, which
 * unlocks nothing while the pay stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ShortPlayTest {
    private static final String PLAY = "1800000000000008500";

    @Test
    public void shortPlayPageOpensAPlayWhichCanBeChasedAndThenIsInTheChaseList() {
        HomeActivity home = LoginSteps.logInAtHome();
        StandInServer.reset();
        ShortPlayFragment page = new ShortPlayFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(AppRun.until(() -> AppRun.texts(page.getView()).contains("追剧")));
        assertTrue(AppRun.texts(page.getView()).containsAll(List.of("免费", "选剧", "历史")));
        assertTrue(StandInServer.requests().contains("GET /playlet/p/playlet/page?page=1&limit=3&sortBy=viewCount"));
        // The hot list (module "热剧榜") shows the plays; the first opens the player.
        View hot = AppRun.find(page.getView(), "热剧榜");
        assertNotNull(hot);
        RecyclerView hotList = ((View) hot.getParent().getParent()).findViewById(R.id.rcy);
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
        AppRun.rowOf(AppRun.find(page.getView(), "追剧")).performClick();
        Intent listIntent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ShortPlayListActivity.class.getName(), listIntent.getComponent().getClassName());
        Activity chaseList = Robolectric.buildActivity(ShortPlayListActivity.class, listIntent).setup().get();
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
    public void payPageShowsThePriceAndStaysUnpaidWhenTheUnlockIsRefused() {
        AppRun.server();
        // No screen of the app opens the pay page; it gets the play and the locked episode as the detail page has them.
        SpDetailBean play = new Gson().fromJson("{\"playletId\": \"" + PLAY + "\", \"playletTitle\": \"归乡\", \"progress\": 23,"
                + " \"videoCount\": 23, \"playletVideoDTOList\": [{\"playletId\": \"" + PLAY + "\", \"playletVideoId\": \"" + PLAY + "_11\","
                + " \"videoName\": \"第11集\", \"lockFlag\": 1, \"payConfigDTO\": {\"integration\": \"10\"}}]}", SpDetailBean.class);
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("cn.lornelor.international",
                ShortPlayPayActivity.class.getName()).putExtra("EXTRA", play).putExtra("EXTRA_1", 0);
        ActivityController<ShortPlayPayActivity> controller = Robolectric.buildActivity(ShortPlayPayActivity.class, intent).setup();
        ShortPlayPayActivity pay = controller.get();
        // The account's points (none) replace the price in the balance line once the account has come.
        android.widget.TextView balance = pay.findViewById(R.id.tv_dx_jf);
        assertTrue(balance.getText().toString(), AppRun.until(() -> "0".equals(balance.getText().toString())));
        assertTrue(StandInServer.requests().contains("GET /playlet/app/playlet/account/get"));
        List<String> texts = AppRun.texts(pay);
        assertTrue(texts.toString(), texts.containsAll(List.of("归乡", "10积分", "立即支付10积分", "第11集 · 全23集")));

        pay.findViewById(R.id.tv_gm_zf).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        AppRun.find(confirm.getWindow().getDecorView(), "确定").performClick();
        assertTrue(AppRun.until(() -> !StandInServer.stored("playlet_orders").isEmpty()));
        String order = StandInServer.stored("playlet_orders").get(0);
        assertTrue(order, order.contains("\"amountType\":\"JIFEN\"") && order.contains(PLAY + "_11"));
        AppRun.settle(500);
        // No success dialog: the page stays, and leaving it reports "not bought".
        assertEquals(confirm, ShadowDialog.getLatestDialog());
        assertFalse(pay.isFinishing());
        pay.findViewById(R.id.img_close).performClick();
        assertEquals(-4, Shadows.shadowOf(pay).getResultCode());
    }

    /** Taps the player's title, which opens the episode picker, and gives the picker's view. */
    private static View openPicker(Activity player) {
        player.findViewById(R.id.tv_title).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup.getContentView();
    }
}
