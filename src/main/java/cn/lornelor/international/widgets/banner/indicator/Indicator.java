package cn.lornelor.international.widgets.banner.indicator;

import android.view.View;

import cn.lornelor.international.widgets.banner.config.IndicatorConfig;
import cn.lornelor.international.widgets.banner.listener.OnPageChangeListener;

/**
 * 轮播的指示器
 */
public interface Indicator extends OnPageChangeListener {

    /***
     * 获取指示器的配置
     *
     * @return IndicatorConfig 指示器配置
     */
    IndicatorConfig getIndicatorConfig();

    /**
     * 页数变更
     *
     * @param count           总数
     * @param currentPosition 当前选中下标
     */
    void onPageChanged(int count, int currentPosition);

    /***
     * view 传递出去
     * @return View
     */
    View getIndicatorView();
}
