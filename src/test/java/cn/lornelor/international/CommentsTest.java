/*
 * Robolectric tests drive the live screen, the video page and the forum comment box by tapping
 * their views, then check what StandInServer recorded (stored comments and favorites, the request
 * log) and what the screens show once they read again. openLive fetches the live article over HTTP
 * from AppRun.server() and starts LivePlayActivity with it, waiting until the chat room's
 * RecyclerView holds records. records, record, row and comments read that list through its
 * RvCommentAdapter. Most tests log in first through LoginSteps; the signed-out test clears the
 * login state instead. forumCommentBox and openVideo walk the app's own navigation, building each
 * next activity from the intent the previous one started.
 */
package cn.lornelor.international;

import static cn.lornelor.international.AppRun.last;
import static cn.lornelor.international.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.lornelor.international.activity.ComForumActivity;
import cn.lornelor.international.activity.CommentSubmitActivity;
import cn.lornelor.international.activity.LycForumDetailActivity;
import cn.lornelor.international.activity.NewElephantVideoActivity;
import cn.lornelor.international.adapter.RvCommentAdapter;
import cn.lornelor.international.business.CommentDelAction;
import cn.lornelor.international.m_mine.LoginActivity;
import cn.lornelor.international.m_news.ElephantVideoFrag;
import cn.lornelor.international.m_news.PopCommentActivity;
import cn.lornelor.international.m_news.live.LivePlayActivity;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.ServerRedirectInterceptor;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.GzLayout;
import server.StandInServer;

