/*
 * Wraps a single VideoView that fills this FrameLayout, centered, and offers ondestroy to stop its
 * playback.
 */
package cn.lornelor.international.personview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * 点播页顶部的视频播放区域，页面销毁时调用 ondestroy 释放播放
 */
public class ActivityUserVideoView extends FrameLayout {

    private final VideoView videoView;

    public ActivityUserVideoView(Context context) {
        this(context, null);
    }

    public ActivityUserVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // The VideoView is created in code, so the XML attributes in attrs apply only to this
        // frame.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * 停止播放并释放
     */
    public void ondestroy() {
        videoView.stopPlayback();
    }
}
