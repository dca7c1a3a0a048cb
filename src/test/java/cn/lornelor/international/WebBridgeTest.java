/*
 * Robolectric tests for the article web screen's script bridge and for the function web page's
 * pinch zoom. openArticle builds the home screen, taps the first article, builds WebNewsActivity
 * from the intent that tap records, and replays onPageStarted with the article's address. call
 * then invokes tongYong on the object registered as "Android", and lastScript reads the
 * javascript: URL the screen loads back as its answer. The tests share state through
 * SharePreferenceU, StandInServer and a redirect system property, so each one sets up the login,
 * server and preferences it needs first.
 */
package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowWebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.lornelor.international.activity.FunctionWebActivity;
import cn.lornelor.international.m_common.utils.FileUtils;
import cn.lornelor.international.m_mine.LoginActivity;
import cn.lornelor.international.m_news.AudioActivity;
import cn.lornelor.international.m_news.WebNewsActivity;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.ServerRedirectInterceptor;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.uni_h5_event.activity.EventRequestImageUpdateActivity;
import server.StandInServer;

/** The web bridge: what an article page's script asks of the app through its "Android" object, and the function web page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WebBridgeTest {
    /**
     * Title that openArticle waits for and taps in the home list; the request test also expects it
     * in the article-list answer, so both screens rely on the same server data.
     */
    static final String FIRST = "全省夏粮收购工作有序推进 多地粮库开秤迎新麦";

    /** Opens the first article of the home list, as a user taps it, and gives its web page. */
    static WebNewsActivity openArticle(HomeActivity home) {
        // The home list fills asynchronously, so tapping before this title appears would find
        // nothing to click.
        assertTrue(AppRun.until(() -> AppRun.texts(home).contains(FIRST)));
        StartTest.click(home.findViewById(R.id.newmain_viewpager), FIRST);
        // Under Robolectric the tap only records the intent; the article screen is built by hand
        // from it on the next line.
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(WebNewsActivity.class.getName(), intent.getComponent().getClassName());
        WebNewsActivity web = Robolectric.buildActivity(WebNewsActivity.class, intent).setup().get();
        // Lets main-thread work posted during setup run before the news item is read.
        AppRun.settle(300);
        // the WebView here loads nothing: tell the screen that the article's page has started, as a device does
        assertTrue(AppRun.until(() -> web.getNewsItem().getLinkTo() != null));
        pageStarted(web.findViewById(R.id.webview), web.getNewsItem().getLinkTo());
        return web;
    }

    /**
     * Starts the server and writes the USER_TO_KNOW_SHOWN flag before the home screen is created,
     * so the screen reads it at creation.
     */
    static WebNewsActivity openArticle() {
        AppRun.server();
        SharePreferenceU.write("USER_TO_KNOW_SHOWN", true);
        return openArticle(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    /** What the page's script was last asked to run. */
    static String lastScript(WebNewsActivity web) {
        // The shadow WebView records every loadUrl, including the javascript: URLs the screen uses
        // to answer the page, so the last one is the newest answer.
        return Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The page's script calls Android.tongYong(event, json); the app answers on the main thread. */
    static void call(WebNewsActivity web, String event, String json) {
        // The cast succeeds only if the object registered under "Android" is a WebNewsActivity, so
        // calls go straight to its tongYong.
        WebNewsActivity android = (WebNewsActivity) Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("Android");
        android.tongYong(event, json);
        // Answers are posted to the main thread; settling first keeps assertions from reading an
        // older script.
        AppRun.settle(200);
    }

    @Test
    public void pageScriptEventsReachTheScreen() {
        WebNewsActivity web = openArticle();
        // Either the article's own address or a javascript: URL may be the last load once the page
        // has started.
        assertTrue(lastScript(web), lastScript(web).endsWith("/h5/article/1800000000000001001.html")
                || lastScript(web).startsWith("javascript:"));

        call(web, "toast", "{\"title\":\"已收到你的报名\"}");
        assertEquals("已收到你的报名", AppRun.toast());

        // "1" makes the share icon INVISIBLE rather than GONE, so it keeps its space in the
        // layout; "0" restores VISIBLE.
        call(web, "hideShare", "{\"hide\":\"1\"}");
        assertEquals(View.INVISIBLE, web.findViewById(R.id.topshareimg).getVisibility());
        call(web, "hideShare", "{\"hide\":\"0\"}");
        assertEquals(View.VISIBLE, web.findViewById(R.id.topshareimg).getVisibility());
        // the page asks to share what it gives
        Shadows.shadowOf(web).clearNextStartedActivities();
        // Called directly on the screen rather than through tongYong.
        web.requestShareUrl("{\"shareUrl\":\"https://h5.example/vote/8\",\"title\":\"投票\"}");
        AppRun.settle(100);
        assertEquals("https://h5.example/vote/8", ServicesTest.sharedText(web));

        web.appNavTitle("{\"title\":\"活动报名\"}");
        AppRun.settle(100);
        assertEquals("活动报名", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());

        // mini-programs cannot run here: the app says so
        call(web, "uniappJump", "{\"wgtId\":\"__UNI__TEST\",\"redirectPath\":\"pages/index\"}");
        assertEquals("跳转小程序失败", AppRun.toast());

        // an event the app does not know changes nothing
        String before = lastScript(web);
        call(web, "noSuchEvent", "{\"callback\":\"cb\"}");
        assertEquals(before, lastScript(web));
    }

    @Test
    public void kvStoreKeepsValuesPerCacheUntilDeleted() {
        WebNewsActivity web = openArticle();
        // status "1" writes, "0" reads and "2" deletes; each answer is loaded as
        // javascript:callback('{"msg":...}').
        call(web, "kvStore", "{\"status\":\"1\",\"key\":\"city\",\"value\":\"郑州\",\"callback\":\"kv\"}");
        assertEquals("javascript:kv('{\"msg\":\"写入\"}')", lastScript(web));
        call(web, "kvStore", "{\"status\":\"0\",\"key\":\"city\",\"callback\":\"kv\"}");
        assertEquals("javascript:kv('{\"msg\":\"郑州\"}')", lastScript(web));
        // another cache does not see it
        call(web, "kvStore", "{\"status\":\"0\",\"key\":\"city\",\"cache\":\"vote\",\"callback\":\"kv\"}");
        assertEquals("javascript:kv('{\"msg\":\"\"}')", lastScript(web));
        // an empty value is not written
        call(web, "kvStore", "{\"status\":\"1\",\"key\":\"city\",\"value\":\"\",\"callback\":\"kv\"}");
        // An empty value is answered with '{}', which has no msg field.
        assertEquals("javascript:kv('{}')", lastScript(web));
        call(web, "kvStore", "{\"status\":\"2\",\"key\":\"city\",\"callback\":\"kv\"}");
        assertEquals("javascript:kv('{\"msg\":\"删除\"}')", lastScript(web));
        call(web, "kvStore", "{\"status\":\"0\",\"key\":\"city\",\"callback\":\"kv\"}");
        assertEquals("javascript:kv('{\"msg\":\"\"}')", lastScript(web));
    }

    @Test
    public void requestGoesThroughTheAppAndItsAnswerBackToThePage() {
        WebNewsActivity web = openArticle();
        // The query is passed separately with its leading "?" and is appended to the url; the
        // request reaches StandInServer even though the url names h5.example.
        call(web, "request", "{\"method\":\"get\",\"url\":\"https://h5.example/api/article/list\",\"query\":\"?channelId=1800000000000000102&pageNo=1\",\"callback\":\"got\"}");
        assertTrue(AppRun.until(() -> lastScript(web).startsWith("javascript:got(")));
        assertTrue(lastScript(web).contains(FIRST));
        assertTrue(StandInServer.requests().contains("GET /api/article/list?channelId=1800000000000000102&pageNo=1"));
    }

    @Test
    public void uploadOfAPictureThatIsNoLongerThereStillAnswersThePage() {
        WebNewsActivity web = openArticle();
        // The listed file does not exist; the answer is an empty JSON array, so the page's
        // callback still runs.
        call(web, "dxrxUpload", "{\"appid\":\"__UNI__HOTLINE\",\"list\":[{\"path\":\"/static/gone.jpg\",\"type\":\"image\"}],\"callback\":\"uploaded\"}");
        assertTrue(lastScript(web), AppRun.until(() -> lastScript(web).startsWith("javascript:uploaded(")));
        assertEquals("javascript:uploaded('[]')", lastScript(web));
    }

    @Test
    public void audioRecordedForThePageIsUploadedAndItsAddressHandedToIt() throws Exception {
        WebNewsActivity web = openArticle();
        // Granted before the request so that neither the upload screen nor the recorder stops to
        // ask for them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.RECORD_AUDIO);
        // Type "3" opens the upload screen, which in turn starts AudioActivity; each screen is
        // built by hand from the intent its predecessor recorded.
        call(web, "requestImageUpdate", "{\"type\":\"3\",\"callback\":\"gotAudio\"}");
        EventRequestImageUpdateActivity upload = Robolectric.buildActivity(EventRequestImageUpdateActivity.class, AppRun.started(web)).setup().get();
        Intent toRecord = AppRun.started(upload);
        AudioActivity record = Robolectric.buildActivity(AudioActivity.class, toRecord).setup().get();

        // the user records a short note, pauses and sends it
        record.findViewById(R.id.audio_image).performClick();
        // Written between the two taps in the external cache directory, so the send step finds
        // bytes in hello.aac to upload.
        Files.write(new File(FileUtils.getExternalCacheDir(record), "hello.aac").toPath(), "a short voice note".getBytes(StandardCharsets.UTF_8));
        record.findViewById(R.id.audio_image).performClick();
        record.findViewById(R.id.audio_control).performClick();
        assertTrue(AppRun.until(record::isFinishing));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(record).getResultCode());
        // Robolectric does not pass results between activities built separately, so the recorder's
        // result is handed to the upload screen here.
        Shadows.shadowOf(upload).receiveResult(toRecord, Activity.RESULT_OK, Shadows.shadowOf(record).getResultIntent());
        AppRun.settle(100);

        assertTrue(upload.isFinishing());
        // The page gets a "location" that begins with StandInServer's address, which shows the
        // upload went through that server.
        assertTrue(lastScript(web), lastScript(web).startsWith("javascript:gotAudio('")
                && lastScript(web).contains("\"location\":\"" + StandInServer.url() + "/"));
    }

    @Test
    public void aPictureThePageAsksForThatCannotBeCompressedIsUploadedAsPickedAndHandedToIt() throws Exception {
        // Logs in and returns to the home tab before the article opens, so this article screen
        // belongs to a signed-in user.
        HomeActivity home = LoginSteps.logInAtHome();
        home.findViewById(R.id.tablayout_sy).performClick();
        WebNewsActivity web = openArticle(home);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        // the page's script asks for a picture
        ((WebNewsActivity) Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("Android"))
                .requestImageUpdate("{\"type\":\"1\",\"num\":\"1\"}");
        AppRun.settle(200);
        Activity picker = CirclesTest.pickerWith(web, "damaged.jpg", 64, 36);
        // the picture on the phone is damaged: 200 KB that no decoder reads (and, as on a phone, decodes to nothing)
        Files.write(new File(web.getCacheDir(), "damaged.jpg").toPath(), new byte[200 * 1024]);
        // With invalid data disallowed, Robolectric's BitmapFactory returns null for these bytes,
        // as a device does, so compression cannot use the picture.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Replays the picker's result code and data to the article screen, as the system would
        // once picking is done.
        Shadows.shadowOf(web).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        // The answer uses the fixed function postImageUploadArray; no callback name was given in
        // the request.
        assertTrue(lastScript(web), AppRun.until(() -> lastScript(web).startsWith("javascript:postImageUploadArray('")));
        assertTrue(lastScript(web), lastScript(web).contains("\"location\":\"" + StandInServer.url() + "/"));
    }

    @Test
    public void mapOfAPlaceWithoutCoordinateSaysSo() {
        WebNewsActivity web = openArticle();
        // The place is named but has no coordinates, and the app answers with a toast instead of
        // opening a map.
        call(web, "openAndroidMap", "{\"placeName\":\"郑州东站\"}");
        assertEquals("格式不正确", AppRun.toast());
    }

    @Test
    public void getTokenSendsSignedOutUsersToLoginAndGivesTheTokenAfter() {
        WebNewsActivity web = openArticle();
        // Signed out, needLogin "true" starts LoginActivity instead of answering the page.
        call(web, "getToken", "{\"needLogin\":\"true\"}");
        Intent login = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // a page that does not need a login gets an empty token
        call(web, "getVoteToken", "{\"needLogin\":\"0\"}");
        // The token goes to sendVoteToken in double quotes, unlike the single-quoted kvStore
        // answers.
        assertEquals("javascript:sendVoteToken(\"\")", lastScript(web));

        HomeActivity home = LoginSteps.logInAtHome();
        home.findViewById(R.id.tablayout_sy).performClick();
        WebNewsActivity signedIn = openArticle(home);
        call(signedIn, "getToken", "{\"needLogin\":\"true\"}");
        assertEquals("javascript:sendVoteToken(\"" + SharePreferenceU.getAccess_token() + "\")", lastScript(signedIn));
        // Ensures the token compared above is not empty, so the equality does not pass merely
        // because both sides are empty.
        assertTrue(SharePreferenceU.getAccess_token().length() > 0);
    }

    @Test
    public void functionPageKeepsThePinchedTextSizeBetween100And140() {
        AppRun.server();
        // Three fields in EXTRA; the third value is the address the page loads, as the next
        // assertion checks.
        String fields = "[{\"value\":\"办事指南\",\"description\":\"在线办理\"},{\"value\":\"\"},{\"value\":\"https://h5.example/h5/service/guide.html\"}]";
        FunctionWebActivity page = Robolectric.buildActivity(FunctionWebActivity.class,
                new Intent().putExtra("EXTRA", fields)).setup().get();
        WebView web = page.findViewById(R.id.web);
        ShadowWebView shadow = Shadows.shadowOf(web);
        assertEquals("https://h5.example/h5/service/guide.html", shadow.getLastLoadedUrl());
        // With no saved size, the text zoom starts at 100.
        assertEquals(100, web.getSettings().getTextZoom());

        for (int i = 0; i < 6; i++) {
            pinch(page, web, true);
        }
        // Six pinches outward stop at 140, and that value is saved under "defaultsize".
        assertEquals(140, web.getSettings().getTextZoom());
        assertEquals(140, SharePreferenceU.read("defaultsize", 0));

        FunctionWebActivity again = Robolectric.buildActivity(FunctionWebActivity.class,
                new Intent().putExtra("EXTRA", fields)).setup().get();
        WebView web2 = again.findViewById(R.id.web);
        // A new page reads the saved size, so it opens at 140 without any pinch.
        assertEquals(140, web2.getSettings().getTextZoom());
        for (int i = 0; i < 6; i++) {
            pinch(again, web2, false);
        }
        // Six pinches inward stop at the lower bound of 100.
        assertEquals(100, web2.getSettings().getTextZoom());
    }

    /** Two fingers apart (wider) or together on the page. */
    private static void pinch(FunctionWebActivity page, WebView web, boolean wider) {
        // Outward the fingers spread from 100 to 300 px apart; inward they close from 300 to 100.
        float from = wider ? 100 : 300;
        float to = wider ? 300 : 100;
        // The two pointers need different ids so the events treat them as separate fingers.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] start = coords(from);
        MotionEvent.PointerCoords[] end = coords(to);
        // Events go straight to the activity's onTouch in the order down, second finger down,
        // move, second finger up, up; shifting 1 by ACTION_POINTER_INDEX_SHIFT marks pointer index
        // 1 as the finger changing.
        page.onTouch(web, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, props, start, 0, 0, 1, 1, 0, 0, 0, 0));
        page.onTouch(web, MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, start, 0, 0, 1, 1, 0, 0, 0, 0));
        page.onTouch(web, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, props, end, 0, 0, 1, 1, 0, 0, 0, 0));
        page.onTouch(web, MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, end, 0, 0, 1, 1, 0, 0, 0, 0));
        page.onTouch(web, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, props, end, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Both points share y = 400 and lie distance apart in x, so the span between the fingers
     * equals distance (200 to 300 for a distance of 100).
     */
    private static MotionEvent.PointerCoords[] coords(float distance) {
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
        a.x = 200;
        a.y = 400;
        b.x = 200 + distance;
        b.y = 400;
        return new MotionEvent.PointerCoords[]{a, b};
    }

    /** What a WebView does as a page starts loading: tells the screen's WebViewClient the page's address. */
    static void pageStarted(WebView view, String url) {
        // Calls the screen's own WebViewClient with a null favicon; the screen works only from the
        // address it is given.
        Shadows.shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
    }

    @Test
    public void onlyTheArticlesOwnPageGetsTheTokenAndStartsRoutesAndPayments() {
        HomeActivity home = LoginSteps.logInAtHome();
        home.findViewById(R.id.tablayout_sy).performClick();
        WebNewsActivity web = openArticle(home);
        WebView view = web.findViewById(R.id.webview);
        String article = web.getNewsItem().getLinkTo();
        // On the article's own page the getters return the stored token and user id.
        assertEquals(SharePreferenceU.getAccess_token(), web.getToken());
        assertEquals(SharePreferenceU.getUserId(), web.getUserId_2());

        // the user follows a link to another site in the same view
        pageStarted(view, "https://other.example/news.html");
        assertNull(web.getToken());
        assertNull(web.addToken());
        assertNull(web.getFirstToken());
        assertNull(web.getUserId_2());
        assertNull(web.getUserInfo());
        String before = lastScript(web);
        call(web, "getToken", "{\"needLogin\":\"true\"}");
        // appPayment is itself a JSON string nested inside the outer JSON, hence the escaped
        // quotes.
        web.h5Pay("{\"appPayment\":\"{\\\"channelCode\\\":\\\"ALIPAY_NATIVE\\\",\\\"tradeNo\\\":\\\"T1\\\",\\\"body\\\":\\\"app_id=1\\\"}\"}");
        web.appRoute("https://other.example/app.html");
        AppRun.settle(200);
        // Neither getToken, the payment nor the route loads any script for the foreign page.
        assertEquals(before, lastScript(web));
        // nothing but the interest-tag page, which a home screen left by an earlier test may open after the login
        for (Intent next; (next = Shadows.shadowOf(web).getNextStartedActivity()) != null; ) {
            assertEquals(cn.lornelor.international.activity.UserTagGenderActivity.class.getName(), next.getComponent().getClassName());
        }

        // and comes back to the article
        pageStarted(view, article);
        assertEquals(SharePreferenceU.getAccess_token(), web.getToken());
        call(web, "getToken", "{\"needLogin\":\"true\"}");
        assertEquals("javascript:sendVoteToken(\"" + SharePreferenceU.getAccess_token() + "\")", lastScript(web));
    }

    @Test
    public void pageRequestsCarryTheTokenOnlyToTheAppsOwnHosts() throws Exception {
        HomeActivity home = LoginSteps.logInAtHome();
        home.findViewById(R.id.tablayout_sy).performClick();
        WebNewsActivity web = openArticle(home);
        // a server that notes the Authorization each request brings
        List<String> seen = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port on the loopback address.
        HttpServer probe = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        probe.createContext("/", exchange -> {
            // A missing header is concatenated as the text "null", which the final assertion
            // expects for the foreign host.
            seen.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        probe.start();
        // The property makes the app's requests go to the probe; the final assertion shows that
        // requests to both the CMS host and other.example arrive there.
        System.setProperty(ServerRedirectInterceptor.PROPERTY, "http://127.0.0.1:" + probe.getAddress().getPort());
        try {
            call(web, "request", "{\"method\":\"get\",\"url\":\"" + BaseUrlList.CMSUrl + "api/article/list\",\"query\":\"?pageNo=1\",\"callback\":\"own\"}");
            assertTrue(AppRun.until(() -> lastScript(web).startsWith("javascript:own(")));
            call(web, "request", "{\"method\":\"get\",\"url\":\"https://other.example/api/list\",\"callback\":\"other\"}");
            assertTrue(AppRun.until(() -> lastScript(web).startsWith("javascript:other(")));
        } finally {
            // Sits in finally, so StandInServer.start() runs and the probe stops even when a wait
            // above fails.
            StandInServer.start();
            probe.stop(0);
        }
        // Only the request to the app's own CMS host carries the bearer token; the request to
        // other.example arrives without an Authorization header.
        assertEquals(List.of("/api/article/list?pageNo=1 " + SharePreferenceU.getBearToken(), "/api/list null"), seen);
    }
}
