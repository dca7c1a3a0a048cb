/*
 * Drives the app's circle screens end to end under Robolectric against StandInServer: each test
 * builds activities, taps views, and checks the texts on screen and the requests the server
 * stored. Navigation is followed through the intents the app started. started and startedForResult
 * drain Robolectric's queues and keep the last match, the test then builds that activity itself,
 * and results are handed back by hand through receiveResult. Slow-network cases hold the lock on
 * the server's request list (serverRequests), so answers wait until the synchronized block ends.
 * Picture posting goes through pickerFor and pickerWith, which write a real JPEG into the cache
 * and return its Uri through the picker.
 */
package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import cn.lornelor.international.m_dxq.CheckDxqInfoActivity;
import cn.lornelor.international.m_dxq.CircleDetailsActivity;
import cn.lornelor.international.m_dxq.CircleIntroductionActivity;
import cn.lornelor.international.m_dxq.DxqActListActivity;
import cn.lornelor.international.m_dxq.DxqDetailActivity;
import cn.lornelor.international.m_dxq.DxqDetailSearchActivity;
import cn.lornelor.international.m_dxq.DxqHotListActivity;
import cn.lornelor.international.m_dxq.PostCircleActivity;
import cn.lornelor.international.m_mine.LoginActivity;
import cn.lornelor.international.m_mine.MessageListActivity;
import cn.lornelor.international.m_news.search.SearchActivity;
import cn.lornelor.international.network.ServerRedirectInterceptor;
import cn.lornelor.international.uni_h5_event.event.EventDxqIdJump;
import cn.zhihu.matisse.ui.MatisseActivity;
import server.StandInServer;

