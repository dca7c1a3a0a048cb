/*
 * Tests the service screens under Robolectric with StandInServer. It covers the login gates on
 * home tabs and the collection page, and the AI chat and shop web pages with the bridge objects
 * they register as "Android". It also covers sharing through the system chooser, life pay's check
 * for an installed app, the navigation page, hot picks, and the date filter of the Henan news
 * list. Web page events are fed by hand through the shadow WebView's chrome client and
 * WebBridgeTest.pageStarted. The bridge tests show the getters answering for the mall or chat page
 * and returning null once pageStarted moves the view to another host.
 */
package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.lornelor.international.activity.HeNanNewsActivity;
import cn.lornelor.international.activity.JobCollectsActivity;
import cn.lornelor.international.activity.LifePayActivity;
import cn.lornelor.international.activity.MyALLCollectionActivity;
import cn.lornelor.international.activity.NavigationActivity;
import cn.lornelor.international.activity.ReDianJingXuanActivity;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_dxh.AIChatActivity;
import cn.lornelor.international.m_mine.LoginActivity;
import cn.lornelor.international.m_mine.ShopActivity;
import cn.lornelor.international.m_walkmusic.ShopFragment;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.pickerview.WheelView;
import server.StandInServer;

/** Services: AI chat, the shop tab and shop page, life pay, the navigation page, hot picks, Henan news and collected jobs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ServicesTest {
    @Test
    public void aiTabNeedsALoginAndOpensTheChatOfThatUser() {
        AppRun.server();
        // The flag is written before the home screen is built, so it is in place during setup.
        SharePreferenceU.write("USER_TO_KNOW_SHOWN", true);
        HomeActivity guest = Robolectric.buildActivity(HomeActivity.class).setup().get();
        guest.findViewById(R.id.tablayout_publish).performClick();
        // A guest tapping the AI tab is sent to LoginActivity instead of the chat.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        HomeActivity home = LoginSteps.logInAtHome();
        home.findViewById(R.id.tablayout_publish).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(AIChatActivity.class.getName(), intent.getComponent().getClassName());
        AIChatActivity chat = Robolectric.buildActivity(AIChatActivity.class, intent).setup().get();
        WebView web = chat.findViewById(R.id.webview);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        // The trailing "&" makes sure the whole user id is a complete parameter; the token is
        // expected as the last parameter.
        assertTrue(url, url.contains("userId=" + SharePreferenceU.getUserId() + "&"));
        assertTrue(url, url.endsWith("&token=" + SharePreferenceU.getBearToken()));

        // the loading cover goes once the page has loaded
        Shadows.shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        AppRun.settle(800);
        assertEquals(View.INVISIBLE, chat.findViewById(R.id.coverview).getVisibility());

        chat.findViewById(R.id.topshareimg).performClick();
        // The share button opens the app's own ShareSDKUtils dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareSDKUtils);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shopTabNeedsALoginThenOpensTheMallAndAnswersItsScript() {
        AppRun.server();
        SharePreferenceU.write("USER_TO_KNOW_SHOWN", true);
        HomeActivity guest = Robolectric.buildActivity(HomeActivity.class).setup().get();
        guest.findViewById(R.id.tablayout_sp).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        HomeActivity home = LoginSteps.logInAtHome();
        home.findViewById(R.id.tablayout_sp).performClick();
        // Gives the shop fragment time to load its URL into the web view.
        AppRun.settle(300);
        WebView web = home.findViewById(R.id.webview);
        assertEquals("https://mall.example/portal", Shadows.shadowOf(web).getLastLoadedUrl());
        // The bridge answers only for the page last started, so the mall URL is started before any
        // bridge call.
        WebBridgeTest.pageStarted(web, "https://mall.example/portal");
        ShopFragment shop = (ShopFragment) Shadows.shadowOf(web).getJavascriptInterface("Android");
        assertEquals(SharePreferenceU.getUserId(), shop.getUserId());
        // tongYong takes an action name and a JSON payload; the "toast" action shows the payload's
        // title.
        shop.tongYong("toast", "{\"title\":\"已加入购物车\"}");
        AppRun.settle(200);
        assertEquals("已加入购物车", AppRun.toast());
        // the mall asks to share one of its goods
        Shadows.shadowOf(home).clearNextStartedActivities();
        shop.requestShareUrl("{\"shareUrl\":\"https://mall.example/goods/3\",\"title\":\"红薯粉条\"}");
        AppRun.settle(200);
        assertEquals("https://mall.example/goods/3", sharedText(home));
    }

    @Test
    public void shopUploadPageHasItsFileInputAnswered() {
        WebView web = openShop();
        WebChromeClient chrome = Shadows.shadowOf(web).getWebChromeClient();
        // the mall's upload page (title "qmy") uploads through the script bridge; a file input there is answered empty
        chrome.onReceivedTitle(web, "qmy");
        List<Uri[]> answers = new ArrayList<>();
        // The chooser returns true and answers the callback exactly once, with null.
        assertTrue(chrome.onShowFileChooser(web, answers::add, null));
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void shopPageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        WebView web = openShop();
        List<Boolean> allowed = new ArrayList<>();
        Shadows.shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://mall.example/",
                (origin, allow, retain) -> allowed.add(allow));
        // Nothing is answered until the dialog is; tapping "拒绝" then answers false once.
        assertTrue(allowed.isEmpty());
        StartTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拒绝");
        AppRun.settle(100);
        assertEquals(List.of(false), allowed);
    }

    /** Logs in at home and opens the shop tab; gives its web view. */
    private static WebView openShop() {
        HomeActivity home = LoginSteps.logInAtHome();
        home.findViewById(R.id.tablayout_sp).performClick();
        AppRun.settle(300);
        return home.findViewById(R.id.webview);
    }

    @Test
    public void shopPageSharesWhatThePageGivesForSharing() {
        AppRun.server();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // the page asks to share one of its goods
        shop.requestShareUrl("{\"shareUrl\":\"https://mall.example/goods/1\",\"title\":\"有机小米\"}");
        assertEquals("https://mall.example/goods/1", sharedText(shop));
        // a page without getShareUrl sets what its share button shares
        shop.tongYong("shareContent", "{\"shareContent\":true,\"shareUrl\":\"https://mall.example/goods/2\"}");
        shop.findViewById(R.id.topshareimg).performClick();
        // Pressing share evaluates script in the page; a callback of "null" means the page gave no
        // share URL, so the URL set by the earlier shareContent call is shared.
        Shadows.shadowOf((WebView) shop.findViewById(R.id.webview)).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals("https://mall.example/goods/2", sharedText(shop));
        // the page's share event opens the share sheet
        shop.tongYong("requestShareUrl", "{\"shareUrl\":\"https://mall.example/goods/1\",\"title\":\"有机小米\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareSDKUtils);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The text the page sent to the system share chooser it opened last. */
    static String sharedText(android.app.Activity page) {
        // The chooser Intent wraps the send Intent in EXTRA_INTENT; the shared text is that inner
        // Intent's EXTRA_TEXT.
        Intent chooser = AppRun.started(page);
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void lifePayOpensAnInstalledPayAppOrAsksToGetIt() {
        AppRun.server();
        LifePayActivity pay = Robolectric.buildActivity(LifePayActivity.class).setup().get();
        assertTrue(AppRun.texts(pay).containsAll(List.of("生活缴费", "支付宝", "微信")));
        pay.findViewById(R.id.rl_wechat_pay).performClick();
        assertEquals("尚未安装该应用程序，请下载", AppRun.toast());
        // With the app not installed, only the toast appears and no activity is started.
        assertEquals(null, Shadows.shadowOf(pay).getNextStartedActivity());

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Installing a package with that name in the shadow package manager is enough for the row
        // to start its platform URL.
        Shadows.shadowOf(pay.getPackageManager()).installPackage(alipay);
        pay.findViewById(R.id.rl_ali_pay).performClick();
        Intent open = Shadows.shadowOf(pay).getNextStartedActivity();
        assertEquals("alipays://platformapi/startapp?appId=20000193", open.getDataString());
    }

    @Test
    public void navigationPageListsTheChannelsAndClosesOnAPick() {
        AppRun.server();
        // A TypeToken subclass keeps the generic list type for Gson; the list is passed as the
        // EXTRA.
        ArrayList<Channel.ResultBean> channels = new Gson().fromJson(
                "[{\"channelId\":\"1800000000000000101\",\"channelName\":\"推荐\"},{\"channelId\":\"1800000000000000103\",\"channelName\":\"河南\"}]",
                new TypeToken<ArrayList<Channel.ResultBean>>() {
                }.getType());
        NavigationActivity page = Robolectric.buildActivity(NavigationActivity.class, new Intent().putExtra("EXTRA", channels)).setup().get();
        AppRun.settle(300);
        List<String> texts = AppRun.texts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("自定义导航", "关于我们", "推荐", "河南")));
        StartTest.click(page.getWindow().getDecorView(), "河南");
        // Picking a channel finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void hotPicksAndHenanNewsListTheirChannelsAndHenanFiltersByDate() {
        AppRun.server();
        ReDianJingXuanActivity hot = Robolectric.buildActivity(ReDianJingXuanActivity.class).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(hot).contains(WebBridgeTest.FIRST)));
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.startsWith("GET /api/article/list?") && r.contains("channelId=1622849321184481281")));

        HeNanNewsActivity henan = Robolectric.buildActivity(HeNanNewsActivity.class).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(henan).contains(WebBridgeTest.FIRST)));
        // From 2024-06-14 to 2024-06-15: the two articles of those days.
        henan.findViewById(R.id.img_rigth).performClick();
        AppRun.settle(300);
        pickDay(2024, 6, 14);
        pickDay(2024, 6, 15);
        assertTrue(AppRun.until(() -> StandInServer.requests().stream().anyMatch(r ->
                r.contains("channelId=1274969872668954624") && r.contains("beginTime=2024-06-14") && r.contains("endTime=2024-06-15"))));
        // Waits until the unfiltered list's first article is gone, so the checks after it see only
        // the filtered answer.
        assertTrue(AppRun.until(() -> !AppRun.allTexts(henan).contains(WebBridgeTest.FIRST)));
        assertTrue(AppRun.allTexts(henan).containsAll(List.of("今晚八点直播：非遗传承人现场演示剪纸技艺", "气象台发布高温黄色预警 提醒市民做好防暑")));
        assertFalse(AppRun.allTexts(henan).contains("【视频】清晨的菜市场：烟火气里的城市温度"));
    }

    /** Turns the wheels of the open date picker (years from 2001) to the day and confirms it. */
    private static void pickDay(int year, int month, int day) {
        // Wheels are taken in depth-first layout order, with the first three expected to be year,
        // month and day.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> wheels = new ArrayList<>();
        wheels(picker, wheels);
        // Wheel indexes are zero-based: year minus 2001, month minus 1, day minus 1; for example,
        // month 6 becomes index 5.
        wheels.get(0).setCurrentItem(year - 2001);
        wheels.get(1).setCurrentItem(month - 1);
        wheels.get(2).setCurrentItem(day - 1);
        StartTest.click(picker, "确定");
        AppRun.settle(100);
    }

    /**
     * Recursive depth-first collection; a WheelView's children are not searched.
     */
    private static void wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                wheels(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void collectedJobsNeedALoginAndListWhatTheServerKeeps() {
        AppRun.server();
        MyALLCollectionActivity guest = Robolectric.buildActivity(MyALLCollectionActivity.class).setup().get();
        guest.findViewById(R.id.dxqz).performClick();
        // A guest tapping the job collections entry is sent to LoginActivity.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        LoginSteps.logIn();
        MyALLCollectionActivity mine = Robolectric.buildActivity(MyALLCollectionActivity.class).setup().get();
        mine.findViewById(R.id.dxqz).performClick();
        Intent intent = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(JobCollectsActivity.class.getName(), intent.getComponent().getClassName());
        JobCollectsActivity jobs = Robolectric.buildActivity(JobCollectsActivity.class, intent).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(jobs).containsAll(List.of("新媒体编辑", "视频剪辑师"))));
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.startsWith("GET /api/dxzp/collection.php?action=list")));
    }

    @Test
    public void shopBridgeAnswersTheMallAndNotAnotherSite() {
        WebView web = openShop();
        ShopFragment shop = (ShopFragment) Shadows.shadowOf(web).getJavascriptInterface("Android");
        WebBridgeTest.pageStarted(web, "https://mall.example/portal");
        // On the mall page, addToken and getFirstToken both return the stored access token.
        assertEquals(SharePreferenceU.getAccess_token(), shop.addToken());
        assertEquals(SharePreferenceU.getAccess_token(), shop.getFirstToken());
        assertEquals(SharePreferenceU.getUserId(), shop.getUserId());

        // a link in the mall leads to another site in the same view
        WebBridgeTest.pageStarted(web, "https://other.example/offer.html");
        assertNull(shop.addToken());
        assertNull(shop.getFirstToken());
        assertNull(shop.getAppInfo());
        assertNull(shop.getUserId());
        assertNull(shop.getUserInfo());
        shop.tongYong("toast", "{\"title\":\"已加入购物车\"}");
        AppRun.settle(200);
        assertFalse("已加入购物车".equals(AppRun.toast()));
    }

    @Test
    public void aiChatPageReachesTheTokenBridgeAndAnotherSiteDoesNot() {
        HomeActivity home = LoginSteps.logInAtHome();
        home.findViewById(R.id.tablayout_publish).performClick();
        AIChatActivity chat = Robolectric.buildActivity(AIChatActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        WebView web = chat.findViewById(R.id.webview);
        // The chat activity registers itself as the "Android" bridge.
        AIChatActivity bridge = (AIChatActivity) Shadows.shadowOf(web).getJavascriptInterface("Android");
        assertEquals(chat, bridge);
        // Starting the page it loaded itself lets getToken answer with the access token.
        WebBridgeTest.pageStarted(web, Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals(SharePreferenceU.getAccess_token(), bridge.getToken());

        WebBridgeTest.pageStarted(web, "https://other.example/");
        assertNull(bridge.getToken());
    }
}
