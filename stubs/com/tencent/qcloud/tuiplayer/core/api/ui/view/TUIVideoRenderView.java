// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): the view a player renders
// into. It keeps the render mode and video size it is given and whether a player released it.
package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TUIVideoRenderView extends TXCloudVideoView {
    private boolean recycled;
    private int renderMode = 1;
    private int videoWidth;
    private int videoHeight;

    public TUIVideoRenderView(Context context) {
        super(context);
    }

    public TUIVideoRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view the video is drawn in. */
    public TUIVideoRenderView getRenderView() {
        return this;
    }

    /** 1 fits the video into the view, 0 fills the view. */
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public boolean isRecycled() {
        return recycled;
    }

    /** A player let go of this view; its last frame is cleared. */
    public void handleRenderRecycle() {
        recycled = true;
        clearLastFrame(true);
    }

    public void resetRecycled() {
        recycled = false;
    }
}
