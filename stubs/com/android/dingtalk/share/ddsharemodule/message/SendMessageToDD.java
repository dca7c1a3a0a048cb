// Stand-in for DingTalk's share SDK (com.android.dingtalk.share.ddsharemodule): the share request.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendMessageToDD {
    public static class Req extends BaseReq {
        public DDMediaMessage mMediaMessage;
    }
}
