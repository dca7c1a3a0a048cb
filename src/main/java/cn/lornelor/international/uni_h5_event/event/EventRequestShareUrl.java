/*
 * Shows a share panel for a link described by a ShareObj payload. In a WebView host with an
 * Activity context, it fills a map of share_* keys and opens a ShareSDKUtils popup. In any other
 * host, it starts EventRequestShareUrlActivity, passing the uni callback when there is one. The
 * handler instance keeps the ShareSDKUtils and the map between calls, so later shares from the
 * same instance reuse both.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.lornelor.international.bean.ShareObj;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.uni_h5_event.activity.EventRequestShareUrlActivity;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.util.HashMap;

public class EventRequestShareUrl extends BaseEvent {
    /**
     * The helper is created on the first WebView share with that call's activity, webView and
     * share types. Later calls keep those first values even if their ShareObj lists different
     * types.
     */
    private ShareSDKUtils shareSDKUtils;
    /**
     * The map is cleared and refilled on each call but never replaced, so the object passed once
     * to setHashMap is always the one being filled.
     */
    private HashMap<String, String> shareInfoMap = new HashMap<>();

    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        if (data == null) {
            return null;
        }
        ShareObj shareObj = GSON.toObject(data.toString(), ShareObj.class);
        if (shareObj == null) {
            return null;
        }
        if (webView != null) {
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                showShare(act, webView, shareObj);
            }
        } else {
            if (uniCallBack != null) {
                EventRequestShareUrlActivity.jumpPage(context,shareObj, uniCallBack);
            } else {
                EventRequestShareUrlActivity.jumpPage(context,shareObj);
            }
        }
        return null;
    }

    private void showShare(Activity act, WebView webView, ShareObj shareObj) {
        if (shareSDKUtils == null) {
            shareSDKUtils = new ShareSDKUtils(act, webView, shareObj.getTypes());
            shareSDKUtils.setHashMap(shareInfoMap);
        }
        // Clearing removes keys left by an earlier share, such as a share_id from a previous
        // article, when the new ShareObj does not set them.
        shareInfoMap.clear();
        if (!TextUtils.isEmpty(shareObj.getShareUrl())) {
            shareInfoMap.put("share_url", shareObj.getShareUrl());
        }
        if (!TextUtils.isEmpty(shareObj.getTitle())) {
            shareInfoMap.put("share_title", shareObj.getTitle());
        }
        if (!TextUtils.isEmpty(shareObj.getImage())) {
            shareInfoMap.put("share_imageurl", shareObj.getImage());
        }
        if (!TextUtils.isEmpty(shareObj.getSummary())) {
            // share_context is the only key with a fallback, "Elephant". The other keys are simply
            // left out when their field is empty.
            shareInfoMap.put("share_context", shareObj.getSummary());
        } else {
            shareInfoMap.put("share_context", "Elephant");
        }
        if (!TextUtils.isEmpty(shareObj.getArticleId())) {
            shareInfoMap.put("share_id", shareObj.getArticleId());
        }
        if (!TextUtils.isEmpty(shareObj.getIsShowCusImg())) {
            shareInfoMap.put("share_is_show_cus_image", shareObj.getIsShowCusImg());
        }
        shareSDKUtils.showPop();
        // Both dismissing and cancelling the popup end in the helper's own dismiss. The listeners
        // are set again after showPop on every call.
        shareSDKUtils.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (shareSDKUtils != null) {
                    shareSDKUtils.dismiss();
                }
            }
        });
        shareSDKUtils.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (shareSDKUtils != null) {
                    shareSDKUtils.dismiss();
                }
            }
        });
    }
}
