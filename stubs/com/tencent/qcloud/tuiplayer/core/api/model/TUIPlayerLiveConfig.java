// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): settings of a live player.
// Render mode 1 fits the video into the view, 0 fills the view.
package com.tencent.qcloud.tuiplayer.core.api.model;

public class TUIPlayerLiveConfig {
    private float cacheMinTime = 1f;
    private float cacheMaxTime = 5f;
    private int renderMode = 1;

    public float getCacheMinTime() {
        return cacheMinTime;
    }

    public void setCacheMinTime(float cacheMinTime) {
        this.cacheMinTime = cacheMinTime;
    }

    public float getCacheMaxTime() {
        return cacheMaxTime;
    }

    public void setCacheMaxTime(float cacheMaxTime) {
        this.cacheMaxTime = cacheMaxTime;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }
}
