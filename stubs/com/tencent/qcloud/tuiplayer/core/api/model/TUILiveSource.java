// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): a live stream to play.
package com.tencent.qcloud.tuiplayer.core.api.model;

public class TUILiveSource {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "TUILiveSource{url='" + url + "'}";
    }
}
