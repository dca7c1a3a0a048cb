/*
 * Drives the publishing flows end to end under Robolectric against StandInServer: a text post
 * through the web editor and publish page, a video post, and local drafts being saved, listed,
 * reopened, deleted and paged. The helpers chain together. publisherIntent logs in, resets the
 * server, grants media permissions and taps through the home screen's publish popup. openPublisher
 * and openEditor build the page it started. next types a title and answers the editor's getHTML
 * call, so the publish page starts for result. Robolectric does not carry results between
 * separately built activities, so each child's result code and intent are handed back with
 * receiveResult, keyed by the IntentForResult that started it.
 */
package cn.lornelor.international;

import static cn.lornelor.international.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowWebView;

import cn.lornelor.international.activity.EditTextActivity;
import cn.lornelor.international.activity.MyDraftActivity;
import cn.lornelor.international.activity.MyPublishActivity;
import cn.lornelor.international.activity.MyPublishEntranceActivity;
import cn.lornelor.international.activity.PublishTextActivity;
import cn.lornelor.international.activity.PublishVideoActivity;
import cn.lornelor.international.floatingview.FloatWindow;
import cn.lornelor.international.m_dxq.CheckDxqInfoActivity;
import cn.lornelor.international.m_mine.LoginActivity;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.publish.AddKeyWordsActivity;
import cn.lornelor.international.publish.SelectBqKeyActivity;
import cn.lornelor.international.uni_h5_event.activity.EventRequestImageUpdateActivity;
import cn.lornelor.international.widgets.MyDialog;
import cn.zhihu.matisse.ui.CutImgActivity;
import cn.zhihu.matisse.ui.MatisseActivity;
import server.StandInServer;

