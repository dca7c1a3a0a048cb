package cn.lornelor.international.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyYSNYVideo extends StandardGSYVideoPlayer {
    public MyYSNYVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyYSNYVideo(Context context) {
        super(context);
    }

    public MyYSNYVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
