// Stand-in for DingTalk's share SDK (com.android.dingtalk.share.ddsharemodule): a request to DingTalk.
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseReq {
    public String mTransaction;
}
