// Stand-in for ShareSDK's WeChat message objects (cn.sharesdk.wechat.utils).
package cn.sharesdk.wechat.utils;

public interface IMediaObject {
}
