/*
 * Sends navigation requests to the right screen. An article id is fetched from the CMS API and
 * opened through NewsItem.jumpIntoDetail. A share link with msgType and id is reduced to its id
 * and goes through that same article lookup. Other web URLs open in WebNewsActivity, and non-web
 * schemes go to the system as ACTION_VIEW intents. The channel, tag and WeChat mini-program
 * helpers build their own intents or requests. The network paths are asynchronous, so their screen
 * opens only after the response arrives.
 */
package cn.lornelor.international.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.activity.UserTagGenderActivity;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.bean.ShareJumpBean;
import cn.lornelor.international.bean.UserTagsBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_news.NewsFragmentActivity;
import cn.lornelor.international.m_news.WebNewsActivity;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.tip.BaseTip;
import cn.lornelor.international.widgets.tip.TipCallback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转：按文章 id、分享链接、网页链接、频道、小程序等打开对应页面
 */
public class IntentUtil {

    private static final String TAG = "IntentUtil";
    // 微信开放平台的 appId
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or
     * the framework throws. An Activity context keeps the new screen in the caller's task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 登录后才能打开的页面：未登录时先去登录
     */
    public static void goLogintoActivity(Context context, Class<?> cls) {
        goLogintoActivity(context, cls, null);
    }

    /**
     * 同上，extra 以 "EXTRA" 传给页面
     */
    public static void goLogintoActivity(Context context, Class<?> cls, Serializable extra) {
        // When the user is not logged in, only the login screen is requested. cls and extra are
        // not passed along to it.
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(context);
            return;
        }
        Intent intent = new Intent(context, cls);
        if (extra != null) {
            intent.putExtra("EXTRA", extra);
        }
        start(context, intent);
    }

    /**
     * 按文章 id 取文章后打开详情
     */
    public static void jumpFromNewsId(Context context, String articleId) {
        jumpFromNewsId(context, articleId, null);
    }

    /**
     * 同上，extraQuery（如 "&dxnumId=1"）拼在文章链接后面
     */
    public static void jumpFromNewsId(final Context context, String articleId, final String extraQuery) {
        // isString rejects null, blank and "null", so a missing id makes no network request.
        if (!MyStringUtils.isString(articleId)) {
            return;
        }
        SAASRetrofitFactory.createCmsApi().getArticle(articleId, "v3")
                .enqueue(new MyBaseCallback<BaseEntity<NewsItem>>(context) {
                    @Override
                    public void onSuccess(BaseEntity<NewsItem> response) {
                        NewsItem newsItem = response.getResult();
                        if (newsItem == null) {
                            AlertUtils.getsingleton().toast("内容不存在");
                            return;
                        }
                        // extraQuery is appended exactly as given, so it must bring its own
                        // separator. For example, "a?x=1" plus "&dxnumId=1" becomes
                        // "a?x=1&dxnumId=1". A link that is blank stays unchanged.
                        if (MyStringUtils.isString(extraQuery)) {
                            if (MyStringUtils.isString(newsItem.getLinkTo())) {
                                newsItem.setLinkTo(newsItem.getLinkTo() + extraQuery);
                            }
                            if (MyStringUtils.isString(newsItem.getVisitUrl())) {
                                newsItem.setVisitUrl(newsItem.getVisitUrl() + extraQuery);
                            }
                        }
                        newsItem.jumpIntoDetail(context);
                    }

                    @Override
                    public void onFail(String msg) {
                        // Shows the server message if there is one, otherwise a generic failure
                        // text.
                        AlertUtils.getsingleton().toast(TextUtils.isEmpty(msg) ? "跳转失败!" : msg);
                    }
                });
    }

    /**
     * 圈子动态，按文章 id 打开
     */
    public static void jumpFromQzId(Context context, String articleId) {
        jumpFromNewsId(context, articleId);
    }

    /**
     * 分享链接打开 App：链接参数 msgType、id
     */
    public static void jumpFromShare(Context context, Uri data) {
        if (data == null) {
            return;
        }
        String id = data.getQueryParameter("id");
        // msgType is only logged. Every share link is handled as an article id, whatever its type.
        Log.i(TAG, "jumpFromShare msgType:" + data.getQueryParameter("msgType") + " id:" + id);
        jumpFromNewsId(context, id);
    }

    /**
     * 微信分享卡片打开 App：extInfo 里的 msgType、id
     */
    public static void jumpFromShare(Context context, ShareJumpBean bean) {
        if (bean == null) {
            return;
        }
        // Turning the bean into a JSON tree reads its serialized "id" field without a getter. If
        // id is missing or is an object or array, nothing opens.
        JsonElement element = new Gson().toJsonTree(bean);
        if (!element.isJsonObject()) {
            return;
        }
        JsonObject object = element.getAsJsonObject();
        if (object.has("id") && object.get("id").isJsonPrimitive()) {
            jumpFromNewsId(context, object.get("id").getAsString());
        }
    }

    /**
     * 打开网页
     *
     * @param redirectPath 网页登录后回跳的路径，可为 null
     */
    public static void webFilterJump(Context context, String url, String redirectPath) {
        webFilterJump(context, url, redirectPath, false);
    }

    /**
     * 打开网页；分享链接（带 msgType、id）直接打开对应内容
     */
    public static void webFilterJump(Context context, String url, String redirectPath, boolean hideNav) {
        if (!MyStringUtils.isString(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // getQueryParameter throws UnsupportedOperationException on an opaque URI such as
        // "mailto:x", so isHierarchical is checked first.
        if (uri.isHierarchical() && uri.getQueryParameter("msgType") != null && uri.getQueryParameter("id") != null) {
            jumpFromShare(context, uri);
            return;
        }
        NewsItem newsItem = new NewsItem();
        newsItem.setLinkTo(url);
        newsItem.setVisitUrl(url);
        Intent intent = new Intent(context, WebNewsActivity.class);
        intent.putExtra("EXTRA", newsItem);
        intent.putExtra(WebNewsActivity.HIDE_NAV, hideNav);
        // EXTRA_2 is added only for a non-null redirectPath, so in that case the receiver finds no
        // such extra at all.
        if (redirectPath != null) {
            intent.putExtra("EXTRA_2", redirectPath);
        }
        start(context, intent);
    }

    /**
     * 网页里点到的链接：http(s) 在当前网页里打开（inPlace 为 false 时另开一页），
     * 分享链接打开对应内容，其他协议（tel:、weixin:// 等）交给系统
     *
     * @return true 已处理，网页不再加载
     */
    public static boolean jumpFromHyperlink(Context context, WebView webView, String url, boolean inPlace) {
        // Returning false for an empty url leaves the WebView to handle it as it would by default.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // The scheme is compared ignoring case. A URI with no scheme gives null, fails both tests
        // and falls through to the ACTION_VIEW path.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            if (uri.getQueryParameter("msgType") != null && uri.getQueryParameter("id") != null) {
                jumpFromShare(context, uri);
                return true;
            }
            // When inPlace is true, returning false lets the current WebView load the link itself.
            // Otherwise a new WebNewsActivity opens and the current page does not navigate.
            if (inPlace) {
                return false;
            }
            webFilterJump(context, url, null);
            return true;
        }
        // If no app handles the URI, startActivity throws ActivityNotFoundException, which is
        // logged here. The method still returns true, so the WebView does not try to load tel: or
        // similar links.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            start(context, intent);
        } catch (Exception e) {
            Log.e(TAG, "jumpFromHyperlink: " + e);
        }
        return true;
    }

    /**
     * H5 调用的页面跳转：网页链接、分享链接或 App 自己的协议
     */
    public static void appRouteJump(Context context, String url) {
        if (!MyStringUtils.isString(url)) {
            AlertUtils.getsingleton().toast("跳转失败!");
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Web links are checked first, and webFilterJump detects web share links by itself. Only
        // app-scheme links with msgType and id reach the share branch below.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            webFilterJump(context, url, null);
            return;
        }
        if (uri.isHierarchical() && uri.getQueryParameter("msgType") != null && uri.getQueryParameter("id") != null) {
            jumpFromShare(context, uri);
            return;
        }
        try {
            start(context, new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            // Unlike jumpFromHyperlink, a failure here is shown to the user as a toast.
            AlertUtils.getsingleton().toast("跳转失败!");
        }
    }

    /**
     * 两个参数的跳转：带 "://" 的一个是要打开的地址，另一个是附带的数据（类型、分享地址等）
     */
    public static void appRouteJump(Context context, String first, String second) {
        if (first != null && first.contains("://")) {
            appRouteJump(context, first);
        } else {
            appRouteJump(context, second);
        }
    }

    /**
     * 推荐位的标签：在频道页打开
     */
    public static void clickTabJump(Context context, RecommendTabBean.ResultBean resultBean) {
        Intent intent = new Intent(context, NewsFragmentActivity.class);
        intent.putExtra(NewsFragmentActivity.SELECTIONCHANNEL, resultBean);
        start(context, intent);
    }

    /**
     * 打开频道的第一个子频道，没有子频道时打开该频道
     */
    public static void jumpChannelFirst(final Context context, final String channelId) {
        SAASRetrofitFactory.createCmsApi().getChanneChild(channelId)
                .enqueue(new MyBaseCallback<BaseEntity<List<Channel.ResultBean>>>(context) {
                    @Override
                    public void onSuccess(BaseEntity<List<Channel.ResultBean>> response) {
                        List<Channel.ResultBean> list = response.getResult();
                        // If the channel has no children, the channel itself opens with an empty
                        // name.
                        if (list != null && !list.isEmpty()) {
                            Channel.ResultBean first = list.get(0);
                            NewsFragmentActivity.jumpToChannel(context, first.getChannelName(), first.getChannelId());
                        } else {
                            NewsFragmentActivity.jumpToChannel(context, "", channelId);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        AlertUtils.getsingleton().toast(TextUtils.isEmpty(msg) ? "跳转失败!" : msg);
                    }
                });
    }

    /**
     * 打开全部频道页（如 AllChannleActivity），频道以 SELECTIONCHANNEL 传入
     */
    public static void jumpToHealthChannel(Context context, Class<?> cls, String channelName, String channelId,
                                           String channelCode) {
        // Builds a Channel.ResultBean from the three values and passes it under SELECTIONCHANNEL
        // to whichever activity cls names.
        Channel.ResultBean resultBean = new Channel.ResultBean();
        resultBean.setChannelName(channelName);
        resultBean.setChannelId(channelId);
        resultBean.setChannelCode(channelCode);
        Intent intent = new Intent(context, cls);
        intent.putExtra(NewsFragmentActivity.SELECTIONCHANNEL, resultBean);
        start(context, intent);
    }

    /**
     * 内容是微信小程序时打开小程序：文章链接带 userName（小程序原始 id）和可选的 path
     *
     * @return true 已按小程序打开
     */
    public static boolean openSmallRoutine(Context context, NewsItem newsItem) {
        // false means nothing was opened. For example, a linkTo of "a?userName=abc&path=p/index"
        // launches origin id "abc" at path "p/index".
        if (newsItem == null || !MyStringUtils.isString(newsItem.getLinkTo())) {
            return false;
        }
        Uri uri = Uri.parse(newsItem.getLinkTo());
        if (!uri.isHierarchical()) {
            return false;
        }
        String userName = uri.getQueryParameter("userName");
        if (!MyStringUtils.isString(userName)) {
            return false;
        }
        // The send result is not used here. true means a mini-program link was found, and a failed
        // send is reported only by the other overload's toast.
        openSmallRoutine(context, WECHAT_APP_ID, userName, uri.getQueryParameter("path"));
        return true;
    }

    /**
     * 打开微信小程序（正式版）
     *
     * @param appId    微信开放平台的 appId
     * @param originId 小程序原始 id
     * @param path     页面路径，可为空
     */
    public static boolean openSmallRoutine(Context context, String appId, String originId, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId;
        // path is set only when it is non-blank. miniprogramType release selects the published
        // version of the mini program.
        if (MyStringUtils.isString(path)) {
            req.path = path;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        boolean sent = api.sendReq(req);
        if (!sent) {
            AlertUtils.getsingleton().toast("跳转小程序失败");
        }
        return sent;
    }

    /**
     * 兴趣标签页：取标签配置后打开性别选择页，之后依次是年龄、兴趣
     *
     * @param isTip    由启动提示打开时为 true，结束时回调 STATE_END
     * @param callback 可为 null
     */
    public static void jumpUserTagPage(final Context context, final boolean isTip, final TipCallback callback) {
        SAASRetrofitFactory.createUserTagApi().getUserConfTags()
                .enqueue(new MyBaseCallback<BaseEntity<UserTagsBean>>(context) {
                    @Override
                    public void onSuccess(BaseEntity<UserTagsBean> response) {
                        ArrayList<UserTagsBean.TagsBean> tags = null;
                        if (response.getResult() != null) {
                            // tags is read from the JSON tree of the result and decoded into an
                            // ArrayList, which can be put into the intent as an extra.
                            JsonElement element = new Gson().toJsonTree(response.getResult());
                            if (element.isJsonObject() && element.getAsJsonObject().has("tags")) {
                                tags = new Gson().fromJson(element.getAsJsonObject().get("tags"),
                                        new TypeToken<ArrayList<UserTagsBean.TagsBean>>() {
                                        }.getType());
                            }
                        }
                        // With no tags the page does not open, but end still runs, so the callback
                        // receives STATE_END either way.
                        if (tags != null && !tags.isEmpty()) {
                            Intent intent = new Intent(context, UserTagGenderActivity.class);
                            intent.putExtra(UserTagGenderActivity.EXTRA_TAG_DATA, tags);
                            start(context, intent);
                        }
                        end();
                    }

                    @Override
                    public void onFail(String msg) {
                        // When opened from the launch tip (isTip), failures are silent. Both
                        // onSuccess and onFail call end, so the tip sequence can continue.
                        if (!isTip) {
                            AlertUtils.getsingleton().toast(TextUtils.isEmpty(msg) ? "获取标签失败" : msg);
                        }
                        end();
                    }

                    private void end() {
                        if (callback != null) {
                            callback.onCallback(BaseTip.STATE_END);
                        }
                    }
                });
    }
}
