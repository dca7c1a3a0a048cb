/*
 * Shows a share popup for content passed in the launching Intent. Either jumpPage overload packs a
 * ShareObj, and optionally a uni mini-program callback, into extras. onCreate then calls initView,
 * which reads them back, builds one ShareSDKUtils bound to shareInfoMap, refills that map from the
 * ShareObj and shows the popup. Dismissing or cancelling the popup finishes the activity.
 */
package cn.lornelor.international.uni_h5_event.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.bean.ShareObj;
import cn.lornelor.international.m_common.ShareSDKUtils;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.util.HashMap;

/**
 * 功能描述：接收请求信息，设置分享信息给分享按钮。
 */
public class EventRequestShareUrlActivity extends BaseActivity {
    /**
     * Map handed to ShareSDKUtils. Its keys are the fixed share_* names written in initView, and a
     * key is present only when the matching ShareObj field is non-empty.
     */
    private HashMap<String, String> shareInfoMap = new HashMap<>();
    private static final String SHARE_BEAN = "SHARE_BEAN";
    private static final String CALL = "call";
    private ShareSDKUtils shareSDKUtils;

    /**
     * ShareObj travels as a Serializable extra, so it must stay Serializable for the
     * getSerializableExtra cast in initView to work.
     */
    public static void jumpPage(Context context, ShareObj shareObj) {
        Intent intent = new Intent(context, EventRequestShareUrlActivity.class);
        intent.putExtra(SHARE_BEAN, shareObj);
        context.startActivity(intent);
    }

    /**
     * 跳转页面，带回调
     */
    public static void jumpPage(Context context, ShareObj shareObj, DCUniMPJSCallback uniMPJSCallback) {
        Intent intent = new Intent(context, EventRequestShareUrlActivity.class);
        intent.putExtra(SHARE_BEAN, shareObj);
        // The callback is read back with getParcelableExtra, so it must be Parcelable for this
        // extra to be restored.
        intent.putExtra(CALL, uniMPJSCallback);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        ShareObj shareObj = (ShareObj) getIntent().getSerializableExtra(SHARE_BEAN);
        DCUniMPJSCallback uniMPJSCallback = (DCUniMPJSCallback) getIntent().getParcelableExtra(CALL);
        if (shareObj == null) {
            return;
        }
        // Builds the helper only once. The constructor that takes a callback is chosen only when a
        // callback came in the Intent.
        if (shareSDKUtils == null) {
            if (uniMPJSCallback != null) {
                shareSDKUtils = new ShareSDKUtils(this, uniMPJSCallback, shareObj.getTypes());
            } else {
                shareSDKUtils = new ShareSDKUtils(this, shareObj.getTypes());
            }
            // The map object is handed over before it is cleared and refilled below, so
            // ShareSDKUtils receives this same instance rather than a copy made here.
            shareSDKUtils.setHashMap(shareInfoMap);
        }

        // Clearing first drops keys left from any earlier fill, and empty or null fields are
        // skipped. For example, a ShareObj with only a URL and a title yields just share_url and
        // share_title.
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
            shareInfoMap.put("share_context", shareObj.getSummary());
        }
        if (!TextUtils.isEmpty(shareObj.getArticleId())) {
            shareInfoMap.put("share_id", shareObj.getArticleId());
        }
        if (!TextUtils.isEmpty(shareObj.getIsShowCusImg())) {
            shareInfoMap.put("share_is_show_cus_image", shareObj.getIsShowCusImg());
        }
        shareSDKUtils.showPop();
        // The dismiss and cancel listeners both release the helper and finish the activity,
        // whichever way the popup closes.
        shareSDKUtils.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (shareSDKUtils != null) {
                    shareSDKUtils.dismiss();
                }
                finish();
            }
        });
        shareSDKUtils.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (shareSDKUtils != null) {
                    shareSDKUtils.dismiss();
                }
                finish();
            }
        });
    }

}
