// Stand-in for LiteAV's TXPlayInfoParams (com.tencent.rtmp), missing from the served LiteAVSDK_TRTC:
// a VOD source by url, or by appId, fileId and signature.
package com.tencent.rtmp;

public class TXPlayInfoParams {
    private int appId;
    private String fileId;
    private String pSign;
    private String url;
    private int mediaType;

    public TXPlayInfoParams(int appId, String fileId, String pSign) {
        this.appId = appId;
        this.fileId = fileId;
        this.pSign = pSign;
    }

    public TXPlayInfoParams(String url) {
        this.url = url;
    }

    public int getAppId() {
        return appId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getPSign() {
        return pSign;
    }

    public String getUrl() {
        return url;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }
}