/**
 * Comments and reactions: the comments of a live broadcast (list, write, reply, delete), liking, collecting
 * and following, on the live screen as the live list opens it, and the likes and comments of a video of the 视频
 * channel; what the user does is kept by the server and shows when the screens read again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CommentsTest {
    /**
     * Article id of the live broadcast: openLive fetches the article by it, and the tests look for
     * it as articleId or objId in what the server stored.
     */
    private static final String LIVE = "1800000000000001006";

    @Test
    public void liveChatRoomShowsTheCommentTheUserPostedUntilItIsDeleted() {
        LoginSteps.logIn();
        LivePlayActivity live = openLive();
        assertTrue(comments(live).contains("家门口的变化越来越大，点赞！"));
        // Counted before the empty send, so the later wait for saved + 1 can tell that exactly one
        // new comment arrived.
        int saved = StandInServer.stored("comments").size();
        // nothing written: the app says so and sends nothing
        live.findViewById(R.id.sendtext).performClick();
        assertEquals("请输入评论", toast());

        ((EditText) live.findViewById(R.id.edittext)).setText("剪纸手艺真精彩");
        live.findViewById(R.id.sendtext).performClick();
        // until polls the condition, because the post reaches the server asynchronously after the
        // click.
        assertTrue(AppRun.until(() -> StandInServer.stored("comments").size() == saved + 1));
        String comment = last("comments");
        assertTrue(comment, comment.contains("\"articleId\":\"" + LIVE + "\"") && comment.contains("\"comment\":\"剪纸手艺真精彩\"")
                && comment.contains("\"commentUserId\":\"" + SharePreferenceU.getUserId() + "\""));
        // The box is expected to empty only once the post has gone out, so this is waited for
        // rather than checked at once.
        assertTrue(AppRun.until(() -> ((EditText) live.findViewById(R.id.edittext)).getText().length() == 0));

        // the chat room read again starts with the new comment, under the user's name
        LivePlayActivity again = openLive();
        // A freshly opened screen reads the list from the server again; the new comment is
        // expected at index 0, ahead of the older ones.
        assertEquals("剪纸手艺真精彩", comments(again).get(0));
        View first = ((RecyclerView) again.findViewById(R.id.rcy)).getChildAt(0);
        assertEquals("测试用户", ((TextView) first.findViewById(R.id.nametext)).getText().toString());

        // a like on it is kept under its own id; deleted, it is gone from the next list
        String id = record(again, "剪纸手艺真精彩").getCommentId();
        first.findViewById(R.id.praisecontainer).performClick();
        assertTrue(AppRun.until(() -> last("favorites").contains("\"objectId\":\"" + id + "\"")));
        // Opening yet another screen makes isLikesFlag come from the server's answer rather than
        // from the row that was tapped.
        assertTrue(record(openLive(), "剪纸手艺真精彩").isLikesFlag());
        // The delete is called directly with the activity and the comment id rather than through a
        // view; its success shows only as the toast below.
        new CommentDelAction().commentDelAction(again, id, 0);
        assertTrue(AppRun.until(() -> "删除成功".equals(toast())));
        assertFalse(comments(openLive()).contains("剪纸手艺真精彩"));
    }

    @Test
    public void likingAVideoShowsItsCountGoingUp() {
        View row = ((RecyclerView) openVideo().findViewById(R.id.rcy)).getChildAt(0);
        TextView count = row.findViewById(R.id.tv_dz);
        // Waiting for "0" makes sure the row is bound before the tap, so the later "1" shows an
        // actual change.
        assertTrue(AppRun.until(() -> "0".equals(count.getText().toString())));
        row.findViewById(R.id.iv_dz).performClick();
        assertTrue(AppRun.until(() -> "1".equals(count.getText().toString())));
        assertEquals("点赞成功", toast());
    }

    @Test
    public void collectingAVideoAndTakingItBackShowsItsCountBack() {
        View row = ((RecyclerView) openVideo().findViewById(R.id.rcy)).getChildAt(0);
        TextView count = row.findViewById(R.id.tv_sc);
        assertTrue(AppRun.until(() -> "0".equals(count.getText().toString())));
        row.findViewById(R.id.iv_collection).performClick();
        assertTrue(AppRun.until(() -> "1".equals(count.getText().toString())));
        // A second tap on the same icon takes the collection back; the count is read only after
        // the toast, and without waiting.
        row.findViewById(R.id.iv_collection).performClick();
        assertTrue(AppRun.until(() -> "取消收藏".equals(toast())));
        assertEquals("0", count.getText().toString());
    }

    @Test
    public void videoCommentSheetCountsTheCommentsOfTheVideo() {
        ((RecyclerView) openVideo().findViewById(R.id.rcy)).getChildAt(0).findViewById(R.id.iv_comment).performClick();
        // The comment sheet is a PopupWindow rather than an activity, so it is reached through the
        // application's latest popup.
        View sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppRun.until(() -> AppRun.allTexts(sheet).contains("清晨的菜市场最有生活气息。")));
        ((EditText) sheet.findViewById(R.id.et_input_text)).setText("周末也去逛逛");
        sheet.findViewById(R.id.tv_publish).performClick();
        TextView counts = sheet.findViewById(R.id.tv_comment_counts);
        // The count appears in parentheses and is waited for, because publishing goes through the
        // server before the sheet updates.
        assertTrue(AppRun.until(() -> "(3)".equals(counts.getText().toString())));
        assertTrue(AppRun.until(() -> AppRun.allTexts(sheet).contains("周末也去逛逛")));
    }

    @Test
    public void repliesShowAmongTheRepliesOfTheirComment() {
        LoginSteps.logIn();
        LivePlayActivity live = openLive();
        String commented = "家门口的变化越来越大，点赞！";
        // Captured before replying, so its commentId can later be matched against parentCommentId
        // in both stored replies.
        CommentsNew.ResultBean.RecordsBean record = record(live, commented);
        // "回复" under a comment in the chat room, then send
        TextView time = row(live, commented).findViewById(R.id.statustext);
        ((Spanned) time.getText()).getSpans(0, time.length(), ClickableSpan.class)[0].onClick(time);
        ((EditText) live.findViewById(R.id.edittext)).setText("周末一起去看看");
        // The 回复 span's onClick put the box into reply mode, so this send is expected to carry the
        // commented comment's id as its parent.
        live.findViewById(R.id.sendtext).performClick();
        assertTrue(AppRun.until(() -> last("comments").contains("\"comment\":\"周末一起去看看\"")));
        assertTrue(last("comments"), last("comments").contains("\"parentCommentId\":\"" + record.getCommentId() + "\""));

        // the comment opens its replies, which the server now has
        row(live, commented).findViewById(R.id.contenttext).performClick();
        // The controller is kept, not just the activity, so the test can take the page away and
        // bring it back further down.
        ActivityController<PopCommentActivity> popController = Robolectric.buildActivity(PopCommentActivity.class,
                Shadows.shadowOf(live).getNextStartedActivity()).setup();
        PopCommentActivity pop = popController.get();
        assertEquals(commented, ((TextView) pop.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(AppRun.until(() -> comments(pop).contains("周末一起去看看")));

        // a reply written there shows when the replies are back on screen
        pop.findViewById(R.id.tv_reply).performClick();
        CommentSubmitActivity submit = Robolectric.buildActivity(CommentSubmitActivity.class,
                Shadows.shadowOf(pop).getNextStartedActivity()).setup().get();
        // The reply box names the author of the comment being answered.
        assertEquals("城南小李", ((TextView) submit.findViewById(R.id.tv_reply_name)).getText().toString());
        ((EditText) submit.findViewById(R.id.edit_context)).setText("我也带孩子去");
        submit.findViewById(R.id.btn_submit).performClick();
        // The submit page finishes itself after posting; waiting for isFinishing is how the test
        // knows the post completed.
        assertTrue(AppRun.until(submit::isFinishing));
        assertTrue(last("comments"), last("comments").contains("\"parentCommentId\":\"" + record.getCommentId() + "\""));
        // This cycle is what returning to the page looks like; the replies are expected to be read
        // again on the way back, so the new one shows.
        popController.pause().stop().restart().start().resume();
        assertTrue(AppRun.until(() -> comments(pop).contains("我也带孩子去")));
    }

    @Test
    public void likeCollectAndFollowAreKeptByTheServer() {
        LoginSteps.logIn();
        LivePlayActivity live = openLive();
        // like a comment: its row shows it, and the list read again has it liked
        View row = row(live, "希望多报道一些这样的民生新闻。");
        row.findViewById(R.id.praisecontainer).performClick();
        assertTrue(AppRun.until(() -> record(live, "希望多报道一些这样的民生新闻。").isLikesFlag()));
        // Two fresh screens: the liked comment stays liked, and another comment stays unliked, so
        // the flag belongs to each comment and not to the whole list.
        assertTrue(record(openLive(), "希望多报道一些这样的民生新闻。").isLikesFlag());
        assertFalse(record(openLive(), "家门口的变化越来越大，点赞！").isLikesFlag());

        // collect the live, see it collected when it opens again, then take it back
        View collect = live.findViewById(R.id.collectimg);
        // Precondition: the live starts uncollected, so the selected state after the tap comes
        // from this test.
        assertFalse(collect.isSelected());
        collect.performClick();
        assertTrue(AppRun.until(collect::isSelected));
        assertEquals("收藏成功", toast());
        LivePlayActivity again = openLive();
        View collected = again.findViewById(R.id.collectimg);
        assertTrue(AppRun.until(collected::isSelected));
        collected.performClick();
        // Taking the collection back is checked on the server, as no stored favorite with this
        // live's objId.
        assertTrue(AppRun.until(() -> StandInServer.stored("favorites").stream().noneMatch(f -> f.contains("\"objId\":\"" + LIVE + "\""))));
        LivePlayActivity third = openLive();
        // The check below is negative and cannot be polled, so the screen gets a fixed time to
        // read its collect state first.
        AppRun.settle(500);
        assertFalse(third.findViewById(R.id.collectimg).isSelected());

        // follow the broadcaster from the live page
        GzLayout follow = third.findViewById(R.id.gzlayout);
        follow.performClick();
        assertTrue(AppRun.until(follow::isSelected));
        // A follow is stored as a favorite with operationType GZ; the failure message prints the
        // whole stored entry.
        assertTrue(last("favorites"), last("favorites").contains("\"operationType\":\"GZ\"")
                && last("favorites").contains("\"objectId\":\"1800000000000009001\""));
    }

    @Test
    public void signedOutUserIsSentToTheLoginInsteadOfPosting() {
        AppRun.server();
        AppHelper.cleanLoginState();
        LivePlayActivity live = openLive();
        // Requests before this index come from opening the screen; only those after the taps are
        // checked below.
        int requests = StandInServer.requests().size();
        ((EditText) live.findViewById(R.id.edittext)).setText("没登录也想说两句");
        live.findViewById(R.id.sendtext).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        live.findViewById(R.id.collectimg).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        // A fixed wait, so that any asynchronous POST would already be in the log when its absence
        // is asserted.
        AppRun.settle(300);
        // Only POSTs count; reads the screen makes meanwhile are allowed.
        assertFalse(StandInServer.requests().subList(requests, StandInServer.requests().size()).stream()
                .anyMatch(r -> r.startsWith("POST ")));
    }

    @Test
    public void aCommentPictureThatCannotBeCompressedIsUploadedAsPickedAndTheCommentGoesOut() throws Exception {
        CommentSubmitActivity submit = forumCommentBox();
        Activity picker = CirclesTest.pickerWith(submit, "damaged.jpg", 64, 36);
        // the picture on the phone is damaged: 200 KB that no decoder reads (and, as on a phone, decodes to nothing)
        Files.write(new File(submit.getCacheDir(), "damaged.jpg").toPath(), new byte[200 * 1024]);
        // With invalid data disallowed, Robolectric's BitmapFactory returns null for these zero
        // bytes, the way a phone's decoder does.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Hands the picker's result back to the comment box, as if the user had picked the damaged
        // file.
        Shadows.shadowOf(submit).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        // The PATCH in the request log is the upload of the picture as picked, sent even though it
        // could not be decoded.
        assertTrue(AppRun.until(() -> StandInServer.requests().stream().anyMatch(r -> r.startsWith("PATCH "))));
        // Gives the upload's answer time to be handled before the comment is submitted.
        AppRun.settle(300);
        submit.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.until(submit::isFinishing));
        assertTrue(last("comments"), last("comments").contains("\"comment\":\"路面早该修了\""));
    }

    @Test
    public void aCommentPictureWhoseUploadFailsSaysSo() {
        CommentSubmitActivity submit = forumCommentBox();
        Activity picker = CirclesTest.pickerWith(submit, "picture.jpg", 64, 36);
        // no network: the picture's upload cannot reach the server
        System.clearProperty(ServerRedirectInterceptor.PROPERTY);
        // The finally puts the server property back through AppRun.server(), so later code in the
        // run can reach the server again.
        try {
            Shadows.shadowOf(submit).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
            assertTrue(AppRun.until(() -> "上传文件失败".equals(toast())));
        } finally {
            AppRun.server();
        }
    }

    /** Logged in, a comment written in the comment box of the first forum post, and 添加图片 tapped. */
    private static CommentSubmitActivity forumCommentBox() {
        LoginSteps.logIn();
        StandInServer.reset();
        // Granted up front so the app's permission checks pass when 添加图片 is tapped.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // the forum list as NewsLycFragment's board button opens it; its first post; that post's comment box
        ComForumActivity forum = Robolectric.buildActivity(ComForumActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ComForumActivity.class).putExtra("UserCameraDetailsActivity_BUSINESS_TYPE", 1)).setup().get();
        assertTrue(AppRun.until(() -> AppRun.allTexts(forum).contains("小区门口的路面塌陷了")));
        // The first list in the window, and its first row, is the first post of the forum.
        AppRun.lists(forum.getWindow().getDecorView()).get(0).getChildAt(0).performClick();
        Activity post = Robolectric.buildActivity(LycForumDetailActivity.class, AppRun.started(forum)).setup().get();
        post.findViewById(R.id.edittext).performClick();
        // Returned with 添加图片 already tapped; callers take the picker activity from this page
        // through CirclesTest.pickerWith.
        CommentSubmitActivity submit = Robolectric.buildActivity(CommentSubmitActivity.class, AppRun.started(post)).setup().get();
        ((EditText) submit.findViewById(R.id.edit_context)).setText("路面早该修了");
        submit.findViewById(R.id.tv_img_add).performClick();
        return submit;
    }

    /** Logged in, the video 清晨的菜市场 as the strip of the home screen's 视频 channel opens it, upright. */
    private static NewElephantVideoActivity openVideo() {
        LoginSteps.logIn();
        HomeActivity home = VideoTest.homeAtChannel(3, "视频");
        View root = NewsFeedTest.page(home, ElephantVideoFrag.class).getView();
        String video = "【视频】清晨的菜市场：烟火气里的城市温度";
        // the upright strip's row (the list below may show the title first)
        assertTrue(AppRun.until(() -> AppRun.row(root, video) != null && AppRun.row(root, video).findViewById(R.id.rl_content) != null));
        AppRun.row(root, video).findViewById(R.id.rl_content).performClick();
        NewElephantVideoActivity page = Robolectric.buildActivity(NewElephantVideoActivity.class, AppRun.started(home)).setup().get();
        RecyclerView pages = page.findViewById(R.id.rcy);
        // the first page's row is bound once the list has laid it out
        assertTrue(AppRun.until(() -> pages.getChildCount() > 0 && pages.getChildAt(0).findViewById(R.id.iv_comment) != null));
        return page;
    }

    /** The live screen as the live list opens it, with its chat room (the second page) loaded. */
    static LivePlayActivity openLive() {
        // the live list's item: the article as the server sends it
        NewsItem item;
        // Reads the article as the live list would receive it; try-with-resources closes the
        // stream.
        try (java.io.InputStream in = new java.net.URL(AppRun.server() + "/api/article?articleId=" + LIVE).openStream()) {
            com.google.gson.JsonObject answer = com.google.gson.JsonParser.parseString(
                    new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            // Only the result object becomes the NewsItem that is passed as "EXTRA".
            item = new com.google.gson.Gson().fromJson(answer.get("result"), NewsItem.class);
        } catch (java.io.IOException e) {
            // A read failure becomes an AssertionError, so the calling test fails instead of
            // declaring a checked exception.
            throw new AssertionError(e);
        }
        LivePlayActivity live = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LivePlayActivity.class).putExtra("EXTRA", item)).setup().get();
        // rcy sits on the chat room page and may be missing until that page is built, so both its
        // presence and its records are waited for.
        assertTrue(AppRun.until(() -> live.findViewById(R.id.rcy) != null && !records(live).isEmpty()));
        return live;
    }

    @SuppressWarnings("unchecked")
    private static List<CommentsNew.ResultBean.RecordsBean> records(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rcy);
        // Returns an empty list while the view or its adapter is missing, so the polling in
        // openLive keeps trying instead of throwing.
        return list == null || list.getAdapter() == null ? new ArrayList<>() : ((RvCommentAdapter) list.getAdapter()).getData();
    }

    private static CommentsNew.ResultBean.RecordsBean record(android.app.Activity activity, String comment) {
        // get() throws when no record has this text, which fails the calling test on the spot.
        return records(activity).stream().filter(r -> comment.equals(r.getComment())).findFirst().get();
    }

    /** The row of the comment, scrolled into the chat room's view. */
    static View row(android.app.Activity activity, String comment) {
        RecyclerView list = activity.findViewById(R.id.rcy);
        // indexOf finds the same record object that record returned from this very list.
        int position = records(activity).indexOf(record(activity, comment));
        // A RecyclerView only has view holders for laid-out rows, so the row is scrolled in and
        // settled before its holder is asked for.
        list.scrollToPosition(position);
        AppRun.settle(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The comments of the list, as it holds them from the server. */
    private static List<String> comments(android.app.Activity activity) {
        // Collected in adapter order, so index 0 is the first comment on screen.
        List<String> out = new ArrayList<>();
        for (CommentsNew.ResultBean.RecordsBean r : records(activity)) {
            out.add(r.getComment());
        }
        return out;
    }
}
