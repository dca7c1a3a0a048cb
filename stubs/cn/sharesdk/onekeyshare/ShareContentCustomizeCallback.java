// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): changes the content per platform before a share.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
