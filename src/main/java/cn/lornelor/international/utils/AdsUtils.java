/*
 * Turns an ad's jump_type into navigation. Type "1" posts a SkipColumn event with the page id, "2"
 * routes an in-app H5 url, "3" opens the url in an outside viewer, "4" opens a mini program, "5"
 * launches another app by package, "6" only closes, and "7" fetches an article and opens its
 * detail. The screen-ad entry reports each outcome through a callback kept in a static field, and
 * getPage reads that same field when its network reply arrives later. The remaining helpers read
 * ad config held in static Constant fields.
 */
package cn.lornelor.international.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.lornelor.international.Constant;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.SkipColumn;
import cn.lornelor.international.model.mybeans.AdsBean;
import cn.lornelor.international.model.mybeans.AdsenseBean;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.widgets.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AdsUtils {

    /**
     * Outcome report. success says whether navigation started. isNeedDelayQuit is true only for
     * jumps that leave for a web page, a browser, another app or an article detail: types 2, 3 and
     * 5, and type 7 when its reply succeeds.
     */
    public interface OnJumpAdsCallBack {
        void jumpAds(boolean success, boolean isNeedDelayQuit);
    }

    /**
     * Shared by the synchronous branches and the later getPage reply. Each call of the
     * five-argument jumpToAds replaces it, while the four-argument one never touches it, so a type
     * 7 jump from there reports to whichever callback was stored last.
     */
    private static OnJumpAdsCallBack mCallBack;

    /**
     * Works on entry postion of bean.getScreens().getA(), after logging the click with its aid and
     * the placement pid. A known type fires the callback once; for type 7 it fires when the
     * article reply arrives. An unknown type fires nothing. Any exception, such as a bad index,
     * null data or an activity that cannot start, becomes a failure toast plus jumpAds(false,
     * false).
     */
    public static void jumpToAds(int postion, LoadingDialog loading, AdsenseBean bean, Context context, OnJumpAdsCallBack callBack) {
        try {
            mCallBack = callBack;
            ShenCeUtils.ADClick(bean.getScreens().getA().get(postion).getAid(), "self", bean.getPid());
            if ("1".equals(bean.getScreens().getA().get(postion).getJump_type())) {//跳转页面
                String channerCode = bean.getScreens().getA().get(postion).getPage_id();
                // The page switch itself is done by whatever subscribes to SkipColumn on the
                // default EventBus; this branch only posts the event.
                if (!TextUtils.isEmpty(channerCode)) {
                    SkipColumn skipColumn = new SkipColumn();
                    skipColumn.channelCode = channerCode;
                    EventBus.getDefault().post(skipColumn);
                    if (mCallBack != null) {
                        mCallBack.jumpAds(true, false);
                    }
                } else {
                    AlertUtils.getsingleton().toast("页面跳转失败!");
                    if (mCallBack != null) {
                        mCallBack.jumpAds(false, false);
                    }
                }
            } else if ("2".equals(bean.getScreens().getA().get(postion).getJump_type())) {//跳转h5
                String h5Url = bean.getScreens().getA().get(postion).getH5_address();
                if (!TextUtils.isEmpty(h5Url)) {
                    IntentUtil.appRouteJump(context, h5Url);
                    if (mCallBack != null) {
                        mCallBack.jumpAds(true, true);
                    }
                } else {
                    AlertUtils.getsingleton().toast("页面跳转失败!");
                    if (mCallBack != null) {
                        mCallBack.jumpAds(false, false);
                    }
                }
            } else if ("3".equals(bean.getScreens().getA().get(postion).getJump_type())) {//跳转浏览器
                String url = bean.getScreens().getA().get(postion).getH5_address();
                if (!TextUtils.isEmpty(url)) {
                    // Generic VIEW intent, so the system picks a handler for the url's scheme. If
                    // none exists, the thrown exception reaches the catch below.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    context.startActivity(intent);
                    if (mCallBack != null) {
                        mCallBack.jumpAds(true, true);
                    }
                } else {
                    AlertUtils.getsingleton().toast("页面跳转失败!");
                    if (mCallBack != null) {
                        mCallBack.jumpAds(false, false);
                    }
                }
            } else if ("4".equals(bean.getScreens().getA().get(postion).getJump_type())) {//跳转小程序
                /*优先使用服务器传回的appid，appid为空再取本地配置的id，然后跳转小程序*/
                String mAppId = "YOUR_WECHAT_APP_ID";
                // The appid sent with the ad wins; the default set just above is used only when
                // that appid is empty.
                if (!TextUtils.isEmpty(bean.getScreens().getA().get(postion).getAppid())) {
                    mAppId = bean.getScreens().getA().get(postion).getAppid();
                }
                IntentUtil.openSmallRoutine(context, mAppId, bean.getScreens().getA().get(postion).getOrigin_id(),
                        bean.getScreens().getA().get(postion).getPage_path());
                if (mCallBack != null) {
                    mCallBack.jumpAds(true, false);
                }

            } else if ("5".equals(bean.getScreens().getA().get(postion).getJump_type())) {//跳转应用
                String packageName = bean.getScreens().getA().get(postion).getPackageName();
                // Reports failure and returns early; only this branch checks for a null context.
                if (context == null || TextUtils.isEmpty(packageName)) {
                    AlertUtils.getsingleton().toast("页面跳转失败!");
                    if (mCallBack != null) {
                        mCallBack.jumpAds(false, false);
                    }
                    return;
                } else {
                    // getLaunchIntentForPackage returns null for a package that is not installed
                    // or has no launcher entry.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    context.startActivity(intent);
                    if (mCallBack != null) {
                        mCallBack.jumpAds(true, true);
                    }
                }
            } else if ("6".equals(bean.getScreens().getA().get(postion).getJump_type())) {//关闭广告
                // Closing is left to the callback receiver, which gets success without delay.
                if (mCallBack != null) {
                    mCallBack.jumpAds(true, false);
                }
            } else if ("7".equals(bean.getScreens().getA().get(postion).getJump_type())) {//直接跳转新闻详情
                String appId = bean.getScreens().getA().get(postion).getPage_id();
                // No callback is fired here; getPage fires it once the article request succeeds or
                // fails.
                getPage(context, appId, loading);
            }
        } catch (Exception e) {
            // Failure path for every branch above, so the caller hears back even when a branch
            // throws.
            AlertUtils.getsingleton().toast("页面跳转失败!");
            if (mCallBack != null) {
                mCallBack.jumpAds(false, false);
            }
        }
    }

    /**
     * Same dispatch for a single AdsBean, but with no callback, so outcomes show only as toasts.
     * The click is logged only when pid is non-empty, and type 6 does nothing here.
     */
    public static void jumpToAds(LoadingDialog loading, AdsBean adsBean, String pid, Context context) {
        try {
            if (!TextUtils.isEmpty(pid)) {
                ShenCeUtils.ADClick(adsBean.getAid(), "self", pid);
            }
            if ("1".equals(adsBean.getJump_type())) {//跳转页面
                String channerCode = adsBean.getPage_id();
                if (!TextUtils.isEmpty(channerCode)) {
                    SkipColumn skipColumn = new SkipColumn();
                    skipColumn.channelCode = channerCode;
                    EventBus.getDefault().post(skipColumn);
                } else {
                    AlertUtils.getsingleton().toast("页面跳转失败!");
                }
            } else if ("2".equals(adsBean.getJump_type())) {//跳转h5
                String h5Url = adsBean.getH5_address();
                if (!TextUtils.isEmpty(h5Url)) {
                    IntentUtil.appRouteJump(context, h5Url);
                } else {
                    AlertUtils.getsingleton().toast("页面跳转失败!");
                }
            } else if ("3".equals(adsBean.getJump_type())) {//跳转浏览器
                String url = adsBean.getH5_address();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    context.startActivity(intent);
                } else {
                    AlertUtils.getsingleton().toast("页面跳转失败!");
                }
            } else if ("4".equals(adsBean.getJump_type())) {//跳转小程序
                /*优先使用服务器传回的appid，appid为空再取本地配置的id，然后跳转小程序*/
                String mAppId = "YOUR_WECHAT_APP_ID";
                if (!TextUtils.isEmpty(adsBean.getAppid())) {
                    mAppId = adsBean.getAppid();
                }
                IntentUtil.openSmallRoutine(context, mAppId, adsBean.getOrigin_id(),
                        adsBean.getPage_path());

            } else if ("5".equals(adsBean.getJump_type())) {//跳转应用
                String packageName = adsBean.getPackageName();
                if (context == null || TextUtils.isEmpty(packageName)) {
                    AlertUtils.getsingleton().toast("页面跳转失败!");
                    return;
                } else {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    context.startActivity(intent);
                }
            } else if ("6".equals(adsBean.getJump_type())) {//关闭广告
            } else if ("7".equals(adsBean.getJump_type())) {//直接跳转新闻详情
                String appId = adsBean.getPage_id();
                // getPage still reports through the static mCallBack, which this overload never
                // sets.
                getPage(context, appId, loading);
            }
        } catch (Exception e) {
            AlertUtils.getsingleton().toast("页面跳转失败!");
        }
    }

    public static void jumpToAds(LoadingDialog loading, AdsenseBean adsBean, Context context) {
        // Uses the placement's first ad, so getAds() must be non-empty. get(0) runs before the
        // delegate's try block, so an empty list throws to the caller.
        jumpToAds(loading, adsBean.getAds().get(0), adsBean.getPid(), context);
    }

    // 获取详情
    private static void getPage(Context context, String appId, LoadingDialog loading) {
        // Shows the dialog first, and every path below dismisses it: success, failure, or an empty
        // id.
        loading.show();
        if (!TextUtils.isEmpty(appId)) {
            // Requests the article in its "v3" form asynchronously, so the callbacks run after
            // jumpToAds has already returned.
            SAASRetrofitFactory.createCmsApi().getArticleDetail(appId, "v3")
                    .enqueue(new MyBaseCallback<BaseEntity<ArticleDetail.ResultBean>>(context) {
                @Override
                public void onSuccess(BaseEntity<ArticleDetail.ResultBean> resultBeanBaseEntity) {
                    super.onSuccess(resultBeanBaseEntity);
                    loading.dismiss();
                    // A reply without a result counts as failure, the same as onFail.
                    if (resultBeanBaseEntity != null && resultBeanBaseEntity.getResult() != null) {
                        NewsItem newsItem = new NewsItem().set(resultBeanBaseEntity.getResult());
                        // The article is opened with an empty related-items list.
                        newsItem.jumpIntoDetail(context, new ArrayList<>());
                        if (mCallBack != null) {
                            mCallBack.jumpAds(true, true);
                        }
                    } else {
                        AlertUtils.getsingleton().toast("页面跳转失败!");
                        if (mCallBack != null) {
                            mCallBack.jumpAds(false, false);
                        }
                    }
                }

                @Override
                public void onFail(String strMsg) {
                    super.onFail(strMsg);
                    // This override only dismisses the dialog and reports failure; it shows no
                    // toast of its own.
                    loading.dismiss();
                    if (mCallBack != null) {
                        mCallBack.jumpAds(false, false);
                    }
                }
            });
        } else {
            loading.dismiss();
            AlertUtils.getsingleton().toast("页面跳转失败!");
            if (mCallBack != null) {
                mCallBack.jumpAds(false, false);
            }
        }
    }

    /**
     * True only when three things hold. Constant.adsenseBean230's name must be "platform,version"
     * with android as the platform (any case), the version must equal the local version name, and
     * open must be "1". For example, name "android,x" with local version x and open "1" gives
     * true. A name without a comma throws on [1], and the catch turns that into false.
     */
    public static boolean isHideAdvertVersion() {
        try {
            if (Constant.adsenseBean230 != null && !TextUtils.isEmpty(Constant.adsenseBean230.getName())) {
                if ("android".equalsIgnoreCase(Constant.adsenseBean230.getName().split(",")[0])
                        && Constant.Version.localVersionName.equals(Constant.adsenseBean230.getName().split(",")[1])
                        && "1".equals(Constant.adsenseBean230.getOpen())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Looks the placement up by pid in the shared map. It returns null for an empty pid, for a
     * null or empty map, or for a pid the map does not contain.
     */
    public static AdsenseBean getAdsenseBean(String pid) {
        if (Constant.adsenseBeanMap == null || Constant.adsenseBeanMap.size() <= 0 || TextUtils.isEmpty(pid)) {
            return null;
        }
        return Constant.adsenseBeanMap.get(pid);
    }
}