/**
 * Circles: the home screen's circle tab lists the circles by category; a circle's page shows its posts,
 * joining and leaving it (kept by the server), its introduction; a post to a circle with a picture; the
 * circle drawer's activity centre and circle finder; a search result's circle tag opens that circle's own page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CirclesTest {
    /**
     * Circle id the cycling circle is expected to carry: checked against the quanziId of the
     * stored join and of the posted circle post, and built into the H5 event's JSON and the
     * join-state request path.
     */
    private static final String CYCLING = "1800000000000008001";

    @Test
    public void circleTabListsCirclesAndACirclesPageShowsItsPostsAndJoining() {
        // logged out, joining leads to the login
        AppRun.server();
        // Login state is cleared after AppRun.server(), so the first join tap finds no user and
        // the asserted start is LoginActivity rather than a join request.
        AppHelper.cleanLoginState();
        Activity detail = openCircle(circleTab(), "城市骑行圈");
        detail.findViewById(R.id.jr_rela).performClick();
        started(LoginActivity.class);

        LoginSteps.logIn();
        HomeActivity home = circleTab();
        // Category tabs and a second circle with its description must all show alongside the
        // cycling circle, so this list holds circles of every category.
        assertTrue(AppRun.texts(home).containsAll(List.of("全部", "运动", "美食", "摄影", "美食探店圈", "分享家门口的好味道")));
        // The intent is kept rather than only the page, so the same circle page can be built a
        // second time further down to check that the join is remembered.
        Intent toDetail = openCircleIntent(home, "城市骑行圈");
        detail = Robolectric.buildActivity(CircleDetailsActivity.class, toDetail).setup().get();
        // Copied into an effectively final local so the lambdas can read it, because detail itself
        // is reassigned.
        Activity page = detail;
        assertTrue(AppRun.until(() -> AppRun.texts(page).contains("周末环湖骑行，有一起的吗？")));
        // Texts are compared whole, as the containsAll calls show they form a collection, so 加入
        // here is the join button's label and 已加入 would not match it.
        assertTrue(AppRun.texts(detail).containsAll(List.of("城市骑行圈", "2356人已加入", "周末一起骑行，发现城市之美", "加入")));

        detail.findViewById(R.id.jr_rela).performClick();
        assertTrue(AppRun.until(() -> AppRun.texts(page).contains("已加入")));
        // Exactly one join is stored, and its JSON names this circle.
        assertEquals(1, StandInServer.stored("circle_joins").size());
        assertEquals(CYCLING, field(StandInServer.stored("circle_joins").get(0), "quanziId"));
        // the page opened again asks the server, which remembers the join
        Activity again = Robolectric.buildActivity(CircleDetailsActivity.class, toDetail).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(again).contains("已加入")));
        // A second tap leaves the circle: the label returns to 加入 and the server holds no join, so
        // leaving is also kept by the server.
        again.findViewById(R.id.jr_rela).performClick();
        assertTrue(AppRun.until(() -> AppRun.texts(again).contains("加入")));
        assertTrue(StandInServer.stored("circle_joins").isEmpty());

        // the introduction: owner and members
        again.findViewById(R.id.rela_more).performClick();
        // rela_more starts the introduction; its intent is taken from the started queue and the
        // activity is built by hand, as with every page here.
        Activity intro = Robolectric.buildActivity(CircleIntroductionActivity.class, started(CircleIntroductionActivity.class)).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(intro).contains("圈友1")));
        assertTrue(AppRun.texts(intro).containsAll(List.of("城市骑行圈", "圈主", "周末一起骑行，发现城市之美")));
        // No entry may have collected in StandInServer.unknown() during the test; its string form
        // must be an empty list.
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void postToACircleNeedsACircleTextAndAPictureThenTheCircleShowsIt() {
        LoginSteps.logIn();
        // The reset comes after the login, so the get(0) reads below see this test's uploads and
        // posts.
        StandInServer.reset();
        // Camera and media-read permissions are granted up front, so the picture path is not
        // stopped by a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        HomeActivity home = circleTab();
        ((TabLayout) home.findViewById(R.id.tab_disclosure)).getTabAt(1).select();
        home.findViewById(R.id.add).performClick();
        PostCircleActivity post = Robolectric.buildActivity(PostCircleActivity.class, started(PostCircleActivity.class)).setup().get();

        // Publish is tapped with one thing still missing each time, and each toast is checked in
        // order: circle, then text, then picture.
        post.findViewById(R.id.btn_publish).performClick();
        assertEquals("请选择圈子", AppRun.toast());
        post.findViewById(R.id.qzzj_text).performClick();
        // The chooser is started for a result, so its intent comes from the for-result queue; its
        // answer goes back to the post page by hand, with the chooser's own result code and
        // intent.
        IntentForResult choose = startedForResult(CheckDxqInfoActivity.class.getName());
        Activity check = Robolectric.buildActivity(CheckDxqInfoActivity.class, choose.intent).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(check).contains("城市骑行圈")));
        ((RecyclerView) check.findViewById(R.id.rcy)).getChildAt(0).findViewById(R.id.qz_xz).performClick();
        Shadows.shadowOf(post).receiveResult(choose.intent, Shadows.shadowOf(check).getResultCode(), Shadows.shadowOf(check).getResultIntent());
        assertTrue(AppRun.texts(post).contains("城市骑行圈"));

        post.findViewById(R.id.btn_publish).performClick();
        assertEquals("请填写内容", AppRun.toast());
        ((EditText) post.findViewById(R.id.et_content)).setText("周末骑行到了白河边");
        post.findViewById(R.id.btn_publish).performClick();
        assertEquals("请选择图片", AppRun.toast());

        // the add cell: picture or video, then the picker
        ((RecyclerView) post.findViewById(R.id.recy_image)).getChildAt(0).performClick();
        // The add cell opens a list dialog and item 0 is taken; pick then runs the picker and
        // returns its answer to the post page.
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(types.getChildAt(0), 0, 0);
        pick(post);
        assertTrue(AppRun.until(() -> !StandInServer.stored("uploads").isEmpty()));
        // The uploaded file's url, as the server recorded it, is what the post must carry in
        // uploadFiles.
        String url = field(StandInServer.stored("uploads").get(0), "file");
        // uploads fills when the upload reaches the server, before the page has its answer, so the
        // settle lets that answer arrive before publish is tapped.
        AppRun.settle(300);
        post.findViewById(R.id.btn_publish).performClick();
        // The post page finishes once publishing succeeds; only then is circle_posts read.
        assertTrue(AppRun.until(post::isFinishing));
        JsonObject sent = JsonParser.parseString(StandInServer.stored("circle_posts").get(0)).getAsJsonObject();
        assertEquals(CYCLING, sent.get("quanziId").getAsString());
        assertEquals("周末骑行到了白河边", sent.get("content").getAsString());
        assertEquals(url, sent.get("uploadFiles").getAsString());

        // A fresh circle tab and detail page must list the new post's text, so the post is read
        // back from the server, not from the post page.
        Intent toDetail = openCircleIntent(circleTab(), "城市骑行圈");
        Activity detail = Robolectric.buildActivity(CircleDetailsActivity.class, toDetail).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(detail).contains("周末骑行到了白河边")));
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void circleDrawerOpensTheActivityCentreAndTheCircleFinder() {
        LoginSteps.logIn();
        StandInServer.reset();
        HomeActivity home = circleTab();
        home.findViewById(R.id.img_left).performClick();
        // the drawer slides in as the screen is drawn
        Canvas screen = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        assertTrue(AppRun.until(() -> {
            home.getWindow().getDecorView().draw(screen);
            return ((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT);
        }));

        // tv_act and tv_find are tapped in turn. Because started drains the queue, each call sees
        // only what was started since the one before.
        home.findViewById(R.id.tv_act).performClick();
        Activity acts = Robolectric.buildActivity(DxqActListActivity.class, started(DxqActListActivity.class)).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(acts).contains("城市骑行圈周末环湖骑行活动报名开始")));

        home.findViewById(R.id.tv_find).performClick();
        Activity find = Robolectric.buildActivity(DxqHotListActivity.class, started(DxqHotListActivity.class)).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(find).contains("城市骑行圈")));
        assertTrue(AppRun.texts(find).containsAll(List.of("全部", "运动", "美食探店圈")));
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void circleTagOfASearchResultOpensThatCirclesPageWithItsOwnPosts() {
        AppRun.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(SearchActivity.class)).setup().get();
        // The query is submitted through the IME search action, as a keyboard's search key sends
        // it.
        search.getEditText().setText("候鸟");
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result's circle tag is found by its text, and the tap goes to that text view's
        // parent.
        assertTrue(AppRun.until(() -> AppRun.find(search.getWindow().getDecorView(), "摄影爱好者") != null));
        ((View) AppRun.find(search.getWindow().getDecorView(), "摄影爱好者").getParent()).performClick();
        Activity circle = Robolectric.buildActivity(DxqDetailActivity.class, started(DxqDetailActivity.class)).setup().get();
        // The page must show that circle's name, description and one of its own posts, and must
        // not show a post from the cycling circle.
        assertTrue(AppRun.until(() -> AppRun.texts(circle).containsAll(List.of("摄影爱好者", "用镜头记录身边的风景", "雨后的城市天际线"))));
        assertFalse(AppRun.texts(circle).contains("周末环湖骑行路线分享"));
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void aCategoryListsOnlyItsCircles() {
        AppRun.server();
        HomeActivity home = circleTab();
        ((View) AppRun.find(home.getWindow().getDecorView(), "美食").getParent()).performClick();
        // the pages slide over as the screen is drawn
        Canvas screen = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        assertTrue(AppRun.until(() -> {
            home.getWindow().getDecorView().draw(screen);
            return AppRun.texts(home).contains("美食探店圈") && !AppRun.texts(home).contains("城市骑行圈");
        }));
        // The photography circle must be absent from the food page as well.
        assertFalse(AppRun.texts(home).contains("摄影爱好者"));
    }

    @Test
    public void eachCircleShowsItsOwnMembersAndWhoJoined() {
        LoginSteps.logIn();
        StandInServer.reset();
        // The food circle is opened here, so its join state and members are fetched for its own
        // id, not CYCLING.
        Activity detail = Robolectric.buildActivity(CircleDetailsActivity.class, openCircleIntent(circleTab(), "美食探店圈")).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(detail).contains("加入")));
        detail.findViewById(R.id.jr_rela).performClick();
        assertTrue(AppRun.until(() -> AppRun.texts(detail).contains("已加入")));
        detail.findViewById(R.id.rela_more).performClick();
        Activity intro = Robolectric.buildActivity(CircleIntroductionActivity.class, started(CircleIntroductionActivity.class)).setup().get();
        // After the join the introduction lists both names, and not 圈友1, the member the cycling
        // circle's introduction shows.
        assertTrue(AppRun.until(() -> AppRun.texts(intro).containsAll(List.of("探店小王", "测试用户"))));
        assertFalse(AppRun.texts(intro).contains("圈友1"));
    }

    @Test
    public void circlePagesSearchOpensFromATapOnItsTitleBar() {
        AppRun.server();
        // as an H5 page's circle event opens it
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        new EventDxqIdJump().eventHandle(web, null, "{\"dxqId\":\"" + CYCLING + "\"}", null, null, null);
        Activity circle = Robolectric.buildActivity(DxqDetailActivity.class, started(DxqDetailActivity.class)).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(circle).contains("城市骑行圈")));
        View icon = circle.findViewById(R.id.img_search);
        int[] at = new int[2];
        // The tap is sent as raw touch events through the decor view at the icon's centre in
        // window coordinates, so it passes through the views' own touch handling. An icon at
        // 280,20 that is 40 by 40 is tapped at 300,40.
        icon.getLocationInWindow(at);
        float x = at[0] + icon.getWidth() / 2f;
        float y = at[1] + icon.getHeight() / 2f;
        // Down at time 0 and up at 10 ms make one short tap; the settle lets the click run before
        // the started queue is read.
        circle.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        circle.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.settle(100);
        started(DxqDetailSearchActivity.class);
    }

    @Test
    public void circleTabsMessageIconOpensTheMessages() {
        LoginSteps.logIn();
        circleTab().findViewById(R.id.img_msg).performClick();
        started(MessageListActivity.class);
    }

    @Test
    public void circleTabShownAgainKeepsOnePagePerTab() {
        AppRun.server();
        // The circle tab is shown, then the mine tab, then the circle tab again.
        HomeActivity home = circleTab();
        home.findViewById(R.id.tablayout_mine).performClick();
        AppRun.settle(300);
        home.findViewById(R.id.tablayout_walkmusic).performClick();
        assertTrue(AppRun.until(() -> AppRun.texts(home).contains("城市骑行圈")));
        ViewPager pages = home.findViewById(R.id.vp_disclosure);
        TabLayout tabs = home.findViewById(R.id.tab_disclosure);
        // Showing the circle tab twice must not add pages: the ViewPager's page count must still
        // equal the TabLayout's tab count.
        assertEquals(tabs.getTabCount(), pages.getAdapter().getCount());
        // a swipe to the last page selects its tab
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        assertTrue(tabs.getTabAt(tabs.getTabCount() - 1).isSelected());
    }

    /** A new HomeActivity on its circle tab, once the circle list has come. */
    private static HomeActivity circleTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tablayout_walkmusic).performClick();
        // The wait is on the cycling circle's name, so callers can count on the list having rows.
        assertTrue(AppRun.until(() -> AppRun.texts(home).contains("城市骑行圈")));
        return home;
    }

    /** Taps the circle's row in the circle tab and gives the Intent the app started. */
    private static Intent openCircleIntent(HomeActivity home, String name) {
        // Only rows the RecyclerViews have as child views are searched, not every adapter item, so
        // the circle must be laid out on screen.
        for (RecyclerView list : AppRun.lists(home.getWindow().getDecorView())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (AppRun.texts(row).contains(name)) {
                    // The tap goes to the row's root view, and the intent read back is the last
                    // CircleDetailsActivity start.
                    row.findViewById(R.id.root).performClick();
                    return started(CircleDetailsActivity.class);
                }
            }
        }
        // No row had the name; the failure message lists every text on the home screen.
        throw new AssertionError(name + " not in " + AppRun.texts(home));
    }

    /**
     * Builds the circle page from the tapped row's intent and waits until the join button reads
     * 加入, which is the not-joined state.
     */
    private static Activity openCircle(HomeActivity home, String name) {
        Activity detail = Robolectric.buildActivity(CircleDetailsActivity.class, openCircleIntent(home, name)).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(detail).contains("加入")));
        return detail;
    }

    /** The picker the host opened gets a picture from the system's picker, and the host gets the picker's answer. */
    static void pick(Activity host) {
        // 64 by 36 pixels, written as picture.jpg into the host's cache.
        Activity picker = pickerWith(host, "picture.jpg", 64, 36);
        Shadows.shadowOf(host).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    }

    /** The picker the host opened gets a picture of that size from the system's picker; the host does not get the picker's answer yet. */
    static Activity pickerWith(Activity host, String name, int width, int height) {
        // The app first starts the picker for a result. Once built, the picker starts
        // ACTION_GET_CONTENT for a result, and that second intent stands for the system picker.
        IntentForResult toPicker = startedForResult(MatisseActivity.class.getName());
        Activity picker = Robolectric.buildActivity(MatisseActivity.class, toPicker.intent).setup().get();
        IntentForResult system = startedForResult(Intent.ACTION_GET_CONTENT);
        // The picture is a real JPEG of the given size at quality 90, so the app's decoding and
        // compression get a readable file.
        File file = new File(host.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The system picker's answer is a file Uri to that JPEG, delivered with RESULT_OK. The
        // picker then finishes with its own result, which callers hand to the host.
        Shadows.shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The wait's outcome is not asserted; callers read the picker's result code and intent
        // either way.
        AppRun.until(picker::isFinishing);
        return picker;
    }

    /** The last activity the app started of that class (pages it opened on the way, such as the tag page after a login, are passed over). */
    static Intent started(Class<? extends Activity> cls) {
        Intent found = null;
        // The whole queue is drained and the last match wins, so an intent started before this
        // call can never match a later call.
        for (Intent i = next(); i != null; i = next()) {
            // Intents without a component, started by action alone, are skipped.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                found = i;
            }
        }
        assertNotNull(cls.getSimpleName() + " not started", found);
        return found;
    }

    /** The last activity started for a result whose class name or action is the given one. */
    static IntentForResult startedForResult(String classOrAction) {
        IntentForResult found = null;
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Matches by action or by component class name, so it serves both the app's pages and
        // ACTION_GET_CONTENT. It drains the for-result queue the same way.
        for (IntentForResult i = app.getNextStartedActivityForResult(); i != null; i = app.getNextStartedActivityForResult()) {
            if (classOrAction.equals(i.intent.getAction())
                    || (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(classOrAction))) {
                found = i;
            }
        }
        assertNotNull(classOrAction + " not started", found);
        return found;
    }

    private static Intent next() {
        // Each call removes the next intent from the application's queue of started activities,
        // and gives null once the queue is empty.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String field(String json, String name) {
        // The field must be present: Gson's get gives null for a missing name, and getAsString
        // then fails with a NullPointerException.
        return JsonParser.parseString(json).getAsJsonObject().get(name).getAsString();
    }

    @Test
    public void joinTappedBeforeTheJoinStateCameDoesNothingAndJoinsOnceItShows() {
        LoginSteps.logIn();
        StandInServer.reset();
        Intent toDetail = openCircleIntent(circleTab(), "城市骑行圈");
        Activity detail;
        // a slow network: the server answers nothing while its list of requests is held
        synchronized (serverRequests()) {
            // setup() sends the join-state request, which gets no answer while the lock is held,
            // so the tap happens before the page knows whether the user has joined.
            detail = Robolectric.buildActivity(CircleDetailsActivity.class, toDetail).setup().get();
            // tapped before the answer whether the user is in the circle has come
            detail.findViewById(R.id.jr_rela).performClick();
        }
        // Once the block ends the answer arrives. The page must read 加入, and after a settle no
        // join is stored, so the early tap was dropped rather than queued.
        assertTrue(AppRun.until(() -> AppRun.texts(detail).contains("加入")));
        AppRun.settle(300);
        assertTrue(StandInServer.stored("circle_joins").isEmpty());
        // A tap after the state has come joins once: exactly one join is stored.
        detail.findViewById(R.id.jr_rela).performClick();
        assertTrue(AppRun.until(() -> AppRun.texts(detail).contains("已加入")));
        assertEquals(1, StandInServer.stored("circle_joins").size());
    }

    @Test
    public void aCirclePageLeftBeforeTheJoinStateCameClosesQuietly() {
        LoginSteps.logIn();
        StandInServer.reset();
        Intent toDetail = openCircleIntent(circleTab(), "城市骑行圈");
        // a slow network: the user goes back before the answer whether they are in the circle has come
        synchronized (serverRequests()) {
            // The page is torn down fully, by a back tap and then pause, stop and destroy, while
            // its join-state request still waits for the lock.
            ActivityController<CircleDetailsActivity> detail = Robolectric.buildActivity(CircleDetailsActivity.class, toDetail).setup();
            detail.get().findViewById(R.id.image_back).performClick();
            detail.pause().stop().destroy();
        }
        // The request must still reach the server once the lock is released. The settle gives its
        // answer time to reach the destroyed page; with no check after it, the test passes only if
        // nothing fails on the way.
        assertTrue(AppRun.until(() -> StandInServer.requests().contains("GET /api/quanziUser/" + CYCLING)));
        AppRun.settle(500);
    }

    @Test
    public void aSecondPicturePickedWhileTheFirstIsCompressingUploadsAndPostsBoth() {
        PostCircleActivity post = postWithCircleAndText("白河边的两处风景");

        // two picks whose answers reach the page one right after the other: the first picture's
        // compression can only come back (on the main thread) after the second pick is in
        Activity first = pickerFor(post, "first.jpg", 64, 36);
        // Both pickers finish first, so both answers are ready; receiveResult then delivers them
        // back to back, with no main-thread work between them.
        Activity second = pickerFor(post, "second.jpg", 48, 48);
        Shadows.shadowOf(post).receiveResult(first.getIntent(), Shadows.shadowOf(first).getResultCode(), Shadows.shadowOf(first).getResultIntent());
        Shadows.shadowOf(post).receiveResult(second.getIntent(), Shadows.shadowOf(second).getResultCode(), Shadows.shadowOf(second).getResultIntent());
        assertTrue(AppRun.until(() -> StandInServer.stored("uploads").size() >= 2));
        AppRun.settle(300);
        post.findViewById(R.id.btn_publish).performClick();
        assertTrue(AppRun.until(post::isFinishing));
        // uploadFiles is comma-separated. The set of its parts must equal the set of uploaded
        // urls, and the length check catches a url sent twice, which the set alone would hide.
        // With uploads a and b, only "a,b" and "b,a" pass.
        String sent = field(StandInServer.stored("circle_posts").get(0), "uploadFiles");
        java.util.Set<String> uploaded = new java.util.HashSet<>();
        for (String item : StandInServer.stored("uploads")) {
            uploaded.add(field(item, "file"));
        }
        assertEquals(sent, uploaded, new java.util.HashSet<>(List.of(sent.split(","))));
        assertEquals(2, sent.split(",").length);
    }

    @Test
    public void publishTappedWhileThePictureIsStillUploadingSendsNothingUntilItIsUp() {
        PostCircleActivity post = postWithCircleAndText("周末骑行到了白河边");
        // a slow network: the picture's upload has no answer yet when publish is tapped
        synchronized (serverRequests()) {
            // Inside the lock the upload request gets no answer, so the page has none when publish
            // is tapped; the toast is read before anything is answered.
            Activity picker = pickerFor(post, "picture.jpg", 64, 36);
            Shadows.shadowOf(post).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
            AppRun.settle(300);
            post.findViewById(R.id.btn_publish).performClick();
            assertEquals("资源未上传完成，请上传完成后发布", AppRun.toast());
        }
        // After release the upload lands. The early publish tap must not have posted anything, and
        // a new tap posts the uploaded url.
        assertTrue(AppRun.until(() -> !StandInServer.stored("uploads").isEmpty()));
        AppRun.settle(300);
        assertTrue(StandInServer.stored("circle_posts").isEmpty());
        post.findViewById(R.id.btn_publish).performClick();
        assertTrue(AppRun.until(post::isFinishing));
        assertEquals(field(StandInServer.stored("uploads").get(0), "file"), field(StandInServer.stored("circle_posts").get(0), "uploadFiles"));
    }

    @Test
    public void aPictureWhoseUploadFailsSaysSo() {
        PostCircleActivity post = postWithCircleAndText("周末骑行到了白河边");
        // The picker is prepared before the property is cleared, so only the upload, which starts
        // when the page gets the answer, runs without it.
        Activity picker = pickerFor(post, "picture.jpg", 64, 36);
        // no network: the picture's upload cannot reach the server
        System.clearProperty(ServerRedirectInterceptor.PROPERTY);
        // AppRun.server() in finally runs whether or not the toast came, so later tests get the
        // set-up it makes.
        try {
            Shadows.shadowOf(post).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
            assertTrue(AppRun.until(() -> "上传文件失败".equals(AppRun.toast())));
        } finally {
            AppRun.server();
        }
    }

    @Test
    public void aPictureThatCannotBeCompressedIsPostedAsPicked() throws Exception {
        PostCircleActivity post = postWithCircleAndText("白河边的老桥");
        // The picker already holds the file's Uri, so overwriting the file afterwards means the
        // page reads only the new bytes when it gets the answer.
        Activity picker = pickerFor(post, "damaged.jpg", 64, 36);
        // the picture on the phone is damaged: 200 KB that no decoder reads (and, as on a phone, decodes to nothing)
        Files.write(new File(post.getCacheDir(), "damaged.jpg").toPath(), new byte[200 * 1024]);
        // With invalid image data disallowed, Robolectric's BitmapFactory decodes these bytes to
        // null, so compression finds no image.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Shadows.shadowOf(post).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        assertTrue(AppRun.until(() -> !StandInServer.stored("uploads").isEmpty()));
        AppRun.settle(300);
        post.findViewById(R.id.btn_publish).performClick();
        assertTrue(AppRun.until(post::isFinishing));
        // The upload and the post still carry the file: the post's uploadFiles equals the one
        // uploaded url.
        assertEquals(field(StandInServer.stored("uploads").get(0), "file"), field(StandInServer.stored("circle_posts").get(0), "uploadFiles"));
    }

    /** A new post page, reached from the circle tab, with the cycling circle chosen and that text written. */
    private static PostCircleActivity postWithCircleAndText(String text) {
        LoginSteps.logIn();
        StandInServer.reset();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        HomeActivity home = circleTab();
        ((TabLayout) home.findViewById(R.id.tab_disclosure)).getTabAt(1).select();
        home.findViewById(R.id.add).performClick();
        PostCircleActivity post = Robolectric.buildActivity(PostCircleActivity.class, started(PostCircleActivity.class)).setup().get();
        // Same chooser round trip as in the posting test: the first row's qz_xz view picks the
        // cycling circle, and the answer is handed back to the page by hand.
        post.findViewById(R.id.qzzj_text).performClick();
        IntentForResult choose = startedForResult(CheckDxqInfoActivity.class.getName());
        Activity check = Robolectric.buildActivity(CheckDxqInfoActivity.class, choose.intent).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(check).contains("城市骑行圈")));
        ((RecyclerView) check.findViewById(R.id.rcy)).getChildAt(0).findViewById(R.id.qz_xz).performClick();
        Shadows.shadowOf(post).receiveResult(choose.intent, Shadows.shadowOf(check).getResultCode(), Shadows.shadowOf(check).getResultIntent());
        ((EditText) post.findViewById(R.id.et_content)).setText(text);
        return post;
    }

    /** The stand-in server's list of requests, which it takes before it answers any request. */
    static Object serverRequests() {
        try {
            // Both fields are private and read by reflection: first the static sInstance, with
            // null as the receiver, then mRequests on that instance.
            java.lang.reflect.Field instance = StandInServer.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            java.lang.reflect.Field requests = StandInServer.class.getDeclaredField("mRequests");
            requests.setAccessible(true);
            return requests.get(instance.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the post page's add cell, picks "picture", and lets the picker it opened get a picture of that size. */
    private static Activity pickerFor(Activity post, String name, int width, int height) {
        ((RecyclerView) post.findViewById(R.id.recy_image)).getChildAt(0).performClick();
        // getChildAt(0) is the add cell while no picture has been added, and dialog item 0 is the
        // picture choice. In the two-picture test both calls come before any result reaches the
        // page, so the cell is still first each time.
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(types.getChildAt(0), 0, 0);
        return pickerWith(post, name, width, height);
    }
}
