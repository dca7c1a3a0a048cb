// Stand-in for ShareSDK's WXAppExtendObject (cn.sharesdk.wechat.utils): app data carried by a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements IMediaObject {
    public String extInfo;
    public String filePath;
    public byte[] fileData;
}
