// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends); nothing is shared through it.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
