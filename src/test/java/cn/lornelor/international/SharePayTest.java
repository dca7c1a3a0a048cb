/*
 * Drives the app's share and payment screens under Robolectric and checks what they show, toast,
 * copy to the clipboard or send. The article page is reached through WebBridgeTest, which calls
 * its bridge methods and reads back the last script the page ran. StandInServer records the
 * requests the app makes and the bodies it stores, and the tests read both to see what the app
 * sent. AppRun is used to wait, through settle and until, and to read view texts and the latest
 * toast. Each test that needs StandInServer first calls AppRun.server or a LoginSteps helper.
 */
package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import cn.lornelor.international.bean.MineBtnBean;
import cn.lornelor.international.bean.request.OrderDetailRequest;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.ShareSDKUtils2;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_news.PosterShareActivity;
import cn.lornelor.international.m_news.WebNewsActivity;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.pay.ui.MyOrderListActivity;
import cn.lornelor.international.pay.ui.MyOrderTableActivity;
import cn.lornelor.international.pay.ui.PayResultActivity;
import cn.lornelor.international.pay.ui.PayStartActivity;
import server.StandInServer;

/** Share and pay: the share panel a page opens, the poster page, and paying, which never succeeds here. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SharePayTest {
    /**
     * The bridge call passes this as shareUrl. The copy-link check compares the clipboard to it
     * exactly, and the poster test reuses it as the article's visitUrl.
     */
    private static final String SHARE_URL = "https://h5.example/h5/article/1800000000000001001.html?articleId=1800000000000001001";

    /**
     * The types argument is pasted raw inside the JSON object, so it must be empty or start with a
     * comma, e.g. ",\"types\":[...]". Each call opens a fresh panel, asserts it is a showing
     * ShareSDKUtils and returns it.
     */
    private static Dialog share(WebNewsActivity web, String types) {
        WebBridgeTest.call(web, "share", "{\"title\":\"夏粮收购\",\"content\":\"多地粮库开秤\",\"shareUrl\":\"" + SHARE_URL + "\"" + types + "}");
        Dialog panel = ShadowDialog.getLatestDialog();
        // getLatestDialog returns whichever dialog came last, so the type check makes sure it is
        // the share panel.
        assertTrue(panel instanceof ShareSDKUtils);
        assertTrue(panel.isShowing());
        return panel;
    }

    @Test
    public void pageShareOpensThePanelAndEachTargetAnswers() {
        WebNewsActivity web = WebBridgeTest.openArticle();
        Dialog panel = share(web, "");
        // Reads the texts of the panel's whole window. Without types the panel offers at least
        // WeChat, Moments and copy link.
        List<String> names = AppRun.texts(panel.getWindow().getDecorView());
        assertTrue(names.toString(), names.containsAll(List.of("微信", "朋友圈", "复制链接")));

        StartTest.click(panel.findViewById(R.id.rlv_share1), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item holds the URL exactly as it was passed, with no title or content
        // added.
        assertEquals(SHARE_URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已经复制", AppRun.toast());
        assertFalse(panel.isShowing());

        // WeChat cannot be reached here: the share ends as cancelled, and the page hears of it
        StartTest.click(share(web, "").findViewById(R.id.rlv_share1), "微信");
        // The cancelled share is not reported at once, so the looper is settled before the page's
        // last script is read.
        AppRun.settle(200);
        assertEquals("javascript:ShareSuccess()", WebBridgeTest.lastScript(web));

        // A types list of lists of {type} objects makes the panel offer DingTalk. DingTalk is not
        // installed in the test runtime, so tapping it toasts instead of sharing.
        Dialog dingPanel = share(web, ",\"types\":[[{\"type\":\"dingding\"},{\"type\":\"weixin\"}]]");
        StartTest.click(dingPanel.findViewById(R.id.rlv_share1), "钉钉");
        assertEquals("您未安装钉钉", AppRun.toast());
    }

    @Test
    public void posterShowsTheArticleAndSharesOnlyWhenAllowed() {
        // Starts StandInServer so the cover URL built from StandInServer.url() can be fetched.
        AppRun.server();
        // Marks external storage mounted, which the poster-file check below needs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Gson gson = new Gson();
        // Only the id, title and visitUrl are given; Gson leaves every other field at its default.
        ArticleDetail.ResultBean detail = gson.fromJson("{\"articleId\":\"1800000000000001001\",\"articleTitle\":\"全省夏粮收购工作有序推进\","
                + "\"visitUrl\":\"" + SHARE_URL + "\"}", ArticleDetail.ResultBean.class);
        String item = "{\"id\":\"1800000000000001001\",\"title\":\"全省夏粮收购工作有序推进\",\"summary\":\"多地粮库开秤\","
                + "\"defaultCoverImg\":\"" + StandInServer.url() + "/pic/cover.jpg\"";
        PosterShareActivity poster = Robolectric.buildActivity(PosterShareActivity.class, new Intent()
                .putExtra("articleDetail", detail).putExtra("newsItem", gson.fromJson(item + "}", NewsItem.class))).setup().get();
        assertEquals("全省夏粮收购工作有序推进", ((TextView) poster.findViewById(R.id.tv_title)).getText().toString());
        ImageView qr = poster.findViewById(R.id.img_ewm);
        // Once setup returns, the QR code must already be a non-null bitmap.
        assertTrue(qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap() != null);
        // The poster file appears later than setup, so 1500 ms is allowed before dxxw/poster.jpg
        // must be non-empty.
        AppRun.settle(1500);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "dxxw/poster.jpg").length() > 0);

        // Sharing is allowed for this item, so the DingTalk target reaches the not-installed
        // toast.
        StartTest.click(lastItemShown(poster), "钉钉");
        assertEquals("您未安装钉钉", AppRun.toast());

        // an article whose share is turned off
        PosterShareActivity barred = Robolectric.buildActivity(PosterShareActivity.class, new Intent()
                .putExtra("articleDetail", detail).putExtra("newsItem", gson.fromJson(item
                        + ",\"extFieldsList\":[{\"label\":\"禁用分享\",\"fieldValue\":\"true\"}]}", NewsItem.class))).setup().get();
        // The only difference is the ext field 禁用分享 set to "true". The same tap now toasts that
        // sharing is not supported, instead of reaching DingTalk.
        StartTest.click(lastItemShown(barred), "钉钉");
        assertEquals("暂不支持分享", AppRun.toast());
    }

    /** The poster's share targets, scrolled to the last one (DingTalk). */
    private static RecyclerView lastItemShown(PosterShareActivity poster) {
        RecyclerView targets = poster.findViewById(R.id.rcy);
        // Scrolling brings the last target into the laid-out children so a tap can reach it. The
        // settle lets that layout run.
        targets.scrollToPosition(targets.getAdapter().getItemCount() - 1);
        AppRun.settle(100);
        return targets;
    }

    @Test
    public void pageRequestedPaymentIsReportedAsFailed() {
        WebNewsActivity web = WebBridgeTest.openArticle();
        // Calls h5Pay directly with appPayment holding the payment as a JSON string, hence the
        // double escaping. ALIPAY_NATIVE cannot complete here, so the page is called back with
        // payCallback("2").
        web.h5Pay("{\"appPayment\":\"{\\\"channelCode\\\":\\\"ALIPAY_NATIVE\\\",\\\"tradeNo\\\":\\\"T1\\\",\\\"body\\\":\\\"app_id=1\\\"}\"}");
        AppRun.settle(200);
        assertEquals("javascript:window.payCallback(\"2\")", WebBridgeTest.lastScript(web));

        // Through the bridge the payment can also be a plain object without appPayment, with the
        // same callback.
        WebBridgeTest.call(web, "h5Pay", "{\"channelCode\":\"ALIPAY_NATIVE\",\"tradeNo\":\"T2\",\"body\":\"app_id=1\"}");
        assertEquals("javascript:window.payCallback(\"2\")", WebBridgeTest.lastScript(web));

        // An unknown channel code such as CASH gives only a toast.
        WebBridgeTest.call(web, "h5Pay", "{\"channelCode\":\"CASH\",\"tradeNo\":\"T3\",\"body\":\"\"}");
        assertEquals("未知的支付方式", AppRun.toast());
    }

    @Test
    public void buyingMakesAnOrderThatStaysUnpaid() {
        // Placing an order needs a logged-in account.
        LoginSteps.logIn();
        // The 安卓 ext field carries the price: "12.5" is shown to two decimals as "12.50".
        NewsItem item = new Gson().fromJson("{\"id\":\"1800000000000001005\",\"title\":\"【视频】清晨的菜市场：烟火气里的城市温度\","
                + "\"extFieldsList\":[{\"label\":\"安卓\",\"fieldValue\":\"12.5\"}]}", NewsItem.class);
        PayStartActivity pay = Robolectric.buildActivity(PayStartActivity.class,
                new Intent().putExtra(PayStartActivity.PAYSTARTACTIVITY_PAY_INFO, item)).setup().get();
        assertEquals("12.50", ((TextView) pay.findViewById(R.id.tv_total)).getText().toString());

        // The first tap comes before Alipay is picked and ends in the pay-failed toast. Two orders
        // are stored afterwards, so each tap stores one order, the first with the product id and
        // the second with the Alipay channel.
        pay.findViewById(R.id.tv_pay).performClick();
        assertTrue(AppRun.until(() -> "支付失败".equals(AppRun.toast())));
        pay.findViewById(R.id.rdb_alipay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        assertTrue(AppRun.until(() -> StandInServer.stored("orders").size() == 2));
        // A failed payment keeps the pay page open and starts no other screen.
        assertFalse(pay.isFinishing());
        assertTrue(StandInServer.stored("orders").get(0).contains("\"productId\":\"1800000000000001005\""));
        assertTrue(StandInServer.stored("orders").get(1).contains("ALIPAY_NATIVE"));
        assertTrue(Shadows.shadowOf(pay).peekNextStartedActivity() == null);

        // The table screen takes a MineBtnBean under the key mineBtnBean.
        MineBtnBean orders = new Gson().fromJson("{\"name\":\"我的订单\"}", MineBtnBean.class);
        MyOrderTableActivity table = Robolectric.buildActivity(MyOrderTableActivity.class,
                new Intent().putExtra("mineBtnBean", orders)).setup().get();
        // Tapping the table row starts the order list, and that intent is used to build the list
        // screen.
        table.findViewById(R.id.ll_order_table).performClick();
        Intent intent = Shadows.shadowOf(table).getNextStartedActivity();
        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class, intent).setup().get();
        // The list loads from StandInServer after setup, so the test waits for the title before
        // checking the Alipay label and the price.
        assertTrue(AppRun.until(() -> AppRun.texts(list).contains("【视频】清晨的菜市场：烟火气里的城市温度")));
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("支付方式：支付宝"));
        // the price of what was bought
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("12.50元"));
    }

    @Test
    public void payResultAsksTwiceThenShowsNoResult() throws InterruptedException {
        AppRun.server();
        OrderDetailRequest order = new OrderDetailRequest();
        order.setTradeId("7001");
        ActivityController<PayResultActivity> opening = Robolectric.buildActivity(PayResultActivity.class,
                new Intent().putExtra(PayResultActivity.ORDERREQURST, order));
        // Only create runs, so the activity exists but is not yet started.
        opening.create();
        // the page is made before its first query: the wait before it is posted, not slept on the main thread
        Thread.sleep(500);
        // Even 500 ms after create, no order-detail query has gone out.
        assertEquals(0, StandInServer.requests().stream().filter(r -> r.startsWith("POST /mobile/order/detail")).count());
        // Querying begins only after start, resume and visible. Exactly two order-detail queries
        // are sent before the state shows no result and its image becomes visible.
        PayResultActivity result = opening.start().resume().visible().get();
        TextView state = result.findViewById(R.id.tv_state);
        assertTrue(AppRun.until(() -> state.getText().toString().startsWith("未获取到支付结果")));
        assertEquals(2, StandInServer.requests().stream().filter(r -> r.startsWith("POST /mobile/order/detail")).count());
        assertEquals(android.view.View.VISIBLE, result.findViewById(R.id.img_state).getVisibility());
    }

    @Test
    public void itemShareSheetTellsItsCallerTheNewCollectStateAndFollowsTheSource() {
        // No screen of the app opens this sheet; it is opened from the home screen as its callers would.
        HomeActivity home = LoginSteps.logInAtHome();
        // Clears StandInServer after login, so the two favorites counted below are the collect and
        // the follow made here.
        StandInServer.reset();
        NewsItem item = new Gson().fromJson("{\"id\":\"1800000000000001001\",\"title\":\"全省夏粮收购工作有序推进 多地粮库开秤迎新麦\","
                + "\"origin\":\"新闻中心\",\"articleOriginId\":\"1800000000000009001\"}", NewsItem.class);
        List<Boolean> collected = new ArrayList<>();
        ShareSDKUtils2 sheet = ShareSDKUtils2.getInstance(home, item);
        // The callback's current argument carries the collect state after the tap.
        sheet.showPop(null, new UserActionUtils.ResultCallBack() {
            @Override
            public void onResult(boolean current, boolean isError) {
                collected.add(current);
            }
        });
        // Collecting reports true once and marks the collect image selected.
        sheet.findViewById(R.id.share_collect).performClick();
        assertTrue(AppRun.until(() -> collected.size() == 1));
        assertEquals(List.of(true), collected);
        assertTrue(sheet.findViewById(R.id.collectimg).isSelected());

        // its follow button follows the article's source account, not the article
        ShareSDKUtils2.getInstance(home, item).showPop();
        // sheet still refers to the first getInstance result, so this relies on getInstance giving
        // back the same sheet for the second showPop.
        sheet.findViewById(R.id.share_attention).performClick();
        // The follow is the second stored favorite. Its objectId is articleOriginId rather than
        // the article id, and its operationType is GZ.
        assertTrue(AppRun.until(() -> StandInServer.stored("favorites").size() == 2));
        String followed = StandInServer.stored("favorites").get(1);
        assertTrue(followed, followed.contains("\"objectId\":\"1800000000000009001\"") && followed.contains("\"operationType\":\"GZ\""));
    }
}
