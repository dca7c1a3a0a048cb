package cn.lornelor.international.utils;

import android.view.View;

/**
 * 列表里可以自动播放的条目
 */
public interface AutoPlayItem {

    /**
     * 开始播放
     */
    void setActive();

    /**
     * 停止播放
     */
    void deactivate();

    /**
     * 用来计算可见比例的播放控件
     */
    View getAutoplayView();
}
