/*
 * Shares content described by a UniShareBean payload. In a WebView host, it creates a
 * ShareSDKUtils for the calling Activity and a new map of share_* keys, then shows the share
 * popup. In any other host, it broadcasts a "uni_event" intent of type "share" that carries the
 * bean and the uni callback for a receiver to handle.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.lornelor.international.bean.UniShareBean;
import cn.lornelor.international.m_common.ShareSDKUtils;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.util.HashMap;

public class EventShare extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        Gson gson = new Gson();
        UniShareBean uniShareBean = gson.fromJson(data.toString(), UniShareBean.class);
        if (webView != null) {
            if (uniShareBean != null) {
                // In the WebView path, context must be an Activity for this cast to work.
                ShareSDKUtils shareSDKUtils = new ShareSDKUtils((Activity) context, webView, uniShareBean.getTypes());
                HashMap<String, String> shareInfoMap = new HashMap<>();
                // share_id is first taken from the URL and then replaced by an explicit articleId.
                // With shareUrl ".../detail?articleId=42" and articleId "77", share_id ends up
                // "77"; with no articleId, it stays "42".
                if (!TextUtils.isEmpty(uniShareBean.getShareUrl())) {
                    //从分享链接中取出 articleId 作为 share_id
                    if (uniShareBean.getShareUrl().contains("articleId")){
                        Uri uri = Uri.parse(uniShareBean.getShareUrl());
                        if (uri != null && uri.getQueryParameter("articleId") != null){
                            shareInfoMap.put("share_id", uri.getQueryParameter("articleId"));
                        }
                    }
                    shareInfoMap.put("share_url", uniShareBean.getShareUrl());
                }
                if (!TextUtils.isEmpty(uniShareBean.getArticleId())) {
                    shareInfoMap.put("share_id", uniShareBean.getArticleId());
                }
                // Title and content are put in the map even when null, unlike url and id, which
                // are added only when they are not empty.
                shareInfoMap.put("share_title", uniShareBean.getTitle());
                shareInfoMap.put("share_context", uniShareBean.getContent());
                shareSDKUtils.setHashMap(shareInfoMap);
                shareSDKUtils.showPop();
            }
        } else {
            // No WebView is present, so the bean and the callback go out together in a broadcast.
            Intent intent = new Intent();
            intent.setAction("uni_event");
            intent.putExtra("uni_event_type", "share");
            intent.putExtra("uniShareBean", uniShareBean);
            intent.putExtra("call", uniCallBack);
            context.sendBroadcast(intent);
        }
        return null;
    }
}
