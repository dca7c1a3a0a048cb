// Stand-in for DingTalk's share SDK (com.android.dingtalk.share.ddsharemodule): a share message.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDMediaMessage {
    public IMediaObject mMediaObject;
    public String mTitle;
    public String mContent;
    public String mThumbUrl;
}
