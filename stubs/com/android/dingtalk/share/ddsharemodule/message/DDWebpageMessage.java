// Stand-in for DingTalk's share SDK (com.android.dingtalk.share.ddsharemodule): a web page to share.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDWebpageMessage implements IMediaObject {
    public String mUrl;
}
