// Stand-in for DingTalk's share SDK (com.android.dingtalk.share.ddsharemodule): the object a message carries.
package com.android.dingtalk.share.ddsharemodule.message;

public interface IMediaObject {
}
