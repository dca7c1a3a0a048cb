package cn.lornelor.international.activity;

import android.view.View;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 大象视频页面的基类：进入的视频条目、当前播放条目的视图，以及返回时先退出全屏。
 * The page pauses the shared player when it goes to the background and releases it when it
 * closes.
 */
public class BaseElephantVideoActivity extends BaseActivity {
    /**
     * 进入页面时的视频
     */
    protected NewsItem mNewsItem;
    /**
     * 页面已初始化完成，是大象视频页
     */
    public boolean isEV;
    /**
     * 当前播放条目的视图，由视频列表在切换条目时设置
     */
    public View mView;

    /**
     * 全屏时先回到小屏，否则关闭页面
     */
    protected void onPlayerBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        onPlayerBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.instance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