/**
 * Publishing: a text post from the circle tab's publish button through the web editor, the publish page
 * (recommended label and keywords, cover picked and cropped, uploaded with tus) to the server; a video post to a
 * chosen circle (first frame as cover, video through the resumable uploader); drafts in the database, listed and
 * opened again; the publish entrance's login gate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class PublishTest {
    @Test
    public void textPostGoesFromTheEditorThroughTheCoverUploadToTheServer() {
        // openEditor logs in and resets the server first, so the stored publishes checked at the
        // end can only come from this flow.
        EditTextActivity edit = openEditor();
        // The returned IntentForResult is kept because its intent is the key that receiveResult
        // matches when the publish page's answer is handed back to the editor.
        IntentForResult toPublish = next(edit, "家门口的小公园开放了", "<p>公园里种了很多树。</p>");
        // setup() runs the page through create, start and resume; that is when it asks the server
        // for recommendations, so the checks that follow must poll.
        PublishTextActivity pub = Robolectric.buildActivity(PublishTextActivity.class, toPublish.intent).setup().get();
        // the server recommends from a word of the title (公园): the label "民生-出行" and the keywords
        assertTrue(AppRun.until(() -> AppRun.texts(pub).contains("民生-出行  |")));
        assertTrue(AppRun.texts(pub).containsAll(List.of("家门口的小公园开放了", "公园", "绿化", "添加封面")));

        // The first attempt has no cover; it is rejected with a toast before anything is sent.
        publish(pub, R.id.tv_publish);
        assertEquals("需要上传封面图", toast());

        pub.findViewById(R.id.rl_add_img).performClick();
        // CirclesTest.pick answers the picker opened by the add-cover tap; the picked image then
        // goes to the crop page, which is started for result.
        CirclesTest.pick(pub);
        IntentForResult crop = CirclesTest.startedForResult(CutImgActivity.class.getName());
        Activity cut = Robolectric.buildActivity(CutImgActivity.class, crop.intent).setup().get();
        // The crop page finishes by itself once it has its output, so the test waits for that
        // rather than tapping anything.
        AppRun.until(cut::isFinishing);
        // The crop result goes back to the publish page, which then shows the cover and changes
        // its button text from 添加封面 to 编辑封面.
        Shadows.shadowOf(pub).receiveResult(crop.intent, Shadows.shadowOf(cut).getResultCode(), Shadows.shadowOf(cut).getResultIntent());
        assertTrue(AppRun.until(() -> AppRun.texts(pub).contains("编辑封面")));

        // a new article goes to a circle unless that is switched off
        publish(pub, R.id.tv_publish);
        assertEquals("需要选择圈子", toast());
        // A rejected publish leaves the page open; only a successful one finishes it.
        assertFalse(pub.isFinishing());
        // sb_sync turns off syncing to a circle, so the next attempt passes the circle check.
        pub.findViewById(R.id.sb_sync).performClick();
        publish(pub, R.id.tv_publish);
        // Publishing here only finishes the page with a result; nothing is sent to the server
        // until the editor receives that result.
        assertTrue(pub.isFinishing());
        // the editor gets the answer and shows the progress window while the cover uploads and the article is sent
        Shadows.shadowOf(edit).receiveResult(toPublish.intent, Shadows.shadowOf(pub).getResultCode(), Shadows.shadowOf(pub).getResultIntent());
        assertTrue(edit.isFinishing());
        // The upload and the article request run in the background, so the stored list is polled
        // until it fills.
        assertTrue(AppRun.until(() -> !StandInServer.stored("publishes").isEmpty()));
        JsonObject sent = JsonParser.parseString(StandInServer.stored("publishes").get(0)).getAsJsonObject();
        assertEquals("家门口的小公园开放了", sent.get("articleTitle").getAsString());
        assertEquals("<p>公园里种了很多树。</p>", sent.get("content").getAsString());
        // The recommended label and keywords shown earlier are what is sent, each as a
        // comma-joined string.
        assertEquals("102,1023", sent.get("articleLabel").getAsString());
        assertEquals("公园,绿化", sent.get("keywords").getAsString());
        // isDxquan is 0 because the sync switch was turned off above.
        assertEquals(0, sent.get("isDxquan").getAsInt());
        assertEquals("1800000000000009100", sent.get("dxnumId").getAsString());
        // the cover is the uploaded file, on the server
        String cover = sent.getAsJsonArray("coverImageList").get(0).getAsJsonObject().get("url").getAsString();
        // The url is also the assertion message, so a failure prints what was sent.
        assertTrue(cover, cover.startsWith(StandInServer.url() + "/"));
        // A tus upload sends its bytes with PATCH to the upload's own path. The cover url minus
        // the server base must match such a request, which proves the file went through the
        // resumable upload.
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.startsWith("PATCH " + cover.substring(StandInServer.url().length()))));
        // FloatWindow is the progress window; it reaches STATE_SUCCESS only after the article is
        // accepted.
        assertTrue(AppRun.until(() -> FloatWindow.get().getCurState() == FloatWindow.STATE_SUCCESS));
        // once the server has it, the local draft made on the way is gone
        assertTrue(DbManager.getInstance(pub).getDraftDao().getDraftByPage(null, 1, 20).isEmpty());
        // Compared as a string, so a failing run prints the entries StandInServer.unknown() holds.
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void draftIsKeptLocallyListedAndOpenedAgainForEditing() {
        // the entrance to one's publishes wants a login first
        AppRun.server();
        // Clearing the login state makes the entrance's tap go to the login page instead of the
        // publish list.
        AppHelper.cleanLoginState();
        MyPublishEntranceActivity entrance = Robolectric.buildActivity(MyPublishEntranceActivity.class).setup().get();
        entrance.findViewById(R.id.dxwz).performClick();
        CirclesTest.started(LoginActivity.class);

        // openEditor logs in. The entrance built while logged out is then tapped again and now
        // starts MyPublishActivity, so it checks login at tap time rather than at creation.
        EditTextActivity edit = openEditor();
        entrance.findViewById(R.id.dxwz).performClick();
        CirclesTest.started(MyPublishActivity.class);

        PublishTextActivity pub = Robolectric.buildActivity(PublishTextActivity.class,
                next(edit, "河边的夜市很热闹", "<p>草稿正文</p>").intent).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(pub).contains("民生-出行  |")));
        // keywords: the recommended ones are picked on the keyword page (once each) and one is typed in
        pub.findViewById(R.id.ll_bq).performClick();
        // ll_bq starts the keyword page for result; its result is handed back to the publish page
        // further down.
        IntentForResult toKeys = CirclesTest.startedForResult(SelectBqKeyActivity.class.getName());
        SelectBqKeyActivity keys = Robolectric.buildActivity(SelectBqKeyActivity.class, toKeys.intent).setup().get();
        RecyclerView recommended = keys.findViewById(R.id.rcy_recomm);
        recommended.getChildAt(1).performClick();
        // The same recommended row is tapped twice; the saved keywords later hold it only once.
        recommended.getChildAt(1).performClick();
        keys.findViewById(R.id.tv_add_key).performClick();
        IntentForResult toAdd = CirclesTest.startedForResult(AddKeyWordsActivity.class.getName());
        // The add page is started for result from the keyword page; the typed word comes back to
        // that page, not to the publish page.
        Activity add = Robolectric.buildActivity(AddKeyWordsActivity.class, toAdd.intent).setup().get();
        ((EditText) add.findViewById(R.id.edt_key)).setText("夜景");
        add.findViewById(R.id.tv_sure).performClick();
        Shadows.shadowOf(keys).receiveResult(toAdd.intent, Shadows.shadowOf(add).getResultCode(), Shadows.shadowOf(add).getResultIntent());
        // Confirming the keyword page returns the whole selection, picked and typed, to the
        // publish page.
        keys.findViewById(R.id.tv_sure).performClick();
        Shadows.shadowOf(pub).receiveResult(toKeys.intent, Shadows.shadowOf(keys).getResultCode(), Shadows.shadowOf(keys).getResultIntent());
        // settle lets the posted updates from the returned result reach the views before their
        // texts are read.
        AppRun.settle(100);
        assertTrue(AppRun.texts(pub).containsAll(List.of("小吃", "夜景")));
        assertFalse(AppRun.texts(pub).contains("夜市"));

        // Saving a draft writes to the local table and finishes the page, with no confirmation
        // dialog and no server call.
        pub.findViewById(R.id.tv_save_draft).performClick();
        assertEquals("保存草稿成功!", toast());
        assertTrue(pub.isFinishing());

        // The only draft is the first row of the first page; its id is used to read it back in
        // full.
        String draftId = DbManager.getInstance(pub).getDraftDao().getDraftByPage(null, 1, 20).get(0).getArticleId();
        // Keywords are stored comma-joined in the order they were chosen: the picked one first,
        // the typed one after.
        assertEquals("小吃,夜景", DbManager.getInstance(pub).getDraftDao().getDraftById(draftId, null).getKeywords());

        MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        // The draft list loads after setup, so the test settles before reading its texts.
        AppRun.settle(200);
        assertTrue(AppRun.texts(drafts).toString(), AppRun.texts(drafts).contains("河边的夜市很热闹"));
        androidx.recyclerview.widget.RecyclerView list = AppRun.lists(drafts.getWindow().getDecorView()).get(0);
        list.getChildAt(0).performClick();
        // Tapping a draft starts the editor, and the editor is built from that very intent, so it
        // gets the draft.
        EditTextActivity again = Robolectric.buildActivity(EditTextActivity.class, CirclesTest.started(EditTextActivity.class)).setup().get();
        assertEquals("河边的夜市很热闹", ((EditText) again.findViewById(R.id.et_title)).getText().toString());
        // the draft's text goes into the editor page
        pageFinished(again);
        ShadowWebView web = Shadows.shadowOf((WebView) again.findViewById(R.id.webview));
        // The draft body goes into the page through a load of a javascript: url, so the last
        // loaded url contains the body text once the page has finished.
        assertTrue(AppRun.until(() -> String.valueOf(web.getLastLoadedUrl()).contains("草稿正文")));

        // saved again, it stays one draft
        PublishTextActivity pub2 = Robolectric.buildActivity(PublishTextActivity.class,
                next(again, "河边的夜市很热闹（改）", "<p>草稿正文</p>").intent).setup().get();
        pub2.findViewById(R.id.tv_save_draft).performClick();
        assertEquals("保存草稿成功!", toast());
        List<cn.lornelor.international.bean.DXHNewsItem> saved = DbManager.getInstance(pub2).getDraftDao().getDraftByPage(null, 1, 20);
        // One row, with the new title: the save updated the existing draft instead of adding a
        // second.
        assertEquals(1, saved.size());
        assertEquals("河边的夜市很热闹（改）", saved.get(0).getArticleTitle());
    }

    @Test
    public void draftOpenedWhileTheEditorPageIsSlowGoesIntoThePageOnceItIsThere() {
        EditTextActivity edit = openEditor();
        Robolectric.buildActivity(PublishTextActivity.class, next(edit, "桥头的早市", "<p>慢慢加载的草稿</p>").intent).setup().get()
                .findViewById(R.id.tv_save_draft).performClick();
        MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        AppRun.lists(drafts.getWindow().getDecorView()).get(0).getChildAt(0).performClick();
        Intent toDraft = CirclesTest.started(EditTextActivity.class);
        EditTextActivity again;
        // a slow network: the editor page has not come two seconds after the draft is opened
        synchronized (CirclesTest.serverRequests()) {
            again = Robolectric.buildActivity(EditTextActivity.class, toDraft).setup().get();
            AppRun.settle(2000);
            // With no page yet, the draft body has not been pushed, and the loading dialog stays
            // up.
            assertEquals(null, Shadows.shadowOf((WebView) again.findViewById(R.id.webview)).getLastLoadedUrl());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        // Outside the block the page arrives; pageFinished waits for it and reports it loaded.
        pageFinished(again);
        ShadowWebView web = Shadows.shadowOf((WebView) again.findViewById(R.id.webview));
        assertTrue(AppRun.until(() -> String.valueOf(web.getLastLoadedUrl()).contains("慢慢加载的草稿")));
        // The loading dialog closes once the draft is in the page.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editorPageThatNeverComesClosesTheEditorWithAToast() {
        // Only the intent is taken here, so the editor itself can be built inside the locked
        // block.
        Intent toEditor = publisherIntent(0);
        // a network that never answers: the editor page's fetch times out
        synchronized (CirclesTest.serverRequests()) {
            EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class, toEditor).setup().get();
            // The editor gives up when its fetch times out and finishes; until keeps polling
            // across that wait.
            assertTrue(AppRun.until(edit::isFinishing));
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络错误", toast());
    }

    @Test
    public void deletedDraftLeavesTheListAndTheTable() {
        EditTextActivity edit = openEditor();
        PublishTextActivity pub = Robolectric.buildActivity(PublishTextActivity.class,
                next(edit, "新开的社区图书室", "<p>草稿正文</p>").intent).setup().get();
        pub.findViewById(R.id.tv_save_draft).performClick();
        assertEquals("保存草稿成功!", toast());

        // the drafts page, as an Intent to it opens it: 编辑 → 删除 → confirm
        MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class, new Intent(pub, MyDraftActivity.class)).setup().get();
        assertTrue(AppRun.texts(drafts).contains("新开的社区图书室"));
        // tv_edit on the first row opens a popup window, which is then read from the application's
        // latest popup.
        AppRun.lists(drafts.getWindow().getDecorView()).get(0).getChildAt(0).findViewById(R.id.tv_edit).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_delete).performClick();
        // The delete asks for confirmation in a dialog; btn_ok confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The success toast comes after the asynchronous delete, so it is polled.
        assertTrue(AppRun.until(() -> "操作成功".equals(toast())));
        assertFalse(AppRun.allTexts(drafts).contains("新开的社区图书室"));
        assertTrue(DbManager.getInstance(drafts).getDraftDao().getDraftByPage(null, 1, 20).isEmpty());
    }

    @Test
    public void draftsBeyondOnePageComeWithPullingUp() {
        AppRun.server();
        // 25 drafts, which is one full page of 20 plus five more.
        for (int i = 1; i <= 25; i++) {
            cn.lornelor.international.model.mybeans.NewsItem draft = new cn.lornelor.international.model.mybeans.NewsItem();
            // Each draft gets a distinct id, so every addDraft adds a new row.
            draft.setId("draft-" + i);
            draft.setArticleTitle("草稿" + i);
            assertTrue(DbManager.getInstance(RuntimeEnvironment.getApplication()).getDraftDao().addDraft(draft));
        }
        MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        RecyclerView list = AppRun.lists(drafts.getWindow().getDecorView()).get(0);
        // The first load stops at one page: 20 of the 25.
        assertEquals(20, list.getAdapter().getItemCount());
        // a full first page: pulling up brings the other five
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) ((android.view.ViewGroup) drafts.findViewById(R.id.rlv)).getChildAt(0)).autoLoadMore();
        // The second page adds the remaining five: 20 + 5 = 25.
        assertTrue(AppRun.until(() -> list.getAdapter().getItemCount() == 25));
    }

    @Test
    public void videoPostSendsItsFirstFrameAsCoverAndTheVideoToTheChosenCircle() {
        // openPublisher(1) taps the second popup item, which starts the video page.
        PublishVideoActivity video = (PublishVideoActivity) openPublisher(1);
        // the picker opens at once, for a video; the device's media framework knows its length, size and frames
        IntentForResult toPicker = CirclesTest.startedForResult(MatisseActivity.class.getName());
        Activity picker = Robolectric.buildActivity(MatisseActivity.class, toPicker.intent).setup().get();
        // Matisse in turn starts the system picker, asking only for videos.
        IntentForResult system = CirclesTest.startedForResult(Intent.ACTION_GET_CONTENT);
        assertEquals("video/*", system.intent.getType());
        File clip = new File(video.getCacheDir(), "sunset.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // The file just has to exist with some bytes. Its duration, size and frames come from
            // ShadowMediaMetadataRetriever, keyed by the file's path.
            out.write(new byte[4096]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // 5000 ms long, 640 by 360; the frame registered at time 1 is the bitmap the page takes as
        // its cover.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        // The picked video comes back as the result's data Uri, as the system picker returns a
        // single item.
        Shadows.shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        AppRun.until(picker::isFinishing);
        Shadows.shadowOf(video).receiveResult(toPicker.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());

        // the label comes from the server once the title is done
        EditText title = video.findViewById(R.id.et_title);
        title.setText("白河边骑行看日落");
        // The label request is sent only when the title's done action fires; setting the text
        // alone does not send it.
        title.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AppRun.until(() -> "体育-骑行  | ".equals(((TextView) video.findViewById(R.id.tv_keywords)).getText().toString())));

        // sync to a circle is on: a circle must be chosen, from the circle list
        publish(video, R.id.tv_publish);
        // With sync to a circle still on, publishing without a chosen circle is rejected.
        assertEquals("需要选择圈子", toast());
        video.findViewById(R.id.rl_group).performClick();
        IntentForResult choose = CirclesTest.startedForResult(CheckDxqInfoActivity.class.getName());
        Activity check = Robolectric.buildActivity(CheckDxqInfoActivity.class, choose.intent).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(check).contains("城市骑行圈")));
        ((RecyclerView) check.findViewById(R.id.rcy)).getChildAt(0).findViewById(R.id.qz_xz).performClick();
        Shadows.shadowOf(video).receiveResult(choose.intent, Shadows.shadowOf(check).getResultCode(), Shadows.shadowOf(check).getResultIntent());
        assertEquals("城市骑行圈", ((TextView) video.findViewById(R.id.tv_group)).getText().toString());

        publish(video, R.id.tv_publish);
        assertTrue(AppRun.until(() -> !StandInServer.stored("publishes").isEmpty()));
        JsonObject sent = JsonParser.parseString(StandInServer.stored("publishes").get(0)).getAsJsonObject();
        assertEquals("白河边骑行看日落", sent.get("articleTitle").getAsString());
        assertEquals(1, sent.get("articleType").getAsInt());
        assertEquals("1800000000000008001", sent.get("dxquanId").getAsString());
        // isDxquan is 1 here, since the sync switch was left on, unlike in the text post.
        assertEquals(1, sent.get("isDxquan").getAsInt());
        // the video went up with the resumable uploader, the cover (its first frame) with the other
        String media = sent.get("media").getAsString();
        // The video's url lies under /files/ on the server and keeps the picked file's name.
        assertTrue(media, media.startsWith(StandInServer.url() + "/files/") && media.endsWith("/sunset.mp4"));
        String cover = sent.getAsJsonArray("coverImageList").get(0).getAsJsonObject().get("url").getAsString();
        // The cover url ends in .jpg, though the source was a bitmap frame of the video.
        assertTrue(cover, cover.startsWith(StandInServer.url() + "/") && cover.endsWith(".jpg"));
        assertTrue(AppRun.until(() -> FloatWindow.get().getCurState() == FloatWindow.STATE_SUCCESS));
        assertEquals("[]", StandInServer.unknown().toString());
    }

    @Test
    public void undoAndRedoButtonsAskTheEditorPageToUndoAndRedo() {
        EditTextActivity edit = openEditor();
        ShadowWebView web = Shadows.shadowOf((WebView) edit.findViewById(R.id.webview));
        edit.findViewById(R.id.rl_goback).performClick();
        // Undo and redo are each a javascript: url loaded into the WebView, read back as the last
        // loaded url.
        assertEquals("javascript:editorUndo()", web.getLastLoadedUrl());
        edit.findViewById(R.id.rl_goforward).performClick();
        assertEquals("javascript:editorRedo()", web.getLastLoadedUrl());
    }

    @Test
    public void picturesInsertedTogetherAreFetchedOnceForTheCover() {
        EditTextActivity edit = openEditor();
        // rl_show_img starts the image upload page, which opens the Matisse picker at once.
        edit.findViewById(R.id.rl_show_img).performClick();
        EventRequestImageUpdateActivity upload = Robolectric.buildActivity(EventRequestImageUpdateActivity.class,
                CirclesTest.started(EventRequestImageUpdateActivity.class)).setup().get();
        // three pictures picked at once in the system's picker
        IntentForResult toPicker = CirclesTest.startedForResult(MatisseActivity.class.getName());
        Activity picker = Robolectric.buildActivity(MatisseActivity.class, toPicker.intent).setup().get();
        IntentForResult system = CirclesTest.startedForResult(Intent.ACTION_GET_CONTENT);
        // Several items picked together are returned as ClipData. The first file creates the clip
        // and each later one is added to it.
        ClipData clip = null;
        for (String name : List.of("river.jpg", "bridge.jpg", "market.jpg")) {
            File file = new File(edit.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Real JPEG bytes are written, so the pictures can be decoded and uploaded.
                Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            if (clip == null) {
                clip = ClipData.newRawUri(name, Uri.fromFile(file));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        Intent picked = new Intent();
        // Only ClipData is set, with no data Uri, as the system picker returns several items.
        picked.setClipData(clip);
        Shadows.shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, picked);
        AppRun.until(picker::isFinishing);
        Shadows.shadowOf(upload).receiveResult(toPicker.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        ShadowWebView web = Shadows.shadowOf((WebView) edit.findViewById(R.id.webview));
        // The pictures are inserted into the page through an editorInsertImage javascript: url.
        assertTrue(AppRun.until(() -> String.valueOf(web.getLastLoadedUrl()).startsWith("javascript:editorInsertImage(")));
        // the three go up; the cover is made from one of them only: the editor fetches just that one back
        assertTrue(AppRun.until(() -> new File(EditTextActivity.mDefaultSaveClipImgPath).exists()));
        // The extra settle gives any further fetches time to show up before the requests are
        // counted.
        AppRun.settle(500);
        // substring(6) strips the "PATCH " prefix, leaving the upload paths to compare with GET
        // paths.
        List<String> sent = StandInServer.requests().stream().filter(r -> r.startsWith("PATCH ")).map(r -> r.substring(6)).toList();
        assertEquals(3, sent.size());
        // Of the three uploaded paths, exactly one is fetched back with GET; substring(4) strips
        // "GET ".
        assertEquals(1, StandInServer.requests().stream().filter(r -> r.startsWith("GET ") && sent.contains(r.substring(4))).count());
    }

    /** Logs in, then from the circle tab's publish button picks "发图文": the editor. */
    private static EditTextActivity openEditor() {
        // The cast holds because item 0 builds EditTextActivity.
        return (EditTextActivity) openPublisher(0);
    }

    /** Logs in, then from the circle tab's publish button picks the item: 0 "发图文", 1 "发视频". */
    private static Activity openPublisher(int item) {
        // Only 0 and 1 are used; any other value is treated like 1.
        Class<? extends Activity> cls = item == 0 ? EditTextActivity.class : PublishVideoActivity.class;
        return Robolectric.buildActivity(cls, publisherIntent(item)).setup().get();
    }

    /** Logs in, then from the circle tab's publish button picks the item; the Intent the app started. */
    private static Intent publisherIntent(int item) {
        LoginSteps.logIn();
        StandInServer.reset();
        // Granted up front, so the picker and camera flows pass the app's permission checks
        // without asking.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The publish button lives on the circle tab, so that tab is selected first.
        home.findViewById(R.id.tablayout_walkmusic).performClick();
        home.findViewById(R.id.tv_push).performClick();
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup is filled after being shown, so its texts are polled until they are exactly
        // the two items, in order.
        assertTrue(AppRun.until(() -> AppRun.texts(pop.getContentView()).equals(List.of("发图文", "发视频"))));
        ((android.view.ViewGroup) pop.getContentView()).getChildAt(item).performClick();
        // Returns the started intent without building it, so callers can choose when the page
        // starts.
        return CirclesTest.started(item == 0 ? EditTextActivity.class : PublishVideoActivity.class);
    }

    /** Waits for the editor page to be put into the WebView, then reports it finished, as a device's WebView does. */
    private static void pageFinished(EditTextActivity edit) {
        WebView view = edit.findViewById(R.id.webview);
        // The page is put in with loadDataWithBaseURL after its fetch, so the helper waits for
        // that call first.
        assertTrue(AppRun.until(() -> Shadows.shadowOf(view).getLastLoadDataWithBaseURL() != null));
        // Robolectric's WebView runs no page and fires no client callbacks, so onPageFinished is
        // called here with the historyUrl of that last load.
        Shadows.shadowOf(view).getWebViewClient().onPageFinished(view, Shadows.shadowOf(view).getLastLoadDataWithBaseURL().historyUrl);
    }

    /** Types the title, taps next and answers the editor page's request for its text, as the page would. */
    private static IntentForResult next(EditTextActivity edit, String title, String html) {
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        edit.findViewById(R.id.rl_next).performClick();
        ShadowWebView web = Shadows.shadowOf((WebView) edit.findViewById(R.id.webview));
        // next fetches the body with evaluateJavascript rather than loadUrl, so the evaluated
        // script is checked instead of the loaded url.
        assertEquals("javascript:editorGetHTML()", web.getLastEvaluatedJavascript());
        // evaluateJavascript hands back its result as JSON, so the HTML is passed as a
        // JSON-encoded string, quotes and escapes included.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(new com.google.gson.Gson().toJson(html));
        // The publish page is started for result; the caller builds it from the returned intent.
        return CirclesTest.startedForResult(PublishTextActivity.class.getName());
    }

    /** Taps publish and confirms the dialog. */
    private static void publish(Activity page, int button) {
        page.findViewById(button).performClick();
        // The confirmation is a MyDialog, so its title and OK views are reached through its own
        // getters.
        MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认发布", dialog.getDialogTitleView().getText().toString());
        dialog.getBtnOkView().performClick();
    }
}
