/*
 * Drives the hotline and disclosure screens end to end under Robolectric against StandInServer.
 * Each test logs in or clears the login and builds each activity by hand from the Intent the
 * previous screen started, read with AppRun.started. It then clicks views by id and waits with
 * AppRun.until or AppRun.settle before checking toasts, visible texts and the JSON bodies the
 * server stored. The helpers myHotlines, paikeForm and pickerFor hold the shared openings, and
 * last reads the newest stored record. Most tests reset the server after logging in, so their
 * checks see only what followed.
 */
package cn.lornelor.international;

import static cn.lornelor.international.AppRun.allTexts;
import static cn.lornelor.international.AppRun.started;
import static cn.lornelor.international.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import cn.lornelor.international.activity.ComForumActivity;
import cn.lornelor.international.activity.HotlineFiveStarActivity;
import cn.lornelor.international.activity.JubaoActivity;
import cn.lornelor.international.activity.LycForumDetailActivity;
import cn.lornelor.international.activity.MyPublishActivity;
import cn.lornelor.international.activity.MyPublishEntranceActivity;
import cn.lornelor.international.activity.MyPublishHotLineActivity;
import cn.lornelor.international.bean.PublishBean;
import cn.lornelor.international.bean.request.CheckAudioRequest;
import cn.lornelor.international.m_disclosure.CheckAudioFileActivity;
import cn.lornelor.international.m_disclosure.DxhelpMyActivity;
import cn.lornelor.international.m_disclosure.HotLineFragment;
import cn.lornelor.international.m_disclosure.PaikePublishActivity;
import cn.lornelor.international.m_disclosure.UserCameraDetailsActivity;
import cn.lornelor.international.m_dxq.CircleDetailsActivity;
import cn.lornelor.international.m_mine.LoginActivity;
import cn.lornelor.international.m_mine.ReportingRecordsActivitt;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.uni_h5_event.event.EventCheckAudioFile;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * Hotline and disclosure: the forum and 拍客 publish screen with its rules and drafts, the
 * lists of one's own posts, the detail, the hotline rating, the report form and its records, and
 * the audio file upload the hotline pages ask for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HotlineTest {

    /**
     * Returns the most recently stored entry of a store, parsed as a JSON object. The assertion
     * fails with the store's name instead of an index error when nothing was stored; an entry that
     * is not a JSON object makes getAsJsonObject throw.
     */
    static JsonObject last(String store) {
        List<String> items = StandInServer.stored(store);
        assertFalse(store + " is empty", items.isEmpty());
        return JsonParser.parseString(items.get(items.size() - 1)).getAsJsonObject();
    }

    @Test
    public void forumPostNeedsLoginAndTextThenReachesTheForumsServer() {
        AppRun.server();
        // Clears the login first, so the first submit below meets the signed-out branch.
        AppHelper.cleanLoginState();
        // the forum list as NewsLycFragment's board button opens it
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ComForumActivity.class);
        // With this business type the list request checked below goes to the /lyforum/ path, and
        // the post later lands in lyforum_disclosures rather than disclosures.
        in.putExtra("UserCameraDetailsActivity_BUSINESS_TYPE", 1);
        ComForumActivity forum = Robolectric.buildActivity(ComForumActivity.class, in).setup().get();
        // The forum list loads asynchronously, so the test waits for a known post before reading
        // the board title and the request log.
        assertTrue(AppRun.until(() -> allTexts(forum).contains("小区门口的路面塌陷了")));
        assertTrue(allTexts(forum).contains("梨园论坛"));
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.startsWith("POST /lyforum/breakingNews/queryBreakingNews?")));

        // The upload button starts PaikePublishActivity, and the form is built from the Intent the
        // forum started, so it inherits the forum's context, as the 梨园论坛 title check shows.
        forum.findViewById(R.id.img_up).performClick();
        PaikePublishActivity publish = Robolectric.buildActivity(PaikePublishActivity.class, started(forum)).setup().get();
        assertTrue(allTexts(publish).contains("梨园论坛"));
        // signed out: submitting opens the login screen and sends nothing
        publish.findViewById(R.id.titlerightText).performClick();
        assertEquals(LoginActivity.class.getName(), started(publish).getComponent().getClassName());

        // Logging in elsewhere leaves this form open, so the next tap reaches the empty-text
        // check, which must store nothing.
        LoginSteps.logIn();
        publish.findViewById(R.id.titlerightText).performClick();
        assertEquals("请填写内容后再提交", toast());
        assertTrue(StandInServer.stored("lyforum_disclosures").isEmpty());

        ((EditText) publish.findViewById(R.id.questionedit)).setText("周末票友聚会，欢迎来唱两段");
        publish.findViewById(R.id.titlerightText).performClick();
        // The form finishes only after the server answers, so the toast is read after the wait.
        assertTrue(AppRun.until(publish::isFinishing));
        assertEquals("提交成功", toast());
        JsonObject sent = last("lyforum_disclosures");
        assertEquals("周末票友聚会，欢迎来唱两段", sent.get("breakingName").getAsString());
        assertEquals(SharePreferenceU.getUserId(), sent.get("userId").getAsString());
        // The general disclosures store stays empty, which shows the post went only to the forum
        // endpoint.
        assertTrue(StandInServer.stored("disclosures").isEmpty());

        // a post of the list opens its detail
        AppRun.lists(forum.getWindow().getDecorView()).get(0).getChildAt(0).performClick();
        Intent detail = started(forum);
        assertEquals(LycForumDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(LycForumDetailActivity.class, detail).setup().get();
        assertTrue(allTexts(page).contains("小区门口的路面塌陷了"));
        // The whole flow, list, post and detail, must hit no request the server could not match.
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void paikeDraftIsKeptThenEditedAndSentForReview() {
        LoginSteps.logIn();
        // Reset comes after the login, so the count of one stored disclosure checked at the end
        // counts only this test's records.
        StandInServer.reset();
        // the 拍客 page opens the form without extras
        PaikePublishActivity publish = Robolectric.buildActivity(PaikePublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaikePublishActivity.class)).setup().get();
        assertTrue(allTexts(publish).contains("拍客"));
        ((EditText) publish.findViewById(R.id.questionedit)).setText("桥下积水没人管");
        // Back with unsaved text does not finish the form. It shows a DialogFragment, read as the
        // manager's first fragment after a short settle.
        publish.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.settle(200);
        DialogFragment ask = (DialogFragment) publish.getSupportFragmentManager().getFragments().get(0);
        assertTrue(allTexts(ask.getDialog().getWindow().getDecorView()).contains("内容尚未提交，是否保存为草稿？"));
        ask.getDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(AppRun.until(publish::isFinishing));
        // Confirming stores the draft with auditStatus 5; submitting it later replaces that with
        // 0.
        assertEquals("5", last("disclosures").get("auditStatus").getAsString());

        // The dxwz entry opens one's own 拍客 posts. Tab 0 shows the draft and tab 1 must not, so
        // the tabs filter by status.
        MyPublishEntranceActivity entrance = Robolectric.buildActivity(MyPublishEntranceActivity.class).setup().get();
        entrance.findViewById(R.id.dxwz).performClick();
        MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class, started(entrance)).setup().get();
        assertTrue(AppRun.until(() -> allTexts(mine).contains("桥下积水没人管")));
        TabLayout tabs = mine.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        AppRun.settle(500);
        assertFalse(allTexts(mine).contains("桥下积水没人管"));
        // Returning to tab 0 puts the draft row, with its edit button, back on screen before that
        // button is tapped.
        tabs.getTabAt(0).select();
        AppRun.settle(200);

        // the draft's edit button opens the form with the draft in it
        mine.findViewById(R.id.tv_slide_edit).performClick();
        PaikePublishActivity edit = Robolectric.buildActivity(PaikePublishActivity.class, started(mine)).setup().get();
        EditText text = edit.findViewById(R.id.questionedit);
        // The edit Intent carries the draft, so the form opens with its text already filled in.
        assertEquals("桥下积水没人管", text.getText().toString());
        text.setText("桥下积水三天没人管");
        // Submitting an edited draft updates the existing record instead of adding one. The update
        // endpoint is called, auditStatus becomes 0, and the store still holds a single entry.
        edit.findViewById(R.id.titlerightText).performClick();
        assertTrue(AppRun.until(edit::isFinishing));
        assertTrue(StandInServer.requests().contains("POST /plugins_httl/breakingNews/updateBreakingNews"));
        JsonObject sent = last("disclosures");
        assertEquals("0", sent.get("auditStatus").getAsString());
        assertEquals(1, StandInServer.stored("disclosures").size());

        // the list reloads: the draft moved to 审核中 under its new text
        assertTrue(AppRun.until(() -> !allTexts(mine).contains("桥下积水没人管")));
        // After the reload neither text stays on tab 0; the new text shows up on tab 1, the status
        // the submit set.
        assertFalse(allTexts(mine).contains("桥下积水三天没人管"));
        tabs.getTabAt(1).select();
        assertTrue(AppRun.until(() -> allTexts(mine).contains("桥下积水三天没人管")));
    }

    @Test
    public void hotlineRatingSendsTheStarsChosen() {
        // myHotlines logs in, resets the server and opens the hotline list; the post rated here is
        // listed under tab 2.
        MyPublishHotLineActivity mine = myHotlines();
        ((TabLayout) mine.findViewById(R.id.tablayout)).getTabAt(2).select();
        assertTrue(AppRun.until(() -> allTexts(mine).contains("老旧小区加装电梯进展如何")));

        // the rating button of that post's row (the draft list's rows hold a button of the same id)
        View row = AppRun.find(mine.getWindow().getDecorView(), "老旧小区加装电梯进展如何");
        // Climbs from the matched text view to the row whose parent is the ListView. The
        // findViewById below then searches that row only and skips same-id buttons in other rows.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_delete).performClick();
        HotlineFiveStarActivity rate = Robolectric.buildActivity(HotlineFiveStarActivity.class, started(mine)).setup().get();
        assertTrue(allTexts(rate).contains("老旧小区加装电梯进展如何"));
        ((ViewGroup) rate.findViewById(R.id.five_star_com)).getChildAt(2).performClick();
        rate.findViewById(R.id.btn_com).performClick();
        assertTrue(AppRun.until(rate::isFinishing));
        assertEquals("评价成功", toast());
        JsonObject sent = last("hotline_ratings");
        assertEquals("3", sent.get("authorAppraise").getAsString());
        // The test enters neither hlId nor cmediaId, so both reach the rating page from the row of
        // the list it was opened from.
        assertEquals("1800000000000008300", sent.get("hlId").getAsString());
        assertEquals("1", sent.get("cmediaId").getAsString());
    }

    @Test
    public void reportNeedsAReasonAndConsentThenShowsInTheRecords() {
        LoginSteps.logIn();
        StandInServer.reset();
        // as the news list's "report" entry opens the form
        Intent in = new Intent(RuntimeEnvironment.getApplication(), JubaoActivity.class);
        // The three extras describe the article. The title appears under 文章标题, and jb_dxid comes
        // back unchanged as dxid in the stored report.
        in.putExtra("jb_status", "100");
        in.putExtra("jb_title1", "全省夏粮收购工作有序推进 多地粮库开秤迎新麦");
        in.putExtra("jb_dxid", "1800000000000001001");
        JubaoActivity report = Robolectric.buildActivity(JubaoActivity.class, in).setup().get();
        assertTrue(allTexts(report).contains("文章标题"));
        // The guards run in order. With no reason chosen the required-fields toast appears; with
        // reasons but no consent the consent toast appears; nothing is stored until both pass.
        report.findViewById(R.id.btn).performClick();
        assertEquals("请填写必填项后再进行提交", toast());
        // Two reason buttons are tapped, and the sent question is "5", the one tapped last; the
        // records page later shows it as 内容不实.
        report.findViewById(R.id.rdb_2).performClick();
        report.findViewById(R.id.rdb_5).performClick();
        report.findViewById(R.id.btn).performClick();
        assertEquals("请先勾选我已阅读并同意", toast());
        assertTrue(StandInServer.stored("reports").isEmpty());

        ((EditText) report.findViewById(R.id.edit)).setText(" 标题与内容不符 ");
        // The counter counts the raw text with its two spaces: 7 characters plus 2 makes 9/200.
        // The describe sent to the server is trimmed to the 7 characters.
        assertTrue(allTexts(report).contains("9/200"));
        report.findViewById(R.id.check).performClick();
        report.findViewById(R.id.btn).performClick();
        assertTrue(AppRun.until(() -> !StandInServer.stored("reports").isEmpty()));
        JsonObject sent = last("reports");
        // The test sets neither type nor source, so these expected values fix what the form
        // derives for an entry opened with these extras.
        assertEquals("1", sent.get("type").getAsString());
        assertEquals("3", sent.get("source").getAsString());
        assertEquals("5", sent.get("question").getAsString());
        assertEquals("标题与内容不符", sent.get("describe").getAsString());
        assertEquals("1800000000000001001", sent.get("dxid").getAsString());
        // bename is left out of the body altogether rather than sent empty.
        assertFalse(sent.has("bename"));

        // the server's answer brings up the tips; closing them leaves the form
        assertTrue("no tips after the report; the app showed: " + toast(),
                AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.jubao) != null));
        // The wait above required the latest dialog to be showing and to hold the jubao button, so
        // this is the tips dialog and not an earlier one.
        Dialog tips = ShadowDialog.getLatestDialog();
        tips.findViewById(R.id.jubao).performClick();
        // Closing the tips finishes the report form at once, with no wait needed.
        assertTrue(report.isFinishing());

        ReportingRecordsActivitt records = Robolectric.buildActivity(ReportingRecordsActivitt.class).setup().get();
        // The records page fetches from the server, so it lists the report just stored. The
        // reporter name 测试用户 is never typed by the test; it comes with the logged-in user.
        assertTrue(AppRun.until(() -> allTexts(records).contains("全省夏粮收购工作有序推进 多地粮库开秤迎新麦")));
        // the record keeps the reason sent, and who reported
        assertTrue(allTexts(records).toString(), allTexts(records).containsAll(List.of("举报问题：内容不实", "举报描述：标题与内容不符", "举 报 人：测试用户")));
    }

    @Test
    public void hotlineDraftAndReviewListsShowThePostsOfTheirStatus() {
        MyPublishHotLineActivity mine = myHotlines();
        // Nothing is posted here, so both tabs show only what the server already holds. Tab 0
        // shows the first post and not the other two; tab 1 shows the reverse.
        assertTrue(AppRun.until(() -> allTexts(mine).contains("小区门口的路灯不亮了")));
        assertFalse(allTexts(mine).contains("菜市场周边停车难"));

        ((TabLayout) mine.findViewById(R.id.tablayout)).getTabAt(1).select();
        assertTrue(AppRun.until(() -> allTexts(mine).containsAll(List.of("菜市场周边停车难", "公园健身器材坏了"))));
        assertFalse(allTexts(mine).contains("小区门口的路灯不亮了"));
    }

    @Test
    public void mineButtonOfTheHotlinePageOpensTheHotlineMinePage() {
        HomeActivity home = LoginSteps.logInAtHome();
        HotLineFragment page = new HotLineFragment();
        // The fragment is attached by hand to the content view with commitNow, so its view exists
        // synchronously before the click.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.getView().findViewById(R.id.rel_mine).performClick();
        // started(home) yields the hotline page because logInAtHome cleared the started queue
        // after taking the tag page off it.
        assertEquals(DxhelpMyActivity.class.getName(), started(home).getComponent().getClassName());
    }

    /** Logs in and opens one's hotline posts from the publish entrance. */
    private static MyPublishHotLineActivity myHotlines() {
        LoginSteps.logIn();
        // Reset after the login, so each caller's checks see only the list requests that follow.
        StandInServer.reset();
        MyPublishEntranceActivity entrance = Robolectric.buildActivity(MyPublishEntranceActivity.class).setup().get();
        // dxrx opens one's hotline posts, as dxwz opens the 拍客 ones.
        entrance.findViewById(R.id.dxrx).performClick();
        return Robolectric.buildActivity(MyPublishHotLineActivity.class, started(entrance)).setup().get();
    }

    /** Catches what the audio page hands to the H5 page. */
    public static class AudioCatcher {
        /**
         * Collects requests in arrival order; the audio test expects exactly one after the whole
         * flow, cancelled run included.
         */
        final List<CheckAudioRequest> got = new ArrayList<>();

        /**
         * Greenrobot's EventBus delivers each posted CheckAudioRequest to this public method while
         * the catcher is registered.
         */
        @Subscribe
        public void onAudio(CheckAudioRequest request) {
            got.add(request);
        }
    }

    @Test
    public void audioFileIsUploadedAndItsAddressHandedToThePage() throws Exception {
        AppRun.server();
        // the user lets the app read music and audio, not photos or videos
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO);
        AudioCatcher catcher = new AudioCatcher();
        // Registered before the H5 event runs and unregistered in finally, so a failed assertion
        // cannot leave the catcher on the default bus for later tests.
        EventBus.getDefault().register(catcher);
        try {
            // an H5 page asks for an audio file
            Activity web = Robolectric.buildActivity(Activity.class).setup().get();
            // eventHandle is called directly with a plain Activity and WebView. What matters is
            // the Intent it starts, which is used twice below: once for a cancelled pick and once
            // for a real one.
            new EventCheckAudioFile().eventHandle(web, new WebView(web), null, null, "__UNI__HOTLINE", null);
            Intent in = started(web);

            // a cancelled pick closes the page without an upload
            CheckAudioFileActivity cancelled = Robolectric.buildActivity(CheckAudioFileActivity.class, in).setup().get();
            AppRun.settle(200);
            // After a short settle the page has started the file picker for a result. Answering
            // RESULT_CANCELED with no data must finish it without uploading.
            ShadowActivity.IntentForResult picker = Shadows.shadowOf(cancelled).getNextStartedActivityForResult();
            assertNotNull(picker);
            Shadows.shadowOf(cancelled).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
            assertTrue(cancelled.isFinishing());

            CheckAudioFileActivity page = Robolectric.buildActivity(CheckAudioFileActivity.class, in).setup().get();
            AppRun.settle(200);
            picker = Shadows.shadowOf(page).getNextStartedActivityForResult();
            // The same Intent leads a fresh page to the LFilePicker library's activity.
            assertEquals("com.leon.lfilepickerlibrary.ui.LFilePickerActivity", picker.intent.getComponent().getClassName());
            // A real temporary file with a .wav name is chosen; the link checked below keeps that
            // extension.
            File voice = File.createTempFile("voice", ".wav");
            Files.write(voice.toPath(), "a short voice note".getBytes(StandardCharsets.UTF_8));
            // The picker answers with the chosen paths as a string list under "paths", here a list
            // of one.
            Intent chosen = new Intent().putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(voice.getAbsolutePath())));
            Shadows.shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, chosen);
            assertTrue(AppRun.until(page::isFinishing));
            assertEquals(1, catcher.got.size());
            // The request is read through Gson's JSON tree, taking its fileUrl field by name.
            String link = new Gson().toJsonTree(catcher.got.get(0)).getAsJsonObject().get("fileUrl").getAsString();
            assertTrue(link, link.startsWith(StandInServer.url() + "/") && link.endsWith(".wav"));
            // The link must sit under the server's base URL, and the server must have seen a PATCH
            // to that same path. So the address handed to the page is the one the file was
            // uploaded to.
            assertTrue(StandInServer.requests().contains("PATCH " + link.substring(StandInServer.url().length())));
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        // No toast at all appeared, neither for the cancel nor for the upload.
        assertNull(toast());
    }

    @Test
    public void aDraftWithoutPicturesOpensForEditingAndIsSent() {
        LoginSteps.logIn();
        StandInServer.reset();
        // a draft of text alone, as the server may list it: no videoUrl at all
        PublishBean.ContentBean draft = new Gson().fromJson(
                "{\"id\":\"d-1\",\"breakingName\":\"路口的红绿灯坏了\",\"breakingType\":1,\"auditStatus\":5}",
                PublishBean.ContentBean.class);
        // the draft list's edit button passes the draft whole under "EXTRA_TEXT"
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PaikePublishActivity.class).putExtra("EXTRA_TEXT", draft);
        // A draft parsed without videoUrl must still open. Its text is filled in, and on submit it
        // goes to the update endpoint with fileUrl as an empty string rather than missing.
        PaikePublishActivity edit = Robolectric.buildActivity(PaikePublishActivity.class, in).setup().get();
        EditText text = edit.findViewById(R.id.questionedit);
        assertEquals("路口的红绿灯坏了", text.getText().toString());
        text.setText("路口的红绿灯坏了两天");
        edit.findViewById(R.id.titlerightText).performClick();
        assertTrue(AppRun.until(edit::isFinishing));
        assertTrue(StandInServer.requests().contains("POST /plugins_httl/breakingNews/updateBreakingNews"));
        JsonObject sent = last("disclosures");
        assertEquals("路口的红绿灯坏了两天", sent.get("breakingName").getAsString());
        assertEquals("", sent.get("fileUrl").getAsString());
    }

    @Test
    public void aSecondPicturePickedWhileTheFirstIsCompressingIsSentWithIt() {
        LoginSteps.logIn();
        StandInServer.reset();
        // The camera, storage and media permissions are granted ahead, so the picking flow does
        // not stop at a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO);
        PaikePublishActivity publish = Robolectric.buildActivity(PaikePublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaikePublishActivity.class)).setup().get();
        ((EditText) publish.findViewById(R.id.questionedit)).setText("桥下积水和倒下的树");
        // two picks whose answers reach the form one right after the other: the first picture's
        // compression can only come back (on the main thread) after the second pick is in
        Activity first = pickerFor(publish, "first.jpg", 64, 36);
        Activity second = pickerFor(publish, "second.jpg", 48, 48);
        // receiveResult hands the form each picker's own Intent, result code and data, as the
        // system would when returning from it; the second follows directly after the first.
        Shadows.shadowOf(publish).receiveResult(first.getIntent(), Shadows.shadowOf(first).getResultCode(), Shadows.shadowOf(first).getResultIntent());
        Shadows.shadowOf(publish).receiveResult(second.getIntent(), Shadows.shadowOf(second).getResultCode(), Shadows.shadowOf(second).getResultIntent());
        // Waits for two PATCH uploads, one per picture, then settles so both addresses are in the
        // form before submitting.
        assertTrue(AppRun.until(() -> StandInServer.requests().stream().filter(r -> r.startsWith("PATCH ")).count() >= 2));
        AppRun.settle(300);
        publish.findViewById(R.id.titlerightText).performClick();
        assertTrue(AppRun.until(publish::isFinishing));
        // fileUrl joins the uploaded addresses with commas. Two distinct http entries show the
        // second pick was neither lost nor overwritten when the first picture's compression came
        // back.
        String[] files = last("disclosures").get("fileUrl").getAsString().split(",");
        assertEquals(2, files.length);
        assertTrue(Arrays.toString(files), files[0].startsWith("http") && files[1].startsWith("http") && !files[0].equals(files[1]));
    }

    @Test
    public void aPictureWhoseUploadFailsIsReported() {
        PaikePublishActivity publish = Robolectric.buildActivity(PaikePublishActivity.class, paikeForm()).setup().get();
        Activity picker = pickerFor(publish, "bridge.jpg", 64, 36);
        // the network is gone when the form sends the picture
        StandInServer.stop();
        try {
            Shadows.shadowOf(publish).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
            // The failure shows only as a toast, polled until its text appears.
            assertTrue(AppRun.until(() -> "文件上传失败".equals(toast())));
        } finally {
            AppRun.server();
        }
    }

    @Test
    public void aPictureThatCannotBeCompressedIsSentAsPicked() throws Exception {
        PaikePublishActivity publish = Robolectric.buildActivity(PaikePublishActivity.class, paikeForm()).setup().get();
        ((EditText) publish.findViewById(R.id.questionedit)).setText("桥下积水没人管");
        Activity picker = pickerFor(publish, "damaged.jpg", 64, 36);
        // the picture on the phone is damaged: 200 KB that no decoder reads (and, as on a phone, decodes to nothing)
        Files.write(new File(publish.getCacheDir(), "damaged.jpg").toPath(), new byte[200 * 1024]);
        // With this setting Robolectric's BitmapFactory gives null for bytes it cannot decode
        // instead of a placeholder bitmap, so compressing this picture fails.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Shadows.shadowOf(publish).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        // Even so one PATCH upload must happen, and the fileUrl sent is an http address, so the
        // picture is uploaded as picked.
        assertTrue(AppRun.until(() -> StandInServer.requests().stream().anyMatch(r -> r.startsWith("PATCH "))));
        AppRun.settle(300);
        publish.findViewById(R.id.titlerightText).performClick();
        assertTrue(AppRun.until(publish::isFinishing));
        assertTrue(last("disclosures").get("fileUrl").getAsString().startsWith("http"));
    }

    @Test
    public void aDraftWhosePictureWasSwappedAsksToBeSavedOnLeaving() {
        Intent in = paikeForm();
        // The draft's videoUrl holds one picture on the server, so the form opens with it in the
        // first cell of the recyclerview, whose delete button is tapped next.
        PublishBean.ContentBean draft = new Gson().fromJson("{\"id\":\"d-2\",\"breakingName\":\"桥下积水没人管\",\"breakingType\":1,\"auditStatus\":5,"
                + "\"videoUrl\":[{\"dataUrl\":\"" + StandInServer.url() + "/pic/disclosure_0.jpg\"}]}", PublishBean.ContentBean.class);
        PaikePublishActivity edit = Robolectric.buildActivity(PaikePublishActivity.class, in.putExtra("EXTRA_TEXT", draft)).setup().get();
        // the draft's picture is removed and another one picked in its place; the text stays
        ((androidx.recyclerview.widget.RecyclerView) edit.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        AppRun.settle(200);
        // A new picture is picked in its place while the text stays the same. The changed picture
        // alone must make back ask about saving.
        Activity picker = pickerFor(edit, "tree.jpg", 64, 36);
        Shadows.shadowOf(edit).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        assertTrue(AppRun.until(() -> StandInServer.requests().stream().anyMatch(r -> r.startsWith("PATCH "))));
        AppRun.settle(300);
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.settle(200);
        assertFalse(edit.isFinishing());
        // Back leaves the form open. The dialog is found by type among the fragments because the
        // manager may hold fragments that are not dialogs.
        DialogFragment ask = (DialogFragment) edit.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        assertTrue(allTexts(ask.getDialog().getWindow().getDecorView()).contains("内容尚未提交，是否保存为草稿？"));
    }

    @Test
    public void followingACirclePostFollowsItAsAPaikePost() {
        LoginSteps.logIn();
        StandInServer.reset();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // tablayout_walkmusic opens the circles tab; each tap goes to the root view in the row
        // AppRun.rowOf gives for the shown text.
        home.findViewById(R.id.tablayout_walkmusic).performClick();
        assertTrue(AppRun.until(() -> AppRun.texts(home).contains("城市骑行圈")));
        AppRun.rowOf(AppRun.find(home.getWindow().getDecorView(), "城市骑行圈")).findViewById(R.id.root).performClick();
        Activity circle = Robolectric.buildActivity(CircleDetailsActivity.class, CirclesTest.started(CircleDetailsActivity.class)).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(circle).contains("周末环湖骑行，有一起的吗？")));
        AppRun.rowOf(AppRun.find(circle.getWindow().getDecorView(), "周末环湖骑行，有一起的吗？")).findViewById(R.id.root).performClick();
        Activity post = Robolectric.buildActivity(UserCameraDetailsActivity.class, CirclesTest.started(UserCameraDetailsActivity.class)).setup().get();
        // the post opens in the 拍客 detail, whose likes in the list go out as "PK"
        post.findViewById(R.id.lin_gz).performClick();
        // The follow is stored asynchronously in favorites; the check is that it goes out as GZ
        // with object type PK.
        assertTrue(AppRun.until(() -> !StandInServer.stored("favorites").isEmpty()));
        JsonObject sent = last("favorites");
        assertEquals("GZ", sent.get("operationType").getAsString());
        assertEquals("PK", sent.get("objectType").getAsString());
    }

    /** Logs in, lets the app use the camera and pictures, and gives the Intent that opens the 拍客 form. */
    private static Intent paikeForm() {
        LoginSteps.logIn();
        StandInServer.reset();
        // These cover the camera plus the storage and media read permissions of older and newer
        // Android versions, so picking a picture meets no prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO);
        return new Intent(RuntimeEnvironment.getApplication(), PaikePublishActivity.class);
    }

    /** Taps the form's add cell, picks "picture", and lets the picker it opened get a picture of that size. */
    private static Activity pickerFor(Activity form, String name, int width, int height) {
        ((androidx.recyclerview.widget.RecyclerView) form.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // The add cell opens an AlertDialog listing media types; tapping item 0 chooses a picture.
        ListView types = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(types.getChildAt(0), 0, 0);
        // Returns the picker activity without delivering its result. Callers pass its result code
        // and data to the form with receiveResult themselves, which lets a test choose when, as
        // the two-picture and failed-upload tests do.
        return CirclesTest.pickerWith(form, name, width, height);
    }
}
