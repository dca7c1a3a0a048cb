/*
 * Holds the short-play detail bean and episode position given to setData. showSelection builds a
 * fresh selection pop-up from them, passing itself, the activity and the submit listener received
 * at construction.
 */
package cn.lornelor.international.video.model.layer.vod;

import android.app.Activity;

import cn.lornelor.international.m_news.shortplay.bean.SpDetailBean;
import cn.lornelor.international.video.model.layer.comment.ShortPlaySelectionPopWindow;

/**
 * 短剧播放页上的剧集信息层：记着当前短剧和正在播的集数，打开选集弹窗，选中后交给监听
 */
public class TUIVideoInfoLayer {
    private Activity activity;
    private SpDetailBean bean;
    private int position;
    private ShortPlaySelectionPopWindow.submitListener listener;

    public TUIVideoInfoLayer(Activity activity, ShortPlaySelectionPopWindow.submitListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 当前短剧和正在播放的集（在全部剧集中的位置）
     */
    public void setData(SpDetailBean bean, int position) {
        this.bean = bean;
        this.position = position;
    }

    /**
     * 打开选集弹窗
     */
    public void showSelection() {
        // Before any setData call, or after setData with a null bean, nothing is opened, so the
        // pop-up is never built without a detail bean.
        if (bean == null) {
            return;
        }
        new ShortPlaySelectionPopWindow(this, activity, listener, bean, position).showPop();
    }
}
