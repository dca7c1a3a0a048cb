/*
 * Opens uni mini-program pages through DCUniMPSDK and keeps the returned IUniMP by appId, so
 * getUniMPCaches can find it later. Every jump goes through open. open skips a null or finishing
 * activity, sets the target page as redirectPath, copies key/value pairs into extraData, and on
 * any exception logs it and shows a failure toast. Hotline wraps one app's submit, cityCheck,
 * detail and draft pages and sends the district as JSON; Liyuanchun opens another app at a path
 * the caller gives.
 */
package cn.lornelor.international.util;

import android.app.Activity;
import android.util.Log;

import cn.lornelor.international.bean.DistrictBean;
import cn.lornelor.international.m_common.utils.AlertUtils;

import com.google.gson.Gson;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.util.HashMap;

/**
 * uni 小程序的跳转：热线、梨园春及自定义小程序的各页面，以及按 appId 取运行中的小程序实例。
 * 经 DCUniMPSDK 打开；打不开时提示失败。
 */
public class UniJumpUtil {

    private static final String TAG = "UniJumpUtil";

    // 热线小程序
    private static final String HOTLINE_APP_ID = "YOUR_HOTLINE_UNI_APP_ID";
    // 梨园春小程序
    private static final String LIYUANCHUN_APP_ID = "YOUR_FORUM_UNI_APP_ID";

    // 打开过的小程序实例，按 appId
    private static final HashMap<String, IUniMP> sUniMPCaches = new HashMap<>();

    /**
     * 运行中的小程序实例，没有打开过时返回 null
     */
    public static IUniMP getUniMPCaches(String appId) {
        // Returns whatever the latest successful open stored for this appId, and null when nothing
        // was stored; each later open replaces it.
        return sUniMPCaches.get(appId);
    }

    /**
     * 打开小程序的某一页，extras 为依次成对的键和值，带给小程序
     */
    private static void open(Activity activity, String appId, String page, Object... extras) {
        Log.i(TAG, "open uni app:" + appId + " page:" + page);
        // A finishing activity can't host the new screen, so the jump is dropped with no toast.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
        configuration.redirectPath = page;
        try {
            // Pairs are read two at a time, and i + 1 < length drops a trailing key with no value;
            // for example 5 extras give 2 pairs. A key that is not a String throws
            // ClassCastException, which the catch below treats as a failed jump.
            for (int i = 0; i + 1 < extras.length; i += 2) {
                configuration.extraData.put((String) extras[i], extras[i + 1]);
            }
            // The map is written only when openUniMP returns without throwing.
            sUniMPCaches.put(appId, DCUniMPSDK.getInstance().openUniMP(activity, appId, configuration));
        } catch (Exception e) {
            Log.e(TAG, "open uni app failed", e);
            AlertUtils.getsingleton().toast("跳转小程序失败");
        }
    }

    /**
     * 打开指定小程序的指定页面
     */
    public static void customJump(Activity activity, String appId, String path) {
        // An appId that fails MyStringUtils.isString is ignored with no toast.
        if (!MyStringUtils.isString(appId)) {
            return;
        }
        open(activity, appId, path);
    }

    /**
     * 热线小程序
     */
    public static class Hotline {

        private static String district(DistrictBean districtBean) {
            // A null district becomes an empty string; otherwise the bean is turned into JSON by
            // Gson.
            return districtBean == null ? "" : new Gson().toJson(districtBean);
        }

        //提交爆料，type 为类型
        public static void toSubmit(Activity activity, DistrictBean districtBean, String type) {
            open(activity, HOTLINE_APP_ID, "submit", "district", district(districtBean), "type", type);
        }

        //按位置选择城市
        public static void toCityCheck(Activity activity, DistrictBean districtBean) {
            open(activity, HOTLINE_APP_ID, "cityCheck", "district", district(districtBean));
        }

        //详情；isMine 为自己的爆料，channelId 为所在频道
        public static void toDetail(Activity activity, String id, boolean isMine, String channelId) {
            // isMine goes into extraData as a boxed Boolean, not as text.
            open(activity, HOTLINE_APP_ID, "detail", "id", id, "isMine", isMine, "channelId", channelId);
        }

        //已发布的详情
        public static void fbToDetail(Activity activity, String id) {
            // Same detail page, with isMine fixed to true and no channelId.
            open(activity, HOTLINE_APP_ID, "detail", "id", id, "isMine", true);
        }

        //草稿，继续编辑
        public static void toCaogao(Activity activity, String id) {
            open(activity, HOTLINE_APP_ID, "draft", "id", id);
        }
    }

    /**
     * 梨园春小程序
     */
    public static class Liyuanchun {

        public static void toHome(Activity activity, String path) {
            open(activity, LIYUANCHUN_APP_ID, path);
        }
    }
}
