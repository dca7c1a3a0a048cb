// Stand-in for ShareSDK's WXMediaMessage (cn.sharesdk.wechat.utils): a message from WeChat.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;
}
