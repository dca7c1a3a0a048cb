// Stand-in for DingTalk's share SDK (com.android.dingtalk.share.ddsharemodule): DingTalk's reply; 0 ok, -2 cancelled.
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseResp {
    public int mErrCode;
    public String mErrStr;
    public String mTransaction;
}
