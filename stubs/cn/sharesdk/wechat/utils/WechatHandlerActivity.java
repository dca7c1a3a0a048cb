// Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils): the activity WeChat
// calls back. ShareSDK's WeChat bridge is not here, so its two hooks are never called by it.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    /** WeChat asked the app for a message. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat shows a message of the app. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
