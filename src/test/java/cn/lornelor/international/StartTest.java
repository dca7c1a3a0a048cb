/*
 * Drives the app's start screens under Robolectric in the zh-rCN locale: most tests call
 * AppRun.server() and then build HomeActivity. Most also write USER_TO_KNOW_SHOWN as true first,
 * so the consent dialog stays away. Navigation is checked through the intent a click starts, read
 * from the activity's shadow. That intent is then passed to Robolectric.buildActivity to check the
 * page it opens. Tests share SharePreferenceU values, the StandInServer request log and the static
 * ThemeConfigUtils.themeConfigsLocal, which is cleared after each test. The helpers open,
 * clickSpan and click find views by their shown text.
 */
package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.lornelor.international.activity.JubaoActivity;
import cn.lornelor.international.base.BaseWebViewActivity;
import cn.lornelor.international.m_mine.SettingActivity;
import cn.lornelor.international.m_news.WebActivity1;
import cn.lornelor.international.m_news.WebNewsActivity;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.UserToKnowDialog;
import cn.lornelor.international.widgets.UserToKnowTipsDialog;
import server.StandInServer;

/** The rest of the start: the consent dialogs, the policy pages, the channel banner over the home screen and its pick, the theme config, the text size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class StartTest {
    /**
     * Runs after every test, so the until in the theme test can only pass on a config downloaded
     * during its own run.
     */
    @After
    public void forgetTheme() {
        // the theme config is kept in a static field; later tests start without one
        ThemeConfigUtils.themeConfigsLocal = null;
    }

    @Test
    public void firstStartAsksForConsentAndAgreeingIsRemembered() {
        AppRun.server();
        // No USER_TO_KNOW_SHOWN is written before this build, so this start counts as the first
        // and must show the consent dialog; setup() takes the activity through create, start and
        // resume.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserToKnowDialog);
        assertTrue(dialog.isShowing());
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("不同意"));

        // the privacy policy link opens the policy page
        clickSpan(dialog.findViewById(R.id.textView), "《隐私政策》");
        // The span's click does not open a page under Robolectric; getNextStartedActivity returns
        // the intent it started, and the URL is read from the WebInfo stored under "EXTRA".
        Intent web = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity1.class.getName(), web.getComponent().getClassName());
        assertEquals("https://share.example/info/privacyPolicy/cn",
                ((BaseWebViewActivity.WebInfo) web.getSerializableExtra("EXTRA")).getUrl());

        // In the consent dialog btn2 agrees (btn1 declines, as the next test shows); agreeing must
        // close the dialog and store USER_TO_KNOW_SHOWN as true.
        dialog.findViewById(R.id.btn2).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharePreferenceU.read("USER_TO_KNOW_SHOWN", false));

        // the next start does not ask again
        int shown = ShadowDialog.getShownDialogs().size();
        // An unchanged count of shown dialogs means this second HomeActivity showed no dialog at
        // all.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void decliningShowsTheTipsAndLeavingClosesTheApp() {
        AppRun.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // btn1 declines, which must close the consent dialog and put UserToKnowTipsDialog on show
        // as the latest dialog.
        consent.findViewById(R.id.btn1).performClick();
        assertFalse(consent.isShowing());
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof UserToKnowTipsDialog);
        AppRun.settle(100);
        List<String> texts = AppRun.texts(tips.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("温馨提示") && texts.contains("退出应用"));

        // the link in the tips brings the consent dialog back
        clickSpan(tips.findViewById(R.id.textView), "《用户协议与隐私政策》");
        assertFalse(tips.isShowing());
        // assertSame proves the earlier consent dialog object is shown again rather than a new one
        // being made.
        assertSame(consent, ShadowDialog.getLatestDialog());
        assertTrue(consent.isShowing());

        // Declining again goes back to the same tips dialog, where btn1 finishes HomeActivity; the
        // flag stays false, so the next start asks again.
        consent.findViewById(R.id.btn1).performClick();
        assertTrue(tips.isShowing());
        tips.findViewById(R.id.btn1).performClick();
        assertTrue(home.isFinishing());
        assertFalse(SharePreferenceU.read("USER_TO_KNOW_SHOWN", false));
    }

    @Test
    public void mineOpensThePolicyPagesByType() {
        AppRun.server();
        // Writing the flag before the build keeps the consent dialog off the screen.
        SharePreferenceU.write("USER_TO_KNOW_SHOWN", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tablayout_mine).performClick();
        // rlv_feature is looked up until it appears after the switch to the mine tab; the
        // assertion fails if it never does.
        assertTrue(AppRun.until(() -> home.findViewById(R.id.rlv_feature) != null));
        // Each entry pairs a feature row's label, which must also become PolicyActivity's title,
        // with the URL its WebView must load last.
        String[][] pages = {
                {"隐私协议", "https://share.example/info/privacyPolicy/cn"},
                {"用户协议", "https://share.example/info/userAgreement/cn"},
                {"联系我们", "https://share.example/info/contactUs/cn"}};
        for (String[] page : pages) {
            click(home.findViewById(R.id.rlv_feature), page[0]);
            Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());
            // Robolectric only records started intents, so the PolicyActivity is built by hand
            // from the recorded intent.
            PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
            assertEquals(page[0], ((TitleLayout) policy.findViewById(R.id.titlebar)).getTitleText().getText().toString());
            assertEquals(page[1], Shadows.shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void channelBannerFromTheServerHidesWhenAChannelIsPicked() {
        AppRun.server();
        SharePreferenceU.write("USER_TO_KNOW_SHOWN", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.pager);
        // The pager must end up with an adapter of exactly four pages, matching four dots and a
        // logged request to /api/customNavigation/list/1.
        assertTrue(AppRun.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
        ViewGroup dots = home.findViewById(R.id.dotslinner);
        assertEquals(4, dots.getChildCount());
        assertTrue(StandInServer.requests().contains("GET /api/customNavigation/list/1"));

        // Jumping to index 3 without animation makes text_slider name the fourth page, 视频, once
        // settled.
        pager.setCurrentItem(3, false);
        AppRun.settle(200);
        assertEquals("视频", ((TextView) home.findViewById(R.id.text_slider)).getText().toString());

        // the page on show (laid out where the pager has scrolled to) is the one picked
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager also keeps the pages next to the current one as children, so child index 3
            // need not be page 3; only the child laid out at scrollX is the one in view.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        // Picking a channel must hide pager_root and select the 视频 tab in the news fragment's tab
        // bar, read from the tab's custom view.
        AppRun.settle(1500);
        assertEquals(View.GONE, home.findViewById(R.id.pager_root).getVisibility());
        TabLayout tabs = home.mNewsFragment.getView().findViewById(R.id.tablayout);
        TabLayout.Tab selected = tabs.getTabAt(tabs.getSelectedTabPosition());
        assertEquals("视频", ((TextView) selected.getCustomView().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void themeConfigIsDownloadedKeptAndAppliedToTheTabs() {
        AppRun.server();
        SharePreferenceU.write("USER_TO_KNOW_SHOWN", true);
        // the app asks for the config at its start; the next start applies it
        assertTrue(AppRun.until(() -> ThemeConfigUtils.themeConfigsLocal != null && ThemeConfigUtils.themeConfigsLocal.isDownloaded()));
        // The config file and at least one non-empty downloaded tab icon must be on disk under
        // CONFIG_DIR.
        File saved = new File(Constant.File.CONFIG_DIR, "ythemeconfig.txt");
        assertTrue(saved.exists());
        assertTrue(new File(Constant.File.CONFIG_DIR, "tab0_select").length() > 0);
        // Thirteen logged picture requests must match themePictures's pattern.
        assertEquals(13, themePictures());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView tab = home.findViewById(R.id.tabtext_sy);
        // Only the colour for state_selected is compared, with 0 as the fallback, so the tab must
        // end up with #1F7A4D in its selected state.
        int themed = Color.parseColor("#1F7A4D");
        assertTrue(AppRun.until(() -> tab.getTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0) == themed));
    }

    @Test
    public void aTextSizeChosenInTheSettingsIsKeptAndAppliedToTheHomeList() {
        HomeActivity home = NewsFeedTest.startHome();
        home.findViewById(R.id.tablayout_mine).performClick();
        assertTrue(AppRun.until(() -> home.findViewById(R.id.iv_setting) != null));
        home.findViewById(R.id.iv_setting).performClick();
        // The intent the settings icon started is kept, because receiveResult below needs the same
        // intent.
        Intent toSettings = AppRun.started(home);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
        settings.findViewById(R.id.rl_textsize).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // radio1 is checked when no other size has been saved; the read below also falls back to
        // index 1.
        assertTrue(((RadioButton) popup.findViewById(R.id.radio1)).isChecked());
        // Picking radio3 must close the popup and store TEXT_SIZE_INDEX as 3.
        popup.findViewById(R.id.radio3).performClick();
        assertFalse(popup.isShowing());
        assertEquals(3, SharePreferenceU.read("TEXT_SIZE_INDEX", 1));

        // Robolectric does not return results by itself, so SettingActivity's result code is
        // passed to home by hand, with no data.
        Shadows.shadowOf(home).receiveResult(toSettings, Shadows.shadowOf(settings).getResultCode(), null);
        home.findViewById(R.id.tablayout_sy).performClick();
        // the list titles go from 14sp to the largest size, 18sp
        float largest = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, home.getResources().getDisplayMetrics());
        // WebBridgeTest.FIRST is a title on the home list; its TextView is found inside
        // newmain_viewpager.
        assertTrue(AppRun.until(() -> AppRun.find(home.findViewById(R.id.newmain_viewpager), WebBridgeTest.FIRST).getTextSize() == largest));
    }

    @Test
    public void anArticleMarkedGreyIsShownGreyAndOthersAreNot() {
        AppRun.server();
        SharePreferenceU.write("USER_TO_KNOW_SHOWN", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(AppRun.until(() -> AppRun.texts(home).contains(WebBridgeTest.FIRST)));
        WebNewsActivity plain = open(home, WebBridgeTest.FIRST);
        // The window's decor view layer type is what tells the two apart: LAYER_TYPE_NONE for the
        // plain article, LAYER_TYPE_HARDWARE for the grey one.
        assertEquals(View.LAYER_TYPE_NONE, plain.getWindow().getDecorView().getLayerType());
        WebNewsActivity grey = open(home, "社区“15分钟生活圈”建设观察");
        assertEquals(View.LAYER_TYPE_HARDWARE, grey.getWindow().getDecorView().getLayerType());
    }

    @Test
    public void reportPageLinksToItsRulesPage() {
        AppRun.server();
        // The report page is built with the jb_status, jb_title1 and jb_dxid extras, as another
        // screen would start it.
        JubaoActivity report = Robolectric.buildActivity(JubaoActivity.class, new Intent()
                .putExtra("jb_status", "101").putExtra("jb_title1", WebBridgeTest.FIRST)
                .putExtra("jb_dxid", "1800000000000001001")).setup().get();
        report.findViewById(R.id.tv_guifan).performClick();
        Intent intent = Shadows.shadowOf(report).getNextStartedActivity();
        // The tv_guifan click must start XieyiActivity, titled 举报处理规范, with a WebView URL
        // containing reportCenter.
        XieyiActivity rules = Robolectric.buildActivity(XieyiActivity.class, intent).setup().get();
        assertEquals("举报处理规范", ((TitleLayout) rules.findViewById(R.id.titlebar)).getTitleText().getText().toString());
        assertTrue(Shadows.shadowOf((WebView) rules.findViewById(R.id.webview)).getLastLoadedUrl().contains("reportCenter"));
    }

    /** Opens the home list's article with that title, scrolling the list to it. */
    private static WebNewsActivity open(HomeActivity home, String title) {
        // A RecyclerView only has holders for rows in view, so each list under newmain_viewpager
        // is scrolled one position at a time and allowed 50 ms to lay out before the holder is
        // checked.
        for (RecyclerView list : AppRun.lists(home.findViewById(R.id.newmain_viewpager))) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppRun.settle(50);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && AppRun.find(holder.itemView, title) != null) {
                    // The first row found wins; its click must have started an activity, which is
                    // built as a WebNewsActivity from that intent.
                    click(holder.itemView, title);
                    Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
                    return Robolectric.buildActivity(WebNewsActivity.class, intent).setup().get();
                }
            }
        }
        // Reached only when no list has a bound row showing the title.
        throw new AssertionError(title + " not in the list");
    }

    /** Requests for the theme's tab icons and header pictures. */
    private static long themePictures() {
        // Counts log lines such as GET /pic/tab_x_select.png or GET /pic/tab_x_unselect.png, plus
        // the three header pictures; repeated requests are counted each time.
        return StandInServer.requests().stream()
                .filter(r -> r.matches("GET /pic/(tab_\\w+_(un)?select|theme_header|home_header|mine_header)\\.png")).count();
    }

    /** Clicks the clickable span that covers the given text. */
    private static void clickSpan(TextView view, String text) {
        Spanned spanned = (Spanned) view.getText();
        // lastIndexOf uses the last occurrence, so the span looked for must cover that one.
        int at = spanned.toString().lastIndexOf(text);
        // Asking for spans over the single character at that position must yield exactly one
        // ClickableSpan, which is clicked directly.
        ClickableSpan[] spans = spanned.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view);
    }

    /** Clicks the nearest clickable view around the TextView showing the text. */
    static void click(View root, String text) {
        // assertNotNull fails with the text itself as the message when no shown TextView holds it.
        View v = AppRun.find(root, text);
        assertNotNull(text, v);
        // Rows often put the listener on a container, so the loop climbs parents until it meets
        // the first view that has one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
