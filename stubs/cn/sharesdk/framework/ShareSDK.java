// Stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves.
package cn.sharesdk.framework;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    /** The platform of that name, or null for a name the app does not use. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        if (QQ.NAME.equals(name)) return new QQ();
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo();
        if (Dingding.NAME.equals(name)) return new Dingding();
        return null;
    }

    /** Statistics event of the SDK's demo; nothing is recorded here. */
    public static void logDemoEvent(int type, Platform platform) {
    }
}
