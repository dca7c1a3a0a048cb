/*
 * Adds no behaviour of its own. Each constructor only forwards to AppCompatSeekBar, so XML
 * inflation and code creation both get the stock seek bar with its tint support.
 */
package cn.lornelor.international.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 横屏短视频页的播放进度条。拖动和进度都走SeekBar本身的接口。
 */
public class VideoSeekBar extends AppCompatSeekBar {

    public VideoSeekBar(Context context) {
        super(context);
    }

    public VideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
