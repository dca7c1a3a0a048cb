package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.lornelor.international.m_mine.LoginActivity;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import server.StandInServer;

/** Analytics: the app-start events, the tracked events (kept until consent, sent in batches) and following a source from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AnalyticsTest {
    /**
     * Runs before AppRun.server in every test. getDeclaredField throws if the field is renamed,
     * and that fails every test here before it starts.
     */
    @Before
    public void freshSdk() throws Exception {
        // the SDK is a process-wide singleton; each test is a new app
        Field instance = SensorsDataAPI.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Counts requests, not events. A batch of twenty events is one matching request, so forty
     * events give 2.
     */
    private static long sent() {
        return StandInServer.requests().stream().filter(r -> r.startsWith("POST /sa")).count();
    }

    /**
     * The first HomeActivity must leave exactly one app-start event on the server. The second
     * setup in the same test shares the Application, so the count grows to two.
     */
    @Test
    public void eachStartSendsItsStartEventOnce() {
        AppRun.server();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // until returns false after about 20 s instead of throwing, so each wait is wrapped in
        // assertTrue.
        assertTrue(AppRun.until(() -> StandInServer.stored("app_start_events").size() == 1));
        assertTrue(StandInServer.stored("app_start_events").get(0).contains("\"eventType\":\"09\""));
        // an event the server took is not kept for the next start
        assertTrue(AppRun.until(() -> SharePreferenceU.getETsp().getAll().isEmpty()));

        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(AppRun.until(() -> StandInServer.stored("app_start_events").size() == 2));
        // Gives a late duplicate upload half a second to arrive; if the start event were resent,
        // the count would reach 3.
        AppRun.settle(500);
        assertEquals(2, StandInServer.stored("app_start_events").size());
    }

    @Test
    public void clicksAreTrackedOnlyAfterConsentAndSentInBatchesOfTwenty() {
        AppRun.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The feature list with the tracked rows is on this tab; the pause lets it lay out before
        // clicking.
        home.findViewById(R.id.tablayout_mine).performClick();
        AppRun.settle(300);
        for (int i = 0; i < 20; i++) {
            StartTest.click(home.findViewById(R.id.rlv_feature), "隐私协议");
        }
        AppRun.settle(1000);
        assertEquals(0, sent());

        // Pressing btn2 on the latest dialog is the consent step; the twenty clicks before it sent
        // nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        for (int i = 0; i < 19; i++) {
            StartTest.click(home.findViewById(R.id.rlv_feature), "隐私协议");
        }
        AppRun.settle(1000);
        // Zero here after nineteen more clicks shows the earlier twenty were not counted; had they
        // been, 39 events would already have passed the batch size.
        assertEquals(0, sent());
        // A differently named twentieth click lets get(19) be identified as the last event of the
        // first batch, and its distinct_id must match the SDK's.
        StartTest.click(home.findViewById(R.id.rlv_feature), "用户协议");
        assertTrue(AppRun.until(() -> StandInServer.stored("analytics").size() == 20));
        String last = StandInServer.stored("analytics").get(19);
        assertTrue(last, last.contains("\"event\":\"BaseModuleClick\"") && last.contains("\"elementName\":\"用户协议\"")
                && last.contains("\"distinct_id\":\"" + SensorsDataAPI.sharedInstance().getDistinctId() + "\""));

        // what was sent is not sent again
        for (int i = 0; i < 20; i++) {
            StartTest.click(home.findViewById(R.id.rlv_feature), "联系我们");
        }
        // Forty stored events from exactly two requests, with index 20 being a new click, show the
        // first batch was not uploaded again.
        assertTrue(AppRun.until(() -> StandInServer.stored("analytics").size() == 40));
        assertEquals(2, sent());
        assertTrue(StandInServer.stored("analytics").get(20).contains("联系我们"));
    }

    @Test
    public void followingAListedSourceNeedsALoginAndTogglesOnTheServer() {
        AppRun.server();
        // Written before the activity is built, so the first launch already reads it.
        SharePreferenceU.write("USER_TO_KNOW_SHOWN", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View follow = followButton(home);
        follow.performClick();
        // Signed out, the follow press only starts LoginActivity.
        Intent login = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        HomeActivity signedIn = LoginSteps.logInAtHome();
        // The signed-in home is opened on this tab, so the list holding the video row is shown
        // before searching it.
        signedIn.findViewById(R.id.tablayout_sy).performClick();
        View button = followButton(signedIn);
        assertFalse(button.isSelected());
        button.performClick();
        assertTrue(AppRun.until(() -> StandInServer.stored("favorites").size() == 1));
        String followed = StandInServer.stored("favorites").get(0);
        assertTrue(followed, followed.contains("\"objectId\":\"1800000000000009001\"") && followed.contains("\"operationType\":\"GZ\""));
        // Looks the button up again on each poll, because the row may be rebound and the earlier
        // view replaced.
        assertTrue(AppRun.until(() -> followButton(signedIn).isSelected()));

        // A second press removes the entry, leaving the favorites store empty.
        followButton(signedIn).performClick();
        assertTrue(AppRun.until(() -> StandInServer.stored("favorites").isEmpty()));
    }

    /** The follow button on the video row of the home list. */
    private static View followButton(HomeActivity home) {
        String video = "【视频】清晨的菜市场：烟火气里的城市温度";
        // Waits until the view pager holds at least one list with laid-out children.
        assertTrue(AppRun.until(() -> !AppRun.lists(home.findViewById(R.id.newmain_viewpager)).isEmpty()));
        for (RecyclerView list : AppRun.lists(home.findViewById(R.id.newmain_viewpager))) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Scrolls first and lets the looper run, because findViewHolderForAdapterPosition
                // returns null for a position that is not laid out, and texts reads only on-screen
                // views.
                list.scrollToPosition(i);
                AppRun.settle(100);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && AppRun.texts(holder.itemView).contains(video)) {
                    View button = holder.itemView.findViewById(R.id.gzlayout);
                    // A row with the title but no gzlayout view is skipped and the search goes on.
                    if (button != null) {
                        return button;
                    }
                }
            }
        }
        // Reached only after every item of every list was scrolled to without a match.
        throw new AssertionError("no follow button on the video row");
    }
}
